/*
 * Converts JSON objects to ActQuickModel and back with Moshi. fromJson matches each key against
 * the options list, reads its value through the int, string or long adapter, and clears one mask
 * bit per field. The mask then picks either the plain constructor or a cached constructor that
 * fills in defaults. toJson writes all seven fields in the options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for ActQuickModel.
 */
class ActQuickModelJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ActQuickModel>() {

	/**
	 * The order of these keys sets the index that selectName returns (id is 0, end_time is 6), and
	 * so the when branch and mask bit each key uses. Reordering the keys without changing the
	 * branches would store values in the wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"id",
		"title",
		"desc",
		"image",
		"action",
		"start_time",
		"end_time"
	)

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "startTime")

	@Volatile
	private var constructorRef: Constructor<ActQuickModel>? = null

	override fun fromJson(reader: JsonReader): ActQuickModel {
		// These starting values are placeholders: for a missing key, the constructor call below
		// uses the model's declared default instead.
		var id: Int? = 0
		var title: String? = null
		var desc: String? = null
		var image: String? = null
		var action: String? = null
		var startTime: Long? = 0L
		var endTime: Long? = 0L

		reader.beginObject()

		// All bits start set, and reading option n clears bit n. A duplicate key overwrites the
		// value and clears the same bit again, and a JSON null throws through Util.unexpectedNull.
		var mask = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"id",
						"id",
						reader
					)
					mask = mask and 1.inv()
				}
				1 -> {
					title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"title",
						"title",
						reader
					)
					mask = mask and 2.inv()
				}
				2 -> {
					desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"desc",
						"desc",
						reader
					)
					mask = mask and 4.inv()
				}
				3 -> {
					image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"image",
						"image",
						reader
					)
					mask = mask and 8.inv()
				}
				4 -> {
					action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"action",
						"action",
						reader
					)
					mask = mask and 0x10.inv()
				}
				5 -> {
					startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"startTime",
						"start_time",
						reader
					)
					mask = mask and 0x20.inv()
				}
				6 -> {
					endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"endTime",
						"end_time",
						reader
					)
					mask = mask and 0x40.inv()
				}
			}
		}

		reader.endObject()

		// -128 is -1 with its low seven bits cleared, so every key was present and the casts and
		// !! cannot fail. Example: a body with only id and title leaves mask -4 and takes the else
		// path.
		return if (mask == -128) {
			ActQuickModel(
				id!!,
				title as String,
				desc as String,
				image as String,
				action as String,
				startTime!!,
				endTime!!
			)
		} else {
			val localConstructor = constructorRef
				?: ActQuickModel::class.java.getDeclaredConstructor(
					Integer.TYPE,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					java.lang.Long.TYPE,
					java.lang.Long.TYPE,
					Integer.TYPE,
					Util.DEFAULT_CONSTRUCTOR_MARKER
				).also { constructorRef = it }

			// The mask argument tells the constructor which parameters still have their bit set,
			// so they take their declared defaults; the final null fills the marker slot.
			localConstructor.newInstance(
				id,
				title,
				desc,
				image,
				action,
				startTime,
				endTime,
				mask,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: ActQuickModel?) {
		if (value == null) throw NullPointerException(
			"value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("id")
		intAdapter.toJson(writer, value.id)
		writer.name("title")
		stringAdapter.toJson(writer, value.title)
		writer.name("desc")
		stringAdapter.toJson(writer, value.desc)
		writer.name("image")
		stringAdapter.toJson(writer, value.image)
		writer.name("action")
		stringAdapter.toJson(writer, value.action)
		writer.name("start_time")
		longAdapter.toJson(writer, value.startTime)
		writer.name("end_time")
		longAdapter.toJson(writer, value.endTime)
		writer.endObject()
	}

	override fun toString(): String = buildString(35) {
		append("GeneratedJsonAdapter(").append("ActQuickModel").append(')') }
}
