package com.ObneRel

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder

class GameMusic : Service() {
    private var music: MediaPlayer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // MediaPlayer.create gives null when the sound cannot be opened; then nothing plays.
        music = MediaPlayer.create(this, R.raw.game)
        music?.isLooping = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A second start while playing changes nothing.
        if (music?.isPlaying == false) music?.start()
        return START_STICKY
    }

    override fun onDestroy() {
        music?.stop()
        music?.release()
        music = null
        super.onDestroy()
    }
}
