/*
 * Holds one BookReward for a row of a fans ranking list and binds it to the item_fan_ranks layout
 * through Epoxy. The bookReward setter calls onMutation before writing. The pre- and post-bind
 * hooks check that the state still matches what it was when the model was added to a controller.
 * equals and hashCode include bookReward, so Epoxy's diffing sees a different reward as a changed
 * item, and the other overrides delegate and return this for chaining.
 */
package app.framework.common.ui.bookdetail.topfans;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.BookReward;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public class TopFansItemModel_ extends TopFansItemModel implements GeneratedModel<ViewBindingHolder> {


    /**
     * Before binding, fails with the given message if the model was changed after addTo.
     */
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The same check after binding, which catches changes made during the bind itself.
     */
    @Override
    public final void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }


    /**
     * Sets the id from a string through the CharSequence overload and returns this concrete type,
     * so setters can follow in the chain.
     */
    public final app.framework.common.ui.bookdetail.topfans.TopFansItemModel_ withStringId(String contentNo) {
        super.id(contentNo);
        return this;
    }

    public final TopFansItemModel_ bookReward(BookReward bookReward) {
        // onMutation runs before the assignment so that writing to a model that is already added
        // is noticed. Null is accepted and is also what reset restores.
        onMutation();
        this.bookReward = bookReward;
        return this;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // addWithDebugValidation runs after the base addTo so that the bind-time checks have a
        // recorded state to compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_fan_ranks;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears bookReward before the base reset, which returns the model to its unset state.
        bookReward = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final String toString() {
        return "TopFansItemModel_{" +
                "bookReward=" + bookReward +
                "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final TopFansItemModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key1, CharSequence... other) {
        super.id(key1, other);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopFansItemModel_)) return false;
        if (!super.equals(o)) return false;
        app.framework.common.ui.bookdetail.topfans.TopFansItemModel_ that = (app.framework.common.ui.bookdetail.topfans.TopFansItemModel_) o;
        // Null-safe comparison: two null rewards are equal, a null and a set reward are not, and
        // otherwise BookReward.equals decides.
        if (bookReward != null ? !bookReward.equals(that.bookReward) : that.bookReward != null) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The four "* 31 + 0" steps add nothing, so the base hash h becomes h·31^5 with int
        // wraparound. For example, h = 1 gives 28629151, and a null reward adds 0 to that.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = result + (bookReward != null ? bookReward.hashCode() : 0);
        return result;
    }

}
