/*
 * Wraps a list of fuel package card details as one data class.
 */
package app.model

data class FuelPackageCard(
    val cards: List<FuelPackageCardDetail>
)
