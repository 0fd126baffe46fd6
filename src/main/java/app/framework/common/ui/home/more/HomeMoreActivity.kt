/*
 * Hosts HomeMoreFragment, built from the "tj_id" extra or an empty string. The fragment is added
 * only when there is no saved state, because a restored fragment is already present.
 */
package app.framework.common.ui.home.more

import android.os.Bundle
import app.framework.common.BaseActivity
import java.util.regex.Pattern

class HomeMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 判断是否有深度连接
        if (intent.data != null) {
            // With a path like "/a/more/42", the first digit run after "/more/" replaces the extra
            // with "42".
            val regex = "/more/(\\d+)"
            val pattern = Pattern.compile(regex)
            val m = pattern.matcher(intent.data?.path ?: "")
            if (m.find()) {
                intent.putExtra("tj_id", m.group(1) ?: intent.getStringExtra("tj_id"))
            }
        }
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content,
                HomeMoreFragment.newInstance(intent.getStringExtra("tj_id") ?: ""), null)
            commit()
        }
    }
}
