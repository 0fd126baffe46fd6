/*
 * Attaches one throwable to another as suppressed. It uses the Java method when the Android SDK
 * level is 19 or higher, or when no Android SDK level can be found. Otherwise it falls back to the
 * PlatformSupport implementation.
 */
package app.util.throwable

import app.util.platform.PlatformSupport

open class ThrowableSuppressor : PlatformSupport() {

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val version = SdkVersion.sdkInt
        if (version == null || version >= 19) {
            (cause as java.lang.Throwable).addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    object SdkVersion {
        // Android SDK level read by reflection; null when not running on Android.
        @JvmField
        val sdkInt: Int? = run {
            // Any reflection failure, or a value that is not an Int, results in null.
            val version = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }
            // Non-positive levels also become null, so they take the Java path above.
            if (version != null && version > 0) version else null
        }
    }
}
