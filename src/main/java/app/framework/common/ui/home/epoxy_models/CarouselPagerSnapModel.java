/*
 * Describes one full-width carousel row for an Epoxy list and applies it to a CarouselPagerSnap
 * view that buildView creates in code. A controller must call setModels before addTo, which
 * otherwise throws; the fluent setters store values and mark bits in assignedFlags. A first bind
 * pushes every property to the view, while a rebind against a previous model of the same class
 * pushes only values that differ. handlePostBind then rebuilds the view's decoration and span
 * count, and unbind clears them so a recycled view starts from nothing.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.ui.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class CarouselPagerSnapModel extends EpoxyModel<CarouselPagerSnap>
        implements GeneratedModel<CarouselPagerSnap> {
    /**
     * Bit 9 records that setModels ran; bits 4 and 5 choose between the on-screen count and the
     * prefetch count, and bits 6 to 8 choose the padding setter, with bit 7 set by
     * setDefaultPadding.
     */
    public final BitSet assignedFlags = new BitSet(10);
    public List<? extends EpoxyModel<?>> models;
    public boolean scrollToZero = false;
    public RecyclerView.ItemDecoration itemDecoration = null;
    /**
     * Stays -1 until setDefaultPadding sets 0; bind passes it to setPaddingDp when bit 7 is set or
     * when no padding bit is set, and reset restores -1.
     */
    public int paddingDp = -1;

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, CarouselPagerSnap obj, int position) {
        // Compares against the state recorded when the model was added, so a setter called after
        // addTo is reported here instead of drawing stale data.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The required check runs after adding; if setModels never ran, addTo throws
        // IllegalStateException.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(9)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public void handlePostBind(CarouselPagerSnap obj, int position) {
        CarouselPagerSnap object = obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Reapply the view's own decoration and span count once the props are set
        int itemDecorationCount = object.getItemDecorationCount();
        // Removing from the last index down keeps every remaining index in range.
        for (int i = itemDecorationCount - 1; i >= 0; i--) {
            object.removeItemDecorationAt(i);
        }
        // bind stored this on the view through setItemDecoration, so after the removal loop at
        // most this one decoration is attached.
        RecyclerView.ItemDecoration decoration = object.getItemDecoration();
        if (decoration != null) {
            object.addItemDecoration(decoration);
        }
        // bind sets the span count to null, so the layout manager keeps its own span count unless
        // the view holds another value.
        Number spanCount = object.getSpanCount();
        if (spanCount != null) {
            object.getManager().setSpanCount(spanCount.intValue());
        }
        // Posting defers invalidation to the view's message queue, so decoration offsets are
        // recomputed after the current bind pass rather than during it.
        object.post(object::invalidateItemDecorations);
    }

    public CarouselPagerSnapModel withStringId(String s) {
        super.id(s);
        return this;
    }

    /**
     * Sets no flag, because the decoration is optional; bind passes null to the view when none was
     * given.
     */
    public CarouselPagerSnapModel setItemDecoration(SpacingItemDecoration itemDecoration) {
        onMutation();
        this.itemDecoration = itemDecoration;
        return this;
    }

    @NonNull
    @Override
    public View buildView(@NonNull ViewGroup parent) {
        // Match-parent width and wrap-content height; layout resources are rejected by
        // getDefaultLayout and layout.
        CarouselPagerSnap v = new CarouselPagerSnap(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void bind(@NonNull CarouselPagerSnap object) {
        super.bind(object);

        // Padding precedence: bit 6 wins, then bit 7, then bit 8, otherwise paddingDp as it
        // stands, which is -1 by default.
        if (assignedFlags.get(6)) {
            object.setPaddingRes(0);
        } else if (assignedFlags.get(7)) {
            object.setPaddingDp(paddingDp);
        } else if (assignedFlags.get(8)) {
            object.setPadding(null);
        } else {
            object.setPaddingDp(paddingDp);
        }

        object.setHasFixedSize(false);

        // Bit 4, or no bit at all, gives zero views on screen; only bit 5 without bit 4 routes to
        // the prefetch count instead.
        if (assignedFlags.get(4)) {
            object.setNumViewsToShowOnScreen(0.0f);
        } else if (assignedFlags.get(5)) {
            object.setInitialPrefetchItemCount(0);
        } else {
            object.setNumViewsToShowOnScreen(0.0f);
        }

        // Cleared here so handlePostBind leaves the layout manager's span count alone unless the
        // view reports one.
        object.setSpanCount(null);

        object.setModels(models);
        // scrollToZero only removes the item animator; false leaves whatever animator the view
        // already has.
        if (scrollToZero) {
            object.setItemAnimator(null);
        }
        object.setItemDecoration(itemDecoration);
    }

    @Override
    public void bind(@NonNull CarouselPagerSnap object, @NonNull EpoxyModel<?> previousModel) {
        // A previous model of another class offers no values to compare, so every property is
        // pushed as in the one-argument bind.
        if (!(previousModel instanceof CarouselPagerSnapModel)) {
            bind(object);
            return;
        }
        CarouselPagerSnapModel that = (CarouselPagerSnapModel) previousModel;
        super.bind(object);

        // Follows the same precedence as the full bind, but a setter runs only when this model's
        // choice or value differs from the previous one; for example bit 7 with paddingDp 0 on
        // both models skips setPaddingDp.
        if (assignedFlags.get(6)) {
            // paddingRes is fixed at 0 on both models
        } else if (assignedFlags.get(7)) {
            if (paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (assignedFlags.get(8)) {
            if (!that.assignedFlags.get(8)) {
                object.setPadding(null);
            }
        } else if (that.assignedFlags.get(6)) {
            object.setPaddingDp(paddingDp);
        } else if (that.assignedFlags.get(7) || that.assignedFlags.get(8)) {
            object.setPaddingDp(paddingDp);
        }

        if (assignedFlags.get(4)) {
            // numViewsToShowOnScreen is fixed at 0.0 on both models
        } else if (assignedFlags.get(5)) {
            // initialPrefetchItemCount is fixed at 0 on both models
        } else if (that.assignedFlags.get(4) || that.assignedFlags.get(5)) {
            object.setNumViewsToShowOnScreen(0.0f);
        }

        // An equal list of models skips setModels, so the inner carousel content is not replaced.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }
        if (scrollToZero != that.scrollToZero) {
            if (scrollToZero) {
                object.setItemAnimator(null);
            }
        }
        // Decorations are matched by nullness alone, as in equals and hashCode; swapping one
        // non-null decoration for another does not call setItemDecoration here.
        if ((itemDecoration == null) != (that.itemDecoration == null)) {
            object.setItemDecoration(itemDecoration);
        }
    }

    @Override
    public void unbind(@NonNull CarouselPagerSnap object) {
        super.unbind(object);
        // Clearing decoration and span count first means the next handlePostBind works only from
        // the new model's values.
        object.setItemDecoration(null);
        object.setSpanCount(null);
        object.clear();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CarouselPagerSnapModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CarouselPagerSnapModel that = (CarouselPagerSnapModel) o;
        if (scrollToZero != that.scrollToZero) {
            return false;
        }
        if ((itemDecoration == null) != (that.itemDecoration == null)) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each fixed property adds a constant 0 term, so only scrollToZero, decoration nullness,
        // paddingDp and models move the result, matching equals.
        int result = (((((((((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (scrollToZero ? 1 : 0)) * 31 + (itemDecoration != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0)
                * 31 + 0) * 31 + 0) * 31 + paddingDp) * 31 + 0) * 31;
        return result + (models != null ? models.hashCode() : 0);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking all spans makes the carousel occupy a full row in a grid.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, @NonNull CarouselPagerSnap object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull CarouselPagerSnap object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public CarouselPagerSnapModel setModels(List<? extends EpoxyModel<?>> models) {
        // The flag is set before onMutation, which lets Epoxy detect a change made after the model
        // was added.
        assignedFlags.set(9);
        onMutation();
        this.models = models;
        return this;
    }

    public CarouselPagerSnapModel setScrollToZero() {
        onMutation();
        this.scrollToZero = true;
        return this;
    }

    /**
     * Selects the dp padding branch by setting bit 7 and clearing the competing bits 6 and 8, so
     * bind applies paddingDp 0.
     */
    public CarouselPagerSnapModel setDefaultPadding() {
        assignedFlags.set(7);
        assignedFlags.clear(6);
        assignedFlags.clear(8);
        onMutation();
        this.paddingDp = 0;
        return this;
    }

    public CarouselPagerSnapModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<CarouselPagerSnap> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<CarouselPagerSnap> reset() {
        // Restores every field to its initializer value and clears all flags, so a reused instance
        // needs setModels again before addTo.
        assignedFlags.clear();
        scrollToZero = false;
        itemDecoration = null;
        paddingDp = -1;
        models = null;
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        // Reports the fixed values bind applies for properties that have no field of their own.
        return "CarouselPagerSnapModel_{"
                + "scrollTo0_Boolean=" + scrollToZero
                + ", itemDecoration_ItemDecoration=" + itemDecoration
                + ", spanCount_Integer=null"
                + ", hasFixedSize_Boolean=false"
                + ", numViewsToShowOnScreen_Float=0.0"
                + ", initialPrefetchItemCount_Int=0"
                + ", paddingRes_Int=0"
                + ", paddingDp_Int=" + paddingDp
                + ", padding_Padding=null"
                + ", models_List=" + models + "}"
                + super.toString();
    }

    @Override
    public EpoxyModel<CarouselPagerSnap> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<CarouselPagerSnap> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<CarouselPagerSnap> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<CarouselPagerSnap> id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public EpoxyModel<CarouselPagerSnap> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<CarouselPagerSnap> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<CarouselPagerSnap> layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<CarouselPagerSnap> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<CarouselPagerSnap> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<CarouselPagerSnap> hide() {
        super.hide();
        return this;
    }

}
