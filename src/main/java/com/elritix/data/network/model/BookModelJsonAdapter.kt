/*
 * Converts between JSON objects and BookModel, mapping 37 snake_case keys onto constructor
 * parameters. fromJson reads the object once, sends each known key through a shared adapter for
 * its value type, skips unknown keys, and records which parameters it saw in two bit masks. When
 * every key was seen it calls BookModel's constructor directly. Otherwise it looks up and caches
 * the Kotlin synthetic defaults constructor and passes it the masks, so missing parameters take
 * their declared defaults. toJson writes all 37 keys back in the same order as the options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

/**
 * Adapters are fetched from the given Moshi once, when the instance is built, and reused on every
 * call. The only other state is the cached constructor, so fromJson and toJson keep nothing
 * between calls.
 */
class BookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookModel>() {
    /**
     * A key's position in this list is the index selectName returns. That index is also the branch
     * number in fromJson and the key's bit in the masks: 0 to 31 are bits of mask0, and 32 to 36
     * are bits 0 to 4 of mask1. Inserting or reordering a key means renumbering all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id",
            "section_id", "user_id", "book_name", "author_name", "book_label",
            "book_intro", "book_short_intro", "book_tags", "book_update",
            "book_chapters", "last_chapter_id", "last_chapter_title",
            "book_words", "book_status", "class_name", "subclass_name",
            "whole_subscribe", "vote_number", "read_num", "badge_text",
            "evaluation", "book_cover", "book_score", "book_addon_icon",
            "book_create_time", "copyright", "isOriginal", "age_class",
            "author_info", "total_pv", "vip_book_label", "book_vip",
            "is_vip_preempt", "rank_group_id", "rank_type", "data_id")

    /**
     * One adapter per value type is shared by every property of that type, so this one serves id,
     * sectionId, userId, chapterCount and the other non-null Int fields. The name passed is just
     * the first such property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Serves every non-null String property. If it returns null, the callers in fromJson turn that
     * into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Shared by updateTime and createTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "updateTime")

    /**
     * Used only for wholeSubscribe.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "wholeSubscribe")

    /**
     * Serves cover. fromJson applies no null check to its result.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java,
            emptySet(), "cover")

    /**
     * Used only for score.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "score")

    /**
     * Serves author. As with cover, a null result is stored as is.
     */
    private val nullableAuthorModelAdapter: JsonAdapter<AuthorModel?> = moshi.adapter(AuthorModel::class.java,
            emptySet(), "author")

    /**
     * Asks for the boxed Int type (javaObjectType) so that rankGroupId can be null, unlike the
     * primitive intAdapter. It matches the Int::class.javaObjectType slot in the constructor
     * lookup below.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "rankGroupId")

    /**
     * Asks for the same String type as stringAdapter but serves the nullable rankType and dataId,
     * where fromJson keeps a null result instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "rankType")

    /**
     * Holds the defaults constructor. It is looked up by reflection on the first fromJson call
     * that misses a key and reused afterwards. Volatile makes a stored value visible to other
     * threads. Two threads on that first call may both look it up, and both store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookModel>? = null

    /**
     * Capacity 31 matches the length of the built text "GeneratedJsonAdapter(BookModel)", which is
     * 21 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BookModel").append(')') }

    /**
     * Reads one JSON object into a BookModel. Each local starts at a placeholder (0, 0L, 0f, false
     * or null). A placeholder reaches the constructor only when its key was absent, and then in a
     * slot whose mask bit tells the defaults constructor to ignore it.
     */
    override fun fromJson(reader: JsonReader): BookModel {
        var id: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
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
        var score: Float? = 0f
        var bookTag: String? = null
        var createTime: Long? = 0L
        var copyright: String? = null
        var isOriginal: Int? = 0
        var ageClass: String? = null
        var author: AuthorModel? = null
        var totalPv: String? = null
        var vipBookLabel: Int? = 0
        var bookVip: Int? = 0
        var isVipPreempt: Int? = 0
        // Nullable properties start as null, which is also what an explicit JSON null produces for
        // them.
        var rankGroupId: Int? = null
        var rankType: String? = null
        var dataId: String? = null
        // All bits start set, meaning "use the default", and each key read clears its own bit by
        // ANDing with the bit's complement. For example, book_update is index 9 and -513 is ~(1
        // shl 9), so reading it clears bit 9 of mask0.
        var mask0 = -1
        // Holds bits 0 to 4 for indexes 32 to 36 (book_vip through data_id). Bits 5 to 31 are
        // never cleared and stay set.
        var mask1 = -1
        reader.beginObject()
        // hasNext turns false at the object's closing brace. The loop therefore takes each
        // name-value pair once, in whatever order the JSON gives them. A repeated key overwrites
        // the earlier value and leaves the masks unchanged, because its bit is already clear.
        while (reader.hasNext()) {
            // selectName matches the next name against the prebuilt options and returns its index,
            // or -1 if the name is not in the list.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, including any nested object or array, so the reader
                    // is positioned at the next name.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property throws a JsonDataException naming both
                    // the property and the JSON key, instead of falling back to the default. The
                    // same pattern repeats for every non-null field below.
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "book_id", reader)

                    // -2 is ~1, which clears bit 0. Each later branch clears its bit i with ~(1
                    // shl i), for example -3 for bit 1 and -5 for bit 2.
                    mask0 = mask0 and -2
                }
                1 -> {
                    sectionId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
                            "section_id", reader)

                    mask0 = mask0 and -3
                }
                2 -> {
                    userId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)

                    mask0 = mask0 and -5
                }
                3 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "book_name", reader)

                    mask0 = mask0 and -9
                }
                4 -> {
                    authorName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName",
                            "author_name", reader)

                    mask0 = mask0 and -17
                }
                5 -> {
                    label = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                            "book_label", reader)

                    mask0 = mask0 and -33
                }
                6 -> {
                    intro = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro",
                            "book_intro", reader)

                    mask0 = mask0 and -65
                }
                7 -> {
                    shortIntro = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortIntro",
                            "book_short_intro", reader)

                    mask0 = mask0 and -129
                }
                8 -> {
                    tags = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
                            "book_tags", reader)

                    mask0 = mask0 and -257
                }
                9 -> {
                    updateTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
                            "book_update", reader)

                    mask0 = mask0 and -513
                }
                10 -> {
                    chapterCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterCount",
                            "book_chapters", reader)

                    mask0 = mask0 and -1025
                }
                11 -> {
                    lastChapterId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastChapterId",
                            "last_chapter_id", reader)

                    mask0 = mask0 and -2049
                }
                12 -> {
                    lastChapterTitle = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastChapterTitle",
                            "last_chapter_title", reader)

                    mask0 = mask0 and -4097
                }
                13 -> {
                    wordCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount",
                            "book_words", reader)

                    mask0 = mask0 and -8193
                }
                14 -> {
                    status = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "book_status", reader)

                    mask0 = mask0 and -16385
                }
                15 -> {
                    className = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
                            "class_name", reader)

                    mask0 = mask0 and -32769
                }
                16 -> {
                    subclassName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subclassName",
                            "subclass_name", reader)

                    mask0 = mask0 and -65537
                }
                17 -> {
                    wholeSubscribe = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wholeSubscribe",
                            "whole_subscribe", reader)

                    mask0 = mask0 and -131073
                }
                18 -> {
                    voteNumber = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteNumber",
                            "vote_number", reader)

                    mask0 = mask0 and -262145
                }
                19 -> {
                    readNumber = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readNumber",
                            "read_num", reader)

                    mask0 = mask0 and -524289
                }
                20 -> {
                    badgeText = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeText",
                            "badge_text", reader)

                    mask0 = mask0 and -1048577
                }
                21 -> {
                    evaluation = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evaluation",
                            "evaluation", reader)

                    mask0 = mask0 and -2097153
                }
                22 -> {
                    // With no null check, a JSON null is stored and still clears the bit. An
                    // explicit null therefore replaces whatever default BookModel declares, while
                    // an absent key keeps that default.
                    cover = this.nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    score = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
                            "book_score", reader)

                    mask0 = mask0 and -8388609
                }
                24 -> {
                    bookTag = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookTag",
                            "book_addon_icon", reader)

                    mask0 = mask0 and -16777217
                }
                25 -> {
                    createTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                            "book_create_time", reader)

                    mask0 = mask0 and -33554433
                }
                26 -> {
                    copyright = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("copyright",
                            "copyright", reader)

                    mask0 = mask0 and -67108865
                }
                27 -> {
                    isOriginal = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOriginal",
                            "isOriginal", reader)

                    mask0 = mask0 and -134217729
                }
                28 -> {
                    ageClass = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ageClass",
                            "age_class", reader)

                    mask0 = mask0 and -268435457
                }
                29 -> {
                    // As with book_cover, an explicit null is kept and counts as present.
                    author = this.nullableAuthorModelAdapter.fromJson(reader)
                    mask0 = mask0 and -536870913
                }
                30 -> {
                    totalPv = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPv",
                            "total_pv", reader)

                    mask0 = mask0 and -1073741825
                }
                31 -> {
                    vipBookLabel = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipBookLabel",
                            "vip_book_label", reader)

                    // Index 31 is the sign bit. ANDing with 0x7fffffff clears only that bit, which
                    // is why this mask is written as a positive literal.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    bookVip = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookVip",
                            "book_vip", reader)

                    // From index 32 on, bits go into mask1, starting again at bit 0.
                    mask1 = mask1 and -2
                }
                33 -> {
                    isVipPreempt = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVipPreempt",
                            "is_vip_preempt", reader)

                    mask1 = mask1 and -3
                }
                34 -> {
                    // The last three keys use nullable adapters, so a JSON null is kept and still
                    // clears the key's bit.
                    rankGroupId = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and -5
                }
                35 -> {
                    rankType = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -9
                }
                36 -> {
                    dataId = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -17
                }
            }
        }
        reader.endObject()
        // Once every key is seen, mask0 has all 32 bits cleared and mask1 only its low five, which
        // leaves 0xffffffe0. In that case each non-null local was assigned from a non-null read,
        // so the !! casts hold and the plain constructor runs without reflection. Any missing key,
        // even one for a nullable property, goes to the else branch.
        return if (mask0 == 0 && mask1 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            BookModel(
                    id!!,
                    sectionId!!,
                    userId!!,
                    name!!,
                    authorName!!,
                    label!!,
                    intro!!,
                    shortIntro!!,
                    tags!!,
                    updateTime!!,
                    chapterCount!!,
                    lastChapterId!!,
                    lastChapterTitle!!,
                    wordCount!!,
                    status!!,
                    className!!,
                    subclassName!!,
                    wholeSubscribe!!,
                    voteNumber!!,
                    readNumber!!,
                    badgeText!!,
                    evaluation!!,
                    cover,
                    score!!,
                    bookTag!!,
                    createTime!!,
                    copyright!!,
                    isOriginal!!,
                    ageClass!!,
                    author,
                    totalPv!!,
                    vipBookLabel!!,
                    bookVip!!,
                    isVipPreempt!!,
                    rankGroupId,
                    rankType,
                    dataId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BookModel> =
                this.constructorRef ?:
                    BookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, ImageModel::class.java,
                            Float::class.javaPrimitiveType, String::class.java,
                            Long::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, String::class.java,
                            AuthorModel::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaObjectType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                      // Stores the constructor on first use. The parameter list above must match
                      // BookModel's primary constructor exactly: the 37 property types in order,
                      // then two Int masks, then the DefaultConstructorMarker. Otherwise
                      // getDeclaredConstructor throws NoSuchMethodException.
                      this.constructorRef = it
                    }
            // Primitive locals are boxed into the varargs. The two masks tell the synthetic
            // constructor which arguments to replace with their defaults, and the trailing null
            // fills the marker slot. For example, a payload with only book_id and book_name gives
            // mask0 = -1 and -2 and -9 = -10 and mask1 = -1, so every other parameter takes its
            // default. An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            localConstructor.newInstance(
                    id,
                    sectionId,
                    userId,
                    name,
                    authorName,
                    label,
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
                    bookVip,
                    isVipPreempt,
                    rankGroupId,
                    rankType,
                    dataId,
                    mask0,
                    mask1,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every property of a non-null BookModel under its JSON key, in options order. A null
     * value throws; wrapping the adapter with nullSafe() writes JSON null for it instead.
     */
    override fun toJson(writer: JsonWriter, value: BookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_id")
        this.intAdapter.toJson(writer, value.id)

        writer.name("section_id")
        this.intAdapter.toJson(writer, value.sectionId)

        writer.name("user_id")
        this.intAdapter.toJson(writer, value.userId)

        writer.name("book_name")
        this.stringAdapter.toJson(writer, value.name)

        writer.name("author_name")
        this.stringAdapter.toJson(writer, value.authorName)

        writer.name("book_label")
        this.stringAdapter.toJson(writer, value.label)

        writer.name("book_intro")
        this.stringAdapter.toJson(writer, value.intro)

        writer.name("book_short_intro")
        this.stringAdapter.toJson(writer, value.shortIntro)

        writer.name("book_tags")
        this.stringAdapter.toJson(writer, value.tags)

        writer.name("book_update")
        this.longAdapter.toJson(writer, value.updateTime)

        writer.name("book_chapters")
        this.intAdapter.toJson(writer, value.chapterCount)

        writer.name("last_chapter_id")
        this.intAdapter.toJson(writer, value.lastChapterId)

        writer.name("last_chapter_title")
        this.stringAdapter.toJson(writer, value.lastChapterTitle)

        writer.name("book_words")
        this.intAdapter.toJson(writer, value.wordCount)

        writer.name("book_status")
        this.intAdapter.toJson(writer, value.status)

        writer.name("class_name")
        this.stringAdapter.toJson(writer, value.className)

        writer.name("subclass_name")
        this.stringAdapter.toJson(writer, value.subclassName)

        writer.name("whole_subscribe")
        this.booleanAdapter.toJson(writer, value.wholeSubscribe)

        writer.name("vote_number")
        this.intAdapter.toJson(writer, value.voteNumber)

        writer.name("read_num")
        this.intAdapter.toJson(writer, value.readNumber)

        writer.name("badge_text")
        this.stringAdapter.toJson(writer, value.badgeText)

        writer.name("evaluation")
        this.stringAdapter.toJson(writer, value.evaluation)

        writer.name("book_cover")
        // A null cover is handed to the nullable adapter. Whether the key then appears as null or
        // is dropped depends on the writer's serializeNulls setting, and a dropped key sends a
        // later fromJson down the defaults path.
        this.nullableImageModelAdapter.toJson(writer, value.cover)

        writer.name("book_score")
        this.floatAdapter.toJson(writer, value.score)

        writer.name("book_addon_icon")
        this.stringAdapter.toJson(writer, value.bookTag)

        writer.name("book_create_time")
        this.longAdapter.toJson(writer, value.createTime)

        writer.name("copyright")
        this.stringAdapter.toJson(writer, value.copyright)

        writer.name("isOriginal")
        this.intAdapter.toJson(writer, value.isOriginal)

        writer.name("age_class")
        this.stringAdapter.toJson(writer, value.ageClass)

        writer.name("author_info")
        // Same null handling as book_cover.
        this.nullableAuthorModelAdapter.toJson(writer, value.author)

        writer.name("total_pv")
        this.stringAdapter.toJson(writer, value.totalPv)

        writer.name("vip_book_label")
        this.intAdapter.toJson(writer, value.vipBookLabel)

        writer.name("book_vip")
        this.intAdapter.toJson(writer, value.bookVip)

        writer.name("is_vip_preempt")
        this.intAdapter.toJson(writer, value.isVipPreempt)

        writer.name("rank_group_id")
        // The three rank and data fields follow the same null handling as book_cover.
        this.nullableIntAdapter.toJson(writer, value.rankGroupId)

        writer.name("rank_type")
        this.nullableStringAdapter.toJson(writer, value.rankType)

        writer.name("data_id")
        this.nullableStringAdapter.toJson(writer, value.dataId)

        // A writer that keeps nulls produces all 37 keys, so reading that output back with this
        // adapter takes the direct constructor path.
        writer.endObject()
    }
}
