/*
 * Describes a full-width channels row with a title for an Epoxy list and drives a
 * ChannelsWithTitleItem view that buildView creates in code. setRecommend is required before
 * addTo, which throws when it was not called, and setListener is optional. Both bind forms hand
 * the recommendation to the view's field and the listener to its setter; the diffing form skips
 * values that match the previous model. handlePostBind finishes with refreshChannels, and unbind
 * strips the listener and touch handling from the view.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.model.StoreRecommend;

import java.util.BitSet;

public final class ChannelsWithTitleItemModel extends EpoxyModel<ChannelsWithTitleItem> implements GeneratedModel<ChannelsWithTitleItem> {
    /**
     * Bit 0 is set by setRecommend and is what addTo checks.
     */
    public final BitSet assignedFlags = new BitSet(2);
    public StoreRecommend recommend;
    /**
     * May stay null; only its nullness affects equals, hashCode and rebinding.
     */
    public Function2<? super String, ? super String, Unit> listener = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The model is already added when this runs; without a recommendation the call ends in
        // IllegalStateException.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    public ChannelsWithTitleItemModel withStringId(String s) {
        super.id(s);
        return this;
    }

    public ChannelsWithTitleItemModel setListener(Function2<? super String, ? super String, Unit> bannerClickListener) {
        onMutation();
        this.listener = bannerClickListener;
        return this;
    }

    @NonNull
    @Override
    public View buildView(@NonNull ViewGroup parent) {
        ChannelsWithTitleItem v = new ChannelsWithTitleItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void bind(@NonNull ChannelsWithTitleItem object) {
        super.bind(object);
        object.setListener(listener);
        // Written straight to the view's field; handlePostBind calls refreshChannels afterwards,
        // once this value is set.
        object.recommend = recommend;
    }

    @Override
    public void bind(@NonNull ChannelsWithTitleItem object, @NonNull EpoxyModel<?> previousModel) {
        // A previous model of a different class cannot be diffed, so all values are applied.
        if (!(previousModel instanceof ChannelsWithTitleItemModel)) {
            bind(object);
            return;
        }
        ChannelsWithTitleItemModel that = (ChannelsWithTitleItemModel) previousModel;
        super.bind(object);
        // Listeners are compared by nullness, so replacing one non-null listener with another
        // leaves the old one on the view.
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
        // Uses equals on StoreRecommend; an equal recommendation is not reassigned, and a change
        // to or from null is.
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            object.recommend = recommend;
        }
    }

    @Override
    public void unbind(@NonNull ChannelsWithTitleItem object) {
        super.unbind(object);
        // Removing the listener and touch handling keeps a reused view from calling back into a
        // row it no longer shows.
        object.setListener(null);
        object.removeTouchListener();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ChannelsWithTitleItem obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChannelsWithTitleItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ChannelsWithTitleItemModel that = (ChannelsWithTitleItemModel) o;
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        // Models with equal recommendations and listeners that are both null or both non-null
        // compare equal, whatever the listener instances are.
        return (listener == null) == (that.listener == null);
    }

    @Override
    public int hashCode() {
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // Mirrors equals, adding the recommendation hash and then 1 for a present listener or 0
        // for none.
        return (result + (recommend != null ? recommend.hashCode() : 0)) * 31 + (listener != null ? 1 : 0);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the row fill the grid's width.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, @NonNull ChannelsWithTitleItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull ChannelsWithTitleItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void handlePostBind(ChannelsWithTitleItem obj, int position) {
        ChannelsWithTitleItem object = obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after the bind and the state check, so the view refreshes from values this model
        // has just set.
        object.refreshChannels();
    }

    public ChannelsWithTitleItemModel setRecommend(StoreRecommend storeRecommend) {
        // Marking the flag before storing means even a null recommendation satisfies addTo.
        assignedFlags.set(0);
        onMutation();
        this.recommend = storeRecommend;
        return this;
    }

    public ChannelsWithTitleItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> reset() {
        // Clearing the flag means a reset instance fails addTo until setRecommend is called again.
        assignedFlags.clear();
        recommend = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        // Only the recommendation is printed; the listener is omitted.
        return "ChannelsWithTitleItemModel_{"
                + "recommend_StoreRecommend=" + recommend + "}"
                + super.toString();
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> hide() {
        super.hide();
        return this;
    }

}
