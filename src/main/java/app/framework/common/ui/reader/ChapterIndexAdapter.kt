/*
 * Supplies the rows of the reader's chapter index, one per entry in chapters, using each chapter's
 * id as the item id. getView reuses rows through a Holder kept in the view tag, colours the title
 * by its state and picks a lock or unlock badge for paid chapters. The flags and id sets are plain
 * fields read on every bind, so a caller's change shows only when rows are bound again.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.model.Chapter
import com.cozyread.app.R
import group.deny.reader.config.OptionConfig

class ChapterIndexAdapter(val mContext: Context, mSetting: OptionConfig) : BaseAdapter() {
  var isNightMode = false
  var isDarkTheme = false
  var currentChapterId = 0
  var isAllUnlocked = false
  val chapters = ArrayList<Chapter>()
  /**
   * Read chapter ids are kept as strings, so getView looks them up with id.toString();
   * unlockedChapterIds below holds the int ids directly.
   */
  val readChapterIds = LinkedHashSet<String>()
  val unlockedChapterIds = HashSet<Int>()

  override fun getCount(): Int {
    return chapters.size
  }

  override fun getItem(i: Int): Any {
    return chapters[i]
  }

  override fun getItemId(i: Int): Long {
    return chapters[i].id.toLong()
  }

  override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
    var view2 = view
    if (view2 == null) {
      view2 = LayoutInflater.from(mContext).inflate(R.layout.item_reader_index, viewGroup, false)
      view2.setTag(Holder(view2))
    }
    val item = chapters[i]
    val id = item.id
    val holder = view2.getTag() as Holder
    holder.nameView.setText(item.title)
    if (isNightMode) {
      holder.lineView.setBackgroundResource(R.color.color_EDEDED)
    } else {
      holder.lineView.setBackgroundResource(R.color.color_1Afff)
    }
    val i2 = currentChapterId
    val nameView = holder.nameView
    // The current chapter wins over read state: chapter 7, if it is both current and in
    // readChapterIds, still gets the accent colour. Unread chapters get the dimmest tint for the
    // theme.
    if (id == i2) {
      nameView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
    } else if (readChapterIds.contains(id.toString())) {
      if (isDarkTheme) {
        nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_99fff))
      } else {
        nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
      }
    } else if (isDarkTheme) {
      nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_4dfff))
    } else {
      nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_4d000))
    }
    val price = item.price
    val vipIcon = holder.vipIcon
    if (price != 0) {
      // isAllUnlocked overrides the per-chapter set; with it false, a chapter of price 5 whose id
      // is absent from unlockedChapterIds shows the lock badge.
      if (isAllUnlocked || unlockedChapterIds.contains(id)) {
        if (isDarkTheme) {
          vipIcon.setImageResource(R.drawable.ic_unlock_vip_darktheme)
        } else {
          vipIcon.setImageResource(R.drawable.ic_unlock_vip)
        }
      } else if (isDarkTheme) {
        vipIcon.setImageResource(R.drawable.ic_lock_vip_darktheme)
      } else {
        vipIcon.setImageResource(R.drawable.ic_lock_vip)
      }
    }
    // free chapters keep the icon's space but hide it
    var i3 = View.VISIBLE
    if (price == 0) {
      i3 = View.INVISIBLE
    }
    vipIcon.setVisibility(i3)
    return view2
  }

  class Holder(view: View) {
    val nameView: CheckedTextView
    val vipIcon: ImageView
    val lineView: View

    init {
      nameView = view.requireViewById(R.id.reader_index_name) as CheckedTextView
      vipIcon = view.requireViewById(R.id.reader_index_vip) as ImageView
      lineView = view.requireViewById(R.id.reader_index_line)
    }
  }
}
