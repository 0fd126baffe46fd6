/*
 * Converts UserWelfareDetailModel to and from a JSON object for Moshi. fromJson walks the object's
 * keys and matches each against a fixed name table. It reads each value with one of four delegate
 * adapters and clears that key's bit in a mask. The mask then decides between the primary
 * constructor and the Kotlin default-argument constructor, so missing keys take the class
 * defaults. toJson writes all twelve keys back in the same order, and the reflective constructor
 * is looked up lazily and kept in a volatile field for later calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserWelfareDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserWelfareDetailModel>() {
    /**
     * The index of each name here is what selectName returns, so the order must stay in step with
     * the when branches in fromJson. The names are matched exactly as the payload spells them,
     * including comfirm_rect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "desc",
        "url",
        "image",
        "icon",
        "group_id",
        "start_time",
        "end_time",
        "pop_position",
        "cancel_rect",
        "comfirm_rect"
    )

    /**
     * This one adapter serves id, groupId and popPosition. The trailing name only labels the
     * lookup in Moshi's error messages and does not limit which fields use the adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "startTime"
    )

    /**
     * The element type is declared as boxed Float because a List cannot hold primitives. The same
     * adapter reads both cancelRect and confirmRect.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Float::class.javaObjectType
        ),
        emptySet(),
        "cancelRect"
    )

    /**
     * Filled by the first fromJson call that needs defaults. It is volatile so other threads see
     * the cached constructor; if two threads miss at once, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<UserWelfareDetailModel>? = null

    override fun toString(): String {
        // A capacity of 44 is the exact length of the result: 21 characters for the prefix, 22 for
        // the class name and 1 for the closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("UserWelfareDetailModel")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UserWelfareDetailModel {
        // Primitive locals start at placeholder zeros. When a key is absent, the constructor
        // ignores the placeholder and uses the class default, so a missing id becomes 1, not 0.
        var id = 0
        var title = null as String?
        var desc = null as String?
        var url = null as String?
        var image = null as String?
        var icon = null as String?
        var groupId = 0
        var startTime = 0L
        var endTime = 0L
        var popPosition = 0
        var cancelRect = null as List<Float>?
        var confirmRect = null as List<Float>?
        var mask = -1
        // mask starts with every bit set, and bit n stands for option n. Each bit is cleared once
        // its key is read, so a bit still set afterwards means that property should take its
        // default.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in the table is dropped together with its value, however deeply
                    // nested, so extra fields in the payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a known key throws an error naming both the
                    // property and the key instead of falling back to the default. A repeated key
                    // simply overwrites the earlier value.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    groupId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "groupId",
                            "group_id",
                            reader
                        )
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    startTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "startTime",
                            "start_time",
                            reader
                        )
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    endTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "endTime",
                            "end_time",
                            reader
                        )
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    popPosition = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "popPosition",
                            "pop_position",
                            reader
                        )
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    cancelRect = listOfFloatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cancelRect",
                            "cancel_rect",
                            reader
                        )
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    confirmRect = listOfFloatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "confirmRect",
                            "comfirm_rect",
                            reader
                        )
                    mask = mask and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // -0x1000 is -1 with bits 0 to 11 cleared, meaning all twelve keys were seen. In that case
        // the primary constructor takes every value as read, and the casts below cannot fail.
        if (mask == -0x1000) {
            return UserWelfareDetailModel(
                id,
                title as String,
                desc as String,
                url as String,
                image as String,
                icon as String,
                groupId,
                startTime,
                endTime,
                popPosition,
                cancelRect as List<Float>,
                confirmRect as List<Float>
            )
        } else {
            // Otherwise the Kotlin default-argument constructor is used. It takes the twelve
            // values plus the mask, where each set bit tells it to ignore that argument and apply
            // the default, followed by a marker parameter passed as null. For example, a payload
            // with only id and title leaves mask = -1 and not 0x3 = -4, so desc through
            // confirmRect get their defaults.
            val localConstructor = constructorRef
                ?: UserWelfareDetailModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            return localConstructor.newInstance(
                id,
                title,
                desc,
                url,
                image,
                icon,
                groupId,
                startTime,
                endTime,
                popPosition,
                cancelRect,
                confirmRect,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserWelfareDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, under the same keys fromJson reads. Output
        // from this method, when read back, therefore takes the primary-constructor path.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value.popPosition)
        writer.name("cancel_rect")
        listOfFloatAdapter.toJson(writer, value.cancelRect)
        writer.name("comfirm_rect")
        listOfFloatAdapter.toJson(writer, value.confirmRect)
        writer.endObject()
    }
}
