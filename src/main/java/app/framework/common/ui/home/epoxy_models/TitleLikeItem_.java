/*
 * Epoxy model for the recommendation title row, inflated from item_home_recommend_title_like and
 * held in a ViewBindingHolder. Its only data is title, set through title(), which calls onMutation
 * so changes after the model is added can be caught. equals and hashCode use title plus the
 * superclass state, so Epoxy rebinds the row only when the text or base state changes. Unlike
 * models that build their views in code, it accepts layout() overrides.
 */
package app.framework.common.ui.home.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public class TitleLikeItem_ extends TitleLikeItem implements GeneratedModel<ViewBindingHolder> {

    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ViewBindingHolder obj, int i) {
        // Epoxy calls this before bind; it throws if the model changed after being added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public final void handlePostBind(ViewBindingHolder obj, int i) {
        // A second check catches any change made while the bind call ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public final TitleLikeItem_ moreBooks() {
        // Sets the fixed id "MoreBooks", so two models built with this method in one controller
        // share the same id.
        super.id("MoreBooks");
        return this;
    }

    public final TitleLikeItem_ spanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final TitleLikeItem_ title(String str) {
        // onMutation runs before the title is written so Epoxy can detect a change after the model
        // was added.
        onMutation();
        this.title = str;
        return this;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TitleLikeItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // super.equals has already compared the base state, so only the title is left to check.
        TitleLikeItem that = (TitleLikeItem) obj;
        that.getClass();
        TitleLikeItem titleLikeItem = this;
        String str = titleLikeItem.title;
        String str2 = that.title;
        // Two null titles are equal; one null title is never equal to a non-null one.
        if (str != null) {
            return str.equals(str2);
        }
        return str2 == null;
    }

    public final int getDefaultLayout() {
        return R.layout.item_home_recommend_title_like;
    }

    public final int hashCode() {
        // The constant zeros hold places for fields that do not count, so only the superclass hash
        // and the title change the result. A null title adds 0.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        String str = this.title;
        return result + (str != null ? str.hashCode() : 0);
    }

    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    public final EpoxyModel layout(int i) {
        // Unlike a model that builds its view in code, this one accepts a different layout
        // resource.
        super.layout(i);
        return this;
    }

    public final void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder holder) {
        // Epoxy's bridge casts the holder to ViewBindingHolder. Any other holder type throws
        // ClassCastException.
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    public final void onVisibilityStateChanged(int i, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(i, holder);
    }

    public final EpoxyModel reset() {
        // The title is cleared before super.reset so the model goes back to an empty state.
        this.title = null;
        super.reset();
        return this;
    }

    public final EpoxyModel show() {
        super.show();
        return this;
    }

    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final String toString() {
        return "TitleLikeItem_{title=" + this.title + "}" + super.toString();
    }

    public final void unbind(ViewBindingHolder holder) {
        // No per-view cleanup is needed because the model installs no listeners.
        super.unbind(holder);
    }

    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }
}
