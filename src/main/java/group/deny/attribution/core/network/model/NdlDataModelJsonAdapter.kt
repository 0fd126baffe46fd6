/*
 * Converts NdlDataModel to and from a JSON object keyed ndpid, relation_status and deep_link.
 * Reading makes one pass over the keys. It matches each key against the precomputed options,
 * stores matches in nullable locals, skips unknown keys and builds the model once the object
 * closes. Writing emits all three keys in a fixed order. Values go through string and int adapters
 * fetched from Moshi at construction, and no per-call state is kept.
 */
package group.deny.attribution.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NdlDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NdlDataModel>() {
    /**
     * The branch indexes in fromJson follow this order, 0 for ndpid through 2 for deep_link, so
     * reordering these names would route values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ndpid", "relation_status", "deep_link")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java, emptySet(), "ndpid",
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!, emptySet(), "relation_status",
        )

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("NdlDataModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): NdlDataModel {
        var ndpid: String? = null
        var relation_status: Int? = null
        var deep_link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options; both the name and the value
                    // must be skipped to leave the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins; an
                    // explicit JSON null is rejected here even though the field has a default.
                    ndpid =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "ndpid",
                                "ndpid",
                                reader,
                            )
                }

                1 -> {
                    relation_status =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "relation_status",
                                "relation_status",
                                reader,
                            )
                }

                2 -> {
                    deep_link =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deep_link",
                                "deep_link",
                                reader,
                            )
                }
            }
        }
        reader.endObject()
        // Only absent keys fall back to defaults: {"relation_status":1,"x":true} yields
        // NdlDataModel("", 1, ""), while omitting relation_status throws a missing-property error.
        return NdlDataModel(
            ndpid = ndpid ?: "",
            relationStatus =
                relation_status
                    ?: throw Util.missingProperty(
                        "relation_status",
                        "relation_status",
                        reader,
                    ),
            deepLink = deep_link ?: "",
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NdlDataModel?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("ndpid")
        stringAdapter.toJson(writer, value.ndpid)
        writer.name("relation_status")
        intAdapter.toJson(writer, value.relationStatus)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.endObject()
    }
}
