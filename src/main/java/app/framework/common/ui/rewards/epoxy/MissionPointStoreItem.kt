/*
 * Row view that shows a mission's task name and forwards taps on its pointStore view to
 * pointStoreListener. The layout is inflated lazily on first bind, and daily must be assigned
 * before bindDaily is called.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cozyread.app.R
import app.model.BenefitItem
import app.ui.binding.MissionDailyBinding2

class MissionPointStoreItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, DEFAULT_VALUE) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var daily: BenefitItem
    var pointStoreListener: (() -> Unit)? = null
    private val bindingLazy = lazy {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.item_mission_point_layout, this, false)
        addView(root)
        MissionDailyBinding2.bind(root)
    }

    @SuppressLint("SetTextI18n")
    fun bindDaily() {
        val binding = bindingLazy.value
        // 初始化
        binding.dailyName.text = daily.taskName
        // The listener is looked up at tap time, so it may be set after binding; a null listener
        // makes the tap do nothing.
        binding.pointStore.setOnClickListener {
            pointStoreListener?.invoke()
        }
    }
}
