/*
 * Robolectric tests for the menu and the music service. They check that the launcher opens the
 * menu, that the menu starts GameMusic unless music is switched off, and that each button opens
 * its screen. They also check that the service loops its sound while started and releases the
 * player when destroyed. Each started intent is taken from the shadow application's queue, so
 * assertions read them in the order they were sent.
 */
package com.ObneRel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun launcherStartsMenuWhoseButtonsOpenEachScreenAndMusic() {
        // The launcher intent comes from the manifest and must point to MainActivity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val menu = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Building the menu with its default setting must queue exactly this service start.
        assertEquals(GameMusic::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val screens = mapOf(
            R.id.start to Game::class.java, R.id.statistics to Statistic::class.java,
            R.id.achievments to Achivments::class.java, R.id.settings to Settings::class.java
        )
        for ((button, screen) in screens) {
            // Each click queues one intent, which the next line takes off again, so each assertion
            // sees only its own button's screen.
            menu.findViewById<Button>(button).performClick()
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun menuLeavesMusicOffWhenSwitchedOff() {
        // The false value is committed before onCreate reads it.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("play_music", false).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Null means the menu queued no service start at all.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun gameMusicLoopsWhileRunningAndReleasesWhenStopped() {
        // A 1000 ms length for every source lets the player that GameMusic creates be prepared and
        // started.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val service = Robolectric.buildService(GameMusic::class.java, Intent(app, GameMusic::class.java))
            .create().startCommand(0, 1)
        val player = players.single()
        assertTrue(player.isLooping)
        assertTrue(player.isPlaying)
        // destroy runs onDestroy, which stops and releases the player, leaving it in END.
        service.destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }
}
