/*
 * Handles taps on rows of the record list: the tapped position indexes the fragment's adapter
 * data, and the row's CostBook either triggers a warning toast or opens the reader with its book
 * id and the source "unlocked".
 */
package app.framework.common.ui.subscribe.record

import com.google.android.play.core.assetpacks.ToastUtil
import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cozyread.app.R
import app.model.CostBook

class RecordItemClickListener(private val fragment: SubscribeRecordFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (fragment.mAdapter.data[position] as CostBook?)?.also {
            // Sections 3 and 6 are comics, which are not opened in the reader
            if (it.section == 3 || it.section == 6) {
                ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.library_warn_comic))

            } else {
                ReaderActivity.Navigator.openReader(
                    fragment.requireContext(), it.bookId,source = "unlocked")
            }
        }
    }
}
