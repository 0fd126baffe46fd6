/*
 * Describes one full-width Epoxy row backed by a DetailCopyRightItem view built in code. A
 * controller must call setBook and may call setShowMore, setListener, which takes a Boolean, and
 * setListenerReport before adding the model. addTo throws if the book is missing. On bind, the
 * report listener, the book and the listener are copied onto the view in that order, and then
 * handlePostBind calls bindData. equals and hashCode compare book and showMore by value and both
 * listeners only by presence. As a result, a change to any of these makes the model differ from
 * the one it replaces.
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
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DetailCopyRightItemModel
    extends EpoxyModel<DetailCopyRightItem>
    implements GeneratedModel<DetailCopyRightItem> {

  /**
   * Sized for four bits, but only bit 0 is written and read, and it records setBook.
   */
  public final BitSet assignedFlags = new BitSet(4);
  public @NonNull Book book;
  /**
   * Takes part in equals, hashCode and toString, so flipping it makes the new model differ from
   * the previous one.
   */
  public boolean showMore = false;
  /**
   * The listener receives a Boolean argument, unlike listenerReport, which takes none.
   */
  public @Nullable Function1<? super Boolean, Unit> listener = null;
  public @Nullable Function0<Unit> listenerReport = null;

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailCopyRightItem boundObject, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFlags.get(0)) {
      // Thrown after registration and debug validation when setBook was never called, even if the
      // book field was assigned directly.
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public void handlePostBind(DetailCopyRightItem boundObject, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs only after bind has set the book and both listeners on the view, so bindData sees the
    // current values.
    boundObject.bindData();
  }

  @Override
  public void bind(DetailCopyRightItem object) {
    super.bind(object);
    // The report listener is set first, then the book, then the listener, and the diffing bind
    // keeps the same order.
    object.setListenerReport(listenerReport);
    object.book = book;
    object.setListener(listener);
  }

  @Override
  public void bind(DetailCopyRightItem object, EpoxyModel<?> previousModel) {

    // With no earlier model of this class to compare against, all three values are written
    // unconditionally.
    if (!(previousModel instanceof DetailCopyRightItemModel)) {
      super.bind(object);
      object.setListenerReport(listenerReport);
      object.book = book;
      object.setListener(listener);
      return;
    }
    DetailCopyRightItemModel that = (DetailCopyRightItemModel) previousModel;

    super.bind(object);
    // Each listener is re-set only when its presence changes. When both old and new are non-null,
    // the view keeps its existing callback.
    if ((listenerReport == null) != (that.listenerReport == null)) {
      object.setListenerReport(listenerReport);
    }
    // Null-safe: the book is replaced only if it is not equal to the previous model's book.
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      object.book = book;
    }
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
  }

  @Override
  public void unbind(DetailCopyRightItem object) {
    super.unbind(object);
    // Both callbacks are cleared so a recycled view holds neither. The book is left on the view.
    object.setListener(null);
    object.setListenerReport(null);
  }

  @Override
  public @NonNull View buildView(@NonNull ViewGroup parent) {
    DetailCopyRightItem v = new DetailCopyRightItem(parent.getContext());
    // Full parent width and wrapped height, set in code because there is no layout resource.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DetailCopyRightItemModel)) return false;
    if (!super.equals(o)) return false;
    DetailCopyRightItemModel that = (DetailCopyRightItemModel) o;
    // Listeners count only by presence, which matches hashCode's 1-or-0 terms.
    if ((listenerReport == null) != (that.listenerReport == null)) return false;
        if ((book != null ? !book.equals(that.book) : that.book != null)) return false;
    if (showMore != that.showMore) return false;
    if ((listener == null) != (that.listener == null)) return false;
        return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The constant terms only scale the running value by 31. The book, showMore and the presence
    // of each listener supply the variation.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (showMore ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (listenerReport != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints book and showMore but neither listener.
    return "DetailCopyRightItemModel_{"
    + "book_" + "Book" + "=" + book
    +", " + "showMore_" + "Boolean" + "=" + showMore
    +  "}"
     + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DetailCopyRightItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DetailCopyRightItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Uses every span, so the row takes a full line in a grid.
    return totalSpanCount;
  }


  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The view is created only by buildView, so both this method and layout() reject layout
    // resources.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public int getViewType() {
    return 0;
  }

  @Override
  public DetailCopyRightItemModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DetailCopyRightItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DetailCopyRightItemModel reset() {
    // Clears the setBook flag and returns showMore to false and both listeners to null before the
    // base reset.
    assignedFlags.clear();
    book = null;
    showMore = false;
    listener = null;
    listenerReport = null;
    super.reset();
    return this;
  }

  @Override
  public DetailCopyRightItemModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailCopyRightItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  public DetailCopyRightItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailCopyRightItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailCopyRightItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailCopyRightItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailCopyRightItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailCopyRightItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailCopyRightItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public DetailCopyRightItemModel setDefaultId() {
  // A fixed key, so all instances using it share one id.
  super.id("detailCopyRightItem");
  return this;
}
public DetailCopyRightItemModel setBook(@NonNull Book book) {
    // Marks the required book as given before onMutation runs. If onMutation throws, the flag is
    // left set while the book keeps its old value.
    assignedFlags.set(0);
    onMutation();
    this.book = book;

    return this;
  }
/**
 * Optional; the flags are not touched, and the value only affects equality and printing here.
 */
public DetailCopyRightItemModel setShowMore(boolean showMore) {
    onMutation();
    this.showMore = showMore;

    return this;
  }
/**
 * Optional and nullable; does not mark any flag.
 */
public DetailCopyRightItemModel setListener( @Nullable Function1<? super Boolean, Unit> listener) {
    onMutation();
    this.listener = listener;

    return this;
  }

/**
 * Optional report callback; null is allowed and leaves the flags as they are.
 */
public DetailCopyRightItemModel setListenerReport( @Nullable Function0<Unit> listenerReport) {
    onMutation();
    this.listenerReport = listenerReport;

    return this;
  }

}
