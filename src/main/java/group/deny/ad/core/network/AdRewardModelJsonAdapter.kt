/*
 * Converts between JSON objects and AdRewardModel with Moshi. fromJson reads names in any order
 * and matches them against the eight snake_case keys in options. Each key it sees clears one bit
 * of a mask, and the mask then picks the plain constructor or Kotlin's default-arguments
 * constructor, which is found by reflection and cached. toJson writes all eight keys in a fixed
 * order. Both directions share one Int, one String and one Boolean adapter built from the Moshi
 * instance passed in.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdRewardModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdRewardModel>() {

    /**
     * The index order here fixes the case numbers in fromJson, so a key that is inserted or moved
     * must have its branch and its mask bit moved with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "desc",
        "reward",
        "props_reward",
        "msg",
        "is_update_version",
        "advertis_page",
        "show_book_num"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isUpdate")

    @Volatile
    private var constructorRef: Constructor<AdRewardModel>? = null

    override fun toString() = "GeneratedJsonAdapter(AdRewardModel)"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): AdRewardModel {
        // These starting values are placeholders: for an absent key the default-arguments path
        // ignores the argument, because that key's mask bit is still set.
        var code: Int? = 0
        var desc: String? = null
        var reward: Int? = 0
        var propsReward: Int? = 0
        var msg: String? = null
        var isUpdateVersion: Boolean? = false
        var page: String? = null
        var showBookNum: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value. A JSON null for any
            // known key throws through Util.unexpectedNull instead of falling back to a default.
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward", "reward", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    propsReward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props_reward", "props_reward", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    isUpdateVersion = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUpdate", "is_update_version", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "advertis_page", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    showBookNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showBookNum", "show_book_num", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, so it means every key arrived. With only
        // code and desc present, mask0 is -1 & ~1 & ~2 = -4, and the else branch runs.
        if (mask0 == -256) {
            return AdRewardModel(
                code!!,
                desc!!,
                reward!!,
                propsReward!!,
                msg!!,
                isUpdateVersion!!,
                page!!,
                showBookNum!!
            )
        } else {
            // The parameter list is the eight fields, then the Int mask, then the marker type; if
            // AdRewardModel's properties change, this list and the arguments below must change
            // with them.
            val localConstructor = constructorRef ?: AdRewardModel::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java,
                Boolean::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return localConstructor.newInstance(
                code,
                desc,
                reward,
                propsReward,
                msg,
                isUpdateVersion,
                page,
                showBookNum,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every property, including ones equal to a default, so the output always holds all
     * eight keys.
     */
    override fun toJson(writer: JsonWriter, value: AdRewardModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.name("props_reward")
        intAdapter.toJson(writer, value.propsReward)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("is_update_version")
        booleanAdapter.toJson(writer, value.isUpdateVersion)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, value.page)
        writer.name("show_book_num")
        intAdapter.toJson(writer, value.showBookNum)
        writer.endObject()
    }
}
