// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): see BaseQuickAdapter.
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/** The item providers of a MultipleItemRvAdapter, by view type. */
public class ProviderDelegate {
  private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

  public void registerProvider(BaseItemProvider provider) {
    providers.put(provider.viewType(), provider);
  }

  @SuppressWarnings("unchecked")
  public <T, V extends com.chad.library.adapter.base.BaseViewHolder> BaseItemProvider<T, V> getProvider(int viewType) {
    return providers.get(viewType);
  }
}
