/*
 * Returns the cover shader overlay drawable from the renderer's context, throwing through !! when
 * the lookup yields null.
 */
package group.deny.app.reader

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.cozyread.app.R

internal class CoverItemMCoverShaderClosure2(private val renderer: CoverRenderer) : () -> Drawable {
    override fun invoke(): Drawable {
        return ContextCompat.getDrawable(renderer.context, R.drawable.bg_shader_book_cover)!!
    }
}
