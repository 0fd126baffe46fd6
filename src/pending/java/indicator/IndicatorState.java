/*
 * Tracks a paging navigator's scroll state and passes title events to child views reached through
 * navigatorRef. markEntered and markLeft send the index and totalCount and set or clear
 * enteredMarks. updateLeaving and updateEntering use followTouch, the last and current index and
 * scrollState to decide whether a progress update goes through. Progress per index is kept in
 * leavingProgress, which updateEntering also reads for neighbours of the current index.
 * navigatorRef must be a CommonNavigator, since each method casts it.
 */
package indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import model.PositionData;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import titles.PagerTitleView;

/**
 * 导航器的状态对象。
 * 负责判断并分发标题视图的进场、离场与标记回调。
 */
public final class IndicatorState {

    public int lastIndex;
    public int currentIndex;
    public float lastOffset;
    public int scrollState;
    public int totalCount;
    public boolean followTouch;

    // 各索引的进入标记
    public final SparseBooleanArray enteredMarks = new SparseBooleanArray();

    // 各索引最近一次记录的进场/离场进度
    public final SparseArray<Float> leavingProgress = new SparseArray<>();

    /**
     * Declared through the marker type but cast to CommonNavigator wherever it is used; any other
     * implementation throws ClassCastException.
     */
    public ViewRef navigatorRef;

    // 由 CommonNavigator 实现的标记接口
    public interface ViewRef {}

    /**
     * 标记指定索引已进入，并通知对应的标题视图。
     */
    public final void markEntered(int index) {
        // With no navigator, or when the child at index is not a PagerTitleView, no view is
        // notified, but the mark is still set.
        if (navigatorRef != null) {
            int total = totalCount;
            ViewGroup titleContainer = ((CommonNavigator) navigatorRef).d;
            if (titleContainer != null) {
                View view = titleContainer.getChildAt(index);
                if (view instanceof PagerTitleView) {
                    ((PagerTitleView) view).onEntered(index, total);
                }
            }
        }
        enteredMarks.put(index, true);
    }

    /**
     * 离场调度，通知离去的视图并记录其剩余进度。
     */
    public final void updateLeaving(int targetIndex, float progressToLeaved, boolean isRightPage, boolean isForceExecute) {
        // An update goes through when touch is followed, the target is the current index,
        // scrollState is 1, or the caller forces it.
        boolean shouldExecute = followTouch || targetIndex == currentIndex || scrollState == 1 || isForceExecute;
        if (shouldExecute && navigatorRef != null) {
            ViewGroup titleContainer = ((CommonNavigator) navigatorRef).d;
            if (titleContainer != null) {
                View view = titleContainer.getChildAt(targetIndex);
                if (view instanceof PagerTitleView) {
                    ((PagerTitleView) view).onLeave(progressToLeaved);
                }
            }
        }
        if (shouldExecute) {
            // Stores the remaining share, 1 minus progress: 0.25 stores 0.75, and a complete leave
            // of 1 stores 0.
            leavingProgress.put(targetIndex, 1.0f - progressToLeaved);
        }
    }

    /**
     * 进场调度，通知进入的视图并记录其进度。
     */
    public final void updateEntering(int targetIndex, float progressToEntered, boolean fromRight, boolean isForceExecute) {
        // Besides the leaving conditions, the last index and direct neighbours of the current
        // index also pass. A neighbour is skipped once its stored value is exactly 1, and an index
        // with nothing stored reads as 0. Example: with currentIndex 3, target 4 holding 1 passes
        // only through another condition.
        boolean shouldExecute = followTouch
                || targetIndex == lastIndex
                || scrollState == 1
                || ((targetIndex == currentIndex - 1 || targetIndex == currentIndex + 1) && leavingProgress.get(targetIndex, 0f) != 1f)
                || isForceExecute;
        if (shouldExecute && navigatorRef != null) {
            ViewGroup titleContainer = ((CommonNavigator) navigatorRef).d;
            if (titleContainer != null) {
                View view = titleContainer.getChildAt(targetIndex);
                if (view instanceof PagerTitleView) {
                    ((PagerTitleView) view).onEnter(progressToEntered);
                }
            }
        }
        if (shouldExecute) {
            // Entering progress is stored as is, so the two update methods share one map: entering
            // writes progress, leaving writes the remainder.
            leavingProgress.put(targetIndex, progressToEntered);
        }
    }

    /**
     * 标记指定索引已离开，通知对应的标题视图，并在需要时滚动使其可见。
     */
    public final void markLeft(int index) {
        if (navigatorRef != null) {
            int total = totalCount;
            CommonNavigator navigator = (CommonNavigator) navigatorRef;
            ViewGroup titleContainer = navigator.d;
            if (titleContainer != null) {
                View view = titleContainer.getChildAt(index);
                if (view instanceof PagerTitleView) {
                    ((PagerTitleView) view).onLeft(index, total);
                }
                // Scrolling is tried only when r and v are false and c is set, and the index is
                // clamped to the last PositionData entry.
                if (!navigator.r && !navigator.v && navigator.c != null) {
                    ArrayList positionDataList = navigator.A;
                    if (positionDataList.size() > 0) {
                        PositionData data = (PositionData) positionDataList.get(Math.min(positionDataList.size() - 1, index));
                        // When s is set, the target is the item's midpoint minus c's width times
                        // t, and (right - left) / 2 is integer division. Example: left 100, right
                        // 201, width 400 and t 0.5 give 150 - 200 = -50.
                        if (navigator.s) {
                            int left = data.left;
                            float scrollTarget = (data.right - left) / 2 + left - navigator.c.getWidth() * navigator.t;
                            if (navigator.u) {
                                navigator.c.smoothScrollTo((int) scrollTarget, 0);
                            } else {
                                navigator.c.scrollTo((int) scrollTarget, 0);
                            }
                        } else {
                            // Otherwise it scrolls only as far as needed: back to left when the
                            // item starts before scrollX, or far enough to show its right edge.
                            // Example: scrollX 0, width 300 and right 450 scroll to 150. u picks
                            // smooth over instant scrolling.
                            int scrollX = navigator.c.getScrollX();
                            int left = data.left;
                            if (scrollX > left) {
                                if (navigator.u) {
                                    navigator.c.smoothScrollTo(left, 0);
                                } else {
                                    navigator.c.scrollTo(left, 0);
                                }
                            } else {
                                int currentScrollX = navigator.c.getScrollX();
                                int visibleRight = navigator.getWidth() + currentScrollX;
                                int right = data.right;
                                if (visibleRight < right) {
                                    if (navigator.u) {
                                        navigator.c.smoothScrollTo(right - navigator.getWidth(), 0);
                                    } else {
                                        navigator.c.scrollTo(right - navigator.getWidth(), 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The mark is cleared even when no navigator is attached.
        enteredMarks.put(index, false);
    }
}
