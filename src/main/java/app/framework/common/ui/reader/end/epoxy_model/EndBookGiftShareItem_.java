/*
 * Builds the Epoxy row laid out by end_book_gift_vote_layout, whose only state is a click listener
 * that takes an Integer. clickListener stores it through the mutation check and returns the model
 * for chaining. equals, hashCode and reset each cover that one field. addTo records the model when
 * it joins a controller, and the two bind hooks then check that its hash has not changed.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyViewHolder;
import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

import kotlin.jvm.functions.Function1;

public class EndBookGiftShareItem_ extends EndBookGiftShareItem implements GeneratedModel<ViewBindingHolder> {
    /**
     * Before binding, compares the current hashCode with the one stored at addTo; i is the
     * position reported if they differ.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Repeats the check after binding, to catch a bind that mutates the model.
     */
    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * The wildcard input type accepts any function taking Integer or a supertype of it. onMutation
     * runs before the field is replaced.
     */
    public EndBookGiftShareItem_ clickListener(Function1<? super Integer, kotlin.Unit> oneArgFunction) {
        onMutation();
        this.clickListener = oneArgFunction;
        return this;
    }

    /**
     * Fixed id shared by every instance that calls this, so two such rows in one build would
     * collide.
     */
    public EndBookGiftShareItem_ useDefaultId() {
        super.id("endBookGiftShareItem");
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EndBookGiftShareItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EndBookGiftShareItem_ endBookGiftShareItem_ = (EndBookGiftShareItem_) obj;
        Function1<? super Integer, kotlin.Unit> listener = this.clickListener;
        Function1<? super Integer, kotlin.Unit> otherListener = endBookGiftShareItem_.clickListener;
        // Two null listeners count as equal; otherwise the listener's own equals decides, which
        // for a function that does not override it means the same instance.
        if (listener == null ? otherListener != null : !listener.equals(otherListener)) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.end_book_gift_vote_layout;
    }

    @Override
    public int hashCode() {
        // Five rounds of *31 with zero terms scale the base. A super.hashCode() of 2 gives 2 *
        // 28629151 = 57258302, and the listener's hash is then added, or 0 when it is null.
        int hashCode = (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
        Function1<? super Integer, kotlin.Unit> listener = this.clickListener;
        return hashCode + (listener != null ? listener.hashCode() : 0);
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
        // The listener is cleared before the parent's reset, so a reused model keeps no stale
        // callback.
        this.clickListener = null;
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
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        // No field is printed, so two instances that differ only in their listener look the same
        // in logs.
        return "EndBookGiftShareItem_{}" + super.toString();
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
        // Order matters: the model is added before its hash is recorded, so later bind checks
        // compare against the state as added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
