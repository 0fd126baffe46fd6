/*
 * Starts SameAuthorActivity from the fragment's context, passing the book id as the string extra
 * "book_id" and the int extra "is_get_current_book" set to 1.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader_group.sameauthor.SameAuthorActivity

class WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x2(private val fragment: WelvaNoFragment) : () -> Unit {

    override fun invoke() = fragment.run {
        val context: android.content.Context = fragment.requireContext()
        val bookId: String = fragment.bookId.toString()
        val intent: android.content.Intent = android.content.Intent(context, SameAuthorActivity::class.java)
        intent.putExtra("book_id", bookId)
        intent.putExtra("is_get_current_book", 1)
        context.startActivity(intent)
    }

}
