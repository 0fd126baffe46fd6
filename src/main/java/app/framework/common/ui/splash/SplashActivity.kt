/*
 * Launch activity that installs the androidx splash screen and locks portrait orientation. If the
 * system repository flag says consent is still needed, it fades in PrivacyAgreementFragment.
 * Otherwise, when the system splash exits, it fades the splash out over 200 ms, then adds
 * SplashFragment carrying the current splash activity operation.
 */
package app.framework.common.ui.splash

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.commit
import app.framework.common.BaseConfigActivity
import app.framework.common.injection.RepositoryProvider
import com.elritix.domain.model.ActOperation

class SplashActivity : BaseConfigActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Synchronized
    fun showSplashFragment(operation: ActOperation?) {
        supportFragmentManager.commit {
            add(android.R.id.content, SplashFragment().apply {
                arguments = Bundle().apply { putSerializable("SPLASH_ACT_DATA", operation) }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash screen to attach.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // When consent is still needed, the consent fragment is added and SplashFragment is not
        // shown from here.
        // "is_first_open" (read as isDarkMode) stays true until the consent is given.
        val needShowPrivacy = RepositoryProvider.provideSystemRepository().isDarkMode()
        if (needShowPrivacy) {
            synchronized(this@SplashActivity) {
                supportFragmentManager.commit {
                    // 设置默认的进入和退出动画
                    setCustomAnimations(
                        android.R.animator.fade_in,
                        android.R.animator.fade_out,
                        android.R.animator.fade_in,
                        android.R.animator.fade_out
                    )
                    add(android.R.id.content, PrivacyAgreementFragment())
                }
            }
        } else {
            // 配置是否保持屏幕打开
            splashScreen.setKeepOnScreenCondition { false }
            splashScreen.setOnExitAnimationListener { splashScreenView ->
                splashScreenView.view
                    .animate()
                    .alpha(0f)
                    .setDuration(200L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .withEndAction {
                        // The fragment is committed before the splash view is removed, so content
                        // is in place when the splash disappears.
                        showSplashFragment(RepositoryProvider.activityOperationRepository().getSplashAct())
                        splashScreenView.remove()
                    }
                    .start()
            }
        }
    }
}
