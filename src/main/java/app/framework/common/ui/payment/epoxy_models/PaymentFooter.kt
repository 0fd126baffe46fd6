/*
 * Footer that shows a purchase help tip with an embedded link. setupHelpLink parses the tip string
 * into a spannable and registers a link listener that starts FeedBackActivity. It also passes
 * every touch on the tip text to TextViewHelper, whose result decides whether the touch is
 * consumed.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.help.FeedBackActivity
import app.ui.binding.GpSkuTipBinding
import com.cozyread.app.R
import group.deny.app.util.SpannableTextParser
import app.ui.TextViewHelper

class PaymentFooter(context: Context) : FrameLayout(context, null, 0) {


    private val binding by lazy {
        GpSkuTipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setupHelpLink() {
        val parser = SpannableTextParser(
            resources.getString(R.string.purchase_tips_help)
        )
        parser.parse()
        parser.listener = object : SpannableTextParser.LinkClickListener {
            // The url argument is ignored, so every link in the string opens the same feedback
            // screen.
            override fun onLinkClick(url: String) {
                context.startActivity(Intent(context, FeedBackActivity::class.java))
            }
        }
        binding.gpSkuTipHelp.run {
            text = parser.buildSpannable(context, 0)
            val helper = TextViewHelper(this)
            setOnTouchListener { _, event -> helper.onTouchEvent(event) }
        }
    }
}
