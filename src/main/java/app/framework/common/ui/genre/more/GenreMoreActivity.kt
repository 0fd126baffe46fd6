/*
 * Gets the genre name and id from the launch intent and shows GenreMoreFragment full screen with
 * them as arguments. Query parameters of a link URI take precedence over intent extras. A value
 * missing from both becomes an empty string.
 */
package app.framework.common.ui.genre.more

import android.os.Bundle
import app.framework.common.BaseActivity

class GenreMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var genreName = intent.getStringExtra("genre_name") ?: ""
        var genreId = intent.getStringExtra("genre_id") ?: ""
        // A parameter the URI lacks keeps the extras value, so a link can override just one of the
        // two.
        intent.data?.let { uri ->
            uri.getQueryParameter("genre_id")?.let { genreId = it }
            uri.getQueryParameter("genre_name")?.let { genreName = it }
        }
        // The fragment is added on first creation only; recreation restores it from saved state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, GenreMoreFragment().apply {
                arguments = Bundle().apply {
                    putString("genre_name", genreName)
                    putString("genre_id", genreId)
                }
            })
        }.commit()
    }
}
