package util

import android.util.Base64

/**
 * Turns a JSON parsing failure into the token that the issue report keeps: the error's message,
 * Base64-encoded so that it is stored and sent as one plain string.
 */
object Base64AccountProvider {
    fun describe(error: Throwable): String {
        val text = error.message ?: error.javaClass.name
        return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
