/*
 * Immutable holder pairing an update timestamp with a list of ad entries.
 */
package app.model

data class AdsConfig(
    val updateTime: Long,
    val ads: List<AdConfigItem>
)
