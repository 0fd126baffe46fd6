/*
 * Turns each state of a sign-in result into UI and analytics work on the wrapped LoginFragment;
 * the result's data pairs a new-user flag with a provider name. Loading shows the fragment's
 * loading dialog. Success dismisses it, toasts, tracks the sign-in, sets RESULT_OK, may open a
 * deep link, then leaves the screen. Error dismisses it, toasts a converted message and tracks a
 * failed login. Each branch uses requireContext or requireActivity, so the fragment must still be
 * attached.
 */
package app.framework.common.ui.login

import android.app.Activity
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import app.link.DeepLinkRouter
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import util.EmailMasker
import app.framework.common.injection.RepositoryProvider
import errors.StatusCodeConverter
import resource.Resource
import resource.ResourceStatus

class LoginFragmentEnsureSubscribeResult(
    private val fragment: LoginFragment
) : Function1<Resource<Pair<Boolean, String>>, Unit> {

    override fun invoke(resource: Resource<Pair<Boolean, String>>) {
        // Statuses other than Loading, Success and Error fall to the empty else branch and change
        // nothing.
        when (val status = resource.status) {
            ResourceStatus.Loading -> {
                fragment.mLoadingDialog.message = fragment.getString(R.string.sign_in_signing)
                fragment.mLoadingDialog.show()
            }

            ResourceStatus.Success -> {
                val data = resource.data
                fragment.mLoadingDialog.dismiss()
                ToastUtil.show(
                    fragment.requireContext(),
                    fragment.getString(R.string.sign_in_successful)
                )
                AnalyticsTracker.logRegistration()
                val user = RepositoryProvider.getUserInfo()
                if (user != null) {
                    // Binding the analytics user id is skipped when the repository returns no
                    // user.
                    SensorsAnalytics.loginWithUserId(user.id)
                }
                if (data != null) {
                    when {
                        // A true flag is tracked as a registration. Otherwise a successful login
                        // is tracked with the provider name and the fragment's source.
                        data.first -> SensorsAnalytics.trackRegister(data.second)
                        else -> SensorsAnalytics.trackLogin(
                            data.second,
                            fragment.source,
                            success = true,
                            errorCode = null
                        )
                    }
                }
                EmailMasker.onSignedIn(fragment.requireContext())
                fragment.requireActivity().setResult(Activity.RESULT_OK)
                // A non-blank loginUri is opened after sign-in, tagged with the same source page.
                if (!fragment.loginUri.isBlank()) {
                    DeepLinkRouter.openUrlWithSource(
                        fragment.requireContext(),
                        fragment.loginUri,
                        sourcePage = fragment.source
                    )
                }
                // With mShowSkip set, only the top back-stack entry is popped; otherwise the
                // activity's own back handling runs.
                if (fragment.mShowSkip) {
                    fragment.requireActivity().supportFragmentManager.popBackStack()
                } else {
                    fragment.requireActivity().onBackPressed()
                }
            }

            is ResourceStatus.Error -> {
                fragment.mLoadingDialog.dismiss()

                val message = StatusCodeConverter.getErrorMessage(fragment.requireContext(), status.message, status.code)

                ToastUtil.show(fragment.requireContext(), message)

                val errorCode = status.code
                // Codes -1 and -2 get the prefix n and all others get s, so -1 becomes "n~-1" and
                // 404 becomes "s~404".
                val errorCodeS = when (errorCode) {
                    -1 -> {
                        "n~$errorCode"
                    }

                    -2 -> {
                        "n~$errorCode"
                    }

                    else -> {
                        "s~$errorCode"
                    }
                }
                // The failure is tracked only when the error resource still carries the provider
                // pair; with null data no event is sent.
                val data = resource.data
                if (data != null) {
                    SensorsAnalytics.trackLogin(
                        data.second,
                        fragment.source,
                        success = false,
                        errorCode = errorCodeS
                    )
                }
            }
            else -> {}
        }
    }
}
