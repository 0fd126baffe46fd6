/*
 * Holds the data for one notification row (a DlMessage, a same-day flag and four callbacks) and
 * pushes it onto a NotificationItem view that is built in code rather than from a layout. Adding
 * to a controller requires setMessage to have been called. Binding copies the fields onto the
 * view, the overload that takes a previous model re-sets only what changed, and handlePostBind
 * then refreshes the view. Every setter calls onMutation before writing. Equality and hashing
 * compare the message by value but each callback only by whether it is null. Visibility-state
 * events are forwarded to the callbacks stored on the view by the last bind.
 */
package app.framework.common.ui.message;

import android.view.View;
import android.view.ViewGroup;

import app.model.DlMessage;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.VisibilityState;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class NotificationItemModel extends EpoxyModel<NotificationItem> implements GeneratedModel<NotificationItem> {
  /**
   * Required field; bit 0 of setFlags records that setMessage ran, whatever value it was given.
   */
  public DlMessage message;

  public boolean sameDay = false;

  public Function1<? super DlMessage, Unit> listener = null;

  public Function2<? super DlMessage, ? super View, Unit> actionListener = null;

  public Function2<? super Boolean, ? super DlMessage, Unit> visibleChangeListener = null;

  public Function2<? super Boolean, ? super DlMessage, Unit> fullVisibleChangeListener = null;

  /**
   * Only bit 0 is read or written here: set by setMessage, checked by addTo, cleared by reset.
   */
  public final BitSet setFlags = new BitSet(6);

  @Override
  public final int getDefaultLayout() {
    // The view comes from buildView, so any layout-resource path, here or in layout(int), throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created "
        + "programmatically.");
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, NotificationItem object, int position) {
    // Fails if a setter changed this model after it was added but before it is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the base add; setMessage(null) still passes because it sets the flag, while
    // never calling setMessage throws.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for message");
    }
  }

  /**
   * Builds the item view programmatically.
   */
  @Override
  public final View buildView(final ViewGroup viewParent) {
    NotificationItem v = new app.framework.common.ui.message.NotificationItem(viewParent.getContext());
    // Full parent width, height wrapping the content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void handlePostBind(final NotificationItem object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after either bind overload, so the view redraws once from all the values just set.
    object.refresh();
  }

  @Override
  public final void bind(NotificationItem object) {
    super.bind(object);
    object.setSameDay(sameDay);
    object.setVisibleChangeListener(visibleChangeListener);
    object.setFullVisibleChangeListener(fullVisibleChangeListener);
    object.setListener(listener);
    object.setActionListener(actionListener);
    // Message is written straight to the view's field, after the listeners and sameDay.
    object.message = message;
  }

  @Override
  public final void bind(NotificationItem object, EpoxyModel<?> previousModel) {
    // A null or differently typed previous model gets a full bind.
    if (!(previousModel instanceof NotificationItemModel)) {
      bind(object);
      return;
    }
    NotificationItemModel that = (NotificationItemModel) previousModel;
    super.bind(object);
    if (sameDay != that.sameDay) {
      object.setSameDay(sameDay);
    }
    // Callbacks are compared only by nullness: replacing one non-null lambda with another leaves
    // the earlier lambda on the view.
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      object.setVisibleChangeListener(visibleChangeListener);
    }
    if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
      object.setFullVisibleChangeListener(fullVisibleChangeListener);
    }
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
    if ((actionListener == null) != (that.actionListener == null)) {
      object.setActionListener(actionListener);
    }
    // Null-safe value comparison; two null messages count as equal and skip the write.
    if (message != null ? !message.equals(that.message) : that.message != null) {
      object.message = message;
    }
  }

  @Override
  public final void unbind(NotificationItem object) {
    super.unbind(object);
    // Clears the four callbacks so a recycled view cannot call back into this model; sameDay and
    // message stay on the view.
    object.setListener(null);
    object.setActionListener(null);
    object.setVisibleChangeListener(null);
    object.setFullVisibleChangeListener(null);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, NotificationItem object) {
    // states 3 and 4 drive the full-visibility listener, 5 and 6 the visibility listener
    switch (visibilityState) {
      case VisibilityState.VISIBLE:
        // Every listed state reads the message id from the view, so the view must hold a message
        // by the time these events arrive.
        int id = object.getMessage().getId();
        break;
      case VisibilityState.INVISIBLE:
        id = object.getMessage().getId();
        break;
      case VisibilityState.FOCUSED_VISIBLE:
        id = object.getMessage().getId();
        break;
      case VisibilityState.UNFOCUSED_VISIBLE:
        // UNFOCUSED_VISIBLE reports false and FULL_IMPRESSION_VISIBLE true to the full-visibility
        // callback; the partial-impression states report true or false to the visibility callback.
        if (object.fullVisibleChangeListener != null) {
          object.fullVisibleChangeListener.invoke(false, object.getMessage());
        }
        id = object.getMessage().getId();
        break;
      case VisibilityState.FULL_IMPRESSION_VISIBLE:
        if (object.fullVisibleChangeListener != null) {
          object.fullVisibleChangeListener.invoke(true, object.getMessage());
        }
        id = object.getMessage().getId();
        break;
      case VisibilityState.PARTIAL_IMPRESSION_VISIBLE:
        if (object.visibleChangeListener != null) {
          object.visibleChangeListener.invoke(true, object.getMessage());
        }
        id = object.getMessage().getId();
        break;
      case VisibilityState.PARTIAL_IMPRESSION_INVISIBLE:
        if (object.visibleChangeListener != null) {
          object.visibleChangeListener.invoke(false, object.getMessage());
        }
        id = object.getMessage().getId();
        break;
      default:
        break;
    }
    // The base class is notified after any callback, for every state including unlisted ones.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NotificationItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "RedundantCast"
  })
  public final EpoxyModel reset() {
    // Clearing the flag means addTo throws again until setMessage is called.
    setFlags.clear();
    message = null;
    sameDay = false;
    listener = null;
    actionListener = null;
    visibleChangeListener = null;
    fullVisibleChangeListener = null;
    super.reset();
    return this;
  }

  @Override
  public final int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // Always takes the whole span count, so the row fills a grid row.
    return spanCount;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * Same as id(CharSequence), but returns the concrete type for chaining.
   */
  public NotificationItemModel setIdString(String key) {
    super.id(key);
    return this;
  }

  public NotificationItemModel setMessage(DlMessage message) {
    // onMutation runs before the write, so a change to a model already added is flagged before it
    // takes effect.
    this.setFlags.set(0);
    this.onMutation();
    this.message = message;
    return this;
  }

  public NotificationItemModel setSameDay(boolean sameDay) {
    this.onMutation();
    this.sameDay = sameDay;
    return this;
  }

  public NotificationItemModel setListener(Function1<? super DlMessage, Unit> listener) {
    this.onMutation();
    this.listener = listener;
    return this;
  }

  public NotificationItemModel setActionListener(
      Function2<? super DlMessage, ? super View, Unit> actionListener) {
    this.onMutation();
    this.actionListener = actionListener;
    return this;
  }

  public NotificationItemModel setVisibleChangeListener(
      Function2<? super Boolean, ? super DlMessage, Unit> visibleChangeListener) {
    this.onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }

  public NotificationItemModel setFullVisibleChangeListener(
      Function2<? super Boolean, ? super DlMessage, Unit> fullVisibleChangeListener) {
    this.onMutation();
    this.fullVisibleChangeListener = fullVisibleChangeListener;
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
    if (!(o instanceof NotificationItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NotificationItemModel that = (NotificationItemModel) o;
    // Two models that differ only in which non-null lambdas they hold compare equal, so the diff
    // treats them as unchanged.
    if (message != null ? !message.equals(that.message) : that.message != null) {
      return false;
    }
    if (sameDay != that.sameDay) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((actionListener == null) != (that.actionListener == null)) {
      return false;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // seed from the superclass hash through the shared hash helper
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // Mirrors equals: message hash, then 1 or 0 per flag, each folded with 31; models differing
    // only in sameDay differ in hash by 31^4 = 923521.
    result = result + (message != null ? message.hashCode() : 0);
    result = 31 * result + (sameDay ? 1 : 0);
    result = 31 * result + ((listener != null ? 1 : 0));
    result = 31 * result + ((actionListener != null ? 1 : 0));
    result = 31 * result + ((visibleChangeListener != null ? 1 : 0));
    result = 31 * result + ((fullVisibleChangeListener != null ? 1 : 0));
    return result;
  }

  @Override
  public final String toString() {
    // Only message and sameDay are printed, followed by the base model's text.
    return "NotificationItemModel_{"
        + "message_DLMessage=" + message
        + ", sameDay_Boolean=" + sameDay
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
