/*
 * Supplies a ViewPager2 with reward pages, each built from the one book id and title passed to the
 * adapter. The values go into the fragment's arguments bundle, which FragmentStateAdapter keeps
 * when it recreates a page.
 */
package app.framework.common.ui.gift

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.framework.common.ui.gift.reward.RewardFragment

class RewardPagerAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle,
    private val bookId: Int,
    private val title: String
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * With a count of one, only position 0 is requested.
     */
    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Both branches put the book id under "book_id" and the title under "source".
            0 -> RewardFragment().apply { arguments = bundleOf("book_id" to bookId, "source" to title) }
            else -> RewardFragment().apply { arguments = bundleOf("book_id" to bookId, "source" to title) }
        }
    }

}
