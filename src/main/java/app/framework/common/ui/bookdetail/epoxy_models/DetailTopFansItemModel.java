/*
 * Describes the top-fans row of the book detail list: the model carries a required RewardTopThree
 * value and an optional click callback for viewing the fans list, and hands both to a full-width
 * DetailTopFansItem built in code. Binding only assigns item.rewardTopThree and sets the listener.
 * The drawing happens afterwards in handlePostBind, which calls bindRewardTopThree after every
 * bind. addTo rejects a model whose RewardTopThree setter was never called, and unbind clears the
 * listener. equals, hashCode and the partial bind compare the data by equals but compare the
 * listener only by whether it is null.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.model.RewardTopThree;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailTopFansItemModel extends EpoxyModel<DetailTopFansItem> implements GeneratedModel<DetailTopFansItem> {
    /**
     * Required value; setRewardTopThree marks it as set even when given null, so addTo accepts an
     * explicit null.
     */
    public RewardTopThree rewardTopThree;
    /**
     * Bit 0 records that setRewardTopThree was called; addTo checks only that bit, and reset
     * clears all bits.
     */
    public final BitSet setFields = new BitSet(2);
    /**
     * Optional; it stays null unless setLookTopFansListener is called, and only its null-ness
     * takes part in equality.
     */
    public Function0<Unit> lookTopFansListener = null;

    // Checks the model was not changed between being added and being bound.
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailTopFansItem item, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the model was passed to the controller, so a missing setRewardTopThree
        // call surfaces here as IllegalStateException.
        if (!this.setFields.get(0)) {
            throw new IllegalStateException("A value is required for rewardTopThree");
        }
    }

    // Checks the model was not changed during the bind call, then refreshes the view.
    @Override
    public final void handlePostBind(DetailTopFansItem item, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Runs after both bind variants, including the partial one that may skip assigning the
        // field, so the view is redrawn from whatever rewardTopThree it holds.
        item.bindRewardTopThree();
    }

    @Override
    public final void bind(DetailTopFansItem item) {
        super.bind(item);
        // Sets the callback on each full bind, null included, so a view reused from another row
        // does not keep that row's listener.
        item.setListenerLookTopFans(this.lookTopFansListener);
        // The value is assigned to the field only; drawing it is left to the post-bind step in
        // handlePostBind.
        item.rewardTopThree = this.rewardTopThree;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // Created in code with full width and wrap-content height; there is no layout resource, so
        // getDefaultLayout and layout throw.
        DetailTopFansItem item = new DetailTopFansItem(viewGroup.getContext());
        item.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    public final DetailTopFansItemModel withDefaultId() {
        super.id("detailTopFansItem");
        return this;
    }

    /**
     * Not a required field: no bit is set, so addTo passes whether or not this is called, and
     * onMutation still runs before the write.
     */
    public final DetailTopFansItemModel setLookTopFansListener(Function0 function0) {
        onMutation();
        this.lookTopFansListener = function0;
        return this;
    }

    public final DetailTopFansItemModel setRewardTopThree(RewardTopThree rewardTopThree2) {
        this.setFields.set(0);
        onMutation();
        this.rewardTopThree = rewardTopThree2;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailTopFansItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DetailTopFansItemModel other = (DetailTopFansItemModel) obj;
        RewardTopThree rewardTopThree2 = this.rewardTopThree;
        if (rewardTopThree2 != null ? !rewardTopThree2.equals(other.rewardTopThree) : other.rewardTopThree != null) {
            return false;
        }
        // Listeners count as equal whenever both are null or both are non-null; replacing one
        // non-null callback with another does not make the models differ.
        if ((this.lookTopFansListener == null) != (other.lookTopFansListener == null)) {
            return false;
        }
        return true;
    }

    public final DetailTopFansItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the first argument, the total span count Epoxy passes in, so the row fills the grid
     * width unless withSpanSize overrides it.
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
        // The +0 terms leave the base as h*31^5. The result is (base + data hash)*31, plus 1 when
        // a listener is set. Example: h=0, a data hash of 7 and a listener give (0+7)*31+1 = 218.
        int baseHash = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        RewardTopThree rewardTopThree2 = this.rewardTopThree;
        int result = rewardTopThree2 != null ? rewardTopThree2.hashCode() : 0;
        Function0<Unit> function0 = this.lookTopFansListener;
        return ((result + baseHash) * 31) + (function0 != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel<DetailTopFansItem> hide() {
        super.hide();
        return this;
    }

    /**
     * The id overloads delegate to the base class and return this, so chained calls keep working
     * on this model.
     */
    @Override
    public final EpoxyModel<DetailTopFansItem> id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopFansItem> layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, DetailTopFansItem item) {
        super.onVisibilityChanged(f, f2, i, i2, item);
    }

    @Override
    public final void onVisibilityStateChanged(int i, DetailTopFansItem item) {
        super.onVisibilityStateChanged(i, item);
    }

    @Override
    public final EpoxyModel<DetailTopFansItem> reset() {
        // Drops both values and the set bit, so the model needs setRewardTopThree again before
        // addTo.
        this.setFields.clear();
        this.rewardTopThree = null;
        this.lookTopFansListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopFansItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopFansItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // Only the RewardTopThree value is printed before the base string; the listener is left
        // out.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DetailTopFansItemModel_{rewardTopThree_RewardTopThree=");
        stringBuilder.append(this.rewardTopThree);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final void unbind(DetailTopFansItem item) {
        super.unbind(item);
        // Removes this model's callback when the view is unbound, so a click on a recycled view
        // cannot reach it.
        item.setListenerLookTopFans(null);
    }

    @Override
    public final EpoxyModel<DetailTopFansItem> id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopFansItem> show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopFansItem> id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopFansItem> id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    // Rebinds only the values that differ from the previously bound model.
    @Override
    public final void bind(DetailTopFansItem item, EpoxyModel<?> previouslyBoundModel) {
        // With no comparable previous model, everything is set as in the one-argument bind.
        if (!(previouslyBoundModel instanceof DetailTopFansItemModel)) {
            super.bind(item);
            item.setListenerLookTopFans(this.lookTopFansListener);
            item.rewardTopThree = this.rewardTopThree;
            return;
        }
        DetailTopFansItemModel previous = (DetailTopFansItemModel) previouslyBoundModel;
        super.bind(item);
        Function0<Unit> function0 = this.lookTopFansListener;
        // The listener is replaced only when it switches between null and non-null; a different
        // non-null callback leaves the earlier one on the view.
        if ((function0 == null) != (previous.lookTopFansListener == null)) {
            item.setListenerLookTopFans(function0);
        }
        RewardTopThree rewardTopThree2 = this.rewardTopThree;
        RewardTopThree rewardTopThree3 = previous.rewardTopThree;
        // Changed data is assigned only; handlePostBind then redraws it via bindRewardTopThree.
        if (rewardTopThree2 != null ? !rewardTopThree2.equals(rewardTopThree3) : rewardTopThree3 != null) {
            item.rewardTopThree = this.rewardTopThree;
        }
    }

    @Override
    public final EpoxyModel<DetailTopFansItem> id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel<DetailTopFansItem> id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }
}
