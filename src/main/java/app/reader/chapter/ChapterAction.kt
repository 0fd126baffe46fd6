package app.reader.chapter

/** A request to the reader's view model to load the chapter again for a banner (its id). */
data class ChapterAction(val bannerId: Int)
