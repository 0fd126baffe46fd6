/*
 * Shows a book's chapter catalog with a header, pull-to-refresh and a download button. onAttach
 * reads bookId from the arguments, and the view model built from that id exposes four subjects:
 * catalog, subscription ids, book and cached chapter ids. onViewCreated subscribes to each one on
 * the main thread and applies it to the adapter or the header views. Pull-to-refresh and the error
 * retry both call observeBook(true), and onResume asks for subscription ids. The download button
 * goes through a login check whose result comes back through onActivityResult under the same
 * request code.
 */
package app.framework.common.ui.bookdetail.index

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.HeartBeatComponentFactory
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import app.framework.common.BaseBindingFragment
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatchListener
import app.framework.common.widgets.DefaultStateHelper

import com.cozyread.app.R
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import app.ui.binding.BookIndexBinding

import image.ImageOptions

import io.reactivex.android.schedulers.AndroidSchedulers

import app.model.Book

import org.json.JSONObject
import com.bumptech.glide.Glide

class BookIndexFragment : BaseBindingFragment<ViewBinding>(), ScreenAutoTracker {

    /**
     * Holds the chapter list plus unlockedIds, autoBuy and readIds; the subscriptions in
     * onViewCreated change these and then call notifyDataSetChanged.
     */
    val mAdapter: CatalogAdapter by lazy {
        CatalogAdapter(requireContext(), arrayListOf())
    }
    /**
     * The factory reads bookId when the view model is first used, so bookId must already be set
     * from arguments; an empty or non-numeric id falls back to EMPTY_INT here.
     */
    val mViewModel: CatalogViewModel by viewModels {
        CatalogViewModel.Factory(bookId.toIntOrNull() ?: EMPTY_INT)
    }
    lateinit var mStateHelper: DefaultStateHelper

    @JvmField
    var bookId: String = ""
    @JvmField
    var book: Book? = null

    companion object {

        /**
         * Used as the view model's fallback id and as the third argument to the download launcher.
         */
        const val EMPTY_INT = 0
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        BookIndexBinding.bind(inflater.inflate(R.layout.book_index_list_frag, container, false))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Open the download screen once the login started from the download button succeeded
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            ChapterDownloadActivity.ChapterDownloadLauncher.start(
                requireContext(), bookId.toInt(),
                EMPTY_INT, book?.name
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getString("book_id") ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        if (bookId.isNotEmpty()) {
            mViewModel.requestSubscriptionIds()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding as BookIndexBinding
        binding.refresh.setScollUpChild(binding.list)
        binding.list.adapter = mAdapter
        // Bound to viewLifecycleOwner; the retry action turns the spinner on before reloading, and
        // the next catalog emission turns it off again.
        mStateHelper = DefaultStateHelper(binding.state).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                (mBinding as BookIndexBinding).refresh.isRefreshing = true
                mViewModel.observeBook(true)
            }
        }
        binding.backButton.setOnClickListener { activity?.finish() }
        // Each refresh gesture forces a book reload, and addDisposables collects the subscription
        // with the others.
        addDisposables(
            binding.refresh.refreshes()
                .doOnNext { mViewModel.observeBook(true) }
                .subscribe()
        )

        binding.download.setOnClickListener(ClickDispatchListener(this, 1))
        binding.list.setOnItemClickListener(CatalogItemClickListener(this))

        val chapterSubject = mViewModel.catalogSubject
        // Each catalog emission replaces the whole list: three chapters followed by two gives two
        // rows, not five. It also shows the content state and stops the refresh spinner.
        addDisposables(
            chapterSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mStateHelper.showContent() }
                .doOnNext { (mBinding as BookIndexBinding).refresh.isRefreshing = false }
                .subscribe { chapters ->
                    mAdapter.list.clear()
                    mAdapter.list.addAll(chapters)
                    mAdapter.notifyDataSetChanged()
                }
        )

        val priceInfoSubject = mViewModel.subscriptionIdsSubject
        // Ids are added to unlockedIds without clearing first, so they build up across emissions,
        // unlike readIds below, which is replaced each time.
        addDisposables(
            priceInfoSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { chapterPriceInfo ->
                    mAdapter.unlockedIds.addAll(chapterPriceInfo.chapterIds.toList())
                    mAdapter.autoBuy = chapterPriceInfo.autoBuy
                    mAdapter.notifyDataSetChanged()
                }
                .subscribe()
        )

        val bookSubject = mViewModel.bookSubject
        // The field is assigned before the header update because the header reads book rather than
        // the emitted value.
        addDisposables(
            bookSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { book = it }
                .doOnNext {
                    val currentBinding = mBinding as BookIndexBinding
                    currentBinding.title.setText(book?.name)
                    currentBinding.category.text = book?.subclassName?.trim()
                    // A book without a cover gives an empty URL here, and the two drawables are
                    // passed as the default and placeholder images.
                    HeartBeatComponentFactory.loadWithPlaceholder(
                        Glide.with(currentBinding.cover),
                        book?.cover?.url.orEmpty(),
                        R.drawable.default_cover,
                        R.drawable.place_holder_cover
                    )
                        .apply(ImageOptions.defaultOptions())
                        .into(currentBinding.cover)
                }
                .subscribe()
        )

        val cachedIdsSubject = mViewModel.cachedChapterIdsSubject
        // Cached chapter ids fully replace readIds on each emission, so ids missing from a later
        // emission stop being marked.
        addDisposables(
            cachedIdsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mAdapter.readIds.clear()
                    mAdapter.readIds.addAll(it)
                    mAdapter.notifyDataSetChanged()
                }
                .subscribe()
        )
    }

    override fun getScreenUrl(): String = "catalog"

    /**
     * The dollar sign is escaped, so the key is the literal string "$title".
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "catalog")

    // The download button (ClickDispatchListener kind 1): opens the download screen once logged in.
    fun onDownloadClick(v: View) {
            // The request code matches the one checked in onActivityResult, which runs this same
            // launch after a login succeeds.
            checkLogin(666) {
                ChapterDownloadActivity.ChapterDownloadLauncher.start(
                    requireContext(), bookId.toInt(),
                    EMPTY_INT, book?.name
                )
            }
            // The click is tracked after checkLogin returns, whether or not the launch block ran.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
