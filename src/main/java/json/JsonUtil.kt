package json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

/**
 * Lists of one element type to and from JSON with the given Moshi.
 */
object JsonUtil {
    @JvmStatic
    fun <T> toJsonList(moshi: Moshi, type: Class<T>, list: List<T>): String =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(list)

    /**
     * Null when the text is not a JSON list of that type.
     */
    @JvmStatic
    fun <T> fromJsonList(moshi: Moshi, type: Class<T>, json: String): List<T>? =
        try {
            moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJson(json)
        } catch (e: IOException) {
            null
        } catch (e: JsonDataException) {
            null
        }
}
