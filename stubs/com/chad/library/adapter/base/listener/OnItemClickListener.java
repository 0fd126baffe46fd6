// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): see BaseQuickAdapter.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** A touch listener that reports one kind of tap only, as onSimpleItemClick. */
public abstract class OnItemClickListener extends SimpleClickListener {
  public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    onSimpleItemClick(adapter, view, position);
  }

  @Override
  public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {}

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {}

  @Override
  public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {}
}
