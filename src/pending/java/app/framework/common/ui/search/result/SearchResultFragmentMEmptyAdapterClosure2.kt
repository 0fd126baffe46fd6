/*
 * Creates a new SearchRecommendAdapter with no arguments on every call, acting as a factory for
 * the adapter.
 */
package app.framework.common.ui.search.result

import app.framework.common.ui.search.hint.SearchRecommendAdapter

internal object SearchResultFragmentMEmptyAdapterClosure2 : Function0<SearchRecommendAdapter> {
  override fun invoke(): SearchRecommendAdapter = SearchRecommendAdapter()
}
