/*
 * Describes a downloadable offline package and its local file path, with equality, hashing and
 * text written by hand so that the pendingUpgrade flag, declared in the class body, takes part in
 * all three.
 */
package app.offline

data class OfflinePackageInfo(
        val updateTime: Int,
        val modelName: String,
        val url: String,
        val packageSize: Long,
        var filePath: String?
) {

    /**
     * Every new instance starts pending, including one made by copy, since the generated copy only
     * passes constructor fields.
     */
    var pendingUpgrade = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflinePackageInfo) return false
        if (updateTime != other.updateTime) return false
        if (modelName != other.modelName) return false
        if (url != other.url) return false
        if (packageSize != other.packageSize) return false
        if (pendingUpgrade != other.pendingUpgrade) return false
        if (filePath != other.filePath) return false
        return true
    }

    override fun hashCode(): Int {
        var result = updateTime
        result = result * 31 + modelName.hashCode()
        result = result * 31 + url.hashCode()
        // Folds the 64-bit size into 32 bits the way Long.hashCode does, so the high bits also
        // affect the hash.
        result = result * 31 + (packageSize xor (packageSize ushr 32)).toInt()
        result = result * 31 + (if (pendingUpgrade) 1 else 0)
        result = result * 31 + (filePath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OfflinePackageInfo(updateTime=" + updateTime + ", modelName=" + modelName + ", url=" + url +
                ", packageSize=" + packageSize + ", pendingUpgrade=" + pendingUpgrade + ", filePath=" + filePath + ")"
    }

}
