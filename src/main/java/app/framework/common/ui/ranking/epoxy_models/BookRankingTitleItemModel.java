/*
 * Describes the ranking title row for an Epoxy list and builds its BookRankingTitleItem view in
 * code. The ranking title is required: it is recorded in bit 0 of requiredFlags and checked in
 * addTo, while the click callback is optional. bind copies both onto the view, and the diffing
 * overload updates only what changed from the previous model. handlePostBind then calls bindData
 * so the view renders from those values.
 */
package app.framework.common.ui.ranking.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.model.RankingTitle;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class BookRankingTitleItemModel extends EpoxyModel implements GeneratedModel<BookRankingTitleItem> {
    /**
     * Only bit 0 is read or written, by rankingTitle(), addTo and reset.
     */
    public final BitSet requiredFlags = new BitSet(2);
    public RankingTitle rankingTitle_RankingTitle = null;
    /**
     * Passed to the view's setListener; equals and the diffing bind compare it only by whether it
     * is null.
     */
    public Function1<? super View, Unit> clickListener_Function1 = null;

    

    /**
     * Every instance gets the same fixed id, and Epoxy expects unique ids, so this suits one title
     * row per controller.
     */
    public BookRankingTitleItemModel withDefaultId() {
        super.id("bookRankingTitleItem");
        return this;
    }

    /**
     * The flag is set even for null, so rankingTitle(null) satisfies addTo.
     */
    public BookRankingTitleItemModel rankingTitle(RankingTitle rankingTitle) {
        requiredFlags.set(0);
        onMutation();
        rankingTitle_RankingTitle = rankingTitle;
        return this;
    }

    
    /**
     * Optional; it never marks a required flag.
     */
    public BookRankingTitleItemModel clickListener(Function1<? super View, Unit> clickListener) {
        onMutation();
        clickListener_Function1 = clickListener;
        return this;
    }

    
    /**
     * Created in code at full width and content height, which is why layout and getDefaultLayout
     * throw.
     */
    public View buildView(ViewGroup parent) {
        BookRankingTitleItem v = new BookRankingTitleItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    
    public void addTo(EpoxyController modelCollector)
    {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
        // Adding without a ranking title fails with IllegalStateException after the model is
        // already in the controller.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for rankingTitle");
        }

    }

    
    /**
     * A previous model that is null or of another type gets the full bind; otherwise only changed
     * fields are written.
     */
    public void bind(Object view, EpoxyModel previousModel) {
        if (!(previousModel instanceof BookRankingTitleItemModel)) {
            super.bind((BookRankingTitleItem) view);
            ((BookRankingTitleItem) view).setListener(clickListener_Function1);
            ((BookRankingTitleItem) view).rankingTitle = rankingTitle_RankingTitle;
            return;
        }

        BookRankingTitleItemModel that = (BookRankingTitleItemModel) previousModel;
        super.bind((BookRankingTitleItem) view);
        // Switching between two non-null callbacks does not reach the view; only a change to or
        // from null does.
        if ((this.clickListener_Function1 == null ) != (that.clickListener_Function1 == null)) {
            ((BookRankingTitleItem) view).setListener(clickListener_Function1);
        }
        // Null-safe equals comparison, so an equal RankingTitle causes no reassignment.
        if ((rankingTitle_RankingTitle != null ? !rankingTitle_RankingTitle.equals(that.rankingTitle_RankingTitle) : that.rankingTitle_RankingTitle != null)) {
            ((BookRankingTitleItem) view).rankingTitle = rankingTitle_RankingTitle;
        }
    }

    
    public void bind(Object view) {
        super.bind((BookRankingTitleItem) view);
        ((BookRankingTitleItem) view).setListener(clickListener_Function1);
        ((BookRankingTitleItem) view).rankingTitle = rankingTitle_RankingTitle;
    }

    
    /**
     * Clears the click callback on recycle; the title field is left for the next bind to replace.
     */
    public void unbind(Object view) {
        super.unbind((BookRankingTitleItem) view);
        ((BookRankingTitleItem) view).setListener(null);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookRankingTitleItem view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
    
    /**
     * bindData follows every bind path, after the title and callback are assigned.
     */
    public void handlePostBind(BookRankingTitleItem view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.bindData();
    }

    /**
     * No extra handling; visibility changes go straight to the base model.
     */
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        
        super.onVisibilityStateChanged(visibilityState, (BookRankingTitleItem) view);
    }

    
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (BookRankingTitleItem) view);
    }

    

    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    

    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    
    /**
     * Spans the whole row in a grid, for example 2 of 2 spans.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    
    public int getViewType() {
        return 0;
    }

    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }


    
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    
    public EpoxyModel show() {
        super.show();
        return this;
    }

    
    public EpoxyModel hide() {
        super.hide();
        return this;
    }


    /**
     * Resets the required flag, so the title must be provided again before adding.
     */
    @Override
    public EpoxyModel reset() {
        requiredFlags.clear();
        rankingTitle_RankingTitle = null;
        clickListener_Function1 = null;
        
        super.reset();
        return this;
    }

    
    public EpoxyModel id(Number [] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }
    
    @Override
    public EpoxyModel id(CharSequence key, CharSequence [] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }
    
    @Override
    public EpoxyModel id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }
    
    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }
    
    
    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "BookRankingTitleItemModel_{" +
                "rankingTitle_RankingTitle=" + rankingTitle_RankingTitle +
                "}" + super.toString();
    }

    /**
     * Compares the title by equals and the callback only by null-ness, the same rules the diffing
     * bind uses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookRankingTitleItemModel)) return false;
        if (!super.equals(o)) return false;

        BookRankingTitleItemModel that = (BookRankingTitleItemModel) o;

        if (rankingTitle_RankingTitle != null ? !rankingTitle_RankingTitle.equals(that.rankingTitle_RankingTitle) : that.rankingTitle_RankingTitle != null) return false;
        return (clickListener_Function1 == null ) == (that.clickListener_Function1 == null);
    }

    /**
     * The constant 0 terms scale the result by 31 four times; the callback adds 1 when present.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (rankingTitle_RankingTitle != null ? rankingTitle_RankingTitle.hashCode() : 0);
        result = 31 * result + (clickListener_Function1 != null ? 1 : 0);
        return result;
    }
}
