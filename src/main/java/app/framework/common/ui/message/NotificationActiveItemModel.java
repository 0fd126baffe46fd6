/*
 * Epoxy model that drives one NotificationActiveItem row from a DlMessage, two flags and five
 * callbacks. Callers chain the setters, each passing through onMutation, and addTo then registers
 * the model and insists that a message was set. For display, Epoxy calls handlePreBind, one of the
 * bind overloads, and then handlePostBind, which asks the view to apply the stored message; unbind
 * strips the callbacks again. Visibility state changes become calls on the visible and
 * full-visible callbacks held by the view. Equality and hashing compare the data values, but for
 * each callback only whether it is present.
 */
package app.framework.common.ui.message;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.VisibilityState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.BitSet;

import app.model.DlMessage;

/**
 * The view is built in code by buildView, so both layout-resource methods throw, and the row
 * always takes the full span.
 */
public final class NotificationActiveItemModel extends EpoxyModel implements GeneratedModel<NotificationActiveItem> {
    /**
     * Required value: addTo throws unless setMessage was called since construction or the last
     * reset, even if null was passed.
     */
    public DlMessage message;
    /**
     * Reaches the view through setSameDay; the partial bind only calls that setter when the value
     * differs from the previous model.
     */
    public boolean sameDay;
    /**
     * Copied into the view's expandEnabled field directly rather than through a setter.
     */
    public boolean isFolder;
    /**
     * This callback and the four below it take part in equals and hashCode only as present or
     * absent, never by identity.
     */
    public Function1<? super DlMessage, kotlin.Unit> listener;
    public Function2<? super DlMessage, ? super View, kotlin.Unit> actionListener;
    public Function1<? super DlMessage, kotlin.Unit> expandListener;
    public Function2<? super Boolean, ? super DlMessage, kotlin.Unit> visibleChangeListener;
    public Function2<? super Boolean, ? super DlMessage, kotlin.Unit> fullVisibleChangeListener;
    /**
     * Tracks required properties; in this class only bit 0, for message, is set, read or cleared.
     */
    public final BitSet assignedFields = new BitSet(8);

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object object) {
        // Untyped entry point; the cast throws ClassCastException if the view is anything other
        // than a NotificationActiveItem.
        bind((NotificationActiveItem) object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The base comparison runs first, so models that differ in state kept by EpoxyModel are
        // unequal before any field here is looked at.
        if (!(obj instanceof NotificationActiveItemModel) || !super.equals(obj)) {
            return false;
        }
        NotificationActiveItemModel notificationActiveItemModel = (NotificationActiveItemModel) obj;
        DlMessage dlMessage = this.message;
        // Null-safe check: two null messages match, one null against one non-null does not, and
        // otherwise DlMessage.equals decides.
        if (dlMessage == null ? notificationActiveItemModel.message != null : !dlMessage.equals(notificationActiveItemModel.message)) {
            return false;
        }
        if (this.sameDay != notificationActiveItemModel.sameDay) {
            return false;
        }
        if (this.isFolder != notificationActiveItemModel.isFolder) {
            return false;
        }
        // Callbacks count as equal when both are null or both are non-null, so replacing one
        // non-null lambda with another leaves the models equal.
        if ((this.listener == null) != (notificationActiveItemModel.listener == null)) {
            return false;
        }
        if ((this.actionListener == null) != (notificationActiveItemModel.actionListener == null)) {
            return false;
        }
        if ((this.expandListener == null) != (notificationActiveItemModel.expandListener == null)) {
            return false;
        }
        if ((this.visibleChangeListener == null) != (notificationActiveItemModel.visibleChangeListener == null)) {
            return false;
        }
        return (this.fullVisibleChangeListener == null) == (notificationActiveItemModel.fullVisibleChangeListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // This model has no layout resource because buildView creates the view, so asking for a
        // default layout is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        // Every instance reports the same fixed view type, 0.
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Folds the base hash through four zero terms and one more multiply, giving h·31^5 with
        // int overflow wrapping. With a null message, both flags false and no callbacks, seven
        // more multiplies by 31 follow, so the result is h·31^12.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        DlMessage dlMessage = this.message;
        // Each term mirrors equals: the message's own hash (0 when null), 1 or 0 per flag, and 1
        // or 0 per callback presence, so equal models always hash equally.
        return (((((((hashCode + (dlMessage != null ? dlMessage.hashCode() : 0)) * 31 + (this.sameDay ? 1 : 0)) * 31 + (this.isFolder ? 1 : 0)) * 31 + (this.listener != null ? 1 : 0)) * 31 + (this.actionListener != null ? 1 : 0)) * 31 + (this.expandListener != null ? 1 : 0)) * 31 + (this.visibleChangeListener != null ? 1 : 0)) * 31 + (this.fullVisibleChangeListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, NotificationActiveItem object, int position) {
        // Runs before binding and uses the base check to throw if this model's state changed after
        // it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole row in a grid: with a total span count of 3 this returns 3.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        // Each id overload forwards to the base and returns this so it can sit inside a setter
        // chain.
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    /**
     * Unlike the overrides, this overload returns the concrete model type, so model-specific
     * setters can follow it without a cast.
     */
    public final NotificationActiveItemModel id(String key) {
        super.id(key);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    public final NotificationActiveItemModel sameDay(boolean sameDay) {
        // onMutation runs before the write so the base model can reject a change to a model
        // already added to a controller.
        onMutation();
        this.sameDay = sameDay;
        return this;
    }

    public final NotificationActiveItemModel isFolder(boolean isFolder) {
        onMutation();
        this.isFolder = isFolder;
        return this;
    }

    public final NotificationActiveItemModel setMessage(DlMessage dlMessage) {
        // The required bit is set before onMutation and also for a null argument; addTo only
        // checks that the setter was called, not the value.
        this.assignedFields.set(0);
        onMutation();
        this.message = dlMessage;
        return this;
    }

    public final NotificationActiveItemModel listener(Function1<? super DlMessage, kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final NotificationActiveItemModel actionListener(Function2<? super DlMessage, ? super View, kotlin.Unit> actionListener) {
        onMutation();
        this.actionListener = actionListener;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // Clearing the bit means a reset model fails addTo again until setMessage is called.
        this.assignedFields.clear();
        this.message = null;
        this.sameDay = false;
        this.isFolder = false;
        this.listener = null;
        this.actionListener = null;
        this.expandListener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        // Base state is reset last, after every field here is back at its default.
        super.reset();
        return this;
    }

    public final NotificationActiveItemModel expandListener(Function1<? super DlMessage, kotlin.Unit> expandListener) {
        onMutation();
        this.expandListener = expandListener;
        return this;
    }

    public final NotificationActiveItemModel visibleChangeListener(Function2<? super Boolean, ? super DlMessage, kotlin.Unit> visibleChangeListener) {
        // Held on the model until bind copies it to the view; onVisibilityStateChanged later reads
        // the view's copy, not this field.
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public final NotificationActiveItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super DlMessage, kotlin.Unit> fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Forwards to the base and returns this for chaining.
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Full bind that applies every property. The message is only stored here; handlePostBind()
     * runs after bind and calls bindMessage to apply it.
     */
    public final void bind(NotificationActiveItem notificationActiveItem) {
        super.bind(notificationActiveItem);
        // The folder flag maps straight onto the view's expandEnabled field.
        notificationActiveItem.expandEnabled = this.isFolder;
        notificationActiveItem.setSameDay(this.sameDay);
        // A full bind writes every callback, including nulls, so nothing from the view's earlier
        // use survives.
        notificationActiveItem.setVisibleChangeListener(this.visibleChangeListener);
        notificationActiveItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        notificationActiveItem.setListener(this.listener);
        notificationActiveItem.setActionListener(this.actionListener);
        notificationActiveItem.setExpandListener(this.expandListener);
        notificationActiveItem.message = this.message;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object object, EpoxyModel previouslyBoundModel) {
        NotificationActiveItem notificationActiveItem = (NotificationActiveItem) object;
        // A previous model of another class gives no usable baseline, so every property is written
        // through the full bind.
        if (!(previouslyBoundModel instanceof NotificationActiveItemModel)) {
            bind(notificationActiveItem);
            return;
        }
        NotificationActiveItemModel notificationActiveItemModel = (NotificationActiveItemModel) previouslyBoundModel;
        // The base bind still runs on the partial path, before any property update.
        super.bind(notificationActiveItem);
        boolean folder = this.isFolder;
        // Example: previous isFolder false and current true sets expandEnabled to true; equal
        // values skip the write.
        if (folder != notificationActiveItemModel.isFolder) {
            notificationActiveItem.expandEnabled = folder;
        }
        boolean sameDayValue = this.sameDay;
        if (sameDayValue != notificationActiveItemModel.sameDay) {
            notificationActiveItem.setSameDay(sameDayValue);
        }
        Function2<? super Boolean, ? super DlMessage, kotlin.Unit> visibleListener = this.visibleChangeListener;
        // Callbacks are reapplied only when presence changes, null to non-null or back; when both
        // are non-null the view keeps the callback from the earlier bind.
        if ((visibleListener == null) != (notificationActiveItemModel.visibleChangeListener == null)) {
            notificationActiveItem.setVisibleChangeListener(visibleListener);
        }
        Function2<? super Boolean, ? super DlMessage, kotlin.Unit> fullVisibleListener = this.fullVisibleChangeListener;
        if ((fullVisibleListener == null) != (notificationActiveItemModel.fullVisibleChangeListener == null)) {
            notificationActiveItem.setFullVisibleChangeListener(fullVisibleListener);
        }
        Function1<? super DlMessage, kotlin.Unit> itemListener = this.listener;
        if ((itemListener == null) != (notificationActiveItemModel.listener == null)) {
            notificationActiveItem.setListener(itemListener);
        }
        Function2<? super DlMessage, ? super View, kotlin.Unit> actionCallback = this.actionListener;
        if ((actionCallback == null) != (notificationActiveItemModel.actionListener == null)) {
            notificationActiveItem.setActionListener(actionCallback);
        }
        Function1<? super DlMessage, kotlin.Unit> expandCallback = this.expandListener;
        if ((expandCallback == null) != (notificationActiveItemModel.expandListener == null)) {
            notificationActiveItem.setExpandListener(expandCallback);
        }
        DlMessage dlMessage = this.message;
        DlMessage previousMessage = notificationActiveItemModel.message;
        // The message is written when the two differ under equals: a new null with an old non-null
        // writes null, and two nulls write nothing. As in the full bind, handlePostBind applies
        // it.
        if (dlMessage != null) {
            if (!dlMessage.equals(previousMessage)) {
                notificationActiveItem.message = this.message;
            }
        } else if (previousMessage != null) {
            notificationActiveItem.message = this.message;
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object object) {
        NotificationActiveItem notificationActiveItem = (NotificationActiveItem) object;
        // Only callbacks are cleared on unbind; message, sameDay and expandEnabled stay on the
        // view until the next bind overwrites them.
        super.unbind(notificationActiveItem);
        notificationActiveItem.setListener(null);
        notificationActiveItem.setActionListener(null);
        notificationActiveItem.setExpandListener(null);
        notificationActiveItem.setVisibleChangeListener(null);
        notificationActiveItem.setFullVisibleChangeListener(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int layoutRes) {
        // Same rule as getDefaultLayout: a model whose view is built in code cannot take a layout
        // resource.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        // show, show(boolean) and hide forward to the base and return this for chaining.
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        // A new view per call, made with the parent's context; it fills the parent's width and
        // wraps its content's height.
        NotificationActiveItem notificationActiveItem = new NotificationActiveItem(viewGroup.getContext());
        notificationActiveItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return notificationActiveItem;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        // The required-message check runs only after the base registration and the debug
        // validation have both been done.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Throws when setMessage was never called since construction or reset; a message set to
        // null still passes.
        if (!this.assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for message");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, Object object) {
        // No handling of its own; visibility percentages and sizes go straight to the base.
        super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        // State mapping: UNFOCUSED_VISIBLE and FULL_IMPRESSION_VISIBLE give the full-visible
        // callback false and true, and PARTIAL_IMPRESSION_VISIBLE and PARTIAL_IMPRESSION_INVISIBLE
        // give the visible callback true and false. VISIBLE, INVISIBLE and FOCUSED_VISIBLE call no
        // callback.
        NotificationActiveItem notificationActiveItem = (NotificationActiveItem) object;
        if (visibilityState == VisibilityState.VISIBLE) {
            int messageId = notificationActiveItem.getMessage().getId();
        } else if (visibilityState == VisibilityState.INVISIBLE) {
            int messageId = notificationActiveItem.getMessage().getId();
        } else if (visibilityState == VisibilityState.FOCUSED_VISIBLE) {
            int messageId = notificationActiveItem.getMessage().getId();
        } else if (visibilityState == VisibilityState.UNFOCUSED_VISIBLE) {
            // Callbacks come from the view, so they are whatever bind last set and unbind has not
            // cleared, and a null one is skipped.
            Function2<? super Boolean, ? super DlMessage, kotlin.Unit> fullVisibleListener = notificationActiveItem.fullVisibleChangeListener;
            if (fullVisibleListener != null) {
                fullVisibleListener.invoke(Boolean.FALSE, notificationActiveItem.getMessage());
            }
            int messageId = notificationActiveItem.getMessage().getId();
        } else if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            Function2<? super Boolean, ? super DlMessage, kotlin.Unit> fullVisibleListener = notificationActiveItem.fullVisibleChangeListener;
            if (fullVisibleListener != null) {
                fullVisibleListener.invoke(Boolean.TRUE, notificationActiveItem.getMessage());
            }
            int messageId = notificationActiveItem.getMessage().getId();
        } else if (visibilityState == VisibilityState.PARTIAL_IMPRESSION_VISIBLE) {
            Function2<? super Boolean, ? super DlMessage, kotlin.Unit> visibleListener = notificationActiveItem.visibleChangeListener;
            if (visibleListener != null) {
                visibleListener.invoke(Boolean.TRUE, notificationActiveItem.getMessage());
            }
            int messageId = notificationActiveItem.getMessage().getId();
        } else if (visibilityState == VisibilityState.PARTIAL_IMPRESSION_INVISIBLE) {
            Function2<? super Boolean, ? super DlMessage, kotlin.Unit> visibleListener = notificationActiveItem.visibleChangeListener;
            if (visibleListener != null) {
                visibleListener.invoke(Boolean.FALSE, notificationActiveItem.getMessage());
            }
            int messageId = notificationActiveItem.getMessage().getId();
        }
        // The base handler runs after the callbacks for every state, including states with no
        // branch.
        super.onVisibilityStateChanged(visibilityState, notificationActiveItem);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(NotificationActiveItem object, int position) {
        NotificationActiveItem notificationActiveItem = object;
        // Checks the model was not mutated during the bind, then asks the view to apply the
        // message that bind stored on it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        notificationActiveItem.bindMessage();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        // Lists message, sameDay and isFolder but no callbacks, followed by the base model's own
        // text.
        return "NotificationActiveItemModel_{message_DLMessage=" + this.message + ", sameDay_Boolean=" + this.sameDay + ", isFolder_Boolean=" + this.isFolder + "}" + super.toString();
    }
}
