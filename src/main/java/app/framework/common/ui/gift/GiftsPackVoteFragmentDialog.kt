/*
 * Shows a full-screen, bottom-aligned dialog that holds a pager of reward pages for one book,
 * using the inputs that newInstance puts in its arguments. A view model keyed by the book id
 * exposes three result subjects, and the dialog observes each of them on the main thread. A
 * success result is passed to the optional listener and closes the dialog. An error shows a toast
 * with a converted message and leaves the dialog open. The click and result subscriptions share
 * one CompositeDisposable that is cleared in onDestroyView, so they last only as long as the view.
 */
package app.framework.common.ui.gift

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.gift.giftwall.GiftWallActivity
import com.cozyread.app.R
import io.reactivex.disposables.CompositeDisposable
import resource.ResourceStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.binding.DialogRewardBinding
import com.jakewharton.rxbinding3.view.clicks

class GiftsPackVoteFragmentDialog : DialogFragment() {

    companion object {
        /**
         * Stores the inputs in the arguments bundle so they survive fragment recreation; the lazy
         * fields below read them back by the same keys.
         */
        fun newInstance(
            bookId: Int,
            pagePosition: Int,
            screenName: String,
            showGiftNum: Boolean
        ): GiftsPackVoteFragmentDialog =
            GiftsPackVoteFragmentDialog().apply {
                arguments = Bundle().apply {
                    putInt("book_id", bookId)
                    putBoolean("book_gift", showGiftNum)
                    putString("source_page", screenName)
                    putInt("page_position", pagePosition)
                }
            }
    }
    private lateinit var binding: DialogRewardBinding

    var listener: RewardActions? = null
    private val disposables = CompositeDisposable()
    private lateinit var giftAdapter : RewardPagerAdapter

    /**
     * Read on first use; without an arguments bundle this falls back to 0.
     */
    private val bookId: Int by lazy {
        arguments?.getInt("book_id") ?: 0
    }
    private val showGiftNum: Boolean by lazy {
        arguments?.getBoolean("book_gift") ?: false
    }

    private val sourcePage: String by lazy {
        arguments?.getString("source_page") ?: ""
    }

    /**
     * The factory hands bookId to the view model, and because the provider is scoped to this
     * fragment, recreation gets the existing instance back instead of a new one.
     */
    private val viewModel: RewardViewModel by lazy {
        ViewModelProvider(
            this,
            RewardViewModel.ViewModelFactory(bookId)
        ).get(RewardViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.BottomSheetEditStyle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent ignores the root's layout params; the window size set in
        // onStart decides the dialog's extent instead.
        binding = DialogRewardBinding.bind(layoutInflater.inflate(R.layout.dialog_gift_pack_vote, null, false))
        return binding.root
    }

    /**
     * clear() drops every subscription made in onViewCreated but keeps the container usable, so a
     * recreated view can add new ones.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The window is stretched here because it exists once the dialog is created. It is full size
     * with a transparent background, so the root view covers the screen and receives taps outside
     * the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(android.view.Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using childFragmentManager and this fragment's lifecycle ties the pager's page fragments
        // to the dialog.
        giftAdapter = RewardPagerAdapter(childFragmentManager, lifecycle, bookId, sourcePage)
        binding.pager.apply {
            offscreenPageLimit = 1
            adapter = giftAdapter
            // With saving disabled, the pager neither saves nor restores its own state on
            // recreation.
            isSaveEnabled = false
        }

        disposables.add(
            binding.closeButton.clicks().doOnNext {
                dismiss()
            }.subscribe()
        )
        disposables.add(
            binding.sendGiftInfo.clicks().subscribe {
                val context = requireContext()
                context.startActivity(
                    Intent(context, GiftWallActivity::class.java).putExtra("book_id", bookId.toString())
                )
                dismiss()
            }
        )
        // The root fills the whole window, so any tap that no child consumes closes the dialog.
        disposables.add(
            binding.root.clicks().subscribe {
                dismiss()
            }
        )
        // On success with non-null data, the data goes to onRewardFailed and the dialog closes;
        // success with null data does nothing and leaves it open.
        disposables.add(
            viewModel.rewardMessageSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { response ->
                    when (response.status) {
                        is ResourceStatus.Success -> response.data?.let {
                            listener?.onRewardFailed(it)
                            dismiss()
                        }
                        is ResourceStatus.Error -> {
                            val error = response.status as ResourceStatus.Error
                            ToastUtil.show(
                                requireContext(),
                                StatusCodeConverter.getErrorMessage(requireContext(), error.message, error.code)
                            )
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )
        disposables.add(
            viewModel.voteSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { response ->
                    when (response.status) {
                        is ResourceStatus.Success -> {
                            // Unlike the message stream, this dismisses on every success; the
                            // listener gets bookMonthTicket only when data is non-null.
                            response.data?.let { rewardResult ->
                                listener?.onRewardImage(rewardResult.bookMonthTicket)
                            }
                            dismiss()
                        }
                        is ResourceStatus.Error -> {
                            val error = response.status as ResourceStatus.Error
                            ToastUtil.show(
                                requireContext(),
                                StatusCodeConverter.getErrorMessage(requireContext(), error.message, error.code)
                            )
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )
        // Success destructures data and passes its second component to onItemSelected; the apply
        // runs on the let result, so dismiss happens even when data is null.
        disposables.add(
            viewModel.rewardSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { response ->
                    when (response.status) {
                        is ResourceStatus.Success -> response.data?.let { (_, position) ->
                            listener?.onItemSelected(position)
                        }.apply {
                            dismiss()
                        }
                        is ResourceStatus.Error -> {
                            val error = response.status as ResourceStatus.Error
                            ToastUtil.show(
                                requireContext(),
                                StatusCodeConverter.getErrorMessage(requireContext(), error.message, error.code)
                            )
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )
    }
}
