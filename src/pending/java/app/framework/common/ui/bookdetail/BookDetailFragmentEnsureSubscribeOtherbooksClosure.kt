package app.framework.common.ui.bookdetail

import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.SameAuthorBooks

internal class BookDetailFragmentEnsureSubscribeOtherbooksClosure(receiver: BookDetailFragment) :
    FunctionReferenceImpl(1, receiver, BookDetailFragment::class.java, "showOtherBooks", "showOtherBooks(Lcom/elritix/domain/model/SameAuthorBooks;)V", 0), (SameAuthorBooks) -> Unit {

    override fun invoke(samAuthorBook: SameAuthorBooks) {
        (this.receiver as BookDetailFragment).apply {
            // A zero book count skips the section entirely, leaving appLink and the controller's
            // same-author list as they were.
            if (samAuthorBook.author.bookCount != 0) {
                appLink = samAuthorBook.appLink
                controller.setSameAuthorBooks(samAuthorBook)
            }
        }
    }
}
