/*
 * Backs the header row of the notification list, holding an int type, a read-all flag and a
 * no-argument callback, and binds them onto a NotificationTopItem view built in code. No field is
 * required, so addTo only runs the base add and debug validation. The full bind sets all three
 * values, the diff bind re-sets only those that changed, handlePostBind refreshes the view, and
 * unbind clears just the callback. Equality and hashing use type and showReadAll by value and the
 * callback only by nullness.
 */
package app.framework.common.ui.message;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationTopItemModel extends EpoxyModel<NotificationTopItem> implements GeneratedModel<NotificationTopItem> {
  /**
   * Any int is accepted and passed on to the view; reset restores 0.
   */
  public int type = 0;

  public boolean showReadAll = false;

  public Function0<Unit> listener = null;

  @Override
  public final int getDefaultLayout() {
    // The view comes from buildView, so layout resources are rejected here and in layout(int).
    throw new UnsupportedOperationException("Layout resources are unsupported for views created "
        + "programmatically.");
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, NotificationTopItem object, int position) {
    // Fails if a setter changed this model between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No required-field check: a model with no setters called binds type 0, showReadAll false and
    // a null listener.
    addWithDebugValidation(controller);
  }

  /**
   * Builds the item view programmatically.
   */
  @Override
  public final View buildView(final ViewGroup viewParent) {
    NotificationTopItem v = new app.framework.common.ui.message.NotificationTopItem(viewParent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void handlePostBind(final NotificationTopItem object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Refresh runs after either bind overload, once all values are on the view.
    object.refresh();
  }

  @Override
  public final void bind(NotificationTopItem object) {
    super.bind(object);
    // Order is listener, then type, then showReadAll.
    object.setListener(listener);
    object.setType(type);
    object.setShowReadAll(showReadAll);
  }

  @Override
  public final void bind(NotificationTopItem object, EpoxyModel<?> previousModel) {
    // A null or differently typed previous model gets a full bind.
    if (!(previousModel instanceof NotificationTopItemModel)) {
      bind(object);
      return;
    }
    NotificationTopItemModel that = (NotificationTopItemModel) previousModel;
    super.bind(object);
    // Nullness-only comparison: swapping one non-null callback for another keeps the earlier one
    // on the view.
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
    if (type != that.type) {
      object.setType(type);
    }
    if (showReadAll != that.showReadAll) {
      object.setShowReadAll(showReadAll);
    }
  }

  @Override
  public final void unbind(NotificationTopItem object) {
    super.unbind(object);
    // Only the callback is cleared; type and showReadAll stay on the view until the next bind.
    object.setListener(null);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, NotificationTopItem object) {
    // No handling of its own; every state goes straight to the base class.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NotificationTopItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "RedundantCast"
  })
  public final EpoxyModel reset() {
    // Restores the field defaults before the base reset.
    type = 0;
    showReadAll = false;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public final int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // Always takes the whole span count.
    return spanCount;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  public NotificationTopItemModel setIdString(String key) {
    super.id(key);
    return this;
  }

  public NotificationTopItemModel setType(int type) {
    // onMutation runs before each write so changes after adding are caught.
    this.onMutation();
    this.type = type;
    return this;
  }

  public NotificationTopItemModel setShowReadAll(boolean showReadAll) {
    this.onMutation();
    this.showReadAll = showReadAll;
    return this;
  }

  public NotificationTopItemModel setListener(Function0<Unit> listener) {
    this.onMutation();
    this.listener = listener;
    return this;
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
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NotificationTopItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NotificationTopItemModel that = (NotificationTopItemModel) o;
    // The callback only counts through its nullness, so different non-null lambdas compare equal.
    if (type != that.type) {
      return false;
    }
    if (showReadAll != that.showReadAll) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // seed from the superclass hash through the shared hash helper
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // type is added directly and then multiplied by 31 twice, so types 1 and 2 give hashes 961
    // apart.
    result = result + type;
    result = 31 * result + (showReadAll ? 1 : 0);
    result = 31 * result + ((listener != null ? 1 : 0));
    return result;
  }

  @Override
  public final String toString() {
    // The callback is left out of the text.
    return "NotificationTopItemModel_{"
        + "type_Int=" + type
        + ", showReadAll_Boolean=" + showReadAll
        + "}"
        + super.toString();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // These overrides delegate to the base class and return this same instance for chaining.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final EpoxyModel id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final EpoxyModel id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final EpoxyModel id(Number... ids) {
    super.id(ids);
    return this;
  }
}
