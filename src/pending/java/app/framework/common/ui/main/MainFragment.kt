package app.framework.common.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.d0_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.comment.MultiListenerDelegate
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.mine.MineFragment
import app.ui.binding.MainHomeBinding
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import app.ui.dispatch.EventDispatcher
import group.deny.app.util.AppBadgeUtils
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.e_2
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MainFragment : BaseBindingFragment<MainHomeBinding>() {

    companion object {

        private const val STATE_TAB_SELECTED = "navigation_selected_id"

        const val INITIAL_INDEX = 0
    }

    private val mViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.MainViewModelFactory())[MainViewModel::class.java]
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
        mViewModel.loader.refresh()

        navigation.itemIconTintList = null

        lifecycleScope.launch {
            if (savedInstanceState != null) {
                val selectedId = savedInstanceState.getInt(STATE_TAB_SELECTED)
                if (selectedId > 0) {
                    mViewModel.tabIndexSubject.onNext(tabMenuIds.indexOf(selectedId))
                }
            }
            mViewModel.currentTab.collect {
                val tag = tabTags[it]
                val tx = childFragmentManager.beginTransaction()
                val fragment = childFragmentManager.D(tag)
                if (fragment == null) {
                    tx.e(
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
                    tx.e(R.id.main_home_container, fragment, tag)
                }
                tx.g()
                if (navigation.selectedItemId != tabMenuIds[it]) {
                    navigation.selectedItemId = tabMenuIds[it]
                }
            }
        }

        navigation.setOnItemSelectedListener(MultiListenerDelegate(this))
        navigation.setOnItemReselectedListener(EventDispatcher(this, 5))

        // Runs the callback for each emitted item and subscribes without a result handler.
        val navigationState = e_2(
            mViewModel.navigationVisible.c(ld.a_2.a()),
            { visible -> navigation.visibility = if (visible) View.VISIBLE else View.GONE },
            Functions.d,
            Functions.c
        ).d()
        addDisposables(navigationState)

        val userBadges = mViewModel.userBadgeSubject
        val userNotification = d0_2.c(userBadges, userBadges).c(ld.a_2.a()).e { user ->
            user.message?.let {
                val messageCount = it.count
                if (it.enabled) {
                    updateBadge(if (messageCount > 99) "99+" else messageCount.toString(), 3, true)
                    AppBadgeUtils.setBadgeCount(requireContext(), messageCount)
                } else {
                    updateBadge("", 3, false)
                    AppBadgeUtils.setBadgeCount(requireContext(), 0)
                }
            }
        }
        mDisposables.b(userNotification)

        val bookshelfCounts = mViewModel.bookshelfUpdateCount
        val bookshelfUpdateStateCount = e_2(
            d0_2.c(bookshelfCounts, bookshelfCounts).c(ld.a_2.a()),
            { count ->
                if (count > 0) {
                    updateBadge(if (count > 99) "99+" else count.toString(), 0, true)
                } else {
                    updateBadge("", 0, false)
                }
            },
            Functions.d,
            Functions.c
        ).d()
        mDisposables.b(bookshelfUpdateStateCount)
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
                num.text = count
                if (itemView.indexOfChild(badge) == -1) {
                    itemView.addView(badge)
                }
            } else {
                itemView.removeView(badge)

            }
        }

    }

}
