/*
 * Shows the best score, last game result and games played from the "res" preferences, the same
 * file the achievements screen reads, with 0 for any missing key. The back button opens
 * MainActivity.
 */
package com.ObneRel

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class Statistic : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistic)
        //получение статистики из SharedPreferences
        val data = getSharedPreferences("res", MODE_PRIVATE)
        // Each value is read once in onCreate, so this screen shows them as they were when it
        // opened.
        findViewById<TextView>(R.id.personal_best).text = data.getInt("bestgame", 0).toString()
        findViewById<TextView>(R.id.last_game_result).text = data.getInt("lastgame", 0).toString()
        findViewById<TextView>(R.id.games_played).text = data.getInt("gamecount", 0).toString()

        //переход в основное меню
        val statToMain = findViewById<Button>(R.id.back2)
        statToMain.setOnClickListener {
            val intent = Intent(this@Statistic, MainActivity::class.java)
            startActivity(intent)
        }
    }
}
