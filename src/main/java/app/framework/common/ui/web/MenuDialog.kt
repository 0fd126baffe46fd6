/*
 * Shows a bottom-anchored menu dialog with fixed back, refresh, forward and report buttons plus a
 * horizontal list of extra entries. Button taps go out through onActionSelected and list taps
 * through onItemClick, both set by the caller; while a callback is null its taps do nothing. The
 * list contents and the title come from a WebReportStateViewModel shared with the host activity
 * and observed from onViewCreated.
 */
package app.framework.common.ui.web

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cozyread.app.R

import app.ui.binding.WebMenuBinding

class MenuDialog : DialogFragment() {
    private lateinit var mBinding: WebMenuBinding
    /**
     * Receives the Bundle of the tapped list entry.
     */
    var onItemClick: ((Bundle) -> Unit)? = null
    var onActionSelected: ((Action) -> Unit)? = null

    /**
     * Created once per dialog on first use. Its lambda reads onItemClick at tap time, so the
     * callback may be assigned after the adapter exists.
     */
    private val externalAdapter by lazy {
        MenuAdapter { onItemClick?.invoke(it) }
    }

    /**
     * Scoped to the activity, so whatever fills bundles and message there shows up in this dialog.
     */
    val viewModel: WebReportStateViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog styled by the theme; size and position are applied later in onStart.
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            WebMenuBinding.bind(
                inflater.inflate(
                    R.layout.external_web_menu_dialog,
                    container,
                    false
                )
            )
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog window exists: full width, height of the content, pinned
        // to the bottom, with a transparent background.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.back.setOnClickListener { onActionSelected?.invoke(Action.BACK) }
        mBinding.refresh.setOnClickListener { onActionSelected?.invoke(Action.REFRESH) }
        mBinding.forward.setOnClickListener { onActionSelected?.invoke(Action.FORWARD) }
        mBinding.report.setOnClickListener { onActionSelected?.invoke(Action.REPORT) }
        mBinding.close.setOnClickListener { dismiss() }
        mBinding.externalMenuList.adapter = externalAdapter
        mBinding.externalMenuList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Each emission replaces the whole list, and the extra section is hidden whenever the new
        // list is empty.
        viewModel.bundles.observe(this) { externalBundle ->
            externalAdapter.items.clear()
            externalAdapter.items.addAll(externalBundle)
            mBinding.externalView.isVisible =
                externalAdapter.items.isNotEmpty()
        }
        // Each message emission becomes the menu title.
        viewModel.message.observe(this) {
            mBinding.webMenuTitle.text = it
        }
    }

    /**
     * Keeps its entries in a public mutable list that the dialog refills. Each entry is a Bundle
     * read by the keys icon and title.
     */
    class MenuAdapter(private val onItemClick: (Bundle) -> Unit) :
        RecyclerView.Adapter<ItemViewHolder>() {

        val items: ArrayList<Bundle> = ArrayList()
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.item = item
            // Glide loads the image from the bundle's icon string into the holder's icon view.
            Glide.with(holder.icon).load(item.getString("icon")).into(holder.icon)
            holder.title.text = item.getString("title")
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.external_web_menu_item, parent, false)
            return ItemViewHolder(view, onItemClick)
        }
    }

    class ItemViewHolder(itemview: View, internal val onClick: (Bundle) -> Unit) :
        RecyclerView.ViewHolder(itemview) {

        /**
         * Set on every bind. The click listener reads it at tap time, so a recycled holder reports
         * its current entry, and a holder not yet bound ignores taps.
         */
        var item: Bundle? = null

        /**
         * The !! makes holder creation fail at once if the item layout lacks these ids.
         */
        val icon = itemview.findViewById<ImageView>(R.id.icon)!!
        val title = itemview.findViewById<TextView>(R.id.title)!!

        init {
            itemview.setOnClickListener {
                item?.also { onClick(it) }
            }
        }
    }

}
