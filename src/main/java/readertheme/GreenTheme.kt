/*
 * Supplies a light reader theme with a solid green background, dark text and a semi-transparent
 * black accent.
 */
package readertheme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.Theme

class GreenTheme : Theme {

  var background: ColorDrawable? = null

  /**
   * Both branches use the same color and ignore context; night calls build a new drawable every
   * time, while day calls create one once, keep it in background and return that instance
   * afterwards.
   */
  override fun createBackgroundDrawable(context: Context, night: Boolean): Drawable {
    return if (night) {
      ColorDrawable(Color.parseColor("#B3D4B4"))
    } else {
      background ?: run {
        val n = ColorDrawable(Color.parseColor("#B3D4B4"))
        background = n
        n
      }
    }
  }

  override fun getId(): String = "theme.5"

  override fun isDark(): Boolean {
    return false
  }

  override fun getTextColor(): Int = Color.parseColor("#22162E")

  override fun getAccentColor(): Int {
    return Color.parseColor("#4D000000")
  }
}
