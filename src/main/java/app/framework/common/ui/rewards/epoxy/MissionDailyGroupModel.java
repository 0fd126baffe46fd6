/*
 * Describes one full-width row in an Epoxy list: a MissionDailyGroup view with a title and a list
 * of nested models. The controller fills the model through title and models, each of which records
 * a bit in assignedFlags and calls onMutation, and addTo refuses the model unless both bits are
 * set. Epoxy calls buildView to create the view and then bind, or the diffing bind that receives
 * the previous model. After that, handlePostBind calls refresh so the view redraws from the values
 * just pushed. equals and hashCode cover title and models, so a diff can tell when a row changed.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

public final class MissionDailyGroupModel extends EpoxyModel
    implements GeneratedModel<MissionDailyGroup> {

  /**
   * Bit 0 marks that title was set and bit 1 that models was set; addTo checks both and reset
   * clears them. The 3 passed to BitSet is only an initial size.
   */
  public final BitSet assignedFlags = new BitSet(3);

  public String title;

  public List<? extends EpoxyModel<?>> models;

  // Pre-bind hook: the model must not change between being added and being bound.
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionDailyGroup object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Post-bind hook: the model must not change during binding, then the view applies its props.
  @Override
  public final void handlePostBind(MissionDailyGroup object, int position) {
    MissionDailyGroup view = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.refresh();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    // The required values are checked after the base class has handled the add. Models is checked
    // first, so a model with a title but no models fails with the setModels message.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setModels");
    }
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for title");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // The view is built in code, not from a layout resource; it fills the parent's width and is as
    // tall as its content.
    View view = new MissionDailyGroup(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void bind(Object object) {
    MissionDailyGroup view = (MissionDailyGroup)object;
    super.bind(view);
    // This model holds no listener, so each full bind hands the view null.
    view.setDailyListener(null);
    view.setModels(models);
    // The title is written straight into the view's field with no setter, so it takes effect when
    // refresh runs in handlePostBind.
    view.title = title;
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    MissionDailyGroup view = (MissionDailyGroup)object;
    // A previous model of another class has nothing to compare against, so a full bind runs.
    if (!(previousModel instanceof MissionDailyGroupModel)) {
      bind(object);
      return;
    }
    MissionDailyGroupModel that = (MissionDailyGroupModel)previousModel;
    super.bind(object);
    // Null-safe check: two null lists, or lists equal under List.equals, skip setModels. This path
    // does not touch the listener.
    if ((models != null ? !models.equals(that.models) : that.models != null)) {
      view.setModels(models);
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      view.title = title;
    }
  }

  @Override
  public final void unbind(Object object) {
    MissionDailyGroup view = (MissionDailyGroup)object;
    super.unbind(view);
    // Clears the listener when the view is unbound, so a recycled view keeps no callback.
    view.setDailyListener(null);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object view) {
    super.onVisibilityStateChanged(visibilityState, (MissionDailyGroup)view);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionDailyGroup)view);
  }

  /**
   * Sets a string id and returns the model, so calls can be chained.
   */
  public final MissionDailyGroupModel withStringId(String id) {
    super.id(id);
    return this;
  }

  public final MissionDailyGroupModel title(String title) {
    // The bit is set even when title is null, so title(null) still passes the check in addTo.
    assignedFlags.set(0);
    onMutation();
    this.title = title;
    return this;
  }

  public final MissionDailyGroupModel models(List<? extends EpoxyModel<?>> models) {
    assignedFlags.set(1);
    onMutation();
    this.models = models;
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
    // Views come only from buildView, so a layout resource cannot be used.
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
    // After reset both bits are clear, so addTo throws until title and models are set again.
    assignedFlags.clear();
    title = null;
    models = null;
    super.reset();
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row takes every span. With a grid of 4 spans it returns 4.
    return totalSpanCount;
  }

  @Override
  public final String toString() {
    return "MissionDailyGroupModel_{title_String=" + title + ", models_List=" + models + "}" + super.toString();
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof MissionDailyGroupModel)) {
      return false;
    }

    // The base class compares its own fields first; title and models are then compared
    // null-safely.
    if (!super.equals(other)) {
      return false;
    }
    MissionDailyGroupModel that = (MissionDailyGroupModel) other;
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((models != null ? !models.equals(that.models) : that.models != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The four zero terms leave only the base hash, so this equals super.hashCode() * 31^5. With
    // title and models both null, the final value is super.hashCode() * 31^7, wrapping on int
    // overflow. Because it uses the same fields as equals, equal models always hash alike.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return 31 * result;
  }
}
