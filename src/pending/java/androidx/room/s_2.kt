/*
 * Runnable whose code c picks a job: code 0 casts its inputs, and any other code lets a custom-tab
 * login handler process a result bundle, then report it.
 */
package androidx.room

import android.os.Bundle

import com.facebook.FacebookException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient

class s_2(@JvmField val d: Any?, @JvmField val c: Int, @JvmField val e: Any?, cloneable: Cloneable?) : Runnable {
    /**
     * Holds the fourth constructor argument, read as the bundle or the argument list.
     */
    @JvmField
    val f: Any? = cloneable

    override fun run() {
        if (c == 0) {
            val database = this.d as u_2
            val sql = this.e as String
            val inputArguments = this.f as List<*>
            throw NullPointerException()
        } else {
            val handler = this.d as CustomTabLoginMethodHandler
            val request = this.e as LoginClient.Request
            val values = this.f as Bundle
            try {
                // If H throws FacebookException, M runs once, with null values and the error; if M
                // itself throws it, M runs a second time with the error.
                handler.H(values, request)
                handler.M(request, values, null)
            } catch (e: FacebookException) {
                handler.M(request, null, e)
            }
        }
    }
}
