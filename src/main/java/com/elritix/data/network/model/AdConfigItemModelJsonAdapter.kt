/*
 * Converts AdConfigItemModel to and from JSON using Moshi's string, int and long adapters.
 * fromJson records which of the five keys appeared by clearing bits in a mask, skips unknown keys,
 * and rejects JSON nulls. If all keys appeared, the model is built directly; otherwise a cached
 * reflective constructor uses the mask to apply the declared defaults. toJson writes the keys in
 * the options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for AdConfigItemModel.
 */
class AdConfigItemModelJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AdConfigItemModel>() {

	private val options: JsonReader.Options = JsonReader.Options.of(
		"id",
		"display",
		"refresh_time",
		"ad_id",
		"type"
	)

	/**
	 * The string and int adapters are each shared by two fields: id and adId, then display and
	 * type.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "display")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "refreshTime")

	@Volatile
	private var constructorRef: Constructor<AdConfigItemModel>? = null

	override fun fromJson(reader: JsonReader): AdConfigItemModel {
		var id: String? = null
		var display: Int? = 0
		var refreshTime: Long? = 0L
		var adId: String? = null
		// This 0 is a placeholder only; if type is missing, bit 0x10 stays set and the constructor
		// applies the model's default of 1, not 0.
		var type: Int? = 0

		reader.beginObject()

		// For example, reading id, display and ad_id clears bits 1, 2 and 8, giving -12, so
		// refreshTime gets 0 and type gets 1.
		var mask = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"id",
						"id",
						reader
					)
					mask = mask and 1.inv()
				}
				1 -> {
					display = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"display",
						"display",
						reader
					)
					mask = mask and 2.inv()
				}
				2 -> {
					refreshTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"refreshTime",
						"refresh_time",
						reader
					)
					mask = mask and 4.inv()
				}
				3 -> {
					adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"adId",
						"ad_id",
						reader
					)
					mask = mask and 8.inv()
				}
				4 -> {
					type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"type",
						"type",
						reader
					)
					mask = mask and 0x10.inv()
				}
			}
		}

		reader.endObject()

		// Only when all five bits are cleared (-1 with its low five bits off, which is -32) does
		// the direct constructor run; each bit is cleared only after a non-null value is stored.
		return if (mask == -32) {
			AdConfigItemModel(
				id as String,
				display!!,
				refreshTime!!,
				adId as String,
				type!!
			)
		} else {
			// The parameter types must match the fields' order and kinds exactly, followed by the
			// Int mask and the marker class, or the lookup throws.
			val localConstructor = constructorRef
				?: AdConfigItemModel::class.java.getDeclaredConstructor(
					String::class.java,
					Integer.TYPE,
					java.lang.Long.TYPE,
					String::class.java,
					Integer.TYPE,
					Integer.TYPE,
					Util.DEFAULT_CONSTRUCTOR_MARKER
				).also { constructorRef = it }

			localConstructor.newInstance(
				id,
				display,
				refreshTime,
				adId,
				type,
				mask,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: AdConfigItemModel?) {
		if (value == null) throw NullPointerException(
			"value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("display")
		intAdapter.toJson(writer, value.display)
		writer.name("refresh_time")
		longAdapter.toJson(writer, value.refreshTime)
		writer.name("ad_id")
		stringAdapter.toJson(writer, value.adId)
		writer.name("type")
		intAdapter.toJson(writer, value.type)
		writer.endObject()
	}

	/**
	 * The capacity 39 is 21 prefix characters, plus 17 for AdConfigItemModel, plus 1 for the
	 * closing parenthesis.
	 */
	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("AdConfigItemModel").append(')') }
}
