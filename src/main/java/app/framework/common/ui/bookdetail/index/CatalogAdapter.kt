/*
 * Binds a list of chapters to list view rows, each showing the chapter title plus a lock or unlock
 * icon. The owner fills list, unlockedIds and readIds and sets isEditMode. getView reads these
 * only when a row is bound, so changes appear only after rows are rebound. Row views are reused
 * through a Holder stored in each view's tag, which avoids repeated view lookups.
 */
package app.framework.common.ui.bookdetail.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.cozyread.app.R
import app.model.Chapter

class CatalogAdapter(
    private val context: Context, val list: ArrayList<Chapter>
) : BaseAdapter() {

    /**
     * When true, every row shows the unlock icon whatever its vip value.
     */
    var isEditMode = false

    /**
     * Holds ids of vip chapters the user has unlocked, matched directly against the Int chapter
     * id.
     */
    val unlockedIds = mutableSetOf<Int>()
    /**
     * Read ids are strings, so each chapter id is converted with toString before lookup; chapter
     * 12 matches only the entry "12".
     */
    val readIds = mutableSetOf<String>()
    // Whether the book's next chapters unlock by themselves.
    var autoBuy = false


    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = list[position].id.toLong()

    override fun getView(position: Int, reuseView: View?, parent: ViewGroup?): View {
        val ctx = context
        // A recycled view already carries its Holder; only freshly inflated views get a new one.
        val convertView = reuseView ?: LayoutInflater.from(ctx).inflate(
            R.layout.item_book_index, parent, false
        ).apply {
            tag = Holder(this)
        }
        val data = list[position]
        val holder = convertView.tag as Holder

        holder.name.text = data.title
        // Read chapters get the darker title colour and unread ones the lighter one.
        if (readIds.contains(data.id.toString())) {
            holder.name.setTextColor(ContextCompat.getColor(ctx, R.color.color_333333))
        } else {
            holder.name.setTextColor(ContextCompat.getColor(ctx, R.color.color_A3A1A6))
        }

        val isLock = data.vip
        val lock = holder.lock
        val unlock = holder.unlock
        // A vip value of 1 outside edit mode means a paid chapter, showing unlock if its id is in
        // unlockedIds and lock otherwise.
        if (isLock == 1 && !isEditMode) {
            if (data.id in unlockedIds) {
                unlock.visibility = View.VISIBLE
                lock.visibility = View.GONE
            } else {
                unlock.visibility = View.GONE
                lock.visibility = View.VISIBLE
            }
        } else if (isEditMode) {
            unlock.visibility = View.VISIBLE
            lock.visibility = View.GONE
        } else {
            unlock.visibility = View.GONE
            lock.visibility = View.GONE
        }
        return convertView
    }

    /**
     * Every lookup uses !!, so the row layout must contain all three ids.
     */
    class Holder(view: View) {
        val name: TextView = view.findViewById<TextView>(R.id.item_index_name)!!

        val lock: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.item_vip_lock)!!

        val unlock: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.item_vip_unlock)!!
    }
}
