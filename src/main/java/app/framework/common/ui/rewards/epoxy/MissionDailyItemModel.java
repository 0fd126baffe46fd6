/*
 * Describes a full-width row that shows one BenefitItem in a MissionDailyItem view, with an
 * optional callback that receives a BenefitItem. benefitItem must be called before addTo, which
 * throws otherwise, while clickListener is optional and defaults to null. Binding copies daily and
 * the listener onto the view, and handlePostBind then calls bindDaily so the view renders from
 * them. The listener counts in equals and hashCode only as null or non-null, so replacing one
 * listener with another does not make the row look changed.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import java.util.BitSet;

import kotlin.Unit;

import app.model.BenefitItem;

public final class MissionDailyItemModel extends EpoxyModel
    implements GeneratedModel<MissionDailyItem> {

  /**
   * Only bit 0, for daily, is ever set or checked. clickListener sets no bit, so a listener is
   * never required.
   */
  public final BitSet assignedFlags = new BitSet(2);

  public BenefitItem daily;

  /**
   * Null by default, so a row built without clickListener hands the view no callback.
   */
  public Function1<? super BenefitItem, Unit> dailyListener = null;

  // Pre-bind hook: the model must not change between being added and being bound.
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionDailyItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Post-bind hook: the model must not change during binding, then the view applies its props.
  @Override
  public final void handlePostBind(MissionDailyItem object, int position) {
    MissionDailyItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.bindDaily();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // For example, a model given only clickListener throws here with the daily message.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for daily");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new MissionDailyItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void bind(Object object) {
    MissionDailyItem view = (MissionDailyItem)object;
    super.bind(view);
    // The listener and daily are both in place before handlePostBind calls bindDaily.
    view.setDailyListener(dailyListener);
    view.daily = daily;
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    MissionDailyItem view = (MissionDailyItem)object;
    if (!(previousModel instanceof MissionDailyItemModel)) {
      bind(object);
      return;
    }
    MissionDailyItemModel that = (MissionDailyItemModel)previousModel;
    super.bind(object);
    // Only a change between null and non-null sets the listener again; two different non-null
    // listeners count as equal here and in equals.
    if ((dailyListener == null) != (that.dailyListener == null)) {
      view.setDailyListener(dailyListener);
    }
    // The view's daily field is replaced only when the item differs under BenefitItem.equals, or
    // its nullness differs.
    if ((daily != null ? !daily.equals(that.daily) : that.daily != null)) {
      view.daily = daily;
    }
  }

  @Override
  public final void unbind(Object object) {
    MissionDailyItem view = (MissionDailyItem)object;
    super.unbind(view);
    // Drops the callback so a recycled view cannot call it.
    view.setDailyListener(null);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object view) {
    super.onVisibilityStateChanged(visibilityState, (MissionDailyItem)view);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionDailyItem)view);
  }

  /**
   * Sets a string id; it returns nothing, so it must come last in a chain.
   */
  public final void withStringId(String id) {
    super.id(id);
  }

  public final MissionDailyItemModel benefitItem(BenefitItem daily) {
    // The bit is set before the value is checked, so benefitItem(null) still satisfies addTo.
    assignedFlags.set(0);
    onMutation();
    this.daily = daily;
    return this;
  }

  public final MissionDailyItemModel clickListener(Function1<? super BenefitItem, Unit> dailyListener) {
    // No bit is recorded, matching the listener being optional.
    onMutation();
    this.dailyListener = dailyListener;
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
  public final MissionDailyItemModel id(CharSequence key) {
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
    // Clears the bits and both fields, so benefitItem is needed again before addTo.
    assignedFlags.clear();
    daily = null;
    dailyListener = null;
    super.reset();
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final String toString() {
    return "MissionDailyItemModel_{daily_BenefitItem=" + daily + "}" + super.toString();
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof MissionDailyItemModel)) {
      return false;
    }

    if (!super.equals(other)) {
      return false;
    }
    MissionDailyItemModel that = (MissionDailyItemModel) other;
    if ((daily != null ? !daily.equals(that.daily) : that.daily != null)) {
      return false;
    }
    // Listeners compare only by nullness, the same rule the diffing bind uses.
    return ((dailyListener == null) == (that.dailyListener == null));
  }

  @Override
  public final int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (daily != null ? daily.hashCode() : 0);
    // Adds 1 or 0 for the listener to match equals. With a null daily and a listener set, the
    // result is super.hashCode() * 31^6 + 1.
    result = 31 * result + (dailyListener != null ? 1 : 0);
    return result;
  }
}
