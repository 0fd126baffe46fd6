package app.framework.common.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.mine.MineFragment
import app.ui.binding.MainHomeBinding
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import group.deny.app.util.AppBadgeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MainFragment : BaseBindingFragment<MainHomeBinding>() {

    companion object {

        private const val STATE_TAB_SELECTED = "navigation_selected_id"

        const val INITIAL_INDEX = 0
    }

    private val mViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory())[MainViewModel::class.java]
    }

    private val navigation get() = mBinding.navigation

    private val tabTags = arrayOf(
        "bookshelf",
        "discover",
        "genres",
        "user"
    )

    private val tabMenuIds = arrayOf(
        R.id.main_bottom_nav_library,
        R.id.main_bottom_nav_featured,
        R.id.main_bottom_nav_genres,
        R.id.main_bottom_nav_mine
    )

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MainHomeBinding {
        return MainHomeBinding.bind(inflater.inflate(R.layout.main_frag, container, false))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(STATE_TAB_SELECTED, navigation.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.refreshSubject.onNext(Unit)

        navigation.itemIconTintList = null

        lifecycleScope.launch {
            if (savedInstanceState != null) {
                val selectedId = savedInstanceState.getInt(STATE_TAB_SELECTED)
                if (selectedId > 0) {
                    mViewModel.currentTab.value = tabMenuIds.indexOf(selectedId)
                }
            }
            mViewModel.currentTab.collect {
                val tag = tabTags[it]
                val tx = childFragmentManager.beginTransaction()
                val fragment = childFragmentManager.findFragmentByTag(tag)
                if (fragment == null) {
                    tx.replace(
                        R.id.main_home_container,
                        when (tag) {
                            "bookshelf" -> LibraryFragment()
                            "discover" -> DiscoverFragment()
                            "genres" -> GenreFragment()
                            "user" -> MineFragment()
                            else -> throw IllegalArgumentException("there is no fragment for tag:$tag")
                        },
                        tag
                    )
                } else {
                    tx.replace(R.id.main_home_container, fragment, tag)
                }
                tx.commit()
                if (navigation.selectedItemId != tabMenuIds[it]) {
                    navigation.selectedItemId = tabMenuIds[it]
                }
            }
        }

        navigation.setOnItemSelectedListener { onNavItemSelected(it); true }
        // A tab picked again tells its pages to scroll back up: they read the tab's index.
        navigation.setOnItemReselectedListener { mViewModel.positionSubject.onNext(tabMenuIds.indexOf(it.itemId)) }

        // Runs the callback for each emitted item and subscribes without a result handler.
        val navigationState = mViewModel.flagObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { visible -> navigation.visibility = if (visible) View.VISIBLE else View.GONE }
        )
        addDisposables(navigationState)

        val userBadges = mViewModel.badgeSubject
        val userNotification = userBadges.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { user ->
            user.message?.let {
                val messageCount = it.unreadNum
                if (it.show) {
                    updateBadge(if (messageCount > 99) "99+" else messageCount.toString(), 3, true)
                    AppBadgeUtils.setBadgeCount(requireContext(), messageCount)
                } else {
                    updateBadge("", 3, false)
                    AppBadgeUtils.setBadgeCount(requireContext(), 0)
                }
            }
        }
        mDisposables.add(userNotification)

        val bookshelfCounts = mViewModel.countSubject
        val bookshelfUpdateStateCount = bookshelfCounts.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(
            { count ->
                if (count > 0) {
                    updateBadge(if (count > 99) "99+" else count.toString(), 0, true)
                } else {
                    updateBadge("", 0, false)
                }
            }
        )
        mDisposables.add(bookshelfUpdateStateCount)
    }

    fun onNavItemSelected(item: MenuItem) {
        lifecycleScope.launch {
            mViewModel.currentTab.value = tabMenuIds.indexOf(item.itemId)
        }
    }

    // Shows or removes the badge view kept as the third child of the item at the given position.
    private fun updateBadge(count: String, position: Int, isShow: Boolean) {
        if (navigation.itemIconSize >= position && position >= 0) {
            val bottomNavigationMenuView = navigation.getChildAt(0) as BottomNavigationMenuView
            val itemView = bottomNavigationMenuView.getChildAt(position) as BottomNavigationItemView
            var badge = itemView.getChildAt(2) as View?
            if (badge == null) {
                badge = LayoutInflater.from(navigation.context)
                    .inflate(R.layout.layout_bottom_nav_badge, bottomNavigationMenuView, false)
            }
            if (isShow) {
                val num = badge.findViewById<TextView>(R.id.tv_badge)
                num?.text = count
                if (itemView.indexOfChild(badge) == -1) {
                    itemView.addView(badge)
                }
            } else {
                itemView.removeView(badge)

            }
        }

    }

}
