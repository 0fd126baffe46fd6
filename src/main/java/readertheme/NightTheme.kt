/*
 * Supplies the only dark theme here: a near-black background, translucent white text and accent,
 * and isDark returning true.
 */
package readertheme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.Theme

class NightTheme : Theme {

  /**
   * Holds the drawable from the first non-night call; it stays null until then, and night calls
   * never fill it.
   */
  var background: ColorDrawable? = null

  override fun createBackgroundDrawable(context: Context, night: Boolean): Drawable {
    return if (night) {
      ColorDrawable(Color.parseColor("#1C1C1C"))
    } else {
      background ?: run {
        val n = ColorDrawable(Color.parseColor("#1C1C1C"))
        background = n
        n
      }
    }
  }

  override fun getId(): String {
    return "night_theme"
  }

  override fun isDark(): Boolean {
    return true
  }

  override fun getTextColor(): Int {
    return Color.parseColor("#99ffffff")
  }

  override fun getAccentColor(): Int {
    return Color.parseColor("#4dffffff")
  }
}
