/*
 * Describes one genre row in an Epoxy list. A caller sets the genre, adapter position and click
 * listener through the chained setters, then adds the model to an EpoxyController, and the adapter
 * later builds a GenreItem view and copies those three values onto it. addTo requires that
 * setGenre was called, which assignedFields records. When a previous model of this class is
 * supplied, the two-argument bind pushes only the values that differ, and handlePostBind then runs
 * the view's own bind. equals and hashCode cover the same three values, so Epoxy's diffing and its
 * debug mutation checks agree on what counts as a change.
 */
package app.framework.common.ui.genre.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.model.Genre;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class GenreItemModel extends EpoxyModel implements GeneratedModel<GenreItem>
{
    /**
     * Records which required properties have been set. Only bit 0 is used here: setGenre sets it,
     * addTo reads it and reset clears it.
     */
    public final BitSet assignedFields;

    /**
     * The current genre
     */
    public Genre genre;

    /**
     * The index of the view in adapter
     */
    public int position;

    /**
     * The listener handed to the view
     */
    public Function1<? super Genre, Unit> listener;

    public GenreItemModel()
    {
        assignedFields = new BitSet(3);
        position = 0;
        listener = null;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, GenreItem data, int position)
    {

        // Fails if a setter changed the model after addTo, so late edits surface here instead of
        // showing up as data on the wrong row.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller)
    {
        super.addTo(controller);

        addWithDebugValidation(controller);

        // The check runs after the model is added, so a missing genre throws from the addTo call
        // itself. A model whose genre was set to null still passes, because setGenre sets the bit
        // whatever its argument.
        if (!assignedFields.get(0))
        {
            throw new IllegalStateException("A value is required for genre");
        }
    }

    @Override
    public final void handlePostBind(GenreItem data, int position)
    {
        GenreItem genreItem = data;

        // Runs after bind has copied genre, listener and position onto the view, so the view's own
        // bind sees all three at once.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        genreItem.bind();
    }

    public final GenreItemModel setGenre(Genre genre)
    {
        assignedFields.set(0);
        // onMutation runs before the field changes, so the base class can react to an edit of a
        // model that is already added.
        onMutation();
        this.genre = genre;
        return this;
    }

    @Override
    public final void bind(Object obj)
    {
        GenreItem genreItem = (GenreItem)obj;

        super.bind(genreItem);

        // genre is assigned as a plain field, while listener and position go through view setters.
        genreItem.genre = genre;

        genreItem.setListener(listener);
        genreItem.setRealPos(position);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel)
    {
        GenreItem genreItem = (GenreItem)obj;
        // Without a previous GenreItemModel there is nothing to diff against, so every property is
        // copied, as in the one-argument bind.
        if (!(previousModel instanceof GenreItemModel))
        {
            super.bind(genreItem);
            genreItem.genre = genre;
            genreItem.setListener(listener);
            genreItem.setRealPos(position);
            return;
        }

        GenreItemModel that = (GenreItemModel)previousModel;

        super.bind(genreItem);

        // Null-aware comparison: null against null counts as unchanged, and null against a genre
        // counts as changed.
        if (genre != null ? !genre.equals(that.genre) : that.genre != null)
        {
            genreItem.genre = genre;
        }

        // A listener is re-applied only when one of the two is null and the other is not, which
        // matches how equals treats listeners.
        if ((listener == null) != (that.listener == null))
        {
            genreItem.setListener(listener);
        }
        if (position != that.position)
        {
            genreItem.setRealPos(position);
        }
    }

    @Override
    public View buildView(ViewGroup parent)
    {
        GenreItem view = new GenreItem(parent.getContext());
        // Full parent width and content height, so each genre row spans the list horizontally.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public final GenreItemModel setListener(Function1<? super Genre, Unit> listener)
    {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final void unbind(Object obj)
    {
        GenreItem genreItem = (GenreItem)obj;

        super.unbind(genreItem);

        // Clearing the listener stops a recycled view from calling back through this model's
        // listener.
        genreItem.setListener(null);
    }

    public final int getSpanSize(int totalSpanCount, int position, int itemCount)
    {
        // Every row takes the whole span count, for example 3 of 3 in a three-column grid, and
        // position and itemCount are not consulted.
        return totalSpanCount;
    }

    public final GenreItemModel setStringId(String stringId)
    {
        // The string goes to id(CharSequence), which gives the model its stable id.
        super.id(stringId);
        return this;
    }

    public final GenreItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback)
    {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public final GenreItemModel setPosition(int position)
    {
        onMutation();
        this.position = position;
        return this;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (!(o instanceof GenreItemModel))
        {
            return false;
        }

        if (!super.equals(o))
        {
            return false;
        }

        GenreItemModel that = (GenreItemModel)o;

        if (genre != null ? !genre.equals(that.genre) : that.genre != null)
        {
            return false;
        }

        if (position != that.position)
        {
            return false;
        }

        // Listeners are compared only by whether each is null, so swapping one non-null lambda for
        // another does not make two models unequal.
        return (listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode()
    {
        // super hash folded with four zero terms
        int hash = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;

        // Example: with a null genre, position 2 and a listener set, h = base + 0, then 31*h + 2,
        // then 31 times that plus 1. int overflow wraps silently.
        hash = hash + (genre != null ? genre.hashCode() : 0);
        hash = (31 * hash) + position;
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
        // The view comes from buildView, so a layout resource has no use here and is refused.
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
        GenreItem genreitem = (GenreItem)obj;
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
        GenreItem genreitem = (GenreItem)obj;
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, genreitem);
    }

    @Override
    public String toString()
    {
        return "GenreItemModel_{genre_NewGenreItem=" + genre + ", realPos_Int=" + position + "}" + super.toString();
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
        // Every property returns to its constructor value and the required bit is cleared, so a
        // reused model must call setGenre again before addTo.
        assignedFields.clear();
        genre = null;
        position = 0;
        listener = null;
        super.reset();
        return this;
    }
}
