/*
 * Renders one book-name suggestion row, colouring every part of the book name that matches any
 * word of the typed query with the accent colour. The query is split into words, the words are
 * joined into one case-insensitive regex alternation, and each match gets a span. A tap on the row
 * passes the book to onItemClickListener.
 */
package app.framework.common.ui.search

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.cozyread.app.R
import app.search.entity.SearchBook
import java.util.regex.Pattern
import app.ui.binding.SearchBookItemBinding

abstract class SearchBookByNameItem : ViewBindingEpoxyModelWithHolder<SearchBookItemBinding>() {

  @EpoxyAttribute
  lateinit var book: SearchBook
  @EpoxyAttribute
  // The generated subclass's fluent setBookName takes the setter's usual name.
  @set:JvmName("assignBookName")
  lateinit var bookName: String


  @EpoxyAttribute
  @JvmField var onItemClickListener: (
    (book: SearchBook) -> Unit
  )? = null

  override fun SearchBookItemBinding.bind() {
    val textView = searchItemBookName
    val context = textView.context
    val keyWords = bookName.trim().toString()
    val text = book.name
    // 解析字符串为实体
    val builder = SpannableStringBuilder(text)
    //进行分词
    val words = keyWords
      .split("[^0-9a-zA-Z\u4e00-\u9fa5]".toRegex())
    val wordsLength = words.size
    val reg = StringBuilder("(")
    for ((index, word) in words.withIndex()) {
      // Empty pieces from runs of separators are skipped.
      if (word.isNotEmpty() && word.isNotBlank()) {
        reg.append(word)
        if (index < wordsLength - 1) {
          reg.append("|")
        }
      }
    }
    reg.append(")")
    val pattern = Pattern.compile(
      reg.toString(),
      Pattern.CASE_INSENSITIVE
    )
    val matcher =
      pattern.matcher(text)
    // Each match gets its own span object, so every occurrence in the name is coloured.
    while (matcher.find()) {
      builder.setSpan(
        ForegroundColorSpan(
          ContextCompat.getColor(
            context,
            R.color.colorAccent
          )
        ), matcher.start(), matcher.end(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
    }
    textView.text = builder
    root.setOnClickListener {
      onItemClickListener?.invoke(book)
    }
  }
}
