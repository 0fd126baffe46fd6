/*
 * Describes a placeholder row for an empty ranking, inflated from the empty_ranking layout through
 * ViewEpoxyModel rather than built in code. It has no properties, so nothing is required at addTo
 * and no view fields are set on bind. Its only work is Epoxy's checks that the model is unchanged
 * before and after binding.
 */
package app.framework.common.ui.ranking.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public final class RankingEmptyItemModel extends ViewEpoxyModel implements GeneratedModel<View> {

    /**
     * Every instance shares this fixed id, so Epoxy's unique-id rule allows one such row per
     * controller.
     */
    public RankingEmptyItemModel withDefaultId() {
        super.id("rankingEmptyItem");
        return this;
    }
    

    /**
     * There are no required properties, so adding never throws a missing-value error here.
     */
    public void addTo(EpoxyController modelCollector)
    {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
    
    /**
     * No bindData step follows, because the inflated layout takes no data from this model.
     */
    public void handlePostBind(View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onVisibilityStateChanged(int visibilityState, View view) {
        
        super.onVisibilityStateChanged(visibilityState, view);
    }

    
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    
    public void unbind(View view) {
        super.unbind(view);
    }

    

    /**
     * The layout used when no other one is set through layout().
     */
    public int getDefaultLayout() {
        return R.layout.empty_ranking;
    }

    

    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Unlike the two programmatic ranking models, this accepts a layout override and stores it
     * through the base class.
     */
    public EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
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


    @Override
    public EpoxyModel reset() {
        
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
        return "RankingEmptyItem_{" +
                "}" + super.toString();
    }

    /**
     * With no fields of its own, equality rests entirely on the base model's comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RankingEmptyItemModel)) return false;
        if (!super.equals(o)) return false;

        return true;
    }

    /**
     * The four 0 terms only multiply the base hash by 31 each; for example, a base hash of 1
     * becomes 923521.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }
}
