// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): see BaseQuickAdapter.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * An adapter whose rows come from item providers, one per view type; getViewType picks the type
 * of an item. Subclasses register their providers in registerItemProvider and call
 * finishInitialize once.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
  protected ProviderDelegate mProviderDelegate;

  public MultipleItemRvAdapter(List<T> data) {
    super(data);
  }

  public void finishInitialize() {
    mProviderDelegate = new ProviderDelegate();
    registerItemProvider();
  }

  protected abstract int getViewType(T item);

  public abstract void registerItemProvider();

  @Override
  protected int getDefItemViewType(int position) {
    T item = getItem(position);
    return item == null ? -1 : getViewType(item);
  }

  @Override
  protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(parent, mProviderDelegate.getProvider(viewType).layout());
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void convert(V helper, T item) {
    BaseItemProvider<T, V> provider = mProviderDelegate.getProvider(helper.getItemViewType());
    provider.mContext = mContext;
    provider.convert(helper, item, helper.getAdapterPosition() - getHeaderLayoutCount());
  }
}
