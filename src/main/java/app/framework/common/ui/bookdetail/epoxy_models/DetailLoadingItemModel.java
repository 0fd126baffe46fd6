/*
 * Describes a data-free Epoxy row whose view is inflated from the book_detail_item_loading layout
 * and bound as a plain View. It extends BookDetailEpoxyModel and has no fields of its own. Because
 * of that, addTo has no required-value check, and any two instances are equal whenever the base
 * class comparison passes. Unlike the other detail rows, it accepts a different layout resource
 * through layout().
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public final class DetailLoadingItemModel
    extends BookDetailEpoxyModel
    implements GeneratedModel<View> {



  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, View boundObject, int position) {
    // Fails if the model changed after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers and runs debug validation only, since there is no required value to check.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(View boundObject, int position) {
    // Only validates; nothing is pushed onto the view after bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }


  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DetailLoadingItemModel)) return false;
    // With no own fields, the result rests entirely on super.equals and the class check.
    if (!super.equals(o)) return false;
        return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term adds zero after multiplying by 31, so the result varies only with the base hash.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    return result;
  }

  @Override
  public String toString() {
    // The printed prefix is DetailLoadingItem_, not the class name, and nothing appears between
    // the braces.
    return "DetailLoadingItem_{"

     + "}"
     + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, View object) {
        super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void unbind(@NonNull View object) {
        // Only the base unbind runs, as this row holds no listeners to clear.
        super.unbind(object);
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The row is inflated from this resource unless a different one is passed to layout().
    return R.layout.book_detail_item_loading;
  }

  @Override
  public DetailLoadingItemModel layout(@LayoutRes int layoutRes) {
    // Passes the resource to the base class and returns this typed model so the calls can be
    // chained.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DetailLoadingItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DetailLoadingItemModel reset() {
    // Only the base state is reset, as this class keeps none of its own.
    super.reset();
    return this;
  }

  @Override
  public DetailLoadingItemModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailLoadingItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  public DetailLoadingItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailLoadingItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailLoadingItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailLoadingItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailLoadingItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailLoadingItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailLoadingItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public DetailLoadingItemModel setDefaultId() {
  // Every instance that uses this method gets the same fixed string id.
  super.id("detailLoadingItem");
  return this;
}

}
