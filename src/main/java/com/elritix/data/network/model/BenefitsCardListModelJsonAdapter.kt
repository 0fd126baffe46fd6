/*
 * Moshi adapter for the generic BenefitsCardListModel, built for one concrete element type given
 * at creation. A single list adapter for that element type handles all three lists in both
 * directions. fromJson tracks which keys appeared with a bit mask. When any key is missing, it
 * calls a cached reflective constructor that substitutes empty lists. toJson writes all three keys
 * on every call.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
class BenefitsCardListModelJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<BenefitsCardListModel<T>>() {
    init {
        // Exactly one type argument is accepted, the element type standing for T; any other count
        // fails with IllegalArgumentException before any adapter is built.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("not_used", "used", "not_expire")
    /**
     * Built for List of types[0], so element parsing is handed to whatever adapter Moshi has for
     * that type; this one instance is reused for all three keys.
     */
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, types[0]), emptySet(), "unUseList")
    /**
     * Holds the raw-class constructor cast to the parameterized type, filled on the first object
     * with a missing key and reused afterwards; volatile for visibility across threads.
     */
    @Volatile private var constructorRef: Constructor<BenefitsCardListModel<T>>? = null

    override fun fromJson(reader: JsonReader): BenefitsCardListModel<T> {
        var unUseList: List<T>? = null
        var usedList: List<T>? = null
        var loseList: List<T>? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null list in JSON throws rather than becoming empty; only a missing key
                    // gives the default.
                    unUseList = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unUseList",
                            "not_used", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    usedList = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedList",
                            "used", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    loseList = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loseList",
                            "not_expire", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unrecognized keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only used leaves the mask at 0xfffffffd, so the else branch runs
        // and unUseList and loseList come back empty, while usedList keeps the parsed items.
        return if (mask == 0xfffffff8.toInt()) {
            BenefitsCardListModel(
                unUseList = unUseList as List<T>,
                usedList = usedList as List<T>,
                loseList = loseList as List<T>
            )
        } else {
            // The lookup lists three List parameters, then an int mask and the marker. Generics
            // are erased, so List::class.java stands for each List of T, which is why the result
            // needs an unchecked cast.
            @Suppress("LocalVariableName")
            val constructorRef = this.constructorRef ?: (BenefitsCardListModel::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    as Constructor<BenefitsCardListModel<T>>).also { this.constructorRef = it }
            // The mask tells the constructor which list arguments are placeholders to replace with
            // empty lists; null fills the marker slot.
            constructorRef.newInstance(
                unUseList, usedList, loseList, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BenefitsCardListModel<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The mapping is unUseList to not_used, usedList to used and loseList to not_expire,
        // written in that order on every call.
        writer.name("not_used")
        listOfTNullableAnyAdapter.toJson(writer, value.unUseList)
        writer.name("used")
        listOfTNullableAnyAdapter.toJson(writer, value.usedList)
        writer.name("not_expire")
        listOfTNullableAnyAdapter.toJson(writer, value.loseList)
        writer.endObject()
    }

    /**
     * 43 is only a sizing hint for the builder.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BenefitsCardListModel").append(')')
    }
}
