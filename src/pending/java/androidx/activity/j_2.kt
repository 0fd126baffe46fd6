package androidx.activity

import android.content.Context
import errors.ErrorParser
import java.util.Collections
import kotlin.jvm.internal.Intrinsics
import u8.d_2
import y8.e_2
import y8.r_2

class j_2 : e_2 {

    /**
     * Built from four container lookups, passed in the order the constructor takes them.
     */
    override fun a(container: r_2): Any {
        return com.google.firebase.heartbeatinfo.a_2(
            container.c(Context::class.java),
            container.c(d_2::class.java).c(),
            container.j(r9.f_2::class.java),
            container.g(aa.h_2::class.java)
        )
    }

    companion object {

        @JvmStatic
        fun b(request: bf.c_2, queryUrl: String, width: Int, height: Int): bf.b_2 {
            return request.r(queryUrl).m(width).w(height)
        }

        @JvmStatic
        fun c(capacity: Int, value: String?, message: String): String {
            // A null value is appended as "null", so the result is "null" and the check passes.
            val result = StringBuilder(capacity).append(value).toString()
            Intrinsics.checkNotNullExpressionValue(result, message)
            return result
        }

        @JvmStatic
        fun d(prefix: String, number: Int, suffix: String): String {
            // For example, ("page ", 3, " of 9") gives "page 3 of 9".
            return StringBuilder(prefix).append(number).append(suffix).toString()
        }

        @JvmStatic
        fun e(throwable: Throwable, name: String): String {
            val desc = ErrorParser.parse(throwable).desc
            // Throws if the parsed desc is null, reporting name as the parameter.
            Intrinsics.checkNotNullParameter(desc, name)
            return desc
        }

        @JvmStatic
        fun <K, V> f(map: HashMap<K, V>): Map<K, V> {
            // The map is copied first, so later changes to it do not show, and the result rejects
            // writes.
            return Collections.unmodifiableMap(HashMap(map))
        }

        @JvmStatic
        fun g(item: Any?) {
            // Null returns normally; any non-null item throws ClassCastException.
            if (item != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun h(item: Any?) {
            // Always throws, whatever item is.
            throw NullPointerException()
        }
    }
}
