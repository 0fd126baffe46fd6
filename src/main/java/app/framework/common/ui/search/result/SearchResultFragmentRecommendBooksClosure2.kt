/*
 * Returns a new empty mutable list as the starting recommended-books value.
 */
package app.framework.common.ui.search.result

import app.search.entity.SearchBook

internal object SearchResultFragmentRecommendBooksClosure2 : Function0<List<SearchBook>> {
  override fun invoke(): List<SearchBook> = mutableListOf()
}
