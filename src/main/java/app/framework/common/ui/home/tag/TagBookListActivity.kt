/*
 * Opens a list of books for one tag keyword, with an optional section id, and hosts
 * TagBookListFragment to show it. Navigator builds an implicit navigation intent whose cozyread
 * URI carries keyword and section_id as query parameters. onCreate reads these from the URI when
 * one is present, and otherwise from intent extras. It then passes them to the fragment as
 * arguments.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.cozyread.app.BuildConfig

class TagBookListActivity : BaseActivity() {

    object Navigator {
        @JvmStatic
        fun start(context: Context, tag: String, sectionId: String?) {
            val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory("android.intent.category.DEFAULT")
                val uriBuilder = Uri.Builder().authority(BuildConfig.ROUTER)
                    .scheme("cozyread")
                    .path("tagbooks")
                    .appendQueryParameter("keyword", tag)
                // section_id is added only when one is given.
                if (sectionId != null) {
                    uriBuilder.appendQueryParameter("section_id", sectionId)
                }
                data = uriBuilder.build()
                // Limits resolution to this app's own package.
                setPackage(context.packageName)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.data
        // A missing keyword becomes an empty string, while a missing section id stays null and is
        // still put in the bundle.
        val keyword = if (data == null) {
            intent.getStringExtra("keyword") ?: ""
        } else {
            data.getQueryParameter("keyword") ?: ""
        }
        val sectionId = if (data == null) {
            intent.getStringExtra("section_id")
        } else {
            data.getQueryParameter("section_id")
        }
        // A fresh fragment replaces the content on every onCreate, including after the activity is
        // recreated.
        supportFragmentManager.commit {
            replace(
                android.R.id.content, TagBookListFragment().apply {
                    arguments = bundleOf("keyword" to keyword, "section_id" to sectionId)
                }
            )
        }
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
