// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): see BaseQuickAdapter.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** An adapter whose items tell their view type; each type has its own row layout. */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
    extends BaseQuickAdapter<T, K> {
  private final SparseIntArray layouts = new SparseIntArray();

  public BaseMultiItemQuickAdapter(List<T> data) {
    super(data);
  }

  protected void addItemType(int type, int layoutResId) {
    layouts.put(type, layoutResId);
  }

  @Override
  protected int getDefItemViewType(int position) {
    T item = getItem(position);
    return item == null ? -1 : item.getItemType();
  }

  @Override
  protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(parent, layouts.get(viewType));
  }
}
