/*
 * Builds the Epoxy row laid out by layout_end_adapter from an EndPageBook and a no-argument click
 * action. endPageBook and clickAction store these through the mutation check and return the
 * concrete type, so they chain with each other and with id(String). The inherited-style overrides
 * return EpoxyModel instead and end such a chain. equals and hashCode cover both fields, and addTo
 * plus the bind hooks make sure neither field changes after the model is added.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyViewHolder;
import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.EndPageBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public class EndBookRecommendTopItem_ extends EndBookRecommendTopItem implements GeneratedModel<ViewBindingHolder> {
    /**
     * Compares the current hashCode with the one stored at addTo before binding; i is the position
     * named if they differ.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * The same check after binding, so a bind that mutates the model is caught.
     */
    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * onMutation runs first so a change to a model already in a controller can be flagged.
     */
    public EndBookRecommendTopItem_ endPageBook(EndPageBook endPageBook) {
        onMutation();
        this.endPageBook = endPageBook;
        return this;
    }

    /**
     * Unlike the id overloads below, this returns EndBookRecommendTopItem_, so endPageBook and
     * clickAction can still follow it in a chain.
     */
    public EndBookRecommendTopItem_ id(String str) {
        super.id(str);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EndBookRecommendTopItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EndBookRecommendTopItem_ endBookRecommendTopItem_ = (EndBookRecommendTopItem_) obj;
        EndPageBook endPageBook = this.endPageBook;
        // Null matches only null; otherwise EndPageBook.equals decides.
        if (endPageBook == null ? endBookRecommendTopItem_.endPageBook != null : !endPageBook.equals(endBookRecommendTopItem_.endPageBook)) {
            return false;
        }
        kotlin.jvm.functions.Function0<kotlin.Unit> listener = this.listener;
        kotlin.jvm.functions.Function0<kotlin.Unit> otherListener = endBookRecommendTopItem_.listener;
        // The click action is part of equality, so a different function object that does not
        // override equals makes the models differ and forces a rebind.
        if (listener == null ? otherListener != null : !listener.equals(otherListener)) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.layout_end_adapter;
    }

    @Override
    public int hashCode() {
        // Five zero terms scale the base by 31^5. With super.hashCode() of 1, a null book and a
        // null listener, the result is 28629151 * 31 = 887503681.
        int hashCode = (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
        EndPageBook endPageBook = this.endPageBook;
        int i = 0;
        int hashCode2 = (hashCode + (endPageBook != null ? endPageBook.hashCode() : 0)) * 31;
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
        // Both fields are cleared before the parent's reset, so a reused model carries no old book
        // or callback.
        this.endPageBook = null;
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
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        // Only endPageBook is printed; the click action is left out.
        return "EndBookRecommendTopItem_{endPageBook=" + this.endPageBook + "}" + super.toString();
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

    /**
     * Stores the action in the same listener field that equals and hashCode read, so setting it
     * after addTo trips the bind checks.
     */
    public EndBookRecommendTopItem_ clickAction(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        onMutation();
        this.listener = action;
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
        // The model is added before its hash is recorded, so the bind checks compare against its
        // state at that moment.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
