/*
 * Shows a splash screen with an optional promotional image taken from the ActOperation in the
 * arguments, a numeric countdown and a skip control, then opens MainActivity and finishes the host
 * activity. The countdown starts in onViewCreated. onPause cancels it and adds the time since the
 * last resume to elapsedMs, and every later onResume restarts it for what is left of durationMs.
 * Tapping the image sends its url through DeepLinkRouter, records a click event and also opens
 * MainActivity. Back presses are swallowed while the fragment is shown.
 */
package app.framework.common.ui.splash

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.main.MainActivity
import com.cozyread.app.R
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.ActOperation
import app.ui.binding.SplashActiveBinding
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ViewUtils
import org.json.JSONObject
import app.link.DeepLinkRouter
import group.deny.goodbook.common.config.DimenUtils as DensityUtils

class SplashFragment : BaseBindingFragment<ViewBinding>(), ScreenAutoTracker {

    /**
     * Only cleared in onDestroyView, which drops any messages or callbacks still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var url = ""
    /**
     * Null when the arguments lack the key or hold another type, and then no image is set up and
     * durationMs stays 0.
     */
    private val actOperation by lazy {
        arguments?.getSerializable("SPLASH_ACT_DATA") as? ActOperation
    }

    private var bannerId = ""

    /**
     * Zero means the fragment has not been resumed yet, which onResume uses to tell the first
     * resume from a return after a pause.
     */
    private var resumeTimeMs = 0L
    private var durationMs = 0L
    private var elapsedMs = 0L

    /**
     * These two overrides give the screen name and title that Sensors analytics attaches to its
     * automatic page view.
     */
    override fun getScreenUrl(): String {
        return "splash"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "splash")
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return SplashActiveBinding.bind(inflater.inflate(R.layout.splash_frag, container, false))
    }

    /**
     * Always enabled and does nothing, so a back press is consumed instead of closing the splash.
     */
    private class BackPressBlocker : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    private var countDownTimer: CountDownTimer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so it only blocks back while the
        // fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressBlocker())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        elapsedMs += System.currentTimeMillis() - resumeTimeMs
    }

    override fun onResume() {
        super.onResume()
        // The first resume only records the time because onViewCreated has already started the
        // countdown. Later resumes restart it for the remaining time, e.g. 5000 ms total with 1800
        // ms used before a pause gives a new 3200 ms timer showing "4".
        if (resumeTimeMs == 0L) {
            resumeTimeMs = System.currentTimeMillis()
        } else {
            resumeTimeMs = System.currentTimeMillis()
            startCountdown()
        }
    }

    private fun startCountdown() {

        (mBinding as SplashActiveBinding).splashCountdownNum.text = "${((durationMs - elapsedMs) / 1000 + 1)}"

        // The label shows whole seconds left plus one, so 4999 ms reads "5" and 999 ms reads "1".
        // With durationMs at 0 the timer ends at once.
        countDownTimer = object : CountDownTimer(durationMs - elapsedMs, 1000) {
            override fun onFinish() {
                // Dropping the click subscriptions here stops a late tap from starting a second
                // navigation.
                mDisposables.clear()
                synchronized(this@SplashFragment) {
                    MainActivity.start(requireContext(), false)
                    requireActivity().finish()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Ticks can arrive after the view binding is gone, so the label is only updated
                // while it exists.
                if (this@SplashFragment.mBinding != null) {
                    (mBinding as SplashActiveBinding).splashCountdownNum.text = "${((millisUntilFinished / 1000) + 1)}"
                }
            }
        }
        countDownTimer?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding as SplashActiveBinding
        ViewUtils.hideSystemUi(view)
        actOperation?.let {
            url = it.url
            bannerId = "${it.id}"
            durationMs = 5 * 1000L
            // Both points are filled with the display's full real size, including system bars.
            val point = Point()
            (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).apply {
                defaultDisplay.getRealSize(point)
            }

            val defaultDisplay = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            Point().let { realSize ->
                defaultDisplay.getRealSize(realSize)
                // Space left below a 16:9 image decides which logos are shown
                val h = point.x * 16 / 9
                // E.g. a 1080×2400 screen gives a 1920 px image and 480 px left, which exceeds
                // both thresholds on typical densities, so both logos are shown.
                val remainder = realSize.y - h
                val remainderLargeLogo = remainder > DensityUtils.dpToPx(40f)
                val remainderLargeCountdown = remainder > DensityUtils.dpToPx(84f)

                val glide = Glide.with(binding.splashActive)
                glide.load(it.image).into(binding.splashActive)
                JSONObject().let { pro ->
                    pro.put("banner_id", bannerId)
                    pro.put("action_uri", url)
                    SensorsAnalytics.sensorsApi?.track("splash_show", pro)
                }

                binding.splashActiveView.visibility = View.VISIBLE
                binding.splashActiveLogoTv.visibility = if (remainderLargeLogo) View.VISIBLE else View.GONE
                binding.splashActiveLogoIv.visibility = if (remainderLargeCountdown) View.VISIBLE else View.GONE
                binding.splashCountdown.visibility = View.VISIBLE
            }
        }
        startCountdown()
        // Skipping cancels the timer and runs its onFinish directly, going to MainActivity at
        // once.
        val countdownObservable = binding.splashCountdown.clicks().subscribe {
            countDownTimer?.cancel()
            countDownTimer?.onFinish()
        }

        val activeObservable = binding.splashActive.clicks().subscribe {
            // Taps are ignored when there is no url. Otherwise the link is opened, LoginActivity
            // is started if the router cannot handle it, and MainActivity is started as well.
            if (url.isNotEmpty()) {
                countDownTimer?.cancel()
                if (!DeepLinkRouter().openUrl(requireContext(), url)) {
                    LoginActivity.Starter.start(requireContext())
                }
                SensorsAnalytics.sensorsApi.let {
                    JSONObject().let { pro ->
                        pro.put("banner_id", bannerId)
                        pro.put("action_uri", url)
                        SensorsAnalytics.sensorsApi?.track("splash_click", pro)
                        synchronized(this@SplashFragment) {
                            MainActivity.start(requireContext(), false)
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
        // Kept in mDisposables so onFinish can clear both subscriptions.
        mDisposables.addAll(countdownObservable, activeObservable)
    }
}
