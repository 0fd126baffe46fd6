/*
 * Serves many callback sites from one class, with the constructor type choosing what apply and e
 * do. Depending on type, apply returns a value built from a main-thread Handler, a CommentPage
 * with an empty list, or an error Resource mapped from a Throwable. Other types give a timestamp
 * paired with a signature, or the result of advancing a Cursor. e sets flags, each step first
 * checked through k4.a_2.b.
 */
package app.framework.common

import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.util.JsonReader
import androidx.activity.j_2
import app.model.CommentPage
import com.facebook.internal.FeatureManager
import errors.ErrorMappers
import group.deny.goodbook.common.config.AppConfig
import kotlin.reflect.p_2
import resource.Resource
import resource.ResourceStatus

/**
 * Shared callback for several call sites; [type] selects which behaviour runs.
 */
class MatrixCallback(val type: Int) :
    nd.i_2<Any?, Any?>, FeatureManager.a_2, d5.s_2.a_2<Any?, Any?>, f9.a_2.a_3<Any?> {

    /**
     * Delegates to f9.a_2.a for every type.
     */
    override fun a(reader: JsonReader): Any? {
        return f9.a_2.a(reader)
    }

    override fun apply(o: Any?): Any? {
        return when (type) {
            0 -> {
                // Throws when there is no main looper instead of building a Handler on null.
                val mainLooper = Looper.getMainLooper() ?: throw NullPointerException("looper == null")
                ld.b_2(Handler(mainLooper), true)
            }
            1 -> CommentPage(emptyList<Any>(), 0, -1, "")
            // These types share one mapping; types 0, 1 and 9 have their own branches, and every
            // other type, such as 14 or 15, treats o as a Cursor.
            2, 3, 4, 5, 6, 7, 8, 10, 11, 12, 13 -> {
                // Maps a failure to an error resource
                val error = o as Throwable
                val code = ErrorMappers.codeOf(error, "it", error)
                val desc = j_2.e(error, "desc")
                // The Resource carries no data, only the Error status with the mapped code and
                // description.
                Resource<Any>(ResourceStatus.Error(code, desc), null)
            }
            9 -> {
                // Timestamp and signature for the request
                val currentTimeMillis = System.currentTimeMillis()
                // The signature covers the sign key, a fixed string and the same millisecond
                // timestamp returned beside it, so both must be sent together.
                val sign = p_2.u(AppConfig.signKey + "SIGN_SALT_PLACEHOLDER" + currentTimeMillis)
                Pair(currentTimeMillis, sign)
            }
            else -> (o as Cursor).moveToNext()
        }
    }

    /**
     * Type 15 acts only when enabled is true; any other type writes enabled into v3.c_2.f.
     */
    override fun e(enabled: Boolean) {
        when (type) {
            15 -> if (enabled) {
                // When k4.a_2.b returns true for the class, nothing runs; a Throwable from the
                // body is passed to k4.a_2.a with that class.
                if (!k4.a_2.b(x3.a_2::class.java)) {
                    try {
                        x3.a_2.b = true
                        x3.a_2.a.a()
                    } catch (e: Throwable) {
                        k4.a_2.a(x3.a_2::class.java, e)
                    }
                }
            }
            else -> if (enabled) {
                if (!k4.a_2.b(v3.c_2::class.java)) {
                    try {
                        v3.c_2.f.set(true)
                    } catch (e: Throwable) {
                        k4.a_2.a(v3.c_2::class.java, e)
                    }
                }
            } else {
                if (!k4.a_2.b(v3.c_2::class.java)) {
                    try {
                        v3.c_2.f.set(false)
                    } catch (e: Throwable) {
                        k4.a_2.a(v3.c_2::class.java, e)
                    }
                }
            }
        }
    }
}
