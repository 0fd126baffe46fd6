/*
 * Holds two card product lists, and each is empty when it is not given.
 */
package app.model

data class MonthCardProduct(
    val list: List<MonthlyCardList> = emptyList(),
    val cardList: List<CardList> = emptyList()
)
