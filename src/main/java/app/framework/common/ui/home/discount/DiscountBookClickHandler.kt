/*
 * Click callback for discount books that opens the reader with the string id parsed back to Int,
 * ignoring the other three arguments.
 */
package app.framework.common.ui.home.discount

import app.framework.common.ui.reader.ReaderActivity

class DiscountBookClickHandler(private val fragment: DiscountFragment) : (String, String?, String?, Int?) -> Unit {
    override fun invoke(bookId: String, f2: String?, f3: String?, f4: Int?) {
        val context = fragment.requireContext()
        ReaderActivity.Navigator.start(context, bookId.toInt())
    }
}
