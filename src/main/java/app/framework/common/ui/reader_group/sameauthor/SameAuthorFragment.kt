/*
 * Shows the other books by a book's author in a refreshable list. The fragment reads its book id
 * and flag from its arguments, builds SameAuthorViewModel through its Factory and subscribes on
 * the main thread to the books stream. Each Resource status then drives the adapter, the
 * pull-to-refresh spinner and the DefaultStateHelper's empty, content and error states.
 * Pull-to-refresh and the error retry both call getOtherBooks again, and their results arrive
 * through that same subscription, which is disposed in onDestroyView.
 */
package app.framework.common.ui.reader_group.sameauthor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.widgets.DefaultStateHelper
import com.cozyread.app.R
import androidx.viewbinding.ViewBinding
import app.search.entity.SearchBook
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.Resource
import resource.ResourceStatus
import app.ui.binding.SameAuthorListBinding
import errors.StatusCodeConverter

class SameAuthorFragment : BaseBindingFragment<ViewBinding>() {

    companion object {
        const val FRAGMENT_DEFAULT = 0

        /**
         * Uses the same two argument keys that SameAuthorActivity reads from its intent, so the
         * values pass straight through.
         */
        fun newInstance(bookId: String, isGetCurrentBook: Int): SameAuthorFragment {
            val fragment = SameAuthorFragment()
            fragment.arguments = Bundle().apply {
                putString("book_id", bookId)
                putInt("is_get_current_book", isGetCurrentBook)
            }
            return fragment
        }
    }

    private val mBookId by lazy {
        arguments?.getString("book_id") ?: ""
    }

    /**
     * Bundle.getInt yields 0 for a missing key, so FRAGMENT_DEFAULT is used only when arguments is
     * null.
     */
    private val mIsGetCurrentBook by lazy {
        arguments?.getInt("is_get_current_book") ?: FRAGMENT_DEFAULT
    }

    val mAdapter: SameAuthorAdapter by lazy { SameAuthorAdapter() }
    /**
     * The ViewModel is created lazily on first use; mBookId must parse as an Int, or toInt throws
     * NumberFormatException, and that includes the empty-string default.
     */
    internal val mViewModel by lazy {
        ViewModelProvider(
            this,
            SameAuthorViewModel.Factory(
                mBookId.toInt(),
                mIsGetCurrentBook
            )
        ).get(SameAuthorViewModel::class.java)
    }

    private lateinit var mStateHelper: DefaultStateHelper

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return SameAuthorListBinding.bind(inflater.inflate(R.layout.same_author_list_frag, null))
    }

    override fun onDestroyView() {
        // Disposes the books subscription together with the view, so the observer no longer
        // touches a destroyed binding.
        mDisposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mBinding as SameAuthorListBinding).toolbar.title = getString(R.string.written_by_same_author)
        (mBinding as SameAuthorListBinding).list.layoutManager = LinearLayoutManager(requireContext())
        (mBinding as SameAuthorListBinding).list.adapter = mAdapter
        mStateHelper = DefaultStateHelper((mBinding as SameAuthorListBinding).state).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.")
            showErrorWithRetry("Something went wrong") { mViewModel.getOtherBooks() }
        }

        (mBinding as SameAuthorListBinding).list.addOnItemTouchListener(SameAuthorClickListener(this))
        (mBinding as SameAuthorListBinding).refresh.setOnRefreshListener {
            mViewModel.getOtherBooks()
        }
        (mBinding as SameAuthorListBinding).toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        val books = mViewModel.books
        // hide() hands out the subject as a plain Observable, so this side can only observe it;
        // observeOn moves delivery to the main thread for view updates.
        val list = books.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(
            { resource: Resource<List<SearchBook>> ->
                when (val status = resource.status) {
                    ResourceStatus.Loading2 -> mStateHelper.reset()
                    // The ViewModel emits Loading for an empty result, so this branch settles the
                    // list: it shows the empty state when the adapter holds nothing and keeps the
                    // existing rows otherwise.
                    ResourceStatus.Loading -> {
                        if (
                            mAdapter.data.size == FRAGMENT_DEFAULT
                        ) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                        }
                        mAdapter.loadMoreEnd()
                        (mBinding as SameAuthorListBinding).refresh.isRefreshing = false
                    }
                    // While the adapter is in its load-more state the data is appended; otherwise
                    // it replaces the list, and null data falls through to the empty state.
                    ResourceStatus.Success -> {
                        (resource.data)?.let { data ->
                            if (mAdapter.isLoading) mAdapter.addData(data) else mAdapter.setNewData(data)
                            (mBinding as SameAuthorListBinding).refresh.isRefreshing = false
                            mAdapter.loadMoreComplete()
                            mStateHelper.showContent()
                        } ?: mStateHelper.showEmpty()
                    }
                    is ResourceStatus.Error -> {
                        (mBinding as SameAuthorListBinding).refresh.isRefreshing = false
                        val errorMessage = StatusCodeConverter.getErrorMessage(
                            requireContext(), status.message, status.code
                        )
                        // With nothing on screen, the converted message is shown as a full error
                        // state with retry; if rows exist they stay, and load-more is only ended.
                        if (mAdapter.data.isEmpty()) {
                            mStateHelper.apply {
                                setErrorDesc(errorMessage)
                                showError()
                            }
                        } else {
                            mAdapter.loadMoreEnd()
                        }
                    }
                    else -> {}
                }
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        mDisposables.add(list)
    }
}
