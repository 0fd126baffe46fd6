package com.welvano.app.view

/**
 * Page-turn modes of ReaderView. During a turn ReaderView passes the page on top (the one that
 * moves) and the page under it, with scrollX/scrollY the position of the top page's trailing
 * edge: the view size at rest before a forward turn, 0 at rest before a backward one. Pages are
 * moved with scrollTo and faded with alpha, which setAnimatorRender resets.
 */
abstract class Render {

    /** Extra distance a finishing turn travels past the view's edge. */
    open fun width(): Int = 0

    /** How far a backward drag may pull past the resting position. */
    open fun edgeOffset(): Int = 0

    abstract fun render(top: PageView?, bottom: PageView?, scrollX: Float, scrollY: Float, width: Int, height: Int)
}

/** No motion: the top page fades out (or in) as the turn goes on. */
class NoRender : Render() {
    override fun render(top: PageView?, bottom: PageView?, scrollX: Float, scrollY: Float, width: Int, height: Int) {
        top?.scrollTo(0, 0)
        top?.alpha = if (width == 0) 1f else (scrollX / width).coerceIn(0f, 1f)
        bottom?.scrollTo(0, 0)
        bottom?.alpha = 1f
    }
}

/** The top page slides off over the page under it, which stays in place. */
class CoverRender : Render() {
    override fun render(top: PageView?, bottom: PageView?, scrollX: Float, scrollY: Float, width: Int, height: Int) {
        top?.scrollTo(if (width == 0) 0 else (width - scrollX).toInt(), 0)
        bottom?.scrollTo(0, 0)
    }
}

/** Both pages shift sideways together, the page under it following the top page's edge. */
class FlipRender : Render() {
    override fun render(top: PageView?, bottom: PageView?, scrollX: Float, scrollY: Float, width: Int, height: Int) {
        top?.scrollTo(if (width == 0) 0 else (width - scrollX).toInt(), 0)
        bottom?.scrollTo(if (width == 0) 0 else -scrollX.toInt(), 0)
    }
}

/** Vertical turning: both pages move up or down together. */
class ScrollLayout : Render() {
    override fun render(top: PageView?, bottom: PageView?, scrollX: Float, scrollY: Float, width: Int, height: Int) {
        top?.scrollTo(0, if (height == 0) 0 else (height - scrollY).toInt())
        bottom?.scrollTo(0, if (height == 0) 0 else -scrollY.toInt())
    }
}
