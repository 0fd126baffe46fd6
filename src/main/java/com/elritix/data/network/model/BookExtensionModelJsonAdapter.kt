/*
 * Converts BookExtensionModel to and from a JSON object with twelve keys, using one options table
 * to map key names to branch indexes and five per-type delegate adapters taken from the given
 * Moshi instance. fromJson reads keys in any order, skips unknown ones, and rejects JSON null for
 * every property except userId. It also records each key it sees in a bit mask. When all twelve
 * keys appear it calls the ordinary constructor; otherwise it calls a reflectively found defaults
 * constructor, cached in a volatile field, and passes the mask so missing properties take their
 * declared defaults. toJson writes all twelve keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookExtensionModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookExtensionModel>() {
    /**
     * Position in this list fixes the index selectName returns, so each when branch and each mask
     * bit depends on it: bookId is index 0 and bit 0, badgeColor is index 11 and bit 11.
     * Reordering or inserting a key means renumbering the branches and mask constants together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "bookId",
            "chapterId",
            "chapterPosition",
            "indexPosition",
            "chapterTitle",
            "readTime",
            "favorite",
            "autoSubscribe",
            "userId",
            "isGive",
            "badgeText",
            "badgeColor"
        )

    /**
     * Shared by bookId, chapterId, chapterPosition and indexPosition, even though it is requested
     * under the name bookId.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "chapterTitle")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "readTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "favorite")

    /**
     * Boxed Int type, so userId, unlike the other properties, can be read and written as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "userId")

    /**
     * Filled the first time fromJson meets a partial object; threads racing on that first call may
     * each look it up, and any of the results can be kept because they describe the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookExtensionModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookExtensionModel)"

    override fun fromJson(reader: JsonReader): BookExtensionModel {
        // Non-null starting values are placeholders only: mask0, not these values, tracks whether
        // a key was seen, and the defaults constructor replaces the value for every bit still set.
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var chapterPosition: Int? = 0
        var indexPosition: Int? = 0
        var chapterTitle: String? = null
        var readTime: Long? = 0L
        var favorite: Boolean? = false
        var autoSubscribe: Boolean? = false
        var userId: Int? = null
        var isGive: Boolean? = false
        var badgeText: String? = null
        var badgeColor: String? = null
        // All 32 bits start set; each property read clears its own bit, so any set bit among the
        // low twelve marks a key absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Gives the key's index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    // A JSON null fails here with a message naming the property; a duplicate key
                    // overwrites the earlier value and clears the same bit again.
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId", "bookId", reader)
                    }
                    // Clears bit 0; later branches clear bit n for index n, e.g. 0xfffffffd clears
                    // bit 1 and 0xfffff7ff clears bit 11.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw Util.unexpectedNull("chapterId", "chapterId", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    chapterPosition = intAdapter.fromJson(reader)
                    if (chapterPosition == null) {
                        throw Util.unexpectedNull("chapterPosition", "chapterPosition", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    indexPosition = intAdapter.fromJson(reader)
                    if (indexPosition == null) {
                        throw Util.unexpectedNull("indexPosition", "indexPosition", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                    if (chapterTitle == null) {
                        throw Util.unexpectedNull("chapterTitle", "chapterTitle", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    readTime = longAdapter.fromJson(reader)
                    if (readTime == null) {
                        throw Util.unexpectedNull("readTime", "readTime", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    favorite = booleanAdapter.fromJson(reader)
                    if (favorite == null) {
                        throw Util.unexpectedNull("favorite", "favorite", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    autoSubscribe = booleanAdapter.fromJson(reader)
                    if (autoSubscribe == null) {
                        throw Util.unexpectedNull("autoSubscribe", "autoSubscribe", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // No null check: an explicit null is stored and its bit cleared, so the result
                    // holds null rather than the declared default.
                    userId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    isGive = booleanAdapter.fromJson(reader)
                    if (isGive == null) {
                        throw Util.unexpectedNull("isGive", "isGive", reader)
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    badgeText = stringAdapter.fromJson(reader)
                    if (badgeText == null) {
                        throw Util.unexpectedNull("badgeText", "badgeText", reader)
                    }
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                    if (badgeColor == null) {
                        throw Util.unexpectedNull("badgeColor", "badgeColor", reader)
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 means all low twelve bits were cleared, so every key appeared and each !! is
        // backed by a null check above. Example: an object with only bookId and chapterId leaves
        // mask0 at 0xfffffffc and takes the reflective path.
        return if (mask0 == 0xfffff000.toInt()) {
            BookExtensionModel(
                bookId = bookId!!,
                chapterId = chapterId!!,
                chapterPosition = chapterPosition!!,
                indexPosition = indexPosition!!,
                chapterTitle = chapterTitle!!,
                readTime = readTime!!,
                favorite = favorite!!,
                autoSubscribe = autoSubscribe!!,
                userId = userId,
                isGive = isGive!!,
                badgeText = badgeText!!,
                badgeColor = badgeColor!!
            )
        } else {
            // Properties whose bit is still set in mask0 get their defaults from the synthetic constructor.
            val localConstructor: Constructor<BookExtensionModel> =
                this.constructorRef ?: BookExtensionModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply { this@BookExtensionModelJsonAdapter.constructorRef = this }
            // Arguments are the properties in declared order, then the mask, then null for the
            // marker; they must match the looked-up parameter types one for one.
            localConstructor.newInstance(
                bookId,
                chapterId,
                chapterPosition,
                indexPosition,
                chapterTitle,
                readTime,
                favorite,
                autoSubscribe,
                userId,
                isGive,
                badgeText,
                badgeColor,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, model: BookExtensionModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookId")
        intAdapter.toJson(writer, model.bookId)
        writer.name("chapterId")
        intAdapter.toJson(writer, model.chapterId)
        writer.name("chapterPosition")
        intAdapter.toJson(writer, model.chapterPosition)
        writer.name("indexPosition")
        intAdapter.toJson(writer, model.indexPosition)
        writer.name("chapterTitle")
        stringAdapter.toJson(writer, model.chapterTitle)
        writer.name("readTime")
        longAdapter.toJson(writer, model.readTime)
        writer.name("favorite")
        booleanAdapter.toJson(writer, model.favorite)
        writer.name("autoSubscribe")
        booleanAdapter.toJson(writer, model.autoSubscribe)
        writer.name("userId")
        // Goes through the boxed adapter, so a null userId reaches the writer instead of failing.
        nullableIntAdapter.toJson(writer, model.userId)
        writer.name("isGive")
        booleanAdapter.toJson(writer, model.isGive)
        writer.name("badgeText")
        stringAdapter.toJson(writer, model.badgeText)
        writer.name("badgeColor")
        stringAdapter.toJson(writer, model.badgeColor)
        writer.endObject()
    }
}
