/*
 * Builds the Epoxy row laid out by end_book_title_layout. The row holds no state of its own, so
 * equals, hashCode, reset and toString defer to the parent model, apart from a fixed-factor hash.
 * useTitleId gives it a fixed id for chaining. addTo records the model's hash when it joins a
 * controller, and the bind hooks check it, though only parent state can change it here.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyViewHolder;
import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public class EndBookTitleItem_ extends EndBookTitleItem implements GeneratedModel<ViewBindingHolder> {
    /**
     * i is the adapter position, named in the exception if the hash differs from the one recorded
     * at addTo.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * Fixed id shared by every instance that calls it, so the row can be added only once per build
     * without colliding.
     */
    public EndBookTitleItem_ useTitleId() {
        super.id("titleItem");
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // With no own fields, equality beyond the type check rests entirely on the parent's
        // equals.
        if (!(obj instanceof EndBookTitleItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.end_book_title_layout;
    }

    @Override
    public int hashCode() {
        // Four zero terms scale the parent's hash by 31^4, so a super.hashCode() of 1 yields
        // 923521; since no field is added, the hash changes only when parent state does.
        return (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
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
        // With no own fields, reset only needs the parent's reset.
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
        // Prints an empty field list followed by the parent's text.
        return "EndBookTitleItem_{}" + super.toString();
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
        // Add first, then record the hash, so the bind checks compare against the model as added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
