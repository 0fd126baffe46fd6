package common

/** Reads Android system properties (the launcher badge code checks the ROM's version keys). */
object JsonUtil {
    /** The property's value, or "" when it is unset or can't be read. */
    @JvmStatic
    fun getSystemProperty(key: String): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as? String ?: ""
    } catch (e: Exception) {
        ""
    }
}
