/*
 * Describes a full-width row that shows a MissionReadGroupItem view holding nested models, an
 * integer button state, an integer pending position and a callback that receives an Integer. Only
 * models is required: addTo throws unless models was called, while buttonState and pendingPos
 * default to 0 and the listener defaults to null. bind pushes all four values through the view's
 * setters, and the diffing bind pushes only those that differ from the previous model.
 * handlePostBind then calls bindState so the view renders from the values it has received. equals
 * and hashCode cover the two ints and the list, and count the listener only by nullness.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import kotlin.Unit;

public final class MissionReadGroupItemModel extends EpoxyModel
    implements GeneratedModel<MissionReadGroupItem> {

  /**
   * Only bit 2, for models, is ever set or checked; the other three setters record nothing, so
   * their values are optional.
   */
  public final BitSet assignedFlags = new BitSet(4);

  /**
   * Stays 0 unless buttonState is called, and reset puts it back to 0.
   */
  public int buttonState = 0;

  public int pendingPos = 0;

  public List<? extends EpoxyModel<?>> models;

  public Function1<? super Integer, Unit> readingClickedListener = null;

  // Pre-bind hook: the model must not change between being added and being bound.
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionReadGroupItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Post-bind hook: the model must not change during binding, then the view applies its props.
  @Override
  public final void handlePostBind(MissionReadGroupItem object, int position) {
    MissionReadGroupItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.bindState();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // For example, a model given only buttonState and pendingPos throws here with the setModels
    // message.
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new MissionReadGroupItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void bind(Object object) {
    MissionReadGroupItem view = (MissionReadGroupItem)object;
    super.bind(view);
    // All four setters run before handlePostBind calls bindState.
    view.setButtonState(buttonState);
    view.setModels(models);
    view.setReadingClickedListener(readingClickedListener);
    view.setPendingPos(pendingPos);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    MissionReadGroupItem view = (MissionReadGroupItem)object;
    if (!(previousModel instanceof MissionReadGroupItemModel)) {
      bind(object);
      return;
    }
    MissionReadGroupItemModel that = (MissionReadGroupItemModel)previousModel;
    super.bind(object);
    // Ints compare by value, so an unchanged button state makes no setter call.
    if (buttonState != that.buttonState) {
      view.setButtonState(buttonState);
    }
    // A null-safe List.equals check: two equal lists skip setModels.
    if ((models != null ? !models.equals(that.models) : that.models != null)) {
      view.setModels(models);
    }
    // Only a change between null and non-null sets the listener again; equals uses the same rule.
    if ((readingClickedListener == null) != (that.readingClickedListener == null)) {
      view.setReadingClickedListener(readingClickedListener);
    }
    // setPendingPos runs only when the position changed, for example from 0 to 3.
    if (pendingPos != that.pendingPos) {
      view.setPendingPos(pendingPos);
    }
  }

  @Override
  public final void unbind(Object object) {
    MissionReadGroupItem view = (MissionReadGroupItem)object;
    super.unbind(view);
    // The listener is cleared on unbind; the list and ints stay on the view until the next bind.
    view.setReadingClickedListener(null);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object view) {
    super.onVisibilityStateChanged(visibilityState, (MissionReadGroupItem)view);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionReadGroupItem)view);
  }

  /**
   * Uses a fixed string as the id, so every model that calls this shares it.
   */
  public final MissionReadGroupItemModel defaultId() {
    super.id("MissionReadGroupItemModel");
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
    assignedFlags.clear();
    // Both ints return to 0 and the models bit is cleared, so models must be set again before
    // addTo.
    buttonState = 0;
    pendingPos = 0;
    models = null;
    readingClickedListener = null;
    super.reset();
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final String toString() {
    return "MissionReadGroupItemModel_{buttonState_Int=" + buttonState + ", pendingPos_Int=" + pendingPos + ", models_List=" + models + "}" + super.toString();
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof MissionReadGroupItemModel)) {
      return false;
    }

    if (!super.equals(other)) {
      return false;
    }
    MissionReadGroupItemModel that = (MissionReadGroupItemModel) other;
    // The ints are compared first, then the list null-safely, then the listener by nullness only.
    if (buttonState != that.buttonState) {
      return false;
    }
    if (pendingPos != that.pendingPos) {
      return false;
    }
    if ((models != null ? !models.equals(that.models) : that.models != null)) {
      return false;
    }
    return ((readingClickedListener == null) == (that.readingClickedListener == null));
  }

  @Override
  public final int hashCode() {
    // Here buttonState joins the first expression. With buttonState 2, pendingPos 0, a null list
    // and no listener, the result is (super.hashCode() * 31^5 + 2) * 31^3, wrapping on overflow.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + buttonState;
    result = 31 * result + pendingPos;
    result = 31 * result + (models != null ? models.hashCode() : 0);
    result = 31 * result + (readingClickedListener != null ? 1 : 0);
    return result;
  }

  public final MissionReadGroupItemModel buttonState(int buttonState) {
    // Records no bit, so buttonState is optional; the same holds for pendingPos.
    onMutation();
    this.buttonState = buttonState;
    return this;
  }

  public final MissionReadGroupItemModel pendingPos(int pendingPos) {
    onMutation();
    this.pendingPos = pendingPos;
    return this;
  }

  public final MissionReadGroupItemModel models(List<? extends EpoxyModel<?>> models) {
    // Bit 2 is set even for a null list, so models(null) still satisfies addTo.
    assignedFlags.set(2);
    onMutation();
    this.models = models;
    return this;
  }

  public final MissionReadGroupItemModel readingClickedListener(
      Function1<? super Integer, Unit> readingClickedListener) {
    // Records no bit; a null listener is handed to the view as is.
    onMutation();
    this.readingClickedListener = readingClickedListener;
    return this;
  }
}
