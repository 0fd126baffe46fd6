/*
 * Converts UserBadgeModel to and from a JSON object whose seven keys each hold an optional
 * BadgeItemModel. All seven keys are read and written through one shared nested adapter. fromJson
 * records in a bit mask which keys appeared. It calls the public constructor when all seven were
 * seen; otherwise it uses Kotlin's synthetic defaults constructor, found by reflection and cached
 * in constructorRef, so missing keys take their declared defaults. toJson writes the properties
 * back in a fixed key order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class UserBadgeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserBadgeModel>() {
    /**
     * The index of each name is what selectName returns, so this order must match the numbered
     * when branches in fromJson: 0 is pay and 6 is user_premium.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pay", "feedback", "task_daily", "message_center",
        "event_center", "prize_center", "user_premium")

    /**
     * One nullable adapter is shared by all seven keys, since every property has the same type.
     */
    private val nullableBadgeItemModelAdapter: JsonAdapter<BadgeItemModel?> =
        moshi.adapter<BadgeItemModel?>(BadgeItemModel::class.java, emptySet(), "pay")

    @Volatile
    private var constructorRef: Constructor<UserBadgeModel>? = null

    override fun fromJson(reader: JsonReader): UserBadgeModel {
        var pay: BadgeItemModel? = null
        var feedback: BadgeItemModel? = null
        var taskDaily: BadgeItemModel? = null
        var message: BadgeItemModel? = null
        var eventCenter: BadgeItemModel? = null
        var prizeCenter: BadgeItemModel? = null
        var userPremium: BadgeItemModel? = null
        // Starts with all bits set, and each key read clears its own bit, so a bit still set at
        // the end marks a parameter that should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted here: it stores null and still clears the bit, so an
                    // explicit null overrides the constructor's default. A repeated key overwrites
                    // the earlier value.
                    pay = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    feedback = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    taskDaily = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    message = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    eventCenter = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    prizeCenter = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    userPremium = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, which means every key was seen.
        // Example: a body with only pay and feedback leaves mask0 = 0xfffffffc, so the reflective
        // branch runs and the other five parameters get their defaults.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserBadgeModel(pay, feedback, taskDaily, message, eventCenter, prizeCenter, userPremium)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserBadgeModel> = this.constructorRef ?:
            UserBadgeModel::class.java.getDeclaredConstructor(BadgeItemModel::class.java,
                BadgeItemModel::class.java, BadgeItemModel::class.java, BadgeItemModel::class.java,
                BadgeItemModel::class.java, BadgeItemModel::class.java, BadgeItemModel::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // After the seven values come the mask, which tells the constructor which arguments to
            // replace with defaults, and a null DefaultConstructorMarker.
            return localConstructor.newInstance(pay, feedback, taskDaily, message, eventCenter,
                prizeCenter, userPremium, mask0, null)
        }
    }

    /**
     * Every property is handed to the writer in the order below, whatever keys the input had; how
     * a null badge appears depends on the writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value_: UserBadgeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pay")
        nullableBadgeItemModelAdapter.toJson(writer, value_.pay)
        writer.name("feedback")
        nullableBadgeItemModelAdapter.toJson(writer, value_.feedback)
        writer.name("task_daily")
        nullableBadgeItemModelAdapter.toJson(writer, value_.taskDaily)
        writer.name("message_center")
        nullableBadgeItemModelAdapter.toJson(writer, value_.message)
        writer.name("event_center")
        nullableBadgeItemModelAdapter.toJson(writer, value_.eventCenter)
        writer.name("prize_center")
        nullableBadgeItemModelAdapter.toJson(writer, value_.prizeCenter)
        writer.name("user_premium")
        nullableBadgeItemModelAdapter.toJson(writer, value_.userPremium)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length: 21 characters of prefix, 14 of the class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UserBadgeModel").append(')')
    }
}
