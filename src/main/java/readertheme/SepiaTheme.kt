/*
 * Supplies a light sepia reader theme with a pale cream background, dark olive-brown text and a
 * semi-transparent black accent.
 */
package readertheme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.Theme

class SepiaTheme : Theme {

  var background: ColorDrawable? = null

  /**
   * The night flag picks only between a fresh drawable per call and one cached instance; both use
   * the same color, and context is ignored.
   */
  override fun createBackgroundDrawable(context: Context, night: Boolean): Drawable {
    return if (night) {
      ColorDrawable(Color.parseColor("#F1E8D7"))
    } else {
      background ?: run {
        val n = ColorDrawable(Color.parseColor("#F1E8D7"))
        background = n
        n
      }
    }
  }

  override fun getId(): String {
    return "theme.1"
  }

  override fun isDark(): Boolean {
    return false
  }

  override fun getTextColor(): Int {
    return Color.parseColor("#443600")
  }

  override fun getAccentColor(): Int {
    return Color.parseColor("#4D000000")
  }
}
