/*
 * Describes a row inflated from the payment_item_sku_list_dialog_title layout. Binding is left to
 * the parent class, because this class does not override bind. Its three options are set through
 * chained methods that call onMutation and then the parent's setters. equals and hashCode compare
 * all three by value, so changing any of them makes Epoxy treat the row as changed. No option is
 * required, so addTo adds no checks of its own.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

/**
 * Epoxy model with a layout resource; highlighted (the base's selected), the bonus percent (upPercent)
 * and the new user's first top-up (topUpFirst) are all optional and go back to false, 0 and false on reset.
 */
public class ReaderPaymentSkuListTitleDialogItem_ extends ReaderPaymentSkuListTitleDialogItem implements GeneratedModel<ViewBindingHolder>, ReaderPaymentFooterModel {
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder obj, int position) {
        // Throws if the model's hashCode changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Nothing here is required, so no checks follow the add.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePostBind(ViewBindingHolder obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The argument is stored as topUpFirst through the parent's setter.
     */
    public final ReaderPaymentSkuListTitleDialogItem_ newUserEvent(boolean first) {
        onMutation();
        // onMutation runs before the setter, so the modification check happens before the value
        // changes.
        setTopUpFirst(first);
        return this;
    }

    public final ReaderPaymentSkuListTitleDialogItem_ skuListTitleId() {
        // A fixed string id, so two of these rows in one controller would share an id.
        super.id((CharSequence) "paymentSkuListTitleDialogItem");
        return this;
    }

    /**
     * The argument is stored through setSelected.
     */
    public final ReaderPaymentSkuListTitleDialogItem_ highlighted(boolean nightTheme) {
        onMutation();
        setSelected(nightTheme);
        return this;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReaderPaymentSkuListTitleDialogItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ReaderPaymentSkuListTitleDialogItem_ readerPaymentSkuListTitleDialogItem_ = (ReaderPaymentSkuListTitleDialogItem_) obj;
        readerPaymentSkuListTitleDialogItem_.getClass();
        // All three options are compared by value; a difference in any one makes the models
        // unequal.
        return getSelected() == readerPaymentSkuListTitleDialogItem_.getSelected() && getUpPercent() == readerPaymentSkuListTitleDialogItem_.getUpPercent() && getTopUpFirst() == readerPaymentSkuListTitleDialogItem_.getTopUpFirst();
    }

    /**
     * Any int is accepted and stored unchanged as upPercent.
     */
    public final ReaderPaymentSkuListTitleDialogItem_ maxBonusPercent(int upPercent) {
        onMutation();
        setUpPercent(upPercent);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // Unlike the banner and status rows, this model supplies a layout resource, so layout(int)
        // below passes the call to the base class instead of throwing.
        return R.layout.payment_item_sku_list_dialog_title;
    }

    public final int hashCode() {
        // Booleans add 1 or 0 and upPercent adds its int value; for example, with a base hash h,
        // selected true, upPercent 5 and topUpFirst false, the result is ((h+1)*31+5)*31.
        return ((super.hashCode() * 31 * 31 * 31 * 31 * 31 + (getSelected() ? 1 : 0)) * 31 + getUpPercent()) * 31 + (getTopUpFirst() ? 1 : 0);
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
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public final EpoxyModel reset() {
        // The parent's setters are called directly here, without onMutation.
        setSelected(false);
        setUpPercent(0);
        setTopUpFirst(false);
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final String toString() {
        // All three options are included, ahead of the base class's text.
        return "ReaderPaymentSkuListTitleDialogItem_{selected=" + getSelected() + ", upPercent=" + getUpPercent() + ", topUpFirst=" + getTopUpFirst() + "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        // Only the base unbind runs; the holder keeps whatever the parent's bind put in it.
        super.unbind(holder);
    }

    @Override
    public final EpoxyModel id(Number... ids) {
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
