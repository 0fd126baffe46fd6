/*
 * Converts BenefitsCardModel to and from JSON with Moshi without reflecting over its properties.
 * fromJson walks the object once and matches each key against a fixed name table. It hands each
 * value to a primitive or String adapter and clears one bit of a mask for every key it sees. When
 * every key appeared it calls the primary constructor; otherwise it calls the synthetic
 * default-arguments constructor, which is looked up by reflection once and cached, passing the
 * mask so that absent properties get their declared defaults. toJson writes all nineteen keys in
 * the same order as the name table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only during construction, to obtain the four value adapters; apart
 * from the cached constructor the adapter keeps no state between calls.
 */
class BenefitsCardModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsCardModel>() {
    /**
     * The order here matters: selectName returns the position of a matched key, and fromJson's
     * branch numbers and mask bits follow the same positions, so user_id is branch 0 and bit 0 and
     * isExpire is branch 18 and bit 18.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id", "start_time", "expiry_time", "status", "id",
        "prize_type", "prize_name", "reward_value", "valid_day", "reward_title",
        "prize_status", "desc", "img", "url", "title", "short_title",
        "action_name", "action", "isExpire"
    )

    /**
     * There is one adapter per value type, shared by all properties of that type; the name passed
     * is just the first property that uses it, yet intAdapter also decodes status, prizeId and the
     * other Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "userId")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "startTime")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "prizeName")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "isExpire")

    @Volatile
    private var constructorRef: Constructor<BenefitsCardModel>? = null

    override fun toString(): String {
        // The capacity of 39 equals the length of the produced text,
        // GeneratedJsonAdapter(BenefitsCardModel): 20 plus 1 plus 17 plus 1 characters.
        return buildString(39) {
            append("GeneratedJsonAdapter")
            append("(")
            append("BenefitsCardModel")
            append(")")
        }
    }

    /**
     * Primitive locals start at the model's defaults, but string locals start at null. A string
     * stays null only when its key was absent; its mask bit is then still set, and the constructor
     * replaces the null with the empty-string default.
     */
    override fun fromJson(reader: JsonReader): BenefitsCardModel {
        var userId = 0
        var startTime = 0L
        var expiryTime = 0L
        var status = 0
        var prizeId = 0
        var prizeType = 0
        var prizeName: String? = null
        var rewardValue = 0
        var validDay = 0
        var rewardTitle: String? = null
        var prizeStatus = 0
        var desc: String? = null
        var img: String? = null
        var url: String? = null
        var title: String? = null
        var shortDesc: String? = null
        var buttonText: String? = null
        var action: String? = null
        var isExpire = false
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        // The input must be a JSON object, or beginObject fails; an empty object leaves the mask
        // at -1, so every property takes its default.
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is decoded each time and the later value wins; clearing
            // its bit a second time changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws through Util.unexpectedNull, naming both the
                    // Kotlin property and the JSON key; only an absent key yields the default.
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    // 0xfffffffe has every bit set except bit 0, so and-ing with it clears the bit
                    // for userId; each later branch clears the bit that matches its branch number,
                    // so 0xfffffffd clears bit 1 for startTime.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    prizeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeId", "id", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    prizeType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeType", "prize_type", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    prizeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeName", "prize_name", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    rewardValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardValue", "reward_value", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    validDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validDay", "valid_day", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    rewardTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardTitle", "reward_title", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    prizeStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeStatus", "prize_status", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    shortDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortDesc", "short_title", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText", "action_name", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    isExpire = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpire", "isExpire", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so skipName must run
                    // before skipValue discards the value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The nineteen properties own bits 0 through 18, so when all of them are present only bits
        // 19 to 31 remain set, giving 0xfff80000. The String casts below then hold, because each
        // string local was assigned a non-null value.
        if (mask0 == 0xfff80000.toInt()) {
            // Every property was present, so the primary constructor can be used directly.
            return BenefitsCardModel(
                userId = userId,
                startTime = startTime,
                expiryTime = expiryTime,
                status = status,
                prizeId = prizeId,
                prizeType = prizeType,
                prizeName = prizeName as String,
                rewardValue = rewardValue,
                validDay = validDay,
                rewardTitle = rewardTitle as String,
                prizeStatus = prizeStatus,
                desc = desc as String,
                img = img as String,
                url = url as String,
                title = title as String,
                shortDesc = shortDesc as String,
                buttonText = buttonText as String,
                action = action as String,
                isExpire = isExpire
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<BenefitsCardModel> = this.constructorRef
                ?: BenefitsCardModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing mask tells the synthetic constructor which parameters to replace, and a
            // set bit means use the default. For example, input with only user_id gives mask0 =
            // 0xfffffffe, so userId comes from the JSON and the other eighteen properties take
            // their defaults, with the null string locals becoming empty strings. The extra Int in
            // the parameter list above is this mask, and the final null fills the marker
            // parameter.
            return localConstructor.newInstance(
                userId,
                startTime,
                expiryTime,
                status,
                prizeId,
                prizeType,
                prizeName,
                rewardValue,
                validDay,
                rewardTitle,
                prizeStatus,
                desc,
                img,
                url,
                title,
                shortDesc,
                buttonText,
                action,
                isExpire,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Every property is written even when it equals its default, so an object decoded from sparse
     * JSON is re-encoded with all nineteen keys.
     */
    override fun toJson(writer: JsonWriter, value: BenefitsCardModel?) {
        // Only a null top-level value is rejected here; as the message says, callers that need to
        // write null wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in options order under their JSON names, so toJson output decodes back
        // through fromJson's primary-constructor path with the mask at 0xfff80000.
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.name("id")
        intAdapter.toJson(writer, value.prizeId)

        writer.name("prize_type")
        intAdapter.toJson(writer, value.prizeType)

        writer.name("prize_name")
        stringAdapter.toJson(writer, value.prizeName)
        writer.name("reward_value")
        intAdapter.toJson(writer, value.rewardValue)

        writer.name("valid_day")
        intAdapter.toJson(writer, value.validDay)

        writer.name("reward_title")
        stringAdapter.toJson(writer, value.rewardTitle)
        writer.name("prize_status")
        intAdapter.toJson(writer, value.prizeStatus)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("img")
        stringAdapter.toJson(writer, value.img)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("short_title")
        stringAdapter.toJson(writer, value.shortDesc)

        writer.name("action_name")
        stringAdapter.toJson(writer, value.buttonText)

        writer.name("action")
        stringAdapter.toJson(writer, value.action)

        writer.name("isExpire")
        booleanAdapter.toJson(writer, value.isExpire)

        writer.endObject()
    }
}
