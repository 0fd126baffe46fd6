/*
 * Describes one genre-group entry shown by a GenreTopItem view. Callers set the group, its adapter
 * position, the selected index and a listener taking a group and an Integer, then add the model to
 * an EpoxyController. addTo requires that setGroup was called, which assignedFields records.
 * Binding copies the four values onto the view, and when a previous model of this class is given,
 * only values that differ are pushed. handlePostBind then runs the view's own bind. equals and
 * hashCode span all four values, with the listener counted only by whether it is null.
 */
package app.framework.common.ui.genre.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.model.NewGenreGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class GenreTopItemModel
  extends EpoxyModel
  implements GeneratedModel<GenreTopItem>
{
    /**
     * Only bit 0 is used here: setGroup sets it, addTo checks it and reset clears it.
     */
    public final BitSet assignedFields;

    /**
     * The current genre group
     */
    public NewGenreGroup group;

    /**
     * The index of the view in adapter
     */
    public int position;

    /**
     * The selected genre group index
     */
    public int selectPosition;

    /**
     * The listener handed to the view
     */
    public Function2<? super NewGenreGroup, ? super Integer, Unit> listener;

    public GenreTopItemModel()
    {
        assignedFields = new BitSet(4);
        position = 0;
        selectPosition = 0;
        listener = null;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, GenreTopItem data, int position)
    {

        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller)
    {
        super.addTo(controller);

        addWithDebugValidation(controller);

        // Throws if setGroup was not called since construction or the last reset. setGroup(null)
        // still counts as set.
        if (!assignedFields.get(0))
        {
            throw new IllegalStateException("A value is required for group");
        }
    }

    @Override
    public final void handlePostBind(GenreTopItem data, int position)
    {
        GenreTopItem genreTopItem = data;

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The view's own bind runs only after the selected index, listener, group and position
        // have all been assigned.
        genreTopItem.bind();
    }

    public final GenreTopItemModel setGroup(NewGenreGroup group)
    {
        assignedFields.set(0);
        onMutation();
        this.group = group;
        return this;
    }

    @Override
    public final void bind(Object obj)
    {
        GenreTopItem genreItem = (GenreTopItem)obj;

        super.bind(genreItem);

        // The selected index is pushed first, then the listener, group and position, and the
        // diffing bind below keeps the same order.
        genreItem.setSelectPos(selectPosition);

        genreItem.setListener(listener);
        genreItem.group = group;
        genreItem.setRealPos(position);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel)
    {
        GenreTopItem genreItem = (GenreTopItem)obj;
        // Without a previous GenreTopItemModel there is nothing to compare, so all four values are
        // copied.
        if (!(previousModel instanceof GenreTopItemModel))
        {
            super.bind(genreItem);
            genreItem.setSelectPos(selectPosition);
            genreItem.setListener(listener);
            genreItem.group = group;
            genreItem.setRealPos(position);
            return;
        }

        GenreTopItemModel that = (GenreTopItemModel)previousModel;

        super.bind(genreItem);

        // A change of selected index, for example 0 to 2, is re-applied even when group and
        // position match the previous model.
        if (selectPosition != that.selectPosition)
        {
            genreItem.setSelectPos(selectPosition);
        }

        // A listener is re-applied only when exactly one of the old and new listeners is null,
        // which matches equals.
        if ((listener == null) != (that.listener == null))
        {
            genreItem.setListener(listener);
        }
        // Null-aware: null against null is unchanged, and null against a group is changed.
        if (group != null ? !group.equals(that.group) : that.group != null)
        {
            genreItem.group = group;
        }
        if (position != that.position)
        {
            genreItem.setRealPos(position);
        }
    }

    @Override
    public View buildView(ViewGroup parent)
    {
        GenreTopItem view = new GenreTopItem(parent.getContext());
        // Both dimensions wrap content, so the view sizes itself to what it shows, although
        // getSpanSize still gives it the whole row.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public final GenreTopItemModel setListener(Function2<? super NewGenreGroup, ? super Integer, Unit> listener)
    {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final void unbind(Object obj)
    {
        GenreTopItem genreItem = (GenreTopItem)obj;

        super.unbind(genreItem);

        // The listener is dropped so a recycled view cannot call back through this model's
        // listener.
        genreItem.setListener(null);
    }

    public final int getSpanSize(int totalSpanCount, int position, int itemCount)
    {
        // Always the full span count, for example 4 of 4, whatever the position or itemCount.
        return totalSpanCount;
    }

    public final GenreTopItemModel setStringId(String stringId)
    {
        super.id(stringId);
        return this;
    }

    public final GenreTopItemModel setPosition(int position)
    {
        onMutation();
        this.position = position;
        return this;
    }

    public final GenreTopItemModel setSelectPosition(int selectPosition)
    {
        onMutation();
        // Unlike setGroup, this does not touch assignedFields, so selectPosition can stay at its
        // default of 0.
        this.selectPosition = selectPosition;
        return this;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (!(o instanceof GenreTopItemModel))
        {
            return false;
        }

        if (!super.equals(o))
        {
            return false;
        }

        GenreTopItemModel that = (GenreTopItemModel)o;

        if (group != null ? !group.equals(that.group) : that.group != null)
        {
            return false;
        }

        if (position != that.position)
        {
            return false;
        }

        if (selectPosition != that.selectPosition)
        {
            return false;
        }

        // Only nullness is compared, so two models with different non-null listeners are still
        // equal.
        return (listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode()
    {
        // super hash folded with four zero terms
        int hash = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;

        // Example: with a null group, position 1, selectPosition 3 and no listener, h = base, then
        // 31*h + 1, then 31 times that plus 3, then 31 times that plus 0. Overflow wraps.
        hash = hash + (group != null ? group.hashCode() : 0);
        hash = (31 * hash) + position;
        hash = (31 * hash) + selectPosition;
        return (31 * hash) + (listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel<?> hide()
    {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<?> id(long id)
    {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<?> id(long id1, long id2)
    {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<?> id(CharSequence key, long id)
    {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<?> id(CharSequence key)
    {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<?> id(CharSequence key1, CharSequence[] otherKeys)
    {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<?> id(Number[] ids)
    {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<?> layout(int layoutRes)
    {
        // Views come from buildView, so setting a layout resource is rejected.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel<?> show()
    {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<?> show(boolean flag)
    {
        super.show(flag);
        return this;
    }

    @Override
    public final EpoxyModel<?> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback)
    {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj)
    {
        GenreTopItem genreitem = (GenreTopItem)obj;
        super.onVisibilityStateChanged(visibilityState, genreitem);
    }

    @Override
    public final void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      Object obj)
    {
        GenreTopItem genreitem = (GenreTopItem)obj;
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, genreitem);
    }

    @Override
    public String toString()
    {
        // The labels name the view properties that each field feeds: realPos from position and
        // selectPos from selectPosition.
        return "GenreTopItemModel_{group_NewGenreGroup=" + group + ", realPos_Int=" + position + ", selectPos_Int=" + selectPosition + "}" + super.toString();
    }

    @Override
    public final int getViewType()
    {
        return 0;
    }

    @Override
    public final int getDefaultLayout()
    {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel<?> reset()
    {
        // Clears the required bit and all four values, so a reused model needs setGroup again
        // before addTo.
        assignedFields.clear();
        group = null;
        position = 0;
        selectPosition = 0;
        listener = null;
        super.reset();
        return this;
    }
}
