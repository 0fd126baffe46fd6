/*
 * Routes clicks from the exclusive channel's Epoxy items by clickType, with each code expecting a
 * particular payload type in data and ignoring any other. Links go through DeepLinkRouter with the
 * fragment's channelName as source. When the router reports it could not open a link, the same
 * link goes to LoginActivity as login_uri, with the channel as source_page. Book clicks store a
 * pager record in BookDetailPagerStore before opening the reader, and some codes also log
 * analytics. Every branch needs the fragment attached, because requireContext throws otherwise.
 */
package app.framework.common.ui.exclusive

import android.content.Intent
import androidx.core.os.bundleOf
import app.framework.common.ui.bookdetail.BookDetailPagerStore
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import app.link.DeepLinkRouter
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.Topic

class ExclusiveItemClickListener(
    val fragment: ExclusiveFragment,
) : EpoxyOnItemClickListener {
    override fun onClick(
        clickType: Int,
        data: Any?,
        itemId: String?,
        sensorData: ItemSensorData?,
    ) {
        // Codes not listed here, such as 2 to 5, fall through and do nothing.
        when (clickType) {
            // Code 0: data is a link string, and a false result from the router triggers the login
            // fallback.
            0 -> {
                if (data is String) {
                    if (!DeepLinkRouter().openUrlWithSource(
                            fragment.requireContext(),
                            data,
                            fragment.channelName
                        )
                    ) {
                        val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", fragment.channelName)
                        intent.putExtra("login_uri", data)
                        fragment.startActivity(intent)
                    }
                }
            }
            1 -> {
                // Code 1: first must be the book id as a numeric String, because the cast and
                // toInt() throw otherwise; second is either a posId String or a StoreRecommend.
                if (data is Pair<*, *>) {
                    val bookId = data.first as String
                    val idArray = ArrayList<Book>()
                    // A StoreRecommend supplies both the posId and the sibling books for the
                    // pager, a plain String supplies only the posId, and any other value falls
                    // back to "0". For example, Pair("12", "5") stores an empty topBooks list
                    // under key "5".
                    val posId = when (val second = data.second) {
                        is String -> second
                        is StoreRecommend -> {
                            idArray.addAll(second.books)
                            second.posId.toString()
                        }
                        else -> "0"
                    }
                    // Books without a cover get an empty vert string instead of null.
                    val bookArray = idArray.map {
                        BookDetailTopBook(
                            vert = it.cover?.url ?: "",
                            id = it.id
                        )
                    }
                    // The record is stored before the reader is started and is keyed by posId.
                    BookDetailPagerStore.put(
                        posId,
                        BookDetailViewPagerInfo(bookId, topBooks = bookArray.toMutableList()),
                    )
                    ReaderActivity.Navigator.start(
                        fragment.requireContext(),
                        bookId.toInt(),
                        source = "exclusive"
                    )
                    // When sensorData is missing, both indexes are reported as 0 and recommendId
                    // as null.
                    SensorsAnalytics.trackItemClickDefaults(
                        sensorData?.indexInGroup ?: 0,
                        sensorData?.indexInPage ?: 0,
                        sensorData?.recommendId,
                        fragment.channelName,
                        bookId
                    )
                }
            }
            // Code 6: a banner opens its appLink and a topic opens its link, each with the same
            // login fallback.
            6 -> {
                if (data is StoreRecommendBanner) {
                    if (!DeepLinkRouter().openUrlWithSource(
                            fragment.requireContext(),
                            data.appLink,
                            fragment.channelName
                        )
                    ) {
                        val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", fragment.channelName)
                        intent.putExtra("login_uri", data.appLink)
                        fragment.startActivity(intent)
                    }
                }
                if (data is Topic) {
                    if (!DeepLinkRouter().openUrlWithSource(
                            fragment.requireContext(),
                            data.link,
                            fragment.channelName
                        )
                    ) {
                        val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", fragment.channelName)
                        intent.putExtra("login_uri", data.link)
                        fragment.startActivity(intent)
                    }
                }
            }
            // Code 7: like the banner case of code 6, except the router is called without
            // channelName, while the fallback intent still records the channel as source_page.
            7 -> {
                if (data is StoreRecommendBanner) {
                    if (!DeepLinkRouter().openUrlWithSource(
                            fragment.requireContext(),
                            data.appLink
                        )
                    ) {
                        val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", fragment.channelName)
                        intent.putExtra("login_uri", data.appLink)
                        fragment.startActivity(intent)
                    }
                }
            }
            // Code 8: both Pair elements must be non-null Strings, because the casts throw
            // ClassCastException otherwise.
            8 -> {
                if (data is Pair<*, *>) {
                    TagBookListActivity.Navigator.start(
                        fragment.requireContext(),
                        data.first as String,
                        data.second as String,
                    )
                }
            }
            // Code 9: the router's result is ignored, so a link that cannot be opened gets no
            // login fallback.
            9 -> {
                if (data is String) {
                    DeepLinkRouter().openUrlWithSource(
                        fragment.requireContext(),
                        data,
                        fragment.channelName
                    )
                }
            }
            10 -> {
                // Code 10: the two halves are handled independently. A String first is opened as a
                // link with the login fallback, and a String second is logged as
                // home_channel_click through mFbLogger and via logChannelClick.
                if (data is Pair<*, *>) {
                    when (data.first) {
                        is String -> {
                            val bookId = data.first as String
                            if (!DeepLinkRouter().openUrlWithSource(
                                    fragment.requireContext(),
                                    bookId,
                                    fragment.channelName
                                )
                            ) {
                                val intent =
                                    Intent(fragment.requireContext(), LoginActivity::class.java)
                                intent.putExtra("source_page", fragment.channelName)
                                intent.putExtra("login_uri", bookId)
                                fragment.startActivity(intent)
                            }
                        }
                    }
                    when (data.second) {
                        is String -> {
                            val contentId = data.second as String
                            AnalyticsTracker.mFbLogger.logEvent(
                                "home_channel_click",
                                bundleOf("name" to contentId)
                            )
                            AnalyticsTracker.mAnalytics.logChannelClick(contentId)
                        }
                    }

                }
            }
        }
    }
}
