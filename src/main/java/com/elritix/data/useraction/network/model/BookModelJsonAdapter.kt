/*
 * Converts JSON objects with snake_case keys into BookModel instances and back, using Moshi.
 * fromJson walks the object key by key and matches each name against a fixed option list. It reads
 * each value with a per-type delegate adapter and records which of the 37 properties appeared in
 * two bit masks. If every property appeared, it calls the plain constructor; otherwise it calls,
 * by reflection, a constructor that takes the masks and lets BookModel supply the value for each
 * property whose bit is still set. toJson writes all 37 keys under the same names in a fixed
 * order.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * An instance is built from one Moshi and fetches its delegate adapters once at construction; the
 * only mutable state is the cached reflective constructor, so one instance can serve repeated
 * reads and writes.
 */
class BookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookModel>() {

    /**
     * The position of each name here is the index selectName returns, and that index picks both
     * the branch in fromJson and the mask bit it clears. Inserting or reordering a name means
     * shifting every later branch, bit and constructor argument together. Names are matched
     * exactly, so a key spelled any other way is treated as unknown.
     */
    private val options = JsonReader.Options.of(
        "book_id", "section_id", "user_id", "book_name", "author_name",
        "book_label", "book_intro", "book_short_intro", "book_tags",
        "book_update", "book_chapters", "last_chapter_id", "last_chapter_title",
        "book_words", "book_status", "class_name", "subclass_name",
        "whole_subscribe", "vote_number", "read_num", "badge_text", "evaluation",
        "book_cover", "book_score", "book_addon_icon", "book_create_time",
        "copyright", "isOriginal", "age_class", "author_info", "total_pv",
        "vip_book_label", "book_vip", "is_vip_preempt", "rank_group_id",
        "rank_type", "data_id"
    )

    /**
     * Each delegate serves every property of its type, not just the one named; the third argument
     * only labels the property in Moshi's lookup error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "updateTime")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "wholeSubscribe")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "score")
    private val nullableAuthorModelAdapter: JsonAdapter<AuthorModel?> = moshi.adapter(AuthorModel::class.java, emptySet(), "author")
    /**
     * Looked up with the boxed Integer class rather than primitive int, so that a JSON null can
     * come back as null for rankGroupId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rankGroupId")
    /**
     * Same String lookup as stringAdapter; the difference is only that its call sites accept a
     * null result instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "rankType")

    @Volatile
    private var constructorRef: Constructor<BookModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookModel)"

    /**
     * Reads one JSON object into a BookModel. Keys may arrive in any order, unknown keys are
     * skipped, and a non-nullable property given JSON null throws. A property that never appears
     * is left to the BookModel constructor. Malformed JSON surfaces as an IOException from the
     * reader.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BookModel {
        // These starting values are only placeholders. When a key is missing, its mask bit stays
        // set and the constructor ignores the placeholder; when the key is present, the
        // placeholder is overwritten. The non-null assertions on the direct path never see null,
        // because that path runs only when every key was read.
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
        var rankGroupId: Int? = null
        var rankType: String? = null
        var dataId: String? = null
        // One bit per property, starting with all bits set. mask0 covers indices 0 to 31, with bit
        // n for index n, and mask1 covers indices 32 to 36 in its bits 0 to 4. Reading a key
        // clears its bit, so a bit still set at the end marks a property that was absent.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Non-nullable properties reject JSON null by throwing the exception
                    // unexpectedNull builds, which names the property, the JSON key and the
                    // reader's path. A repeated key overwrites the earlier value; clearing an
                    // already clear bit changes nothing.
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "book_id", reader)
                    mask0 = mask0 and 1.0.toInt().inv()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 2.0.toInt().inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 4.0.toInt().inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 8.0.toInt().inv()
                }
                4 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("authorName", "author_name", reader)
                    mask0 = mask0 and 16.0.toInt().inv()
                }
                5 -> {
                    label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "book_label", reader)
                    mask0 = mask0 and 32.0.toInt().inv()
                }
                6 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw unexpectedNull("intro", "book_intro", reader)
                    mask0 = mask0 and 64.0.toInt().inv()
                }
                7 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw unexpectedNull("shortIntro", "book_short_intro", reader)
                    mask0 = mask0 and 128.0.toInt().inv()
                }
                8 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tags", "book_tags", reader)
                    mask0 = mask0 and 256.0.toInt().inv()
                }
                9 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("updateTime", "book_update", reader)
                    mask0 = mask0 and 512.0.toInt().inv()
                }
                10 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("chapterCount", "book_chapters", reader)
                    mask0 = mask0 and 1024.0.toInt().inv()
                }
                11 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    mask0 = mask0 and 2048.0.toInt().inv()
                }
                12 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    mask0 = mask0 and 4096.0.toInt().inv()
                }
                13 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("wordCount", "book_words", reader)
                    mask0 = mask0 and 8192.0.toInt().inv()
                }
                14 -> {
                    status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 16384.0.toInt().inv()
                }
                15 -> {
                    className = stringAdapter.fromJson(reader) ?: throw unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 32768.0.toInt().inv()
                }
                16 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subclassName", "subclass_name", reader)
                    mask0 = mask0 and 65536.0.toInt().inv()
                }
                17 -> {
                    wholeSubscribe = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    mask0 = mask0 and 131072.0.toInt().inv()
                }
                18 -> {
                    voteNumber = intAdapter.fromJson(reader) ?: throw unexpectedNull("voteNumber", "vote_number", reader)
                    mask0 = mask0 and 262144.0.toInt().inv()
                }
                19 -> {
                    readNumber = intAdapter.fromJson(reader) ?: throw unexpectedNull("readNumber", "read_num", reader)
                    mask0 = mask0 and 524288.0.toInt().inv()
                }
                20 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw unexpectedNull("badgeText", "badge_text", reader)
                    mask0 = mask0 and 1048576.0.toInt().inv()
                }
                21 -> {
                    evaluation = stringAdapter.fromJson(reader) ?: throw unexpectedNull("evaluation", "evaluation", reader)
                    mask0 = mask0 and 2097152.0.toInt().inv()
                }
                22 -> {
                    // cover is nullable, so an explicit JSON null is stored and still clears the
                    // bit. That null then reaches the constructor as given instead of leaving the
                    // value to BookModel.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.0.toInt().inv()
                }
                23 -> {
                    score = floatAdapter.fromJson(reader) ?: throw unexpectedNull("score", "book_score", reader)
                    mask0 = mask0 and 8388608.0.toInt().inv()
                }
                24 -> {
                    bookTag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bookTag", "book_addon_icon", reader)
                    mask0 = mask0 and 16777216.0.toInt().inv()
                }
                25 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("createTime", "book_create_time", reader)
                    mask0 = mask0 and 33554432.0.toInt().inv()
                }
                26 -> {
                    copyright = stringAdapter.fromJson(reader) ?: throw unexpectedNull("copyright", "copyright", reader)
                    mask0 = mask0 and 67108864.0.toInt().inv()
                }
                27 -> {
                    isOriginal = intAdapter.fromJson(reader) ?: throw unexpectedNull("isOriginal", "isOriginal", reader)
                    mask0 = mask0 and 134217728.0.toInt().inv()
                }
                28 -> {
                    ageClass = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ageClass", "age_class", reader)
                    mask0 = mask0 and 268435456.0.toInt().inv()
                }
                29 -> {
                    author = nullableAuthorModelAdapter.fromJson(reader)
                    mask0 = mask0 and 536870912.0.toInt().inv()
                }
                30 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw unexpectedNull("totalPv", "total_pv", reader)
                    mask0 = mask0 and 1073741824.0.toInt().inv()
                }
                31 -> {
                    vipBookLabel = intAdapter.fromJson(reader) ?: throw unexpectedNull("vipBookLabel", "vip_book_label", reader)
                    // Index 31 owns the sign bit. Integer.MAX_VALUE is every bit except that one,
                    // so the AND clears it the same way the other branches clear theirs. Once all
                    // 32 branches have run, mask0 is 0.
                    mask0 = mask0 and Integer.MAX_VALUE
                }
                32 -> {
                    bookVip = intAdapter.fromJson(reader) ?: throw unexpectedNull("bookVip", "book_vip", reader)
                    // Indices 32 and up continue in mask1, restarting at bit 0.
                    mask1 = mask1 and 1.0.toInt().inv()
                }
                33 -> {
                    isVipPreempt = intAdapter.fromJson(reader) ?: throw unexpectedNull("isVipPreempt", "is_vip_preempt", reader)
                    mask1 = mask1 and 2.0.toInt().inv()
                }
                34 -> {
                    // rankGroupId, rankType and dataId follow the same rule as cover: an explicit
                    // null is kept and clears the bit.
                    rankGroupId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 4.0.toInt().inv()
                }
                35 -> {
                    rankType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 8.0.toInt().inv()
                }
                36 -> {
                    dataId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 16.0.toInt().inv()
                }
            }
        }
        reader.endObject()
        // The direct path needs every key seen. mask0 with all 32 bits cleared is 0, and -1 with
        // its low five bits cleared is -32. For example, if only data_id is missing, bit 4 of
        // mask1 stays set, mask1 is -16, and control falls through to the reflective constructor.
        if (mask0 == 0 && mask1 == -32) {
            return BookModel(
                id!!, sectionId!!, userId!!, name!!, authorName!!,
                label!!, intro!!, shortIntro!!, tags!!,
                updateTime!!, chapterCount!!, lastChapterId!!, lastChapterTitle!!,
                wordCount!!, status!!, className!!, subclassName!!,
                wholeSubscribe!!, voteNumber!!, readNumber!!,
                badgeText!!, evaluation!!, cover, score!!, bookTag!!,
                createTime!!, copyright!!, isOriginal!!, ageClass!!,
                author, totalPv!!, vipBookLabel!!, bookVip!!,
                isVipPreempt!!, rankGroupId, rankType, dataId
            )
        }
        // Looks up BookModel's constructor that takes the 37 values, then two Int masks, then a
        // parameter typed by Util.DEFAULT_CONSTRUCTOR_MARKER. The types must match BookModel's
        // declared order exactly, primitive versus boxed included (rankGroupId is the only boxed
        // Int), or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor = constructorRef
            ?: BookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java,
                String::class.java, String::class.java,
                String::class.java, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, String::class.java,
                ImageModel::class.java, Float::class.javaPrimitiveType,
                String::class.java, Long::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType,
                String::class.java, AuthorModel::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Passes the read values, or placeholders for absent keys, followed by mask0, mask1 and a
        // null marker argument; each set bit marks a position BookModel fills in itself.
        // newInstance wraps any exception thrown inside the constructor in
        // InvocationTargetException.
        return localConstructor.newInstance(
            id, sectionId, userId, name, authorName,
            label, intro, shortIntro, tags,
            updateTime, chapterCount, lastChapterId, lastChapterTitle,
            wordCount, status, className, subclassName,
            wholeSubscribe, voteNumber, readNumber,
            badgeText, evaluation, cover, score, bookTag,
            createTime, copyright, isOriginal, ageClass,
            author, totalPv, vipBookLabel, bookVip,
            isVipPreempt, rankGroupId, rankType, dataId,
            mask0, mask1, null
        )
    }

    /**
     * Writes a BookModel as one JSON object under the same keys fromJson reads.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BookModel?) {
        // A null model is rejected here rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All 37 keys are written on every call, in the same order as options, with no check
        // against default values. A model read from a partial object is therefore written back
        // with every key present.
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
        // Nullable properties go through nullable delegates. Whether a null here appears as JSON
        // null or drops the key depends on the writer's serializeNulls setting.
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
        writer.name("book_vip")
        intAdapter.toJson(writer, value.bookVip)
        writer.name("is_vip_preempt")
        intAdapter.toJson(writer, value.isVipPreempt)
        writer.name("rank_group_id")
        nullableIntAdapter.toJson(writer, value.rankGroupId)
        writer.name("rank_type")
        nullableStringAdapter.toJson(writer, value.rankType)
        writer.name("data_id")
        nullableStringAdapter.toJson(writer, value.dataId)
        writer.endObject()
    }
}
