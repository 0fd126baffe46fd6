/*
 * After each text change, this shows the current character count and colours it accent when the
 * text is non-empty or grey when it is empty, then lets the fragment recompute whether submit is
 * ready. A null editable counts as 0 characters.
 */
package app.framework.common.ui.bookdetail

import com.cozyread.app.R
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent

internal class CommentDialogFragmentEnsureViewsAndSubscribeClosure5(
    private val fragment: CommentDialogFragment
) : (TextViewAfterTextChangeEvent) -> Unit {

    override fun invoke(textChangeEvent: TextViewAfterTextChangeEvent) {
        fragment.binding.commentEditCount.text = (textChangeEvent.editable?.length ?: 0).toString()
        fragment.binding.commentEditCount
            .setTextColor(
                fragment.resources.getColor(
                    if ((textChangeEvent.editable?.length ?: 0) > 0) {
                        R.color.colorAccent
                    } else {
                        R.color.color_666666
                    }
                )
            )

        CommentDialogFragment.updateSubmitState(fragment)
    }
}
