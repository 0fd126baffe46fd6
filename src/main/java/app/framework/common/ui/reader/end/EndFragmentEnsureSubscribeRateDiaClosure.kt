/*
 * Opens a RateDialog for the fragment's book when a successful Score result has isScore false.
 */
package app.framework.common.ui.reader.end

import android.os.Bundle
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.model.Score
import resource.Resource
import resource.ResourceStatus

internal class EndFragmentEnsureSubscribeRateDiaClosure(private val endFragment: EndFragment) : Function1<Resource<Score>, Unit> {
    public final override fun invoke(it: Resource<Score>): Unit {
        if (it.status == ResourceStatus.Success) {
            // A Success is expected to carry its Score; the !! assertion throws if it does not.
            val it2 = it.data!!;
            if (!it2.isScore) {
                val bookId = this.endFragment.getBookId();
                val rateDialog = RateDialog();
                val bundle = Bundle();
                // The book id reaches the dialog through its arguments under the "book_id" key, so
                // it is kept when the dialog is recreated.
                bundle.putInt("book_id", bookId);
                rateDialog.setArguments(bundle);
                rateDialog.show(endFragment.getParentFragmentManager(), null);
            }
        }
    }
}
