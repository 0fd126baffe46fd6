package app.framework.common.ui.bookdetail.topfans

import android.view.View

import androidx.activity.u_2
import androidx.concurrent.futures.b_2

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import app.model.BookReward

import com.bumptech.glide.request.e_2
import com.cozyread.app.R

import app.ui.binding.TopFansBinding

abstract class TopFansTopItemModel : ViewBindingEpoxyModelWithHolder<TopFansBinding>() {
    /**
     * Must be set before bind runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var topList: List<BookReward>

    override fun TopFansBinding.bind() {
        // Each of the first three fans gets an avatar (default user image as fallback) and a name
        topList.forEachIndexed { index, bookReward ->
            when (index) {
                0 -> {
                    u_2.y(topFansHead1).r(bookReward.avatar)
                        .c((b_2.a(R.drawable.img_user) as e_2).m(R.drawable.img_user))
                        .N(topFansHead1)
                    textViewFansName1.text = bookReward.nickName
                }
                1 -> {
                    u_2.y(topFansHead2).r(bookReward.avatar)
                        .c((b_2.a(R.drawable.img_user) as e_2).m(R.drawable.img_user))
                        .N(topFansHead2)
                    textViewFansName2.text = bookReward.nickName
                }
                2 -> {
                    u_2.y(topFansHead3).r(bookReward.avatar)
                        .c((b_2.a(R.drawable.img_user) as e_2).m(R.drawable.img_user))
                        .N(topFansHead3)
                    textViewFansName3.text = bookReward.nickName
                }
            }
        }
        // Only slots 2 and 3 are toggled, so slot 1 keeps its visibility even when the list is
        // empty; a list of one or more than three hides both.
        when (topList.size) {
            3 -> {
                topFansReward2.visibility = View.VISIBLE
                topFansReward3.visibility = View.VISIBLE
            }
            2 -> {
                topFansReward2.visibility = View.VISIBLE
                topFansReward3.visibility = View.GONE
            }
            else -> {
                topFansReward2.visibility = View.GONE
                topFansReward3.visibility = View.GONE
            }
        }
    }
}
