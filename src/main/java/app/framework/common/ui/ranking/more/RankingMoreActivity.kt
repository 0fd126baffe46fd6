/*
 * Shows a RankingFragment over the whole screen, opened either with extras or through a deep-link
 * URI whose path and query give the ranking type and section.
 */
package app.framework.common.ui.ranking.more

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import app.framework.common.ui.ranking.RankingFragment
import java.util.regex.Pattern

class RankingMoreActivity : BaseActivity() {
    /**
     * Because this is lazy, it is read after onCreate may have replaced the "type" extra from the
     * URI, and an absent extra gives an empty string.
     */
    private val rankType by lazy { intent.getStringExtra("type") ?: "" }
    private var section: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri != null) { //跳转
            uri.getQueryParameter("section")?.also { section = it }
            // For example, the path /ranking/hot sets type to hot.
            Pattern.compile("/ranking/([^/]+)").matcher(uri.path ?: "").apply {
                if (find()) intent.putExtra("type", group(1) ?: intent.getStringExtra("type"))
            }
        }

        // The fragment is added only on first creation, so that one the fragment manager restores
        // after recreation is not duplicated.
        if (savedInstanceState == null) supportFragmentManager.commit {
            val fragment = RankingFragment()
            fragment.arguments = bundleOf(
                "section" to section,
                "type" to rankType,
                "source" to 1,
                "from_more" to true
            )
            add(android.R.id.content, fragment, null)
        }

    }

}
