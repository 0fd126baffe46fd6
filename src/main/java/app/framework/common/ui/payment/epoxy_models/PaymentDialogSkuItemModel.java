/*
 * Describes one product entry in a payment dialog list: it builds a PaymentDialogSkuItem in code
 * and gives it a required product, its real index, the selected position and an optional
 * one-argument Integer callback. product must be set before addTo. bind copies every value, while
 * the two-argument bind writes only the values that differ from the previous model, and
 * handlePostBind then calls the view's bindData. unbind detaches only the callback.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.payment.PaymentProduct;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

/**
 * Epoxy model that builds a {@link PaymentDialogSkuItem} programmatically.
 */
public final class PaymentDialogSkuItemModel extends EpoxyModel implements GeneratedModel<PaymentDialogSkuItem> {
  /**
   * Four bits are allocated, but only bit 0, which marks that product() was called, is ever set or
   * read.
   */
  public final BitSet assignedFlags = new BitSet(4);
  public PaymentProduct product_SkuWrapper;
  public int realIndex_Int;
  public int selectPos_Int;
  public Function1<? super Integer, kotlin.Unit> listener_OneArgFunction = null;

  public PaymentDialogSkuItemModel() {
    super();
    // Both positions start at 0, the same values that reset() restores.
    realIndex_Int = 0;
    selectPos_Int = 0;
  }

  @Override
  @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, PaymentDialogSkuItem obj, int i2) {
    // The check fails if a setter changed the model after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i2);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);

    // Only checks that product() was called; because product() has no null check, product(null)
    // also sets bit 0 and passes.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for product");
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
  public void handlePostBind(PaymentDialogSkuItem obj, int i2) {
    PaymentDialogSkuItem object = obj;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i2);
    // bindData runs after bind has assigned the product, positions and callback, so it reads
    // current values.
    object.bindData();
  }

  @Override
  public View buildView(ViewGroup parent) {
    PaymentDialogSkuItem v = new PaymentDialogSkuItem(parent.getContext());
    // Wraps its content in both directions, while getSpanSize still claims the full row in a grid.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Returns void, so it cannot sit in a setter chain; it sets a string id through the base class.
   */
  public void itemId(String id) {
    super.id(id);
  }

  public PaymentDialogSkuItemModel product(PaymentProduct product) {
    // Bit 0 is set before onMutation runs, and the product is stored without a null check.
    assignedFlags.set(0);
    onMutation();
    this.product_SkuWrapper = product;
    return this;
  }

  public PaymentDialogSkuItemModel realIndex(int realIndex) {
    // Neither position setter marks a bit, and both keep their default of 0 until called.
    onMutation();
    this.realIndex_Int = realIndex;
    return this;
  }

  public PaymentDialogSkuItemModel selectPos(int selectPos) {
    onMutation();
    this.selectPos_Int = selectPos;
    return this;
  }

  public PaymentDialogSkuItemModel listener(Function1<? super Integer, kotlin.Unit> listener) {
    onMutation();
    this.listener_OneArgFunction = listener;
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
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public EpoxyModel reset() {
    // Clears bit 0 and restores the defaults, so product must be set again before the next addTo.
    assignedFlags.clear();
    product_SkuWrapper = null;
    realIndex_Int = 0;
    selectPos_Int = 0;
    listener_OneArgFunction = null;
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(
      int arg0, Object arg1) {
    super.onVisibilityStateChanged(arg0, (PaymentDialogSkuItem) arg1);
  }

  @Override
  public void onVisibilityChanged(
      float arg0, float arg1, int arg2, int arg3,
      Object arg4) {
    super.onVisibilityChanged(arg0, arg1, arg2, arg3, (PaymentDialogSkuItem) arg4);
  }

  @Override
  public void bind(Object obj, EpoxyModel lastModel) {
    PaymentDialogSkuItem object = (PaymentDialogSkuItem) obj;
    if (!(lastModel instanceof PaymentDialogSkuItemModel)) {
      bind(object);
      return;
    }
    PaymentDialogSkuItemModel that = (PaymentDialogSkuItemModel) lastModel;
    super.bind(object);
    // Each int is compared directly: moving the selection from 0 to 2 calls
    // setSelectedPosition(2), while an unchanged realIndex skips setPosition.
    if (selectPos_Int != that.selectPos_Int) {
      object.setSelectedPosition(selectPos_Int);
    }
    // product is compared with equals and, when it differs, is assigned straight to the view's
    // field rather than through a setter.
    if ((product_SkuWrapper != null ? !product_SkuWrapper.equals(that.product_SkuWrapper) : that.product_SkuWrapper != null)) {
      object.product = product_SkuWrapper;
    }
    if (realIndex_Int != that.realIndex_Int) {
      object.setPosition(realIndex_Int);
    }
    // Only a change between null and a callback reaches the view, so one non-null callback
    // replacing another leaves the old one in place on this path.
    if ((listener_OneArgFunction == null) != (that.listener_OneArgFunction == null)) {
      object.setListener(listener_OneArgFunction);
    }
  }

  @Override
  public void bind(Object obj) {
    PaymentDialogSkuItem object = (PaymentDialogSkuItem) obj;
    super.bind(object);
    // Writes all four values unconditionally, the selected position first and the callback last.
    object.setSelectedPosition(selectPos_Int);
    object.product = product_SkuWrapper;
    object.setPosition(realIndex_Int);
    object.setListener(listener_OneArgFunction);
  }

  @Override
  public void unbind(Object obj) {
    PaymentDialogSkuItem object = (PaymentDialogSkuItem) obj;
    super.unbind(object);
    // Only the callback is removed; product and positions stay on the view until the next bind
    // overwrites them.
    object.setListener((Function1<? super Integer, kotlin.Unit>) null);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row in a grid: with 2 spans the size is 2.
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
    return "PaymentDialogSkuItemModel_{"
        + "product_SkuWrapper=" + product_SkuWrapper
        + ", realIndex_Int=" + realIndex_Int
        + ", selectPos_Int=" + selectPos_Int
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PaymentDialogSkuItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentDialogSkuItemModel that = (PaymentDialogSkuItemModel) o;
    if ((product_SkuWrapper != null ? !product_SkuWrapper.equals(that.product_SkuWrapper) : that.product_SkuWrapper != null)) {
      return false;
    }
    if (realIndex_Int != that.realIndex_Int) {
      return false;
    }
    if (selectPos_Int != that.selectPos_Int) {
      return false;
    }
    // The callback counts only by presence, so models that differ only in which callback they hold
    // are equal.
    if ((listener_OneArgFunction == null) != (that.listener_OneArgFunction == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The start is super.hashCode() times 31 to the fifth power, and the product hash is added to
    // it. Each int then enters as 31 * result + value, so a selectPos of 2 adds 2 at its step.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (product_SkuWrapper != null ? product_SkuWrapper.hashCode() : 0);
    result = 31 * result + realIndex_Int;
    result = 31 * result + selectPos_Int;
    result = 31 * result + (listener_OneArgFunction != null ? 1 : 0);
    return result;
  }
}
