/*
 * Builds a PayCarouselNoSnap in code and binds to it a child model list, a padding form, a
 * visible-count or prefetch setting and an optional item decoration. attributeFlags records which
 * attributes were chosen: bits 5 to 7 pick the padding form, bits 3 and 4 pick the count setting,
 * and bit 8 must be set before addTo accepts the model. When Epoxy passes the previously bound
 * model, the second bind overload applies only what differs from it. handlePostBind then rebuilds
 * the decorations, and unbind clears the view for reuse. equals and hashCode cover decoration
 * presence, paddingDp_Int and the model list.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

public final class PayCarouselNoSnapModel extends EpoxyModel implements GeneratedModel<PayCarouselNoSnap> {
    /**
     * Child models shown inside the carousel. May be null; every comparison here treats null and a
     * non-null list as different, so null versus an empty list counts as a change.
     */
    public List<? extends EpoxyModel<?>> models_List;
    /**
     * Nine bits, one per attribute. Bits 5, 6 and 7 choose the padding form in that order of
     * priority, bits 3 and 4 choose between visible count and prefetch, and bit 8 is the one addTo
     * requires.
     */
    public final BitSet attributeFlags = new BitSet(9);
    /**
     * Null means no decoration. equals, hashCode and the diffing bind look only at whether it is
     * null, never at which decoration it is.
     */
    public RecyclerView.ItemDecoration itemDecoration_ItemDecoration = null;
    /**
     * -1 is the reset value. It reaches setPaddingDp both when bit 6 is set and when none of bits
     * 5 to 7 is set.
     */
    public int paddingDp_Int = -1;

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, PayCarouselNoSnap payCarouselNoSnap, int position) {
        // Epoxy throws here if the model's hash differs from the one recorded when it was added to
        // the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final void handlePostBind(PayCarouselNoSnap payCarouselNoSnap, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Drop the current decorations, then re-add the one the carousel keeps
        int itemDecorationCount = payCarouselNoSnap.getItemDecorationCount();
        // Removes from the end, so each index stays valid while the count falls after each
        // removal.
        for (int index = itemDecorationCount - 1; index >= 0; index--) {
            payCarouselNoSnap.removeItemDecorationAt(index);
        }
        // This is read after every decoration was removed, so re-adding it leaves at most one
        // decoration on the view, even after repeated binds.
        RecyclerView.ItemDecoration itemDecoration = payCarouselNoSnap.getItemDecoration();
        if (itemDecoration != null) {
            payCarouselNoSnap.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // The view is made in code from the parent's context, which is why no layout resource is
        // involved.
        PayCarouselNoSnap payCarouselNoSnap = new PayCarouselNoSnap(viewGroup.getContext());
        // Full parent width with wrap-content height; margin params let the parent apply margins
        // to the carousel.
        payCarouselNoSnap.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return payCarouselNoSnap;
    }

    @Override
    public final int getDefaultLayout() {
        // Views of this model come only from buildView, so asking for a layout is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Registration and debug-state recording both run before the check, so a model missing bit
        // 8 is already added when the exception is thrown.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.attributeFlags.get(8)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public final void unbind(Object view) {
        PayCarouselNoSnap payCarouselNoSnap = (PayCarouselNoSnap) view;
        super.unbind(payCarouselNoSnap);
        // Dropping the decoration and the content means a recycled view keeps no stale models or
        // decoration from this binding.
        payCarouselNoSnap.setItemDecoration(null);
        payCarouselNoSnap.clear();
    }

    @Override
    public final void bind(Object view) {
        bind((PayCarouselNoSnap) view);
    }

    /**
     * Full bind used for a first bind or when the previous model was of another type. It sets
     * padding first, then fixed size, then the count setting, then models, then decoration.
     */
    public final void bind(PayCarouselNoSnap payCarouselNoSnap) {
        super.bind(payCarouselNoSnap);
        // Padding choice, e.g. with no flag set and paddingDp_Int still -1, the last branch calls
        // setPaddingDp(-1).
        if (this.attributeFlags.get(5)) {
            payCarouselNoSnap.setPaddingRes(0);
        } else if (this.attributeFlags.get(6)) {
            payCarouselNoSnap.setPaddingDp(this.paddingDp_Int);
        } else if (this.attributeFlags.get(7)) {
            payCarouselNoSnap.setPadding(null);
        } else {
            payCarouselNoSnap.setPaddingDp(this.paddingDp_Int);
        }
        // Fixed size is turned off on every bind; the diffing bind never touches it again.
        payCarouselNoSnap.setHasFixedSize(false);
        // With bit 3 or with neither bit, the visible count is set to 0; with bit 4 only, the
        // prefetch count is set instead and the visible count is left untouched.
        if (this.attributeFlags.get(3)) {
            payCarouselNoSnap.setNumViewsToShowOnScreen(0.0F);
        } else if (this.attributeFlags.get(4)) {
            payCarouselNoSnap.setInitialPrefetchItemCount(0);
        } else {
            payCarouselNoSnap.setNumViewsToShowOnScreen(0.0F);
        }
        payCarouselNoSnap.setModels(this.models_List);
        payCarouselNoSnap.setItemDecoration(this.itemDecoration_ItemDecoration);
    }

    @Override
    public final void bind(Object view, EpoxyModel previouslyBoundModel) {
        PayCarouselNoSnap payCarouselNoSnap = (PayCarouselNoSnap) view;
        // A previous model of another type cannot be diffed against, so every attribute is applied
        // from scratch.
        if (!(previouslyBoundModel instanceof PayCarouselNoSnapModel)) {
            bind(payCarouselNoSnap);
            return;
        }
        PayCarouselNoSnapModel payCarouselNoSnapModel = (PayCarouselNoSnapModel) previouslyBoundModel;
        super.bind(payCarouselNoSnap);
        if (this.attributeFlags.get(5)) {
            // the padding resource is always the same, so nothing changes here
        } else if (this.attributeFlags.get(6)) {
            if (this.paddingDp_Int != payCarouselNoSnapModel.paddingDp_Int) {
                payCarouselNoSnap.setPaddingDp(this.paddingDp_Int);
            }
        } else if (this.attributeFlags.get(7)) {
            if (!payCarouselNoSnapModel.attributeFlags.get(7)) {
                payCarouselNoSnap.setPadding(null);
            }
        } else if (!payCarouselNoSnapModel.attributeFlags.get(5)) {
            if (payCarouselNoSnapModel.attributeFlags.get(6) || payCarouselNoSnapModel.attributeFlags.get(7)) {
                payCarouselNoSnap.setPaddingDp(this.paddingDp_Int);
            }
        } else {
            payCarouselNoSnap.setPaddingDp(this.paddingDp_Int);
        }
        if (this.attributeFlags.get(3)) {
            if (Float.compare(0.0F, 0.0F) != 0) {
                payCarouselNoSnap.setNumViewsToShowOnScreen(0.0F);
            }
        } else if (!this.attributeFlags.get(4)) {
            if (payCarouselNoSnapModel.attributeFlags.get(3) || payCarouselNoSnapModel.attributeFlags.get(4)) {
                payCarouselNoSnap.setNumViewsToShowOnScreen(0.0F);
            }
        }
        List<? extends EpoxyModel<?>> list = this.models_List;
        // Null-safe comparison, so setModels runs only when the lists are not equal, including
        // null against a non-null list.
        if (list != null ? !list.equals(payCarouselNoSnapModel.models_List) : payCarouselNoSnapModel.models_List != null) {
            payCarouselNoSnap.setModels(this.models_List);
        }
        RecyclerView.ItemDecoration itemDecoration = this.itemDecoration_ItemDecoration;
        // Only a switch between null and non-null triggers setItemDecoration; two different
        // non-null decorations count as unchanged here.
        if ((itemDecoration == null) != (payCarouselNoSnapModel.itemDecoration_ItemDecoration == null)) {
            payCarouselNoSnap.setItemDecoration(itemDecoration);
        }
    }

    public final void useDefaultId() {
        // A fixed string id, so every model that uses it ends up with the same id.
        super.id("carouselNoSnap");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PayCarouselNoSnapModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PayCarouselNoSnapModel payCarouselNoSnapModel = (PayCarouselNoSnapModel) obj;
        if ((this.itemDecoration_ItemDecoration == null) != (payCarouselNoSnapModel.itemDecoration_ItemDecoration == null)) {
            return false;
        }
        if (Float.compare(0.0F, 0.0F) != 0) {
            return false;
        }
        if (this.paddingDp_Int != payCarouselNoSnapModel.paddingDp_Int) {
            return false;
        }
        List<? extends EpoxyModel<?>> list = this.models_List;
        if (list != null ? !list.equals(payCarouselNoSnapModel.models_List) : payCarouselNoSnapModel.models_List != null) {
            return false;
        }
        return true;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (PayCarouselNoSnap) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (PayCarouselNoSnap) view);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final int hashCode() {
        // Follows equals: only the super hash, decoration presence as 1 or 0, paddingDp_Int and
        // the list hash vary, and the zero terms add nothing beyond the multiplications.
        int hashCode = ((((((((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (this.itemDecoration_ItemDecoration != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + this.paddingDp_Int) * 31 + 0) * 31;
        List<? extends EpoxyModel<?>> list = this.models_List;
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final boolean shouldSaveViewState() {
        // Tells Epoxy to save and restore this view's state, such as scroll position, when it is
        // recycled.
        return true;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel reset() {
        // Restores the field defaults: all flags cleared, decoration and list null, paddingDp_Int
        // back to -1, before the base state is reset.
        this.attributeFlags.clear();
        this.itemDecoration_ItemDecoration = null;
        this.paddingDp_Int = -1;
        this.models_List = null;
        super.reset();
        return this;
    }

    @Override
    public final String toString() {
        // The attributes without a field are printed as fixed literals; only the decoration,
        // paddingDp_Int and the model list come from the model.
        return "PayCarouselNoSnapModel_{scrollTo0_Boolean=false, itemDecoration_ItemDecoration=" + itemDecoration_ItemDecoration
                + ", hasFixedSize_Boolean=false, numViewsToShowOnScreen_Float=0.0, initialPrefetchItemCount_Int=0, paddingRes_Int=0, paddingDp_Int="
                + paddingDp_Int + ", padding_Padding=null, models_List=" + models_List + "}" + super.toString();
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        // Rejected for the same reason as getDefaultLayout: the view is built in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }
}
