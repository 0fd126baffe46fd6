/*
 * Converts LinkBannerModel to and from a three-key JSON object of strings for Moshi, using a
 * single String adapter. fromJson tracks which keys arrived in a mask. When all three arrived it
 * calls the primary constructor; otherwise it calls the cached reflective defaults constructor so
 * that missing keys get the model's empty-string defaults. toJson writes the three keys back in
 * the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<LinkBannerModel>() {

    /**
     * The order fixes both the selectName index and the mask bit for each key.
     */
    private val options = JsonReader.Options.of("url", "image", "float_image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Lazily caches the reflective defaults constructor; racing first calls just repeat the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LinkBannerModel>? = null

    override fun fromJson(reader: JsonReader): LinkBannerModel {
        var url: String? = null
        var image: String? = null
        var floatImage: String? = null
        // url clears bit 0, image clears bit 1 and float_image clears bit 2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending, so the name and its value are both
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws instead of defaulting to empty.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    floatImage =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floatImage", "float_image", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 were all cleared, so each !! has a value read from JSON.
        return if (mask0 == 0xfffffff8.toInt()) {
            LinkBannerModel(url!!, image!!, floatImage!!)
        } else {
            // For example, JSON with only url gives 0xfffffffe, so image and floatImage become ""
            // from the model defaults and the nulls passed for them are ignored.
            val localConstructor = constructorRef ?: LinkBannerModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, java.lang.Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also{ constructorRef = it }
            localConstructor.newInstance(url, image, floatImage, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LinkBannerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("float_image")
        stringAdapter.toJson(writer, value_.floatImage)
        writer.endObject()
    }

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(LinkBannerModel)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LinkBannerModel").append(')')
    }
}
