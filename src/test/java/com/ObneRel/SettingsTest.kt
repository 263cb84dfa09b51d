/*
 * Robolectric tests for the settings screen. The language buttons must change the texts both here
 * and on a newly built menu. The music switch must save "play_music" and stop or start GameMusic.
 * Back must open the menu. The default locale is saved and put back around each test.
 */
package com.ObneRel

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.Switch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Locale's default is process-wide, so it is saved here and restored after each test in case a
     * language tap changed it.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun languageButtonsSwitchEveryScreen() {
        val settings = Robolectric.buildActivity(Settings::class.java).setup()
        settings.get().findViewById<Button>(R.id.rus).performClick()
        // Runs the work queued on the main looper, so anything the tap posted finishes before the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Музыка", settings.get().findViewById<Switch>(R.id.sound).text)
        // A menu built after the tap must also be in Russian, so the choice reaches screens
        // created later.
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Начать", menu.findViewById<Button>(R.id.start).text)

        settings.get().findViewById<Button>(R.id.eng).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Music", settings.get().findViewById<Switch>(R.id.sound).text)
    }

    @Test
    fun soundSwitchSavesAndStopsOrStartsMusic() {
        val settings = Robolectric.buildActivity(Settings::class.java).setup().get()
        val sound = settings.findViewById<Switch>(R.id.sound)
        val saved = app.getSharedPreferences("setting", Context.MODE_PRIVATE)
        // With nothing saved, the switch starts checked.
        assertTrue(sound.isChecked)
        sound.performClick()
        // The default here is true, so passing requires a stored false.
        assertFalse(saved.getBoolean("play_music", true))
        assertEquals(GameMusic::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        sound.performClick()
        // The default is now false, so passing requires a stored true.
        assertTrue(saved.getBoolean("play_music", false))
        assertEquals(GameMusic::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun back3ReturnsToMenu() {
        Robolectric.buildActivity(Settings::class.java).setup().get().findViewById<Button>(R.id.back3).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
