/*
 * Converts ChapterDetailModel to and from JSON under its snake_case keys, with hash stored as
 * utime. fromJson accepts keys in any order and records in a bit mask which ones appeared. It then
 * calls the plain constructor when all eight were read, or a cached reflective defaults
 * constructor otherwise. Neighbouring chapters go through an adapter for this same type, so they
 * nest recursively.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailModel>() {
    /**
     * The key order fixes the indices selectName returns, which the branches in fromJson match by
     * position, so a key list and its branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "vip",
        "prev_chapter", "next_chapter", "content", "utime", "chapter_code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel?> =
        moshi.adapter(ChapterDetailModel::class.java, emptySet(), "prevChapter")

    @Volatile
    private var constructorRef: Constructor<ChapterDetailModel>? = null

    override fun fromJson(reader: JsonReader): ChapterDetailModel {
        // The 0 here, shared by vip, hash and chapterCode, is a placeholder that is passed only
        // while the matching mask bit is still set, and the constructor then uses the declared
        // default instead.
        var id: Int? = 0
        // All bits start set, and each key read clears its own bit (id 1, name 2, vip 4 …
        // chapterCode 128), so a bit that stays set marks a property to default.
        var mask0 = -1
        var name: String? = null
        var vip: Int? = id
        var prevChapter: ChapterDetailModel? = null
        var nextChapter: ChapterDetailModel? = null
        var content: String? = null
        var hash: Int? = vip
        var chapterCode: Int? = hash
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key gives -1, and both its name and its value are skipped so the
                    // reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property throws here rather than falling back to
                    // the default; only an absent key gets the default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    vip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip",
                        reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    prevChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    nextChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    hash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "utime",
                        reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    chapterCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chapterCode", "chapter_code", reader)
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // -1 with its low eight bits cleared is -256. A body with only id and name leaves -4, so
        // vip through chapterCode are defaulted via the reflective branch.
        if (mask0 == -256) {
            return ChapterDetailModel(
                id = id!!,
                name = name as String,
                vip = vip!!,
                prevChapter = prevChapter,
                nextChapter = nextChapter,
                content = content as String,
                hash = hash!!,
                chapterCode = chapterCode!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor =
                        ChapterDetailModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, Int::class.javaPrimitiveType,
                            ChapterDetailModel::class.java, ChapterDetailModel::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // While their bits are set, the constructor ignores the values passed, so an absent
            // name or content, still null here, becomes an empty string.
            return localConstructor.newInstance(id, name, vip, prevChapter, nextChapter, content,
                hash, chapterCode, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterDetailModel?) {
        // Null is refused outright; to write a nullable value, wrap this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("vip")
        intAdapter.toJson(writer, value.vip)
        writer.name("prev_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value.prevChapter)
        writer.name("next_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value.nextChapter)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        // hash is written under utime, the key fromJson reads it from, so written output reads
        // back to the same values.
        writer.name("utime")
        intAdapter.toJson(writer, value.hash)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value.chapterCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChapterDetailModel").append(')')
    }
}
