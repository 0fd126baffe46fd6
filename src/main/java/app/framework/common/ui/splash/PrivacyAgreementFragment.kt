/*
 * Consent screen added by SplashActivity on first launch. It builds a clickable description from a
 * string resource. Agree hides the view and reports consent true to SdkManager, and disagree
 * finishes the activity. It also observes SdkManager.consentLiveData and, on a false value, opens
 * home and finishes the activity.
 */
package app.framework.common.ui.splash

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.SdkManager
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.main.MainViewModel
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import config.WebConfig
import app.ui.binding.PrivacyAgreementBinding
import group.deny.app.util.SpannableTextParser
import app.link.DeepLinkRouter
import org.json.JSONObject

class PrivacyAgreementFragment : Fragment(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Together with getTrackProperties, this gives the Sensors Analytics screen tracker the page
     * name and properties.
     */
    override fun getScreenUrl(): String {
        return "privacy_agreement"
    }

    val viewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory())[MainViewModel::class.java]
    }

    override fun getTrackProperties(): JSONObject {
        // The dollar sign is escaped, so the key is the literal "$title".
        return JSONObject().put("\$title", "privacy_agreement")
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with the fragment as its lifecycle owner, so it intercepts
        // back only while the fragment is started, popping the back stack instead.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses in onViewCreated fall inside
     * that window.
     */
    var binding: PrivacyAgreementBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = PrivacyAgreementBinding.bind(
            inflater.inflate(
                R.layout.dialog_privacy_agreement,
                container,
                false
            )
        )
        binding = dataBinding
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parser = SpannableTextParser(resources.getString(R.string.splash_privacy_desc))
        parser.parse()
        // Whichever link is tapped, the url argument is ignored and the privacy policy page opens.
        parser.listener = object : SpannableTextParser.LinkClickListener {
            override fun onLinkClick(url: String) {
                DeepLinkRouter().openUrlWithSource(requireContext(), WebConfig.PRIVACY_POLICY)
            }
        }
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        binding!!.privacyDesc.movementMethod =
            LinkMovementMethod.getInstance()
        binding!!.privacyDesc.text = parser.buildSpannable(requireContext(), 0)

        binding!!.privacyAgree.setOnClickListener {
            // Hides the view but leaves the fragment attached.
            binding?.root?.visibility = View.GONE
            SdkManager.onConsentChanged(true)
        }
        binding!!.privacyDisagree.setOnClickListener {
            requireActivity().finish()
        }
        // The activity is the lifecycle owner, so this observer outlives the fragment's view and
        // lasts as long as the activity.
        SdkManager.consentLiveData.observe(requireActivity()) { consent ->
            if (!consent) {
                MainActivity.HomeNavigator.openHome(requireContext(), true)
                requireActivity().finish()
            }
        }
    }
}
