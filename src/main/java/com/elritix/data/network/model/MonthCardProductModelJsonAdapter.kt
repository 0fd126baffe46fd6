/*
 * Converts between MonthCardProductModel and a JSON object with the keys "monthlyCardList" and
 * "cardList". Each list is read through a Moshi adapter for the parameterised List type, so
 * element decoding belongs to the element classes' own adapters. A two-bit mask records which keys
 * were read. When both were read, fromJson calls the constructor directly. Otherwise it calls the
 * cached synthetic defaults constructor, and the missing list falls back to its empty default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [MonthCardProductModel].
 * This adapter is not Kotlin reflection-dependent.
 */
internal class MonthCardProductModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonthCardProductModel>() {

    /**
     * Index 0 fills list and index 1 fills cardList, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "monthlyCardList", "cardList"
    )

    /**
     * Types.newParameterizedType keeps the element type, so Moshi builds an adapter that decodes
     * each array entry as MonthlyCardListModel rather than as an untyped value.
     */
    private val listOfMonthlyCardListModelAdapter: JsonAdapter<List<MonthlyCardListModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                MonthlyCardListModel::class.java), emptySet(), "list")

    private val listOfCardListModelAdapter: JsonAdapter<List<CardListModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CardListModel::class.java),
                emptySet(), "cardList")

    /**
     * The constructor is looked up once and reused. Volatile makes the stored reference visible to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<MonthCardProductModel>? = null
    /**
     * A capacity of 43 equals the length of "GeneratedJsonAdapter(MonthCardProductModel)": 21 + 21
     * + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MonthCardProductModel").append(')')
    }

    override fun fromJson(reader: JsonReader): MonthCardProductModel {
        var list: List<MonthlyCardListModel>? = null
        var cardList: List<CardListModel>? = null
        // Bit 0x1 tracks list and bit 0x2 tracks cardList. A bit still set after reading means
        // "use the default".
        var localVarBitMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for the array throws instead of yielding the empty default.
                    list = listOfMonthlyCardListModelAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "list", "monthlyCardList", reader
                    )
                    localVarBitMask = localVarBitMask and 0x1.inv()
                }
                1 -> {
                    cardList = listOfCardListModelAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "cardList", "cardList", reader
                    )
                    localVarBitMask = localVarBitMask and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. For example, {"cardList":[]} leaves 0xfffffffe,
        // so the reflective branch runs and list becomes emptyList().
        return if (localVarBitMask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            MonthCardProductModel(
                list = list!!,
                cardList = cardList!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                MonthCardProductModel::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java
                ).apply { this@MonthCardProductModelJsonAdapter.constructorRef = this }
            // The null fills the DefaultConstructorMarker slot, and the mask selects which list
            // the constructor replaces with its default.
            localConstructor.newInstance(
                    list,
                    cardList,
                localVarBitMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MonthCardProductModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, so reading this output back clears both bits and uses the
        // direct constructor.
        writer.beginObject()
        writer.name("monthlyCardList")
        listOfMonthlyCardListModelAdapter.toJson(writer, value_.list)
        writer.name("cardList")
        listOfCardListModelAdapter.toJson(writer, value_.cardList)
        writer.endObject()
    }
}
