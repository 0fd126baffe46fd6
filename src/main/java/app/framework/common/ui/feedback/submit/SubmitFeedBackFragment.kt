/*
 * Runs the feedback screen, which is also used to reply to an earlier feedback. The user picks a
 * type label, writes 10 to 500 characters and attaches up to four images. onCreate reads the
 * arguments before onViewCreated builds the UI and the lazy view model. On submit, a loading
 * dialog shows and SubmitFeedBackRunnable runs on the io scheduler. The outcome comes back as a
 * Message on mViewModel.resultSubject, which dismisses the dialog and then either finishes the
 * activity with RESULT_OK or shows a toast with the error text.
 */
package app.framework.common.ui.feedback.submit

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackImgAdapter.AddItem
import app.framework.common.ui.feedback.submit.SubmitFeedBackImgAdapter.ItemImg
import app.ui.binding.FeedbackBinding2 as FeedBackFragBinding
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import com.jakewharton.rxbinding2.widget.RxTextView
import app.framework.common.ui.payment.LoadingDialog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SubmitFeedBackFragment : BaseBindingFragment<FeedBackFragBinding>() {

    /**
     * The view model is created lazily on first access, in onViewCreated. By then onCreate has
     * read feed_id, so the factory gets the value from the arguments and not the default 0.
     */
    internal val mViewModel by lazy {
        ViewModelProvider(this, SubmitFeedBackViewModel.Factory(requireContext().contentResolver, feedId)).get(SubmitFeedBackViewModel::class.java)
    }
    /**
     * Exposes the same lazily created adapter to code outside the fragment.
     */
    val viewImgAdapter get() = mViewImgAdapter
    private val mViewImgAdapter by lazy { SubmitFeedBackImgAdapter() }
    private val mViewLabelAdapter by lazy { SubmitFeedBackLableAdapter() }
    /**
     * The default 1 is the one-based position of the first label, which the label adapter
     * highlights at start. Arguments or label clicks replace it.
     */
    var feedType: Int = 1

    /*关键：记录是否为回复模式，以便控制 UI 显示*/
    internal var isReply: Boolean = false
    internal var feedId: Int = 0

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FeedBackFragBinding {
        return FeedBackFragBinding.bind(inflater.inflate(R.layout.feed_back_frag, parent, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // doOnNext dismisses the dialog before either branch runs. A code of 200 counts as success
        // and any other code shows message.desc.
        val subscription = mViewModel.resultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mLoadingDialog.dismiss() }
            .subscribe({ message ->
                if (message.code == 200) {
                    /*根据 isReply 使用不同的成功文案*/
                    val successMsgId = if (isReply) R.string.feed_back_reply_success else R.string.feed_back_success
                    ToastUtil.show(requireContext(), getString(successMsgId))
                    // The result is set before finish so the calling activity receives RESULT_OK.
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                } else {
                    ToastUtil.show(requireContext(), message.desc)
                }
            })
        mDisposables.add(subscription)

        mBinding.toolbar.title = getString(if (isReply) R.string.feed_back_reply_title else R.string.feed_back_title)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        val str = getString(R.string.feed_back_type_title)
        val strContext = SpannableStringBuilder(str)
        val colorRed = Color.parseColor("#D0021B")
        // Only the title's last character is colored; for a five-character title the span runs
        // from 4 to 5.
        strContext.setSpan(ForegroundColorSpan(colorRed), str.length - 1, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        mBinding.typeTitle.text = strContext
        
        // Both postFeedBack and the result stream's doOnNext use this lateinit dialog, so it must
        // be assigned before submit can be clicked.
        mLoadingDialog = LoadingDialog(requireContext()).apply {
            message = getString(R.string.feed_back_img_uploading)
        }

        /*控制类型选择的可见性*/
        mBinding.typeTitle.isVisible = !isReply
        // In reply mode the type picker is hidden, and feedType keeps the value from the
        // arguments.
        mBinding.typeGrid.isVisible = !isReply

        mBinding.imageGrid.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.imageGrid.adapter = mViewImgAdapter
        mBinding.imageGrid.addOnItemTouchListener(SubmitFeedBackImageClickListener(this))
        // Child clicks come only from the remove button that the adapter registers. With four
        // images there is no add tile; removing one leaves three, so the tile is appended again.
        mViewImgAdapter.setOnItemChildClickListener { _, _, position ->
            mViewImgAdapter.run {
                remove(position)
                if (data.none { it is AddItem }) addData(addItem)
                updateImageCount()
            }
        }

        mBinding.submit.setOnClickListener { postFeedBack() }

        mBinding.typeGrid.adapter = mViewLabelAdapter
        // selectedPosition starts at 0 in the label adapter, so the first label is highlighted
        // before any click.
        mViewLabelAdapter.setNewData(resources.getStringArray(R.array.use_feed_items).toList())
        mViewLabelAdapter.setOnItemClickListener { adapter, view, position ->
            mViewLabelAdapter.selectedPosition = position
            mViewLabelAdapter.notifyDataSetChanged()
            // feedType takes the clicked label's one-based position in use_feed_items, replacing
            // any value passed in arguments.
            this.feedType = position + 1
        }


        // The counter shows "n/500" and colors only the digits: for 37 characters the text is
        // "37/500" and the span covers 0 to 2. Below 10 characters the submit button is dimmed to
        // 0.4, which matches postFeedBack's minimum. Text over 500 characters is cut back to 500,
        // and that edit fires a new event that redraws the count.
        RxTextView.afterTextChangeEvents(mBinding.editInput)
            .doOnNext {
                val text = it.editable()?.toString()
                val length = text?.length ?: 0
                val color = ContextCompat.getColor(requireContext(), R.color.colorAccent)
                var first = 0
                val inputCount = "%s/500".format(length)
                val context = SpannableStringBuilder(inputCount)

                if (length > 0) {
                    context.setSpan(
                        ForegroundColorSpan(color),
                        first,
                        inputCount.length - 4,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                mBinding.editCount.text = context
                mBinding.submit.alpha = if ((it.editable()?.length ?: 0) < 10) .4f else 1f
            }
            .filter { it.editable()?.length ?: 0 > 500 }
            .doOnNext {
                it.editable()?.delete(500, it.editable()!!.length)
            }
            .subscribe()
    }

    /**
     * The launcher is registered in a property initializer, so registration happens when the
     * fragment is constructed. A null uri (the picker was cancelled) is ignored, and so is any
     * pick when four images are already held. Trace: two images plus the add tile becomes three
     * images, and the tile is re-added. With three images, the fourth fills the list and no tile
     * is added.
     */
    val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            val count = mViewImgAdapter.run { data.filterIsInstance<ItemImg>().size }
            if (uri != null && count < 4) {
                mViewImgAdapter.run {
                    data.removeAll { it is AddItem }
                    addData(ItemImg(uri))
                    if (data.size < 4) {
                        addData(addItem)
                    }
                    updateImageCount()
                    // The tile's removal above is not notified on its own: the list is redrawn whole.
                    notifyDataSetChanged()
                }
            }
        }

    /**
     * When the input is shorter than 10 characters the chain returns null and nothing happens. The
     * filtered image list only carries the chain; the runnable receives the fragment itself and 0.
     */
    internal fun postFeedBack() = mViewImgAdapter
        .run {
            data.filterIsInstance<ItemImg>()
                .takeIf { (mBinding.editInput.text?.length ?: 0) >= 10 }
                ?.apply { mLoadingDialog.show() }
                // The picked images are read and compressed off the main thread, then sent.
                ?.let { Completable.fromAction(SubmitFeedBackRunnable(this@SubmitFeedBackFragment, 0)).subscribeOn(Schedulers.io()).subscribe() }
        }

    fun updateImageCount() {
        // Only ItemImg entries are counted, so the add tile never adds to the "n/4" label.
        val count = mViewImgAdapter.data.filterIsInstance<ItemImg>().size
        if (count <= 0) {
            mBinding.imageGridCount.text = "0/4"
        } else {
            val pickedInfo = "${count}/4"
            mBinding.imageGridCount.text = pickedInfo
        }
    }
    
    /**
     * With no arguments bundle the defaults stay in place: not a reply, feedId 0 and feedType 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*接收参数*/
        arguments?.let { args ->
            isReply = args.getBoolean("reply", false)
            feedId = args.getInt("feed_id", 0)
            feedType = args.getInt("feed_type", 1)
        }
    }
    
    lateinit var mLoadingDialog: LoadingDialog
}
