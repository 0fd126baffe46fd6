/*
 * Reads and writes MessageModel as a JSON object with the keys code, desc, message and
 * reward_value. fromJson walks the object once, storing each known value, clearing one mask bit
 * per key read and skipping unknown keys. After the object closes, the mask chooses the
 * constructor. When all four keys were present it uses the plain constructor. Otherwise it uses
 * the synthetic defaults constructor, which is looked up by reflection on first need and cached in
 * constructorRef. toJson writes all four keys in a fixed order.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MessageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "desc",
        "message",
        "reward_value"
    )
    /**
     * This adapter is shared by code and reward_value; the string adapter below serves both desc
     * and message.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "code"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "desc"
    )

    @Volatile
    private var constructorRef: Constructor<MessageModel>? = null

    override fun fromJson(reader: JsonReader): MessageModel {
        // The two ints start at 0 rather than null because the reflective call unboxes them into
        // primitive int parameters, where a null would fail; the mask still marks them as
        // defaulted.
        var code: Int? = 0
        var desc: String? = null
        var message: String? = null
        var rewardValue: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code", reader
                    )
                    // Bit 0 is code, bit 1 desc, bit 2 message and bit 3 reward_value, matching
                    // the option indices.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc", "desc",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
				2 -> {
					message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"message",
						"message", reader
					)
					mask0 = mask0 and 4.inv()
				}
				3 -> {
					rewardValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"rewardValue", "reward_value",
						reader
					)
					mask0 = mask0 and 8.inv()
				}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return when {
			// Clearing all four low bits of -1 leaves -16. For example, reading only code and
			// message gives -1 & ~1 & ~4 = -6, so desc and rewardValue take their defaults.
			mask0 == -16 -> {
				MessageModel(
					code = code!!,
					desc = desc!!,
					message = message!!,
					rewardValue = rewardValue!!
				)
			}
			else -> {
				// The first reflective lookup is stored in the volatile field so that later calls
				// reuse it.
				var oldConstructor: Constructor<MessageModel>? = constructorRef
				if (oldConstructor == null) {
					oldConstructor = MessageModel::class.java.getDeclaredConstructor(
						Int::class.javaPrimitiveType,
						String::class.java,
						String::class.java,
						Int::class.javaPrimitiveType,
						Int::class.javaPrimitiveType,
						DefaultConstructorMarker::class.java
					)
					this.constructorRef = oldConstructor
				}
				// The argument order mirrors the declared constructor: the four fields, then the
				// mask, then a null marker.
				oldConstructor.newInstance(
					code, desc, message, rewardValue, mask0,
					null
				)
			}
		}
    }

    override fun toJson(
        writer: JsonWriter,
        value: MessageModel?
    ) {
        // A null model is refused here; callers that need null support wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
		writer.name("reward_value")
		intAdapter.toJson(writer, value.rewardValue)
		writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("MessageModel")
            .append(')')
    }
}
