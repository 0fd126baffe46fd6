/*
 * Maps OrderModel to and from a JSON object with integer keys fee and type. Both keys go through
 * one Int adapter. fromJson clears a mask bit for each key it reads. It then calls either the
 * direct constructor or the reflectively found Kotlin defaults constructor cached in
 * constructorRef, so an absent key takes the default of 0. toJson always writes both numbers.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * Generated JsonAdapter for OrderModel.
 */
internal class OrderModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fee", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType, emptySet(), "fee")

    @Volatile
    private var constructorRef: Constructor<OrderModel>? = null

    override fun fromJson(reader: JsonReader): OrderModel {
        var _mask0: Int = -1
        // Starts at 0 rather than null because newInstance cannot pass null into the primitive int
        // parameters of the defaults constructor; the placeholder is ignored there while its mask
        // bit stays set.
        var fee: Int? = 0
        reader.beginObject()
        var type: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fee = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee",
                            reader)
                    _mask0 = _mask0 and 0x00000001.inv()
                }
                1 -> {
                    // A repeated key simply overwrites the value read earlier, and a JSON null
                    // throws instead of meaning "use the default".
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    _mask0 = _mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Reaching -4 needs both fee and type to have been read. For {"type":2} only bit 1 is
        // cleared, giving -3, so the reflective path runs and fee takes its default of 0.
        return if (_mask0 == -4) {
            OrderModel(
                fee = fee as Int,
                type = type as Int
            )
        } else {
            val localConstructor: Constructor<OrderModel>? = constructorRef
            if (localConstructor == null) {
                val constructor = OrderModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                localConstructor
            }.newInstance(
                fee,
                type,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fee")
        intAdapter.toJson(writer, value.fee)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 32 matches the length of GeneratedJsonAdapter(OrderModel).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("OrderModel")
        append(')')
    }
}
