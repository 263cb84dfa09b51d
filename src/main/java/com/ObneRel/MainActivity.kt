/*
 * Shows the menu screen and starts the GameMusic service unless the saved "play_music" setting is
 * false. Each of the four buttons then opens its own screen without closing this one, so returning
 * to the menu brings back this activity.
 */
package com.ObneRel

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Music counts as on when the key has never been written, as in Settings and Game.
        if (getSharedPreferences("setting", MODE_PRIVATE).getBoolean("play_music", true)) {
            // This runs on every onCreate, but GameMusic ignores a start while it is already
            // playing, so a recreated menu does not restart the track.
            startService(Intent(this, GameMusic::class.java))
        }
        // Each tap starts a new activity on top of the menu, so two quick taps can open the same
        // screen twice.
        findViewById<Button>(R.id.start).setOnClickListener {
            startActivity(Intent(this, Game::class.java))
        }
        findViewById<Button>(R.id.statistics).setOnClickListener {
            startActivity(Intent(this, Statistic::class.java))
        }
        findViewById<Button>(R.id.achievments).setOnClickListener {
            startActivity(Intent(this, Achivments::class.java))
        }
        findViewById<Button>(R.id.settings).setOnClickListener {
            startActivity(Intent(this, Settings::class.java))
        }
    }
}
