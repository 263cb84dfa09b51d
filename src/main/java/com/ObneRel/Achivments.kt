/*
 * Shows achievement progress from the "res" SharedPreferences: the stored best score fills three
 * record bars and the stored game count fills three play-count bars, each with a "value/target"
 * label. Missing keys read as 0, so on a first launch every bar is empty and every label starts
 * with 0. Nothing is written here, and the back button opens MainActivity.
 */
package com.ObneRel

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class Achivments : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achivments)
        val data = getSharedPreferences("res", MODE_PRIVATE)
        val bestGame = data.getInt("bestgame", 0)
        //достижения на установление рекорда
        findViewById<ProgressBar>(R.id.reach5).progress = bestGame
        // All three bars get the same raw value, and a ProgressBar clamps progress to its max, so
        // how full each looks depends on the max set outside this code.
        findViewById<ProgressBar>(R.id.reach10).progress = bestGame
        findViewById<ProgressBar>(R.id.reach15).progress = bestGame
        //подпись для разных достижений с рекордом пользователя
        findViewById<TextView>(R.id.label_reach5).text = "$bestGame/5"
        // Labels are not capped at the target: a best game of 12 shows "12/5", "12/10" and
        // "12/15".
        findViewById<TextView>(R.id.label_reach10).text = "$bestGame/10"
        findViewById<TextView>(R.id.label_reach15).text = "$bestGame/15"

        //достижения на количество сыгранных игр
        val gameCount = data.getInt("gamecount", 0)
        // Same pattern as the record bars, driven by the count of games played instead of the best
        // score.
        findViewById<ProgressBar>(R.id.play5).progress = gameCount
        findViewById<ProgressBar>(R.id.play10).progress = gameCount
        findViewById<ProgressBar>(R.id.play20).progress = gameCount
        //Подпись для разных достижений c количеством сыгранных игр
        findViewById<TextView>(R.id.label_play5).text = "$gameCount/5"
        findViewById<TextView>(R.id.label_play10).text = "$gameCount/10"
        findViewById<TextView>(R.id.label_play20).text = "$gameCount/20"

        //Переход в основное меню
        val achivToMain = findViewById<Button>(R.id.back)
        achivToMain.setOnClickListener {
            // No intent flags are set and finish() is not called, so this screen is not closed
            // when MainActivity starts.
            val intent = Intent(this@Achivments, MainActivity::class.java)
            startActivity(intent)
        }
    }
}
