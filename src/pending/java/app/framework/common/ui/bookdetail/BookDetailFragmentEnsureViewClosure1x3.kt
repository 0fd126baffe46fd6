package app.framework.common.ui.bookdetail

internal class BookDetailFragmentEnsureViewClosure1x3(private val bookFragment: BookDetailFragment) :
    (String, Boolean, Int) -> Unit {
    override fun invoke(recommendId: String, visible: Boolean, position: Int) {
        // Note the argument order differs from this callback's: position comes before visible.
        bookFragment.sensorsViewModel.value.trackRecommend(recommendId, position, "details", visible)
    }
}
