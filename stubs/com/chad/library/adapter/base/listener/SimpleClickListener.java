// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): see BaseQuickAdapter.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Added to a RecyclerView as a touch listener: a tap on a row is an item click, a tap on one of
 * the row's child views registered with addOnClickListener an item-child click, and a long
 * press an item long click. Positions are data positions, headers left out.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
  private GestureDetector detector;
  private RecyclerView recyclerView;

  public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

  public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

  public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

  public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    if (detector == null || recyclerView != rv) {
      recyclerView = rv;
      detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
          return dispatch(e, false);
        }

        @Override
        public void onLongPress(MotionEvent e) {
          dispatch(e, true);
        }
      });
    }
    detector.onTouchEvent(e);
    return false;
  }

  private boolean dispatch(MotionEvent e, boolean longPress) {
    View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
    if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
      return false;
    }
    BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(row);
    int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
    if (position < 0 || position >= adapter.getData().size()) {
      return false;
    }
    if (holder instanceof BaseViewHolder) {
      for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
        View child = row.findViewById(id);
        if (child != null && child.isShown() && hit(child, e)) {
          // In this stub, a long press on a child registered through addOnClickListener reports
          // onItemChildLongClick. In BRVAH 2.x, child long presses come only from the separate ids
          // set with addOnLongClickListener, which this holder does not keep.
          if (longPress) {
            onItemChildLongClick(adapter, child, position);
          } else {
            onItemChildClick(adapter, child, position);
          }
          return true;
        }
      }
    }
    if (longPress) {
      onItemLongClick(adapter, row, position);
    } else {
      onItemClick(adapter, row, position);
    }
    return true;
  }

  private static boolean hit(View child, MotionEvent e) {
    int[] at = new int[2];
    child.getLocationOnScreen(at);
    float x = e.getRawX();
    float y = e.getRawY();
    return x >= at[0] && x < at[0] + child.getWidth() && y >= at[1] && y < at[1] + child.getHeight();
  }

  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
