/*
 * Supplies the Epoxy model for the top tips row of the book detail list, built on DetailTopTips
 * with the owner flag given at construction and the layout set in getDefaultLayout.
 * withListenerReport is the one setter with state: it stores the report callback in the inherited
 * listenerReport field after onMutation has had a chance to reject the change. Unlike the
 * book-intro model, equals and hashCode compare that listener by its own equals and hashCode, not
 * by whether it is set. reset clears the listener before the superclass resets. The other
 * overrides forward to the superclass, return this, or check that the state has not changed since
 * the model was added.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.annotation.SuppressLint;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

import kotlin.Unit;

@SuppressLint({"NonConstantResourceId"})
public class DetailTopTips_ extends DetailTopTips implements GeneratedModel<ViewBindingHolder> {
    // This and the other id, show, hide, layout and span overloads forward to the superclass and
    // return this.
    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence id, long number) {
        super.id(id, number);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence id, CharSequence[] otherIds) {
        super.id(id, otherIds);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int i) {
        super.layout(i);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public DetailTopTips_(boolean isOwner) {
        // The owner flag goes only to the superclass constructor and is not read anywhere in this
        // class.
        super(isOwner);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        // Throws with this message if the state now differs from what was recorded when the model
        // was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        // The row is inflated from this layout unless layout(int) sets another one.
        return R.layout.book_detail_item_top_content_tips;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public DetailTopTips_ withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public DetailTopTips_ withListenerReport(kotlin.jvm.functions.Function0<Unit> listener) {
        // onMutation runs before the field is written, so a rejected change leaves the old
        // listener in place.
        onMutation();
        this.listenerReport = listener;
        return this;
    }

    public DetailTopTips_ withDefaultId() {
        // Every model given this fixed id shares it, so a controller treats them as one item.
        super.id("detailTopTips");
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // The listener is dropped first, then the superclass resets its own state.
        this.listenerReport = null;
        super.reset();
        return this;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DetailTopTips_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DetailTopTips_ detailTopTips_ = (DetailTopTips_) o;
        detailTopTips_.getClass();
        kotlin.jvm.functions.Function0<Unit> listener = this.listenerReport;
        kotlin.jvm.functions.Function0<Unit> otherListener = detailTopTips_.listenerReport;
        // A listener whose class does not override equals compares by identity, so passing a newly
        // created one makes the model unequal and causes a rebind.
        return listener == null ? otherListener == null : listener.equals(otherListener);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // The zero terms leave super.hashCode() times 31^5; the listener's hash is added to that,
        // or 0 when no listener is set.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        kotlin.jvm.functions.Function0<Unit> listener = this.listenerReport;
        int listenerHash = listener != null ? listener.hashCode() : 0;
        return hashCode + listenerHash;
    }

    public String toString() {
        // No fields are listed here, so two models with different listeners print the same prefix.
        return "DetailTopTips_{}" + super.toString();
    }
}
