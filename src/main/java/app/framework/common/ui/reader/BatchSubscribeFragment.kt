/*
 * Shows a bottom sheet where the user picks how many chapters of a book to unlock in one purchase.
 * onAttach reads the book, chapter and type arguments before anything touches the lazy view model,
 * because its factory captures those values. onViewCreated wires the range tabs to the view model
 * and then subscribes to its streams. The available ids decide which tabs are enabled and select
 * one. The counts fill in prices through bindSubscribeInfo, a selection closes the sheet, and
 * errors show a toast. Each logged-in user update rebinds the last detail against the new balance.
 */
package app.framework.common.ui.reader

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.model.BatchSubscribeInfo
import com.cozyread.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.binding.BulkUnlockBinding as UnlockBulkFragBinding
import app.framework.common.ui.reader.SubscribeViewModel as BatchSubscribeViewModel

class BatchSubscribeFragment : BaseBindingDialogFragment<UnlockBulkFragBinding>() {

    /**
     * These four fields are filled from the arguments in onAttach and stay 0 or empty when no
     * arguments are given.
     */
    var bookId = DEFAULT_VALUE
    var detailInfo: BatchSubscribeInfo? = null
    var bookName: String = ""
    var chapterId: Int = DEFAULT_VALUE
    var type: Int = DEFAULT_VALUE
    /**
     * The factory reads bookId, chapterId and type on first access only, so later changes to those
     * fields never reach the view model.
     */
    val mViewModel: BatchSubscribeViewModel by lazy {
        ViewModelProvider(this, BatchSubscribeViewModel.Factory(bookId, chapterId, type))
            .get(BatchSubscribeViewModel::class.java)
    }

    /** The sheet's click handlers read the view model under this name. */
    val viewModel get() = mViewModel

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Fills the sheet from one detail and keeps it in detailInfo, so the user stream can
         * rebind it when the balance changes.
         */
        fun BatchSubscribeFragment.bindSubscribeInfo(detail: BatchSubscribeInfo) {
            detailInfo = detail
            mBinding.run {
                loading.visibility = View.GONE
                realCount.text = getString(R.string.bulk_unlock_real_count, detail.count)
                button.isEnabled = true
                subscribeDedicatedContainer.isVisible = detail.dedicatedPremium > 0
                if (detail.dedicatedPremium > 0) {
                    dedicatedAvailable.text = context?.getString(
                        R.string.subscribe_dedicated_available,
                        detail.dedicatedPremium.toString()
                    )
                }
                val current = RepositoryProvider.getUserInfo()
                if (current != null) {
                    // Dedicated vouchers count toward what the user can spend on this unlock.
                    val totalBalance = current.coin + current.premium + detail.dedicatedPremium
                    // Example: coin 30, premium 20 and 10 dedicated give a total of 60. A
                    // discountPrice of 55 shows the unlock text, while 70 shows the get-coins
                    // text.
                    if (detail.discountPrice <= totalBalance) {
                        button.text = getString(R.string.subscribe_button_unlock)
                    } else {
                        button.isEnabled = true
                        button.text = getString(R.string.subscribe_button_get_coins)
                    }
                }
                // When a discount applies, both prices are shown and the original one is struck
                // through.
                if (detail.price != detail.discountPrice) {
                    subscribeDiscountGroup.isVisible = true
                    subscribeNoDiscountPrice.isVisible = false
                    discount.text = detail.discountText
                    discountPrice.text = getString(R.string.subscribe_price_hint, detail.discountPrice)
                    subscribePrice.text = getString(R.string.subscribe_price_hint, detail.price)
                    // Assigning flags replaces every other paint flag with the strike-through flag
                    // alone.
                    subscribePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    subscribeDiscountGroup.isVisible = false
                    subscribeNoDiscountPrice.isVisible = true
                    subscribeNoDiscountPrice.text = getString(R.string.subscribe_price_hint, detail.price)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) = Unit

    override fun initData() = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reading the arguments here, before onViewCreated, guarantees that the lazy view model
     * factory sees them. Missing keys yield 0 and "".
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            bookId = getInt("book_id")
            bookName = getString("book_name", "")
            chapterId = getInt("chapter_id")
            type = getInt("type")
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): UnlockBulkFragBinding {
        return UnlockBulkFragBinding.bind(inflater.inflate(R.layout.bulk_unlock, container, false))
    }

    override fun onStart() {
        super.onStart()
        // The window is sized to full width and content height, has no background of its own and
        // sits at the bottom of the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.bookName.text = bookName
        mBinding.subscribeDiscountImg.isVisible = false
        mBinding.run {
            // Each tab asks the view model for that many chapters, where -1 means all remaining
            // ones, then marks itself as the checked tab.
            next10.setOnClickListener {
                mViewModel.getSubscribeType(10)
                selectTab(next10)
            }
            next50.setOnClickListener {
                mViewModel.getSubscribeType(50)
                selectTab(next50)
            }
            next100.setOnClickListener {
                mViewModel.getSubscribeType(100)
                selectTab(next100)
            }
            nextAll.setOnClickListener {
                mViewModel.getSubscribeType(-1)
                selectTab(nextAll)
            }
            dedicatedTips.setOnClickListener {
                DialogClickListener(this@BatchSubscribeFragment, 0).onClick(it)
            }
            // The button unlocks the chosen chapters, or opens the top-up when the balance is short
            // (ReaderClickListener 0, the listener that reads this sheet's detailInfo).
            button.setOnClickListener(ReaderClickListener(this@BatchSubscribeFragment, 0))
        }

        // Every stream is moved to the main thread because its handler touches views.
        val detailInfo = mViewModel.observerCounts.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { detail ->
                bindSubscribeInfo(detail)
            }
            .subscribe()

        val chapterIds = mViewModel.availableIds.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { ids ->
                mBinding.run {
                    // Example: with 37 ids, the all and 10 tabs are enabled and 50 and 100 are
                    // disabled. The when below then clicks next10, which runs its listener. With 5
                    // ids only the all tab is enabled and gets clicked, and with 0 the spinner is
                    // hidden and a toast is shown.
                    nextAll.isEnabled = ids.isNotEmpty()
                    next100.isEnabled = ids.size >= 100
                    next50.isEnabled = ids.size >= 50
                    next10.isEnabled = ids.size >= 10
                    nextAll.text = requireContext().getString(R.string.bulk_unlock_next_all, ids.size)
                    when {
                        ids.size >= 10 -> next10.callOnClick()
                        ids.isNotEmpty() -> nextAll.callOnClick()
                        else -> {
                            loading.visibility = View.GONE
                            com.google.android.play.core.assetpacks.ToastUtil.show(
                                requireContext(),
                                getString(R.string.bulk_unlock_empty_chapters)
                            )
                        }
                    }
                }
            }
            .subscribe()

        // Any emission of selected ids ends the flow by hiding the spinner and closing the sheet.
        val result = mViewModel.selectedIds.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.loading.visibility = View.GONE
                dismiss()
            }
            .subscribe()

        val message = mViewModel.errors.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { error ->
                com.google.android.play.core.assetpacks.ToastUtil.show(
                    requireContext(),
                    errors.StatusCodeConverter.getErrorMessage(requireContext(), error.second, error.first)
                )
                mBinding.loading.visibility = View.GONE
            }
            .subscribe()

        // Each user emission rebinds the stored detail so the button label follows the new
        // balance. Errors from this stream are ignored by the empty handler.
        val user = RepositoryProvider.provideUserRepository().observeLoggedInUser().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                this@BatchSubscribeFragment.detailInfo?.let { detail -> bindSubscribeInfo(detail) }
                mBinding.balance.text = getString(R.string.subscribe_balance_hint, it.coin.toString(), it.premium.toString())
            }, {})
        // All five subscriptions are held in the inherited disposables.
        disposables.addAll(detailInfo, chapterIds, result, message, user)
    }

    fun selectTab(select: View) {
        mBinding.run {
            listOf(next10, next50, next100, nextAll).forEach {
                // Only the tab passed in ends up checked, and the other three are unchecked.
                it.isChecked = it == select
            }
        }
    }

}
