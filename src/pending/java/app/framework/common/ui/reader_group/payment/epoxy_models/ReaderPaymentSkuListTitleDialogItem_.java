package app.framework.common.ui.reader_group.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.c0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.r_2;
import com.cozyread.app.R;

/**
 * Epoxy model with a layout resource; nightTheme, upPercent and first are all optional and go back
 * to false, 0 and false on reset.
 */
public class ReaderPaymentSkuListTitleDialogItem_ extends ReaderPaymentSkuListTitleDialogItem implements c0_2<ViewBindingHolder>, ReaderPaymentFooterModel {
    @Override
    public final void a(Object obj, int position) {
        ViewBindingHolder viewBindingHolder = (ViewBindingHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(m_2 controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void b(int position, Object obj) {
        ViewBindingHolder viewBindingHolder = (ViewBindingHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public final ReaderPaymentSkuListTitleDialogItem_ setFirst(boolean first) {
        // Each setter calls onMutation before the write, so changing the model after it has been
        // added to a controller is reported.
        onMutation();
        this.first = first;
        return this;
    }

    public final ReaderPaymentSkuListTitleDialogItem_ withDefaultId() {
        super.id((CharSequence) "paymentSkuListTitleDialogItem");
        return this;
    }

    public final ReaderPaymentSkuListTitleDialogItem_ setNightTheme(boolean nightTheme) {
        onMutation();
        this.nightTheme = nightTheme;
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
        // All three fields take part in equality, so a change to any one of them leads Epoxy to
        // rebind the item.
        return this.nightTheme == readerPaymentSkuListTitleDialogItem_.nightTheme && this.upPercent == readerPaymentSkuListTitleDialogItem_.upPercent && this.first == readerPaymentSkuListTitleDialogItem_.first;
    }

    public final ReaderPaymentSkuListTitleDialogItem_ setUpPercent(int upPercent) {
        onMutation();
        this.upPercent = upPercent;
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.payment_item_sku_list_dialog_title;
    }

    public final int hashCode() {
        // Booleans add 1 or 0 and upPercent adds its int value; for example, with a base hash h,
        // nightTheme true, upPercent 5 and first false, the result is ((h+1)*31+5)*31.
        return ((androidx.fragment.app.m_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.nightTheme ? 1 : 0)) * 31 + this.upPercent) * 31 + (this.first ? 1 : 0);
    }

    @Override
    public final r_2 hide() {
        super.hide();
        return this;
    }

    @Override
    public final r_2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final r_2 layout(int layoutRes) {
        // Unlike the programmatic view models, this model accepts a layout override.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, p_2 holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, p_2 holder) {
        super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
    }

    @Override
    public final r_2 reset() {
        this.nightTheme = false;
        this.upPercent = 0;
        this.first = false;
        super.reset();
        return this;
    }

    @Override
    public final r_2 show() {
        super.show();
        return this;
    }

    @Override
    public final r_2 spanSizeOverride(r_2.c_2 callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final String toString() {
        return "ReaderPaymentSkuListTitleDialogItem_{nightTheme=" + this.nightTheme + ", upPercent=" + this.upPercent + ", first=" + this.first + "}" + super.toString();
    }

    @Override
    public final void unbind(p_2 holder) {
        super.unbind((ViewBindingHolder) holder);
    }

    @Override
    public final r_2 id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final r_2 show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final r_2 id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final r_2 id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final r_2 id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final r_2 id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) obj);
    }

    @Override
    public final void unbind(Object obj) {
        super.unbind((ViewBindingHolder) obj);
    }
}
