/*
 * Reads and writes CommentDataModel as JSON for Moshi. Because comment_id has no default, it must
 * be present and non-null.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "commentId")

    override fun fromJson(reader: JsonReader): CommentDataModel {
        // With no default to fall back on, no mask is needed; a null value here after the loop
        // means the key never appeared.
        var commentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> commentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId",
                    "comment_id", reader)
            }
        }
        reader.endObject()
        // A missing comment_id throws missingProperty, while an explicit null has already thrown
        // unexpectedNull above. Unknown keys are skipped without error.
        return CommentDataModel(
            commentId ?: throw Util.missingProperty("commentId", "comment_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        stringAdapter.toJson(writer, value_.commentId)
        writer.endObject()
    }

    /**
     * The capacity of 38 equals the length of the text this produces.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CommentDataModel").append(')')
    }
}
