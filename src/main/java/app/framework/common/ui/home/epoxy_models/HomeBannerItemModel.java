/*
 * Epoxy model that builds a HomeBannerItem view in code, hands it a list of StoreRecommendBanner
 * values and two callbacks on bind, and clears the callbacks on unbind. Each setter calls
 * onMutation before it writes a field. A BitSet records that banners was supplied, and addTo
 * rejects the model without it. When rebinding over an earlier model of this type, only values
 * that differ are pushed to the view. handlePostBind then calls setupBanners, so the view already
 * holds its banners when that runs. equals and hashCode compare banners by list equality but the
 * two callbacks only by whether they are null.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.model.StoreRecommendBanner;

public final class HomeBannerItemModel extends EpoxyModel implements GeneratedModel<Object> {
   public List<StoreRecommendBanner> banners;
   /**
    * Only bit 0 is set or read here, and it marks banners as supplied. reset clears it, so a reset
    * model fails addTo until setBanners is called again.
    */
   public final BitSet setBits = new BitSet(3);
   /**
    * Equality and rebinding look only at whether this is null. Replacing one non-null callback
    * with another therefore does not count as a change.
    */
   public Function2<? super Integer, ? super StoreRecommendBanner, Unit> listener = null;
   public Function3<? super StoreRecommendBanner, ? super Integer, ? super Boolean, Unit> visibleChangeListener = null;

   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
      StringBuilder message = new StringBuilder();
      message.append("The model was changed between being added to the controller and being bound.");
      // Runs before binding and fails with this message if the model's state no longer matches
      // what was captured when addTo recorded it.
      this.validateStateHasNotChangedSinceAdded(message.toString(), position);
   }

   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // The required-field check runs after this call, so a model missing banners has already gone
      // through the add step when the exception is thrown.
      this.addWithDebugValidation(controller);
      if (!this.setBits.get(0)) {
         throw new IllegalStateException("A value is required for banners");
      }
   }

   public final void handlePostBind(Object object, int position) {
      StringBuilder message = new StringBuilder();
      message.append("The model was changed during the bind call.");
      // Validation comes first; setupBanners then runs on the view, whose banners field bind has
      // just assigned.
      this.validateStateHasNotChangedSinceAdded(message.toString(), position);
      ((HomeBannerItem)object).setupBanners();
   }

   public final void bind(Object object) {
      HomeBannerItem item = (HomeBannerItem)object;
      super.bind(item);
      // The callbacks are set through the view's setters, but banners is written straight to its
      // field. Only handlePostBind's setupBanners call acts on that field.
      item.setVisibleChangeListener(this.visibleChangeListener);
      item.setListener(this.listener);
      item.banners = this.banners;
   }

   public final View buildView(ViewGroup parent) {
      HomeBannerItem item = new HomeBannerItem(parent.getContext());
      // Width fills the parent and height wraps content. MarginLayoutParams lets margins from the
      // parent layout take effect.
      item.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return item;
   }

   /**
    * A null list is rejected before any state changes. onMutation runs before the assignment, so a
    * model already added to a controller fails with its old list intact.
    */
   public final HomeBannerItemModel setBanners(List banners) {
      if (banners != null) {
         this.setBits.set(0);
         this.onMutation();
         this.banners = banners;
         return this;
      } else {
         throw new IllegalArgumentException("banners cannot be null");
      }
   }

   public final HomeBannerItemModel setListener(Function2<? super Integer, ? super StoreRecommendBanner, Unit> listener) {
      this.onMutation();
      this.listener = listener;
      return this;
   }

   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof HomeBannerItemModel)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         HomeBannerItemModel other = (HomeBannerItemModel)object;
         List currentBanners = this.banners;
         // defaultValue stays false and is reused below to reset isNull between the two callback
         // checks.
         boolean defaultValue = false;
         boolean isNull = false;
         if (currentBanners != null) {
            if (!currentBanners.equals(other.banners)) {
               return false;
            }
         } else if (other.banners != null) {
            return false;
         }

         // The callbacks compare by null-ness only. Two models with different non-null lambdas but
         // equal banner lists are equal.
         if (this.listener == null) {
            isNull = true;
         }

         if (isNull != (other.listener == null)) {
            return false;
         } else {
            isNull = defaultValue;
            if (this.visibleChangeListener == null) {
               isNull = true;
            }

            return isNull == (other.visibleChangeListener == null);
         }
      }
   }

   public final HomeBannerItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   public final int getDefaultLayout() {
      // The view comes from buildView, so there is no layout resource to return.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Always returns the full span count, so the banner takes a whole row in a grid.
      return totalSpanCount;
   }

   public final int getViewType() {
      return 0;
   }

   public final int hashCode() {
      int result = super.hashCode();
      // The zero terms add nothing: a super hash h becomes h*31^5 = h*28629151 (int arithmetic,
      // wrapping on overflow). bannersHash is added to that. Each callback then adds 1 if non-null
      // after another *31. With only listener set, the result is (h*31^5 + bannersHash)*961 + 31.
      result = ((((result * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
      List currentBanners = this.banners;
      int bannersHash;
      if (currentBanners != null) {
         bannersHash = currentBanners.hashCode();
      } else {
         bannersHash = 0;
      }

      result += bannersHash;
      result = result * 31 + (this.listener != null ? 1 : 0);
      return result * 31 + (this.visibleChangeListener != null ? 1 : 0);
   }

   public final EpoxyModel hide() {
      super.hide();
      return this;
   }

   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   public final EpoxyModel layout(int layoutRes) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
      HomeBannerItem item = (HomeBannerItem)object;
      // The view's traceState runs before the superclass gets the visibility numbers.
      item.traceState();
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
   }

   public final void onVisibilityStateChanged(int visibilityState, Object object) {
      HomeBannerItem item = (HomeBannerItem)object;
      // The raw Epoxy visibility state value is passed unchanged to the view's
      // onScrollStateChanged before the superclass handles it.
      item.onScrollStateChanged(visibilityState);
      super.onVisibilityStateChanged(visibilityState, item);
   }

   public final EpoxyModel reset() {
      // Clearing the bits as well as the fields means the required-banners check fails again until
      // a new list is set.
      this.setBits.clear();
      this.banners = null;
      this.listener = null;
      this.visibleChangeListener = null;
      super.reset();
      return this;
   }

   public final EpoxyModel show() {
      super.show();
      return this;
   }

   public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("HomeBannerItemModel_{banners_List=");
      // Only the banner list is printed; the callbacks are left out.
      builder.append(this.banners);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   public final void unbind(Object object) {
      HomeBannerItem item = (HomeBannerItem)object;
      super.unbind(item);
      // Both callbacks are detached from the recycled view, but its banners field is left as it
      // was.
      item.setListener(null);
      item.setVisibleChangeListener(null);
   }

   public final HomeBannerItemModel withStringId(String id) {
      super.id(id);
      return this;
   }

   public final HomeBannerItemModel setVisibleChangeListener(Function3<? super StoreRecommendBanner, ? super Integer, ? super Boolean, Unit> visibleChangeListener) {
      this.onMutation();
      this.visibleChangeListener = visibleChangeListener;
      return this;
   }

   public final EpoxyModel id(Number[] ids) {
      super.id(ids);
      return this;
   }

   public final EpoxyModel show(boolean show) {
      super.show(show);
      return this;
   }

   public final EpoxyModel id(long id1, long id2) {
      super.id(id1, id2);
      return this;
   }

   public final EpoxyModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   public final void bind(Object object, EpoxyModel previouslyBoundModel) {
      HomeBannerItem item = (HomeBannerItem)object;
      // With no earlier model of this type to compare against, every value is pushed just as in
      // the single-argument bind.
      if (!(previouslyBoundModel instanceof HomeBannerItemModel)) {
         super.bind(item);
         item.setVisibleChangeListener(this.visibleChangeListener);
         item.setListener(this.listener);
         item.banners = this.banners;
      } else {
         HomeBannerItemModel previous = (HomeBannerItemModel)previouslyBoundModel;
         super.bind(item);
         Object currentListener = this.visibleChangeListener;
         boolean currentIsNull;
         if (currentListener == null) {
            currentIsNull = true;
         } else {
            currentIsNull = false;
         }

         boolean changed;
         // The view gets the new visibility callback only when null-ness differs from the earlier
         // model. For example, null to non-null is pushed, but one non-null lambda to another is
         // not.
         if (currentIsNull != (previous.visibleChangeListener == null)) {
            changed = true;
         } else {
            changed = false;
         }

         if (changed) {
            item.setVisibleChangeListener(this.visibleChangeListener);
         }

         currentListener = this.listener;
         if (currentListener == null) {
            currentIsNull = true;
         } else {
            currentIsNull = false;
         }

         // Same null-ness rule for the click callback as for the visibility callback above.
         if (currentIsNull != (previous.listener == null)) {
            changed = true;
         } else {
            changed = false;
         }

         if (changed) {
            item.setListener(this.listener);
         }

         List currentBanners = this.banners;
         List previousBanners = previous.banners;
         // Null-safe list comparison: the field is reassigned only when the lists are unequal, or
         // when exactly one of them is null.
         if (currentBanners != null ? !currentBanners.equals(previousBanners) : previousBanners != null) {
            item.banners = this.banners;
         }

      }
   }

   public final EpoxyModel id(CharSequence key, long id) {
      super.id(key, id);
      return this;
   }
}
