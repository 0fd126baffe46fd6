package group.deny.app.reader

/** The page owner a chapter page draws its summary for: host is the BookPageView2 that set it. */
class PageOwnerHolder(@JvmField val host: Any, @JvmField val kind: Int) : ChapterPage.PageOwner
