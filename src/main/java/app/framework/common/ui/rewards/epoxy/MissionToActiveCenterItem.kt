/*
 * Row view whose whole root acts as one button; bindClickListener inflates the layout on first use
 * and wires taps to toActiveCenterListener.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cozyread.app.R
import app.ui.binding.LinearLayoutBinding

class MissionToActiveCenterItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, DEFAULT_VALUE) {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    var toActiveCenterListener: (() -> Unit)? = null

    private val bindingLazy = lazy {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.item_mission_to_active_center_layout, this, false)
        addView(root)
        LinearLayoutBinding.bind(root)
    }

    @SuppressLint("SetTextI18n")
    fun bindClickListener() {
        val binding = bindingLazy.value
        // 初始化
        binding.root.setOnClickListener {
            toActiveCenterListener?.invoke()
        }
    }
}
