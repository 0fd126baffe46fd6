/*
 * Serializable chapter that can reference its previous and next chapters, forming a chain. Because
 * price is declared in the class body, it is mutable and left out of equals, hashCode and copy.
 */
package com.elritix.domain.model

import java.io.Serializable

data class ChapterDetail(
    val id: Int,
    val name: String,
    val vip: Int,
    val prevChapter: ChapterDetail?,
    val nextChapter: ChapterDetail?,
    val content: String,
    val hash: Int,
    val chapterCode: Int,
) : Serializable {
    var price: Int = 0

    /**
     * Builds an id-only chapter with empty text and no neighbours.
     */
    constructor(id: Int) : this(id, "", 0, null, null, "", 0, -1)

    /**
     * Id-only chapter that keeps a link back to the given previous chapter.
     */
    constructor(id: Int, prevChapter: ChapterDetail) : this(
        id = id,
        name = "",
        vip = 0,
        prevChapter = prevChapter,
        nextChapter = null,
        content = "",
        hash = 0,
        chapterCode = -1
    )
}
