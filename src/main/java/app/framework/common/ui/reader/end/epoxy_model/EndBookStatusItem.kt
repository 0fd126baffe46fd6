/*
 * A plain FrameLayout, not an Epoxy model, that shows whether the book is finished and, for
 * original books, a follow-author control. Callers set book and lastPageBookInfo and then call
 * updateStatus, which reads both. Calling it before either is set throws, because both are
 * lateinit.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.cozyread.app.R
import app.ui.binding.AuthorFollowBinding
import app.model.Book
import app.model.LastPageBookInfo

class EndBookStatusItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var lastPageBookInfo: LastPageBookInfo

    lateinit var book: Book

    var listener: (() -> Unit)? = null
    /**
     * Inflated lazily on first use: the layout is inflated without attaching, added as a child of
     * this view, then bound, so repeated updateStatus calls reuse the same views.
     */
    private val binding by lazy {
        AuthorFollowBinding.bind(
            LayoutInflater.from(context).let {
                val view = it.inflate(R.layout.end_book_status_layout, this, false)
                addView(view)
                view
            }
        )
    }

    fun updateStatus() {
        // A status of 2 selects the finished texts; every other value, including 0, shows the
        // to-be-continued texts.
        binding.bookStatus.text =
            context.getString(if (book.status == 2) R.string.status_text_finished else R.string.status_text_to_be_continue)
        binding.bookStatusDesc.text =
            context.getString(if (book.status == 2) R.string.status_text_finished_desc else R.string.status_text_to_be_continue_desc)

        // The follow row is only made visible and wired when isOriginalBook is 1. A followStatus
        // of 1 shows the followed icon and text, and any other value shows the follow ones.
        if (lastPageBookInfo.isOriginalBook == 1) {
            binding.authorFollow.isVisible = true
            binding.authorFollowIv.setImageResource(if (lastPageBookInfo.followStatus == 1) R.drawable.ic_end_book_followed else R.drawable.ic_end_book_follow)
            binding.authorFollowTv.text =
                context.getString(if (lastPageBookInfo.followStatus == 1) R.string.profile_followed else R.string.profile_follow)
            // The click calls whatever listener is set at the moment of the tap, and does nothing
            // while it is null.
            binding.authorFollow.setOnClickListener { listener?.invoke() }
        }
    }

    companion object {
        const val STATUS_NONE = 0
    }
}
