package app.framework.common.ui.genre.more

import android.view.View
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.model.ChapterFinish

// Click handler shared by several views; [type] selects the action to run.
class DispatchingClickListener(
    val type: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    /**
     * The target and payload types must match type, or the casts throw ClassCastException.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as BookGenreListItem
                val name = payload as String
                // Nothing happens if no item-click callback is set.
                fragment.flItemClick?.invoke(name, fragment.book.id.toString())
            }
            else -> {
                val fragment = target as WelvaNoFragment
                // The finish ids are sent as an IntArray to the rewards view model.
                val finishChapter = payload as ChapterFinish
                fragment._rewardsViewModel.finishIdsSubject.onNext(
                    finishChapter.finishIds.toIntArray()
                )
            }
        }
    }
}
