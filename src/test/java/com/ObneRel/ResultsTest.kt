/*
 * Robolectric tests that store fixed results under "res" before each test and check how the
 * statistics and achievements screens show them. Both screens must also open the menu from their
 * back button.
 */
package com.ObneRel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun saveResults() {
        // The three values differ, so a field that shows the wrong key is caught.
        app.getSharedPreferences("res", Context.MODE_PRIVATE).edit()
            .putInt("bestgame", 7).putInt("lastgame", 3).putInt("gamecount", 12).commit()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.backStartsMenu(id: Int) {
        // The tap must queue an intent for MainActivity.
        findViewById<Button>(id).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun statisticShowsSavedResults() {
        val screen = Robolectric.buildActivity(Statistic::class.java).setup().get()
        assertEquals(listOf("7", "3", "12"),
            listOf(R.id.personal_best, R.id.last_game_result, R.id.games_played).map { screen.text(it) })
        screen.backStartsMenu(R.id.back2)
    }

    @Test
    fun achievementsFillBarsAndLabels() {
        val screen = Robolectric.buildActivity(Achivments::class.java).setup().get()
        val bars = listOf(R.id.reach5, R.id.reach10, R.id.reach15, R.id.play5, R.id.play10, R.id.play20)
        // The reach bars follow bestgame 7 and the play bars follow gamecount 12. A bar reads its
        // max, 5, where the value is higher, since ProgressBar keeps progress within its max.
        assertEquals(listOf(5, 7, 7, 5, 10, 12), bars.map { screen.findViewById<ProgressBar>(it).progress })
        assertEquals(listOf(5, 10, 15, 5, 10, 20), bars.map { screen.findViewById<ProgressBar>(it).max })
        val labels = listOf(R.id.label_reach5, R.id.label_reach10, R.id.label_reach15,
            R.id.label_play5, R.id.label_play10, R.id.label_play20)
        // The labels show the raw value over each goal, even where the value is above the goal.
        assertEquals(listOf("7/5", "7/10", "7/15", "12/5", "12/10", "12/20"), labels.map { screen.text(it) })
        screen.backStartsMenu(R.id.back)
    }
}
