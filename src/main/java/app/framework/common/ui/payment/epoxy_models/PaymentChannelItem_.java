/*
 * Epoxy model for one payment channel row, inflated from payment_item_channel and bound through a
 * ViewBindingHolder. Its chainable setters call onMutation before changing state, so changing a
 * model after it was added to a controller can be caught. equals and hashCode cover the listener,
 * payment channel, type, selected and locked state, which decides when Epoxy rebinds a row. The
 * pre-bind and post-bind hooks check that the model's hash stayed the same from add to bind and
 * during bind.
 */
package app.framework.common.ui.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.PaymentChannel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class PaymentChannelItem_ extends PaymentChannelItem implements GeneratedModel<ViewBindingHolder> {

    @Override
    public final int getDefaultLayout() {
        // Row layout inflated for this model.
        return R.layout.payment_item_channel;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int position) {
        // Throws if the model changed after it was added to the controller and before it was
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        // Same check after bind, catching changes made inside the bind call itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The listener takes part in equals and hashCode, so supplying a listener not equal to the
     * previous one makes the model count as changed.
     */
    public final PaymentChannelItem_ withChannelSelectedListener(Function1 listener) {
        onMutation();
        setListener(listener);
        return this;
    }

    /**
     * The onlyOneChannel flag is stored as the locked state.
     */
    public final PaymentChannelItem_ withOnlyOneChannel(boolean onlyOneChannel) {
        onMutation();
        setLocked(onlyOneChannel);
        return this;
    }

    public final PaymentChannelItem_ withPaymentChannel(PaymentChannel paymentChannel) {
        onMutation();
        setPaymentChannel(paymentChannel);
        return this;
    }

    public final PaymentChannelItem_ withSelected(boolean selected) {
        onMutation();
        setSelected(selected);
        return this;
    }

    @Override
    public final void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    /**
     * Sets a string id and returns the concrete type, so the other with-setters can follow in a
     * chain.
     */
    public final PaymentChannelItem_ withId(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PaymentChannelItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PaymentChannelItem other = (PaymentChannelItem_) obj;
        Function1<? super String, Unit> listener = getListener();
        if (listener != null ? !listener.equals(other.getListener()) : other.getListener() != null) {
            return false;
        }
        PaymentChannel paymentChannel = getPaymentChannel();
        if (paymentChannel != null ? !paymentChannel.equals(other.getPaymentChannel()) : other.getPaymentChannel() != null) {
            return false;
        }
        if (getType() != other.getType()) {
            return false;
        }
        if (getSelected() != other.getSelected()) {
            return false;
        }
        return getLocked() == other.getLocked();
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
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's current state so the pre-bind and post-bind checks have a value to
        // compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final int hashCode() {
        // The four zero terms only multiply the super hash; the listener, channel, type and the
        // booleans as 1 or 0 follow the fields in equals, e.g. selected true and locked false end
        // with (h + 1) * 31 + 0.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        Function1<? super String, Unit> listener = getListener();
        int hashCode = (result + (listener != null ? listener.hashCode() : 0)) * 31;
        PaymentChannel paymentChannel = getPaymentChannel();
        return (((hashCode + (paymentChannel != null ? paymentChannel.hashCode() : 0)) * 31 + getType()) * 31 + (getSelected() ? 1 : 0)) * 31 + (getLocked() ? 1 : 0);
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

    /**
     * Same as withId but returns nothing.
     */
    public final void assignId(String id) {
        super.id(id);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        setListener(null);
        setType(0);
        setSelected(false);
        setLocked(false);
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
        // Labels getType as orderType and getLocked as onlyOneChannel, and reads paymentChannel
        // directly rather than through its getter.
        return "PaymentChannelItem_{paymentChannel=" + paymentChannel + ", orderType=" + getType() + ", selected=" + getSelected() + ", onlyOneChannel="
                + getLocked() + "}" + super.toString();
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }
}
