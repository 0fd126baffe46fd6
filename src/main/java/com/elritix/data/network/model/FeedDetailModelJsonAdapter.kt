/*
 * Converts FeedDetailModel to and from a JSON object with "reply" and "user_feed", passing each
 * value to the Moshi adapter for its nested type. Both properties are nullable, so an explicit
 * JSON null is stored as null rather than failing. fromJson tracks the keys it saw in a bitmask,
 * which decides between the direct constructor and a cached reflective one that fills in defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class FeedDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<FeedDetailModel>() {
    private val options = JsonReader.Options.of("reply", "user_feed")
    private val nullableFeedDetailReplyModelAdapter = moshi.adapter<FeedDetailReplyModel?>(FeedDetailReplyModel::class.java, emptySet(), "reply")
    private val nullableUserFeedModelAdapter = moshi.adapter<UserFeedModel?>(UserFeedModel::class.java, emptySet(), "userFeed")

    @Volatile
    private var constructorRef: Constructor<FeedDetailModel>? = null
    override fun toString(): String = "GeneratedJsonAdapter(FeedDetailModel)"
    override fun fromJson(reader: JsonReader): FeedDetailModel {
        var reply: FeedDetailReplyModel? = null
        var userFeed: UserFeedModel? = null
        // Bit 1 is cleared when "reply" is read and bit 2 when "user_feed" is read; a key given as
        // null still counts as seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reply = nullableFeedDetailReplyModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    userFeed = nullableUserFeedModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both keys appeared; for {"reply":{}} alone, mask0 is 0xfffffffe and the
        // reflective constructor gives userFeed its default of null.
        return if (mask0 == 0xfffffffc.toInt()) {
            FeedDetailModel(
                reply = reply,
                userFeed = userFeed
            )
        } else {
            val localConstructor: Constructor<FeedDetailModel> = this.constructorRef ?:
                FeedDetailModel::class.java.getDeclaredConstructor(FeedDetailReplyModel::class.java,
                    UserFeedModel::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                reply,
                userFeed,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeedDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written on every call, and the nested adapters decide how a null value is
        // written.
        writer.beginObject()
        writer.name("reply")
        nullableFeedDetailReplyModelAdapter.toJson(writer, value_.reply)
        writer.name("user_feed")
        nullableUserFeedModelAdapter.toJson(writer, value_.userFeed)
        writer.endObject()
    }
}
