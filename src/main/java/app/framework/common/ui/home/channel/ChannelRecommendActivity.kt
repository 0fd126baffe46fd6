/*
 * Shows a channel recommendation fragment for a channel id read from a deep link path or, failing
 * that, from the intent extra. A matched id overwrites that extra before it becomes the fragment's
 * argument.
 */
package app.framework.common.ui.home.channel

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

class ChannelRecommendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A deep link of the form .../channel/<id> supplies the channel id
        intent.data?.let { uri ->
            val pattern = Regex("/channel/(\\d+)").toPattern()
            val matcher = pattern.matcher(uri.path ?: "")
            // Only digits count; with no match, any existing extra stays.
            if (matcher.find()) {
                intent.putExtra("channel_id", matcher.group(1))
            }
        }
        // A missing id becomes an empty string.
        val channelId = intent.getStringExtra("channel_id") ?: ""
        val fragment = ChannelRecommendFragment().apply {
            arguments = bundleOf("channel_id" to channelId)
        }
        supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, fragment)
        }.commit()
    }
}
