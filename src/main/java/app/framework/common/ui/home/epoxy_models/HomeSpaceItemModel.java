/*
 * Epoxy model with no properties of its own that inflates R.layout.home_item_space. Binding,
 * unbinding and visibility handling all go to BaseSpaceItemModel, with the view cast to View. This
 * class adds bind-time state checks, fluent id and span setters, and equals and hashCode that add
 * nothing beyond the superclass.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public final class HomeSpaceItemModel extends BaseSpaceItemModel implements GeneratedModel {
   public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
      StringBuilder message = new StringBuilder();
      message.append("The model was changed between being added to the controller and being bound.");
      // Fails with this message if the model's state differs from what was captured when addTo
      // recorded it.
      this.validateStateHasNotChangedSinceAdded(message.toString(), position);
   }

   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Records the model's state at add time so the pre-bind and post-bind checks can compare
      // against it.
      this.addWithDebugValidation(controller);
   }

   public void handlePostBind(Object object, int position) {
      StringBuilder message = new StringBuilder();
      message.append("The model was changed during the bind call.");
      this.validateStateHasNotChangedSinceAdded(message.toString(), position);
   }

   /**
    * Sets a string id and returns this concrete type, so calls can keep chaining without a cast.
    */
   public final HomeSpaceItemModel withStringId(String id) {
      super.id(id);
      return this;
   }

   public final HomeSpaceItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   /**
    * Equal only to another HomeSpaceItemModel that the superclass also calls equal, since there
    * are no fields of its own to compare.
    */
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof HomeSpaceItemModel)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         return true;
      }
   }

   public int getDefaultLayout() {
      // Used as the layout unless a different one is passed to layout.
      return R.layout.home_item_space;
   }

   public int hashCode() {
      int result = super.hashCode();
      // The four zero terms leave h*31^4 = h*923521 for a super hash h, with int overflow
      // wrapping.
      return (((result * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
   }

   public EpoxyModel hide() {
      super.hide();
      return this;
   }

   public EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   public EpoxyModel layout(int layoutRes) {
      super.layout(layoutRes);
      return this;
   }

   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
      // Forwards to the superclass after casting, so a non-View argument fails with
      // ClassCastException.
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (View)view);
   }

   public void onVisibilityStateChanged(int visibilityState, Object view) {
      super.onVisibilityStateChanged(visibilityState, (View)view);
   }

   public EpoxyModel reset() {
      super.reset();
      return this;
   }

   public EpoxyModel show() {
      super.show();
      return this;
   }

   public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The fixed tag comes before the superclass's own text, with no field values in between.
      builder.append("HomeSpaceItem_{}");
      builder.append(super.toString());
      return builder.toString();
   }

   public void unbind(Object view) {
      super.unbind((View)view);
   }

   public EpoxyModel id(Number[] ids) {
      super.id(ids);
      return this;
   }

   public EpoxyModel show(boolean show) {
      super.show(show);
      return this;
   }

   public EpoxyModel id(long id1, long id2) {
      super.id(id1, id2);
      return this;
   }

   public EpoxyModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   public EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   public EpoxyModel id(CharSequence key, long id) {
      super.id(key, id);
      return this;
   }
}
