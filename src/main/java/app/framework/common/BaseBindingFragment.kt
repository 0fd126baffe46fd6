/*
 * A base fragment that inflates a view binding, clears Rx subscriptions when its view goes away,
 * forwards lifecycle and visibility events to analytics tracking, and on resume hands the page's
 * action dialogs to a shared delegate fragment. Result launches go through one launcher,
 * registered in onCreate only when shouldRegisterForActivityResult returns true. That launcher's
 * callback is FragmentEventRouter with kind 0, which comes back through dispatchActivityResult and
 * calls onActivityResult with the code stored by startActivityForResult. checkLogin and
 * checkUserOfficial either run an action at once or send the user to LoginActivity, with or
 * without a result.
 */
package app.framework.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.login.LoginActivity
import app.framework.common.view.actiondialog.PageRouteMap
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    /**
     * Non-null only from onCreateView until onDestroyView; mBinding throws outside that window,
     * and isViewDestroyed reports which side of it the fragment is on.
     */
    private var binding: VB? = null

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    protected val disposables = CompositeDisposable()
    /**
     * -1 means no launch is pending. Only one code is kept, so a second launch before the first
     * result returns overwrites it.
     */
    private var requestCode: Int = -1

    companion object {

        /**
         * Public route for FragmentEventRouter, which cannot reach the private requestCode itself.
         */
        fun dispatchActivityResult(fragment: BaseBindingFragment<*>, result: ActivityResult) {
            handleActivityResult(fragment, result)
        }

        private fun handleActivityResult(fragment: BaseBindingFragment<*>, result: ActivityResult) {
            fragment.onActivityResult(result.data, fragment.requestCode, result.resultCode)
            // The reset runs after the subclass callback, so onActivityResult still sees the code
            // of the launch that produced this result.
            fragment.requestCode = -1
        }
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    // Hands the page's configured user action dialogs to the shared delegate fragment, adding it if absent.
    private fun delegateUserActionDialog() {
        // The key is the runtime simple class name, so a subclass with no entry in pageNames gets
        // no delegate at all.
        val page = PageRouteMap.pageNames[javaClass.simpleName] ?: return
        val fragment =
            requireActivity().supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
        // An existing delegate is reused and reloaded, and a new one is added; both get the page
        // name formatted with getExtraUserTypeArg1.
        if (fragment != null && fragment is ActionDialogDelegateFragment) {
            // String.format with the subclass argument: a pattern such as "book_%s" with "vip"
            // yields "book_vip", a null argument prints as "null", and a pattern with no
            // placeholder comes back unchanged.
            val formattedPage = page.format(getExtraUserTypeArg1())
            fragment.page = formattedPage
            fragment.loadDialogs(formattedPage)
        } else {
            val fragmentManager = requireActivity().supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val newPage = page.format(getExtraUserTypeArg1())
            val delegateFragment = ActionDialogDelegateFragment()
            val bundle = Bundle()
            bundle.putString("page", newPage)
            delegateFragment.arguments = bundle
            // Added with no container view, under the same tag that the lookup above searches for,
            // so later resumes reuse this instance.
            transaction.add(delegateFragment, "ActionDialogDelegateFragment")
            transaction.commit()
        }
    }


    open fun getExtraUserTypeArg1(): String? {
        return null
    }


    open fun shouldRegisterForActivityResult(): Boolean {
        return false
    }

    private fun registerForActivityResult() {
        if (shouldRegisterForActivityResult()) {
            // Registration has to happen while the fragment is being created, which is why
            // onCreate calls this; when the hook returns false the launcher stays null.
            activityResultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FragmentEventRouter(this, 0))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForActivityResult()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding(inflater, container)
        return mBinding.root
    }


    open fun onActivityResult(intent: Intent?, requestCode: Int, resultCode: Int) {

    }

    fun startActivityForResult(requestCode: Int, intent: Intent) {
        this.requestCode = requestCode
        val launcher = activityResultLauncher
        // With no launcher registered the launch is silently skipped, yet the code is still
        // stored.
        launcher?.launch(intent)
    }


    override fun onDestroyView() {
        // clear disposes the current subscriptions but, unlike dispose, leaves the container
        // usable for the next view.
        mDisposables.clear()
        binding = null
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the delegate's page and dialogs are refreshed each time this
        // fragment returns to the foreground.
        delegateUserActionDialog()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    fun checkLogin(
        requestCode: Int? = null,
        source: String? = null,
        action: () -> Unit,
    ) {
        // A user id above zero counts as logged in; zero or a negative id sends the user to
        // LoginActivity, tagged with source when one is given.
        if ( RepositoryProvider.getUserId()  > 0) {
            action.invoke()
        } else if (requestCode == null) {
            val intent = Intent(requireContext(), LoginActivity::class.java)
            source?.let {
                intent.putExtra("source_page", source)
            }
            startActivity(intent)
        } else {
            val intent = Intent(requireContext(), LoginActivity::class.java)
            source?.let {
                intent.putExtra("source_page", source)
            }
            // With the Intent first, this call resolves to Fragment's own startActivityForResult
            // rather than the launcher overload above, so the requestCode field is not set.
            startActivityForResult(intent, requestCode)
        }
    }

    fun checkUserOfficial(
        requestCode: Int? = null,
        source: String? = null,
        action: () -> Unit,
    ) {
        if ( RepositoryProvider.isOfficialUser() ) {
            action.invoke()
        } else if (requestCode == null) {
            val intent = Intent(requireContext(), LoginActivity::class.java)
            source?.let {
                intent.putExtra("source_page", source)
            }
            startActivity(intent)
        } else {
            val intent = Intent(requireContext(), LoginActivity::class.java)
            source?.let {
                intent.putExtra("source_page", source)
            }
            // Here the code takes the launcher path, so the result comes back via
            // onActivityResult(intent, requestCode, resultCode) only if the subclass registered a
            // launcher.
            startActivityForResult(requestCode, intent)
        }
    }

    fun addDisposable(disposable: () -> Disposable) {
        // The lambda runs at once; the next onDestroyView disposes its subscription.
        mDisposables.add(disposable())
    }

    fun addDisposables(vararg disposable: Disposable) {
        mDisposables.addAll(*disposable)
    }

    val isViewDestroyed: Boolean
        get() = binding == null

    val mBinding: VB
        get() = binding!!

    val mDisposables: CompositeDisposable
        get() = disposables


}

// Several screens import these as top-level functions (app.framework.common.checkLogin); the
// calls resolve to the fragment's own members.
fun BaseBindingFragment<*>.checkLogin(requestCode: Int? = null, source: String? = null, action: () -> Unit) =
    this.checkLogin(requestCode, source, action)

fun BaseBindingFragment<*>.checkUserOfficial(requestCode: Int? = null, source: String? = null, action: () -> Unit) =
    this.checkUserOfficial(requestCode, source, action)
