/*
 * Converts AdConfigModel to and from JSON objects. Reading walks each key, looks up its index in a
 * fixed name table, decodes the value with a shared String or Int adapter and clears that
 * property's bit in a mask. After the object closes, the mask decides between calling the primary
 * constructor with all seventeen values or a reflective defaults constructor, looked up once and
 * cached, which fills the properties still flagged from their declared defaults. Writing emits all
 * seventeen keys in a fixed order, so output read back by this adapter takes the
 * primary-constructor path.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

import kotlin.collections.emptySet

/**
 * The Moshi instance is used only to obtain the two value adapters below and is not kept as a
 * property.
 */
class AdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigModel>() {

    /**
     * Each name's position here is the index that selectName returns, so it must stay in step with
     * the when branches in fromJson; reordering one without the other sends values into the wrong
     * properties.
     */
    private val options = JsonReader.Options.of(
        "advertis_id", "platform", "advertis_page", "advertis_page_title", "advertis_desc",
        "reward", "show_num", "loop_time", "origin_show_num", "version_id", "id",
        "show_book_num", "reward_dedicated_premium", "advertis_type", "next_ad_interval_time",
        "loop_company", "loop_chapter"
    )

    /**
     * One adapter serves all six String properties; the callers in fromJson turn a null it returns
     * into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * One adapter serves all eleven Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "reward")

    @Volatile
    private var constructorRef: Constructor<AdConfigModel>? = null

    /**
     * Reads one JSON object: a known key holding null throws, unknown keys are skipped, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AdConfigModel {
        // String locals start at null and Int locals at 0, but a missing key never uses these
        // values: its mask bit stays set and the defaults constructor puts in the declared default
        // instead, such as "4" for loopUnit.
        var id: String? = null
        var platform: String? = null
        var page: String? = null
        var pageTitle: String? = null
        var desc: String? = null
        var reward: Int? = 0
        var showNum: Int? = 0
        var interval: Int? = 0
        var totalNum: Int? = 0
        var versionId: Int? = 0
        var pageId: Int? = 0
        var showBookNum: Int? = 0
        var dedicatedPremium: Int? = 0
        var advertisType: Int? = 0
        var nextAdIntervalTime: Int? = 0
        var loopUnit: String? = null
        var loopNum: Int? = 0
        // A bit is cleared for every property read from the JSON; the rest take their defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    // Each branch rejects a JSON null with a JsonDataException naming both the
                    // property and the JSON key, then clears that property's bit, from bit 0 for
                    // id up to bit 16 (0x10000) for loopNum.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "advertis_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "advertis_page", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    pageTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageTitle", "advertis_page_title", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "advertis_desc", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward", "reward", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    showNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showNum", "show_num", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    interval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval", "loop_time", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    totalNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalNum", "origin_show_num", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    versionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionId", "version_id", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    pageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageId", "id", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    showBookNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showBookNum", "show_book_num", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dedicatedPremium", "reward_dedicated_premium", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    advertisType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advertisType", "advertis_type", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    nextAdIntervalTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextAdIntervalTime", "next_ad_interval_time", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    loopUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loopUnit", "loop_company", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    loopNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loopNum", "loop_chapter", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                -1 -> {
                    // An unknown key is consumed together with its whole value, whatever its
                    // shape, so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All properties present: use the primary constructor, otherwise the defaults constructor
        if (mask0 == 0xfffe0000.toInt()) {
            // The value 0xfffe0000 has exactly the low seventeen bits clear, one per property, so
            // this branch runs only when every key appeared; each local then holds a non-null
            // value and the casts cannot fail.
            return AdConfigModel(
                id = id as String,
                platform = platform as String,
                page = page as String,
                pageTitle = pageTitle as String,
                desc = desc as String,
                reward = reward as Int,
                showNum = showNum as Int,
                interval = interval as Int,
                totalNum = totalNum as Int,
                versionId = versionId as Int,
                pageId = pageId as Int,
                showBookNum = showBookNum as Int,
                dedicatedPremium = dedicatedPremium as Int,
                advertisType = advertisType as Int,
                nextAdIntervalTime = nextAdIntervalTime as Int,
                loopUnit = loopUnit as String,
                loopNum = loopNum as Int
            )
        } else {
            // Example: JSON with only advertis_id and reward clears bits 0 and 5, leaving mask0 at
            // ~0x21 (0xffffffde), so the read lands here. The parameter types are the seventeen
            // property types in declaration order, then an Int for the mask and the marker type;
            // the list must change whenever a property is added, removed or retyped.
            val localConstructor: Constructor<AdConfigModel> = this.constructorRef
                ?: AdConfigModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow that same order, and reflection unboxes the Ints. Slots whose mask
            // bit is still set are ignored in favour of declared defaults, so the example above
            // yields platform "" and loopUnit "4".
            return localConstructor.newInstance(
                id,
                platform,
                page,
                pageTitle,
                desc,
                reward,
                showNum,
                interval,
                totalNum,
                versionId,
                pageId,
                showBookNum,
                dedicatedPremium,
                advertisType,
                nextAdIntervalTime,
                loopUnit,
                loopNum,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every property under the keys the reader accepts, including properties still at their
     * defaults, in the fixed order of the calls below.
     */
    override fun toJson(writer: JsonWriter, value: AdConfigModel?) {
        // A null value is rejected outright rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("advertis_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, value.page)
        writer.name("advertis_page_title")
        stringAdapter.toJson(writer, value.pageTitle)
        writer.name("advertis_desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.name("show_num")
        intAdapter.toJson(writer, value.showNum)
        writer.name("loop_time")
        intAdapter.toJson(writer, value.interval)
        writer.name("origin_show_num")
        intAdapter.toJson(writer, value.totalNum)
        writer.name("version_id")
        intAdapter.toJson(writer, value.versionId)
        // The JSON key id carries pageId while advertis_id above carries id, so swapping these
        // names would exchange the two values on output.
        writer.name("id")
        intAdapter.toJson(writer, value.pageId)
        writer.name("show_book_num")
        intAdapter.toJson(writer, value.showBookNum)
        writer.name("reward_dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("advertis_type")
        intAdapter.toJson(writer, value.advertisType)
        writer.name("next_ad_interval_time")
        intAdapter.toJson(writer, value.nextAdIntervalTime)
        writer.name("loop_company")
        stringAdapter.toJson(writer, value.loopUnit)
        writer.name("loop_chapter")
        intAdapter.toJson(writer, value.loopNum)
        writer.endObject()
    }

    /**
     * The builder's initial capacity of 35 equals the length of the appended text, so it never has
     * to grow.
     */
    override fun toString(): String = StringBuilder(35).apply { append("GeneratedJsonAdapter(AdConfigModel)") }.toString()
}
