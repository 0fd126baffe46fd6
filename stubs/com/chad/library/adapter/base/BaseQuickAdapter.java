// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which the registry does not
// serve: the members the app calls, written from its callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over a data list: one layout per row (or per view type), an optional header
 * row, an empty view and a load-more row at the end that asks its listener for the next page.
 * Positions given to listeners and to getItem are positions in the data, headers left out.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
  public static final int HEADER_VIEW = 0x111;
  public static final int LOADING_VIEW = 0x222;
  public static final int EMPTY_VIEW = 0x555;

  public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
  }

  public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
  }

  public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
  }

  public interface RequestLoadMoreListener {
    void onLoadMoreRequested();
  }

  private enum LoadState { IDLE, LOADING, FAILED, END }

  protected Context mContext;
  protected int mLayoutResId;
  protected LayoutInflater mLayoutInflater;
  protected List<T> mData;

  private LinearLayout headerLayout;
  private FrameLayout emptyLayout;
  private RecyclerView recyclerView;
  private OnItemClickListener onItemClickListener;
  private OnItemChildClickListener onItemChildClickListener;
  private OnItemLongClickListener onItemLongClickListener;
  private RequestLoadMoreListener loadMoreListener;
  private boolean loadMoreEnabled;
  private LoadState loadState = LoadState.IDLE;
  private boolean endGone;
  private boolean headerAndEmpty = true;
  private boolean loadAnimation;
  private int lastAnimatedPosition = -1;

  public BaseQuickAdapter(int layoutResId, List<T> data) {
    mData = data == null ? new ArrayList<>() : data;
    if (layoutResId != 0) {
      mLayoutResId = layoutResId;
    }
  }

  public BaseQuickAdapter(List<T> data) {
    this(0, data);
  }

  public BaseQuickAdapter(int layoutResId) {
    this(layoutResId, null);
  }

  /** Fills a row's views from its item. */
  protected abstract void convert(K helper, T item);

  /** Updates a row in part; the payloads are those given to notifyItemChanged. */
  protected void convertPayloads(K helper, T item, List<Object> payloads) {}

  // ---- data

  public List<T> getData() {
    return mData;
  }

  public T getItem(int position) {
    return position >= 0 && position < mData.size() ? mData.get(position) : null;
  }

  public void setNewData(List<T> data) {
    mData = data == null ? new ArrayList<>() : data;
    if (loadMoreListener != null) {
      loadMoreEnabled = true;
    }
    // lastAnimatedPosition is not reset here, so with openLoadAnimation the rows of a new list
    // fade in only past the furthest position animated before; the library resets it to -1 so a
    // new list animates from the top.
    loadState = LoadState.IDLE;
    notifyDataSetChanged();
  }

  /** Takes the new list and applies a diff computed against the old one. */
  public void setNewDiffData(DiffUtil.DiffResult diffResult, List<T> data) {
    mData = data == null ? new ArrayList<>() : data;
    int offset = getHeaderLayoutCount();
    diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
      @Override public void onInserted(int position, int count) {
        notifyItemRangeInserted(position + offset, count);
      }

      @Override public void onRemoved(int position, int count) {
        notifyItemRangeRemoved(position + offset, count);
      }

      @Override public void onMoved(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition + offset, toPosition + offset);
      }

      @Override public void onChanged(int position, int count, Object payload) {
        notifyItemRangeChanged(position + offset, count, payload);
      }
    });
  }

  public void addData(T item) {
    mData.add(item);
    notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
  }

  public void addData(int position, T item) {
    mData.add(position, item);
    notifyItemInserted(position + getHeaderLayoutCount());
  }

  public void addData(Collection<? extends T> items) {
    int start = mData.size();
    mData.addAll(items);
    notifyItemRangeInserted(start + getHeaderLayoutCount(), items.size());
  }

  public void setData(int position, T item) {
    mData.set(position, item);
    notifyItemChanged(position + getHeaderLayoutCount());
  }

  public void remove(int position) {
    mData.remove(position);
    notifyItemRemoved(position + getHeaderLayoutCount());
  }

  // ---- header and empty view

  public int addHeaderView(View header) {
    boolean first = headerLayout == null || headerLayout.getChildCount() == 0;
    if (headerLayout == null) {
      headerLayout = new LinearLayout(header.getContext());
      headerLayout.setOrientation(LinearLayout.VERTICAL);
      headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    headerLayout.addView(header);
    if (first) {
      notifyItemInserted(0);
    }
    return headerLayout.getChildCount() - 1;
  }

  public void removeAllHeaderView() {
    if (getHeaderLayoutCount() == 1) {
      headerLayout.removeAllViews();
      notifyItemRemoved(0);
    }
  }

  /** Whether the header row stays above the empty view while the data is empty (the default). */
  public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
    headerAndEmpty = isHeadAndEmpty;
    notifyDataSetChanged();
  }

  /** Rows fade in the first time they are bound. */
  public void openLoadAnimation() {
    loadAnimation = true;
  }

  public int getHeaderLayoutCount() {
    return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
  }

  /** Shown in place of the rows while the data is empty. */
  public void setEmptyView(View emptyView) {
    if (emptyLayout == null) {
      emptyLayout = new FrameLayout(emptyView.getContext());
      emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    emptyLayout.removeAllViews();
    if (emptyView.getParent() instanceof ViewGroup) {
      ((ViewGroup) emptyView.getParent()).removeView(emptyView);
    }
    emptyLayout.addView(emptyView);
    notifyDataSetChanged();
  }

  /** The layout that holds the empty view (null until one is set). */
  public View getEmptyView() {
    return emptyLayout;
  }

  private boolean showsEmpty() {
    return emptyLayout != null && emptyLayout.getChildCount() > 0 && mData.isEmpty();
  }

  // ---- load more

  public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
    loadMoreListener = listener;
    loadMoreEnabled = true;
    loadState = LoadState.IDLE;
    if (this.recyclerView == null) {
      bindToRecyclerView(recyclerView);
    }
  }

  public void setEnableLoadMore(boolean enable) {
    boolean had = loadMoreCount() == 1;
    loadMoreEnabled = enable;
    if (enable) {
      loadState = LoadState.IDLE;
    }
    if (had != (loadMoreCount() == 1)) {
      notifyDataSetChanged();
    }
  }

  public boolean isLoading() {
    return loadState == LoadState.LOADING;
  }

  /** This page has come: the next can be asked for. */
  public void loadMoreComplete() {
    loadState = LoadState.IDLE;
    notifyLoadMoreRow();
  }

  /** No more pages: the row says so. */
  public void loadMoreEnd() {
    loadMoreEnd(false);
  }

  /** No more pages; with gone the load-more row goes away. */
  public void loadMoreEnd(boolean gone) {
    loadState = LoadState.END;
    endGone = gone;
    notifyDataSetChanged();
  }

  /** The page failed: the row offers a retry on tap. */
  public void loadMoreFail() {
    loadState = LoadState.FAILED;
    notifyLoadMoreRow();
  }

  /** Turns load-more off when the rows so far do not fill the list. */
  public void disableLoadMoreIfNotFullPage() {
    if (recyclerView == null) {
      return;
    }
    recyclerView.post(() -> {
      RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
      if (manager instanceof LinearLayoutManager) {
        LinearLayoutManager linear = (LinearLayoutManager) manager;
        int last = linear.findLastCompletelyVisibleItemPosition();
        if (linear.findFirstCompletelyVisibleItemPosition() <= 0 && last + 1 >= getItemCount()) {
          setEnableLoadMore(false);
        }
      }
    });
  }

  private int loadMoreCount() {
    if (loadMoreListener == null || !loadMoreEnabled || mData.isEmpty()) {
      return 0;
    }
    return loadState == LoadState.END && endGone ? 0 : 1;
  }

  private void notifyLoadMoreRow() {
    if (loadMoreCount() == 1) {
      notifyItemChanged(getItemCount() - 1);
    }
  }

  private void bindLoadMoreRow(TextView row) {
    switch (loadState) {
      case FAILED:
        row.setText("Tap to retry");
        row.setOnClickListener(v -> {
          loadState = LoadState.LOADING;
          row.setText(com.cozyread.app.R.string.brvah_loading);
          loadMoreListener.onLoadMoreRequested();
        });
        break;
      case END:
        row.setText("No more");
        row.setOnClickListener(null);
        break;
      default:
        row.setText(com.cozyread.app.R.string.brvah_loading);
        row.setOnClickListener(null);
        if (loadState == LoadState.IDLE) {
          loadState = LoadState.LOADING;
          row.post(loadMoreListener::onLoadMoreRequested);
        }
    }
  }

  // ---- listeners

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  public void setOnItemChildClickListener(OnItemChildClickListener listener) {
    onItemChildClickListener = listener;
  }

  public OnItemChildClickListener getOnItemChildClickListener() {
    return onItemChildClickListener;
  }

  public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    onItemLongClickListener = listener;
  }

  public OnItemClickListener getOnItemClickListener() {
    return onItemClickListener;
  }

  void dispatchChildClick(View view, int position) {
    if (onItemChildClickListener != null) {
      onItemChildClickListener.onItemChildClick(this, view, position);
    }
  }

  public void bindToRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    recyclerView.setAdapter(this);
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  // ---- RecyclerView.Adapter

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    this.recyclerView = recyclerView;
    mContext = recyclerView.getContext();
    mLayoutInflater = LayoutInflater.from(mContext);
  }

  @Override
  public int getItemCount() {
    if (showsEmpty()) {
      return (headerAndEmpty ? getHeaderLayoutCount() : 0) + 1;
    }
    // Header row, data rows and the load-more row only; there is no footer row here, unlike the
    // library, whose count also includes footer views.
    return getHeaderLayoutCount() + mData.size() + loadMoreCount();
  }

  @Override
  public int getItemViewType(int position) {
    int header = showsEmpty() && !headerAndEmpty ? 0 : getHeaderLayoutCount();
    if (position < header) {
      return HEADER_VIEW;
    }
    if (showsEmpty()) {
      return EMPTY_VIEW;
    }
    int index = position - header;
    if (index >= mData.size()) {
      return LOADING_VIEW;
    }
    return getDefItemViewType(index);
  }

  /** The view type of the row at this data position. */
  protected int getDefItemViewType(int position) {
    return super.getItemViewType(position);
  }

  @Override
  public K onCreateViewHolder(ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    mLayoutInflater = LayoutInflater.from(mContext);
    K holder;
    switch (viewType) {
      case HEADER_VIEW:
        detach(headerLayout);
        holder = createBaseViewHolder(headerLayout);
        break;
      case EMPTY_VIEW:
        detach(emptyLayout);
        holder = createBaseViewHolder(emptyLayout);
        break;
      case LOADING_VIEW:
        // A plain centred TextView with fixed texts, where the library inflates its own load-more
        // layout with a progress indicator and lets the app swap in another load-more view.
        TextView row = new TextView(mContext);
        int pad = Math.round(12 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(android.view.Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder = createBaseViewHolder(row);
        break;
      default:
        holder = onCreateDefViewHolder(parent, viewType);
        // The click handler is installed on every row and looks up the listener at click time, so
        // a listener set after rows exist still hears clicks; the library wires it only when a
        // listener is already set as the holder is created.
        holder.itemView.setOnClickListener(v -> {
          int position = holder.getAdapterPosition() - getHeaderLayoutCount();
          if (onItemClickListener != null && position >= 0) {
            onItemClickListener.onItemClick(this, v, position);
          }
        });
        holder.itemView.setOnLongClickListener(v -> {
          int position = holder.getAdapterPosition() - getHeaderLayoutCount();
          return onItemLongClickListener != null && position >= 0
              && onItemLongClickListener.onItemLongClick(this, v, position);
        });
    }
    holder.adapter = this;
    return holder;
  }

  private static void detach(View view) {
    if (view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
  }

  protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(parent, mLayoutResId);
  }

  protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
    return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
  }

  @SuppressWarnings("unchecked")
  protected K createBaseViewHolder(View view) {
    return (K) new BaseViewHolder(view);
  }

  @Override
  public void onBindViewHolder(K holder, int position) {
    int type = holder.getItemViewType();
    if (type == LOADING_VIEW) {
      bindLoadMoreRow((TextView) holder.itemView);
    } else if (type != HEADER_VIEW && type != EMPTY_VIEW) {
      convert(holder, getItem(position - getHeaderLayoutCount()));
      if (loadAnimation && position > lastAnimatedPosition) {
        lastAnimatedPosition = position;
        holder.itemView.setAlpha(0f);
        holder.itemView.animate().alpha(1f).setDuration(300).start();
      }
    }
  }

  @Override
  public void onBindViewHolder(K holder, int position, List<Object> payloads) {
    int type = holder.getItemViewType();
    if (payloads.isEmpty() || type == LOADING_VIEW || type == HEADER_VIEW || type == EMPTY_VIEW) {
      onBindViewHolder(holder, position);
    } else {
      convertPayloads(holder, getItem(position - getHeaderLayoutCount()), payloads);
    }
  }
}
