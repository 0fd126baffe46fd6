/*
 * Load phases of an ad or page, from idle to loaded or failed.
 */
package group.deny.ad.admob

enum class LoadingState {
    NONE,
    LOADING,
    LOADED,
    FAILED
}
