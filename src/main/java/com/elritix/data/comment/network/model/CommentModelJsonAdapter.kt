/*
 * Reads and writes CommentModel as a flat JSON object of 24 keys. It uses one shared adapter per
 * value type, plus nullable adapters for the chapter, the reply list and the book. fromJson starts
 * every slot at a placeholder and clears one bit of mask0 for each key it reads. If all 24 keys
 * arrived, it calls the constructor directly. Otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, cached in constructorRef, so absent keys take the class
 * defaults. toJson writes all 24 keys in declaration order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentModel>() {

    /**
     * Index i in this list is the value selectName returns for that key, the bit cleared in mask0
     * and the position of the matching constructor parameter, so all three must stay in step. For
     * example, "comment_timeseconds" is index 9, bit 0x200 and the tenth parameter.
     */
    private val options =
        JsonReader.Options.of("comment_id", "comment_type", "comment_target", "comment_top",
            "comment_good", "parent_id", "user_id", "comment_title", "comment_content",
            "comment_timeseconds", "comment_time", "comment_sender", "vote_num", "is_vote",
            "user_nick", "user_avatar", "is_vip", "is_author", "discount_vip", "chapter", "reply",
            "books", "user_vip_level", "user_vip_type")

    /**
     * This one Int adapter serves all thirteen Int properties, not only commentId.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "commentId")

    /**
     * Shared by the five String properties. fromJson rejects null results, so a JSON null title,
     * content, time, nick or avatar stops parsing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "commentTitle")

    /**
     * Reads is_vip, is_author and discount_vip as JSON booleans. is_vote goes through intAdapter
     * instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isVip")

    /**
     * The nullable adapters for chapter, reply and books let a JSON null through as a Kotlin null,
     * unlike the Int, String and Boolean fields.
     */
    private val nullableCommentChapterModelAdapter: JsonAdapter<CommentChapterModel?> =
        moshi.adapter(CommentChapterModel::class.java, emptySet(), "chapter")

    /**
     * The elements are CommentModel again, so each reply object is parsed by a CommentModel
     * adapter obtained from the same Moshi.
     */
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                CommentModel::class.java), emptySet(), "replay")

    private val nullableCommentBookModelAdapter: JsonAdapter<CommentBookModel?> =
        moshi.adapter(CommentBookModel::class.java, emptySet(), "commentBook")

    @Volatile
    private var constructorRef: Constructor<CommentModel>? = null

    /**
     * Throws if a non-null property meets a JSON null. Unknown keys are skipped, and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CommentModel {
        // Bits still set in mask0 mark properties that fall back to their defaults
        var mask0 = -1
        // These are placeholders. For any key that never appears, its bit stays set and the
        // synthetic constructor discards this value in favour of the declared default.
        var commentId: Int? = 0
        var commentType: Int? = 0
        var commentTarget: Int? = 0
        var commentTop: Int? = 0
        var commentGood: Int? = 0
        var parentId: Int? = 0
        var userId: Int? = 0
        // String slots start as null rather than a default. The direct constructor call below runs
        // only when every bit is cleared, and a bit is cleared only after a non-null value is
        // stored, so its !! cannot throw.
        var commentTitle: String? = null
        var commentContent: String? = null
        var commentTimeSeconds: Int? = 0
        var commentTime: String? = null
        var commentSender: Int? = 0
        var voteNum: Int? = 0
        var isVote: Int? = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var isVip: Boolean? = false
        var isAuthor: Boolean? = false
        var discountVip: Boolean? = false
        var chapter: CommentChapterModel? = null
        var reply: List<CommentModel>? = null
        var commentBook: CommentBookModel? = null
        // These two are non-null Ints, so they reach the constructor without !!.
        var userVipLevel: Int = 0
        var userVipType: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each branch clears bit i for option index i only after the adapter returns a
                    // non-null value. A null result throws the exception built by
                    // Util.unexpectedNull, which names the Kotlin property and the JSON key.
                    commentId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("commentId", "comment_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // The error names the property "type", not the local commentType. The same
                    // holds for target, top, good and sender.
                    commentType = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "comment_type", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    commentTarget = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("target", "comment_target", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    commentTop = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("top", "comment_top", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    commentGood = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("good", "comment_good", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    parentId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("parentId", "parent_id", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    userId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    commentTitle = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("commentTitle", "comment_title", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    commentContent = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("commentContent", "comment_content", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    commentTimeSeconds = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("commentTimeSeconds", "comment_timeseconds", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    commentTime = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("commentTime", "comment_time", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    commentSender = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sender", "comment_sender", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    voteNum = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("voteNum", "vote_num", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    isVote = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isVote", "is_vote", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    userNick = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userNick", "user_nick", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    userAvatar = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userAvatar", "user_avatar", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    isVip = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isVip", "is_vip", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    isAuthor = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isAuthor", "is_author", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    discountVip = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("discountVip", "discount_vip", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    chapter = nullableCommentChapterModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    // An explicit "reply": null clears bit 20 and yields null, whereas a missing
                    // key yields the default emptyList().
                    reply = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    commentBook = nullableCommentBookModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    // The last two keys use bits 22 and 23, so after all 24 keys mask0 keeps only
                    // its top eight bits set.
                    userVipLevel = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userVipLevel", "user_vip_level", reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    userVipType = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userVipType", "user_vip_type", reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so an enclosing list read of replies resumes after this
        // object.
        reader.endObject()
        // 0xff000000 is -1 with bits 0 to 23 cleared, meaning every key was present.
        // {"comment_id":5} leaves mask0 at 0xfffffffe and takes the reflective branch.
        return if (mask0 == 0xff000000.toInt()) {
            // Every value came from JSON, so no defaults are needed and reflection is avoided.
            CommentModel(
                commentId = commentId!!,
                type = commentType!!,
                target = commentTarget!!,
                top = commentTop!!,
                good = commentGood!!,
                parentId = parentId!!,
                userId = userId!!,
                commentTitle = commentTitle!!,
                commentContent = commentContent!!,
                commentTimeSeconds = commentTimeSeconds!!,
                commentTime = commentTime!!,
                sender = commentSender!!,
                voteNum = voteNum!!,
                isVote = isVote!!,
                userNick = userNick!!,
                userAvatar = userAvatar!!,
                isVip = isVip!!,
                isAuthor = isAuthor!!,
                discountVip = discountVip!!,
                chapter = chapter,
                replay = reply,
                commentBook = commentBook,
                userVipLevel = userVipLevel,
                userVipType = userVipType
            )
        } else {
            // The parameter list is the 24 property types in declaration order, then an int for
            // the defaults mask, then DefaultConstructorMarker. It must match the synthetic
            // constructor Kotlin emits exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CommentModel> = constructorRef ?:
            CommentModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, CommentChapterModel::class.java,
                List::class.java, CommentBookModel::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Reflection unboxes the values into the primitive slots, and the trailing null fills
            // the marker. With {"comment_id":5}, commentId becomes 5, while commentTitle's null
            // placeholder is replaced by its default because bit 7 is still set.
            localConstructor.newInstance(
                commentId,
                commentType,
                commentTarget,
                commentTop,
                commentGood,
                parentId,
                userId,
                commentTitle,
                commentContent,
                commentTimeSeconds,
                commentTime,
                commentSender,
                voteNum,
                isVote,
                userNick,
                userAvatar,
                isVip,
                isAuthor,
                discountVip,
                chapter,
                reply,
                commentBook,
                userVipLevel,
                userVipType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 24 keys are written every time. chapter, reply and books may be null, and the writer
        // either drops or emits those according to its serializeNulls setting.
        writer.beginObject()
        writer.name("comment_id")
        intAdapter.toJson(writer, value_.commentId)
        writer.name("comment_type")
        intAdapter.toJson(writer, value_.type)
        writer.name("comment_target")
        intAdapter.toJson(writer, value_.target)
        writer.name("comment_top")
        intAdapter.toJson(writer, value_.top)
        writer.name("comment_good")
        intAdapter.toJson(writer, value_.good)
        writer.name("parent_id")
        intAdapter.toJson(writer, value_.parentId)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("comment_title")
        stringAdapter.toJson(writer, value_.commentTitle)
        writer.name("comment_content")
        stringAdapter.toJson(writer, value_.commentContent)
        writer.name("comment_timeseconds")
        intAdapter.toJson(writer, value_.commentTimeSeconds)
        writer.name("comment_time")
        stringAdapter.toJson(writer, value_.commentTime)
        writer.name("comment_sender")
        intAdapter.toJson(writer, value_.sender)
        writer.name("vote_num")
        intAdapter.toJson(writer, value_.voteNum)
        writer.name("is_vote")
        intAdapter.toJson(writer, value_.isVote)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value_.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value_.userAvatar)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value_.isVip)
        writer.name("is_author")
        booleanAdapter.toJson(writer, value_.isAuthor)
        writer.name("discount_vip")
        booleanAdapter.toJson(writer, value_.discountVip)
        writer.name("chapter")
        nullableCommentChapterModelAdapter.toJson(writer, value_.chapter)
        writer.name("reply")
        // Each reply is written by the CommentModel adapter again, so nested replies produce
        // equally nested JSON.
        nullableListOfCommentModelAdapter.toJson(writer, value_.replay)
        writer.name("books")
        nullableCommentBookModelAdapter.toJson(writer, value_.commentBook)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value_.userVipLevel)
        writer.name("user_vip_type")
        intAdapter.toJson(writer, value_.userVipType)
        writer.endObject()
    }

    /**
     * Capacity 34 equals the length of the fixed label.
     */
    override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(CommentModel)").toString()
}
