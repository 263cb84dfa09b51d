/*
 * Robolectric tests that reach the Game screen through the menu and play it only by tapping its
 * views, reading marks from tile alpha and round ends from the overlay's visibility. A scripted
 * player, playRound, picks its cells by weights from Goal, and playUntil repeats rounds until a
 * wanted result appears. The tests then check the overlay labels, the level, the values saved
 * under "res", pausing, the home button and the tap sound. JUnit builds a new instance for each
 * test, so res and the helper state begin afresh.
 */
package com.ObneRel

import android.app.Application
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class GameTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val res = app.getSharedPreferences("res", Context.MODE_PRIVATE)
    /**
     * The eight winning lines of a 3×3 board whose cells are numbered 0 to 8, row by row.
     */
    private val lines = listOf(
        listOf(0, 1, 2), listOf(3, 4, 5), listOf(6, 7, 8), listOf(0, 3, 6),
        listOf(1, 4, 7), listOf(2, 5, 8), listOf(0, 4, 8), listOf(2, 4, 6)
    )

    /**
     * Weights that playRound adds for a free cell: win if the cell would complete the player's own
     * line, block if it would complete an AI line. WIN prefers its own line (4) over blocking (2).
     * DRAW blocks but never completes its own line, so a cell that does both scores −4+2=−2, below
     * a neutral 0. LOSE avoids both (−4, −2) and leaves the AI's lines open.
     */
    private enum class Goal(val win: Int, val block: Int) { WIN(4, 2), DRAW(-4, 2), LOSE(-4, -2) }

    /**
     * The list index is the cell number used by lines and by the board arrays.
     */
    private fun Game.tiles() = listOf(R.id.tile, R.id.tile1, R.id.tile2, R.id.tile3, R.id.tile4,
        R.id.tile5, R.id.tile6, R.id.tile7, R.id.tile8).map { findViewById<Button>(it) }

    private fun Game.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The same overlay marks pause and round end, and playRound loops until it appears.
     */
    private fun Game.overlayShown() = findViewById<View>(R.id.pause_layout).visibility == View.VISIBLE

    /** Whether the cell completes a line of the given player's marks. */
    private fun completes(board: IntArray, cell: Int, who: Int) =
        lines.any { line -> cell in line && line.all { it == cell || board[it] == who } }

    /**
     * Plays one round from an empty board towards the goal, reading the board from the tiles: a
     * shown tile that this round did not tap is the AI's. Returns the result that the overlay shows.
     * With aiTakesWins, each line that the AI could complete and this round left open must end it.
     */
    private fun Game.playRound(goal: Goal, aiTakesWins: Boolean = false): String {
        // Alpha alone does not show whose mark a tile holds, so the round remembers the cells it
        // tapped itself.
        val mine = mutableSetOf<Int>()
        val tiles = tiles()
        while (!overlayShown()) {
            // Rebuilt before each move, after the AI's reply: 1 is this round's mark, 2 is any
            // other shown tile, 0 is empty.
            val board = IntArray(9) { if (it in mine) 1 else if (tiles[it].alpha > 0f) 2 else 0 }
            // maxBy keeps the first cell with the top score, so on an empty board, where every
            // score is 0, cell 0 is tapped. It throws if no cell is free while the overlay is
            // still hidden.
            val cell = (0..8).filter { board[it] == 0 }.maxBy {
                (if (completes(board, it, 1)) goal.win else 0) + (if (completes(board, it, 2)) goal.block else 0)
            }
            mine.add(cell)
            tiles[cell].performClick()
            // This uses the board from before the tap, so it finds cells other than the one just
            // taken where one AI mark would complete a line.
            val aiLineOpen = (0..8).any { it != cell && board[it] == 0 && completes(board, it, 2) }
            // When the tap did not win and such a line stayed open, the AI's reply must end the
            // round in Defeat. The placeholder text makes a round that goes on fail with a
            // readable message.
            if (aiTakesWins && aiLineOpen && !completes(board, cell, 1)) {
                assertEquals("Defeat", if (overlayShown()) text(R.id.game_end_label) else "round goes on")
            }
        }
        return text(R.id.game_end_label)
    }

    /** Plays rounds, clearing the board after each other result, until the wanted one shows. */
    private fun Game.playUntil(goal: Goal, result: String) {
        // A round's result also depends on the AI's choices, so rounds are retried up to 300
        // times.
        repeat(300) {
            if (playRound(goal) == result) return
            // playRound returns only with the end overlay shown, so this tap is on that overlay,
            // which the tests expect to clear the board for a new round.
            findViewById<View>(R.id.image_pause).performClick()
        }
        throw AssertionError("no $result in 300 rounds")
    }

    private fun startGame(): Game {
        // Going through the menu gives Game the exact intent that the start button sends. Building
        // the menu also queues the music service start.
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        menu.findViewById<Button>(R.id.start).performClick()
        return Robolectric.buildActivity(Game::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun winShowsNextAndRaisesLevel() {
        val game = startGame()
        game.playUntil(Goal.WIN, "Victory!")
        assertEquals("Next", game.text(R.id.pause_label))
        game.findViewById<View>(R.id.image_pause).performClick()
        // After Next, every tile is expected to be hidden again.
        assertTrue(game.tiles().all { it.alpha == 0f })
        assertEquals("2", game.text(R.id.level))
        assertEquals(2, res.getInt("lastgame", 0))
        assertEquals(2, res.getInt("bestgame", 0))
        assertTrue(!game.overlayShown())
    }

    @Test
    fun fromLevelTwoTheAiTakesEachOpenLine() {
        val game = startGame()
        game.playUntil(Goal.WIN, "Victory!")
        // After the first win the level is 2. Each tap clears the last overlay, first Victory and
        // then Defeat, before a LOSE round checks that the AI takes each open line.
        repeat(20) {
            game.findViewById<View>(R.id.image_pause).performClick()
            game.playRound(Goal.LOSE, aiTakesWins = true)
        }
    }

    @Test
    fun defeatOffersRetryAndKeepsLevel() {
        val game = startGame()
        game.playUntil(Goal.LOSE, "Defeat")
        assertEquals("Try again", game.text(R.id.pause_label))
        // The level is read before the retry so it can be compared afterwards.
        val level = game.text(R.id.level)
        game.findViewById<View>(R.id.image_pause).performClick()
        assertTrue(game.tiles().all { it.alpha == 0f })
        assertEquals(level, game.text(R.id.level))
    }

    @Test
    fun fullBoardWithoutLineIsDraw() {
        val game = startGame()
        game.playUntil(Goal.DRAW, "Draw")
        // A draw is expected only on a full board, so all nine tiles are shown.
        assertTrue(game.tiles().all { it.alpha == 1f })
        assertEquals("Try again", game.text(R.id.pause_label))
    }

    @Test
    fun pauseIgnoresTapsUntilResumed() {
        val game = startGame()
        val pause = game.findViewById<View>(R.id.image_pause)
        pause.performClick()
        assertTrue(game.overlayShown())
        assertEquals("Pause", game.text(R.id.game_end_label))
        assertEquals("Continue", game.text(R.id.pause_label))
        // A tap made while paused must leave the centre tile hidden.
        game.tiles()[4].performClick()
        assertEquals(0f, game.tiles()[4].alpha)
        pause.performClick()
        assertTrue(!game.overlayShown())
        assertEquals("Pause", game.text(R.id.pause_label))
        game.tiles()[4].performClick()
        assertEquals(1f, game.tiles()[4].alpha)
        // Two shown tiles means the tap plus the AI's single reply.
        assertEquals(2, game.tiles().count { it.alpha == 1f })
    }

    @Test
    fun homeReturnsToMenu() {
        startGame().findViewById<View>(R.id.image_home).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun tapSoundPlaysOnlyWithMusicOn() {
        // The shadow gives every media source a 100 ms length, so the players that Game creates
        // can start. The listener collects each created player in order.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val round = Robolectric.buildActivity(Game::class.java).setup()
        round.get().tiles()[0].performClick()
        assertTrue(players.single().isPlaying)
        // Left through home, the screen frees its player, and makes a new one when it comes back.
        round.get().findViewById<View>(R.id.image_home).performClick()
        // Pausing and stopping the activity acts as leaving the screen, and the only player must
        // then be released (END).
        round.pause().stop()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.single()).state)
        // Tile 0 is already taken, so the first hidden tile is tapped, and the newest player must
        // be the one playing.
        round.restart().resume().get().tiles().first { it.alpha == 0f }.performClick()
        assertTrue(players.last().isPlaying)

        players.clear()
        // commit writes the setting before the next Game is built, so the new screen reads music
        // as off.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("play_music", false).commit()
        Robolectric.buildActivity(Game::class.java).setup().get().tiles()[0].performClick()
        assertTrue(players.isEmpty())
    }

    @Test
    fun savedResultsFollowTheRules() {
        // Each Game start counts as a game played.
        startGame()
        // gamecount counts these two starts. The start at the next step is not yet counted in this
        // check.
        startGame()
        assertEquals(2, res.getInt("gamecount", 0))
        // A win saves the level reached as lastgame, but never lowers an earlier, higher record.
        res.edit().putInt("bestgame", 5).commit()
        val game = startGame()
        game.playUntil(Goal.WIN, "Victory!")
        // The saved values are read after the Next tap, as in winShowsNextAndRaisesLevel.
        game.findViewById<View>(R.id.image_pause).performClick()
        assertEquals(2, res.getInt("lastgame", 0))
        assertEquals(5, res.getInt("bestgame", 0))
    }
}
