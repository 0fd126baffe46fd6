/*
 * Maps FeedDetailReplyModel to and from a JSON object with five keys, reading each value with a
 * Moshi adapter for its type; one string adapter serves all three text fields. fromJson skips
 * unknown keys, rejects explicit nulls and clears one mask bit per key seen. When all five keys
 * were seen it calls the constructor directly; otherwise a cached reflective defaults constructor
 * gives missing keys the model's defaults. toJson writes all five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class FeedDetailReplyModelJsonAdapter(moshi: Moshi) : JsonAdapter<FeedDetailReplyModel>() {
    /**
     * The position of each name is the number selectName returns, so it must stay in step with the
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("adm_name",
        "adm_content", "adm_ctime", "adm_timeseconds", "reply_feed_images")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "admName")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
        "replyTimeSeconds")
    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "replyImages")

    /**
     * Found on the first parse that lacks a key and reused after that; volatile so other threads
     * see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<FeedDetailReplyModel>? = null
    override fun toString(): String = "GeneratedJsonAdapter(FeedDetailReplyModel)"
    override fun fromJson(reader: JsonReader): FeedDetailReplyModel {
        var admName: String? = null
        var admContent: String? = null
        var admCtime: String? = null
        var replyTimeSeconds: Long? = 0L
        var replyImages: List<String>? = null
        // Bits 1, 2, 4, 8 and 16 stand for adm_name, adm_content, adm_ctime, adm_timeseconds and
        // reply_feed_images, and each is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null throws, so null never reaches the model even
                    // though defaults exist.
                    admName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("admName",
                        "adm_name", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    admContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("admContent",
                        "adm_content", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    admCtime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("admCtime",
                        "adm_ctime", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    replyTimeSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "replyTimeSeconds", "adm_timeseconds", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    replyImages = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "replyImages", "reply_feed_images", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared; if only "adm_name" and "adm_content"
        // arrive, mask0 is 0xfffffffc, and admCtime, replyTimeSeconds and replyImages get "", 0L
        // and an empty list.
        return if (mask0 == 0xffffffe0.toInt()) {
            FeedDetailReplyModel(
                admName = admName!!,
                admContent = admContent!!,
                admCtime = admCtime!!,
                replyTimeSeconds = replyTimeSeconds!!,
                replyImages = replyImages!!
            )
        } else {
            // The parameter types mirror the five properties, followed by the int mask and the
            // marker type of Kotlin's synthetic defaults constructor.
            val localConstructor: Constructor<FeedDetailReplyModel> = this.constructorRef ?:
                FeedDetailReplyModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            localConstructor.newInstance(
                admName,
                admContent,
                admCtime,
                replyTimeSeconds,
                replyImages,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeedDetailReplyModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adm_name")
        stringAdapter.toJson(writer, value_.admName)
        writer.name("adm_content")
        stringAdapter.toJson(writer, value_.admContent)
        writer.name("adm_ctime")
        stringAdapter.toJson(writer, value_.admCtime)
        writer.name("adm_timeseconds")
        longAdapter.toJson(writer, value_.replyTimeSeconds)
        writer.name("reply_feed_images")
        listOfStringAdapter.toJson(writer, value_.replyImages)
        writer.endObject()
    }
}
