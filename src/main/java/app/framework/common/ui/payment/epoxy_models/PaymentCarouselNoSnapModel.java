/*
 * Describes a nested list row for an Epoxy controller: it builds a PaymentCarouselNoSnap in code
 * and passes it child models, a dp padding and an optional item decoration. The models list is
 * required and is marked by bit 7 of assignedFlags; padding follows bits 4, 5 and 6 in that order
 * of priority, and the visible-count or prefetch setting follows bits 2 and 3. bind writes every
 * setting, the two-argument bind writes only what changed against the previous model, and
 * handlePostBind then rebuilds the view's decorations. unbind removes the decoration and calls the
 * view's clear().
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

/**
 * Epoxy model that builds a {@link PaymentCarouselNoSnap} programmatically.
 */
public final class PaymentCarouselNoSnapModel extends EpoxyModel implements GeneratedModel<PaymentCarouselNoSnap>, PaymentCarouselMarker {
  /**
   * Eight bits are allocated: bit 7 marks models, bit 5 marks paddingDp, and bits 2, 3, 4 and 6
   * choose among the fixed visible-count, prefetch and padding alternatives; only bits 5 and 7 are
   * set by methods in this class.
   */
  public final BitSet assignedFlags = new BitSet(8);
  public RecyclerView.ItemDecoration itemDecoration_ItemDecoration = null;
  /**
   * -1 is the value left when paddingDp() is never called, and bind passes it to setPaddingDp
   * unchanged.
   */
  public int paddingDp_Int = -1;
  public List<? extends EpoxyModel<?>> models_List;

  public PaymentCarouselNoSnapModel() {
    super();
  }

  @Override
  @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, PaymentCarouselNoSnap obj, int i2) {
    // The check fails if a setter changed the model after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i2);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);

    // The check is on whether models() was called, not on the list itself, so models(null) also
    // passes.
    if (!assignedFlags.get(7)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
  public void handlePostBind(PaymentCarouselNoSnap obj, int i2) {
    PaymentCarouselNoSnap object = obj;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i2);

    // drop every current item decoration, then re-add the carousel's own one
    int itemDecorationCount = object.getItemDecorationCount();
    // Counting down from the last index leaves the lower indices unchanged as each one is removed:
    // with 2 decorations, index 1 and then index 0 are removed.
    for (int i = itemDecorationCount - 1; i >= 0; i--) {
      object.removeItemDecorationAt(i);
    }
    // Whatever decoration the view reports holding is added back as the only one, so repeated
    // binds do not stack copies.
    RecyclerView.ItemDecoration decoration = object.getItemDecoration();
    if (decoration != null) {
      object.addItemDecoration(decoration);
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    PaymentCarouselNoSnap v = new PaymentCarouselNoSnap(parent.getContext());
    // The view fills the parent's width and wraps its height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public PaymentCarouselNoSnapModel carouselNoSnapId() {
    // Every model set up through this method gets the same fixed string id.
    super.id("carouselNoSnap");
    return this;
  }

  /**
   * Sets bit 5, which makes both binds use this dp value ahead of the fallback padding path.
   */
  public PaymentCarouselNoSnapModel paddingDp(int paddingDp) {
    assignedFlags.set(5);
    onMutation();
    this.paddingDp_Int = paddingDp;
    return this;
  }

  /**
   * Optional: no bit is set, and only its presence counts in equals and in the diffing bind.
   */
  public PaymentCarouselNoSnapModel itemDecoration(RecyclerView.ItemDecoration itemDecoration) {
    onMutation();
    this.itemDecoration_ItemDecoration = itemDecoration;
    return this;
  }

  public PaymentCarouselNoSnapModel models(List<? extends EpoxyModel<?>> models) {
    assignedFlags.set(7);
    onMutation();
    this.models_List = models;
    return this;
  }

  @Override
  public EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel layout(
      int arg0) {
    // Views come only from buildView, so a layout resource id is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public boolean shouldSaveViewState() {
    // Asks Epoxy to save the view's state, such as scroll position, and restore it when the view
    // is recycled and bound again.
    return true;
  }

  @Override
  public EpoxyModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public EpoxyModel reset() {
    // Also puts paddingDp back to -1 and clears bit 7, so models() must be called again before the
    // next addTo.
    assignedFlags.clear();
    itemDecoration_ItemDecoration = null;
    paddingDp_Int = -1;
    models_List = null;
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(
      int arg0, Object arg1) {
    super.onVisibilityStateChanged(arg0, (PaymentCarouselNoSnap) arg1);
  }

  @Override
  public void onVisibilityChanged(
      float arg0, float arg1, int arg2, int arg3,
      Object arg4) {
    super.onVisibilityChanged(arg0, arg1, arg2, arg3, (PaymentCarouselNoSnap) arg4);
  }

  @Override
  public void bind(Object obj, EpoxyModel lastModel) {
    PaymentCarouselNoSnap object = (PaymentCarouselNoSnap) obj;
    if (!(lastModel instanceof PaymentCarouselNoSnapModel)) {
      bind(object);
      return;
    }
    PaymentCarouselNoSnapModel that = (PaymentCarouselNoSnapModel) lastModel;
    super.bind(object);
    // Padding is diffed according to which bit wins: with bit 5 set, setPaddingDp runs only when
    // the dp value changed, so 8 to 12 is sent while 8 to 8 is skipped.
    if (assignedFlags.get(4)) {
      // paddingRes is always 0, so it never differs from the last model
    } else if (assignedFlags.get(5)) {
      if (this.paddingDp_Int != that.paddingDp_Int) {
        object.setPaddingDp(paddingDp_Int);
      }
    } else if (assignedFlags.get(6)) {
      if (!that.assignedFlags.get(6)) {
        object.setPadding(null);
      }
    } else {
      // With no padding bit set here, padding is written only if the previous model had one: a
      // previous paddingDp(8) followed by none sends setPaddingDp(-1).
      if (that.assignedFlags.get(4)
          || that.assignedFlags.get(5)
          || that.assignedFlags.get(6)) {
        object.setPaddingDp(paddingDp_Int);
      }
    }
    if (assignedFlags.get(2)) {
      if (Float.compare(0.0F, 0.0F) != 0) {
        object.setNumViewsToShowOnScreen(0.0F);
      }
    } else if (assignedFlags.get(3)) {
      // initialPrefetchItemCount is always 0, so it never differs from the last model
    } else {
      // When neither bit 2 nor bit 3 is set here but one was set on the previous model, the
      // visible count goes back to 0.
      if (that.assignedFlags.get(2)
          || that.assignedFlags.get(3)) {
        object.setNumViewsToShowOnScreen(0.0F);
      }
    }
    // List equals compares element by element, so a new but equal list skips setModels.
    if ((models_List != null ? !models_List.equals(that.models_List) : that.models_List != null)) {
      object.setModels(models_List);
    }
    // Only a change between null and non-null reaches the view; replacing one decoration with
    // another is not pushed on this path.
    if ((itemDecoration_ItemDecoration == null) != (that.itemDecoration_ItemDecoration == null)) {
      object.setItemDecoration(itemDecoration_ItemDecoration);
    }
  }

  @Override
  public void bind(Object obj) {
    // Casts the view and routes to the typed overload, which holds the full bind.
    bind((PaymentCarouselNoSnap) obj);
  }

  public void bind(PaymentCarouselNoSnap object) {
    super.bind(object);
    // Each setting is written regardless of the view's previous state, using the same bit priority
    // as the diffing bind; with no padding bit set, -1 goes to setPaddingDp.
    if (assignedFlags.get(4)) {
      object.setPaddingRes(0);
    } else if (assignedFlags.get(5)) {
      object.setPaddingDp(paddingDp_Int);
    } else if (assignedFlags.get(6)) {
      object.setPadding(null);
    } else {
      object.setPaddingDp(paddingDp_Int);
    }
    // Always false, whichever bits are set.
    object.setHasFixedSize(false);
    if (assignedFlags.get(2)) {
      object.setNumViewsToShowOnScreen(0.0F);
    } else if (assignedFlags.get(3)) {
      object.setInitialPrefetchItemCount(0);
    } else {
      object.setNumViewsToShowOnScreen(0.0F);
    }
    // Child models are set before the decoration, and handlePostBind later rebuilds the decoration
    // list from the view.
    object.setModels(models_List);
    object.setItemDecoration(itemDecoration_ItemDecoration);
  }

  @Override
  public void unbind(Object obj) {
    PaymentCarouselNoSnap object = (PaymentCarouselNoSnap) obj;
    super.unbind(object);
    // Drops the decoration before calling clear(), so a recycled view does not keep this model's
    // decoration.
    object.setItemDecoration(null);
    object.clear();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row in a grid: with 4 spans the size is 4.
    return totalSpanCount;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public String toString() {
    return "PaymentCarouselNoSnapModel_{"
        + "itemDecoration_ItemDecoration=" + itemDecoration_ItemDecoration
        + ", hasFixedSize_Boolean=false"
        + ", numViewsToShowOnScreen_Float=0.0"
        + ", initialPrefetchItemCount_Int=0"
        + ", paddingRes_Int=0"
        + ", paddingDp_Int=" + paddingDp_Int
        + ", padding_Padding=null"
        + ", models_List=" + models_List
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PaymentCarouselNoSnapModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentCarouselNoSnapModel that = (PaymentCarouselNoSnapModel) o;
    // Only the decoration's nullness counts, which keeps equals consistent with the diffing bind.
    if ((itemDecoration_ItemDecoration == null) != (that.itemDecoration_ItemDecoration == null)) {
      return false;
    }
    if (Float.compare(0.0F, 0.0F) != 0) {
      return false;
    }
    if (paddingDp_Int != that.paddingDp_Int) {
      return false;
    }
    // The child models are compared with list equals, element by element.
    if ((models_List != null ? !models_List.equals(that.models_List) : that.models_List != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The start equals super.hashCode() times 31 to the fifth power; the decoration then adds 1 or
    // 0 depending on whether one is present.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (itemDecoration_ItemDecoration != null ? 1 : 0);
    // hasFixedSize, numViewsToShowOnScreen, initialPrefetchItemCount and paddingRes are fixed and add 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // paddingDp is added as is, so the default of -1 lowers the running value by one at this step.
    result = 31 * result + paddingDp_Int;
    // padding is always null and adds 0
    result = 31 * result;
    result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
    return result;
  }
}
