/*
 * Holds the list of leading BookReward entries for the top section of a fans ranking and binds it
 * to the item_top_fans_top_layout layout through Epoxy. The topList setter calls onMutation before
 * storing the list. The bind hooks check that the model's state has not changed since it was added
 * to a controller. equals and hashCode include topList, so Epoxy's diffing treats a list with
 * different contents as an updated item, and the remaining overrides delegate and return this for
 * chaining.
 */
package app.framework.common.ui.bookdetail.topfans;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.BookReward;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

import java.util.ArrayList;

public class TopFansTopItemModel_ extends TopFansTopItemModel implements GeneratedModel<ViewBindingHolder> {


    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int position) {
        // Before binding, fails with the given message if the model changed after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        // Repeats the check after binding to catch changes made during the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }


    /**
     * Sets the id from a string through the CharSequence overload and returns this concrete type,
     * so setters such as topList can follow.
     */
    public final app.framework.common.ui.bookdetail.topfans.TopFansTopItemModel_ withStringId(String contentNo) {
        super.id(contentNo);
        return this;
    }

    public final TopFansTopItemModel_ topList(ArrayList<BookReward> topList) {
        // onMutation must come before the assignment so that replacing the list on an added model
        // is noticed. The list is stored as given, and null is allowed.
        onMutation();
        this.topList = topList;
        return this;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // addWithDebugValidation follows the base addTo so that the bind-time checks have a
        // recorded state.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_top_fans_top_layout;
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
        // Sets topList back to null before the base reset.
        topList = null;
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
        return "TopFansTopItemModel_{" +
                "topList=" + topList +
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
    public final TopFansTopItemModel_ id(CharSequence id) {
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
        if (!(o instanceof app.framework.common.ui.bookdetail.topfans.TopFansTopItemModel_)) return false;
        if (!super.equals(o)) return false;
        app.framework.common.ui.bookdetail.topfans.TopFansTopItemModel_ that = (app.framework.common.ui.bookdetail.topfans.TopFansTopItemModel_) o;
        // ArrayList.equals compares elements pairwise and in order, so the same rewards in a
        // different order make the models unequal. Two null lists count as equal.
        if (topList != null ? !topList.equals(that.topList) : that.topList != null) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The "* 31 + 0" steps only multiply, which turns a base hash h into h·31^5 with int
        // wraparound. For example, h = 2 gives 57258302, and a null list adds 0.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = result + (topList != null ? topList.hashCode() : 0);
        return result;
    }

}
