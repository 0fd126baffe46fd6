/*
 * Moshi adapter for AdsConfigModel that reads update_time as a Long and ads as a list of
 * AdConfigItemModel. The list goes to an adapter that Moshi builds for the parameterized List
 * type. fromJson skips unknown keys and tracks the keys it sees in a two-bit mask; when either key
 * is missing, it calls the default-arguments constructor through reflection and caches it in
 * constructorRef. toJson writes both keys in a fixed order.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsConfigModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "update_time", "ads"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "updateTime")

    /**
     * The full generic type is built so that Moshi can pick the element adapter for
     * AdConfigItemModel; a bare List class would carry no element type.
     */
    private val listOfAdConfigItemModelAdapter: JsonAdapter<List<AdConfigItemModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AdConfigItemModel::class.java),
        emptySet(),
        "ads"
    )

    @Volatile
    private var constructorRef: Constructor<AdsConfigModel>? = null

    override fun toString() = "GeneratedJsonAdapter(AdsConfigModel)"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): AdsConfigModel {
        var updateTime: Long = 0
        var ads: List<AdConfigItemModel>? = null

        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    updateTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updateTime", "update_time", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    ads = listOfAdConfigItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads", "ads", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 means both bits were cleared. With only update_time present, mask0 is -2 and ads is
        // still null, and the reflective constructor replaces it with the declared emptyList().
        return if (mask0 == -4) {
            AdsConfigModel(
                updateTime = updateTime,
                ads = ads!!
            )
        } else {
            // List::class.java matches the erased parameter type of the constructor; the generic
            // argument plays no part in the lookup.
            val constructor = constructorRef ?:
                AdsConfigModel::class.java.getDeclaredConstructor(
                    Long::class.java,
                    List::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            constructor.newInstance(
                updateTime,
                ads,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AdsConfigModel?
    ): Unit = writer.run {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        beginObject()
        name("update_time")
        longAdapter.toJson(this, value_.updateTime)
        name("ads")
        listOfAdConfigItemModelAdapter.toJson(this, value_.ads)
        endObject()
    }
}
