/*
 * Groups three lists of benefit items with an optional link banner, which may be null.
 */
package app.model

data class Benefits(
    val welfareList: List<BenefitItem>,
    val onceList: List<BenefitItem>,
    val reuseList: List<BenefitItem>,
    val banner: LinkBanner?
)
