package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.ActOperationList
import app.model.Download
import app.model.ExtendBookShelf
import app.model.Recommend
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendRepository
import com.elritix.data.SystemDataRepository
import app.remote.BenefitsRepository
import app.remote.BookRepository
import app.remote.RecommendSource
import app.remote.SystemRepository
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.concurrent.TimeUnit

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
    val menuItemSubject = PublishSubject.create<Boolean>()
    val clickMenuSubject = PublishSubject.create<Boolean>()
    // 为 1 时只显示今天更新的书
    var filterMode = 0
    val bookCountOverLimitSubject = PublishSubject.create<Boolean>()
    val selectedIdsSubject = BehaviorSubject.create<List<Int>>()
    // 11：按阅读时间排序，12：按更新时间排序，其他值不排序
    var sortOrder = 10
    val editModeSubject = BehaviorSubject.create<Boolean>()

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
            .throttleFirst(200, TimeUnit.MILLISECONDS, rd.a_2.b)
            .doOnNext { menuItemSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * 观察下载列表，把已有下载内容的书籍 id 发送出去
     */
    private fun observerDownloadList() {
        val download = { list: List<Download> ->
            selectedIdsSubject.onNext(list.filter { it.downloadedCount > 0 }.map { it.bookId })
        }
        val disposable = bookRepository.observeDownloads()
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
        disposables.e()
    }

    /**
     * 获取用户当前书架，之后更新到书架订阅
     */
    fun requestBookshelf() {
        val disposable = bookshelfRepository.getBookShelf()
            .doOnNext {
                // All caches are cleared on every emission, so each repository update replaces the
                // previous shelf instead of adding to it.
                bookshelfGroups.clear()
                bookshelfList.clear()
                addedBookNames.clear()
                // Only entries with a positive bookId count. For example, 101 such books sends
                // true and 100 sends false.
                val bookCount = it.filter { itemValue -> itemValue.bookShelf.bookId > 0 }.size
                bookCountOverLimitSubject.onNext(bookCount > 100)
                // Foldered entries and entries without a positive id are left out of the list,
                // though foldered books still count toward the limit above.
                var filter =
                    it.filter { itemValue -> itemValue.bookShelf.bookId > 0 && itemValue.bookShelf.folderName.isEmpty() }
                if (filterMode == 1) {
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
                when (sortOrder) {
                    11 -> filter = filter.sortedByDescending { itemValue -> itemValue.readTime }
                    12 -> filter = filter.sortedByDescending { itemValue -> itemValue.bookShelf.bookUpdate }
                }
                bookshelfList.addAll(filter)
                bookshelfSubject.onNext(filter)
            }
            .subscribe()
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
            .subscribeOn(rd.a_2.c)
            .doAfterTerminate {
                loadingSubject.onNext(false)
            }
            .subscribe()
        disposables.add(disposable)
    }

    class ViewModelFactory : ViewModelProvider.Factory {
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
