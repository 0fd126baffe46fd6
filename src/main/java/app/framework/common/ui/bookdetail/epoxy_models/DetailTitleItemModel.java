/*
 * Describes one title row for an Epoxy list on the book detail screen: the model holds a required
 * title string, builds a full-width DetailTitleItem in code, and passes the title to it with
 * bindTitle. A controller fills the model through setTitle, then addTo registers it and fails if
 * no title was set. Epoxy later calls handlePreBind, one of the bind methods and handlePostBind,
 * in that order. equals and hashCode include the title, so Epoxy's diff treats a changed title as
 * a changed row, and the two-argument bind uses the same comparison to skip updates that change
 * nothing.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public final class DetailTitleItemModel extends EpoxyModel<DetailTitleItem> implements GeneratedModel<DetailTitleItem> {
    /**
     * Written only through setTitle, which rejects null, so once bit 0 of setFields is set this
     * holds a non-null string until reset.
     */
    public String title;
    /**
     * Bit 0 records whether the required title was supplied; addTo checks it and reset clears it.
     */
    public final BitSet setFields = new BitSet(1);

    // Checks the model was not changed between being added and being bound.
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailTitleItem item, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required-field check runs after the model has been passed to the controller, so a
        // model built without setTitle fails here with IllegalStateException rather than at bind
        // time.
        if (!this.setFields.get(0)) {
            throw new IllegalStateException("A value is required for title");
        }
    }

    // Checks the model was not changed during the bind call.
    @Override
    public final void handlePostBind(DetailTitleItem item, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void bind(DetailTitleItem item) {
        super.bind(item);
        item.bindTitle(this.title);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // The view is built in code with full width and wrap-content height; there is no layout
        // resource, which is why getDefaultLayout and layout throw.
        DetailTitleItem item = new DetailTitleItem(viewGroup.getContext());
        item.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    public final DetailTitleItemModel withDefaultId() {
        // Assigns the fixed string id shown and returns this for chaining; every call gives the
        // same id.
        super.id("detailTitleItem 2");
        return this;
    }

    public final DetailTitleItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Marks the title as set and calls onMutation before storing it, so Epoxy's check against
     * changing a model after it was added runs first; null throws IllegalArgumentException and
     * leaves the model unchanged.
     */
    public final DetailTitleItemModel setTitle(String str) {
        if (str != null) {
            this.setFields.set(0);
            onMutation();
            this.title = str;
            return this;
        }
        throw new IllegalArgumentException("title cannot be null");
    }

    /**
     * Two models are equal only when the Epoxy base fields match and the titles are equal or both
     * null; Epoxy's diff uses this to decide whether the row changed.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailTitleItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DetailTitleItemModel other = (DetailTitleItemModel) obj;
        String str = this.title;
        String str2 = other.title;
        if (str != null ? !str.equals(str2) : str2 != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the first argument unchanged, which Epoxy passes as the total span count, so in a
     * grid the row fills the full width unless a span override is set through withSpanSize.
     */
    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    /**
     * Overridden so the view type is never taken from the layout lookup, which would reach
     * getDefaultLayout and throw.
     */
    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // The four +0 terms leave the base hash h as h*31^5 (28,629,151·h, wrapping on int
        // overflow), and the title's hash, or 0 for null, is then added. Example: h=1 and a title
        // hash of 5 give 28,629,156.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        String str = this.title;
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final EpoxyModel<DetailTitleItem> hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload delegates to the base class and returns this, so calls can be chained.
     */
    @Override
    public final EpoxyModel<DetailTitleItem> id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTitleItem> layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, DetailTitleItem item) {
        super.onVisibilityChanged(f, f2, i, i2, item);
    }

    @Override
    public final void onVisibilityStateChanged(int i, DetailTitleItem item) {
        super.onVisibilityStateChanged(i, item);
    }

    /**
     * Clears bit 0 as well as the title, so a reused model must be given a title again before
     * addTo accepts it.
     */
    @Override
    public final EpoxyModel<DetailTitleItem> reset() {
        this.setFields.clear();
        this.title = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel<DetailTitleItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<DetailTitleItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // Prints the title first, then appends the base model's own string.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DetailTitleItemModel_{title_String=");
        stringBuilder.append(this.title);
        stringBuilder.append("}");
        String stringBuilder2 = String.valueOf(super.toString());
        stringBuilder.append(stringBuilder2);
        return stringBuilder.toString();
    }

    @Override
    public final void unbind(DetailTitleItem item) {
        super.unbind(item);
    }

    @Override
    public final EpoxyModel<DetailTitleItem> id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTitleItem> show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTitleItem> id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    // Rebinds the title only when it differs from the previously bound model.
    @Override
    public final void bind(DetailTitleItem item, EpoxyModel<?> previouslyBoundModel) {
        // A previous model of another class gives nothing to compare against, so the view is bound
        // in full, just as in the one-argument bind.
        if (!(previouslyBoundModel instanceof DetailTitleItemModel)) {
            super.bind(item);
            item.bindTitle(this.title);
            return;
        }
        DetailTitleItemModel previous = (DetailTitleItemModel) previouslyBoundModel;
        super.bind(item);
        String str = this.title;
        String str2 = previous.title;
        // Same comparison as equals: when the titles match, bindTitle is skipped and the view
        // keeps the text it already shows.
        if (str != null ? !str.equals(str2) : str2 != null) {
            item.bindTitle(this.title);
        }
    }

    @Override
    public final EpoxyModel<DetailTitleItem> id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTitleItem> id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTitleItem> id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }
}
