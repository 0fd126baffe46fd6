/*
 * Holds one list of items per card state: unused, used and lost.
 */
package app.model

data class BenefitsCardList<T>(
    val unUseList: List<T>,
    val usedList: List<T>,
    val loseList: List<T>,
)
