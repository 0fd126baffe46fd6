/*
 * Describes the pager row at the top of the book detail list: the model holds a required
 * BookDetailViewPagerInfo and an optional selection callback taking an Integer, and passes them to
 * a full-width DetailTopViewPagerItem built in code. A full bind assigns the info field, clears
 * the item's other listener with setListener(null) and installs the selection callback.
 * handlePostBind then calls setupViewPager after every bind, once bind has stored the data. addTo
 * rejects a model whose info setter was never called, and unbind removes both listeners. Equality
 * and the partial bind compare the info by equals and the callback only by null-ness.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.model.BookDetailViewPagerInfo;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DetailTopViewPagerItemModel extends EpoxyModel<DetailTopViewPagerItem> implements GeneratedModel<DetailTopViewPagerItem> {
    /**
     * Required value; setBookDetailViewPagerInfo marks it set without a null check, so an explicit
     * null passes addTo.
     */
    public BookDetailViewPagerInfo bookDetailViewPagerInfo;
    /**
     * Only bit 0 is ever set, by setBookDetailViewPagerInfo; addTo tests it and reset clears it.
     */
    public final BitSet setFields = new BitSet(3);
    /**
     * Optional selection callback that receives an Integer; it stays null unless setSelectListener
     * is called.
     */
    public Function1<? super Integer, Unit> selectListener = null;

    // Checks the model was not changed between being added and being bound.
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailTopViewPagerItem item, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Runs after the model was given to the controller, so a missing
        // setBookDetailViewPagerInfo call throws IllegalStateException from addTo.
        if (!this.setFields.get(0)) {
            throw new IllegalStateException("A value is required for bookDetailViewPagerInfo");
        }
    }

    // Checks the model was not changed during the bind call, then sets up the pager.
    @Override
    public final void handlePostBind(DetailTopViewPagerItem item, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Called after either bind variant, including a partial bind that left the info field
        // untouched, so setupViewPager runs on every bind.
        item.setupViewPager();
    }

    @Override
    public final void bind(DetailTopViewPagerItem item) {
        super.bind(item);
        item.bookDetailViewPagerInfo = this.bookDetailViewPagerInfo;
        // Every full bind clears setListener before the selection callback is installed; this
        // model never supplies a value for that listener.
        item.setListener(null);
        item.setListenerSelect(this.selectListener);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // Built in code with full width and wrap-content height; there is no layout resource, so
        // getDefaultLayout and layout throw.
        DetailTopViewPagerItem item = new DetailTopViewPagerItem(viewGroup.getContext());
        item.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    public final DetailTopViewPagerItemModel setBookDetailViewPagerInfo(BookDetailViewPagerInfo bookDetailViewPagerInfo2) {
        this.setFields.set(0);
        onMutation();
        this.bookDetailViewPagerInfo = bookDetailViewPagerInfo2;
        return this;
    }

    public final DetailTopViewPagerItemModel withDefaultId() {
        super.id("detailTopViewPagerItem");
        return this;
    }

    /**
     * Not tracked in setFields, so leaving it unset never blocks addTo; onMutation still runs
     * before the write.
     */
    public final DetailTopViewPagerItemModel setSelectListener(Function1 function1) {
        onMutation();
        this.selectListener = function1;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailTopViewPagerItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DetailTopViewPagerItemModel other = (DetailTopViewPagerItemModel) obj;
        BookDetailViewPagerInfo bookDetailViewPagerInfo2 = this.bookDetailViewPagerInfo;
        if (bookDetailViewPagerInfo2 != null ? !bookDetailViewPagerInfo2.equals(other.bookDetailViewPagerInfo) : other.bookDetailViewPagerInfo != null) {
            return false;
        }
        // Callbacks compare by null-ness only, so two different non-null lambdas leave the models
        // equal.
        if ((this.selectListener == null) != (other.selectListener == null)) {
            return false;
        }
        return true;
    }

    public final DetailTopViewPagerItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the first argument, the total span count from Epoxy, so the row spans the whole grid
     * unless withSpanSize overrides it.
     */
    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // With base h*31^5 from the +0 terms, the hash is ((base + info hash)*31 + listener
        // flag)*31, and the final +0 changes nothing. Example: h=0, an info hash of 2 and a
        // listener give (2*31+1)*31 = 1953.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        BookDetailViewPagerInfo bookDetailViewPagerInfo2 = this.bookDetailViewPagerInfo;
        return ((((result + (bookDetailViewPagerInfo2 != null ? bookDetailViewPagerInfo2.hashCode() : 0)) * 31) + (this.selectListener != null ? 1 : 0)) * 31) + 0;
    }

    @Override
    public final EpoxyModel<DetailTopViewPagerItem> hide() {
        super.hide();
        return this;
    }

    /**
     * The id overloads delegate to the base class and return this for chaining.
     */
    @Override
    public final EpoxyModel<DetailTopViewPagerItem> id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopViewPagerItem> layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, DetailTopViewPagerItem item) {
        super.onVisibilityChanged(f, f2, i, i2, item);
    }

    @Override
    public final void onVisibilityStateChanged(int i, DetailTopViewPagerItem item) {
        super.onVisibilityStateChanged(i, item);
    }

    @Override
    public final EpoxyModel<DetailTopViewPagerItem> reset() {
        // Clearing the bit means a reused model must get setBookDetailViewPagerInfo again before
        // addTo accepts it.
        this.setFields.clear();
        this.bookDetailViewPagerInfo = null;
        this.selectListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopViewPagerItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopViewPagerItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // Prints only the info value, then the base model's string; the callback is not shown.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DetailTopViewPagerItemModel_{bookDetailViewPagerInfo_BookDetailViewPagerInfo=");
        stringBuilder.append(this.bookDetailViewPagerInfo);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final void unbind(DetailTopViewPagerItem item) {
        super.unbind(item);
        // Both listeners are dropped when the view is unbound, so a recycled pager cannot report
        // selections to this model.
        item.setListenerSelect(null);
        item.setListener(null);
    }

    @Override
    public final EpoxyModel<DetailTopViewPagerItem> id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopViewPagerItem> show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopViewPagerItem> id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopViewPagerItem> id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopViewPagerItem> id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    // Rebinds only the values that differ from the previously bound model.
    @Override
    public final void bind(DetailTopViewPagerItem item, EpoxyModel<?> previouslyBoundModel) {
        // With no comparable previous model, everything is bound in full, including clearing
        // setListener, as in the one-argument bind.
        if (!(previouslyBoundModel instanceof DetailTopViewPagerItemModel)) {
            super.bind(item);
            item.bookDetailViewPagerInfo = this.bookDetailViewPagerInfo;
            item.setListener(null);
            item.setListenerSelect(this.selectListener);
            return;
        }
        DetailTopViewPagerItemModel previous = (DetailTopViewPagerItemModel) previouslyBoundModel;
        // Unlike the full path, this path does not call setListener.
        super.bind(item);
        BookDetailViewPagerInfo bookDetailViewPagerInfo2 = this.bookDetailViewPagerInfo;
        BookDetailViewPagerInfo bookDetailViewPagerInfo3 = previous.bookDetailViewPagerInfo;
        // When the info is equal by equals, even as a different instance, the view keeps the
        // object assigned earlier.
        if (bookDetailViewPagerInfo2 != null ? !bookDetailViewPagerInfo2.equals(bookDetailViewPagerInfo3) : bookDetailViewPagerInfo3 != null) {
            item.bookDetailViewPagerInfo = this.bookDetailViewPagerInfo;
        }
        Function1<? super Integer, Unit> function1 = this.selectListener;
        // The callback is replaced only when it switches between null and non-null; another
        // non-null callback leaves the earlier one on the view.
        if ((function1 == null) != (previous.selectListener == null)) {
            item.setListenerSelect(function1);
        }
    }

    @Override
    public final EpoxyModel<DetailTopViewPagerItem> id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }
}
