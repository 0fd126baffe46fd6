/*
 * Reads and writes the response envelope, an object whose only recognized key is data. The nested
 * object is handed to the NdlDataModel adapter obtained from Moshi, which applies that model's own
 * defaults and required-field checks. Any other top-level key is skipped. The nested adapter is
 * looked up once at construction and reused.
 */
package group.deny.attribution.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NdlDataRespModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NdlDataRespModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")
    private val ndlDataModelAdapter: JsonAdapter<NdlDataModel> =
        moshi.adapter<NdlDataModel>(NdlDataModel::class.java, emptySet(), "data")

    /**
     * Capacity 38 matches the string exactly: 21 for the prefix, 16 for NdlDataRespModel and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("NdlDataRespModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): NdlDataRespModel {
        var data_: NdlDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data_ =
                        ndlDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "data_",
                            "data",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // data has no default, so {} or a body holding only other keys fails here with a
        // missing-property error.
        return NdlDataRespModel(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NdlDataRespModel?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("data")
        ndlDataModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
