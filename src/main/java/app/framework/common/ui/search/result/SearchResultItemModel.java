/*
 * Epoxy model that builds a full-width SearchResultItem in code and pushes a search book, a
 * position and two callbacks onto it. Each setter calls onMutation before writing a field, and
 * handlePreBind and handlePostBind check that nothing changed after the model was added to a
 * controller. equals and hashCode compare book and realPos by value but the callbacks only by
 * presence. The two-argument bind uses that same rule to rewrite only the fields that differ from
 * the previous model. unbind detaches the callbacks from the view.
 */
package app.framework.common.ui.search.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.search.entity.SearchBook;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * 搜索-搜索结果item列表
 */
public final class SearchResultItemModel extends EpoxyModel<SearchResultItem> implements GeneratedModel<SearchResultItem> {
	public SearchBook book;
	/**
	 * Only bit 0 is used: setBook sets it, addTo requires it, and reset clears it.
	 */
	public final BitSet requiredFlags = new BitSet(5);
	/**
	 * Copied to view.itemPosition on bind and included in equals and hashCode.
	 */
	public int realPos = 0;
	/**
	 * Compared only as null or non-null in equals, hashCode and the diffed bind.
	 */
	public Function2<? super SearchBook, ? super Integer, Unit> listener = null;
	public Function2<? super String, ? super String, Unit> itemClickListener = null;

	// Runs before the view is bound.
	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, SearchResultItem item, int position) {
		// Throws if a setter ran between addTo and this bind, for example setRealPos called on a
		// model the controller already holds.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
				position);
	}
	@Override
	public void addTo(@NonNull EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
		// Book is the only required attribute, so a model added to the controller without calling
		// setBook fails here.
		if (!requiredFlags.get(0)) {
			throw new IllegalStateException("A value is required for book");
		}
	}
	// Runs after the view is bound.
	@Override
	public final void handlePostBind(SearchResultItem item, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
		// Runs after bind has assigned book, the listeners and itemPosition, so bindBook sees the
		// current values.
		item.bindBook();
	}
	@Override
	public void bind(@NonNull SearchResultItem view) {
		super.bind(view);
		// The visibility listener is always cleared here and is never set from this model.
		view.setVisibleChangeListener(null);
		view.setFlItemClick(itemClickListener);
		view.book = book;
		view.setListener(listener);
		view.itemPosition = realPos;
	}
	@NonNull
	@Override 
	public final View buildView(@NonNull ViewGroup parent) {
      SearchResultItem v = new SearchResultItem(parent.getContext());
      // Spans the parent's width, and its height follows the content.
      v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return v;
  }
	@NonNull
  public final SearchResultItemModel setBook(@NonNull SearchBook book) {
    // Marks the required book as supplied; onMutation runs before the field is written.
    requiredFlags.set(0);
    onMutation();
    this.book = book;
    return this;
  }
	@NonNull
	public final SearchResultItemModel setItemClickListener(
	@NonNull Function2<? super String, ? super String, Unit> itemClickListener) {
		onMutation();
		this.itemClickListener = itemClickListener;
		return this;
	}
	@NonNull
	public SearchResultItemModel setStringId(@NonNull String id) {
		super.id(id);
		return this;
	}
	@Override
	public boolean equals(@Nullable Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof SearchResultItemModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SearchResultItemModel that = (SearchResultItemModel) o;
		that.getClass();
		// Books are compared by their own equals, and two null books count as equal.
		if (book != null ? !book.equals(that.book) : that.book != null) {
			return false;
		}
		if ((realPos != that.realPos)) {
			return false;
		}
		// Two models holding different non-null lambdas are still equal, so swapping a callback
		// instance alone does not mark the model as changed.
		if ((listener == null) != (that.listener == null)) {
			return false;
		}
		if ((itemClickListener == null) != (that.itemClickListener == null)) {
			return false;
		}
		return true;
	}
	@NonNull
	public final SearchResultItemModel setListener(@NonNull Function2<? super SearchBook, ? super Integer, Unit> listener) {
		onMutation();
		this.listener = listener;
		return this;
	}
	@NonNull
	public final SearchResultItemModel setRealPos(int realPos) {
		onMutation();
		this.realPos = realPos;
		return this;
	}
	@Override
	public int getDefaultLayout() {
		// There is no layout resource because buildView creates the view in code.
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}
	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Takes the whole row in a grid; with 3 spans it returns 3.
		return totalSpanCount;
	}
	@Override
	public int getViewType() {
		return 0;
	}
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + (book != null ? book.hashCode() : 0);
		result = 31 * result + (realPos);
		// Adds 1 for a present listener and 0 for a null one, matching equals, which ignores which
		// lambda is set.
		result = 31 * result + (listener != null ? 1 : 0);
		result = 31 * result + (itemClickListener != null ? 1 : 0);
		result = 31 * result + 0;
		return result;
	}
	@NonNull
	@Override
	public EpoxyModel<SearchResultItem> hide() {
		super.hide();
		return this;
	}
	@NonNull
	@Override
	public EpoxyModel<SearchResultItem> id(long id) {
		super.id(id);
		return this;
	}
	@NonNull
	@Override
	public EpoxyModel<SearchResultItem> layout(int layoutRes) {
		throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
	}
	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop, int visibleBottom, @NonNull SearchResultItem view) {
		// Calls dumpDebugInfo on each visibility update before the superclass handles it.
		view.dumpDebugInfo();
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, view);
	}
	@Override
	public void onVisibilityStateChanged(int visibilityState, @NonNull SearchResultItem view) {
		// Hands the visibility state constant to the view's handleAction before the superclass
		// handling.
		view.handleAction(visibilityState);
		super.onVisibilityStateChanged(visibilityState, view);
	}
	@NonNull
	@Override
	public EpoxyModel<SearchResultItem> reset() {
		// Clears the required flag too, so setBook must be called again before the model can be
		// added.
		requiredFlags.clear();
		book = null;
		realPos = 0;
		listener = null;
		itemClickListener = null;
		super.reset();
		return this;
	}
	@NonNull
	@Override
	public EpoxyModel<SearchResultItem> show() {
		super.show();
		return this;
	}
	@NonNull
	@Override
	public EpoxyModel<SearchResultItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
		super.spanSizeOverride(arg0);
		return this;
	}
	@Override
	public String toString() {
		return "SearchResultItemModel_{book_SearchBook=" + book + ", realPos_Int=" + realPos + "}" + super.toString();
	}
	@Override
	public void unbind(@NonNull SearchResultItem view) {
		super.unbind(view);
		// Removes this model's callbacks and clears recycledViews, so the recycled view keeps
		// nothing from this model.
		view.setListener(null);
		view.setFlItemClick(null);
		view.setVisibleChangeListener(null);
		view.recycledViews.clear();
	}
	@NonNull
	@Override
	public EpoxyModel<SearchResultItem> id(@Nullable Number[] arg0) {
		super.id(arg0);
		return this;
	}
	@NonNull
	@Override
	public EpoxyModel<SearchResultItem> show(boolean arg0) {
		super.show(arg0);
		return this;
	}
	@NonNull
	@Override
	public EpoxyModel<SearchResultItem> id(long arg0, long arg1) {
		super.id(arg0, arg1);
		return this;
	}
	@NonNull
	@Override
	public EpoxyModel<SearchResultItem> id(@Nullable CharSequence arg0) {
		super.id(arg0);
		return this;
	}
	@NonNull
	@Override
	public EpoxyModel<SearchResultItem> id(@Nullable CharSequence arg0, @Nullable CharSequence[] arg1) {
		super.id(arg0, arg1);
		return this;
	}
	@NonNull
	@Override
	public EpoxyModel<SearchResultItem> id(@Nullable CharSequence arg0, long arg1) {
		super.id(arg0, arg1);
		return this;
	}
	@Override 
	public void bind(@NonNull final SearchResultItem view, @NonNull EpoxyModel previousModel) {
		// A previous model of another type gives no basis for diffing, so every field is written
		// as in bind(view).
		if (!(previousModel instanceof SearchResultItemModel)) {
			super.bind(view);
			view.setVisibleChangeListener(null);
			view.setFlItemClick(itemClickListener);
			view.book = book;
			view.setListener(listener);
			view.itemPosition = realPos;
			return;
		}
		SearchResultItemModel that = (SearchResultItemModel) previousModel;
		super.bind(view);
		that.getClass();
		// The listeners are re-set only when their presence differs from the previous model, which
		// follows the same rule as equals.
		if ((itemClickListener == null) != (that.itemClickListener == null)) {
		  view.setFlItemClick(itemClickListener);
		}
		// Assigns the book only when it differs by equals from the previous model's book.
		if (book != null ? !book.equals(that.book) : that.book != null) {
		  view.book = book;
		}
		if ((listener == null) != (that.listener == null)) {
		  view.setListener(listener);
		}
		if ((realPos!= that.realPos)) {
      view.itemPosition = realPos;
    }
	}
}
