/*
 * Reads and writes ActTabModel as JSON with Moshi. Each recognised key is decoded through the
 * string or long adapter and clears its own mask bit, and unknown keys are skipped. When every key
 * was present, the plain constructor builds the model; otherwise a reflected constructor, looked
 * up once and cached, applies the declared defaults for the missing fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for ActTabModel.
 */
class ActTabModelJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ActTabModel>() {

	/**
	 * Indices 0 to 4 follow this order and match both the when branches and mask bits 1, 2, 4, 8
	 * and 0x10.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"type",
		"event_type",
		"name",
		"start_time",
		"end_time"
	)

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "startTime")

	@Volatile
	private var constructorRef: Constructor<ActTabModel>? = null

	override fun fromJson(reader: JsonReader): ActTabModel {
		var type: String? = null
		var actType: String? = null
		var name: String? = null
		var startTime: Long? = 0L
		var endTime: Long? = 0L

		reader.beginObject()

		var mask = -1
		while (reader.hasNext()) {
			// selectName returns -1 for a name not in options; skipName and skipValue drop that
			// pair so the loop can go on.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"type",
						"type",
						reader
					)
					mask = mask and 1.inv()
				}
				1 -> {
					actType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"actType",
						"event_type",
						reader
					)
					mask = mask and 2.inv()
				}
				2 -> {
					name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"name",
						"name",
						reader
					)
					mask = mask and 4.inv()
				}
				3 -> {
					startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"startTime",
						"start_time",
						reader
					)
					mask = mask and 8.inv()
				}
				4 -> {
					endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"endTime",
						"end_time",
						reader
					)
					mask = mask and 0x10.inv()
				}
			}
		}

		reader.endObject()

		// -32 is -1 with its low five bits cleared, meaning all five keys were read. Example: a
		// body missing only name leaves bit 4 set, so mask is -28 and name defaults to the empty
		// string.
		return if (mask == -32) {
			ActTabModel(
				type as String,
				actType as String,
				name as String,
				startTime!!,
				endTime!!
			)
		} else {
			// Looked up by exact parameter types: the five fields, then the Int mask and the
			// marker class.
			val localConstructor = constructorRef
				?: ActTabModel::class.java.getDeclaredConstructor(
					String::class.java,
					String::class.java,
					String::class.java,
					java.lang.Long.TYPE,
					java.lang.Long.TYPE,
					Integer.TYPE,
					Util.DEFAULT_CONSTRUCTOR_MARKER
				).also { constructorRef = it }

			localConstructor.newInstance(
				type,
				actType,
				name,
				startTime,
				endTime,
				mask,
				null
			)
		}
	}

	/**
	 * A null value throws here, and a non-null one always writes all five keys, including fields
	 * that hold their default values.
	 */
	override fun toJson(writer: JsonWriter, value: ActTabModel?) {
		if (value == null) throw NullPointerException(
			"value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("type")
		stringAdapter.toJson(writer, value.type)
		writer.name("event_type")
		stringAdapter.toJson(writer, value.actType)
		writer.name("name")
		stringAdapter.toJson(writer, value.name)
		writer.name("start_time")
		longAdapter.toJson(writer, value.startTime)
		writer.name("end_time")
		longAdapter.toJson(writer, value.endTime)
		writer.endObject()
	}

	/**
	 * The capacity 33 matches the output length: 21 characters of prefix, 11 for the model name
	 * and 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(33) {
		append("GeneratedJsonAdapter(").append("ActTabModel").append(')') }
}
