/*
 * Supplies a light reader theme with a pink background, dark brown text and a semi-transparent
 * black accent.
 */
package readertheme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.Theme

class PinkTheme : Theme {

  var background: ColorDrawable? = null

  /**
   * Night calls return a new drawable each time; day calls build one on first use, cache it in
   * background and reuse it. context is not read.
   */
  override fun createBackgroundDrawable(context: Context, night: Boolean): Drawable {
    return if (night) {
      ColorDrawable(Color.parseColor("#F0D0DE"))
    } else {
      background ?: run {
        val n = ColorDrawable(Color.parseColor("#F0D0DE"))
        background = n
        n
      }
    }
  }

  override fun getId(): String = "theme.3"

  override fun isDark(): Boolean {
    return false
  }

  override fun getTextColor(): Int = Color.parseColor("#3a342b")

  override fun getAccentColor(): Int {
    return Color.parseColor("#4D000000")
  }
}
