package group.deny.app.reader

/** The book cover page is drawn by CoverItem; the page view and its closures call it so. */
typealias CoverRenderer = CoverItem
