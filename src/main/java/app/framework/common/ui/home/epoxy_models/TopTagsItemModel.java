/*
 * Describes one full-width row of top tags for an Epoxy list. It holds a StoreRecommend and an
 * optional String callback, builds a TopTagsItem view in code, and copies both values onto that
 * view when bound. The controller adds the model through addTo, which fails unless setRecommend
 * was called. Epoxy then calls handlePreBind, one of the bind methods, and handlePostBind, which
 * has the view build its tags from the values just assigned. equals, hashCode and the diffing bind
 * all compare recommend by value but the listener only by whether it is null.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import java.util.BitSet;

import kotlin.Unit;

import app.model.StoreRecommend;

@SuppressWarnings("unchecked")
public final class TopTagsItemModel extends EpoxyModel
		implements GeneratedModel<TopTagsItem> {

//*********** START FIELDS **********//

    public final BitSet requiredFlags = new BitSet(2);

    /**
     * Compared only by whether it is null, in equals, hashCode and the diffing bind, so swapping
     * one non-null callback for another is not treated as a change.
     */
    public Function1<? super String, Unit> listener = null;

    /**
     * Required: setRecommend marks bit 0 of requiredFlags, and addTo throws if that bit is clear.
     */
    public StoreRecommend recommend;

	// Against a model of the same type, only the values that changed are bound again.
	@Override
	public final void bind(Object dataBinding, EpoxyModel previousModel) {
		TopTagsItem object = (TopTagsItem) dataBinding;
		// A previous model of another type gives nothing to compare, so every value is copied as
		// in the one-argument bind.
		if (!(previousModel instanceof TopTagsItemModel)) {
			super.bind(object);
			object.setListener(this.listener);
			object.recommend = this.recommend;
		} else {
            TopTagsItemModel previousTypedModel = (TopTagsItemModel) previousModel;
            super.bind(object);

            Function1<? super String, Unit> listener = this.listener;
            // Rebinds only when the listener goes from null to set or back; if both are non-null
            // the view keeps the callback it already has.
            if ((listener == null) != (previousTypedModel.listener == null)) {
                object.setListener(listener);
            }

        StoreRecommend recommend = this.recommend;
        StoreRecommend recommend1 = previousTypedModel.recommend;

        // Null-safe comparison: the recommend is copied again only when it differs by equals from
        // the previous model's, including null versus non-null.
        if (recommend != null ? !recommend.equals(recommend1) : recommend1 != null) {
            object.recommend = this.recommend;
        }
		}

}

	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the model is added; setRecommend(null) still sets the bit, so only a
        // missing call, not a null value, throws here.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }

	}



	@Override
	public final View buildView(ViewGroup parent) {
		TopTagsItem view =  new TopTagsItem(parent.getContext());
		// Fills the parent's width and wraps its height; since the view is built in code,
		// getDefaultLayout and layout throw instead of supplying a resource.
		view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}


	@Override
	public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}


    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, TopTagsItem dataBinding, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(TopTagsItem dataBinding, int position) {
        TopTagsItem binding = dataBinding;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind, so bindTags sees the listener and recommend already assigned.
        binding.bindTags();
    }

	@Override
	public final void bind(Object dataBinding) {
		TopTagsItem binding = (TopTagsItem) dataBinding;
		super.bind(binding);
		binding.setListener(listener);

		binding.recommend = recommend;

}


    @Override
    public final boolean equals(Object o) {
        if (this == o) 
            return true;
        if (!(o instanceof TopTagsItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        TopTagsItemModel that = (TopTagsItemModel)o;

        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) return false;
        return (listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        // The four multiplications by 31 with added zeros fold in no values; for example with
        // recommend null and a listener set, the result is super.hashCode() times 31 to the sixth,
        // plus 1, wrapping on int overflow.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = (result + ((recommend != null) ? recommend.hashCode() : 0)) * 31;
        result = result + ((listener != null) ? 1 : 0);
        return result;
    }

	@Override
	public final String toString() {
		return "TopTagsItemModel_{recommend_StoreRecommend=" + recommend + "}"
		+super.toString();
	}


	@Override
	public final void unbind(Object dataBinding) {
		TopTagsItem binding = (TopTagsItem) dataBinding;
		super.unbind(binding);
		// Clearing the callback keeps a recycled view from still calling this model's listener;
		// recommend is left on the view until the next bind.
		binding.setListener(null);
	}


//*********** MODEL SETTERS ************//




	public final TopTagsItemModel setListener(Function1<? super String, Unit> listener) {
        onMutation();
        this.listener = listener;


		return this;
	}

    public final TopTagsItemModel setRecommend(StoreRecommend recommend) {
        this.requiredFlags.set(0);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    public final TopTagsItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

	@Override
	public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
		 return totalSpanCount;
	}

	@Override
	public final int getViewType() {
		return 0;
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
		throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
	}

	@Override
	public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
			int visibleWidth, Object view) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (TopTagsItem) view);
	}

	@Override
	public final void onVisibilityStateChanged(int visibilityState, Object view) {
		super.onVisibilityStateChanged(visibilityState, (TopTagsItem) view);
	}

	@Override
	public final EpoxyModel reset() {
		// Clearing requiredFlags makes addTo demand setRecommend again after a reset.
		requiredFlags.clear();
		recommend = null;
		listener = null;
		super.reset();
		return this;
	}

	@Override
	public final EpoxyModel show() {
		super.show();
		return this;
	}

	@Override
	public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
		super.spanSizeOverride(callback);
		return this;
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
	public final EpoxyModel id(CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	@Override
	public final EpoxyModel id(CharSequence key, long id) {
		super.id(key, id);
		return this;
	}

	public final TopTagsItemModel idString(String id) {
		super.id(id);
		return this;
	}
}
