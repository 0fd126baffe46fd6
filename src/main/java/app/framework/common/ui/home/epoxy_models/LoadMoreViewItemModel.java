/*
 * Epoxy model with no properties of its own that inflates R.layout.base_footer, with binding and
 * visibility coming from BaseLoadMoreViewItemModel. withLoadMoreViewId gives every instance the
 * same string id. The remaining members add state checks, fluent id and span setters, and equals
 * and hashCode that only defer to the superclass.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public final class LoadMoreViewItemModel extends BaseLoadMoreViewItemModel implements GeneratedModel {
   public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
      StringBuilder message = new StringBuilder();
      message.append("The model was changed between being added to the controller and being bound.");
      // Fails with this message if the model's state no longer matches what addTo captured.
      this.validateStateHasNotChangedSinceAdded(message.toString(), position);
   }

   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Captures the state that the pre-bind and post-bind checks compare against.
      this.addWithDebugValidation(controller);
   }

   public void handlePostBind(Object object, int position) {
      StringBuilder message = new StringBuilder();
      message.append("The model was changed during the bind call.");
      this.validateStateHasNotChangedSinceAdded(message.toString(), position);
   }

   public final LoadMoreViewItemModel withLoadMoreViewId() {
      // Every model set up this way carries this one id, so rebuilds keep it as the same adapter
      // item.
      super.id("loadMoreViewItem");
      return this;
   }

   public final LoadMoreViewItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   /**
    * Equal to any LoadMoreViewItemModel the superclass considers equal; there are no fields of its
    * own.
    */
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof LoadMoreViewItemModel)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         return true;
      }
   }

   public int getDefaultLayout() {
      // Returned as the layout unless layout is called with another resource.
      return R.layout.base_footer;
   }

   public int hashCode() {
      int result = super.hashCode();
      // For super hash h the result is h*923521, wrapping on int overflow.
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
      // Casts to View before forwarding, so a non-View argument throws ClassCastException.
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
      // Fixed tag followed by the superclass's description.
      builder.append("LoadMoreViewItem_{}");
      builder.append(super.toString());
      return builder.toString();
   }

   public void unbind(Object view) {
      // Unbinding is done by the superclass after the cast to View.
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
