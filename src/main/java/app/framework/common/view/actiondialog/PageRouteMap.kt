/*
 * Static lookup tables: fragment simple class names mapped to short page labels, and a fixed array
 * of five tab labels.
 */
package app.framework.common.view.actiondialog

import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.rewards.RewardsFragment

object PageRouteMap {

    /**
     * A lookup with a fragment that is not listed returns null. The genre entry holds a %s
     * placeholder that must be formatted with a value before use.
     */
    val pageNames = mapOf(
        ReaderFragment::class.java.simpleName to "reader",
        PaymentFragment::class.java.simpleName to "pay",
        GenreMoreFragment::class.java.simpleName to "genre-%s",
        RankingFragment::class.java.simpleName to "ranking",
        RewardsFragment::class.java.simpleName to "lottery",
        LibraryFragment::class.java.simpleName to "bookshelf",
        HomeFragment::class.java.simpleName to "store",
        MineFragment::class.java.simpleName to "mine",
    )

    val tabNames = arrayOf("APP", "mine", "store", "ranking", "bookshelf")
}
