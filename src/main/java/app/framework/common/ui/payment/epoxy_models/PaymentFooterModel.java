/*
 * Describes one full-width footer row for an Epoxy list: buildView creates a PaymentFooter in
 * code, and each bind ends in handlePostBind, which checks the model was not changed and then
 * calls setupHelpLink on the view. The model holds no data of its own, so equality, hashing and
 * binding fall back to the EpoxyModel base. Every chaining method forwards to super and returns
 * this. Layout resources are rejected because the view is built in code rather than inflated.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

// @formatter:off
/**
 * @see PaymentFooter
 */
public final class PaymentFooterModel extends EpoxyModel
        implements GeneratedModel<PaymentFooter> {

    public PaymentFooterModel() {
    }

    /**
     * Gives the model the fixed string id "paymentFooter"; two footers added to one controller
     * through this call would share that id.
     */
    public final PaymentFooterModel paymentFooterId() {
        super.id("paymentFooter");
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Registers with the controller first, then lets Epoxy run its debug checks on the model
        // that was just added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public final PaymentFooterModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans every column, so in a grid of 3 the footer takes all 3 and sits on a row of
        // its own.
        return totalSpanCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaymentFooterModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With no fields of its own, the four zero terms only scale the base hash: a base hash of
        // 1 gives 31^4 = 923521, and larger values wrap on int overflow.
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, PaymentFooter dataBinding, int position) {
        // Throws if the model was mutated after it was added to the controller, which Epoxy
        // forbids.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(PaymentFooter object, int position) {
        PaymentFooter footer = object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The help link is set up only after bind returns and the no-change check passes, so it
        // runs after every bind, full or partial.
        footer.setupHelpLink();
    }

    @Override
    public final void bind(Object object) {
        super.bind((PaymentFooter) object);
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        PaymentFooter footer = (PaymentFooter) object;
        // There is nothing to diff against the previous model, so both branches do the same plain
        // bind.
        if (!(previousModel instanceof PaymentFooterModel)) {
            super.bind(footer);
        } else {
            super.bind(footer);
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new PaymentFooter(parent.getContext());
        // Full width and content height; margin layout params let the parent apply margins.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        // The view always comes from buildView, so asking for a layout id is an error; layout(int)
        // below fails the same way.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel hide() {
        // These overrides only narrow chaining: each forwards to EpoxyModel and returns this
        // model.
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
        // Casts the view to PaymentFooter, so a view of any other type throws ClassCastException.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                (PaymentFooter) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (PaymentFooter) view);
    }

    @Override
    public final EpoxyModel reset() {
        super.reset();
        return this;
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
        return "PaymentFooterModel_{}" + super.toString();
    }

    @Override
    public final void unbind(Object object) {
        super.unbind((PaymentFooter) object);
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
        // Each id overload replaces any id set earlier, including the one from paymentFooterId().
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
