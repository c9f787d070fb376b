/*
 * getValue is an identity function: null in gives null out.
 */
package com.evlador.shahialbukhariurdu.base

/**
 * Prepares the texts read from the database for display; the bundled database holds plain text,
 * which is handed back as it is.
 */
class ConfigLoader {

    fun getValue(text: String?): String? = text
}
