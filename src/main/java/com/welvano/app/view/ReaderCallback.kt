package com.welvano.app.view

/** What ReaderView asks its host at a chapter's edges: whether to go on, and to load neighbours. */
interface ReaderCallback {
    fun canNext(): Boolean
    fun canPre(): Boolean
    fun onNextChapterNotReady()
    fun onPreChapterNotReady()
    fun onPreloadNeeded(direction: Int)
}
