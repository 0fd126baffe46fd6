/*
 * Carries a required PaymentProduct and an optional click listener to a PaymentFuelBagSkuItem row
 * in an Epoxy list. Setters call onMutation before writing, so Epoxy can catch changes made after
 * the model was added. addTo then insists that the product was set, which bit 0 of assignedFields
 * tracks. bind copies product and listener onto the view, and the two-argument bind copies only
 * what differs from the previous model. handlePostBind finishes with bindData once both are in
 * place, and unbind and reset clear the listener so that neither a recycled view nor a reused
 * model keeps it.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.payment.PaymentProduct;
import app.framework.common.ui.payment.dialog.PaymentDialogClickListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

// @formatter:off
/**
 * @see PaymentFuelBagSkuItem
 */
public final class PaymentFuelBagSkuItemModel extends EpoxyModel
        implements GeneratedModel<PaymentFuelBagSkuItem>, PaymentFuelBagSkuItemMarker {

    // Bit 0 is set once the required product has been assigned.
    public final BitSet assignedFields = new BitSet(2);

    public View.OnClickListener listener;
    public PaymentProduct product;

    public PaymentFuelBagSkuItemModel() {
        listener = null;
    }

    /**
     * Optional; it stays null unless set, and equality only looks at whether it is null.
     */
    public final PaymentFuelBagSkuItemModel listener(View.OnClickListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final PaymentFuelBagSkuItemModel product(PaymentProduct product) {
        // Null is rejected before bit 0 is set, so a failed call leaves the model still
        // unassigned.
        if (product == null) {
            throw new IllegalArgumentException("product cannot be null");
        }
        assignedFields.set(0);
        onMutation();
        this.product = product;
        return this;
    }

    public final PaymentFuelBagSkuItemModel paymentFuelBagSkuItemId() {
        super.id("paymentFuelBagSkuItem");
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked only after the model has been added and debug-validated; throws when
        // product(...) was not called since construction or the last reset.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for product");
        }
    }

    @Override
    public final void unbind(Object object) {
        PaymentFuelBagSkuItem item = (PaymentFuelBagSkuItem) object;
        super.unbind(item);
        // Clears the view's listener so that a recycled view does not keep this model's handler.
        item.setListener(null);
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        PaymentFuelBagSkuItem item = (PaymentFuelBagSkuItem) object;
        // With no comparable previous model, everything is written, exactly as in bind(Object).
        if (!(previousModel instanceof PaymentFuelBagSkuItemModel)) {
            super.bind(item);
            item.product = product;
            item.setListener(listener);
        } else {
            PaymentFuelBagSkuItemModel that = (PaymentFuelBagSkuItemModel) previousModel;
            super.bind(item);
            // Product is compared with equals, so an equal but distinct instance is not reassigned
            // to the view.
            if (product != null ? !product.equals(that.product) : that.product != null) {
                item.product = product;
            }
            // Listeners are compared only by null-ness, matching equals and hashCode, so one
            // non-null listener replacing another is not sent to the view here.
            if ((listener == null) != (that.listener == null)) {
                item.setListener(listener);
            }
        }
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
        if (!(o instanceof PaymentFuelBagSkuItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PaymentFuelBagSkuItemModel that = (PaymentFuelBagSkuItemModel) o;
        if (product != null ? !product.equals(that.product) : that.product != null) {
            return false;
        }
        return (listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // Worked example with base hash 0, null product and a listener set: result is 0, then (0 +
        // 0) * 31 + 1 = 1.
        return (result + (product != null ? product.hashCode() : 0)) * 31 + (listener != null ? 1 : 0);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel reset() {
        // Clears the required-field bit as well, so the model needs a product again before its
        // next addTo.
        assignedFields.clear();
        product = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, PaymentFuelBagSkuItem dataBinding, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(PaymentFuelBagSkuItem object, int position) {
        PaymentFuelBagSkuItem item = object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindData runs last, after bind has written product and listener and the no-change check
        // has passed.
        item.bindData();
    }

    @Override
    public final void bind(Object object) {
        PaymentFuelBagSkuItem item = (PaymentFuelBagSkuItem) object;
        super.bind(item);
        item.product = product;
        item.setListener(listener);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new PaymentFuelBagSkuItem(parent.getContext());
        // Full width, with height taken from the content.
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
                (PaymentFuelBagSkuItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        // Casts to PaymentFuelBagSkuItem, so a view of another type throws ClassCastException.
        super.onVisibilityStateChanged(visibilityState, (PaymentFuelBagSkuItem) view);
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
        return "PaymentFuelBagSkuItemModel_{product_SkuWrapper=" + product + ", listener_OnClickListener=" + listener + "}"
                + super.toString();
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

    /**
     * Each id overload forwards to EpoxyModel and returns this; a later id call replaces the one
     * from paymentFuelBagSkuItemId().
     */
    @Override
    public final EpoxyModel id(CharSequence key) {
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
