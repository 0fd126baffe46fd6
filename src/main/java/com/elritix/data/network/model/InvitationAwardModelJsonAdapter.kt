/*
 * Converts InvitationAwardModel to and from a JSON object whose single key, cash, holds the
 * property money. fromJson clears mask bit 0 when it reads cash and builds the model directly if
 * it did. Otherwise it calls the cached default-argument constructor, so money becomes 0. toJson
 * always writes cash.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class InvitationAwardModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvitationAwardModel>() {
    /**
     * The JSON key is cash, not the property name money.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cash")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "money"
    )

    @Volatile
    private var constructorRef: Constructor<InvitationAwardModel>? = null

    override fun fromJson(reader: JsonReader): InvitationAwardModel {
        // This 0 is never used: reading cash replaces it, and without cash the mask bit selects
        // the declared default.
        var money: Int? = 0
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        // Keys other than cash are skipped; a JSON null for cash throws rather than giving 0.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    money = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("money", "cash", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is ~1, so this branch runs only when cash was read; {} leaves the mask at -1 and
        // takes the reflective path.
        if (mask0 == -2) {
            return InvitationAwardModel(money as Int)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<InvitationAwardModel> = this.constructorRef
                ?: InvitationAwardModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                money,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InvitationAwardModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cash")
        intAdapter.toJson(writer, value.money)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InvitationAwardModel)"
}
