package app.chapter

/**
 * What a chapter request gives the reader: the chapter to show (ChapterReady) or what the reader
 * must do first (ChapterNeedAction).
 */
sealed class ChapterAction
