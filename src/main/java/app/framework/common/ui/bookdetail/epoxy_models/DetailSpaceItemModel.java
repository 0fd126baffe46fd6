/*
 * An Epoxy model for a spacer row, inflated from the book_detail_item_space layout; it carries no
 * data of its own. Callers give it a fixed id through spaceItemId and may set a span override
 * through spanSize. addTo adds it without any required-field check. equals and hashCode add
 * nothing beyond the BookDetailSimpleEpoxyModel base, so two instances with the same id and base
 * state compare equal.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public final class DetailSpaceItemModel extends BookDetailSimpleEpoxyModel implements GeneratedModel<View> {
    /**
     * Every instance that uses this method gets the same id string, so two such spacers in one
     * controller would share an id.
     */
    public final DetailSpaceItemModel spaceItemId() {
        super.id((CharSequence) "detailSpaceItem BookHeader");
        return this;
    }

    /**
     * Same effect as spanSizeOverride, but typed to return this class so calls can keep chaining.
     */
    public final DetailSpaceItemModel spanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.book_detail_item_space;
    }

    /**
     * No fields are required, so adding only runs the base steps and Epoxy's debug validation.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    /**
     * Unlike the models that build their views in code, this one passes a layout id through to the
     * base class.
     */
    @Override
    public final EpoxyModel layout(int i) {
        super.layout(i);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DetailSpaceItem_{}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        super.reset();
        return this;
    }

    @Override
    public final void unbind(View obj) {
        super.unbind(obj);
    }

    /**
     * Fails if the model changed after it was added; with no own fields, only base state can trip
     * it.
     */
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, View obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(View obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, View obj) {
        super.onVisibilityChanged(f, f2, i, i2, obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, View obj) {
        super.onVisibilityStateChanged(i, obj);
    }

    @Override
    public final int hashCode() {
        // Only constant zero terms are added, so for a base hash h the result is 31^4 times h,
        // with int overflow wrapping.
        return (31 * ((31 * ((31 * ((31 * super.hashCode()) + 0)) + 0)) + 0)) + 0;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailSpaceItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }
}
