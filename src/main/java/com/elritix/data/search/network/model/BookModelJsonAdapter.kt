/*
 * Reads and writes BookModel as a JSON object with 32 snake_case keys, one for each Kotlin
 * property. fromJson matches each key by its index in the options table, decodes the value with a
 * delegate adapter for its type, and clears that index's bit in a 32-bit mask. If every key was
 * seen, the model is built directly. Otherwise a reflective constructor that takes the mask and a
 * marker fills each absent property with its declared default, and that constructor is cached in
 * constructorRef. toJson writes every property back under the same keys, in the same order as the
 * options table.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

/**
 * The delegate adapters are resolved from the given Moshi once, when this adapter is built, and
 * then reused on every call.
 */
class BookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookModel>() {
    /**
     * A key's position here is the index selectName returns and also the mask bit that is cleared,
     * so this order must match the when branches in fromJson, the parameter order of BookModel and
     * the type list of the constructor lookup. Inserting a key shifts every later index. The 32
     * keys fill all bits of an Int mask, so there is no bit left for another property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "section_id",
        "user_id",
        "book_name",
        "author_name",
        "book_label",
        "book_intro",
        "book_short_intro",
        "book_tags",
        "book_update",
        "book_chapters",
        "last_chapter_id",
        "last_chapter_title",
        "book_words",
        "book_status",
        "class_name",
        "subclass_name",
        "whole_subscribe",
        "vote_number",
        "read_num",
        "badge_text",
        "evaluation",
        "book_cover",
        "book_score",
        "book_addon_icon",
        "book_create_time",
        "copyright",
        "isOriginal",
        "age_class",
        "author_info",
        "total_pv",
        "vip_book_label",
    )

    /**
     * One instance decodes and encodes every Int property, from book_id through vip_book_label,
     * not only id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by every String property. A null result from it makes fromJson throw, because those
     * properties are non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Serves both updateTime and createTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "updateTime"
    )

    /**
     * Used only for whole_subscribe.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "wholeSubscribe"
    )

    /**
     * Declared nullable, so a JSON null for book_cover is stored as null instead of throwing.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java,
        emptySet(),
        "cover"
    )

    /**
     * Used only for book_score.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "score"
    )

    /**
     * As with the cover adapter, a JSON null for author_info is kept as null.
     */
    private val nullableAuthorModelAdapter: JsonAdapter<AuthorModel?> = moshi.adapter(
        AuthorModel::class.java,
        emptySet(),
        "author"
    )

    @Volatile
    private var constructorRef: Constructor<BookModel>? = null

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value, since its mask
     * bit is already clear. A JSON null for a non-null property throws the exception from
     * Util.unexpectedNull, which names both the Kotlin property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): BookModel {
        // Each local starts at a placeholder (0, 0L, false or null) that is never used as a real
        // value. A read either overwrites it, or its mask bit stays set and the defaults
        // constructor ignores it.
        var id: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        var bookName: String? = null
        var authorName: String? = null
        var bookLabel: String? = null
        var intro: String? = null
        var shortIntro: String? = null
        var tags: String? = null
        var updateTime: Long? = 0L
        var chapterCount: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var wordCount: Int? = 0
        var status: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        var wholeSubscribe: Boolean? = false
        var voteNumber: Int? = 0
        var readNumber: Int? = 0
        var badgeText: String? = null
        var evaluation: String? = null
        var cover: ImageModel? = null
        var score: Float? = 0.0f
        var bookTag: String? = null
        var createTime: Long? = 0L
        var copyright: String? = null
        var isOriginal: Int? = 0
        var ageClass: String? = null
        var author: AuthorModel? = null
        var totalPv: String? = null
        var vipBookLabel: Int? = 0
        // A set bit marks a property missing from the JSON, left to the constructor's default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key with the prebuilt options and returns its index, or
            // -1 if the key is unknown.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value must be consumed so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "book_id", reader)
                    // Clears only bit 0. For example, after book_id and book_name are read, the
                    // mask is -1 with bits 0 and 3 cleared, which is 0xFFFFFFF6.
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId", "section_id", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "book_name", reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName", "author_name", reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    bookLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "book_label", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "book_intro", reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortIntro", "book_short_intro", reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "book_tags", reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "book_update", reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterCount", "book_chapters", reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    mask = mask and (1 shl 12).inv()
                }
                13 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount", "book_words", reader)
                    mask = mask and (1 shl 13).inv()
                }
                14 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "book_status", reader)
                    mask = mask and (1 shl 14).inv()
                }
                15 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className", "class_name", reader)
                    mask = mask and (1 shl 15).inv()
                }
                16 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subclassName", "subclass_name", reader)
                    mask = mask and (1 shl 16).inv()
                }
                17 -> {
                    wholeSubscribe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    mask = mask and (1 shl 17).inv()
                }
                18 -> {
                    voteNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteNumber", "vote_number", reader)
                    mask = mask and (1 shl 18).inv()
                }
                19 -> {
                    readNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readNumber", "read_num", reader)
                    mask = mask and (1 shl 19).inv()
                }
                20 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeText", "badge_text", reader)
                    mask = mask and (1 shl 20).inv()
                }
                21 -> {
                    evaluation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evaluation", "evaluation", reader)
                    mask = mask and (1 shl 21).inv()
                }
                22 -> {
                    // There is no null check here, and the bit is cleared even for an explicit
                    // null, so a JSON null replaces whatever default BookModel declares for cover.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and (1 shl 22).inv()
                }
                23 -> {
                    score = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "book_score", reader)
                    mask = mask and (1 shl 23).inv()
                }
                24 -> {
                    bookTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookTag", "book_addon_icon", reader)
                    mask = mask and (1 shl 24).inv()
                }
                25 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "book_create_time", reader)
                    mask = mask and (1 shl 25).inv()
                }
                26 -> {
                    copyright = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("copyright", "copyright", reader)
                    mask = mask and (1 shl 26).inv()
                }
                27 -> {
                    isOriginal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOriginal", "isOriginal", reader)
                    mask = mask and (1 shl 27).inv()
                }
                28 -> {
                    ageClass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ageClass", "age_class", reader)
                    mask = mask and (1 shl 28).inv()
                }
                29 -> {
                    // Like cover, an explicit null is passed on and replaces the declared default
                    // of author.
                    author = nullableAuthorModelAdapter.fromJson(reader)
                    mask = mask and (1 shl 29).inv()
                }
                30 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPv", "total_pv", reader)
                    mask = mask and (1 shl 30).inv()
                }
                31 -> {
                    vipBookLabel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipBookLabel", "vip_book_label", reader)
                    // 1 shl 31 is Int.MIN_VALUE, so its inverse is Int.MAX_VALUE and this step
                    // clears the sign bit. The mask can reach 0 only once all 32 bits, this one
                    // included, are cleared.
                    mask = mask and (1 shl 31).inv()
                }
            }
        }
        // The loop ends only when hasNext is false, so the reader is at the closing brace that
        // endObject expects.
        reader.endObject()
        // Zero means all 32 keys appeared at least once, so every local holds a value that was
        // read.
        if (mask == 0) {
            // The casts cannot fail on this path, because each non-null local was assigned a
            // non-null value or its read would have thrown. cover and author pass through as
            // nullable.
            return BookModel(
                id = id as Int,
                sectionId = sectionId as Int,
                userId = userId as Int,
                name = bookName as String,
                authorName = authorName as String,
                label = bookLabel as String,
                intro = intro as String,
                shortIntro = shortIntro as String,
                tags = tags as String,
                updateTime = updateTime as Long,
                chapterCount = chapterCount as Int,
                lastChapterId = lastChapterId as Int,
                lastChapterTitle = lastChapterTitle as String,
                wordCount = wordCount as Int,
                status = status as Int,
                className = className as String,
                subclassName = subclassName as String,
                wholeSubscribe = wholeSubscribe as Boolean,
                voteNumber = voteNumber as Int,
                readNumber = readNumber as Int,
                badgeText = badgeText as String,
                evaluation = evaluation as String,
                cover = cover,
                score = score as Float,
                bookTag = bookTag as String,
                createTime = createTime as Long,
                copyright = copyright as String,
                isOriginal = isOriginal as Int,
                ageClass = ageClass as String,
                author = author,
                totalPv = totalPv as String,
                vipBookLabel = vipBookLabel as Int
            )
        }
        // Missing properties: call the synthetic defaults constructor with the mask
        val localConstructor: Constructor<BookModel> = this.constructorRef
            ?: BookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                ImageModel::class.java,
                Float::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                AuthorModel::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments are the 32 properties in declaration order, then the mask, then null for
        // the marker parameter. BookModel supplies the default for every property whose bit is
        // still set and ignores the placeholder passed for it. With only book_id and book_name
        // present, mask 0xFFFFFFF6 makes the other 30 properties take their defaults.
        return localConstructor.newInstance(
            id,
            sectionId,
            userId,
            bookName,
            authorName,
            bookLabel,
            intro,
            shortIntro,
            tags,
            updateTime,
            chapterCount,
            lastChapterId,
            lastChapterTitle,
            wordCount,
            status,
            className,
            subclassName,
            wholeSubscribe,
            voteNumber,
            readNumber,
            badgeText,
            evaluation,
            cover,
            score,
            bookTag,
            createTime,
            copyright,
            isOriginal,
            ageClass,
            author,
            totalPv,
            vipBookLabel,
            mask,
            null
        )
    }

    /**
     * Writes all 32 keys in the same order as the options table, each through the delegate adapter
     * that fromJson uses for it.
     */
    override fun toJson(writer: JsonWriter, value: BookModel?) {
        // A null model is refused here; null can only be written through a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value.shortIntro)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("book_update")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value.chapterCount)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.wholeSubscribe)
        writer.name("vote_number")
        intAdapter.toJson(writer, value.voteNumber)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNumber)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("evaluation")
        stringAdapter.toJson(writer, value.evaluation)
        writer.name("book_cover")
        // cover and author may be null and go through their nullable adapters, so no check is made
        // for them.
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookTag)
        writer.name("book_create_time")
        longAdapter.toJson(writer, value.createTime)
        writer.name("copyright")
        stringAdapter.toJson(writer, value.copyright)
        writer.name("isOriginal")
        intAdapter.toJson(writer, value.isOriginal)
        writer.name("age_class")
        stringAdapter.toJson(writer, value.ageClass)
        writer.name("author_info")
        nullableAuthorModelAdapter.toJson(writer, value.author)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming BookModel; the 31 only presizes the builder.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("BookModel")
        append(')')
    }
}
