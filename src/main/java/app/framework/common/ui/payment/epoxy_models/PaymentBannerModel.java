/*
 * Describes one full-width payment banner row for an Epoxy list: it builds a PaymentBanner in
 * code, holds a required act value and two optional callbacks, and copies them onto the view when
 * bound. act must be set with act() before the model is added to a controller, since addTo throws
 * otherwise. When rebinding against an earlier banner model, only changed values are pushed, and
 * after every bind the view's bindBanner runs. Visibility events are forwarded to the view, and
 * unbind detaches both callbacks.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.elritix.domain.model.ActOperation;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model that builds a {@link PaymentBanner} programmatically.
 */
public final class PaymentBannerModel extends EpoxyModel implements GeneratedModel<PaymentBanner> {
  /**
   * Bit 0 records whether act() was called; it is the only bit this class sets or reads, and
   * reset() clears it.
   */
  public final BitSet assignedFlags = new BitSet(3);
  public ActOperation act_ActOperation;
  public Function0<kotlin.Unit> listener_Function0 = null;
  public Function1<? super Boolean, kotlin.Unit> visibleChangeListener_OneArgFunction =
      null;

  public PaymentBannerModel() {
    super();
  }

  @Override
  @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, PaymentBanner obj, int i2) {
    // Epoxy calls this before bind; the base class compares the model's current state with the
    // state recorded when it was added, so hashCode must cover every value that bind writes.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i2);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // The required-value check runs after the model has already been handed to the controller, so
    // a missing act surfaces as an exception from addTo rather than stopping the add.
    addWithDebugValidation(modelCollector);

    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for act");
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
  public void handlePostBind(PaymentBanner obj, int i2) {
    PaymentBanner object = obj;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i2);
    // Runs after bind has copied act and the callbacks, so bindBanner sees the current values.
    object.bindBanner();
  }

  @Override
  public View buildView(ViewGroup parent) {
    PaymentBanner v = new PaymentBanner(parent.getContext());
    // The view fills the parent's width and takes only the height it needs.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public PaymentBannerModel act(ActOperation act) {
    // Null is rejected so that bit 0 only ever marks a real value; onMutation lets the Epoxy base
    // class refuse changes once the model sits in a controller.
    if (act == null) {
      throw new IllegalArgumentException("act cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.act_ActOperation = act;
    return this;
  }

  public PaymentBannerModel paymentBannerId() {
    // Every model set up through this method gets the same fixed string id.
    super.id("paymentBanner");
    return this;
  }

  public PaymentBannerModel listener(
      Function0<kotlin.Unit> listener) {
    onMutation();
    this.listener_Function0 = listener;
    return this;
  }

  public PaymentBannerModel visibleChangeListener(
      Function1<? super Boolean, kotlin.Unit> visibleChangeListener) {
    onMutation();
    this.visibleChangeListener_OneArgFunction = visibleChangeListener;
    return this;
  }

  @Override
  public EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  public PaymentBannerModel spanSizeOverrideCallback(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel layout(
      int arg0) {
    // Views come only from buildView, so a layout resource id is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public EpoxyModel reset() {
    // Returns every field to its default and clears bit 0, so act must be set again before the
    // next addTo.
    assignedFlags.clear();
    act_ActOperation = null;
    listener_Function0 = null;
    visibleChangeListener_OneArgFunction = null;
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(
      int arg0, Object arg1) {
    PaymentBanner object = (PaymentBanner) arg1;
    // The view receives the raw visibility state first, then the base class handles it.
    object.dispatchEvent(arg0);
    super.onVisibilityStateChanged(arg0, object);
  }

  @Override
  public void onVisibilityChanged(
      float arg0, float arg1, int arg2, int arg3,
      Object arg4) {
    PaymentBanner object = (PaymentBanner) arg4;
    object.debugState();
    super.onVisibilityChanged(arg0, arg1, arg2, arg3, object);
  }

  @Override
  public void bind(Object obj, EpoxyModel lastModel) {
    PaymentBanner object = (PaymentBanner) obj;
    // A previous model of another class gives nothing to diff against, so the full bind runs
    // instead.
    if (!(lastModel instanceof PaymentBannerModel)) {
      bind(object);
      return;
    }
    PaymentBannerModel that = (PaymentBannerModel) lastModel;
    super.bind(object);
    // act is compared with equals, so an equal but distinct instance leaves the view's current act
    // in place.
    if ((act_ActOperation != null ? !act_ActOperation.equals(that.act_ActOperation) : that.act_ActOperation != null)) {
      object.act = this.act_ActOperation;
    }
    // Callbacks are compared only by being null or not: replacing one non-null listener with
    // another does not reach the view on this path, in line with equals, which also ignores which
    // lambda is held.
    if ((visibleChangeListener_OneArgFunction == null) != (that.visibleChangeListener_OneArgFunction == null)) {
      object.setVisibleChangeListener(visibleChangeListener_OneArgFunction);
    }
    if ((listener_Function0 == null) != (that.listener_Function0 == null)) {
      object.setListener(listener_Function0);
    }
  }

  @Override
  public void bind(Object obj) {
    PaymentBanner object = (PaymentBanner) obj;
    super.bind(object);
    // The full bind writes all three values unconditionally.
    object.act = this.act_ActOperation;
    object.setVisibleChangeListener(visibleChangeListener_OneArgFunction);
    object.setListener(listener_Function0);
  }

  @Override
  public void unbind(Object obj) {
    PaymentBanner object = (PaymentBanner) obj;
    super.unbind(object);
    // Both callbacks are detached so a recycled view no longer calls into this model; act stays on
    // the view until the next bind overwrites it.
    object.setListener((Function0<kotlin.Unit>) null);
    object.setVisibleChangeListener((Function1<? super Boolean, kotlin.Unit>) null);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row in a grid: with 3 spans the size is 3.
    return totalSpanCount;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public String toString() {
    return "PaymentBannerModel_{"
        + "act_ActOperation=" + act_ActOperation
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PaymentBannerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentBannerModel that = (PaymentBannerModel) o;
    if (act_ActOperation != null ? !act_ActOperation.equals(that.act_ActOperation) : that.act_ActOperation != null) {
      return false;
    }
    // Callbacks count only by presence, so two models that differ only in which listener they hold
    // are equal and a diff sees no change.
    if ((listener_Function0 == null) != (that.listener_Function0 == null)) {
      return false;
    }
    if ((visibleChangeListener_OneArgFunction == null) != (that.visibleChangeListener_OneArgFunction == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The starting value is super.hashCode() times 31 to the fifth power, 28629151, because the
    // four + 0 terms add nothing; with a base hash of 2 it is 57258302, and int overflow simply
    // wraps.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (act_ActOperation != null ? act_ActOperation.hashCode() : 0);
    // Matching equals, each callback adds 1 if present and 0 if not.
    result = 31 * result + (listener_Function0 != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener_OneArgFunction != null ? 1 : 0);
    return result;
  }
}
