package app.framework.bootstrap

import app.framework.common.ui.rewards.RewardsData
import app.model.Benefits
import app.model.WelfareSign
import com.google.android.gms.internal.ads.zzer
import com.google.firebase.encoders.proto.a_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.q_2
import components.ComponentFactory
import components.FunctionWrapper
import errors.ErrorParser
import functions.BiFunction
import java.io.IOException
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.ServiceConfigurationError
import kotlinx.coroutines.x_2
import schema.TableSchema

class ComponentRegistrar : ComponentFactory, BiFunction {
    override fun create(componentContainer: FunctionWrapper): Any {
        // Double-checked creation: the second read inside the lock stops two threads from each
        // installing their own registry.
        val registry = EntryRegistry.instance ?: synchronized(EntryRegistry::class.java) {
            EntryRegistry.instance ?: EntryRegistry().also { EntryRegistry.instance = it }
        }
        // Every registered RegisteredEntry is collected into one set and shared with the single
        // registry instance.
        return componentContainer
                .setOf(RegisteredEntry::class.java)
                .let { processors ->
                    EntryAggregator(processors, registry)
                }
    }

    override fun apply(checkIn: Any, mission: Any): Any {
        // Both arguments must be of these exact types; anything else fails with
        // ClassCastException.
        return RewardsData(
                checkIn as WelfareSign,
                mission as Benefits
        )
    }

    companion object {
        @JvmStatic
        fun lengthPlus(s: String?, i: Int) = s.toString().length + i

        @JvmStatic
        fun errorCode(e: Throwable, paramName: String, t: Throwable): Int {
            return ErrorParser.parse(t).code
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readIntegerAndSkip(reader: JsonReader, paramName: String, value: Int): Int? {
            // Returns value unchanged; the reader call only runs for its side effect after value
            // is already fixed.
            return value.apply { reader.f() }

        }

        @JvmStatic
        fun formatString(args: Array<Any?>, argsSize: Int, format: String, expressionName: String): String {
            // Only the first argsSize arguments are used; a larger argsSize pads with nulls, which
            // format prints as "null".
            return format.format(*Arrays.copyOf(args, argsSize))
        }

        @JvmStatic
        fun singletonEncoderMap(
                clazz: Class<*>,
                encoder: a_2,
        ): HashMap<Class<*>, a_2> {
            return HashMap<Class<*>, a_2>().apply {
                put(clazz, encoder)
            }
        }

        @JvmStatic
        fun putAndCreateSet(
                map: HashMap<String, TableSchema.Column>,
                key: String,
                column: TableSchema.Column,
                size: Int,
        ): HashSet<Any?> {
            // The previous column for key is replaced and its old value ignored; the returned set
            // is new and empty with initial capacity size.
            return map.put(
                    key,
                    column
            ).run {
                HashSet<Any?>(size)
            }
        }

        @JvmStatic
        fun loadCoroutineDispatchers(): Iterator<x_2> {
            try {
                // Any failure creating the dispatcher is rethrown as ServiceConfigurationError,
                // the error a service loader lookup would raise.
                return Arrays.asList<x_2>(kotlinx.coroutines.android.b_2()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonField(value: Long, adapter: JsonAdapter<Any?>, writer: q_2, fieldName: String) {
            // The value is written before the name, so the adapter's output comes ahead of
            // fieldName in the writer.
            adapter.f(writer, value)
            writer.C(fieldName)
        }

        @JvmStatic
        fun logDebugMessage(prefix: String, value: Int, tag: String) {
            zzer.zzf(tag, prefix + value)
        }

        // Null values are rejected by Kotlin's parameter checks.
        @JvmStatic
        fun checkNotNullPairs(first: String, firstName: String, second: String, secondName: String, third: String, thirdName: String) {
        }

    }

}
