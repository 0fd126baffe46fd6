/*
 * Converts NdlDataReqModel to and from a flat JSON object of six keys. It uses a nullable string
 * adapter for ndpid, one string adapter shared by device_type, lang and build_type, and one int
 * adapter shared by the two screen sizes. fromJson reads keys in any order into nullable locals,
 * skipping unknown ones. It validates only after endObject, so every present key is consumed
 * before a missing one is reported. toJson writes the six keys in declaration order, and ndpid is
 * the only field that may be null or absent.
 */
package group.deny.attribution.core.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NdlDataReqModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NdlDataReqModel>() {
    /**
     * Positions here are the indexes matched in fromJson: 0 ndpid, 1 device_type, 2 screen_width,
     * 3 screen_height, 4 lang, 5 build_type.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ndpid",
            "device_type",
            "screen_width",
            "screen_height",
            "lang",
            "build_type",
        )
    /**
     * Kept separate from stringAdapter so that a JSON null for ndpid is stored as null instead of
     * being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java, emptySet(), "ndpid",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java, emptySet(), "device_type",
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!, emptySet(), "screen_width",
        )

    /**
     * Capacity 37 is the string's exact length: 21 prefix characters, 15 for NdlDataReqModel and 1
     * for the parenthesis.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("NdlDataReqModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): NdlDataReqModel {
        var ndpid: String? = null
        var device_type: String? = null
        var screen_width: Int? = null
        var screen_height: Int? = null
        var lang: String? = null
        var build_type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // No null check: both a JSON null and a missing key leave ndpid null.
                    ndpid = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    device_type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "device_type",
                                "device_type",
                                reader,
                            )
                }

                2 -> {
                    screen_width =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "screen_width",
                                "screen_width",
                                reader,
                            )
                }

                3 -> {
                    screen_height =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "screen_height",
                                "screen_height",
                                reader,
                            )
                }

                4 -> {
                    // An explicit null for lang, as for the other required strings, throws
                    // immediately rather than waiting for the missing-property check.
                    lang =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lang", "lang", reader)
                }

                5 -> {
                    build_type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "build_type",
                                "build_type",
                                reader,
                            )
                }
            }
        }
        reader.endObject()
        // Kotlin evaluates these arguments in written order, so when several keys are missing the
        // earliest one here is reported; with both device_type and lang absent the error names
        // device_type.
        return NdlDataReqModel(
            ndpid = ndpid,
            deviceType =
                device_type
                    ?: throw Util.missingProperty("device_type", "device_type", reader),
            screenWidth =
                screen_width
                    ?: throw Util.missingProperty("screen_width", "screen_width", reader),
            screenHeight =
                screen_height
                    ?: throw Util.missingProperty("screen_height", "screen_height", reader),
            lang = lang ?: throw Util.missingProperty("lang", "lang", reader),
            buildType =
                build_type
                    ?: throw Util.missingProperty(
                        "build_type",
                        "build_type",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NdlDataReqModel?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("ndpid")
        // With a null ndpid the adapter writes a JSON null, and Moshi's writer drops that name and
        // value unless serializeNulls is enabled.
        nullableStringAdapter.toJson(writer, value.ndpid)
        writer.name("device_type")
        stringAdapter.toJson(writer, value.deviceType)
        writer.name("screen_width")
        intAdapter.toJson(writer, value.screenWidth)
        writer.name("screen_height")
        intAdapter.toJson(writer, value.screenHeight)
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.name("build_type")
        stringAdapter.toJson(writer, value.buildType)
        writer.endObject()
    }
}
