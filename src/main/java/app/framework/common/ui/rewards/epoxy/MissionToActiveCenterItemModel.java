/*
 * Describes one full-width row that holds a single click callback. It builds a
 * MissionToActiveCenterItem in code, hands the callback to the view on bind and clears it on
 * unbind. Equality and hashing look only at whether the callback is present, not at which callback
 * it is. After each bind, handlePostBind calls bindClickListener on the view, and
 * useToActiveCenterId gives the model a fixed string id.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class MissionToActiveCenterItemModel extends EpoxyModel implements GeneratedModel<MissionToActiveCenterItem> {
    public Function0<Unit> toActiveCenterListener = null;

    public final MissionToActiveCenterItemModel setToActiveCenterListener(final Function0<Unit> toActiveCenterListener) {
        // onMutation runs before the write so changes to a model that was already added to a
        // controller can be rejected.
        onMutation();
        this.toActiveCenterListener = toActiveCenterListener;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MissionToActiveCenterItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final MissionToActiveCenterItemModel that = (MissionToActiveCenterItemModel) o;
        // Only null versus non-null is compared, so two different non-null callbacks count as
        // equal.
        if (this.toActiveCenterListener == null != (that.toActiveCenterListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void handlePostBind(MissionToActiveCenterItem object, int position) {
        final MissionToActiveCenterItem view = object;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This runs after bind has handed the callback to the view, so bindClickListener acts on
        // the one just set.
        view.bindClickListener();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionToActiveCenterItem object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // Adds 1 when a callback is set and 0 otherwise, matching the nullness check in equals.
        // With a super hash of 0 the result is 1 or 0.
        result = result + (this.toActiveCenterListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
        // Taking every span makes the row fill a full grid line.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, (MissionToActiveCenterItem) object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (MissionToActiveCenterItem) object);
    }

    @Override
    public final EpoxyModel reset() {
         		// Drops the callback so a reused model holds no reference to it.
         		this.toActiveCenterListener = null;
         		super.reset();
         		return this;
         	}

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final String toString() {
        // The callback is left out of the text.
        return "MissionToActiveCenterItemModel_{}" + super.toString();
    }

    @Override
    public final void unbind(Object  object) {
        final MissionToActiveCenterItem view = (MissionToActiveCenterItem) object;
        super.unbind(view);
        // Clearing the view's callback on unbind stops a recycled view from keeping the old one.
        view.setToActiveCenterListener(null);
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key1, CharSequence[] otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No required-attribute check follows, so a model without a callback can be added.
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(Object  object) {
        final MissionToActiveCenterItem view = (MissionToActiveCenterItem) object;
        super.bind(view);
        view.setToActiveCenterListener(toActiveCenterListener);
    }

    @Override
    public final void bind(Object  object, EpoxyModel previousModel) {
        final MissionToActiveCenterItem view = (MissionToActiveCenterItem) object;
        if (!(previousModel instanceof MissionToActiveCenterItemModel)) {
            super.bind(view);
            view.setToActiveCenterListener(toActiveCenterListener);
            return;
        }

        final MissionToActiveCenterItemModel that = (MissionToActiveCenterItemModel) previousModel;
        super.bind(view);
        // Because only nullness is compared, the view keeps the callback from the previous bind
        // when both models carry non-null ones.
        if (this.toActiveCenterListener == null != (that.toActiveCenterListener == null)) {
            view.setToActiveCenterListener(toActiveCenterListener);
        }
    }

    public final MissionToActiveCenterItemModel useToActiveCenterId() {
        // Every model that calls this gets the same string id.
        super.id("toActiveCenterItem");
        return this;
    }

    @Override
    public final View buildView(final ViewGroup parent) {
        final MissionToActiveCenterItem view = new MissionToActiveCenterItem(parent.getContext());
        // Fills the parent's width and wraps the height of its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final EpoxyModel id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

}
