/*
 * Describes one full-width list row from a BenefitItem plus the ints pos and total, builds a
 * MissionReadItem in code rather than from a layout resource, and copies the three values onto the
 * view when bound. The setters call onMutation before writing, and addTo insists that benefitItem
 * was set. equals and hashCode cover all three values so Epoxy can tell when a row changed. When
 * rebinding against an older model of this type, only the changed values are pushed, and
 * handlePostBind then asks the view to apply the bound item.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import app.model.BenefitItem;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public final class MissionReadItemModel extends EpoxyModel implements GeneratedModel<MissionReadItem> {
    public BenefitItem benefitItem = null;
    public int pos = 0;
    public int total = 0;

    // Tracks which required attributes have been assigned; bit 0 stands for benefitItem
    public final BitSet requiredFlags = new BitSet(3);

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MissionReadItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final MissionReadItemModel that = (MissionReadItemModel) o;

        final BenefitItem item = this.benefitItem;
        // Null-safe comparison: two null items count as equal, while a null and a non-null item do
        // not.
        if(item != null ? !item.equals(that.benefitItem):that.benefitItem!=null){
            return false;
        }
        if (this.pos != that.pos) {
            return false;
        }
        if (this.total != that.total) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource and asking for one fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void handlePostBind(MissionReadItem object, int position) {
        final MissionReadItem view = object;
        // This runs after bind has stored benefitItem, pos and total on the view, so
        // bindBenefitItem sees all three. The validation first compares the model with the state
        // recorded when it was added.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.bindBenefitItem();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionReadItem object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // The four placeholder terms add 0, so this is super.hashCode() times 31 to the fifth. The
        // item hash is then added, and pos and total are folded in. If super.hashCode() were 0, a
        // null item with pos 2 and total 5 would give 31*(31*0+2)+5 = 67.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = result + (benefitItem != null ? benefitItem.hashCode() : 0);
        result = 31 * result + pos;
        result = 31 * result + total;
        return result;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
        // Returning the whole span count makes this row fill a full line in a grid.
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
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, (MissionReadItem) object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (MissionReadItem) object);
    }

    @Override
    public final EpoxyModel reset() {
         		// Clearing the flag means benefitItem must be set again before the model can be
         		// added.
         		this.requiredFlags.clear();
         		this.benefitItem = null;
         		this.pos = 0;
         		this.total = 0;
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
        return "MissionReadItemModel_{benefitItem_BenefitItem=" + this.benefitItem + ", pos_Int=" + this.pos + ", total_Int=" + this.total + "}" + super.toString();
    }

    @Override
    public final void unbind(Object  object) {
        super.unbind((MissionReadItem) object);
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
        addWithDebugValidation(controller);
        // The flag records that benefitItem() was called, not that the value is non-null, so
        // benefitItem(null) passes this check. The check runs only after the model has been added
        // to the controller.
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for benefitItem");
        }
    }

    @Override
    public final View buildView(final ViewGroup parent) {
        final MissionReadItem view = new MissionReadItem(parent.getContext());
        // Sized to its content in both directions.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void bind(Object  object) {
        final MissionReadItem view = (MissionReadItem) object;
        super.bind(view);
        view.setPos(pos);
        view.setTotal(total);
        // benefitItem is stored as a plain field with no setter call. The view acts on it when
        // handlePostBind calls bindBenefitItem.
        view.benefitItem = benefitItem;
    }

    public final void setItemId(final String itemId) {
        // The cast selects the id(CharSequence) overload, so the id is derived from the string.
        super.id((CharSequence) itemId);
    }

    public final MissionReadItemModel itemId(String itemId) {
        setItemId(itemId);
        return this;
    }

    public final MissionReadItemModel benefitItem(BenefitItem benefitItem) {
        // Marks the required attribute as supplied, whatever the value, so addTo accepts the
        // model.
        requiredFlags.set(0);
        // onMutation runs before the write so Epoxy can reject changes to a model that was already
        // added to a controller.
        onMutation();
        this.benefitItem = benefitItem;
        return this;
    }

    public final MissionReadItemModel position(int pos) {
        onMutation();
        this.pos = pos;
        return this;
    }

    public final MissionReadItemModel total(int total) {
        onMutation();
        this.total = total;
        return this;
    }

    @Override
    public final void bind(Object  object, EpoxyModel previousModel) {
        final MissionReadItem view = (MissionReadItem) object;
        // With no earlier model of this type there is nothing to diff against, so every value is
        // pushed to the view.
        if (!(previousModel instanceof MissionReadItemModel)) {
            super.bind(view);
            view.setPos(pos);
            view.setTotal(total);
            view.benefitItem = benefitItem;
            return;
        }

        final MissionReadItemModel that = (MissionReadItemModel) previousModel;
        // The superclass bind always runs. Only the pos, total or benefitItem values that differ
        // from the previous model are written to the view.
        super.bind(view);
        if (this.pos != that.pos) {
            view.setPos(pos);
        }
        if (this.total != that.total) {
            view.setTotal(total);
        }
        BenefitItem item = benefitItem;
        if (item != null ? !item.equals(that.benefitItem): that.benefitItem != null) {
            view.benefitItem = benefitItem;
        }
    }

    @Override
    public final EpoxyModel id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

}
