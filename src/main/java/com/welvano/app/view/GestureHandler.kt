/*
 * Turns raw touch gestures on a ReaderView into reader actions: taps and drags turn pages or
 * chapters, long presses select a paragraph, and taps open comments, the menu or the chapter-end
 * ad. Every callback reads and writes the reader's own fields (mState, offsetX/offsetY,
 * mScrollX/mScrollY, the scroller), so the handler itself keeps no state. onDown resets the drag
 * for each gesture, onScroll decides the direction and tracks the finger, and onFling either
 * finishes the page turn or animates the page back. Each setStateBits call pairs a value with its
 * group's mask: 112 is 0x70 and 1792 is 0x700.
 */
package com.welvano.app.view

import textlayout.paragraphIndex

import android.graphics.RectF
import android.view.MotionEvent
import java.util.Objects
import kotlin.math.max
import kotlin.math.min
import textlayout.TextPageBase as PageContent

/**
 * Touch gestures of [ReaderView]: page turning, paragraph selection and taps on comments or ads.
 *
 * State bits of [ReaderView.mState]: the 0x700 group is the scroll phase (256 = scroller settling,
 * 1024 = dragging), the 0x70 group is the drag direction (64 = not decided yet,
 * 16 = towards the previous page, 32 = towards the next page).
 */
class GestureHandler(val reader: ReaderView) : ReaderGestureDetector.GestureListener {
    override fun onDown(e: MotionEvent): Boolean {
        reader.mReaderEventListener?.onMenuShown()
        // A touch during a settling animation stops the scroller where it is and reports the
        // scroll as ended. Any other touch marks the direction undecided and sets the phase to
        // 512.
        if ((reader.mState and 0x700) == 256) {
            ReaderView.scrollerOf(reader).forceFinished(true)
            reader.notifyScrollEnd(1f)
        } else {
            reader.setStateBits(64, 112)
            reader.setStateBits(512, 1792)
        }
        // Offsets are measured from this touch, so a new gesture starts from zero.
        reader.offsetX = 0
        reader.offsetY = 0
        return true
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Taps are checked in order, and the first match consumes the tap. If a paragraph is
        // selected, the tap only clears the selection.
        if (reader.currentPageView != null && reader.currentPageView!!.selectedParagraphIndex >= 0) {
            reader.currentPageView!!.selectedParagraphIndex = -1
            reader.refreshCurrentPage()
            return true
        }

        if (reader.currentPageView != null && reader.onEndAdClickListener != null) {
            val endAdDrawable = reader.currentPageView!!.mChapterEndAdDrawable
            // The ad counts only on the chapter's end page, and only when the tap falls inside its
            // click rectangle.
            if (reader.currentPageView!!.endPage &&
                endAdDrawable?.clickRect()?.contains(e.x.toInt(), e.y.toInt()) == true
            ) {
                reader.onEndAdClickListener?.invoke()
                return true
            }
        }

        if (reader.currentPageView != null && reader.onStartReadClickListener != null) {
            reader.currentPageView!!
            e.x
            e.y
        }

        if (reader.currentPageView != null) {
            val item = reader.currentPageView!!
            val mLayout = reader.mLayout
            // This moves screen coordinates into page-content coordinates by removing the
            // horizontal padding, twice the vertical padding, the title height and the top offset.
            // onLongPress uses the same translation.
            val x = e.x - mLayout.optionConfig.horizontalPadding()
            val y = e.y - mLayout.optionConfig.verticalPadding() * 2 -
                    mLayout.paintSet.titleHeight() -
                    mLayout.optionConfig.topOffset()
            // A comment hit needs all of these: comments shown, a text page, a line under the tap,
            // a line with a comment, and the tap inside that paragraph's rectangle in
            // commentRects.
            val commentClicked = if (item.showParagraphComments) {
                val content = item.currentPageItem.page
                if (content is PageContent.TextPage) {
                    val clickedLineIndex = item.getClickLineIndex(y)
                    if (clickedLineIndex >= 0) {
                        val clickedLine = content.lines[clickedLineIndex]
                        if (clickedLine.hasComment) {
                            val borderBounds = item.commentRects[clickedLine.paragraphIndex]
                            if (borderBounds != null && RectF(borderBounds).contains(x, y)) {
                                item.clickedParagraphIndex = clickedLine.paragraphIndex
                                true
                            } else false
                        } else false
                    } else false
                } else false
            } else false
            if (commentClicked) {
                val clickedCommentParagraphIndex = reader.currentPageView!!.clickedCommentParagraphIndex
                // mReaderEventListener must be non-null here, or the !! throws.
                reader.mReaderEventListener!!.onChapterLoadRequested(
                    reader.currentPageView!!.currentPageItem.chapterId,
                    clickedCommentParagraphIndex,
                    reader.currentPageView!!.textOfParagraph
                )
                reader.refreshCurrentPage()
                return true
            }
        }

        val x = e.x.toInt()
        val y = e.y.toInt()
        // The centre area is checked before the page-turn zones, so a tap there always opens the
        // menu. centerRect must be set.
        if (reader.centerRect!!.contains(x, y)) {
            reader.mOnMenuAreaClickListener?.onMenuAreaClick()
            return true
        }

        if (reader.currentPageView == null) return true

        // Next-page zone: the right quarter, or the bottom quarter outside the left quarter. With
        // a 1080x1920 view that is x >= 810, or x >= 270 with y >= 1440. The zone is ignored while
        // settling.
        if (e.x >= reader.mViewWidth * 3 / 4f ||
            ((e.x >= reader.mViewWidth / 4f) && e.y >= reader.mViewHeight * 3 / 4f)
        ) {
            if ((reader.mState and 0x700) != 256) {
                // When tryNextChapter returns true it has handled the turn.
                if (reader.tryNextChapter()) return true
                reader.scrollToNextChapter()
                return true
            }
        }
        val quarterWidth = reader.mViewWidth / 4f
        // Previous-page zone: the left quarter, or x <= 810 with y < 270 in a 1080-wide view. The
        // y limit is a quarter of the width, not of the height.
        if ((e.x <= quarterWidth) ||
            ((e.x <= reader.mViewWidth * 3 / 4f) && e.y < quarterWidth)
        ) {
            if ((reader.mState and 0x700) != 256) {
                reader.currentPageView!!.currentPageItem.chapterIndex
                Objects.toString(reader.mPreChapterItem)
                if (reader.tryPreChapter()) return true
                reader.scrollToPreChapter()
            }
        }
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (reader.currentPageView == null) return true
        // A drag while a paragraph is selected only clears the selection and does not move the
        // page.
        val index = reader.currentPageView!!.selectedParagraphIndex
        if (index >= 0) {
            reader.currentPageView!!.selectedParagraphIndex = -1
            reader.refreshCurrentPage()
            return true
        }

        if ((reader.mState and 0x700) == 256) {
            return true
        }
        // The offsets are the total distance from the gesture's first event, not the per-call
        // distanceX/distanceY. A null e1 counts as 0.
        reader.offsetX = (e2.x - (e1?.x ?: 0f)).toInt()
        reader.offsetY = (e2.y - (e1?.y ?: 0f)).toInt()

        // The first move of a drag decides whether it goes to the previous or the next page
        if ((reader.mState and 0x70) == 64) {
            // ScrollLayout uses the vertical sign and other renderers use the horizontal sign. For
            // example, a drag 50 px to the right gives offsetX = 50 and the previous page, while
            // zero or a negative offset means the next page.
            val mOffsetY = reader.offsetY > 0
            val mOffsetX = reader.offsetX > 0
            val mChanged =
                if (reader.animatorRender is ScrollLayout) (mOffsetY)
                else mOffsetX
            if (mChanged) {
                reader.setStateBits(16, 112)
            } else {
                reader.setStateBits(32, 112)
            }
        }

        val mViewWidth = reader.mViewWidth
        val mViewHeight = reader.mViewHeight
        val dragState = reader.mState and 0x70
        if (dragState == 16) {
            val hasPre = reader.hasPrePageInChapter() || reader.preChapterPages.isNotEmpty()
            // With no previous page in this chapter and no loaded previous-chapter pages, the drag
            // returns here and never enters the dragging phase. mScrollX/mScrollY are kept at or
            // above -edgeOffset.
            if (!hasPre || reader.tryPreChapter()) return true
            reader.mScrollX = max(reader.offsetX, -reader.animatorRender.edgeOffset())
            reader.mScrollY = max(reader.offsetY, -reader.animatorRender.edgeOffset())
            reader.notifyScrollEnd(null)
        }
        if (dragState == 32) {
            val hasNext = reader.hasNextPageInChapter() || reader.nextChapterPages.isNotEmpty()
            if (!hasNext || reader.tryNextChapter()) return true
            // For the next page, scroll runs from the view width down. A 300 px drag to the left
            // on a 1080 view gives 780, and a rightward offset is capped at 1080.
            reader.mScrollX = min(reader.offsetX + mViewWidth, mViewWidth)
            reader.mScrollY = min(reader.offsetY + mViewHeight, mViewHeight)
            reader.notifyScrollEnd(null)
        }

        // Only drags that pass the checks above reach here and enter the dragging phase, which
        // onFling requires before it settles back.
        reader.setStateBits(1024, 1792)
        reader.postInvalidate()
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        if (reader.currentPageView == null) return
        val item = reader.currentPageView!!
        val mLayout = reader.mLayout
        val x = e.x - mLayout.optionConfig.horizontalPadding()
        val y = e.y - mLayout.optionConfig.verticalPadding() * 2 -
                mLayout.paintSet.titleHeight() -
                mLayout.optionConfig.topOffset()

        // Selection is hit-tested in content coordinates, while the listener gets the raw screen
        // point. mReaderEventListener must be non-null.
        if (item.selectParagraphAt(x, y)) {
            val listener = reader.mReaderEventListener!!
            val selectionText = item.selectionText
            val selectedParagraph = item.selectedParagraph
            item.paragraphEdited
            listener.onTextSelected(
                selectionText,
                e.x,
                e.y,
                selectedParagraph
            )
            reader.refreshCurrentPage()
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (reader.currentPageView == null) return true
        // A fling during a settling animation is ignored, and the offsets are recomputed from the
        // gesture's start as in onScroll.
        if ((reader.mState and 0x700) == 256) return true
        reader.offsetX = (e2.x - (e1?.x ?: 0f)).toInt()
        reader.offsetY = (e2.y - (e1?.y ?: 0f)).toInt()
        if ((reader.mState and 0x70) == 32) {
            if (reader.tryNextChapter()) return true
            // The page turns if it was dragged past half the width, or if the leftward velocity
            // exceeds the minimum fling velocity. On a 1080 view, mScrollX = 500 is below 540 and
            // turns the page.
            var changeChapter = reader.mScrollX < reader.mViewWidth / 2f ||
                    -velocityX > ReaderView.minFlingVelocityOf(reader)
            var next = reader.mScrollX < reader.mViewWidth
            if (reader.animatorRender is ScrollLayout) {
                // ScrollLayout uses vertical thresholds instead: mScrollY below two thirds of the
                // height, or the upward velocity.
                val half = reader.mViewHeight / 3f * 2
                changeChapter = reader.mScrollY < half || -velocityY > ReaderView.minFlingVelocityOf(reader)
                next = reader.mScrollY < reader.mViewHeight
            }
            if (changeChapter) {
                reader.scrollToNextChapter()
            } else if (next && (reader.mState and 0x700) == 1024) {
                // Not far enough: animate the page back to where the drag started
                reader.notifyScrollEnd(0f)
                // Setting the phase to settling and the direction to undecided lets the next
                // onDown stop this animation. The scroller runs from the current position (width +
                // offsetX) back by -offsetX, with duration 400.
                reader.setStateBits(256, 1792)
                reader.setStateBits(64, 112)
                ReaderView.scrollerOf(reader).startScroll(
                    reader.mViewWidth + reader.offsetX, reader.mViewHeight + reader.offsetY,
                    -reader.offsetX, -reader.offsetY,
                    400
                )
                reader.postInvalidate()
            }
        } else {
            // This branch also handles a fling whose direction is still undecided. It mirrors the
            // next-page branch: the page turns past half the width, or for ScrollLayout past one
            // third of the height, or on a rightward or downward velocity above the minimum.
            if (reader.tryPreChapter()) return true
            var changeChapter = reader.mScrollX > reader.mViewWidth / 2f ||
                    velocityX > ReaderView.minFlingVelocityOf(reader)
            var next = reader.mScrollX > -reader.animatorRender.edgeOffset()
            if (reader.animatorRender is ScrollLayout) {
                val half = reader.mViewHeight / 3f
                changeChapter = reader.mScrollY > half || velocityY > ReaderView.minFlingVelocityOf(reader)
                next = reader.mScrollY > -reader.animatorRender.edgeOffset()
            }
            if (changeChapter) {
                reader.scrollToPreChapter()
            } else if (next && (reader.mState and 0x700) == 1024) {
                // Not far enough: animate the page back to where the drag started
                reader.notifyScrollEnd(0f)
                reader.setStateBits(256, 1792)
                reader.setStateBits(64, 112)
                // The page animates from the current offset back to -edgeOffset, the rest position
                // that onScroll clamps previous-page drags to.
                ReaderView.scrollerOf(reader).startScroll(
                    reader.offsetX,
                    reader.offsetY,
                    -reader.offsetX - reader.animatorRender.edgeOffset(),
                    -reader.offsetY - reader.animatorRender.edgeOffset(),
                    400
                )
                reader.postInvalidate()
            }
        }
        return true
    }
}
