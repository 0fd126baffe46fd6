/*
 * Describes one full-width row of an Epoxy list whose view is a DetailCatalogItem built in code,
 * not inflated from a layout resource. A controller calls setBook, which is required, and
 * optionally setListener, then adds the model. addTo rejects a model whose book was never set.
 * When the row is bound, book and listener are copied onto the view, and then the view is told to
 * draw through bindCatalog. equals and hashCode compare the book by value but the listener only by
 * presence, and that decides when a rebind counts as a change.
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

public final class DetailCatalogItemModel
    extends EpoxyModel<DetailCatalogItem>
    implements GeneratedModel<DetailCatalogItem> {

  /**
   * Bit 0 records that setBook was called and is the only bit read here. Assigning the public book
   * field directly does not set it.
   */
  public final BitSet assignedFlags = new BitSet(2);
  public @NonNull Book book;
  /**
   * Compared only as null versus non-null, so replacing one lambda with another does not make the
   * model unequal.
   */
  public @Nullable Function0<Unit> listener = null;

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailCatalogItem boundObject, int position) {
    // Fails if any setter ran after the model was added to the controller, since the model is
    // expected to stay fixed from then on.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after super.addTo and debug validation, so the exception surfaces while the
    // controller is building its models. Example: a model with only setListener called throws
    // here.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public void handlePostBind(DetailCatalogItem boundObject, int position) {
    // bindCatalog runs only after bind has copied book and listener onto the view, so it sees current
    // values.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    boundObject.bindCatalog();
  }

  @Override
  public void bind(DetailCatalogItem object) {
    super.bind(object);
    // The book goes straight into the view's field, while the listener goes through the view's
    // setter.
    object.book = book;
    object.setListener(listener);
  }

  @Override
  public void bind(DetailCatalogItem object, EpoxyModel<?> previousModel) {

    // With no previous model of this type to compare against, every field is written, exactly as
    // in bind(object).
    if (!(previousModel instanceof DetailCatalogItemModel)) {
      super.bind(object);
      object.book = book;
      object.setListener(listener);
      return;
    }
    DetailCatalogItemModel that = (DetailCatalogItemModel) previousModel;

    super.bind(object);
    // Null-safe equals check: the view's book is replaced only when the new book differs from the
    // previous model's. Two books that are equal leave the existing reference in place.
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      object.book = book;
    }
    // The listener is pushed only when its presence changes, for example null to non-null. When
    // both are non-null, the view keeps the listener it already holds.
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
  }

  @Override
  public void unbind(DetailCatalogItem object) {
    super.unbind(object);
    // Only the listener is cleared when the view is recycled, so it drops the callback; the book
    // reference stays on the view.
    object.setListener(null);
  }

  @Override
  public @NonNull View buildView(@NonNull ViewGroup parent) {
    DetailCatalogItem v = new DetailCatalogItem(parent.getContext());
    // Width matches the parent and height wraps the content, since no layout resource supplies
    // these params.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DetailCatalogItemModel)) return false;
    if (!super.equals(o)) return false;
    DetailCatalogItemModel that = (DetailCatalogItemModel) o;
        if ((book != null ? !book.equals(that.book) : that.book != null)) return false;
    // Matches hashCode, which also folds in the listener only as 1 or 0.
    if ((listener == null) != (that.listener == null)) return false;
        return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // These constant terms only multiply the running value by 31. The book hash and the listener's
    // presence supply the variation that equals also checks.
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
    // Only the book is printed; the listener is left out.
    return "DetailCatalogItemModel_{"
    + "book_" + "Book" + "=" + book
    +  "}"
     + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DetailCatalogItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DetailCatalogItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole span count, so in a grid the row always fills a full line.
    return totalSpanCount;
  }


  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The view always comes from buildView, so asking for a layout resource throws, and so does
    // layout below.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public int getViewType() {
    return 0;
  }

  @Override
  public DetailCatalogItemModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DetailCatalogItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DetailCatalogItemModel reset() {
    // Clearing the flags means addTo throws again until setBook is called. The fields go back to
    // their declared defaults before the base reset runs.
    assignedFlags.clear();
    book = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public DetailCatalogItemModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailCatalogItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  public DetailCatalogItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailCatalogItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailCatalogItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailCatalogItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailCatalogItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailCatalogItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailCatalogItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public DetailCatalogItemModel setDefaultId() {
  // Every instance that uses this fixed key gets the same id.
  super.id("detailCatalogItem");
  return this;
}

  public DetailCatalogItemModel setBook(@NonNull Book book) {
    // The flag is set before onMutation runs, so if onMutation throws, the flag is already set
    // while book still holds its old value.
    assignedFlags.set(0);
    onMutation();
    this.book = book;

    return this;
  }

/**
 * Leaves assignedFlags untouched because the listener is optional and may be null.
 */
public DetailCatalogItemModel setListener( @Nullable Function0<Unit> listener) {
    onMutation();
    this.listener = listener;

    return this;
  }

}
