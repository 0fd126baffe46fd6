/*
 * Converts CommentListModel to and from a JSON object whose "jx_list" and "zx_list" arrays hold
 * recommendComment and latestComment, each read with the shared CommentModel list adapter.
 * fromJson clears one bit of mask0 for each key it sees. When both keys arrive it calls the
 * constructor directly. Otherwise it looks up Kotlin's synthetic defaults constructor, caches it
 * in constructorRef and passes the mask, so a missing list takes its declared default.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentListModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentListModel>() {

    /**
     * The order here fixes the indexes selectName returns: 0 for "jx_list" and 1 for "zx_list".
     * Any other key yields -1 and is skipped together with its value.
     */
    private val options = JsonReader.Options.of("jx_list", "zx_list")

    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CommentModel::class.java),
            emptySet(), "recommendComment"
        )

    @Volatile
    private var constructorRef: Constructor<CommentListModel>? = null

    override fun fromJson(reader: JsonReader): CommentListModel {
        // Bits still set in mask0 mark properties that fall back to their defaults
        var mask0 = -1
        reader.beginObject()
        var recommendComment: List<CommentModel>? = null
        var latestComment: List<CommentModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    recommendComment = nullableListOfCommentModelAdapter.fromJson(reader)
                    // A JSON null is accepted here and still clears the bit, so an explicit null
                    // overrides the declared default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    latestComment = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, so both keys were read. An empty object {}
        // leaves mask0 at -1 and takes the reflective branch.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            CommentListModel(
                recommendComment = recommendComment,
                latestComment = latestComment
            )
        } else {
            val localConstructor: Constructor<CommentListModel> =
                this.constructorRef ?: CommentListModel::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot, and bits still set in
            // mask0 tell the constructor which arguments to replace with defaults.
            localConstructor.newInstance(recommendComment, latestComment, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jx_list")
        nullableListOfCommentModelAdapter.toJson(writer, value_.recommendComment)
        writer.name("zx_list")
        nullableListOfCommentModelAdapter.toJson(writer, value_.latestComment)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(CommentListModel)").toString()
}
