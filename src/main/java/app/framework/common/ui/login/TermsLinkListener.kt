/*
 * Handles a link tap in parsed text by opening the service-terms page in the external web
 * activity; the tapped url is ignored.
 */
package app.framework.common.ui.login

import app.framework.common.ui.web.ExternalWebActivity
import group.deny.app.util.SpannableTextParser
import config.WebConfig

class TermsLinkListener(
    private val fragment: LoginFragment
) : SpannableTextParser.LinkClickListener {
    override fun onLinkClick(url: String) {
        ExternalWebActivity.launch(
            fragment.requireContext(),
            WebConfig.SERVICE_TERMS
        )
    }
}
