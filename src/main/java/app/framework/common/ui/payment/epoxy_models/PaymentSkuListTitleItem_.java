/*
 * Epoxy model for the heading above the SKU list, inflated from payment_item_sku_list_title. Its
 * compared state is an up percentage and a top-up-first flag; equals, hashCode, reset and toString
 * all use these two. It offers a fixed default id and a span-size callback through chainable
 * methods. The pre-bind and post-bind hooks check that the model's hash stayed the same from being
 * added until after bind, so state changes must happen before the model is added.
 */
package app.framework.common.ui.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public class PaymentSkuListTitleItem_ extends PaymentSkuListTitleItem implements GeneratedModel<ViewBindingHolder>, PaymentSkuItemMarker {

    @Override
    public final int getDefaultLayout() {
        // Heading layout inflated for this model.
        return R.layout.payment_item_sku_list_title;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int position) {
        // Throws if the model changed after it was added to the controller and before it was
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        // Same check after bind, catching changes made inside the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * A fixed id, so every heading that uses it gets the same id.
     */
    public final PaymentSkuListTitleItem_ useDefaultId() {
        super.id("paymentSkuListTitleItem");
        return this;
    }

    /**
     * The callback decides how many grid columns this heading spans.
     */
    public final PaymentSkuListTitleItem_ withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the current state for the bind checks to compare against.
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
        if (!(obj instanceof PaymentSkuListTitleItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PaymentSkuListTitleItem other = (PaymentSkuListTitleItem_) obj;
        // The percentage is compared as an int, then the top-up-first flag.
        if (getUpPercent() != other.getUpPercent()) {
            return false;
        }
        return getTopUpFirst() == other.getTopUpFirst();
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
        // Follows equals: e.g. with upPercent 20 and top-up-first true, the tail is (h + 20) * 31
        // + 1, where h is the super hash after the zero terms.
        return (((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + getUpPercent()) * 31 + (getTopUpFirst() ? 1 : 0);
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
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        // Sets the percentage to 0 and the flag to false before the base state is reset.
        setUpPercent(0);
        setTopUpFirst(false);
        super.reset();
        return this;
    }

    @Override
    public final String toString() {
        // getTopUpFirst is printed under the label first.
        return "PaymentSkuListTitleItem_{upPercent=" + getUpPercent() + ", first=" + getTopUpFirst() + "}" + super.toString();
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
