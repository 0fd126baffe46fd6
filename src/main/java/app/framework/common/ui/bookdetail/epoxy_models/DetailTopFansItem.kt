/*
 * Shows a book's top three fans as avatars with a gift count, inflating its layout into itself the
 * first time the binding is read. The caller must set rewardTopThree before bindRewardTopThree,
 * because reading a lateinit field that was never set throws. The root click calls
 * listenerLookTopFans as it stands at click time, so the listener may be set after binding.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.FansBinding
import com.bumptech.glide.request.RequestOptions
import com.cozyread.app.R
import app.model.RewardTopThree
import com.bumptech.glide.Glide

class DetailTopFansItem constructor(
    context: Context

) : FrameLayout(context, null, 0) {
    var listenerLookTopFans: (() -> Unit)? = null
    lateinit var rewardTopThree: RewardTopThree

    /**
     * The layout is inflated without attaching and then added by hand, and lazy makes this happen
     * once, on the first read of binding.
     */
    private val binding: FansBinding by lazy {
        FansBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.book_detail_item_top_fans, this, false)
                .also { addView(it) })
    }


    fun bindRewardTopThree() {
        with(binding) {
            // All three avatars are hidden first, so a list with fewer entries leaves the unused
            // slots hidden after an earlier, longer bind.
            userHead1.isVisible = false
            userHead2.isVisible = false
            userHead3.isVisible = false
            // Index 0 goes to userHead1, 1 to userHead2, and any index of 2 or more is loaded into
            // userHead3.
            rewardTopThree.list.forEachIndexed { index, fans ->
                when (index) {
                    0 -> userHead1.isVisible = true
                    1 -> userHead2.isVisible = true
                    2 -> userHead3.isVisible = true
                }
                Glide.with(this@DetailTopFansItem).load(fans.avatarUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
                    .into(
                        when (index) {
                            0 -> userHead1
                            1 -> userHead2
                            else -> userHead3
                        }
                    )
            }
            // The plural string is used only when rewardNum is above 1, so 0 and 1 both take the
            // singular form; the shown number is fuzzyRewardNum, not rewardNum.
            sendNum.text = if (rewardTopThree.rewardNum > 1) {
                context.getString(R.string.gifts_received).format(rewardTopThree.fuzzyRewardNum)
            } else {
                context.getString(R.string.gift_received).format(rewardTopThree.fuzzyRewardNum)
            }
            root.setOnClickListener {
                listenerLookTopFans?.invoke()
            }
        }
    }

}
