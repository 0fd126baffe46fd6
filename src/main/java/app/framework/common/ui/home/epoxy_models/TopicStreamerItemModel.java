/*
 * Describes one full-width Epoxy row showing a store recommendation banner, with a
 * TopicStreamerItem view built in code that fills the parent's width. recommendBanner and posId
 * must be set through setters that reject null and mark requiredFlags, and addTo throws if either
 * is missing; realPos and both callbacks are optional. Binding copies posId, the banner and the
 * callbacks into the view, in full or only where they differ from the previous model, and
 * handlePostBind then asks the view to draw the banner. Visibility events are handed straight to
 * the view, which decides what to report.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.model.StoreRecommendBanner;

public final class TopicStreamerItemModel
        extends EpoxyModel
        implements GeneratedModel<TopicStreamerItem> {
    /**
     * Bit 0 marks recommendBanner as set and bit 1 posId; realPos and the callbacks have no bit.
     */
    public final BitSet requiredFlags = new BitSet(5);
    public StoreRecommendBanner recommendBanner;
    public String posId;
    /**
     * Defaults to 0 and takes part in equals, hashCode and toString, but neither bind copies it to
     * the view.
     */
    public int realPos = 0;
    public Function2<? super String, ? super StoreRecommendBanner, kotlin.Unit> listener = null;
    public Function2<? super Boolean, ? super StoreRecommendBanner, kotlin.Unit> visibleChangeListener = null;


    public TopicStreamerItemModel() {
        super();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, TopicStreamerItem object, int position) {
        // Catches a setter called after the model was added, by comparing against the state
        // recorded at add time.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // posId is checked before recommendBanner, so with both missing the message names posId.
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for posId");
        }
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for recommendBanner");
        }
    }


    @Override
    public final void handlePostBind(TopicStreamerItem object, int position) {
        TopicStreamerItem boundObject = object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind has assigned posId, the banner and the callbacks, so bindBanner draws
        // from current values.
        boundObject.bindBanner();
    }

    @Override
    public final View buildView(ViewGroup parent) {
        TopicStreamerItem v = new TopicStreamerItem(parent.getContext());
        // Width matches the parent and height wraps the content, the same full-row layout that
        // getSpanSize asks for.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final void bind(Object object) {
        // Full bind, used on a first bind and when the previous model is of another type.
        super.bind(object);
        TopicStreamerItem castedObject = (TopicStreamerItem) object;
        castedObject.posId = this.posId;
        castedObject.setVisibleChangeListener(this.visibleChangeListener);
        castedObject.setListener(this.listener);
        castedObject.recommendBanner = this.recommendBanner;
    }


    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        // With a previous model of the same type only differing values are written: same banner
        // but a new posId assigns just castedObject.posId.
        if (!(previousModel instanceof TopicStreamerItemModel)) {
            bind(object);
            return;
        }
        TopicStreamerItemModel that = (TopicStreamerItemModel) previousModel;
        super.bind(object);
        TopicStreamerItem castedObject = (TopicStreamerItem) object;
        if ((posId != null ? !posId.equals(that.posId) : that.posId != null)) {
            castedObject.posId = this.posId;
        }
        // Callbacks are re-set only when their nullness differs; a different non-null function
        // keeps the old one on the view.
        if (((visibleChangeListener == null) != (that.visibleChangeListener == null))) {
            castedObject.setVisibleChangeListener(this.visibleChangeListener);
        }
        if (((listener == null) != (that.listener == null))) {
            castedObject.setListener(this.listener);
        }
        if ((recommendBanner != null ? !recommendBanner.equals(that.recommendBanner) : that.recommendBanner != null)) {
            castedObject.recommendBanner = this.recommendBanner;
        }
    }


    @Override
    public final void unbind(Object object) {
        super.unbind(object);
        TopicStreamerItem castedObject = (TopicStreamerItem) object;
        // Only the callbacks are removed so the recycled view holds no handlers from this model;
        // posId and the banner remain until the next bind.
        castedObject.setListener(null);
        castedObject.setVisibleChangeListener(null);
    }


    @Override
    public final int getViewType() {
        // 0 leaves Epoxy to derive the view type from the model class.
        return 0;
    }


    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }


    public final TopicStreamerItemModel setRecommendBanner(StoreRecommendBanner recommendBanner) {
        // The null check comes before the flag and onMutation, so a rejected call leaves the flag
        // unset and the model unchanged.
        if (recommendBanner == null) {
            throw new IllegalArgumentException("recommendBanner cannot be null");
        }
        this.requiredFlags.set(0);
        onMutation();
        this.recommendBanner = recommendBanner;
        return this;
    }


    public final TopicStreamerItemModel setPosId(String posId) {
        if (posId == null) {
            throw new IllegalArgumentException("posId cannot be null");
        }
        this.requiredFlags.set(1);
        onMutation();
        this.posId = posId;
        return this;
    }


    /**
     * Optional; without a call it stays 0, and no required flag is set.
     */
    public final TopicStreamerItemModel setRealPos(int realPos) {
        onMutation();
        this.realPos = realPos;
        return this;
    }


    public final TopicStreamerItemModel setListener(Function2<? super String, ? super StoreRecommendBanner, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }


    public final TopicStreamerItemModel setVisibleChangeListener(Function2<? super Boolean, ? super StoreRecommendBanner, Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }


    @Override
    public final EpoxyModel reset() {
        // After reset both required values must be set again before addTo succeeds.
        requiredFlags.clear();
        recommendBanner = null;
        posId = null;
        realPos = 0;
        listener = null;
        visibleChangeListener = null;
        super.reset();
        return this;
    }


    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Fills every span of a grid row unless a span size override callback is set, which Epoxy
        // consults first.
        return totalSpanCount;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel show(boolean animated) {
        super.show(animated);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final TopicStreamerItemModel withId(String id) {
        super.id(id);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Same as spanSizeOverride but returns this concrete type so chained setters keep working.
     */
    public final TopicStreamerItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentX, float percentY, int visibleWidth, int visibleHeight, Object object) {
        TopicStreamerItem boundObject = (TopicStreamerItem) object;
        // Called on every visibility change, before the base handler.
        boundObject.logBinding();
        super.onVisibilityChanged(percentX, percentY, visibleWidth, visibleHeight, boundObject);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        TopicStreamerItem boundObject = (TopicStreamerItem) object;
        // The raw visibility state goes to the view, which chooses which callback, if any, to
        // call.
        boundObject.dispatchEvent(visibilityState);
        super.onVisibilityStateChanged(visibilityState, boundObject);
    }


    @Override
    public final String toString() {
        return "TopicStreamerItemModel_{"
                + "recommendBanner_StoreRecommendBanner=" + recommendBanner
                + ", posId_String=" + posId
                + ", realPos_Int=" + realPos
                + "}" + super.toString();
    }

    @Override
    public final int hashCode() {
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = (result + (recommendBanner != null ? recommendBanner.hashCode() : 0)) * 31;
        result = (result + (posId != null ? posId.hashCode() : 0)) * 31;
        // realPos is added unscaled and then multiplied by 31 twice more, so realPos 3 and 4
        // differ by 961 in the final hash, barring overflow.
        result = (result + realPos) * 31;
        result = (result + (listener != null ? 1 : 0)) * 31;
        return result + (visibleChangeListener != null ? 1 : 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TopicStreamerItemModel)) return false;
        if (!super.equals(o)) return false;

        TopicStreamerItemModel that = (TopicStreamerItemModel) o;

        if ((recommendBanner != null ? !recommendBanner.equals(that.recommendBanner) : that.recommendBanner != null)) {
            return false;
        }
        if ((posId != null ? !posId.equals(that.posId) : that.posId != null)) {
            return false;
        }
        // Unlike the callbacks, realPos is compared by value, so a change in position alone makes
        // the models unequal.
        if (realPos != that.realPos) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        return true;
    }
}
