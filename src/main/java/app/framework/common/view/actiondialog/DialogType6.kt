/*
 * A non-cancelable `DialogFragment` that shows the action's books as a horizontal carousel built
 * by `DialogSixController`, snapping each card to the centre. `bindData` must run before the view
 * is created, because `onViewCreated` and the lazy view model both read the lateinit
 * `mActionDetail`. The view model's subjects drive the UI. `bookIdsSubject` updates which cards
 * show as in the library, and `insufficientSubject` shows a library-full toast. Card taps go to
 * `DialogType6ItemClickListener`, which calls back into `mViewModel`, `page` and `mActionDetail`.
 */
package app.framework.common.view.actiondialog

import jc.ActionDialogItem
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.CancelListener
import app.framework.common.ConfirmListener
import group.deny.highlight.DispatchClickListener
import app.framework.common.view.actiondialog.viewmodel.ActionTypeSixViewModel
import app.ui.binding.RecommendBooksBinding
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import uiutil.GravitySnapHelper

class DialogType6 : DialogFragment(), ActionDialog {
    lateinit var mBinding: RecommendBooksBinding
    lateinit var mActionDetail: ActionDialogItem
    /**
     * The setter is given the JVM name `assignPage` so it does not clash with the
     * `setPage(String)` override below.
     */
    @set:JvmName("assignPage")
    var page = ""
    private val disposables = CompositeDisposable()
    var dismissListener: View.OnClickListener? = null
    var clickListener: View.OnClickListener? = null
    private val bookIds = arrayListOf<Int>()

    /**
     * Created lazily on first use in `onViewCreated`. Its click listener keeps a reference to this
     * fragment.
     */
    private val controller by lazy {
        DialogSixController().apply {
            setOnEpoxyItemClickedListener(DialogType6ItemClickListener(this@DialogType6))
        }
    }

    /**
     * The factory is built from `mActionDetail`. Touching `mViewModel` before `bindData` therefore
     * throws `UninitializedPropertyAccessException`.
     */
    val mViewModel by lazy { ViewModelProvider(this, ActionTypeSixViewModel.ViewModelFactory(mActionDetail)).get(ActionTypeSixViewModel::class.java) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment and the dialog are both made non-cancelable, so back presses and outside
        // touches do not close it.
        isCancelable = false
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun setConfirmListener(listener: ConfirmListener) {
        // This assignment compiles only because `ConfirmListener` is a `View.OnClickListener`. The
        // same holds for `CancelListener` below.
        clickListener = listener
    }

    override fun setCancelListener(listener: CancelListener) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = RecommendBooksBinding.bind(inflater.inflate(R.layout.dialog_user_action_type6, container, false))

        return mBinding.root
    }

    override fun onDestroyView() {
        // Drops the subscriptions together with the view, so no callback reaches the controller or
        // `requireContext` afterwards. `clear()` leaves the container usable if the view is
        // created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Done in `onStart`, when the dialog window exists. The window is full width, as tall as
        // its content, centred, and transparent so that only the layout draws.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.run {
            rvRecommendBookList.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = controller.adapter

                addItemDecoration(SpacingItemDecoration())
                // Snaps the nearest card to the centre after each scroll.
                val snapHelper = GravitySnapHelper(Gravity.CENTER, true)
                snapHelper.attachToRecyclerView(this)
            }
        }

        // Triggers the first build. All cards show as not in the library until `bookIdsSubject`
        // emits.
        controller.setData(mActionDetail)

        mActionDetail.run {
            SensorsAnalytics.trackPopupShow(
                id.toString(),
                "1",
                category,
                positionName,
                pageName
            )
        }

        mBinding.run {
            btnClose.setOnClickListener(DispatchClickListener(this@DialogType6, 1))
        }

        mViewModel.run {
            // `hide()` exposes the subject as a plain Observable, and `observeOn` delivers the
            // toast on the main thread.
            val libraryFull = insufficientSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { _: Boolean ->
                    ToastUtil.show(requireContext(), getString(R.string.library_book_full))
                }
            disposables.add(libraryFull)

            //已经加入书架的书籍列表
            val subscribe = bookIdsSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { list: List<Int> ->
                    controller.setBookIds(list)
                }
            disposables.add(subscribe)
        }
    }

    override fun bindData(actionDetail: ActionDialogItem) {
        // Must run before the fragment's view is created; see `mViewModel` and `onViewCreated`.
        this.mActionDetail = actionDetail
        actionDetail.books.forEach {
            bookIds.add(it.id)
        }
    }

    override fun setPage(page: String) {
        this.page = page
    }

    override fun show() {

    }
}
