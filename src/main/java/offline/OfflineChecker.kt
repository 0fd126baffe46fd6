package offline

import offline.packages.PackageUpdater

/**
 * Checks the offline web packages against the server and stores the new ones; ready when every
 * package is in place.
 */
class OfflineChecker {

    fun isReady(): Boolean = PackageUpdater().syncPackages()
}
