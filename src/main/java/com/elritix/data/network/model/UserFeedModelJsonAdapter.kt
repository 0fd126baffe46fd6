/*
 * Converts UserFeedModel to and from a JSON object with twelve keys, using one Moshi adapter per
 * property type, shared by all properties of that type. fromJson accepts keys in any order,
 * rejects JSON null for every property and tracks the keys it has seen in a bit mask. When all
 * twelve appeared it calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * synthetic defaults constructor, found reflectively and cached, so absent keys take
 * UserFeedModel's declared defaults. toJson writes all twelve properties back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class UserFeedModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserFeedModel>() {
    /**
     * Each name's index is what selectName returns and must match the numbered branches in
     * fromJson; for example, 6 is feed_timeseconds and 11 is has_new_reply.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feed_id", "user_id", "user_nick", "user_avatar",
        "feed_content", "feed_pubtime", "feed_timeseconds", "feed_type", "feed_type_content",
        "feed_images", "reply_num", "has_new_reply")

    /**
     * Shared by the four Int properties: feed_id, user_id, feed_type and reply_num.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "feedId")

    /**
     * Shared by the five String properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "userNick")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "feedTimeSeconds")

    /**
     * Built for the parameterized type List<String>, so each element is read through the String
     * handling.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "feedImages")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "hasNewReply")

    /**
     * Holds the synthetic constructor after its first reflective lookup; it is only needed when at
     * least one key is missing.
     */
    @Volatile
    private var constructorRef: Constructor<UserFeedModel>? = null

    override fun fromJson(reader: JsonReader): UserFeedModel {
        // Primitive-typed locals start at 0 or false rather than null because they are passed
        // boxed to the reflective constructor, whose primitive parameters cannot take null. When
        // their bit is still set, the constructor ignores this placeholder and uses the declared
        // default. Reference-typed locals can stay null for the same reason.
        var feedId: Int? = 0
        var userId: Int? = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var feedContent: String? = null
        var feedPubtime: String? = null
        var feedTimeSeconds: Long? = 0
        var feedType: Int? = 0
        var feedTypeContent: String? = null
        var feedImages: List<String>? = null
        var replyNum: Int? = 0
        var hasNewReply: Boolean? = false
        // Bit n is cleared when the key at options index n is read; bits still set at the end mark
        // parameters left to their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws the exception built by Util.unexpectedNull, which names
                    // both the property and the JSON key, instead of falling back to the default;
                    // every branch below does the same.
                    feedId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedId",
                        "feed_id", reader)

                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)

                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    userNick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userNick",
                        "user_nick", reader)

                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    userAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAvatar",
                        "user_avatar", reader)

                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    feedContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedContent",
                        "feed_content", reader)

                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    feedPubtime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedPubtime",
                        "feed_pubtime", reader)

                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    feedTimeSeconds = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("feedTimeSeconds", "feed_timeseconds",
                            reader)

                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    feedType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedType",
                        "feed_type", reader)

                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    feedTypeContent = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("feedTypeContent", "feed_type_content",
                            reader)

                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    feedImages = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("feedImages", "feed_images", reader)

                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    replyNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replyNum",
                        "reply_num", reader)

                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    hasNewReply = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hasNewReply", "has_new_reply", reader)

                    mask0 = mask0 and (1 shl 11).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 is -1 with the low twelve bits cleared, so this holds only when every key was
        // read. In that case each !! and cast below cannot fail, since each branch either assigned
        // a non-null value or threw. Example: a body with just feed_id and feed_content gives
        // mask0 = -1 and ~1 and ~16 = 0xffffffee, which goes to the reflective branch, where the
        // other ten parameters take their defaults.
        if (mask0 == 0xfffff000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserFeedModel(
                feedId = feedId!!,
                userId = userId!!,
                userNick = userNick as String,
                userAvatar = userAvatar as String,
                feedContent = feedContent as String,
                feedPubtime = feedPubtime as String,
                feedTimeSeconds = feedTimeSeconds!!,
                feedType = feedType!!,
                feedTypeContent = feedTypeContent as String,
                feedImages = feedImages as List<String>,
                replyNum = replyNum!!,
                hasNewReply = hasNewReply!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserFeedModel> = this.constructorRef ?:
            UserFeedModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // The mask and a null DefaultConstructorMarker follow the twelve values; String and
            // List slots left null are replaced by the constructor because their bits are still
            // set.
            return localConstructor.newInstance(feedId, userId, userNick, userAvatar, feedContent,
                feedPubtime, feedTimeSeconds, feedType, feedTypeContent, feedImages, replyNum,
                hasNewReply, mask0, null)
        }
    }

    /**
     * Writes every property in a fixed order regardless of which keys the input held; none of the
     * properties can be null.
     */
    override fun toJson(writer: JsonWriter, value_: UserFeedModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed_id")
        intAdapter.toJson(writer, value_.feedId)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value_.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value_.userAvatar)
        writer.name("feed_content")
        stringAdapter.toJson(writer, value_.feedContent)
        writer.name("feed_pubtime")
        stringAdapter.toJson(writer, value_.feedPubtime)
        writer.name("feed_timeseconds")
        longAdapter.toJson(writer, value_.feedTimeSeconds)
        writer.name("feed_type")
        intAdapter.toJson(writer, value_.feedType)
        writer.name("feed_type_content")
        stringAdapter.toJson(writer, value_.feedTypeContent)
        writer.name("feed_images")
        listOfStringAdapter.toJson(writer, value_.feedImages)
        writer.name("reply_num")
        intAdapter.toJson(writer, value_.replyNum)
        writer.name("has_new_reply")
        booleanAdapter.toJson(writer, value_.hasNewReply)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 characters of prefix, 13 of the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UserFeedModel").append(')')
    }
}
