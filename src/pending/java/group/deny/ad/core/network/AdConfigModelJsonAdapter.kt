/*
 * Converts AdConfigModel to and from JSON through Moshi's streaming reader and writer instead of
 * reflection over fields. fromJson matches each key against a fixed name table, reads the value
 * with a shared String or Int adapter, and clears one mask bit per key seen. When every key was
 * present it calls the primary constructor. Otherwise it uses reflection to call the constructor
 * that fills in defaults for the bits still set, and caches that lookup in a volatile field.
 * toJson writes all seventeen keys in the same order as the name table.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ta.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to fetch the two delegate adapters during construction and keeps no
 * reference to it.
 */
class AdConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdConfigModel>() {

    /**
     * A key's position in this list is the index selectName returns, so the list must stay aligned
     * with the when branches and with the bit each branch clears: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "advertis_id",
        "platform",
        "advertis_page",
        "advertis_page_title",
        "advertis_desc",
        "reward",
        "show_num",
        "loop_time",
        "origin_show_num",
        "version_id",
        "id",
        "show_book_num",
        "reward_dedicated_premium",
        "advertis_type",
        "next_ad_interval_time",
        "loop_company",
        "loop_chapter"
    )

    /**
     * Serves all six String properties, loopUnit included.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")

    /**
     * Serves all eleven Int properties; the primitive int class is requested, and values come back
     * boxed as Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "reward")

    @Volatile
    private var constructorRef: Constructor<AdConfigModel>? = null

    /**
     * Reads one JSON object. Unknown keys are skipped, a JSON null for any known key throws, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AdConfigModel {
        // A cleared bit marks a property that was read; set bits fall back to defaults
        var mask = -1

        // Strings start as null and Ints as 0. These starting values reach the constructor only
        // when their mask bit is still set, and the constructor then replaces them with the
        // declared defaults.
        var advertisId: String? = null
        var platform: String? = null
        var advertisPage: String? = null
        var advertisPageTitle: String? = null
        var advertisDesc: String? = null
        var reward: Int? = 0
        var showNum: Int? = 0
        var loopTime: Int? = 0
        var originShowNum: Int? = 0
        var versionId: Int? = 0
        var pageId: Int? = 0
        var showBookNum: Int? = 0
        var dedicatedPremium: Int? = 0
        var advertisType: Int? = 0
        var nextAdIntervalTime: Int? = 0
        var loopUnit: String? = null
        var loopNum: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Every branch follows the same pattern: decode the value, reject an explicit
                    // null with the property and key names in the error, then clear that
                    // property's bit.
                    advertisId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "advertis_id", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    advertisPage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "advertis_page", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    advertisPageTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageTitle", "advertis_page_title", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    advertisDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "advertis_desc", reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward", "reward", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    showNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showNum", "show_num", reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    loopTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval", "loop_time", reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    originShowNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalNum", "origin_show_num", reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    versionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionId", "version_id", reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    pageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageId", "id", reader)
                    mask = mask and 1024.inv()
                }

                11 -> {
                    showBookNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showBookNum", "show_book_num", reader)
                    mask = mask and 2048.inv()
                }

                12 -> {
                    dedicatedPremium =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dedicatedPremium", "reward_dedicated_premium", reader)
                    mask = mask and 4096.inv()
                }

                13 -> {
                    advertisType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advertisType", "advertis_type", reader)
                    mask = mask and 8192.inv()
                }

                14 -> {
                    nextAdIntervalTime =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextAdIntervalTime", "next_ad_interval_time", reader)
                    mask = mask and 16384.inv()
                }

                15 -> {
                    // loopUnit is the only String whose declared default is not empty, so omitting
                    // loop_company gives "4", while sending an empty string gives "".
                    loopUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loopUnit", "loop_company", reader)
                    mask = mask and 32768.inv()
                }

                16 -> {
                    // Index 16 clears bit 16, the highest of the seventeen bits the mask tracks;
                    // bits above it stay set throughout.
                    loopNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loopNum", "loop_chapter", reader)
                    mask = mask and 65536.inv()
                }
            }
        }
        reader.endObject()

        // -131072 is -1 with its low 17 bits cleared, a state reached only when every one of the
        // seventeen keys was read at least once.
        if (mask == -131072) {
            // With every value present, the casts and !! cannot fail, and the plain constructor
            // avoids reflection entirely.
            return AdConfigModel(
                id = advertisId as String,
                platform = platform as String,
                page = advertisPage as String,
                pageTitle = advertisPageTitle as String,
                desc = advertisDesc as String,
                reward = reward!!,
                showNum = showNum!!,
                interval = loopTime!!,
                totalNum = originShowNum!!,
                versionId = versionId!!,
                pageId = pageId!!,
                showBookNum = showBookNum!!,
                dedicatedPremium = dedicatedPremium!!,
                advertisType = advertisType!!,
                nextAdIntervalTime = nextAdIntervalTime!!,
                loopUnit = loopUnit as String,
                loopNum = loopNum!!
            )
        }

        // Synthetic constructor taking the default mask and a constructor marker
        val localConstructor = constructorRef ?: AdConfigModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            String::class.java,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Passes the mask so the constructor applies the default of each property whose bit is
        // still set. For example, a body missing only "platform" leaves mask -131070 (bit 1 set)
        // and yields platform = "". The final null fills the marker parameter.
        return localConstructor.newInstance(
            advertisId,
            platform,
            advertisPage,
            advertisPageTitle,
            advertisDesc,
            reward,
            showNum,
            loopTime,
            originShowNum,
            versionId,
            pageId,
            showBookNum,
            dedicatedPremium,
            advertisType,
            nextAdIntervalTime,
            loopUnit,
            loopNum,
            mask,
            null
        )
    }

    /**
     * Writes every property, defaults included, in the name table's key order, so output read back
     * by fromJson takes the all-present branch.
     */
    override fun toJson(writer: JsonWriter, value: AdConfigModel?) {
        // Throws rather than emitting JSON null, so callers writing optional values must wrap this
        // adapter first.
        val item = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("advertis_id")
        stringAdapter.toJson(writer, item.id)
        writer.name("platform")
        stringAdapter.toJson(writer, item.platform)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, item.page)
        writer.name("advertis_page_title")
        stringAdapter.toJson(writer, item.pageTitle)
        writer.name("advertis_desc")
        stringAdapter.toJson(writer, item.desc)
        writer.name("reward")
        intAdapter.toJson(writer, item.reward)
        writer.name("show_num")
        intAdapter.toJson(writer, item.showNum)
        writer.name("loop_time")
        intAdapter.toJson(writer, item.interval)
        writer.name("origin_show_num")
        intAdapter.toJson(writer, item.totalNum)
        writer.name("version_id")
        intAdapter.toJson(writer, item.versionId)
        writer.name("id")
        intAdapter.toJson(writer, item.pageId)
        writer.name("show_book_num")
        intAdapter.toJson(writer, item.showBookNum)
        writer.name("reward_dedicated_premium")
        intAdapter.toJson(writer, item.dedicatedPremium)
        writer.name("advertis_type")
        intAdapter.toJson(writer, item.advertisType)
        writer.name("next_ad_interval_time")
        intAdapter.toJson(writer, item.nextAdIntervalTime)
        writer.name("loop_company")
        stringAdapter.toJson(writer, item.loopUnit)
        writer.name("loop_chapter")
        intAdapter.toJson(writer, item.loopNum)
        writer.endObject()
    }

    /**
     * The capacity 35 is exactly the result's length: 21 characters for "GeneratedJsonAdapter(",
     * 13 for "AdConfigModel" and 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdConfigModel").append(')')
    }
}
