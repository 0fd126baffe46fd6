/*
 * Reads and writes CommentDataModel as a JSON object with one key, comment_id, through Moshi.
 * fromJson clears bit 0x1 when the key is read. If the bit stays set, the Kotlin default-argument
 * constructor is found by reflection, cached in constructorRef and called with the mask, so
 * commentId takes its declared default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("comment_id")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "commentId",
    )

    @Volatile
    private var constructorRef: Constructor<CommentDataModel>? = null

    /**
     * The capacity 38 is 21 prefix characters plus 16 for the class name plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CommentDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CommentDataModel {
        reader.beginObject()
        // A bit still set means that property was absent and takes its default value
        var _set = -1

        var commentId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    commentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "commentId", "comment_id", reader
                    )
                    _set = _set and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Only bit 0x1 is tracked, so this compares _set against -2. Example: {} leaves _set at
        // -1, takes the else branch and yields the default commentId, whereas a comment_id of JSON
        // null throws unexpectedNull before this point.
        return if (_set == 0x1.inv()) {
            CommentDataModel(
                commentId!!
            )
        } else {
            // The types must match the default-argument constructor exactly: the String property,
            // then the int mask, then the marker class.
            val accessorArray = arrayOfNulls<Class<*>?>(3)
            accessorArray[0] = String::class.java
            accessorArray[1] = Int::class.javaPrimitiveType
            accessorArray[2] = Util.DEFAULT_CONSTRUCTOR_MARKER

            constructorRef = constructorRef ?: CommentDataModel::class.java.getDeclaredConstructor(
                *accessorArray
            ).also {
                constructorRef = it
            }
            constructorRef!!
                .newInstance(
                    commentId,
                    _set,
                    null
                )
        }
    }

    /**
     * A null model throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CommentDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("comment_id")
        stringAdapter.toJson(writer, value.commentId)
        writer.endObject()
    }
}
