/*
 * Holds a required PaymentProduct, a realIndex and an optional Kotlin callback that receives a
 * PaymentProduct. Product and callback are bound onto a PaymentSkuItem row in an Epoxy list. Bit 0
 * of assignedFields records that product(...) was called, and addTo fails without it. bind writes
 * product and listener, the two-argument form writes only those that differ from the previous
 * model, and handlePostBind ends with bindProduct. realIndex never reaches the view and only takes
 * part in equals, hashCode and toString.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.payment.PaymentProduct;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

// @formatter:off
/**
 * @see PaymentSkuItem
 */
public final class PaymentSkuItemModel extends EpoxyModel
        implements GeneratedModel<PaymentSkuItem> {

    // Bit 0 is set once the required product has been assigned.
    public final BitSet assignedFields = new BitSet(3);

    public PaymentProduct product;
    /**
     * Never bound to the view; two models that differ only here are unequal, so Epoxy's diff still
     * sees the row as changed.
     */
    public int realIndex;
    /**
     * Compared only by null-ness in equals, hashCode and partial binds, and left out of toString.
     */
    public kotlin.jvm.functions.Function1<? super PaymentProduct, kotlin.Unit> listener;

    public PaymentSkuItemModel() {
        realIndex = 0;
        listener = null;
    }

    public final PaymentSkuItemModel realIndex(int realIndex) {
        onMutation();
        this.realIndex = realIndex;
        return this;
    }

    public final PaymentSkuItemModel listener(kotlin.jvm.functions.Function1 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final PaymentSkuItemModel product(PaymentProduct product) {
        // Unlike the fuel-bag model, null is accepted here and still sets bit 0, so addTo passes
        // with a null product.
        assignedFields.set(0);
        onMutation();
        this.product = product;
        return this;
    }

    /**
     * Uses the caller's string as the Epoxy id, so each SKU row in one controller needs a distinct
     * value.
     */
    public final PaymentSkuItemModel skuId(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Runs after the model has already been added; throws if product(...) was not called since
        // construction or the last reset.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for product");
        }
    }

    @Override
    public final void unbind(Object object) {
        PaymentSkuItem item = (PaymentSkuItem) object;
        super.unbind(item);
        // Clears the callback on the view so that a recycled row does not keep this model's
        // listener.
        item.setListener(null);
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        PaymentSkuItem item = (PaymentSkuItem) object;
        if (!(previousModel instanceof PaymentSkuItemModel)) {
            super.bind(item);
            item.product = product;
            item.setListener(listener);
        } else {
            PaymentSkuItemModel that = (PaymentSkuItemModel) previousModel;
            super.bind(item);
            // Product is compared with equals, while the listener below is compared only by
            // null-ness, matching equals.
            if (product != null ? !product.equals(that.product) : that.product != null) {
                item.product = product;
            }
            if ((listener == null) != (that.listener == null)) {
                item.setListener(listener);
            }
        }
    }

    /**
     * Same as spanSizeOverride, but returns PaymentSkuItemModel so a chain keeps the concrete
     * type.
     */
    public final PaymentSkuItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaymentSkuItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PaymentSkuItemModel that = (PaymentSkuItemModel) o;
        if (product != null ? !product.equals(that.product) : that.product != null) {
            return false;
        }
        if (realIndex != that.realIndex) {
            return false;
        }
        return (listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // Worked example with base hash 0, null product, realIndex 3 and no listener: (0 * 31 + 3)
        // * 31 + 0 = 93.
        return ((result + (product != null ? product.hashCode() : 0)) * 31 + realIndex) * 31 + (listener != null ? 1 : 0);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel reset() {
        // Clears the required bit and returns every field to its default, so product(...) is
        // needed again before the next addTo.
        assignedFields.clear();
        product = null;
        realIndex = 0;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, PaymentSkuItem dataBinding, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(PaymentSkuItem object, int position) {
        PaymentSkuItem item = object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindProduct runs after the view has received product and listener and the no-change
        // check has passed.
        item.bindProduct();
    }

    @Override
    public final void bind(Object object) {
        PaymentSkuItem item = (PaymentSkuItem) object;
        super.bind(item);
        item.product = product;
        item.setListener(listener);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new PaymentSkuItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                (PaymentSkuItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (PaymentSkuItem) view);
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final String toString() {
        // The listener is left out of the text form; realIndex and product are included.
        return "PaymentSkuItemModel_{product_SkuWrapper=" + product + ", realIndex_Int=" + realIndex + "}" + super.toString();
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        // Each id overload forwards to EpoxyModel and returns this; a later call replaces an id
        // set by skuId(...).
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
// @formatter:on
