package app.framework.common.ui.reader.end.epoxy_model

import app.ui.binding.EndBookBinding
import app.ui.binding.RecommendBookBinding

// The end page's rows read their layouts' views under these names.
internal val EndBookBinding.sendGift get() = endBookSendGift
internal val EndBookBinding.vote get() = endBookVote
internal val EndBookBinding.share get() = endBookShare
internal val RecommendBookBinding.bookName get() = name
internal val RecommendBookBinding.rating get() = recommendBookRating
internal val RecommendBookBinding.cover get() = recommendBookCover
