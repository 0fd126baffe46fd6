// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which the registry does not
// serve: the members the app calls, written from its callers.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

/** A row's holder, with chained setters on the row's views by id. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
  final Set<Integer> childClickViewIds = new LinkedHashSet<>();
  BaseQuickAdapter<?, ?> adapter;

  public BaseViewHolder(View view) {
    super(view);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T getView(int viewId) {
    return (T) itemView.findViewById(viewId);
  }

  public BaseViewHolder setText(int viewId, CharSequence text) {
    android.widget.TextView view = getView(viewId);
    view.setText(text);
    return this;
  }

  public BaseViewHolder setText(int viewId, int stringRes) {
    android.widget.TextView view = getView(viewId);
    view.setText(stringRes);
    return this;
  }

  public BaseViewHolder setTextColor(int viewId, int color) {
    android.widget.TextView view = getView(viewId);
    view.setTextColor(color);
    return this;
  }

  public BaseViewHolder setImageResource(int viewId, int imageRes) {
    android.widget.ImageView view = getView(viewId);
    view.setImageResource(imageRes);
    return this;
  }

  public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
    getView(viewId).setBackgroundResource(backgroundRes);
    return this;
  }

  public BaseViewHolder setEnabled(int viewId, boolean enabled) {
    getView(viewId).setEnabled(enabled);
    return this;
  }

  /** VISIBLE when visible is true, else GONE (BRVAH 2.x). */
  public BaseViewHolder setGone(int viewId, boolean visible) {
    getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    return this;
  }

  /** VISIBLE when visible is true, else INVISIBLE. */
  public BaseViewHolder setVisible(int viewId, boolean visible) {
    getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    return this;
  }

  public BaseViewHolder setChecked(int viewId, boolean checked) {
    ((android.widget.Checkable) getView(viewId)).setChecked(checked);
    return this;
  }

  public BaseViewHolder setProgress(int viewId, int progress, int max) {
    android.widget.ProgressBar bar = getView(viewId);
    bar.setMax(max);
    bar.setProgress(progress);
    return this;
  }

  public BaseViewHolder setTag(int viewId, Object tag) {
    getView(viewId).setTag(tag);
    return this;
  }

  /** Taps on these child views go to the adapter's item-child listener. */
  public BaseViewHolder addOnClickListener(int... viewIds) {
    for (int id : viewIds) {
      childClickViewIds.add(id);
      View view = getView(id);
      if (view != null) {
        view.setOnClickListener(v -> {
          int position = getAdapterPosition();
          if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.dispatchChildClick(v, position - adapter.getHeaderLayoutCount());
          }
        });
      }
    }
    return this;
  }

  public Set<Integer> getChildClickViewIds() {
    return childClickViewIds;
  }
}
