/*
 * Reads and writes PaginationModel<T> for one concrete T, which is supplied at construction. The
 * element type is used to build a List adapter for data, while plain and nullable adapters handle
 * total, next_offset and next_id. fromJson records in a bit mask which keys appeared. It then
 * calls the plain constructor when all four did. Otherwise it calls the synthetic defaults
 * constructor, which is found by reflection once and cached, so absent keys take their declared
 * defaults. toJson writes all four keys.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import kotlin.jvm.internal.DefaultConstructorMarker

class PaginationModelJsonAdapter<T>(
	moshi: Moshi,
	types: Array<Type>
) : JsonAdapter<PaginationModel<T>>() {
	/**
	 * Exactly one type argument is needed, because types[0] becomes the element type of data.
	 */
	init {
		require(types.size == 1) {
			"TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
		}
	}

	private val options: JsonReader.Options = JsonReader.Options.of(
		"data",
		"total",
		"next_offset",
		"next_id"
	)
	private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
		moshi.adapter<List<T>>(
			Types.newParameterizedType(List::class.java, types[0]), emptySet(),
			"data"
		)
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(
		Int::class.javaPrimitiveType, emptySet(),
		"total"
	)
	/**
	 * The boxed Int type lets next_offset accept a JSON null, unlike the primitive adapter used
	 * for total.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
		Int::class.javaObjectType, emptySet(),
		"next"
	)
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java, emptySet(),
		"nextToken"
	)

	@Volatile
	private var constructorRef: Constructor<PaginationModel<T>>? = null

	override fun fromJson(reader: JsonReader): PaginationModel<T> {
		var data_: List<T>? = null
		// total starts at 0 so the reflective call can unbox it into its primitive int parameter.
		var total: Int? = 0
		// Both nullable fields start as null. If next_offset is absent, its bit stays set and next
		// becomes 0, its default.
		var nextOffset: Int? = null
		var nextId: String? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					data_ = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"data_", "data", reader
					)
					mask0 = mask0 and 1.inv()
				}
				1 -> {
					total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"total", "total", reader
					)
					mask0 = mask0 and 2.inv()
				}
				2 -> {
					// An explicit JSON null still clears bit 2, so next stays null instead of
					// taking the default 0.
					nextOffset = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 4.inv()
				}
				3 -> {
					nextId = nullableStringAdapter.fromJson(reader)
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
		// For example, reading only data and total gives -1 & ~1 & ~2 = -4, so next becomes 0 and
		// nextToken becomes null.
		return if (mask0 == -16) {
			// All parameters with defaults are set, invoke the constructor directly
			PaginationModel(
				data = data_!!,
				total = total!!,
				next = nextOffset,
				nextToken = nextId
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<PaginationModel<T>> =
				this.constructorRef ?: (PaginationModel::class.java.getDeclaredConstructor(
					List::class.java,
					Int::class.javaPrimitiveType,
					Int::class.javaObjectType,
					String::class.java,
					Int::class.javaPrimitiveType,
					DefaultConstructorMarker::class.java
				) as Constructor<PaginationModel<T>>).also { this.constructorRef = it }
			// nextOffset is passed as a boxed Integer to match the Int object parameter, followed
			// by the mask and a null marker.
			localConstructor.newInstance(
				data_, total, nextOffset, nextId, mask0,
				null
			)
		}
	}

	override fun toJson(
		writer: JsonWriter,
		value_: PaginationModel<T>?
	) {
		if (value_ == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}

		writer.beginObject()
		writer.name("data")
		// The list adapter serializes each element with the adapter that Moshi supplies for T.
		listOfTNullableAnyAdapter.toJson(writer, value_.data)
		writer.name("total")
		intAdapter.toJson(writer, value_.total)
		writer.name("next_offset")
		nullableIntAdapter.toJson(writer, value_.next)
		writer.name("next_id")
		nullableStringAdapter.toJson(writer, value_.nextToken)
		writer.endObject()
	}

	override fun toString(): String = buildString(37) {
		append("GeneratedJsonAdapter(").append("PaginationModel")
			.append(')')
	}
}
