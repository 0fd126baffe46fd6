package group.deny.app.reader

/**
 * What BookPageView2 asks its host at chapter edges: whether the flip runs into the book's end or
 * start (the edge is then announced instead of turning), and the loads it triggers.
 */
interface ReaderCallback {
    /** True when the current chapter is the book's last one. */
    fun hasNextPageTransition(): Boolean

    /** True when the current chapter is the book's first one. */
    fun hasPreviousPageTransition(): Boolean

    /** Flipping forward from the chapter's last page: load the next chapter. */
    fun onLastPage()

    /** Flipping back from the chapter's first page: load the previous chapter. */
    fun onFirstPage()

    /** A page of the current chapter was turned to: the next chapter may be preloaded. */
    fun onPageEnd()
}
