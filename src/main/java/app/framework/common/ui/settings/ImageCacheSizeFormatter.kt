/*
 * Formats a byte count using only its largest nonzero binary unit, truncated: 1610612736 bytes
 * gives "1GB", and 500 bytes gives "0KB".
 */
package app.framework.common.ui.settings

object ImageCacheSizeFormatter : (Long) -> String {
    override fun invoke(it: Long): String {
        val gigabyte = (it / 1073741824).toInt()
        val megabyte = (it % 1073741824 / 1048576).toInt()
        val kilobyte = (it % 1048576 / 1024).toInt()
        return when {
            gigabyte != 0 -> "${gigabyte}GB"
            megabyte != 0 -> "${megabyte}MB"
            kilobyte != 0 -> "${kilobyte}KB"
            else -> "0KB"
        }
    }
}
