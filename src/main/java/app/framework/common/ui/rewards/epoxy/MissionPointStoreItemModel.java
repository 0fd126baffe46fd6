/*
 * Describes a full-width row that shows a BenefitItem in a MissionPointStoreItem view together
 * with a callback that takes no arguments. As with the other item models, benefitItem must be
 * called before addTo and clickListener is optional. bind pushes daily and the listener onto the
 * view, the diffing bind pushes only what changed, and handlePostBind then calls bindDaily so the
 * view renders. missionPointStore gives the row a fixed string id, so every model set up through
 * it carries the same id.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

import java.util.BitSet;

import kotlin.Unit;

import app.model.BenefitItem;

public final class MissionPointStoreItemModel extends EpoxyModel
    implements GeneratedModel<MissionPointStoreItem> {

  /**
   * Only bit 0, for daily, is used; the listener setter sets no bit.
   */
  public final BitSet assignedFlags = new BitSet(2);

  public BenefitItem daily;

  /**
   * Takes no arguments, unlike the daily item callback; null means the view gets no callback.
   */
  public Function0<Unit> pointStoreListener = null;

  // Pre-bind hook: the model must not change between being added and being bound.
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionPointStoreItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Post-bind hook: the model must not change during binding, then the view applies its props.
  @Override
  public final void handlePostBind(MissionPointStoreItem object, int position) {
    MissionPointStoreItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.bindDaily();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model given only clickListener, or nothing at all, throws here.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for daily");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new MissionPointStoreItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void bind(Object object) {
    MissionPointStoreItem view = (MissionPointStoreItem)object;
    super.bind(view);
    // Both daily and the listener are set before handlePostBind calls bindDaily, so the view
    // renders from both.
    view.daily = daily;
    view.setPointStoreListener(pointStoreListener);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    MissionPointStoreItem view = (MissionPointStoreItem)object;
    if (!(previousModel instanceof MissionPointStoreItemModel)) {
      bind(object);
      return;
    }
    MissionPointStoreItemModel that = (MissionPointStoreItemModel)previousModel;
    super.bind(object);
    // daily is copied only when it differs under BenefitItem.equals or in nullness.
    if ((daily != null ? !daily.equals(that.daily) : that.daily != null)) {
      view.daily = daily;
    }
    // Only a switch between null and non-null sets the listener again, which matches equals.
    if ((pointStoreListener == null) != (that.pointStoreListener == null)) {
      view.setPointStoreListener(pointStoreListener);
    }
  }

  @Override
  public final void unbind(Object object) {
    MissionPointStoreItem view = (MissionPointStoreItem)object;
    super.unbind(view);
    // Clears the callback when the row leaves the screen, so a reused view holds none.
    view.setPointStoreListener(null);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object view) {
    super.onVisibilityStateChanged(visibilityState, (MissionPointStoreItem)view);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionPointStoreItem)view);
  }

  /**
   * Uses a fixed string as the id, so any model that calls this shares that id.
   */
  public final void storePointsId() {
    super.id("missionDaily_store_points");
  }

  /**
   * Chainable form of storePointsId.
   */
  public final MissionPointStoreItemModel missionPointStore() {
    storePointsId();
    return this;
  }

  public final MissionPointStoreItemModel benefitItem(BenefitItem daily) {
    // The bit is set whatever the value, so benefitItem(null) still passes addTo.
    assignedFlags.set(0);
    onMutation();
    this.daily = daily;
    return this;
  }

  public final MissionPointStoreItemModel clickListener(Function0<Unit> pointStoreListener) {
    // Records no bit, so leaving the listener out never fails addTo.
    onMutation();
    this.pointStoreListener = pointStoreListener;
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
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
  public final EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel id(Number[] ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public final EpoxyModel reset() {
    // After reset the daily bit is clear and addTo throws until benefitItem is called again.
    assignedFlags.clear();
    daily = null;
    pointStoreListener = null;
    super.reset();
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row covers the whole grid width: it returns totalSpanCount unchanged.
    return totalSpanCount;
  }

  @Override
  public final String toString() {
    return "MissionPointStoreItemModel_{daily_BenefitItem=" + daily + "}" + super.toString();
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof MissionPointStoreItemModel)) {
      return false;
    }

    if (!super.equals(other)) {
      return false;
    }
    MissionPointStoreItemModel that = (MissionPointStoreItemModel) other;
    if ((daily != null ? !daily.equals(that.daily) : that.daily != null)) {
      return false;
    }
    // Two models with the same daily and both listeners non-null are equal even when the listeners
    // differ.
    return ((pointStoreListener == null) == (that.pointStoreListener == null));
  }

  @Override
  public final int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (daily != null ? daily.hashCode() : 0);
    // The listener adds 1 or 0, in step with the nullness test in equals.
    result = 31 * result + (pointStoreListener != null ? 1 : 0);
    return result;
  }
}
