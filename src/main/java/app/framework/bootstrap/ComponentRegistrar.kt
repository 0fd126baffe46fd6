/*
 * Gathers unrelated bridge code in one class. It acts as a Firebase component factory by
 * delegating to the user-agent publisher's factory, and as an RxJava BiFunction that merges a
 * check-in and a mission into RewardsData. Its companion adds static helpers for JSON reading and
 * writing, string formatting, map and set setup, service loading and logging, none of which keep
 * state between calls.
 */
package app.framework.bootstrap

import app.framework.common.ui.rewards.RewardsData
import app.model.Benefits
import app.model.WelfareSign
import android.util.Log
import androidx.room.util.TableInfo
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.platforminfo.DefaultUserAgentPublisher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import errors.ErrorParser
import io.reactivex.functions.BiFunction
import java.io.IOException
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.ServiceConfigurationError
import java.util.ServiceLoader
import kotlinx.coroutines.internal.MainDispatcherFactory

class ComponentRegistrar : ComponentFactory<Any>, BiFunction<Any, Any, Any> {
    override fun create(componentContainer: ComponentContainer): Any {
        // The user-agent publisher's own factory collects every registered library version and
        // shares the single global registrar.
        return DefaultUserAgentPublisher.component().factory.create(componentContainer)
    }

    /**
     * The first argument must be a WelfareSign and the second a Benefits; swapped or other types
     * fail the casts with ClassCastException before RewardsData is built.
     */
    override fun apply(checkIn: Any, mission: Any): Any {
        return RewardsData(
                checkIn as WelfareSign,
                mission as Benefits
        )
    }

    companion object {
        /**
         * A null s becomes the text "null" through toString, so lengthPlus(null, 2) is 6 while
         * lengthPlus("ab", 1) is 3.
         */
        @JvmStatic
        fun lengthPlus(s: String?, i: Int) = s.toString().length + i

        @JvmStatic
        fun errorCode(e: Throwable, paramName: String, t: Throwable): Int {
            return ErrorParser.parse(t).code
        }

        /**
         * Skips the next JSON value, a whole object or array if one is next, then hands back value
         * unchanged, so the result is never null.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readIntegerAndSkip(reader: JsonReader, paramName: String, value: Int): Int? {
            return value.apply { reader.skipValue() }

        }

        /**
         * Formats with the first argsSize arguments: with args [a, b, c], argsSize 2 and "%s-%s"
         * the result is "a-b"; an argsSize above the array length pads with nulls, and a negative
         * one throws.
         */
        @JvmStatic
        fun formatString(args: Array<Any?>, argsSize: Int, format: String, expressionName: String): String {
            return format.format(*Arrays.copyOf(args, argsSize))
        }

        @JvmStatic
        fun singletonEncoderMap(
                clazz: Class<*>,
                encoder: ObjectEncoder<*>,
        ): HashMap<Class<*>, ObjectEncoder<*>> {
            return HashMap<Class<*>, ObjectEncoder<*>>().apply {
                put(clazz, encoder)
            }
        }

        /**
         * The put runs first and replaces any earlier column under key, then a new empty set with
         * initial capacity size is returned, so the map has already changed if a negative size
         * makes the set constructor throw.
         */
        @JvmStatic
        fun putAndCreateSet(
                map: HashMap<String, TableInfo.Column>,
                key: String,
                column: TableInfo.Column,
                size: Int,
        ): HashSet<Any?> {
            return map.put(
                    key,
                    column
            ).run {
                HashSet<Any?>(size)
            }
        }

        @JvmStatic
        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        fun loadCoroutineDispatchers(): Iterator<MainDispatcherFactory> {
            // toList instantiates every provider at once, so any loading failure surfaces here,
            // rewrapped as ServiceConfigurationError with the same message and cause.
            try {
                return ServiceLoader.load(MainDispatcherFactory::class.java).toList().iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonField(value: Long, adapter: JsonAdapter<Any?>, writer: JsonWriter, fieldName: String) {
            // The name is written before the value, as a JSON object field needs.
            writer.name(fieldName)
            adapter.toJson(writer, value)
        }

        /**
         * The message is prefix followed by the decimal value, so "count=" and 3 log "count=3".
         */
        @JvmStatic
        fun logDebugMessage(prefix: String, value: Int, tag: String) {
            Log.d(tag, prefix + value)
        }

        // Null values are rejected by Kotlin's parameter checks.
        @JvmStatic
        fun checkNotNullPairs(first: String, firstName: String, second: String, secondName: String, third: String, thirdName: String) {
        }

    }

}
