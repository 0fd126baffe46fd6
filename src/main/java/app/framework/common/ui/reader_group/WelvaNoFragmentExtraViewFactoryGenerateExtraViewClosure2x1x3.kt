/*
 * Starts CommentActivity from the fragment's host activity, passing the fragment's bookId,
 * converted to a string, as the "book_id" extra.
 */
package app.framework.common.ui.reader_group

import android.content.Context
import android.content.Intent
import app.framework.common.ui.comment.CommentActivity

class WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x3(private val fragment: WelvaNoFragment) : () -> Unit {

    override fun invoke() = fragment.run {
        val context: Context = fragment.requireActivity()
        val bookId: String = fragment.bookId.toString()
        val intent: Intent = Intent(context, CommentActivity::class.java)
        intent.putExtra("book_id", bookId)
        context.startActivity(intent)
    }

}
