/*
 * Supplies the Discover ViewPager2 with one page per entry of channels. The first two positions
 * are fixed fragments, and later positions build an ExclusiveFragment from that channel's id and
 * name.
 */
package app.framework.common.ui.discover

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.ranking.RankingFragment
import app.model.DiscoverChannel

/**
 * ================================================
 * ViewPager2适配器
 *
 *
 * ================================================
 */
class DiscoverPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    var channels: List<DiscoverChannel> = emptyList()

    /**
     * Positions 0 and 1 ignore their channel entries. With three channels, position 2 gets
     * channels[2].channelId and channels[2].name.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> RankingFragment()
            1 -> HomeFragment()
            else -> ExclusiveFragment.newInstance(channels[position].channelId, channels[position].name)
        }
    }

    override fun getItemCount(): Int {
        return channels.size
    }

}
