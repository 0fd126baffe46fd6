/*
 * A bottom-anchored dialog fragment that shows a shelved book's name, category, serial status,
 * last-read position and cover, with buttons that pass the book to callbacks set by the caller.
 * Callers assign bookInfo and the on* lambdas before showing the dialog. Every lambda does nothing
 * by default, and every click handler reads bookInfo at click time and does nothing if it is null.
 * The is_folder_book argument only changes the move button's label, while the move-out button
 * shows only for books with a non-empty folder name.
 */
package app.framework.common.ui.library.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.request.RequestOptions
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.ui.binding.BookItemBinding
import com.bumptech.glide.Glide
import com.cozyread.app.R
import image.ImageOptions
import app.model.ExtendBookShelf
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class LibraryBookInfoDialog : DialogFragment() {
    /**
     * Inflated without a parent on first access. onCreateView returns this same root.
     */
    private val mBinding: BookItemBinding by lazy {
        BookItemBinding.bind(layoutInflater.inflate(R.layout.dialog_book_info, null, false))
    }

    var bookInfo: ExtendBookShelf? = null
    var onOpenDetail: (ExtendBookShelf) -> Unit = {}
    var onOpenCatelog: (ExtendBookShelf) -> Unit = {}
    var onDelete: (ExtendBookShelf) -> Unit = {}
    var onReadNow: (ExtendBookShelf) -> Unit = {}
    var onMoveInto: (ExtendBookShelf) -> Unit = {}
    var onRemove: (ExtendBookShelf) -> Unit = {}
    /** The shared click handler's names for the book and its move-out action. */
    val bookShelf get() = bookInfo
    val actionListener get() = onRemove
    /**
     * Read once on first use. If the arguments bundle or the key is missing, the value is false.
     */
    private val isFolderBook by lazy { arguments?.getBoolean(IS_FOLDER_BOOK, false) ?: false }

    /**
     * Applies the BottomDialog theme and lets a tap outside the dialog dismiss it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomDialog).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    /**
     * Runs after the dialog exists. Clearing both backgrounds to transparent lets the layout draw
     * its own background, and the window spans the full width, wraps its height and sits at the
     * bottom. The null check skips all of this when there is no window.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If bookInfo is null, the text views and cover keep their layout defaults, and moveOut
        // keeps its layout visibility.
        bookInfo?.let {
            val bookShelf = it.bookShelf
            mBinding.title.text = bookShelf.bookName
            mBinding.bookClass.text = bookShelf.subClassName
            mBinding.serialStatus.text =
                getString(if (bookShelf.bookStatus == 2) R.string.book_finished_briefness else R.string.updating)
            mBinding.latestReading.text =
                String.format(requireContext().getString(R.string.dialog_book_info_latest_read), it.indexPosition + 1)
            mBinding.moveOut.isVisible = bookShelf.folderName.isNotEmpty()
            Glide.with(this)
                .load(bookShelf.cover?.vert)
                .transition(ImageOptions().transition(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build()))
                .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .into(mBinding.cover)
        }
        mBinding.detail.setOnClickListener { bookInfo?.let { book -> onOpenDetail(book) } }
        mBinding.catalog.setOnClickListener { bookInfo?.let { book -> onOpenCatelog(book) } }
        mBinding.delete.setOnClickListener { bookInfo?.let { book -> onDelete(book) } }
        mBinding.readNow.setOnClickListener { bookInfo?.let { book -> onReadNow(book) } }
        mBinding.moveTo.also {
            // Folder books are offered a move into another collection, and other books a move into
            // a collection.
            it.text = getString(if (isFolderBook) R.string.move_into_other_collection else R.string.move_into_collection)
            it.setOnClickListener { bookInfo?.let { book -> onMoveInto(book) } }
        }
        // The handler is set even when moveOut is hidden, but a hidden button receives no taps.
        mBinding.moveOut.setOnClickListener { bookInfo?.let { book -> onRemove(book) } }
    }

    companion object {
        private const val IS_FOLDER_BOOK = "is_folder_book"
    }
}
