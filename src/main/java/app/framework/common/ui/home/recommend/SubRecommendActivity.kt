/*
 * Hosts one sub-recommend screen. It takes the numeric id from a deep-link path such as
 * /recommend/42 and stores it in the recommend_id extra, then fills the content view with a
 * SubRecommendFragment built from that id.
 */
package app.framework.common.ui.home.recommend

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class SubRecommendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let { uri ->
            val pattern = Regex("/recommend/(\\d+)").toPattern()
            val matcher = pattern.matcher(uri.path ?: "")
            // The pattern can match anywhere in the path. A path without it leaves any existing
            // extra as it was, and the fragment gets -1 if no extra was ever set.
            if (matcher.find()) {
                intent.putExtra(
                    "recommend_id",
                    matcher.group(1)?.toInt() ?: intent.getIntExtra("recommend_id", -1)
                )
            }
        }
        supportFragmentManager.commit {
            replace(
                android.R.id.content,
                SubRecommendFragment.newInstance(intent.getIntExtra("recommend_id", -1))
            )
        }
    }
}
