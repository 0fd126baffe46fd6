/*
 * Serves as the base for full-screen dialogs built on view binding. onCreateView inflates the
 * subclass binding and stores it, then onViewCreated runs the set-up hooks in a fixed order.
 * onDestroyView drops the binding and clears the subscriptions gathered in disposables. Cancelling
 * is forwarded to a no-argument hook, and actions that need a signed-in user go through
 * startAfterLogin. The pause, resume, visibility and view-created callbacks also report to the
 * analytics tracker.
 */
package app.framework.common

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class BaseBindingDialogFragment<VB : androidx.viewbinding.ViewBinding> : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: VB? = null

    /**
     * Cleared, not disposed, in onDestroyView, so the same container can collect again when the
     * view is recreated.
     */
    protected val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Called once per view creation; the returned binding's root becomes the fragment's view.
     */
    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** The binding under the names the dialogs read it by; [mBinding] throws outside the view's lifetime. */
    val vb: VB? get() = binding
    val viewBinding: VB? get() = binding
    val mBinding: VB get() = binding!!

    /** Set-up hooks, run in this order once the view exists; each dialog overrides the one it uses. */
    protected open fun initViews() {}
    protected open fun initView() {}
    protected open fun initData() {}
    protected open fun setupViews() {}
    protected open fun setupClickListeners() {}
    protected open fun onViewReady() {}
    protected open fun ensureViewAndClicks() {}

    /** Called when the dialog is cancelled (back or a touch outside). */
    open fun onCancel() {}

    /**
     * Runs the framework handling first, then the subclass hook, so subclasses override the
     * no-argument onCancel.
     */
    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        onCancel()
    }

    /**
     * Runs starter at once when logged in; otherwise it opens login and drops starter, so the user
     * has to repeat the action after signing in.
     */
    fun startAfterLogin(starter:()->Unit) {
        if (RepositoryProvider.isLoggedIn()) starter.invoke()
        else startActivity(Intent(requireContext(),LoginActivity::class.java))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Every dialog gets the full-screen loading theme and closes on a touch outside unless a
        // subclass overrides this.
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    /**
     * Final, so the binding is always stored before onViewCreated runs the hooks that read it.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return getViewBinding(inflater, container).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment, which can outlive its view, does not keep the destroyed views
        // alive.
        binding = null
        disposables.clear()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    final override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hooks run after the binding is set and in this order, so a later hook can rely on views
        // prepared by earlier ones.
        initViews()
        initView()
        initData()
        setupViews()
        setupClickListeners()
        onViewReady()
        ensureViewAndClicks()
        // Reported after all hooks, so tracking sees the fully set-up view.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
