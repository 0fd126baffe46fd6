/*
 * Opens the tag book list screen for a tapped tag, passing the tag and section through unchanged.
 */
package app.framework.common.ui.search.result

import app.framework.common.ui.home.tag.TagBookListActivity

internal class SearchResultFragmentEnsureViewClosure1x2(private val fragment: SearchResultFragment) :
  Function2<String, String, Unit> {
  override fun invoke(tag: String, section: String) {
    TagBookListActivity.Navigator.start(
      fragment.requireContext(),
      tag,
      section
    )
  }
}
