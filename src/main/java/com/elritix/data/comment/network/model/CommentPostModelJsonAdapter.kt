/*
 * Reads and writes the JSON form of CommentPostModel, mapping each snake_case key to a constructor
 * argument. Parsing walks the object once and keeps each value in a local. For each of the three
 * nullable keys it sees, it clears a bit in a mask; target and content must be present and
 * non-null. The mask then picks either the plain constructor or a cached reflective call to the
 * defaults constructor, which takes the mask so that keys not seen fall back to their declared
 * defaults. Writing emits all five keys in a fixed order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantVisibilityModifier")
public class CommentPostModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommentPostModel>() {
    /**
     * The key order here fixes the indices that selectName returns, and the branches in fromJson
     * depend on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment_target", "comment_content", "comment_type", "chapter_id", "what_paragraph")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "target")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    /**
     * Cached after the first lookup; concurrent callers may each look it up, and whichever write
     * lands last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<CommentPostModel>? = null

    override fun fromJson(reader: JsonReader): CommentPostModel {
        var target: Int? = null
        var content: String? = null
        var type: Int? = null
        var chapterId: Int? = null
        var paragraph: Int? = null

        // All 32 bits start set; bits 2, 3 and 4 stand for type, chapterId and paragraph, and a
        // cleared bit means the key was read, even as JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a non-nullable field fails here, while an absent key fails only
                // when the object is built.
                0 ->
                    target =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "target", "comment_target", reader
                            )
                1 ->
                    content =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "content", "comment_content", reader
                            )
                2 -> {
                    type = nullableIntAdapter.fromJson(reader)

                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    chapterId = nullableIntAdapter.fromJson(reader)

                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    paragraph = nullableIntAdapter.fromJson(reader)

                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 has exactly bits 2 to 4 cleared, so this path runs only when all three
        // nullable keys appeared. If chapter_id is absent, the mask ends as 0xffffffeb, bit 3
        // stays set and the reflective path applies the default for chapterId.
        return if (mask == 0xffffffe3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CommentPostModel(
                target = target ?: throw Util.missingProperty("target", "comment_target", reader),
                content = content ?: throw Util.missingProperty("content", "comment_content", reader),
                type = type,
                chapterId = chapterId,
                paragraph = paragraph
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CommentPostModel> =
                this.constructorRef ?: CommentPostModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Target and content are still checked for absence here; the mask and a null marker
            // follow the five values, matching the parameter list looked up above.
            localConstructor.newInstance(
                target ?: throw Util.missingProperty("target", "comment_target", reader),
                content ?: throw Util.missingProperty("content", "comment_content", reader),
                type,
                chapterId,
                paragraph,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every key in the same order as the options list; for a null type, chapterId or
     * paragraph, whether a null or nothing is written follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CommentPostModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("comment_target")
        intAdapter.toJson(writer, value.target)
        writer.name("comment_content")
        stringAdapter.toJson(writer, value.content)
        writer.name("comment_type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("chapter_id")
        nullableIntAdapter.toJson(writer, value.chapterId)
        writer.name("what_paragraph")
        nullableIntAdapter.toJson(writer, value.paragraph)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the built string.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CommentPostModel").append(')')
    }
}
