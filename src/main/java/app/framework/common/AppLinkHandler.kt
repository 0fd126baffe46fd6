/*
 * Implements several unrelated callback interfaces in one class, and each override casts the
 * shared target to the type it expects, so an instance only works for the callback matching what
 * it was built with. The deferred app-link path rewrites the incoming link and switches the
 * channel settings. It saves them to the "channel" preferences, pushes them into
 * RepositoryProvider and then posts the link to SdkManager.uriLiveData. The other overrides
 * forward to a function, an error-report save or a fragment.
 */
package app.framework.common

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.model.BookExtension
import app.model.CostBook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.applinks.AppLinkData
import com.facebook.internal.FeatureManager
import group.deny.goodbook.common.config.AppConfig

/**
 * Shared callback; [target] holds what the chosen callback works on.
 */
class AppLinkHandler(val target: Any?) :
    AppLinkData.CompletionHandler,
    io.reactivex.functions.Function3<Any?, Any?, Any?, BookExtension>,
    BaseQuickAdapter.OnItemLongClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    FeatureManager.Callback {
    /**
     * Expects an Application target; a null result or a link without a target URI returns early
     * and leaves all settings unchanged.
     */
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        val application = target as Application
        if (appLinkData == null) return
        val refUri = appLinkData.targetUri
        if (refUri == null) return

        // A missing or blank refer makes source_page fall back to ddl_fb; otherwise refer is
        // copied through, e.g. refer=home gives source_page=home.
        val refer = refUri.getQueryParameter("refer")
        // 利用 refUri 构造新的 uri
        val targetUri =
            refUri
                .buildUpon()
                .appendQueryParameter("shield", "true")
                .appendQueryParameter("auto_add_library", "true")
                .appendQueryParameter("ddl_type", "ddl_type_fb")
                .appendQueryParameter("source_page", if (refer.isNullOrBlank()) "ddl_fb" else refer)
                .build()
        // AppConfig is updated first, so the saved preferences and the RepositoryProvider values
        // below match it: channel 11000 with an empty media source.
        AppConfig.useDefaultChannel = false
        AppConfig.channel = "11000"
        AppConfig.mediaSource = ""
        application.getSharedPreferences("channel", Context.MODE_PRIVATE)
            .edit()
            .putString("fc", AppConfig.channel)
            .putString("media_source", AppConfig.mediaSource)
            .apply()

        RepositoryProvider.setChannel(AppConfig.channel)
        RepositoryProvider.setMediaSource(AppConfig.mediaSource)

        // postValue can be called off the main thread, and observers receive the rewritten URI
        // rather than the original.
        SdkManager.uriLiveData.postValue(targetUri)
    }

    override fun onCompleted(enabled: Boolean) {
        // Saves only when enabled is true; the target must be a String or null here.
        if (enabled) com.facebook.internal.instrument.errorreport.ErrorReportHandler.save(target as String?)
    }

    /**
     * The target must be a three-argument function whose result is a BookExtension, otherwise a
     * cast throws ClassCastException.
     */
    override fun apply(first: Any, second: Any, third: Any): BookExtension {
        @Suppress("UNCHECKED_CAST")
        val function = target as (Any?, Any?, Any?) -> Any?
        return function(first, second, third) as BookExtension
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val fragment = target as SubscribeRecordFragment
        // Position indexes the fragment's own adapter data; the adapter parameter is not read.
        val book = fragment.mAdapter.data[position] as CostBook
        // Books subscribed as a whole do nothing; any other book opens the chapter subscription
        // screen with its book_id.
        if (!book.entireSubscription) {
            val context = fragment.requireContext()
            val intent = Intent(context, ChapterSubscribeActivity::class.java)
            intent.putExtra("book_id", book.bookId)
            context.startActivity(intent)
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        (target as WelvaNoFragment).confirmRemoveBookmark(position)
        // Every long press returns true after asking the fragment to confirm removal at that
        // position.
        return true
    }
}
