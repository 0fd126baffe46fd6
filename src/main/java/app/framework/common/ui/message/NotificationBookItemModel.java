/*
 * Epoxy model that shows one NotificationBookItem row, fed by a DlMessage, a same-day flag, a
 * folder flag and five callbacks. Setters go through onMutation and return the model for chaining,
 * and addTo refuses a model whose message was never set. When the row is shown, handlePreBind,
 * then a full or partial bind, then handlePostBind run in that order; the last one has the view
 * apply its message. unbind drops the callbacks, and visibility states are forwarded to the view's
 * callbacks. equals and hashCode use the data values but only the presence of each callback.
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
 * Views are created in code by buildView, so both layout-resource methods throw, and getSpanSize
 * always returns the full span.
 */
public final class NotificationBookItemModel extends EpoxyModel implements GeneratedModel<NotificationBookItem> {
    /**
     * Mandatory: addTo throws unless setMessage ran since construction or the last reset; a null
     * argument still counts.
     */
    public DlMessage message;
    /**
     * Passed to the view with setSameDay; the partial bind skips the call when the previous model
     * had the same value.
     */
    public boolean sameDay;
    /**
     * Written straight into the view's expandEnabled field.
     */
    public boolean isFolder;
    /**
     * Like the four callbacks after it, compared and hashed only as null or non-null.
     */
    public Function1<? super DlMessage, kotlin.Unit> listener;
    public Function2<? super DlMessage, ? super View, kotlin.Unit> actionListener;
    public Function1<? super DlMessage, kotlin.Unit> expandListener;
    public Function2<? super Boolean, ? super DlMessage, kotlin.Unit> visibleChangeListener;
    public Function2<? super Boolean, ? super DlMessage, kotlin.Unit> fullVisibleChangeListener;
    /**
     * Records required properties; only bit 0, for message, is touched anywhere in this class.
     */
    public final BitSet assignedFields = new BitSet(8);

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object object) {
        // Casts and delegates; any view other than a NotificationBookItem causes a
        // ClassCastException.
        bind((NotificationBookItem) object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The base EpoxyModel comparison must pass before this class's own fields are compared.
        if (!(obj instanceof NotificationBookItemModel) || !super.equals(obj)) {
            return false;
        }
        NotificationBookItemModel notificationBookItemModel = (NotificationBookItemModel) obj;
        DlMessage dlMessage = this.message;
        // Null-aware match: both null is equal, exactly one null is unequal, otherwise
        // DlMessage.equals decides.
        if (dlMessage == null ? notificationBookItemModel.message != null : !dlMessage.equals(notificationBookItemModel.message)) {
            return false;
        }
        if (this.sameDay != notificationBookItemModel.sameDay) {
            return false;
        }
        if (this.isFolder != notificationBookItemModel.isFolder) {
            return false;
        }
        // Only presence matters, so two models holding different non-null listeners still compare
        // equal.
        if ((this.listener == null) != (notificationBookItemModel.listener == null)) {
            return false;
        }
        if ((this.actionListener == null) != (notificationBookItemModel.actionListener == null)) {
            return false;
        }
        if ((this.expandListener == null) != (notificationBookItemModel.expandListener == null)) {
            return false;
        }
        if ((this.visibleChangeListener == null) != (notificationBookItemModel.visibleChangeListener == null)) {
            return false;
        }
        return (this.fullVisibleChangeListener == null) == (notificationBookItemModel.fullVisibleChangeListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // Asking for a default layout fails, since buildView creates the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        // Constant view type 0 for all instances.
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // The four zero terms leave only multiplications: with base hash h this line gives h·31^5,
        // wrapping on int overflow.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        DlMessage dlMessage = this.message;
        // Adds the message hash (0 if null), then 1 or 0 for each flag and each callback's
        // presence. With everything null or false the total is h·31^12.
        return (((((((hashCode + (dlMessage != null ? dlMessage.hashCode() : 0)) * 31 + (this.sameDay ? 1 : 0)) * 31 + (this.isFolder ? 1 : 0)) * 31 + (this.listener != null ? 1 : 0)) * 31 + (this.actionListener != null ? 1 : 0)) * 31 + (this.expandListener != null ? 1 : 0)) * 31 + (this.visibleChangeListener != null ? 1 : 0)) * 31 + (this.fullVisibleChangeListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, NotificationBookItem object, int position) {
        // Before binding, the base check throws if the model was changed after being added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Full-width span: a grid with 4 columns gets 4.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        // Forwards to the base and hands back this so the id can be set mid-chain.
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
     * Returns the concrete type, so the model-specific setters can follow without a cast.
     */
    public final NotificationBookItemModel id(String key) {
        super.id(key);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    public final NotificationBookItemModel sameDay(boolean sameDay) {
        // Calling onMutation first lets the base model refuse changes once the model has been
        // added to a controller.
        onMutation();
        this.sameDay = sameDay;
        return this;
    }

    public final NotificationBookItemModel isFolder(boolean isFolder) {
        onMutation();
        this.isFolder = isFolder;
        return this;
    }

    public final NotificationBookItemModel setMessage(DlMessage dlMessage) {
        // Marks message as assigned before onMutation, whatever the value; addTo checks only this
        // bit.
        this.assignedFields.set(0);
        onMutation();
        this.message = dlMessage;
        return this;
    }

    public final NotificationBookItemModel listener(Function1<? super DlMessage, kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final NotificationBookItemModel actionListener(Function2<? super DlMessage, ? super View, kotlin.Unit> actionListener) {
        onMutation();
        this.actionListener = actionListener;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // After clearing, addTo fails again until setMessage is called anew.
        this.assignedFields.clear();
        this.message = null;
        this.sameDay = false;
        this.isFolder = false;
        this.listener = null;
        this.actionListener = null;
        this.expandListener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        // The base reset follows once every local field is back at its default.
        super.reset();
        return this;
    }

    public final NotificationBookItemModel expandListener(Function1<? super DlMessage, kotlin.Unit> expandListener) {
        onMutation();
        this.expandListener = expandListener;
        return this;
    }

    public final NotificationBookItemModel visibleChangeListener(Function2<? super Boolean, ? super DlMessage, kotlin.Unit> visibleChangeListener) {
        // Kept on the model until bind hands it to the view; visibility handling then uses the
        // view's copy.
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public final NotificationBookItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super DlMessage, kotlin.Unit> fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Delegates to the base and returns this for chaining.
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Full bind of all properties. The message is only assigned here and is applied when
     * handlePostBind() calls bindMessage after bind.
     */
    public final void bind(NotificationBookItem notificationBookItem) {
        super.bind(notificationBookItem);
        // The folder flag becomes the view's expandEnabled value.
        notificationBookItem.expandEnabled = this.isFolder;
        notificationBookItem.setSameDay(this.sameDay);
        // Every callback is written, nulls included, so the view drops anything from a previous
        // row.
        notificationBookItem.setVisibleChangeListener(this.visibleChangeListener);
        notificationBookItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        notificationBookItem.setListener(this.listener);
        notificationBookItem.setActionListener(this.actionListener);
        notificationBookItem.setExpandListener(this.expandListener);
        notificationBookItem.message = this.message;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object object, EpoxyModel previouslyBoundModel) {
        NotificationBookItem notificationBookItem = (NotificationBookItem) object;
        // Without a previous model of this class there is nothing to diff against, so the full
        // bind runs instead.
        if (!(previouslyBoundModel instanceof NotificationBookItemModel)) {
            bind(notificationBookItem);
            return;
        }
        NotificationBookItemModel notificationBookItemModel = (NotificationBookItemModel) previouslyBoundModel;
        // The base bind runs on this path too, ahead of the property updates.
        super.bind(notificationBookItem);
        boolean folder = this.isFolder;
        // Example: folder true before and false now writes false; unchanged values write nothing.
        if (folder != notificationBookItemModel.isFolder) {
            notificationBookItem.expandEnabled = folder;
        }
        boolean sameDayValue = this.sameDay;
        if (sameDayValue != notificationBookItemModel.sameDay) {
            notificationBookItem.setSameDay(sameDayValue);
        }
        Function2<? super Boolean, ? super DlMessage, kotlin.Unit> visibleListener = this.visibleChangeListener;
        // A callback is re-set only when it goes from null to non-null or back; if both models
        // hold one, the view keeps the older callback.
        if ((visibleListener == null) != (notificationBookItemModel.visibleChangeListener == null)) {
            notificationBookItem.setVisibleChangeListener(visibleListener);
        }
        Function2<? super Boolean, ? super DlMessage, kotlin.Unit> fullVisibleListener = this.fullVisibleChangeListener;
        if ((fullVisibleListener == null) != (notificationBookItemModel.fullVisibleChangeListener == null)) {
            notificationBookItem.setFullVisibleChangeListener(fullVisibleListener);
        }
        Function1<? super DlMessage, kotlin.Unit> itemListener = this.listener;
        if ((itemListener == null) != (notificationBookItemModel.listener == null)) {
            notificationBookItem.setListener(itemListener);
        }
        Function2<? super DlMessage, ? super View, kotlin.Unit> actionCallback = this.actionListener;
        if ((actionCallback == null) != (notificationBookItemModel.actionListener == null)) {
            notificationBookItem.setActionListener(actionCallback);
        }
        Function1<? super DlMessage, kotlin.Unit> expandCallback = this.expandListener;
        if ((expandCallback == null) != (notificationBookItemModel.expandListener == null)) {
            notificationBookItem.setExpandListener(expandCallback);
        }
        DlMessage dlMessage = this.message;
        DlMessage previousMessage = notificationBookItemModel.message;
        // Writes the message when it differs under equals; new null with old non-null writes null,
        // both null skips the write. handlePostBind applies it afterwards.
        if (dlMessage != null) {
            if (!dlMessage.equals(previousMessage)) {
                notificationBookItem.message = this.message;
            }
        } else if (previousMessage != null) {
            notificationBookItem.message = this.message;
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object object) {
        NotificationBookItem notificationBookItem = (NotificationBookItem) object;
        // Unbinding removes only the callbacks; message, sameDay and expandEnabled remain until
        // the next bind.
        super.unbind(notificationBookItem);
        notificationBookItem.setListener(null);
        notificationBookItem.setActionListener(null);
        notificationBookItem.setExpandListener(null);
        notificationBookItem.setVisibleChangeListener(null);
        notificationBookItem.setFullVisibleChangeListener(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int layoutRes) {
        // Layout resources cannot be set on a model whose view is built in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        // Visibility toggles forward to the base and return this.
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
        // Built from the parent's context with width MATCH_PARENT and height WRAP_CONTENT.
        NotificationBookItem notificationBookItem = new NotificationBookItem(viewGroup.getContext());
        notificationBookItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return notificationBookItem;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        // Base registration and debug validation come before the required-message check.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Fails when setMessage was never called since construction or reset; a null message
        // passes.
        if (!this.assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for message");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, Object object) {
        // Passes visibility percentages and sizes to the base unchanged.
        super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        // UNFOCUSED_VISIBLE and FULL_IMPRESSION_VISIBLE call the full-visible callback with false
        // and true; PARTIAL_IMPRESSION_VISIBLE and PARTIAL_IMPRESSION_INVISIBLE call the visible
        // callback with true and false. The other three states call no callback.
        NotificationBookItem notificationBookItem = (NotificationBookItem) object;
        if (visibilityState == VisibilityState.VISIBLE) {
            int messageId = notificationBookItem.getMessage().getId();
        } else if (visibilityState == VisibilityState.INVISIBLE) {
            int messageId = notificationBookItem.getMessage().getId();
        } else if (visibilityState == VisibilityState.FOCUSED_VISIBLE) {
            int messageId = notificationBookItem.getMessage().getId();
        } else if (visibilityState == VisibilityState.UNFOCUSED_VISIBLE) {
            // Read from the view rather than the model, so a callback cleared by unbind is not
            // called; null callbacks are skipped.
            Function2<? super Boolean, ? super DlMessage, kotlin.Unit> fullVisibleListener = notificationBookItem.fullVisibleChangeListener;
            if (fullVisibleListener != null) {
                fullVisibleListener.invoke(Boolean.FALSE, notificationBookItem.getMessage());
            }
            int messageId = notificationBookItem.getMessage().getId();
        } else if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            Function2<? super Boolean, ? super DlMessage, kotlin.Unit> fullVisibleListener = notificationBookItem.fullVisibleChangeListener;
            if (fullVisibleListener != null) {
                fullVisibleListener.invoke(Boolean.TRUE, notificationBookItem.getMessage());
            }
            int messageId = notificationBookItem.getMessage().getId();
        } else if (visibilityState == VisibilityState.PARTIAL_IMPRESSION_VISIBLE) {
            Function2<? super Boolean, ? super DlMessage, kotlin.Unit> visibleListener = notificationBookItem.visibleChangeListener;
            if (visibleListener != null) {
                visibleListener.invoke(Boolean.TRUE, notificationBookItem.getMessage());
            }
            int messageId = notificationBookItem.getMessage().getId();
        } else if (visibilityState == VisibilityState.PARTIAL_IMPRESSION_INVISIBLE) {
            Function2<? super Boolean, ? super DlMessage, kotlin.Unit> visibleListener = notificationBookItem.visibleChangeListener;
            if (visibleListener != null) {
                visibleListener.invoke(Boolean.FALSE, notificationBookItem.getMessage());
            }
            int messageId = notificationBookItem.getMessage().getId();
        }
        // The base handler always runs last, whatever the state.
        super.onVisibilityStateChanged(visibilityState, notificationBookItem);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(NotificationBookItem object, int position) {
        NotificationBookItem notificationBookItem = object;
        // Verifies nothing changed during bind, then has the view apply the message stored by
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        notificationBookItem.bindMessage();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        // Shows message, sameDay and isFolder, omitting callbacks, then appends the base model's
        // text.
        return "NotificationBookItemModel_{message_DLMessage=" + this.message + ", sameDay_Boolean=" + this.sameDay + ", isFolder_Boolean=" + this.isFolder + "}" + super.toString();
    }
}
