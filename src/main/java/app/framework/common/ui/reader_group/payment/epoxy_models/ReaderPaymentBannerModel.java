/*
 * Describes a full-width Epoxy row that shows one ActOperation in a ReaderPaymentBanner view built
 * in code. act is required and is rejected when null. listener, which takes an ActOperation, and
 * visibleChangeListener, which takes a Boolean and an ActOperation, are optional. bind copies all
 * three onto the view, and handlePostBind then calls bindAct so the view draws from the act it was
 * just given. Visibility callbacks reach the view before the base class sees them.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.elritix.domain.model.ActOperation;

import java.util.BitSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The model is declared with raw types, so each override below casts obj to ReaderPaymentBanner
 * itself.
 */
public final class ReaderPaymentBannerModel extends EpoxyModel implements GeneratedModel {
    public ActOperation act;
    /**
     * Bit 0 records that act was set. setAct sets it, addTo checks it and reset clears it.
     */
    public final BitSet assignedFlags = new BitSet(3);
    public Function1<? super ActOperation, Unit> listener = null;
    public Function2<? super Boolean, ? super ActOperation, Unit> visibleChangeListener = null;

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        ReaderPaymentBanner readerPaymentBanner = (ReaderPaymentBanner) obj;
        // Throws if the model's hashCode changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // A model that was never given act throws IllegalStateException here, after it has been
        // added.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for act");
        }
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        ReaderPaymentBanner readerPaymentBanner = (ReaderPaymentBanner) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindAct runs after bind has assigned act, so it reads the current value.
        readerPaymentBanner.bindAct();
    }

    @Override
    public final void bind(Object obj) {
        ReaderPaymentBanner readerPaymentBanner = (ReaderPaymentBanner) obj;
        super.bind(readerPaymentBanner);
        readerPaymentBanner.act = this.act;
        // Both callbacks go through view setters, while act is a plain field assignment.
        readerPaymentBanner.setVisibleChangeListener(this.visibleChangeListener);
        readerPaymentBanner.setListener(this.listener);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        ReaderPaymentBanner readerPaymentBanner = new ReaderPaymentBanner(viewGroup.getContext());
        readerPaymentBanner.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return readerPaymentBanner;
    }

    public final ReaderPaymentBannerModel setAct(ActOperation actOperation) {
        // Null is rejected before the flag is set or onMutation runs, so a failed call leaves the
        // model unchanged.
        if (actOperation != null) {
            this.assignedFlags.set(0);
            onMutation();
            this.act = actOperation;
            return this;
        }
        throw new IllegalArgumentException("act cannot be null");
    }

    public final ReaderPaymentBannerModel withDefaultId() {
        // A fixed string id, so two banners using withDefaultId in one controller would share an
        // id.
        super.id((CharSequence) "paymentBanner");
        return this;
    }

    // The builder names the pay sheet's controller chains.
    public final ReaderPaymentBannerModel act(ActOperation act) {
        // Delegates to setAct, so null is rejected here as well.
        return setAct(act);
    }

    public final ReaderPaymentBannerModel listener(Function1<? super ActOperation, Unit> listener) {
        return setListener(listener);
    }

    public final ReaderPaymentBannerModel visibleChangeListener(Function2<? super Boolean, ? super ActOperation, Unit> visibleChangeListener) {
        return setVisibleChangeListener(visibleChangeListener);
    }

    /**
     * Accepts null, which equals and hashCode treat as a different state from any non-null
     * listener.
     */
    public final ReaderPaymentBannerModel setListener(Function1 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReaderPaymentBannerModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ReaderPaymentBannerModel readerPaymentBannerModel = (ReaderPaymentBannerModel) obj;
        readerPaymentBannerModel.getClass();
        ActOperation actOperation = this.act;
        if (actOperation == null ? readerPaymentBannerModel.act != null : !actOperation.equals(readerPaymentBannerModel.act)) {
            return false;
        }
        // Both callbacks are compared only by nullness, so swapping one non-null lambda for
        // another leaves the models equal.
        if ((this.listener != null) != (readerPaymentBannerModel.listener != null)) {
            return false;
        }
        return (this.visibleChangeListener != null) == (readerPaymentBannerModel.visibleChangeListener != null);
    }

    public final ReaderPaymentBannerModel setVisibleChangeListener(Function2 visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    public final int hashCode() {
        // For example, with a base hash h, act null, listener set and visibleChangeListener null,
        // the result is ((h*31^5)*31 + 1)*31, which is h*31^7 + 31.
        int hash = super.hashCode() * 31 * 31 * 31 * 31 * 31;
        ActOperation actOperation = this.act;
        return ((((hash + (actOperation != null ? actOperation.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.visibleChangeListener != null ? 1 : 0);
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
        // This view has no layout resource, so setting one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        ReaderPaymentBanner readerPaymentBanner = (ReaderPaymentBanner) obj;
        // The view's debugDump is called on every visibility change, before the base handler runs.
        readerPaymentBanner.debugDump();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, readerPaymentBanner);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        ReaderPaymentBanner readerPaymentBanner = (ReaderPaymentBanner) obj;
        // The visibility state is passed to the view's dispatchEvent before the base class handles
        // it.
        readerPaymentBanner.dispatchEvent(visibilityState);
        super.onVisibilityStateChanged(visibilityState, readerPaymentBanner);
    }

    @Override
    public final EpoxyModel reset() {
        // With the flag cleared, act must be set again before addTo will pass.
        this.assignedFlags.clear();
        this.act = null;
        this.listener = null;
        this.visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final String toString() {
        return "ReaderPaymentBannerModel_{act_ActOperation=" + this.act + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        ReaderPaymentBanner readerPaymentBanner = (ReaderPaymentBanner) obj;
        super.unbind(readerPaymentBanner);
        // Both callbacks are cleared so a recycled view stops calling this model's lambdas. act
        // stays on the view until the next bind.
        readerPaymentBanner.setListener(null);
        readerPaymentBanner.setVisibleChangeListener(null);
    }

    @Override
    public final EpoxyModel id(Number... ids) {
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
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        ReaderPaymentBanner readerPaymentBanner = (ReaderPaymentBanner) obj;
        // With no previous banner model to compare against, all three values are copied as in
        // bind(obj).
        if (!(previouslyBoundModel instanceof ReaderPaymentBannerModel)) {
            super.bind(readerPaymentBanner);
            readerPaymentBanner.act = this.act;
            readerPaymentBanner.setVisibleChangeListener(this.visibleChangeListener);
            readerPaymentBanner.setListener(this.listener);
            return;
        }
        ReaderPaymentBannerModel readerPaymentBannerModel = (ReaderPaymentBannerModel) previouslyBoundModel;
        super.bind(readerPaymentBanner);
        ActOperation actOperation = this.act;
        // act is copied only when it is not equal to the previous model's act. Equal values leave
        // the view's field alone.
        if (actOperation != null ? !actOperation.equals(readerPaymentBannerModel.act) : readerPaymentBannerModel.act != null) {
            readerPaymentBanner.act = this.act;
        }
        Function2<? super Boolean, ? super ActOperation, Unit> visibleChangeListener = this.visibleChangeListener;
        // Callbacks are pushed only when their nullness changes, matching how equals compares
        // them.
        if ((visibleChangeListener == null) != (readerPaymentBannerModel.visibleChangeListener == null)) {
            readerPaymentBanner.setVisibleChangeListener(visibleChangeListener);
        }
        Function1<? super ActOperation, Unit> listener = this.listener;
        if ((listener == null) != (readerPaymentBannerModel.listener == null)) {
            readerPaymentBanner.setListener(listener);
        }
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
