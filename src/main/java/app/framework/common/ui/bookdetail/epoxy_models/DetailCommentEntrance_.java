/*
 * Supplies the Epoxy model for the comment-entrance row, built on DetailCommentEntrance and bound
 * through a ViewBindingHolder. It sets the row's layout resource, runs Epoxy's check that the
 * model's state has not changed since it was added, and adds no attributes of its own. As a
 * result, equality and hashing rest wholly on the superclass, and the remaining overrides only
 * forward to it and return this.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public class DetailCommentEntrance_ extends DetailCommentEntrance implements GeneratedModel<ViewBindingHolder> {
    /**
     * This and the other id, show, hide, layout and span overloads forward to the superclass and
     * return this, so calls can be chained.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final com.airbnb.epoxy.EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence id, long number) {
        super.id(id, number);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence id, CharSequence[] otherIds) {
        super.id(id, otherIds);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final com.airbnb.epoxy.EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final com.airbnb.epoxy.EpoxyModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final com.airbnb.epoxy.EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final com.airbnb.epoxy.EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final com.airbnb.epoxy.EpoxyModel layout(int i) {
        super.layout(i);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final com.airbnb.epoxy.EpoxyModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * No fields are declared here, so the constructor has nothing to set up.
     */
    public DetailCommentEntrance_() {
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        // Compares the model's state with the state recorded when it was added, and throws with
        // this message if they differ.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(ViewBindingHolder object, int position) {
        // The same check after binding catches changes made during the bind call itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        // This layout is used unless layout(int) sets another resource.
        return R.layout.book_detail_item_comment_entrance;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Debug validation runs after the superclass has added the model to the controller.
        addWithDebugValidation(controller);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final com.airbnb.epoxy.EpoxyModel reset() {
        super.reset();
        return this;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailCommentEntrance_)) {
            return false;
        }
        // With no fields of its own, equality depends only on the type check and the superclass,
        // and the getClass call on the next line does not change the result.
        if (!super.equals(obj)) {
            return false;
        }
        ((DetailCommentEntrance_) obj).getClass();
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // The zero terms leave super.hashCode() times 31^5, so a base hash of 2 gives 57258302.
        return ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
    }

    public String toString() {
        return "DetailCommentEntrance_{}" + super.toString();
    }
}
