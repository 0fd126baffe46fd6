/*
 * Wraps a nested list of Epoxy models in a PaymentHorizontalScroller row, together with a starting
 * scroll position and a centering flag. The models list is required and is tracked by bit 2 of
 * assignedFields. selectPos defaults to 0 and firstSelect to false. Binding writes the scroll
 * position, then centering, then the list onto the view, and partial binds skip any value equal to
 * the previous model's. handlePostBind then calls setModelsToController on the view. Setters call
 * onMutation first, so changes made after adding are caught.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

// @formatter:off
/**
 * @see PaymentHorizontalScroller
 */
public final class PaymentHorizontalScrollerModel extends EpoxyModel
        implements GeneratedModel<PaymentHorizontalScroller>, PaymentHorizontalScrollerMarker {

    // Bit 2 is set once the required models have been assigned.
    public final BitSet assignedFields = new BitSet(3);

    /**
     * Passed to setCenterItems on bind; false by default and after reset.
     */
    public boolean firstSelect;
    /**
     * Passed to setScrollPosition; 0 by default, and no range check against the list size is made
     * here.
     */
    public int selectPos;
    /**
     * Compared with List.equals, element by element, when equality and partial binds are decided.
     */
    public List<? extends EpoxyModel<?>> models;

    public PaymentHorizontalScrollerModel() {
        firstSelect = false;
        selectPos = 0;
    }

    public final PaymentHorizontalScrollerModel firstSelect(boolean firstSelect) {
        onMutation();
        this.firstSelect = firstSelect;
        return this;
    }

    public final PaymentHorizontalScrollerModel selectPos(int selectPos) {
        onMutation();
        this.selectPos = selectPos;
        return this;
    }

    /** The scroller's items; required (bit 2), addTo checks it. */
    public final PaymentHorizontalScrollerModel models(List<? extends EpoxyModel<?>> models) {
        // A null list still sets the bit and so passes the addTo check.
        assignedFields.set(2);
        onMutation();
        this.models = models;
        return this;
    }

    public final PaymentHorizontalScrollerModel paymentHorizontalScrollerId() {
        super.id("paymentHorizontalScroller");
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Bit 2 stands for models, set by models(...).
        if (!assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public final void unbind(Object object) {
        PaymentHorizontalScroller scroller = (PaymentHorizontalScroller) object;
        // The scroller gets nothing cleared here; only the base unbind runs.
        super.unbind(scroller);
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        PaymentHorizontalScroller scroller = (PaymentHorizontalScroller) object;
        if (!(previousModel instanceof PaymentHorizontalScrollerModel)) {
            super.bind(scroller);
            // Full bind: all three values go to the view, in the same order as in bind(Object).
            scroller.setScrollPosition(selectPos);
            scroller.setCenterItems(firstSelect);
            scroller.setModels(models);
        } else {
            PaymentHorizontalScrollerModel that = (PaymentHorizontalScrollerModel) previousModel;
            super.bind(scroller);
            // Each value is pushed only if it differs from the previous model: selectPos 2 after 2
            // is skipped, 3 after 2 is sent.
            if (selectPos != that.selectPos) {
                scroller.setScrollPosition(selectPos);
            }
            if (firstSelect != that.firstSelect) {
                scroller.setCenterItems(firstSelect);
            }
            // A new list holding equal models compares equal, so setModels is not called again for
            // it.
            if (models != null ? !models.equals(that.models) : that.models != null) {
                scroller.setModels(models);
            }
        }
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaymentHorizontalScrollerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PaymentHorizontalScrollerModel that = (PaymentHorizontalScrollerModel) o;
        if (firstSelect != that.firstSelect) {
            return false;
        }
        if (selectPos != that.selectPos) {
            return false;
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Worked example with base hash 0, firstSelect true and selectPos 2: the chain gives 1 *
        // 31 + 2 = 33, times 31 is 1023, and the list's hash is then added.
        int result = ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (firstSelect ? 1 : 0)) * 31 + selectPos)
                * 31;
        return result + (models != null ? models.hashCode() : 0);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel reset() {
        // Returns every field to its constructor default and clears the required bit.
        assignedFields.clear();
        firstSelect = false;
        selectPos = 0;
        models = null;
        super.reset();
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, PaymentHorizontalScroller dataBinding, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(PaymentHorizontalScroller object, int position) {
        PaymentHorizontalScroller scroller = object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // setModelsToController runs only after bind has handed over the models and the no-change
        // check has succeeded.
        scroller.setModelsToController();
    }

    @Override
    public final void bind(Object object) {
        PaymentHorizontalScroller scroller = (PaymentHorizontalScroller) object;
        super.bind(scroller);
        scroller.setScrollPosition(selectPos);
        scroller.setCenterItems(firstSelect);
        scroller.setModels(models);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new PaymentHorizontalScroller(parent.getContext());
        // Full width, with height taken from the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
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
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                (PaymentHorizontalScroller) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        // Casts to PaymentHorizontalScroller, so a view of another type throws ClassCastException.
        super.onVisibilityStateChanged(visibilityState, (PaymentHorizontalScroller) view);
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
        return "PaymentHorizontalScrollerModel_{firstSelect_Boolean=" + firstSelect + ", selectPos_Int=" + selectPos + ", models_List="
                + models + "}" + super.toString();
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
    public final EpoxyModel id(CharSequence key) {
        // Each id overload forwards to EpoxyModel and returns this; a later call replaces the id
        // from paymentHorizontalScrollerId().
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
// @formatter:on
