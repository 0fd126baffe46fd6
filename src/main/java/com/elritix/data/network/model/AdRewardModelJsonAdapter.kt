/*
 * Converts between JSON objects and AdRewardModel, mapping snake_case keys such as props_reward
 * and is_update_version to the model's properties. fromJson accepts keys in any order through the
 * options table and records which of the eight keys it saw in a bitmask. It then builds the model
 * either directly or through a cached reflective constructor that fills unseen properties from
 * their defaults. toJson writes all eight keys back in a fixed order. The three value adapters are
 * shared by every field of their type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdRewardModel]. */
class AdRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdRewardModel>() {

    /**
     * Order matters: selectName returns the index of the matched key in this list. That index
     * picks the branch in fromJson and the mask bit it clears, so key n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "desc",
        "reward",
        "props_reward",
        "msg",
        "is_update_version",
        "advertis_page",
        "show_book_num",
    )

    /**
     * One Int adapter serves code, reward, props_reward and show_book_num; the last argument only
     * names the property in error messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isUpdate")

    @Volatile
    private var constructorRef: Constructor<AdRewardModel>? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): AdRewardModel {
        // These starting values are placeholders. A value counts only once its bit in mask is
        // cleared, so a key absent from the JSON never passes its placeholder into the model.
        var code: Int? = 0
        var desc: String? = null
        var reward: Int? = 0
        var propsReward: Int? = 0
        var msg: String? = null
        var isUpdateVersion: Boolean? = false
        var advertisPage: String? = null
        var showBookNum: Int? = 0
        // All bits set means nothing has been seen yet; each matched key clears one low bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                    // If the adapter yields null, reading fails with an exception that names both
                    // the property and the JSON key, instead of treating the value as absent.
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    reward = intAdapter.fromJson(reader)
                    if (reward == null) {
                        throw Util.unexpectedNull("reward", "reward", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    propsReward = intAdapter.fromJson(reader)
                    if (propsReward == null) {
                        throw Util.unexpectedNull(
                            "props_reward",
                            "props_reward",
                            reader
                        )
                    }
                    mask = mask and 8.inv()
                }

                4 -> {
                    msg = stringAdapter.fromJson(reader)
                    if (msg == null) {
                        throw Util.unexpectedNull("msg", "msg", reader)
                    }
                    mask = mask and 16.inv()
                }

                5 -> {
                    isUpdateVersion = booleanAdapter.fromJson(reader)
                    if (isUpdateVersion == null) {
                        throw Util.unexpectedNull(
                            "isUpdate",
                            "is_update_version",
                            reader
                        )
                    }
                    mask = mask and 32.inv()
                }

                6 -> {
                    advertisPage = stringAdapter.fromJson(reader)
                    if (advertisPage == null) {
                        throw Util.unexpectedNull(
                            "page",
                            "advertis_page",
                            reader
                        )
                    }
                    mask = mask and 64.inv()
                }

                7 -> {
                    showBookNum = intAdapter.fromJson(reader)
                    if (showBookNum == null) {
                        throw Util.unexpectedNull(
                            "showBookNum",
                            "show_book_num",
                            reader
                        )
                    }
                    mask = mask and 128.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the next selectName would land on it
                    // instead of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 has the eight low bits cleared, so this branch runs only when every key
        // appeared. For example, a payload lacking msg leaves bit 16 set, giving 0xffffff10, and
        // takes the reflective path.
        return if (mask == 0xffffff00.toInt()) {
            AdRewardModel(
                code = code!!, desc = desc as String, reward = reward!!,
                propsReward = propsReward!!, msg = msg as String,
                isUpdateVersion = isUpdateVersion!!, page = advertisPage as String,
                showBookNum = showBookNum!!,
            )
        } else {
            // The parameters are the eight properties followed by an Int mask and the marker type,
            // which is the shape of the constructor Kotlin adds for default arguments. Bits still
            // set in mask tell it which parameters to take from their defaults.
            val localConstructor = this.constructorRef ?:
                AdRewardModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Placeholders sit in the slots whose bits are set; the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                code,
                desc,
                reward,
                propsReward,
                msg,
                isUpdateVersion,
                advertisPage,
                showBookNum,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdRewardModel?) {
        // Only non-null values are accepted; callers that need to write null must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even if it was absent when read, so a read-then-write round trip
        // adds the defaulted fields.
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

    override fun toString(): String = "GeneratedJsonAdapter(AdRewardModel)"
}
