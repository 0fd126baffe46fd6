package app.framework.common.ui.library

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.ActOperationList
import app.model.Download
import app.model.ExtendBookShelf
import app.model.Recommend
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository as RecommendRepository
import com.elritix.data.SystemDataRepository
import repository.BenefitsRepository
import app.remote.BookService as BookRepository
import com.elritix.data.RecommendDataRepository as RecommendSource
import app.remote.AppSession as SystemRepository
import group.deny.app.data.worker.WorkScheduler
import io.reactivex.Completable
import io.reactivex.Single
import preference.PreferenceStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow

class LibraryViewModel(
    bookDataRepository: BookDataRepository, // 书籍信息数据存储仓库
    recommendDataRepository: RecommendRepository,
    systemDataRepository: SystemDataRepository,
    benefitsDataRepository: BenefitsDataRepository
) : ViewModel() {
    val bookRepository: BookRepository = bookDataRepository
    val recommendRepository: RecommendSource = recommendDataRepository
    val systemRepository: SystemRepository = systemDataRepository
    val benefitsRepository: BenefitsRepository = benefitsDataRepository
    @Suppress("SpellCheckingInspection")
    val disposables = CompositeDisposable()
    val bookshelfSubject = BehaviorSubject.create<List<ExtendBookShelf>>()     // 通知书架更新的通道
    val loadingSubject = PublishSubject.create<Boolean>()
    val recommendDialogSubject = BehaviorSubject.create<Recommend>()
    val recommendListSubject = BehaviorSubject.create<Recommend>()
    val actSubject = BehaviorSubject.create<ActOperationList>()
    val bookshelfRepository = RepositoryProvider.provideBookShelfRepository()
    val addedBookNames = HashSet<String>()
    val bookshelfGroups = HashMap<String, List<ExtendBookShelf>>()
    var recommendBooks: Recommend? = null
    val clickMenuItemSubject = PublishSubject.create<Boolean>()
    val clickMenuSubject = PublishSubject.create<Boolean>()
    // 为 1 时只显示今天更新的书
    var filter = 0
    val warningSubject = PublishSubject.create<Boolean>()
    val downloadSubject = BehaviorSubject.create<List<Int>>()
    // 11：按阅读时间排序，12：按更新时间排序，其他值不排序
    var sort = 10
    val editModeSubject = BehaviorSubject.create<Boolean>()
    /** The shelf's reading as the fragment asks it: busy from a request of the shelf until its first list. */
    val loader = ShelfLoader()
    private var shelfDisposable: Disposable? = null

    init {
        // 请求活动运营位并更新到书架
        requestActOperation()
        // 监听点击菜单的事件
        observeMenuClicks()
        observerDownloadList()
    }

    val bookshelfList = ArrayList<ExtendBookShelf>()

    /**
     * 启动观察菜单的点击事件，
     * 并转发到菜单事件的通道
     */
    fun observeMenuClicks() {
        // Only the first click in each 200 ms window is forwarded. Later clicks in that window are
        // dropped.
        val disposable = clickMenuSubject
            .throttleFirst(200, TimeUnit.MILLISECONDS, Schedulers.computation())
            .doOnNext { clickMenuItemSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * 观察下载列表，把已有下载内容的书籍 id 发送出去
     */
    private fun observerDownloadList() {
        val download = { list: List<Download> ->
            downloadSubject.onNext(list.filter { it.downloadedChapterNum > 0 }.map { it.bookId })
        }
        val disposable = bookRepository.rxDownloadList()
            .doOnNext(download)
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * 请求活动运营位数据并更新到订阅者
     */
    fun requestActOperation() {
        val disposable = benefitsRepository.getActOperations(18)
            .subscribe({
                actSubject.onNext(it)
                // The bookshelf loads on success and on failure, so a failed activity request
                // never leaves the shelf empty. On success the activity data is emitted first.
                requestBookshelf()
            }, {
                requestBookshelf()
                it.printStackTrace()
            })
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * 获取用户当前书架，之后更新到书架订阅
     */
    fun requestBookshelf() {
        // The whole shelf: books and folder rows, in the shelf's order (the order a drag sets).
        loader.loading = true
        shelfDisposable?.let { disposables.remove(it) }
        val disposable = bookshelfRepository.getBookShelfAll()
            .doOnNext {
                loader.loading = false
                // All caches are cleared on every emission, so each repository update replaces the
                // previous shelf instead of adding to it.
                bookshelfGroups.clear()
                bookshelfList.clear()
                addedBookNames.clear()
                // Only entries with a positive bookId count. For example, 101 such books sends
                // true and 100 sends false.
                val bookCount = it.filter { itemValue -> itemValue.bookShelf.bookId > 0 }.size
                warningSubject.onNext(bookCount > 100)
                // Foldered books are kept under their folder's name and shown in its row (as its
                // covers); they still count toward the limit above.
                bookshelfGroups.putAll(it.filter { itemValue -> itemValue.bookShelf.bookId > 0 && itemValue.bookShelf.folderName.isNotEmpty() }
                    .groupBy { itemValue -> itemValue.bookShelf.folderName })
                addedBookNames.addAll(bookshelfGroups.keys)
                var filter = it.filter { itemValue ->
                    val folder = itemValue.bookShelf.bookId <= 0 && itemValue.bookShelf.folderName.isNotEmpty()
                    if (folder) itemValue.list.addAll(bookshelfGroups[itemValue.bookShelf.folderName].orEmpty())
                    folder || itemValue.bookShelf.bookId > 0 && itemValue.bookShelf.folderName.isEmpty()
                }
                if (this@LibraryViewModel.filter == 1) {
                    filter = filter.filter { itemValue ->
                        val calendar = Calendar.getInstance()
                        // bookUpdate is in seconds. For example, 1,700,000,000 becomes
                        // 1,700,000,000,000 ms. Dates are compared in the device's default time
                        // zone.
                        calendar.timeInMillis = itemValue.bookShelf.bookUpdate * 1000L
                        val year = calendar.get(Calendar.YEAR)
                        val month = calendar.get(Calendar.MONTH)
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        // The same Calendar is reused, so the update date fields must be read
                        // before it is reset to now.
                        calendar.timeInMillis = System.currentTimeMillis()
                        year == calendar.get(Calendar.YEAR)
                                && month == calendar.get(Calendar.MONTH)
                                && day == calendar.get(Calendar.DAY_OF_MONTH)
                    }
                }
                // Any other value, including the default 10, keeps the repository's order.
                when (sort) {
                    11 -> filter = filter.sortedByDescending { itemValue -> itemValue.readTime }
                    12 -> filter = filter.sortedByDescending { itemValue -> itemValue.bookShelf.bookUpdate }
                }
                bookshelfList.addAll(filter)
                bookshelfSubject.onNext(filter)
            }
            .subscribe()
        shelfDisposable = disposable
        disposables.add(disposable)
    }

    /**
     * 在后台线程处理选中的书籍
     */
    fun updateBooksSelection(selection: Set<Int>, selected: Boolean) {
        val disposable = Completable.fromAction {
            when (selected) {
                true -> bookRepository.addDownloadBookList(selection)
                false -> bookRepository.removeDownloadBookList(selection)
            }
        }
            .subscribeOn(Schedulers.io())
            .doAfterTerminate {
                loadingSubject.onNext(false)
            }
            .subscribe()
        disposables.add(disposable)
    }

    val deleteResultSubject = PublishSubject.create<Boolean>()
    val removeUpdateMarkSubject = PublishSubject.create<Boolean>()
    val settings = LibrarySettings()
    // The shelf repository: the fragment saves a drag reorder through it.
    val repository get() = bookshelfRepository

    /** Filter from the filter dialog (0 all, 1 updated today); the shelf is read again with it. */
    fun selectFilter(filter: Int) {
        this.filter = filter
        requestBookshelf()
    }

    /** Sort from the sort dialog (10 default, 11 reading time, 12 update time). */
    fun selectSort(sort: Int) {
        this.sort = sort
        requestBookshelf()
    }

    /** Six books the server recommends for an empty shelf, sent on to the shelf's recommendation list. */
    fun requestRecommendListBooks() {
        disposables.add(recommendRepository.getRecommend("tj_bookshelf", null, 6)
            .subscribe(RequestRecommendListBooks1(this)::invoke) { it.printStackTrace() })
    }

    private var recommendDialogRequested = false

    /**
     * The server's books for a new shelf (init_bookshelf, the dialog's popup position): kept, their details saved
     * with the books, then sent on to the shelf's recommendation dialog. An empty recommendation shows none.
     * Asked once for the shelf's view model, however often the shelf shows empty.
     */
    fun requestRecommendDialogBooks() {
        if (recommendDialogRequested) return
        recommendDialogRequested = true
        disposables.add(recommendRepository.getRecommend("init_bookshelf", null, null)
            .doOnSuccess(RequestRecommendDialogBooks1(this)::invoke)
            .filter(RequestRecommendDialogBooks2::invoke)
            .map(RequestRecommendDialogBooks3::invoke)
            .flatMapSingle { @Suppress("UNCHECKED_CAST") (RequestRecommendDialogBooks4(this).invoke(it) as Single<List<Int>>) }
            .subscribe(RequestRecommendDialogBooks5(this)::invoke) { it.printStackTrace() })
    }

    /** With no account yet, the guest account is registered, as at the app's start. */
    fun checkExistsTourists(context: Context) {
        if (RepositoryProvider.getUserId() <= 0) {
            WorkScheduler.uuidLogin()
        }
    }

    /** Removes the books from the shelf, their local copies too when [removeLocally] (the delete dialog's choice), then reports the result. */
    fun deleteBooks(ids: Set<Int>, removeLocally: Boolean) {
        val disposable = Completable.fromAction(BookIdsRemoveAction(this, ids, removeLocally))
            .subscribeOn(Schedulers.io())
            .subscribe({
                deleteResultSubject.onNext(true)
                requestBookshelf()
            }, {
                deleteResultSubject.onNext(false)
            })
        disposables.add(disposable)
    }

    class ShelfLoader {
        @Volatile
        var loading = false
    }

    /** The shelf page's state as the fragment sets it. */
    val pageState = MutableStateFlow(0)

    /** Flags of the shelf's one-time guides, kept in the app's preferences. */
    class LibrarySettings {
        private val prefs get() = PreferenceStore.mPreferences

        fun isLongClickGuideShown() = prefs.getBoolean("library_long_click_guide_shown", false)

        fun setLongClickGuideShown() = prefs.edit().putBoolean("library_long_click_guide_shown", true).apply()

        fun isDragGuideShown() = prefs.getBoolean("library_drag_guide_shown", false)

        fun setDragGuideShown() = prefs.edit().putBoolean("library_drag_guide_shown", true).apply()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Passes when the requested class is LibraryViewModel or one of its supertypes. Any
            // other class throws.
            if (modelClass.isAssignableFrom(LibraryViewModel::class.java)) {
                return LibraryViewModel(
                    RepositoryProvider.provideBookRepository(),
                    RepositoryProvider.provideRecommendRepository(),
                    RepositoryProvider.provideSystemRepository(),
                    RepositoryProvider.provideBenefitsRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
