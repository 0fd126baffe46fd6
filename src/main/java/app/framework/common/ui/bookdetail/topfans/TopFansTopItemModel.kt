/*
 * Binds a book's top-fans header: up to three rewards from topList each fill a fixed
 * avatar-and-name slot, with Glide loading the avatars, and the list length then decides which of
 * the second and third reward views stay visible.
 */
package app.framework.common.ui.bookdetail.topfans

import android.view.View


import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import app.model.BookReward

import com.cozyread.app.R

import app.ui.binding.TopFansBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

abstract class TopFansTopItemModel : ViewBindingEpoxyModelWithHolder<TopFansBinding>() {
    /**
     * Must be assigned before bind runs, since reading an unassigned lateinit property throws.
     */
    lateinit var topList: List<BookReward>

    override fun TopFansBinding.bind() {
        // Each of the first three fans gets an avatar (default user image as fallback) and a name
        topList.forEachIndexed { index, bookReward ->
            when (index) {
                // The index picks the slot, so entries past the third match no branch and are
                // skipped.
                0 -> {
                    Glide.with(topFansHead1).load(bookReward.avatarUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
                        .into(topFansHead1)
                    textViewFansName1.text = bookReward.name
                }
                1 -> {
                    Glide.with(topFansHead2).load(bookReward.avatarUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
                        .into(topFansHead2)
                    textViewFansName2.text = bookReward.name
                }
                2 -> {
                    Glide.with(topFansHead3).load(bookReward.avatarUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
                        .into(topFansHead3)
                    textViewFansName3.text = bookReward.name
                }
            }
        }
        // Only the second and third reward views are toggled: three fans show both, two show the
        // second and hide the third, and one or none hides both.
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
