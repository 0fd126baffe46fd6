/*
 * Moshi adapter for AdsConfigsModel, whose JSON key "list" holds the ads map: String keys with
 * AdConfigModel values read by a Moshi map adapter. fromJson clears one mask bit for each known
 * key and skips unknown ones. A missing key sends construction through the cached reflective
 * default-arguments constructor. toJson writes update_time and list in that order, so a round trip
 * restores the same key names.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsConfigsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsConfigsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "update_time", "list"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "updateTime")

    /**
     * The map's key and value types come from this parameterized type; the third argument names
     * the Kotlin property, ads, not the JSON key list.
     */
    private val mutableMapOfStringAdConfigModelAdapter: JsonAdapter<MutableMap<String, AdConfigModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                AdConfigModel::class.java
            ),
            emptySet(),
            "ads"
        )

    @Volatile
    private var constructorRef: Constructor<AdsConfigsModel>? = null

    override fun toString() = "GeneratedJsonAdapter(AdsConfigsModel)"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): AdsConfigsModel {
        var updateTime: Long = 0
        var ads: MutableMap<String, AdConfigModel>? = null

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
                    // A JSON null for list throws rather than giving an empty map, and the error
                    // names both the property ads and the JSON key list.
                    ads = mutableMapOfStringAdConfigModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads", "list", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both keys present clears bits 0 and 1 of -1, which gives -4. If only list arrives, mask0
        // is -1 & ~2 = -3, and the reflective path applies the default update time of 0.
        return if (mask0 == -4) {
            AdsConfigsModel(
                updateTime = updateTime,
                ads = ads!!
            )
        } else {
            // MutableMap::class.java resolves to java.util.Map, the erased type that the
            // constructor declares.
            val constructor = constructorRef ?:
                AdsConfigsModel::class.java.getDeclaredConstructor(
                    Long::class.java,
                    MutableMap::class.java,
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
        value_: AdsConfigsModel?
    ): Unit = writer.run {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        beginObject()
        name("update_time")
        longAdapter.toJson(this, value_.updateTime)
        name("list")
        mutableMapOfStringAdConfigModelAdapter.toJson(this, value_.ads)
        endObject()
    }
}
