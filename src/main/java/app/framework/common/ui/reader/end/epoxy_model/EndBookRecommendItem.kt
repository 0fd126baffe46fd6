/*
 * Epoxy model for one recommended book on the end page: it fills the name, category, rating and
 * cover, and previews the first chapter when the book has one. The book id is stored as the name
 * view's tag, so code that reads the tag can tell which book a view holds.
 */
package app.framework.common.ui.reader.end.epoxy_model

import com.bumptech.glide.Glide

import androidx.core.view.isVisible
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.cozyread.app.R
import app.ui.binding.RecommendBookBinding
import image.ImageOptions
import app.model.EndPageBook

abstract class EndBookRecommendItem : ViewBindingEpoxyModelWithHolder<RecommendBookBinding>() {

    @EpoxyAttribute
    lateinit var book: EndPageBook

    override fun RecommendBookBinding.bind() {
        bookName.run {
            text = book.name
            tag = book.bookId
        }
        category.text = book.subclassName
        rating.rating = book.score
        cover.run {
            Glide.with(this).load(book.cover?.url ?: "").error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
                .transition(ImageOptions.crossFade())
                .into(this)
        }
        // Only the first chapter is ever read, and later chapters in the list are not shown. A
        // null or empty list hides the whole chapter block.
        if (!book.chapters.isNullOrEmpty()) {
            chapter.isVisible = true
            chapterTitle.text = book.chapters[0].title
            // An empty first chapter keeps its title but clears the content text and lang.
            if (book.chapters[0].content.isNotEmpty()) {
                chapterContent.text = book.chapters[0].content
                // Text language of the chapter preview, chosen by the book's section
                chapterContent.setLang(when (book.sectionId) {
                    // Ids 1 and 2 both map to "zh". For example, sectionId 9 gives "es", and an
                    // unlisted id such as 3 gives an empty string.
                    1,
                    2 -> {
                        "zh"
                    }
                    7 -> {
                        "en"
                    }
                    9 -> {
                        "es"
                    }
                    21 -> {
                        "ru"
                    }
                    17 -> {
                        "th"
                    }
                    else -> {
                        ""
                    }
                })
            } else {
                // Both the text and the lang are reset so that a reused view does not keep the
                // previous book's preview.
                chapterContent.text = ""
                chapterContent.setLang("")
            }
        } else {
            chapter.isVisible = false
        }
    }
}
