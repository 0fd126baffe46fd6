/*
 * Converts between JSON objects and ProofreadInfoModel instances using Moshi's streaming reader
 * and writer. fromJson reads each known key through one of three shared value adapters and clears
 * a bit in a mask for every key it finds. If all nine keys arrived, it calls the primary
 * constructor directly. Otherwise it calls the Kotlin default-argument constructor through
 * reflection, so absent properties take their declared defaults. toJson writes all nine properties
 * in the same order as the option table, and the reflective constructor is looked up once and then
 * reused from constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProofreadInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProofreadInfoModel>() {
    /**
     * The position of each name here is the number selectName returns, so this order must match
     * the when branches in fromJson: "create_time" is 0 and "vote_num" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "create_time", "id", "is_vote", "proofread_content", "status", "user_avatar", "user_id",
        "user_nick", "vote_num"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "createTime")

    /**
     * This single adapter serves all five Int properties (id, isVote, status, userId, voteNum),
     * not only id; stringAdapter likewise serves all three String properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "proofreadContent")

    /**
     * Volatile so a constructor cached by one thread is visible to the others; if two threads both
     * find it null, each looks it up and stores a reference to the same declared constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ProofreadInfoModel>? = null

    /**
     * The capacity of 40 is the exact result length: 21 characters of prefix, 18 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProofreadInfoModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ProofreadInfoModel {
        // These starting values are only placeholders: on the reflective path, any property whose
        // bit is still set is replaced by the constructor's default rather than taking this value.
        var createTime: Long = 0L
        var id: Int = 0
        var isVote: Int = 0
        var proofreadContent: String? = null
        var status: Int = 0
        var userAvatar: String? = null
        var userId: Int = 0
        var userNick: String? = null
        var voteNum: Int = 0
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index for a known key, or -1 for any other name
            // without consuming it.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for this non-nullable property throws instead of being stored,
                    // and the bit is cleared only after a successful read; a repeated key
                    // overwrites the earlier value, and clearing the bit again changes nothing.
                    createTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createTime", "create_time", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    isVote = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isVote", "is_vote", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    proofreadContent = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("proofreadContent", "proofread_content", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    userAvatar = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userAvatar", "user_avatar", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    userId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    userNick = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userNick", "user_nick", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    voteNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("voteNum", "vote_num", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // The unmatched name must be consumed before its value can be skipped; a
                    // nested object or array is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, which means every key was present; that
        // guarantees the three strings are non-null, so the casts below hold. With only
        // create_time and id present, the mask is -1 and ~0x3 = -4, which takes the reflective
        // path.
        if (mask0 == -512) {
            return ProofreadInfoModel(
                createTime = createTime,
                id = id,
                isVote = isVote,
                proofreadContent = proofreadContent as String,
                status = status,
                userAvatar = userAvatar as String,
                userId = userId,
                userNick = userNick as String,
                voteNum = voteNum
            )
        } else {
            // Missing properties fall back to the model's defaults via the synthetic constructor
            val localConstructor: Constructor<ProofreadInfoModel> = this.constructorRef
                ?: ProofreadInfoModel::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The lookup above lists the nine property types in declaration order, then an Int for
            // the mask and the marker type. In this call, set bits in mask0 tell the constructor
            // which arguments to replace with defaults, and the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                createTime,
                id,
                isVote,
                proofreadContent,
                status,
                userAvatar,
                userId,
                userNick,
                voteNum,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ProofreadInfoModel?) {
        // A null model is rejected instead of being written as JSON null; callers that need nulls
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written on every call, including any that only hold defaults, so output
        // always carries all nine keys.
        writer.beginObject()
        writer.name("create_time")
        longAdapter.toJson(writer, value.createTime)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("is_vote")
        intAdapter.toJson(writer, value.isVote)
        writer.name("proofread_content")
        stringAdapter.toJson(writer, value.proofreadContent)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.name("vote_num")
        intAdapter.toJson(writer, value.voteNum)
        writer.endObject()
    }
}
