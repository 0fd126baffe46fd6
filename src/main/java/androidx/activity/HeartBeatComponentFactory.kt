/*
 * Hands its component container straight to the heartbeat controller component's own factory, and
 * carries stateless static helpers for a Glide load, string building, error descriptions, an
 * unmodifiable map copy and throwing on demand.
 */
package androidx.activity

import errors.ErrorParser
import java.util.Collections
import kotlin.jvm.internal.Intrinsics
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController

class HeartBeatComponentFactory : ComponentFactory<Any> {

    override fun create(container: ComponentContainer): Any {
        // The controller's own factory reads the context, persistence key, consumers and user agent.
        return DefaultHeartBeatController.component().factory.create(container)
    }

    companion object {

        @JvmStatic
        fun loadWithPlaceholder(request: RequestManager, queryUrl: String, error: Int, placeholder: Int): RequestBuilder<Drawable> {
            // Glide shows the placeholder drawable while the URL loads and the error drawable if
            // the load fails.
            return request.load(queryUrl).error(error).placeholder(placeholder)
        }

        @JvmStatic
        fun c(capacity: Int, value: String?, message: String): String {
            // A null value appends the text null, so the result is never null and the check always
            // passes.
            val result = StringBuilder(capacity).append(value).toString()
            Intrinsics.checkNotNullExpressionValue(result, message)
            return result
        }

        @JvmStatic
        fun d(prefix: String, number: Int, suffix: String): String {
            return StringBuilder(prefix).append(number).append(suffix).toString()
        }

        @JvmStatic
        fun errorDesc(throwable: Throwable, name: String): String {
            val desc = ErrorParser.parse(throwable).desc
            Intrinsics.checkNotNullParameter(desc, name)
            return desc
        }

        @JvmStatic
        fun <K, V> f(map: HashMap<K, V>): Map<K, V> {
            // Copying first keeps later changes to the passed map out of the returned read-only
            // view.
            return Collections.unmodifiableMap(HashMap(map))
        }

        @JvmStatic
        fun g(item: Any?) {
            if (item != null) {
                // Only null returns quietly; any other item reaches this throw.
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun h(item: Any?) {
            // Throws for every item, null or not.
            throw NullPointerException()
        }
    }
}
