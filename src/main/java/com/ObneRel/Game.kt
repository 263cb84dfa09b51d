/*
 * Runs a tic-tac-toe match against the computer on a 3x3 grid of buttons, with a level that rises
 * on each win. A tile tap goes to activateElem, which records the player's mark, checks for a
 * player win or a full board, lets the current AI lambda answer, then checks for a computer win.
 * Any end of round goes to inGamePause, which shows an overlay; the next press of the pause button
 * calls inGamePause again with the stored result, which either advances the level through vinLevel
 * or clears the board through looseLevel. Game count, last level and best level are kept in the
 * "res" preferences.
 */
package com.ObneRel

import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

class Game : AppCompatActivity() {
    private var pauseButton: ImageView? = null
    private var pauseLabel: TextView? = null
    private var levelLabel: TextView? = null
    private var gameEndLabel: TextView? = null
    /**
     * Stores "gamecount", "lastgame" and "bestgame"; a single editor is kept and reused, with each
     * batch written by apply().
     */
    lateinit var res: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    /**
     * Board state indexed [row][column]: 0 is empty, 1 is the player, 2 is the computer.
     */
    private var field: Array<Array<Int>> = Array(3) { Array(3) { 0 } }
    /**
     * Buttons parallel to field, filled once in onCreate so that AI moves and board resets can
     * change the matching tile.
     */
    private var elems: Array<Array<Button?>> = Array(3) { Array(3) { null } }
    /**
     * False while the overlay is shown. It blocks tile taps and decides whether inGamePause opens
     * or closes the overlay.
     */
    private var touchable = true
    private var level = 1
    /**
     * Counts moves on the board. The player moves first, so moveCount is odd right after a player
     * move.
     */
    private var moveCount = 0
    /**
     * Outcome of the current round: 0 none, 1 player win, 2 computer win, 3 draw. The pause button
     * passes it to inGamePause.
     */
    private var result = 0
    private var pauseLayout: ConstraintLayout? = null
    private var tapSound: MediaPlayer? = null
    /**
     * Current computer strategy, called once after each player move that does not end the round;
     * vinLevel replaces it at levels 2, 5 and 10.
     */
    private var AI: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)
        res = getSharedPreferences("res", MODE_PRIVATE)
        editor = res.edit()
        // Every creation of this screen is counted as one game.
        editor.putInt("gamecount", res.getInt("gamecount", 0) + 1)
        editor.apply()
        // With music off, tapSound stays null and the ?.start() call plays nothing.
        if (getSharedPreferences("setting", MODE_PRIVATE).getBoolean("play_music", true)) {
            tapSound = MediaPlayer.create(this, R.raw.finger_placed)
            tapSound?.isLooping = false
        }
        pauseLayout = findViewById(R.id.pause_layout)
        levelLabel = findViewById(R.id.level)
        gameEndLabel = findViewById(R.id.game_end_label)
        // Opens the main screen on top of this one.
        findViewById<ImageView>(R.id.image_home).setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
        }
        pauseLabel = findViewById(R.id.pause_label)
        pauseButton = findViewById<ImageView>(R.id.image_pause).also {
            it.setOnClickListener {
                inGamePause(result)
            }

        }
        // Level 1 starts with purely random computer moves.
        AI = { randomAI() }
        // Tile ids map to the board row by row: tile is (0,0), tile1 is (0,1), and so on through
        // tile8 at (2,2).
        findViewById<Button>(R.id.tile).also {
            it.setOnClickListener {
                activateElem(it, 0, 0)
            }
            elems[0][0] = it
        }

        findViewById<Button>(R.id.tile1).also {
            it.setOnClickListener {
                activateElem(it, 0, 1)
            }
            elems[0][1] = it
        }

        findViewById<Button>(R.id.tile2).also {
            it.setOnClickListener {
                activateElem(it, 0, 2)
            }
            elems[0][2] = it
        }

        findViewById<Button>(R.id.tile3).also {
            it.setOnClickListener {
                activateElem(it, 1, 0)
            }
            elems[1][0] = it
        }

        findViewById<Button>(R.id.tile4).also {
            it.setOnClickListener {
                activateElem(it, 1, 1)
            }
            elems[1][1] = it
        }

        findViewById<Button>(R.id.tile5).also {
            it.setOnClickListener {
                activateElem(it, 1, 2)
            }
            elems[1][2] = it
        }

        findViewById<Button>(R.id.tile6).also {
            it.setOnClickListener {
                activateElem(it, 2, 0)
            }
            elems[2][0] = it
        }

        findViewById<Button>(R.id.tile7).also {
            it.setOnClickListener {
                activateElem(it, 2, 1)
            }
            elems[2][1] = it
        }

        findViewById<Button>(R.id.tile8).also {
            it.setOnClickListener {
                activateElem(it, 2, 2)
            }
            elems[2][2] = it
        }

    }

    // The tap sound is freed while the screen is hidden, and made again when it comes back.
    override fun onStop() {
        super.onStop()
        tapSound?.release()
    }

    override fun onRestart() {
        super.onRestart()
        // A null tapSound means music was off, so it stays null and no player is made.
        if (tapSound != null) {
            tapSound = MediaPlayer.create(this, R.raw.finger_placed)
        }
    }

    /**
     * Taps on occupied cells or during a pause do nothing. A tile shows its mark by becoming
     * opaque, because looseLevel leaves every tile transparent with the X background.
     */
    private fun activateElem(elem: View, x: Int, y: Int) {
        if (field[x][y] == 0 && touchable) {
            tapSound?.start()
            elem.alpha = 1f
            field[x][y] = 1
            moveCount++
            if (checkComplite(1)) {
                result = 1
                inGamePause(result)
                return
            }
            // Turns alternate and the player starts, so the ninth move is always the player's. For
            // example, 5 player moves and 4 computer moves fill the board, and no win means a
            // draw.
            if (moveCount == 9) {
                result = 3
                inGamePause(result)
                return
            } else {
                // The move is counted only if a strategy is set, which keeps moveCount equal to
                // the number of filled cells.
                AI?.let {
                    it()
                    moveCount++
                }
            }
            if (checkComplite(2)) {
                result = 2
                inGamePause(result)
            }
        }
    }

    /**
     * Tests the three rows, three columns and two diagonals for three cells equal to c.
     */
    private fun checkComplite(c: Int): Boolean {
        if (field[0][0] == c && field[0][1] == c && field[0][2] == c) return true
        if (field[1][0] == c && field[1][1] == c && field[1][2] == c) return true
        if (field[2][0] == c && field[2][1] == c && field[2][2] == c) return true
        if (field[0][0] == c && field[1][0] == c && field[2][0] == c) return true
        if (field[0][1] == c && field[1][1] == c && field[2][1] == c) return true
        if (field[0][2] == c && field[1][2] == c && field[2][2] == c) return true
        if (field[0][0] == c && field[1][1] == c && field[2][2] == c) return true
        if (field[2][0] == c && field[1][1] == c && field[0][2] == c) return true
        return false
    }

    /**
     * Picks a random empty cell. random() throws on an empty list, so this relies on activateElem
     * calling it only before the ninth move.
     */
    private fun randomAI() {
        val freeElems = mutableListOf<Pair<Int, Int>>()
        for (x in field.indices) {
            for (y in field[x].indices) {
                if (field[x][y] == 0) freeElems.add(Pair(x, y))
            }
        }
        val choice = freeElems.random()
        field[choice.first][choice.second] = 2
        elems[choice.first][choice.second]?.let {
            it.alpha = 1f
            it.setBackgroundResource(R.drawable.o)
        }
    }

    /**
     * Tries each empty cell as a computer mark and keeps the first one that wins. Each failed
     * trial is reset to 0 so that no phantom marks stay on the board, and with no winning cell the
     * random pick is used.
     */
    private fun simpleAI() {
        val freeElems = mutableListOf<Pair<Int, Int>>()
        for (x in field.indices) {
            for (y in field[x].indices) {
                if (field[x][y] == 0) freeElems.add(Pair(x, y))
            }
        }
        var choice = freeElems.random()
        for (elem in freeElems) {
            field[elem.first][elem.second] = 2
            if (checkComplite(2)) {
                choice = elem
                break
            } else {
                field[elem.first][elem.second] = 0
            }
        }
        field[choice.first][choice.second] = 2
        elems[choice.first][choice.second]?.let {
            it.alpha = 1f
            it.setBackgroundResource(R.drawable.o)
        }
    }

    /**
     * Like simpleAI, but when there is no winning cell it places a trial player mark in each empty
     * cell and takes the first cell where the player would win, so it blocks that line.
     */
    private fun mediumAI() {
        val freeElems = mutableListOf<Pair<Int, Int>>()
        for (x in field.indices) {
            for (y in field[x].indices) {
                if (field[x][y] == 0) freeElems.add(Pair(x, y))
            }
        }
        var choice = freeElems.random()
        var rand = true
        for (elem in freeElems) {
            field[elem.first][elem.second] = 2
            if (checkComplite(2)) {
                choice = elem
                rand = false
                break
            } else {
                field[elem.first][elem.second] = 0
            }
        }
        if (rand) {
            for (elem in freeElems) {
                field[elem.first][elem.second] = 1
                if (checkComplite(1)) {
                    choice = elem
                    break
                } else {
                    field[elem.first][elem.second] = 0
                }
            }
        }
        field[choice.first][choice.second] = 2
        elems[choice.first][choice.second]?.let {
            it.alpha = 1f
            it.setBackgroundResource(R.drawable.o)
        }
    }

    /**
     * The default is the center if it is free; otherwise the loop keeps the last free corner in
     * scan order (for example (2,2) when all corners are free) and falls back to a random cell. A
     * winning move then overrides that choice, and after that a block may override it.
     */
    private fun hardAI() {
        val freeElems = mutableListOf<Pair<Int, Int>>()
        for (x in field.indices) {
            for (y in field[x].indices) {
                if (field[x][y] == 0) freeElems.add(Pair(x, y))
            }
        }
        var choice = freeElems.random()
        if (field[1][1] == 0)
            choice = Pair(1, 1)
        else {
            for (elem in freeElems) {
                if ((elem.first == 0 || elem.first == 2) && (elem.second == 0 || elem.second == 2)) {
                    choice = elem
                }
            }
        }
        var rand = true
        for (elem in freeElems) {
            field[elem.first][elem.second] = 2
            if (checkComplite(2)) {
                choice = elem
                rand = false
                break
            } else {
                field[elem.first][elem.second] = 0
            }
        }
        // Blocking the player's winning move is skipped at random, less often on higher levels
        if (rand and ((0..level).random() > 0)) {
            for (elem in freeElems) {
                field[elem.first][elem.second] = 1
                if (checkComplite(1)) {
                    choice = elem
                    break
                } else {
                    field[elem.first][elem.second] = 0
                }
            }
        }

        field[choice.first][choice.second] = 2
        elems[choice.first][choice.second]?.let {
            it.alpha = 1f
            it.setBackgroundResource(R.drawable.o)
        }
    }

    /**
     * Clears the board, then raises the level. Strategies change only at exactly 2, 5 and 10; for
     * example, levels 3 and 4 keep simpleAI because the lambda set at 2 remains. "bestgame" holds
     * the highest level reached.
     */
    private fun vinLevel() {
        looseLevel()
        ++level
        levelLabel?.text = level.toString()
        if (level == 2) AI = { simpleAI() }
        if (level == 5) AI = { mediumAI() }
        if (level == 10) AI = { hardAI() }
        editor.putInt("lastgame", level)
        if (res.getInt("bestgame", 0) < level) editor.putInt("bestgame", level)
        editor.apply()
    }

    /**
     * Resets moveCount and every cell to 0 and makes each tile transparent again with the X
     * background, ready for the player's next mark. The level itself does not change.
     */
    private fun looseLevel() {
        moveCount = 0
        for (i in elems.indices) {
            for (j in elems[i].indices) {
                elems[i][j]?.let {
                    it.alpha = 0f
                    it.setBackgroundResource(R.drawable.x)
                }
                field[i][j] = 0
            }
        }

    }

    /**
     * Works as a two-step toggle on touchable. The first call opens the overlay with text chosen
     * by r, and the second call acts on r and resumes play. For example, a player win sets result
     * 1 and shows the victory text, then the next button press runs vinLevel and resets result.
     */
    private fun inGamePause(r: Int) {
        if (touchable) {
            touchable = false
            when (r) {
                0 -> {
                    pauseButton?.setImageResource(R.drawable.play)
                    pauseLabel?.setText(R.string.cont)
                    gameEndLabel?.setText(R.string.pause)
                }
                1 -> {
                    pauseButton?.setImageResource(R.drawable.play)
                    pauseLabel?.setText(R.string.next)
                    gameEndLabel?.setText(R.string.victory)
                }
                2 -> {
                    pauseButton?.setImageResource(R.drawable.retry)
                    pauseLabel?.setText(R.string.try_again)
                    gameEndLabel?.setText(R.string.defeat)
                }
                3 -> {
                    pauseButton?.setImageResource(R.drawable.retry)
                    pauseLabel?.setText(R.string.try_again)
                    gameEndLabel?.setText(R.string.draw)
                }
            }
            pauseLayout?.visibility = View.VISIBLE
        } else {
            if (r == 1) {
                vinLevel()
                // Resetting result to 0 makes the next button press a plain pause.
                result = 0
            } else if (r >= 2) {
                looseLevel()
                result = 0
            }
            // With r equal to 0 this branch only resumes play and leaves the board as it was.
            touchable = true
            pauseLayout?.visibility = View.INVISIBLE
            pauseButton?.setImageResource(R.drawable.pause)
            pauseLabel?.setText(R.string.pause)

        }
    }
}
