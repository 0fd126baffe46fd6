package elritix.io.component.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A tap on a banner page: tells the adapter's listener the item's index and the item. */
final class ItemClickListener implements View.OnClickListener {
  private final BannerView.BannerAdapter adapter;
  private final RecyclerView.ViewHolder holder;

  ItemClickListener(BannerView.BannerAdapter adapter, RecyclerView.ViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    int position = holder.getBindingAdapterPosition();
    if (position == RecyclerView.NO_POSITION || adapter.items.isEmpty() || adapter.itemClickListener == null) {
      return;
    }
    int index = position % adapter.items.size();
    adapter.itemClickListener.onItemClick(index, adapter.items.get(index));
  }
}
