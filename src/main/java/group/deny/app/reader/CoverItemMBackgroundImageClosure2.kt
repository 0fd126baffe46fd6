/*
 * Returns the default cover-page background drawable from the renderer's context; the !! throws if
 * the lookup returns null.
 */
package group.deny.app.reader

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.cozyread.app.R

internal class CoverItemMBackgroundImageClosure2(private val renderer: CoverRenderer) : () -> Drawable {
    override fun invoke(): Drawable {
        return ContextCompat.getDrawable(renderer.context, R.drawable.reader_cover_bg_default)!!
    }
}
