/*
 * Starts MainActivity and finishes at once, so pressing back on the main screen does not return to
 * this empty screen.
 */
package com.evlador.shahialbukhariurdu.ui.activitys

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Opened from the daily reminder; it takes the reader to the main screen.
 */
class RepeatingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
