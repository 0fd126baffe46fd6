/*
 * Converts between JSON objects and ReaderWelfareCenterModel, whose three properties are all
 * ReaderWelfareModel values handled by one shared nested adapter. fromJson matches each key
 * against options by index, stores its value and clears that key's bit in mask. The mask then
 * picks either the plain constructor or the reflective defaults constructor. The options order,
 * the bit for each key, the mask constants and the reflective parameter list must change together.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReaderWelfareCenterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReaderWelfareCenterModel>() {
    /**
     * selectName returns the position in this list, so entries 0, 1 and 2 pair with the bits 1, 2
     * and 4 that fromJson clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "welfare_center",
        "similar_book_pupop",
        "ads_tips_popup"
    )

    private val readerWelfareModelAdapter: JsonAdapter<ReaderWelfareModel> = moshi.adapter(
        ReaderWelfareModel::class.java,
        emptySet(), "welfareCenter"
    )

    @Volatile
    private var constructorRef: Constructor<ReaderWelfareCenterModel>? = null

    override fun fromJson(reader: JsonReader): ReaderWelfareCenterModel {
        reader.beginObject()
        var welfareCenter: ReaderWelfareModel? = null
        var similarBookPupop: ReaderWelfareModel? = null
        var adsTipsPopup: ReaderWelfareModel? = null
        // Every bit starts set, meaning all parameters are missing; the defaults constructor
        // substitutes a default for each bit still set.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws rather than leaving the field unset; a repeated key
                    // overwrites the earlier value.
                    welfareCenter = readerWelfareModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("welfareCenter", "welfare_center", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    similarBookPupop = readerWelfareModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "similarBookPupop",
                            "similar_book_pupop",
                            reader
                        )
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    adsTipsPopup = readerWelfareModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adsTipsPopup", "ads_tips_popup", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 has exactly the low three bits clear, so this holds only when all three keys
        // appeared.
        return if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ReaderWelfareCenterModel(
                welfareCenter!!,
                similarBookPupop!!,
                adsTipsPopup!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily cached)
            val localConstructor: Constructor<ReaderWelfareCenterModel> =
                this.constructorRef ?: ReaderWelfareCenterModel::class.java.getDeclaredConstructor(
                    ReaderWelfareModel::class.java,
                    ReaderWelfareModel::class.java,
                    ReaderWelfareModel::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Absent properties go in as null and are replaced by defaults; the trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                welfareCenter,
                similarBookPupop,
                adsTipsPopup,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReaderWelfareCenterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("welfare_center")
        readerWelfareModelAdapter.toJson(writer, value.welfareCenter)
        writer.name("similar_book_pupop")
        readerWelfareModelAdapter.toJson(writer, value.similarBookPupop)
        writer.name("ads_tips_popup")
        readerWelfareModelAdapter.toJson(writer, value.adsTipsPopup)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReaderWelfareCenterModel)"
    }
}
