package app.util.random

import app.random.ThreadLocalRandomSource
import app.util.throwable.ThrowableSuppressor
import kotlin.random.Random
import kotlin.random.b_2

open class SdkAwareRandomProvider : ThrowableSuppressor() {

    /**
     * Returns a new, preferably platform-default implementation of [Random]
     * which can be used for non-deterministic random number generation.
     */
    final override fun defaultRandom(): Random {
        val version = SdkVersion.sdkInt
        // API 34 and above, or no Android at all, uses ThreadLocalRandomSource; older levels get
        // b_2.
        return if (version == null || version >= 34) ThreadLocalRandomSource() else b_2()
    }

    object SdkVersion {
        // Android SDK level read by reflection; null when not running on Android.
        @JvmField
        val sdkInt: Int? = run {
            val version = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }
            // Zero, negative or unreadable levels become null, which takes the API 34 path.
            if (version != null && version > 0) version else null
        }
    }
}
