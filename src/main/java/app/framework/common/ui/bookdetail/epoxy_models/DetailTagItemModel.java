/*
 * An Epoxy model builds a DetailTagItem view in code and shows one tag string with an optional
 * callback that receives a String. The tag setter rejects null and sets bit 0 of store, and addTo
 * throws unless that setter has run. Binding either pushes the listener and tag onto the view
 * outright, or, when the previous model on the view was of this type, pushes only what changed.
 * handlePostBind then calls setClickListeners on the view. unbind drops the listener, and reset
 * clears the tag, the listener and the store bit.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import java.util.BitSet;

import kotlin.Unit;

public final class DetailTagItemModel extends EpoxyModel implements GeneratedModel<DetailTagItem> {
    public String tag;
    // Bit 0 marks that tag has been set.
    public final BitSet store = new BitSet(2);
    /**
     * Tag callback; equals, hashCode and the diffing bind compare it only by null-ness.
     */
    public Function1<? super String, Unit> listener = null;

    /**
     * Full bind: the listener is set before bindTag, and click wiring waits for handlePostBind.
     */
    @Override
    public final void bind(Object obj) {
        DetailTagItem detailTagItem = (DetailTagItem) obj;
        super.bind((Object) detailTagItem);
        detailTagItem.setListener(this.listener);
        detailTagItem.bindTag(this.tag);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Takes a raw Function1, so the compiler does not check that it accepts a String.
     */
    public final DetailTagItemModel listener(Function1 c) {
        onMutation();
        this.listener = c;
        return this;
    }

    /**
     * Null is rejected before store or onMutation is touched, leaving the model unchanged on
     * failure.
     */
    public final DetailTagItemModel tag(String str) {
        if (str != null) {
            this.store.set(0);
            onMutation();
            this.tag = str;
            return this;
        }
        throw new IllegalArgumentException("tag cannot be null");
    }

    /**
     * The check runs after the model is added, so the exception follows the add.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.store.get(0)) {
            throw new IllegalStateException("A value is required for tag");
        }
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * With the view built in buildView there is no layout id, so this throws, as does layout
     * below.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DetailTagItemModel_{tag_String=");
        sb.append(this.tag);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    /**
     * Takes the full row: with 4 total spans it returns 4, unless a span override is set.
     */
    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    /**
     * Clearing store means addTo demands the tag again after reset.
     */
    @Override
    public final EpoxyModel reset() {
        this.store.clear();
        this.tag = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        DetailTagItem detailTagItem = new DetailTagItem(viewGroup.getContext());
        detailTagItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return detailTagItem;
    }

    /**
     * If the previous model is null or of another type, this repeats the full bind. Otherwise the
     * listener is replaced only when its null-ness changed.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        DetailTagItem detailTagItem = (DetailTagItem) obj;
        if (!(previouslyBoundModel instanceof DetailTagItemModel)) {
            super.bind((Object) detailTagItem);
            detailTagItem.setListener(this.listener);
            detailTagItem.bindTag(this.tag);
            return;
        }
        DetailTagItemModel detailTagItemModel = (DetailTagItemModel) previouslyBoundModel;
        super.bind((Object) detailTagItem);
        Function1<? super String, Unit> tagListener = this.listener;
        if ((tagListener == null) != (detailTagItemModel.listener == null)) {
            detailTagItem.setListener(tagListener);
        }
        // Tag compare: previous "a" and new "a" skips bindTag; new "b" calls bindTag("b"). If this
        // tag is null and the previous one was not, bindTag gets null.
        String str = this.tag;
        String str2 = detailTagItemModel.tag;
        if (str != null) {
            if (!str.equals(str2)) {
                detailTagItem.bindTag(this.tag);
            }
        } else if (str2 != null) {
            detailTagItem.bindTag(this.tag);
        }
    }

    @Override
    public final int hashCode() {
        // Hash mixes the base hash, four zero terms, the tag's hash and 1 or 0 for the listener,
        // matching equals.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        String str2 = this.tag;
        return (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
    }

    public final DetailTagItemModel idString(String str) {
        super.id((CharSequence) str);
        return this;
    }

    /**
     * Only the listener is cleared; the tag text stays on the view until the next bind.
     */
    @Override
    public final void unbind(Object obj) {
        DetailTagItem detailTagItem = (DetailTagItem) obj;
        super.unbind((Object) detailTagItem);
        detailTagItem.setListener(null);
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        super.onVisibilityChanged(f, f2, i, i2, (DetailTagItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (DetailTagItem) obj);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailTagItem obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * setClickListeners runs after the state check, once bind has set the listener on the view.
     */
    @Override
    public final void handlePostBind(DetailTagItem obj, int i) {
        DetailTagItem detailTagItem = obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        detailTagItem.setClickListeners();
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    /**
     * Compares the tag by value and the listener only by whether each side is null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailTagItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DetailTagItemModel detailTagItemModel = (DetailTagItemModel) obj;
        if (this.tag == null ? detailTagItemModel.tag != null : !this.tag.equals(detailTagItemModel.tag)) {
            return false;
        } else {
            if (this.listener == null) {
                if (detailTagItemModel.listener != null) {
                    return false;
                }
            } else if (detailTagItemModel.listener == null) {
                return false;
            }
            return true;
        }
    }
}
