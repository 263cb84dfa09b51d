/*
 * Lets the user switch the app language and turn background music on or off. The language buttons
 * set a new default locale, push it into the resource configuration and recreate the activity so
 * its views reload in that language; the choice is not saved to preferences here. The music switch
 * starts from "play_music" in the "setting" preferences. Each click stores the switch's new state
 * and starts or stops the GameMusic service to match.
 */
package com.ObneRel

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Button
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

class Settings :  AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Получение настроек из SharedPreferences
        val dataSettings = getSharedPreferences("setting", Context.MODE_PRIVATE)
        //Нажатие на английский язык
        val enButton = findViewById<Button>(R.id.eng)
        //Нажатие на русский язык
        val ruButton = findViewById<Button>(R.id.rus)

        //Назначение языкового состава
        val localEng = Locale("en")
        // The Locale constructor lowercases the language code, so "RU" gives the same locale as
        // "ru".
        val localRus = Locale("RU")

        //Изменение языка на русский
        ruButton.setOnClickListener{
            val config = Configuration()
            // Setting the default also changes the JVM-wide locale used for text and number
            // formatting.
            Locale.setDefault(localRus)
            config.locale = localRus
            baseContext.resources.updateConfiguration(config, null)
            // recreate() is needed because views that are already inflated keep their old strings
            // until they are built again.
            recreate()
        }

        //Изменение языка на английский
        enButton.setOnClickListener {
            val config = Configuration()
            Locale.setDefault(localEng)
            config.locale = localEng
            baseContext.resources.updateConfiguration(config, null)
            recreate()
        }

        // отображение текущих настроек в соответствии с информацией из SharedPreferences
        val music_switch = findViewById<Switch>(R.id.sound)
        // With no stored value the switch starts checked, so music counts as on until the user
        // turns it off.
        music_switch.setChecked(dataSettings.getBoolean("play_music", true))
        music_switch.setOnClickListener { v ->
            val editor = dataSettings.edit()
            // By the time the click listener runs, the switch has already toggled, so isChecked is
            // the new state.
            if ((v as Switch).isChecked) {
                editor.putBoolean("play_music", true)
                // apply() writes to disk in the background, so the service can start before the
                // value is saved.
                editor.apply()
                startService(Intent(this, GameMusic::class.java))
            } else {
                editor.putBoolean("play_music", false)
                editor.apply()
                stopService(Intent(this, GameMusic::class.java))
            }
        }

        //возврат в стартовое меню
        val settingToMain = findViewById<Button>(R.id.back3)
        settingToMain.setOnClickListener {
            val intent = Intent(this@Settings, MainActivity::class.java)
            startActivity(intent)
        }
    }
}
