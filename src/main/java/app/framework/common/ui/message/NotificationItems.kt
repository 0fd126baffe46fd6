package app.framework.common.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.model.DlMessage
import app.ui.binding.MessageItemBinding
import app.ui.binding.MessageItemBinding2
import app.ui.binding.MessageItemBinding3
import app.ui.binding.MessageTitleBinding
import com.bumptech.glide.Glide
import com.cozyread.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rows of the message list, built in code by their Epoxy models (Notification*ItemModel),
 * which set the message, the flags and the listeners, then call bindMessage or refresh.
 */
abstract class NotificationRow(context: Context) : FrameLayout(context) {
    lateinit var message: DlMessage

    /** Whether a long text folds; a tap on the fold reports through [expandListener]. */
    @JvmField
    var expandEnabled = false

    /** True when the message falls on the same day as the one above it: the date is not repeated. */
    var sameDay = false
    var listener: ((DlMessage) -> Unit)? = null
    var actionListener: ((DlMessage, View) -> Unit)? = null
    var expandListener: ((DlMessage) -> Unit)? = null

    @JvmField
    var visibleChangeListener: ((Boolean, DlMessage) -> Unit)? = null

    @JvmField
    var fullVisibleChangeListener: ((Boolean, DlMessage) -> Unit)? = null

    fun setVisibleChangeListener(listener: ((Boolean, DlMessage) -> Unit)?) {
        visibleChangeListener = listener
    }

    fun setFullVisibleChangeListener(listener: ((Boolean, DlMessage) -> Unit)?) {
        fullVisibleChangeListener = listener
    }

    fun refresh() = bindMessage()

    abstract fun bindMessage()

    /** The shared parts: title, text, date, unread hint, the row's tap and its "more" menu. */
    protected fun bindCommon(title: TextView, desc: TextView, hint: TextView, time: TextView, more: View) {
        title.text = message.title
        desc.text = message.content
        desc.isVisible = message.content.isNotEmpty()
        hint.isVisible = message.readStatus == 0
        time.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(message.createTime * 1000))
        time.isVisible = !sameDay
        setOnClickListener { listener?.invoke(message) }
        more.setOnClickListener { actionListener?.invoke(message, it) }
    }

    /** Unfolds a folded text once and reports it. */
    protected fun bindFold(showMore: TextView, desc: TextView) {
        val folded = expandEnabled && message.isFolded && message.content.length > FOLD_LENGTH
        desc.maxLines = if (folded) 3 else Int.MAX_VALUE
        showMore.isVisible = folded
        showMore.setText(R.string.message_view_more)
        showMore.setOnClickListener {
            message.isFolded = false
            bindMessage()
            expandListener?.invoke(message)
        }
    }

    companion object {
        const val FOLD_LENGTH = 120
    }
}

/** A plain message: title, text and date. */
class NotificationItem(context: Context) : NotificationRow(context) {
    private val binding = MessageItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.message_item, this, false).also { addView(it) })

    override fun bindMessage() {
        bindCommon(binding.itemMessageTitle, binding.itemMessageDesc, binding.itemMessageHint, binding.messageCreateTime, binding.actionMore)
    }
}

/** An activity message: text that folds, and its picture. */
class NotificationActiveItem(context: Context) : NotificationRow(context) {
    private val binding = MessageItemBinding2.bind(LayoutInflater.from(context).inflate(R.layout.message_item2, this, false).also { addView(it) })

    override fun bindMessage() {
        bindCommon(binding.messageTitle, binding.messageDesc, binding.messageHint, binding.messageCreateTime, binding.actionMore)
        bindFold(binding.showMore, binding.messageDesc)
        binding.messageImage.isVisible = message.image.isNotEmpty()
        if (message.image.isNotEmpty()) Glide.with(binding.messageImage).load(message.image).into(binding.messageImage)
        binding.messageTimeStamp.text = binding.messageCreateTime.text
    }

    companion object {
        /** The row's "more" button: the message's menu, anchored on the button. */
        fun onMoreClick(item: NotificationActiveItem, view: View) {
            item.actionListener?.invoke(item.message, view)
        }
    }
}

/** A message about a book: its cover, name and score, and "more" opening the message. */
class NotificationBookItem(context: Context) : NotificationRow(context) {
    private val binding = MessageItemBinding3.bind(LayoutInflater.from(context).inflate(R.layout.message_item3, this, false).also { addView(it) })

    override fun bindMessage() {
        bindCommon(binding.itemMessageTitle, binding.itemMessageDesc, binding.itemMessageHint, binding.messageCreateTime, binding.actionMore)
        val book = message.book ?: return
        binding.messageBookTitle.text = book.name
        binding.bookScore.text = book.score.toString()
        binding.tvTotalPv.text = book.totalPv
        Glide.with(binding.messageBookCover).load(book.cover?.vert.orEmpty()).error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover).into(binding.messageBookCover)
        binding.messageMore.setText(R.string.message_view_more)
        binding.messageMore.setOnClickListener { jumpMoreBook(this, it) }
    }

    companion object {
        /** The book part of the row opens the message's link, as a tap on the row does. */
        fun jumpMoreBook(item: NotificationBookItem, view: View) {
            item.listener?.invoke(item.message)
        }
    }
}

/** The list's header: the title and "read all" while unread messages are left. */
class NotificationTopItem(context: Context) : FrameLayout(context) {
    private val binding = MessageTitleBinding.bind(LayoutInflater.from(context).inflate(R.layout.message_title, this, false).also { addView(it) })
    var type = 0
    var showReadAll = false
    var listener: (() -> Unit)? = null
    val clickListener get() = listener

    fun refresh() {
        binding.messageTitle.setText(R.string.message_center)
        binding.readAllMessage.setText(R.string.message_read_all)
        binding.readAllMessage.isVisible = showReadAll
        binding.readAllMessage.setOnClickListener { listener?.invoke() }
    }
}
