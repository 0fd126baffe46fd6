/*
 * Describes one full-width Epoxy row backed by a DetailCoverHeaderItem view built in code. A
 * controller must call setBook and may call setListener before adding the model; addTo throws if
 * the book was never given. Binding copies the book and the listener onto the view, and then
 * handlePostBind calls bindData so the view renders with those values. equals and hashCode compare
 * the book by value and the listener only by whether it is present.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.Book;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DetailCoverHeaderItemModel
    extends EpoxyModel<DetailCoverHeaderItem>
    implements GeneratedModel<DetailCoverHeaderItem> {

  /**
   * Only bit 0 is used; it records that setBook was called, and addTo tests it.
   */
  public final BitSet assignedFlags = new BitSet(2);
  public @NonNull Book book;
  /**
   * Nullable; for equality and hashing only whether it is set matters.
   */
  public @Nullable Function0<Unit> listener = null;

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailCoverHeaderItem boundObject, int position) {
    // Fails if the model's fields changed after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the model is registered. A model built with only setListener fails here.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public void handlePostBind(DetailCoverHeaderItem boundObject, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bindData runs after bind has assigned the book and listener, so it draws from the current
    // values.
    boundObject.bindData();
  }

  @Override
  public void bind(DetailCoverHeaderItem object) {
    super.bind(object);
    // Assigns the view's book field directly; the listener goes through the view's setter.
    object.book = book;
    object.setListener(listener);
  }

  @Override
  public void bind(DetailCoverHeaderItem object, EpoxyModel<?> previousModel) {

    // No previous model of this class exists to compare against, so both values are written.
    if (!(previousModel instanceof DetailCoverHeaderItemModel)) {
      super.bind(object);
      object.book = book;
      object.setListener(listener);
      return;
    }
    DetailCoverHeaderItemModel that = (DetailCoverHeaderItemModel) previousModel;

    super.bind(object);
    // Null-safe: the book is updated only when it is not equal to the previous model's book.
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      object.book = book;
    }
    // Re-set only on a null versus non-null change. Two non-null listeners leave the view's
    // current one in place.
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
  }

  @Override
  public void unbind(DetailCoverHeaderItem object) {
    super.unbind(object);
    // Detaches the callback from the recycled view and keeps the book.
    object.setListener(null);
  }

  @Override
  public @NonNull View buildView(@NonNull ViewGroup parent) {
    DetailCoverHeaderItem v = new DetailCoverHeaderItem(parent.getContext());
    // Matches the parent's width and wraps its height, since no layout resource provides params.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DetailCoverHeaderItemModel)) return false;
    if (!super.equals(o)) return false;
    DetailCoverHeaderItemModel that = (DetailCoverHeaderItemModel) o;
        if ((book != null ? !book.equals(that.book) : that.book != null)) return false;
    if ((listener == null) != (that.listener == null)) return false;
        return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The zero terms only multiply the running value by 31. The book hash and a 1 or 0 for the
    // listener add the variation, matching equals.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the book only.
    return "DetailCoverHeaderItemModel_{"
    + "book_" + "Book" + "=" + book
    +  "}"
     + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DetailCoverHeaderItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DetailCoverHeaderItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the full span count, so the header fills its line in a grid.
    return totalSpanCount;
  }


  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The view comes only from buildView, so layout resources are refused here and in layout().
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public int getViewType() {
    return 0;
  }

  @Override
  public DetailCoverHeaderItemModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DetailCoverHeaderItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DetailCoverHeaderItemModel reset() {
    // After reset, addTo throws until setBook is called again.
    assignedFlags.clear();
    book = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public DetailCoverHeaderItemModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailCoverHeaderItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  public DetailCoverHeaderItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailCoverHeaderItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailCoverHeaderItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailCoverHeaderItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailCoverHeaderItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailCoverHeaderItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailCoverHeaderItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public DetailCoverHeaderItemModel setDefaultId() {
  // A fixed key that every instance using setDefaultId shares.
  super.id("detailCoverHeaderItem");
  return this;
}

  public DetailCoverHeaderItemModel setBook(@NonNull Book book) {
    // The flag is set before onMutation, so it stays set even if onMutation throws before the book
    // is assigned.
    assignedFlags.set(0);
    onMutation();
    this.book = book;

    return this;
  }

/**
 * Optional; leaves assignedFlags unchanged.
 */
public DetailCoverHeaderItemModel setListener( @Nullable Function0<Unit> listener) {
    onMutation();
    this.listener = listener;

    return this;
  }

}
