/*
 * Builds the Epoxy row laid out by end_book_coupon from a DedicatedData value and a no-argument
 * click action, both held in fields of the parent model. The setters pass through onMutation,
 * store the value and return the model for chaining. equals and hashCode cover both fields, so
 * Epoxy rebinds the row when either changes. addTo records the model's state when it joins a
 * controller, and the two bind hooks then check that this state has not moved since.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyViewHolder;
import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.DedicatedData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public class EndBookCouponItem_ extends EndBookCouponItem implements GeneratedModel<ViewBindingHolder> {
    /**
     * Runs before the holder is bound. It compares the current hashCode with the one recorded by
     * addTo, and i, the adapter position, is used only in the error text if they differ.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * The same check after binding, so a bind that writes to this model's fields is caught.
     */
    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public EndBookCouponItem_ dedicatedData(DedicatedData dedicatedData) {
        // onMutation runs before the write so Epoxy can flag a change to a model already added to
        // a controller, when its debug validation is on.
        onMutation();
        this.dedicatedData = dedicatedData;
        return this;
    }

    public EndBookCouponItem_ useDefaultId() {
        // Every instance using this gets the same fixed id, so only one such row can be told apart
        // per build.
        super.id("endBookCouponItem");
        return this;
    }

    public EndBookCouponItem_ clickAction(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        onMutation();
        this.listener = action;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EndBookCouponItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EndBookCouponItem_ endBookCouponItem_ = (EndBookCouponItem_) obj;
        DedicatedData dedicatedData = this.dedicatedData;
        // Null-safe comparison: two nulls match and one null does not; otherwise
        // DedicatedData.equals decides.
        if (dedicatedData == null ? endBookCouponItem_.dedicatedData != null : !dedicatedData.equals(endBookCouponItem_.dedicatedData)) {
            return false;
        }
        kotlin.jvm.functions.Function0<kotlin.Unit> listener = this.listener;
        kotlin.jvm.functions.Function0<kotlin.Unit> otherListener = endBookCouponItem_.listener;
        // The listener is part of equality, so a different function object that does not override
        // equals makes an otherwise equal model differ and rebind.
        if (listener == null ? otherListener != null : !listener.equals(otherListener)) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.end_book_coupon;
    }

    @Override
    public int hashCode() {
        // The zero terms add nothing; they only scale the base. With super.hashCode() of 1 this
        // gives 31^5 = 28629151, and null data and listener then give 28629151 * 31 = 887503681.
        // Overflow wraps, which hashing tolerates.
        int hashCode = (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
        int i = 0;
        DedicatedData dedicatedData = this.dedicatedData;
        int hashCode2 = (hashCode + (dedicatedData != null ? dedicatedData.hashCode() : 0)) * 31;
        kotlin.jvm.functions.Function0<kotlin.Unit> listener = this.listener;
        if (listener != null) {
            i = listener.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> layout(int i) {
        super.layout(i);
        return this;
    }

    public void onVisibilityStateChanged(int i, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(i, viewBindingHolder);
    }

    @Override
    public EpoxyModel<ViewBindingHolder> reset() {
        // The fields are cleared before super.reset(), so the model returns to the state of a new
        // instance.
        this.dedicatedData = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Like the other overrides here, this returns the EpoxyModel type, so it ends a chain of
        // the typed setters; call dedicatedData and clickAction first.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        return "EndBookCouponItem_{dedicatedData=" + this.dedicatedData + "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    public void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, viewBindingHolder);
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added first and only then recorded for debug validation, so the stored hash
        // is that of the model as added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
