/*
 * Converts FuelPackageCardModel to and from a JSON object whose only key is cards. The array goes
 * through a List adapter that Moshi resolves from the element type, so each element is decoded by
 * the card-detail adapter. When cards is absent, fromJson falls back to the cached
 * default-argument constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FuelPackageCardModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelPackageCardModel>() {
    private val options: Options = Options.of("cards")

    private val listOfFuelPackageCardDetailModelAdapter: JsonAdapter<List<FuelPackageCardDetailModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, FuelPackageCardDetailModel::class.java), emptySet(), "cards")

    /**
     * Volatile; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FuelPackageCardModel>? = null

    override fun fromJson(reader: JsonReader): FuelPackageCardModel {
        var cards: List<FuelPackageCardDetailModel>? = null
        // Only bit 0 matters: -2 after cards is read, -1 if it never appears.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> { 
                    // A JSON null for cards throws JsonDataException rather than giving an empty
                    // list.
                    cards = listOfFuelPackageCardDetailModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards", "cards", reader)
                    mask = mask and 0xfffffffeu.toInt()
                }
            }
        }
        reader.endObject()
        // Every property read: primary constructor; otherwise the synthetic one fills in defaults
        return if (mask == 0xfffffffe.toInt()) {
            FuelPackageCardModel(cards!!)
        } else {
            // Mask -1 makes the constructor use the default empty list; null fills the marker
            // slot.
            val localConstructor: Constructor<FuelPackageCardModel> = this.constructorRef ?: FuelPackageCardModel::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
cards, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FuelPackageCardModel?) {
        // Wrap with nullSafe() to write JSON null instead of throwing.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("cards")
        listOfFuelPackageCardDetailModelAdapter.toJson(writer, value.cards)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FuelPackageCardModel").append(')')
    }
}
