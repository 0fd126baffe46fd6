/*
 * Shows an action dialog that lists the books of an `ActionDialogItem` vertically. Tapping a row
 * opens that book in the reader, reports a popup click and dismisses the dialog. `createView` must
 * run before `initViews` and `bindData`, since both use the lateinit `mBinding`. `bindData` fills
 * the list, records every book id in `selectedBookIds` and reports the popup show. The inner
 * adapter maps a row position to its book id for the reader.
 */
package app.framework.common.view.actiondialog

import jc.ActionDialogItem
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.CancelListener
import app.framework.common.ConfirmListener
import app.framework.common.ui.reader.ReaderActivity
import app.ui.binding.DialogTypeFourBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cozyread.app.R
import group.deny.app.analytics.SensorsAnalytics
import image.ImageOptions
import app.model.Book

class DialogType4(activity: FragmentActivity) : ActionDialogBase(activity) {
    lateinit var mBinding: DialogTypeFourBinding
    /**
     * Ids of the books given to `bindData`. The list is only appended to, so binding twice keeps
     * ids from both calls, duplicates included.
     */
    val selectedBookIds = arrayListOf<Int>()
    override fun createView() {
        // Inflated without a parent; the root view is then handed to `createDialog`.
        mBinding = DialogTypeFourBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type4, null, false))
        val view = mBinding.root
        createDialog(view)
    }

    override fun setConfirmListener(listener: ConfirmListener) {
        confirmListener = listener
    }

    override fun setCancelListener(listener: CancelListener) {
        cancelListener = listener
    }

    override fun initViews() {
        // Cancel only dismisses; `cancelListener` is not invoked from here.
        mBinding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun bindData(actionDetail: ActionDialogItem) {
        // Stored in the inherited `actionInfo` field.
        actionInfo = actionDetail
        mBinding.run {
            title.text = actionDetail.title
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            list.layoutManager = layoutManager
            val actionAdapter = ExitDialogUserActionPopActionDetailAdapter()
            // Row taps arrive through a touch listener on the RecyclerView. The tapped position is
            // turned into a book id by the adapter's `getItemId`.
            val itemClickListener = object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    ReaderActivity.Navigator.start(
                        context,
                        actionAdapter.getItemId(position).toInt(),
                        openShelf = "popup"
                    )
                    actionDetail.run {
                        SensorsAnalytics.trackPopupClick(
                            id.toString(),
                            "1",
                            category,
                            positionName,
                            pageName
                        )
                    }
                    // Dismisses only after the reader has been started and the click has been
                    // reported.
                    dismiss()
                }
            }
            list.addOnItemTouchListener(itemClickListener)
            val data = actionDetail.books
            actionAdapter.setNewData(data)
            list.adapter = actionAdapter

            for (item in data) {
                selectedBookIds.add(item.id)
            }
        }
        // Reported on every `bindData` call, with the same fields as the click event.
        actionDetail.run {
            SensorsAnalytics.trackPopupShow(
                id.toString(),
                "1",
                category,
                positionName,
                pageName
            )
        }
    }

    /**
     * Row adapter for the book list. A book whose cover is null loads a null URL and shows the
     * error drawable.
     */
    class ExitDialogUserActionPopActionDetailAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.dialog_recommend_grid_lite) {
        override fun convert(helper: BaseViewHolder, book: Book) {
            helper.run {
                // Shows the placeholder while loading and the default cover on failure.
                val request = Glide.with(itemView.context)
                    .load(book.cover?.url)
                    .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                    .transition(ImageOptions.defaultTransition())
                request.into(getView<View>(R.id.dialog_item_book_cover) as AppCompatImageView)
                setText(R.id.dialog_item_book_name, book.name)
                setText(R.id.dialog_item_book_category, book.subclassName)
            }
        }

        /**
         * Returns the book id rather than a position-based id. For example, a book with id 42 at
         * row 0 gives 42L, which the row click passes to the reader as 42.
         */
        override fun getItemId(position: Int): Long {
            //getItem 若报空指针，则data 数据有问题
            return getItem(position)!!.id.toLong()
        }
    }
}
