/*
 * Epoxy model for a CarouselNoSnap, an EpoxyRecyclerView built in code, holding the child models
 * it shows plus padding, sizing, fixed-size, scroll and decoration options. Setters record each
 * choice in assignedAttributes: bits 5 to 7 pick the padding kind and bits 3 and 4 the sizing kind
 * that bind applies, and addTo requires bit 8, the models. A full bind pushes every option to the
 * view, a bind against a previous model of this class pushes only what changed, and handlePostBind
 * then rebuilds the view's item decorations. unbind removes the decoration and clears the
 * carousel.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

public final class CarouselNoSnapModel extends EpoxyModel<CarouselNoSnap> implements GeneratedModel<CarouselNoSnap>, CarouselModelMarker {

    /**
     * Bit 0 marks scrollTo0, bit 1 itemDecoration, bits 3 and 4 the sizing kind, bits 5 to 7 the
     * padding kind and bit 8 the models; the bits choose bind branches, but equals and hashCode
     * never read them.
     */
    public final BitSet assignedAttributes = new BitSet(9);
    public boolean scrollToZero = false;
    public RecyclerView.ItemDecoration itemDecoration = null;
    public boolean hasFixedSize = false;
    /**
     * Used by bind when neither sizing bit is set, so a default model passes 0.0f to
     * setNumViewsToShowOnScreen.
     */
    public float numViewsToShowOnScreen = 0.0f;
    public int initialPrefetchItemCount = 0;
    public int paddingRes = 0;
    /**
     * -1 is what bind passes to setPaddingDp when no padding bit is set; reset puts it back.
     */
    public int paddingDp = -1;
    /**
     * Diffed with equals, so a new list equal to the previous one does not reach the view again.
     */
    public List<? extends EpoxyModel<?>> models;

    public CarouselNoSnapModel() {
        super();
    }

    /** Bit 6: padding in dp, the second of the exclusive padding setters. */
    public final CarouselNoSnapModel paddingDp(int paddingDp) {
        assignedAttributes.set(6);
        // Clearing 5 and 7 keeps dp the only padding choice, so bind takes the dp branch even if
        // another padding bit had been set earlier.
        assignedAttributes.clear(5);
        assignedAttributes.clear(7);
        onMutation();
        this.paddingDp = paddingDp;
        return this;
    }

    /** Bit 8: the child models, required by addTo. */
    public final CarouselNoSnapModel models(List<? extends EpoxyModel<?>> models) {
        assignedAttributes.set(8);
        onMutation();
        this.models = models;
        return this;
    }

    public final CarouselNoSnapModel scrollTo0(boolean scrollToZero) {
        // The bit is set, but bind and equals read the boolean itself and never bit 0.
        assignedAttributes.set(0);
        onMutation();
        this.scrollToZero = scrollToZero;
        return this;
    }

    public final CarouselNoSnapModel itemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        // bind stores this on the view with setItemDecoration, and handlePostBind adds whatever
        // the view holds back into its decoration list.
        assignedAttributes.set(1);
        onMutation();
        this.itemDecoration = itemDecoration;
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only the models are required; every other option has a default. Example: a model given
        // an id and padding but no models throws the setModels message.
        if (!assignedAttributes.get(8)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    // Checked before the model is bound
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, CarouselNoSnap object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    // Checked after the model is bound; reapplies the view's item decoration
    @Override
    public final void handlePostBind(CarouselNoSnap object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Removes every item decoration by index in descending order. Then the decoration held by
        // the view, not the one held by the model, is added back, so the view ends with at most
        // that one.
        int itemDecorationCount = object.getItemDecorationCount();
        for (int index = itemDecorationCount - 1; index >= 0; index--) {
            object.removeItemDecorationAt(index);
        }
        RecyclerView.ItemDecoration itemDecoration = object.getItemDecoration();
        if (itemDecoration != null) {
            object.addItemDecoration(itemDecoration);
        }
        // invalidateItemDecorations is posted, so it runs later from the view's message queue
        // rather than inside this bind.
        object.post(object::invalidateItemDecorations);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {
        EpoxyRecyclerView view = new CarouselNoSnap(parent.getContext());
        // Width matches the parent and height wraps the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void bind(CarouselNoSnap object) {
        super.bind(object);
        // Padding kinds are tried in the order res, dp, null padding, then a fallback to
        // paddingDp; since paddingDp clears 5 and 7, after it only the dp branch matches. Example:
        // a model that never called a padding setter passes -1 to setPaddingDp.
        if (assignedAttributes.get(5)) {
            object.setPaddingRes(paddingRes);
        } else if (assignedAttributes.get(6)) {
            object.setPaddingDp(paddingDp);
        } else if (assignedAttributes.get(7)) {
            object.setPadding(null);
        } else {
            object.setPaddingDp(paddingDp);
        }
        object.setHasFixedSize(hasFixedSize);
        // numViewsToShowOnScreen wins when both sizing bits are set; with neither, the default
        // 0.0f goes to setNumViewsToShowOnScreen.
        if (assignedAttributes.get(3)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (assignedAttributes.get(4)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        object.setModels(models);
        // Only true acts, setting the item animator to null; false leaves whatever animator the
        // view already has.
        if (scrollToZero) {
            object.setItemAnimator(null);
        }
        // The decoration is only stored here; handlePostBind applies it after bind returns.
        object.setItemDecoration(itemDecoration);
    }

    @Override
    public final void bind(CarouselNoSnap object, EpoxyModel previousModel) {
        if (!(previousModel instanceof CarouselNoSnapModel)) {
            bind(object);
            return;
        }
        CarouselNoSnapModel that = (CarouselNoSnapModel) previousModel;
        super.bind(object);
        // Each padding kind is diffed only against the previous model's value of the same kind; if
        // this model chose none but the previous one chose any, the default goes out to undo it.
        // Example: the previous model set dp 8 and this one sets nothing, so setPaddingDp(-1)
        // runs.
        if (assignedAttributes.get(5)) {
            if (this.paddingRes != that.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (assignedAttributes.get(6)) {
            if (this.paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (assignedAttributes.get(7)) {
            // Null padding is pushed only when the previous model had not already chosen it.
            if (!that.assignedAttributes.get(7)) {
                object.setPadding(null);
            }
        } else if (that.assignedAttributes.get(5) || that.assignedAttributes.get(6) || that.assignedAttributes.get(7)) {
            object.setPaddingDp(paddingDp);
        }
        if (this.hasFixedSize != that.hasFixedSize) {
            object.setHasFixedSize(hasFixedSize);
        }
        if (assignedAttributes.get(3)) {
            if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        } else if (assignedAttributes.get(4)) {
            if (this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (that.assignedAttributes.get(3) || that.assignedAttributes.get(4)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        if ((this.models != null ? !this.models.equals(that.models) : that.models != null)) {
            object.setModels(models);
        }
        if (this.scrollToZero != that.scrollToZero) {
            if (scrollToZero) {
                object.setItemAnimator(null);
            }
        }
        // As in equals and hashCode, decorations are diffed by presence only.
        if ((itemDecoration == null) != (that.itemDecoration == null)) {
            object.setItemDecoration(itemDecoration);
        }
    }

    /**
     * These overloads call the matching super.id and return nothing, unlike the chaining id
     * overrides further down.
     */
    public final void assignId(long id) {
        super.id(id);
    }

    public final void assignId(long id1, long id2) {
        super.id(id1, id2);
    }

    public final void assignId(CharSequence key) {
        super.id(key);
    }

    public final void assignId(CharSequence key, long id) {
        super.id(key, id);
    }

    public final void assignId(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
    }

    public final void assignId(Number... ids) {
        super.id(ids);
    }

    public final void assignSpanSizeOverride(SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
    }

    @Override
    public final void unbind(CarouselNoSnap object) {
        super.unbind(object);
        // The decoration is cleared before the carousel drops its models.
        object.setItemDecoration(null);
        object.clear();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the full row: a total span count of 2 returns 2.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Tells Epoxy to save this carousel's view state when it is unbound and restore it when a
     * model with the same id binds again.
     */
    @Override
    public final boolean shouldSaveViewState() {
        return true;
    }

    /**
     * Each of these overrides calls the base method and returns this model typed as
     * EpoxyModel<CarouselNoSnap>, which also meets the id and spanSizeOverride signatures of
     * CarouselModelMarker.
     */
    @Override
    public final EpoxyModel<CarouselNoSnap> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<CarouselNoSnap> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<CarouselNoSnap> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<CarouselNoSnap> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<CarouselNoSnap> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<CarouselNoSnap> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<CarouselNoSnap> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<CarouselNoSnap> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<CarouselNoSnap> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<CarouselNoSnap> layout(int arg0) {
        // Throws for the same reason as getDefaultLayout: the view has no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel<CarouselNoSnap> spanSizeOverride(SpanSizeOverrideCallback arg0) {
        super.spanSizeOverride(arg0);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CarouselNoSnapModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CarouselNoSnapModel that = (CarouselNoSnapModel) o;
        // After super.equals, every option field counts but no bit does; the float uses
        // Float.compare, so NaN equals NaN while 0.0f and -0.0f differ.
        if (scrollToZero != that.scrollToZero) {
            return false;
        }
        if ((itemDecoration == null) != (that.itemDecoration == null)) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
            return false;
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            return false;
        }
        if (paddingRes != that.paddingRes) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The four zero terms leave super.hashCode multiplied by 31 to the fifth power before the
        // fields are added.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = result + (scrollToZero ? 1 : 0);
        result = 31 * result + (itemDecoration != null ? 1 : 0);
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // Both zeros test equal to +0.0f here and add 0; any other value adds its bit pattern, for
        // example 1.0f adds 1065353216.
        result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;
        // padding is always null
        result = 31 * result + 0;
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "CarouselNoSnapModel_{" +
            "scrollTo0_Boolean=" + scrollToZero +
            ", itemDecoration_ItemDecoration=" + itemDecoration +
            ", hasFixedSize_Boolean=" + hasFixedSize +
            ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen +
            ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount +
            ", paddingRes_Int=" + paddingRes +
            ", paddingDp_Int=" + paddingDp +
            ", padding_Padding=" + null +
            ", models_List=" + models +
            "}" +
            super.toString();
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, CarouselNoSnap view) {
        // Both visibility hooks only forward to the base class, so the carousel reports no
        // visibility events of its own.
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, CarouselNoSnap view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public final EpoxyModel<CarouselNoSnap> reset() {
        // paddingDp goes back to -1, not 0, and with every bit cleared addTo throws until models
        // are set again.
        assignedAttributes.clear();
        scrollToZero = false;
        itemDecoration = null;
        hasFixedSize = false;
        numViewsToShowOnScreen = 0.0f;
        initialPrefetchItemCount = 0;
        paddingRes = 0;
        paddingDp = -1;
        models = null;
        super.reset();
        return this;
    }
}
