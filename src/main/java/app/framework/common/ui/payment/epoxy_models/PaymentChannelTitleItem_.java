/*
 * Epoxy model for the heading above the payment channel rows, inflated from
 * payment_item_channel_title. Its only compared state is the current flag, which equals, hashCode,
 * reset and toString use. It can take a fixed default id and a span-size callback through
 * chainable methods. The pre-bind and post-bind hooks check that the model's hash did not change
 * between being added and being bound.
 */
package app.framework.common.ui.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public class PaymentChannelTitleItem_ extends PaymentChannelTitleItem implements GeneratedModel<ViewBindingHolder>, PaymentDialogMarker {

    @Override
    public final int getDefaultLayout() {
        // Heading layout inflated for this model.
        return R.layout.payment_item_channel_title;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int position) {
        // Throws if the model changed after being added to the controller and before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        // Repeats the check after bind to catch changes made during the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * A fixed id, so every heading that uses it shares that id.
     */
    public final PaymentChannelTitleItem_ useDefaultId() {
        super.id("paymentChannelTitleItem");
        return this;
    }

    /**
     * The callback decides how many grid columns the heading spans.
     */
    public final PaymentChannelTitleItem_ withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the current state so the bind checks can detect later changes.
        addWithDebugValidation(controller);
    }

    @Override
    public final void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PaymentChannelTitleItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PaymentChannelTitleItem other = (PaymentChannelTitleItem_) obj;
        // Only the current flag is compared beyond the base model state.
        return getCurrent() == other.getCurrent();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewBindingHolder);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final int hashCode() {
        // The zero terms only multiply the super hash; the current flag adds 1 when true, matching
        // equals.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (getCurrent() ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        // Clears the current flag back to false before the base state is reset.
        setCurrent(false);
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final String toString() {
        // getCurrent is printed under the label onlyOneChannel.
        return "PaymentChannelTitleItem_{onlyOneChannel=" + getCurrent() + "}" + super.toString();
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }
}
