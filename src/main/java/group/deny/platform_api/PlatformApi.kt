package group.deny.platform_api

import android.content.Context
import app.framework.common.MatrixApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object PlatformApi {

    /**
     * Keyed by provider tag, so adding a listener under an existing tag replaces the earlier one.
     */
    val modules = mutableMapOf<String, TokenListener>()

    @JvmStatic
    fun register(context: MatrixApplication, block: (String, String) -> Unit) {
        // Each call starts a new scope that is never cancelled, and the callback runs on the main
        // thread.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            // Fetch each provider's token in turn and hand it over with the provider's tag
            modules.forEach { (tag, listener) ->
                val token = listener.fetchToken()
                // Tokens are fetched one after another, so a slow fetch delays every later
                // provider.
                block(tag, token)
            }
        }
    }

    fun addGoogleListener(listener: TokenListener) {
        // Calling this again swaps in the new listener under the same Google tag.
        modules["Google"] = listener
    }

    interface TokenListener {
        fun handlePermissions(context: Context, arguments: List<String>)

        fun init(context: MatrixApplication)

        suspend fun fetchToken(): String

        fun sendToken(context: Context, vararg arguments: String)
    }

}
