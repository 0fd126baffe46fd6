/*
 * Converts between JSON objects and BenefitsListModel with Moshi, reading and writing 21
 * snake_case keys that map to the model's properties. fromJson matches each key against the
 * options table and decodes its value with one of three shared value adapters. It records in a bit
 * mask which of the 21 properties arrived, and that mask then chooses between the model's public
 * constructor and the Kotlin defaults constructor. The defaults constructor is found once by
 * reflection and cached. toJson writes all 21 keys in the same order as the table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BenefitsListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsListModel>() {
    /**
     * Each name's position is the index that selectName returns, and fromJson's branches and mask
     * bits are keyed on those positions. Reordering or inserting a name here shifts every branch
     * and bit. A new key also needs its own branch, bit, local and constructor slot.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "unit",
        "reward_value",
        "status_code",
        "task_name",
        "desc",
        "icon",
        "max",
        "progress",
        "progress_unit",
        "action_name",
        "action",
        "ad_type",
        "ad_id",
        "url",
        "deep_link",
        "task_type",
        "task_group_id",
        "task_reuse_num",
        "task_finish_num",
        "task_seconds",
    )

    /**
     * This one adapter decodes and encodes all nine Int properties. The "id" passed when
     * requesting it does not tie it to that key.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by all eleven String properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "unit")

    /**
     * Used only for task_seconds, the one Long property.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "taskSeconds")

    @Volatile
    private var constructorRef: Constructor<BenefitsListModel>? = null

    /**
     * Unknown keys are skipped and absent keys are left to the defaults constructor. A present key
     * whose value decodes to null throws instead of falling back to a default.
     */
    override fun fromJson(reader: JsonReader): BenefitsListModel {
        // -1 has every bit set. The key at table index n clears bit 1 shl n, so after the loop any
        // set bit among the low 21 marks a property that never appeared.
        var _mask1 = -1
        reader.beginObject()

        // The Int and Long locals start at 0 rather than null because the defaults constructor
        // takes primitive parameters, and reflection rejects null for a primitive. An absent
        // numeric key is therefore passed as 0 alongside its still-set mask bit.
        var id: Int? = 0
        // A String local left null reaches only the defaults constructor, together with its set
        // mask bit. The public-constructor path runs only when every key was read.
        var unit: String? = null
        var rewardValue: Int? = 0
        var status_code: String? = null
        var taskName: String? = null
        var desc: String? = null
        var icon: String? = null
        var max: Int? = 0
        var progress: Int? = 0
        var progressUnit: String? = null
        var actionName: String? = null
        var action: String? = null
        var adType: Int? = 0
        var adId: String? = null
        var url: String? = null
        var deepLink: String? = null
        var taskType: Int? = 0
        var groupId: Int? = 0
        var taskReuseNum: Int? = 0
        var taskFinishNum: Int? = 0
        var taskSeconds: Long? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key outside the table gets index -1. Both its name and its whole value,
                    // including any nested object or array, are skipped so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // Every branch follows the same pattern: decode, reject null with an error naming
                // both the Kotlin property and the JSON key, then clear this index's bit. A
                // repeated key is decoded again and the later value wins, and clearing the bit a
                // second time changes nothing.
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // 1.inv() has every bit set except bit 0, so the AND clears only the id bit.
                    _mask1 = _mask1 and 1.inv()
                }
                1 -> {
                    unit = stringAdapter.fromJson(reader)
                    if (unit == null) {
                        throw Util.unexpectedNull("unit", "unit", reader)
                    }
                    _mask1 = _mask1 and 2.inv()
                }
                2 -> {
                    rewardValue = intAdapter.fromJson(reader)
                    if (rewardValue == null) {
                        throw Util.unexpectedNull("rewardValue", "reward_value", reader)
                    }
                    _mask1 = _mask1 and 4.inv()
                }
                3 -> {
                    status_code = stringAdapter.fromJson(reader)
                    if (status_code == null) {
                        throw Util.unexpectedNull("statusCode", "status_code", reader)
                    }
                    _mask1 = _mask1 and 8.inv()
                }
                4 -> {
                    taskName = stringAdapter.fromJson(reader)
                    if (taskName == null) {
                        throw Util.unexpectedNull("taskName", "task_name", reader)
                    }
                    _mask1 = _mask1 and 16.inv()
                }
                5 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                    _mask1 = _mask1 and 32.inv()
                }
                6 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader)
                    }
                    _mask1 = _mask1 and 64.inv()
                }
                7 -> {
                    max = intAdapter.fromJson(reader)
                    if (max == null) {
                        throw Util.unexpectedNull("max", "max", reader)
                    }
                    _mask1 = _mask1 and 128.inv()
                }
                8 -> {
                    progress = intAdapter.fromJson(reader)
                    if (progress == null) {
                        throw Util.unexpectedNull("progress", "progress", reader)
                    }
                    _mask1 = _mask1 and 256.inv()
                }
                9 -> {
                    progressUnit = stringAdapter.fromJson(reader)
                    if (progressUnit == null) {
                        throw Util.unexpectedNull("progressUnit", "progress_unit", reader)
                    }
                    _mask1 = _mask1 and 512.inv()
                }
                10 -> {
                    actionName = stringAdapter.fromJson(reader)
                    if (actionName == null) {
                        throw Util.unexpectedNull("actionName", "action_name", reader)
                    }
                    _mask1 = _mask1 and 1024.inv()
                }
                11 -> {
                    action = stringAdapter.fromJson(reader)
                    if (action == null) {
                        throw Util.unexpectedNull("action", "action", reader)
                    }
                    _mask1 = _mask1 and 2048.inv()
                }
                12 -> {
                    adType = intAdapter.fromJson(reader)
                    if (adType == null) {
                        throw Util.unexpectedNull("adType", "ad_type", reader)
                    }
                    _mask1 = _mask1 and 4096.inv()
                }
                13 -> {
                    adId = stringAdapter.fromJson(reader)
                    if (adId == null) {
                        throw Util.unexpectedNull("adId", "ad_id", reader)
                    }
                    _mask1 = _mask1 and 8192.inv()
                }
                14 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                    _mask1 = _mask1 and 16384.inv()
                }
                15 -> {
                    deepLink = stringAdapter.fromJson(reader)
                    if (deepLink == null) {
                        throw Util.unexpectedNull("deepLink", "deep_link", reader)
                    }
                    _mask1 = _mask1 and 32768.inv()
                }
                16 -> {
                    taskType = intAdapter.fromJson(reader)
                    if (taskType == null) {
                        throw Util.unexpectedNull("taskType", "task_type", reader)
                    }
                    _mask1 = _mask1 and 65536.inv()
                }
                17 -> {
                    // The task_group_id value is held in groupId and passed to the model as
                    // taskGroupId.
                    groupId = intAdapter.fromJson(reader)
                    if (groupId == null) {
                        throw Util.unexpectedNull("groupId", "task_group_id", reader)
                    }
                    _mask1 = _mask1 and 131072.inv()
                }
                18 -> {
                    taskReuseNum = intAdapter.fromJson(reader)
                    if (taskReuseNum == null) {
                        throw Util.unexpectedNull("taskReuseNum", "task_reuse_num", reader)
                    }
                    _mask1 = _mask1 and 262144.inv()
                }
                19 -> {
                    taskFinishNum = intAdapter.fromJson(reader)
                    if (taskFinishNum == null) {
                        throw Util.unexpectedNull("taskFinishNum", "task_finish_num", reader)
                    }
                    _mask1 = _mask1 and 524288.inv()
                }
                20 -> {
                    taskSeconds = longAdapter.fromJson(reader)
                    if (taskSeconds == null) {
                        throw Util.unexpectedNull("taskSeconds", "task_seconds", reader)
                    }
                    // 1048576 is 1 shl 20, the highest of the 21 bits.
                    _mask1 = _mask1 and 1048576.inv()
                }
            }
        }
        reader.endObject()
        // 2097152 is 1 shl 21, so -2097152 has every bit set except the low 21. Equality therefore
        // means all 21 keys were read with non-null values, which makes each !! below safe to
        // evaluate. Example: a payload missing only "icon" leaves bit 64 set, giving -2097088, and
        // goes to the else branch.
        return if (_mask1 == (-2097152)) {
            BenefitsListModel(
                benefitId = id!!,
                unit = unit!!,
                rewardValue = rewardValue!!,
                statusCode = status_code!!,
                taskName = taskName!!,
                desc = desc!!,
                icon = icon!!,
                max = max!!,
                progress = progress!!,
                progressUnit = progressUnit!!,
                actionName = actionName!!,
                action = action!!,
                adType = adType!!,
                adId = adId!!,
                url = url!!,
                deepLink = deepLink!!,
                taskType = taskType!!,
                taskGroupId = groupId!!,
                taskReuseNum = taskReuseNum!!,
                taskFinishNum = taskFinishNum!!,
                taskSeconds = taskSeconds!!,
            )
        } else {
            // The volatile field is read once into a local so the rest of this call works with one
            // reference.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameter list is the 21 property types in declaration order, then an Int
                // for the mask, then the marker type. getDeclaredConstructor throws
                // NoSuchMethodException if this shape does not match the model, so any change to
                // BenefitsListModel's parameters must be mirrored here and in newInstance.
                constructorRef = BenefitsListModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Cached so later payloads with missing keys skip the reflective lookup.
                this.constructorRef = constructorRef
            }
            // Passes the 21 locals, the mask and null for the marker. Wherever a mask bit is still
            // set, the Kotlin defaults constructor uses that parameter's declared default instead
            // of the passed 0 or null.
            constructorRef.newInstance(
                id,
                unit,
                rewardValue,
                status_code,
                taskName,
                desc,
                icon,
                max,
                progress,
                progressUnit,
                actionName,
                action,
                adType,
                adId,
                url,
                deepLink,
                taskType,
                groupId,
                taskReuseNum,
                taskFinishNum,
                taskSeconds,
                _mask1,
                null
            )
        }
    }

    /**
     * Writes all 21 keys unconditionally, in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value: BenefitsListModel?) {
        // A null model is rejected. Callers that need a JSON null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.benefitId)
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.name("reward_value")
        intAdapter.toJson(writer, value.rewardValue)
        writer.name("status_code")
        stringAdapter.toJson(writer, value.statusCode)
        writer.name("task_name")
        stringAdapter.toJson(writer, value.taskName)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("max")
        intAdapter.toJson(writer, value.max)
        writer.name("progress")
        intAdapter.toJson(writer, value.progress)
        writer.name("progress_unit")
        stringAdapter.toJson(writer, value.progressUnit)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.actionName)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("ad_type")
        intAdapter.toJson(writer, value.adType)
        writer.name("ad_id")
        stringAdapter.toJson(writer, value.adId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("task_type")
        intAdapter.toJson(writer, value.taskType)
        writer.name("task_group_id")
        intAdapter.toJson(writer, value.taskGroupId)
        writer.name("task_reuse_num")
        intAdapter.toJson(writer, value.taskReuseNum)
        writer.name("task_finish_num")
        intAdapter.toJson(writer, value.taskFinishNum)
        writer.name("task_seconds")
        longAdapter.toJson(writer, value.taskSeconds)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 is the exact result length: 21 characters for "GeneratedJsonAdapter(",
        // plus 17 for "BenefitsListModel", plus 1 for ')'.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("BenefitsListModel").append(')')
        }
    }
}
