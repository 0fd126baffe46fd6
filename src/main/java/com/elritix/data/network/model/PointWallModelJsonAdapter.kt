/*
 * Converts PointWallModel to and from a JSON object with the keys desc, img_url, points_ads_id,
 * points_type and title. fromJson accepts the keys in any order and clears one mask bit for each
 * key it finds. If all five keys were found, it calls the plain constructor. Otherwise it uses a
 * cached reflected constructor that also takes the mask. toJson always writes all five keys in one
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PointWallModelJsonAdapter(moshi: Moshi) : JsonAdapter<PointWallModel>() {

    /**
     * The index of each name here is the case matched in fromJson, so reordering these names
     * changes which branch each key reaches.
     */
    private val options = JsonReader.Options.of("desc", "img_url", "points_ads_id", "points_type", "title")

    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "desc")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, setOf(), "pointsType")

    /**
     * The reflected constructor is cached after its first lookup. If two threads race on the first
     * use, each may look it up, but both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PointWallModel>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PointWallModel {
        var pointsType = 0
        var desc: String? = null
        var imgUrl: String? = null
        var pointsAdsId: String? = null
        var title: String? = null
        // The mask starts with every bit set, and each key found clears its own bit, from 0x1 for
        // desc up to 0x10 for title.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and the value are consumed so the reader
                    // stays in step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws rather than being stored, and a repeated key simply
                    // overwrites the earlier value.
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    imgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgUrl", "img_url", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    pointsAdsId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointsAdsId", "points_ads_id", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    pointsType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointsType", "points_type", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with its low five bits cleared, so it matches only when every key
        // appeared. For example, a body with only desc and title leaves 0xfffffffee, which takes
        // the else path.
        return if (mask == 0xffffffe0.toInt()) {
            // All parameters present, invoke the constructor...
            PointWallModel(
                desc!!,
                imgUrl!!,
                pointsAdsId!!,
                pointsType,
                title!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            // There are non-null parameters left to set, so we must obtain the constructor
            // and call it with masking.
            val localConstructor = constructorRef ?: PointWallModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask tells the constructor which parameters were absent, and the trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                desc, imgUrl, pointsAdsId,
                pointsType, title, mask, null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PointWallModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("img_url")
        stringAdapter.toJson(writer, value_.imgUrl)
        writer.name("points_ads_id")
        stringAdapter.toJson(writer, value_.pointsAdsId)
        writer.name("points_type")
        intAdapter.toJson(writer, value_.pointsType)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PointWallModel").append(')')
    }
}
