/*
 * Describes one full-width book row for an Epoxy list. It carries a Book, its ItemSensorData and
 * three optional callbacks, builds a BookMoreListItem view in code, and hands all five values to
 * that view when bound. addTo requires book and sensorData to have been set, and after a bind,
 * handlePostBind asks the view to bind itself from the assigned fields. Visibility events are
 * passed through onVisibilityStateChanged, which calls the view's visibility callback with true or
 * false on partial-impression changes. equals, hashCode and the diffing bind compare book and
 * sensorData by value and the callbacks only by whether each is null.
 */
package app.framework.common.ui.home.more;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.home.ItemSensorData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.VisibilityState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;

import java.util.BitSet;

import kotlin.Unit;

import app.model.Book;

@SuppressWarnings("unchecked")
public final class BookMoreListItemModel extends EpoxyModel
		implements GeneratedModel<BookMoreListItem> {

//*********** START FIELDS **********//

    public final BitSet requiredFlags = new BitSet(6);

    /**
     * Required, tracked by bit 0 of requiredFlags.
     */
    public Book book;

    /**
     * Required, tracked by bit 1 of requiredFlags; it reaches both listener and visibilityListener
     * alongside the book.
     */
    public ItemSensorData sensorData;

    /**
     * Takes the book and its sensor data; handed to the view through setListener.
     */
    public Function2<? super Book, ? super ItemSensorData, Unit> listener = null;

    /**
     * Called with true or false, the book and its sensor data when the row's partial-impression
     * visibility flips; see onVisibilityStateChanged.
     */
    public Function3<? super Boolean, ? super Book, ? super ItemSensorData, Unit> visibilityListener = null;

    /**
     * Takes a String; handed to the view through setMFlItemClick.
     */
    public Function1<? super String, Unit> itemClickListener = null;

	// Against a model of the same type, only the values that changed are bound again.
	@Override
	public final void bind(Object dataBinding, EpoxyModel previousModel) {
		BookMoreListItem object = (BookMoreListItem) dataBinding;
		// With no previous model of this type, all five values are copied, in the same order as
		// the one-argument bind.
		if (!(previousModel instanceof BookMoreListItemModel)) {
			super.bind(object);
			object.setMFlItemClick(this.itemClickListener);
			object.setVisibleChangeListener(this.visibilityListener);
			object.book = book;
			object.sensorData = this.sensorData;
			object.setListener(this.listener);
		} else {
            BookMoreListItemModel previousTypedModel = (BookMoreListItemModel) previousModel;
            super.bind(object);

            Function1<? super String, Unit> itemClickListener = this.itemClickListener;
            // Each callback is rebound only when it changes between null and set; a new non-null
            // callback replacing an old non-null one leaves the view's existing callback in place.
            if ((itemClickListener == null) != (previousTypedModel.itemClickListener == null)) {
                object.setMFlItemClick(itemClickListener);
            }

            Function3<? super Boolean, ? super Book, ? super ItemSensorData, Unit> visibilityListener = this.visibilityListener;
            if ((visibilityListener == null) != (previousTypedModel.visibilityListener == null)) {
                object.setVisibleChangeListener(visibilityListener);
            }

        Book book = this.book;
        Book book1 = previousTypedModel.book;

        // book and sensorData are compared by equals, treating two nulls as equal, and copied only
        // when they differ.
        if (book != null ? !book.equals(book1) : book1 != null) {
            object.book = this.book;
        }

        ItemSensorData sensorData = this.sensorData;
        ItemSensorData sensorData1 = previousTypedModel.sensorData;

        if (sensorData != null ? !sensorData.equals(sensorData1) : sensorData1 != null) {
            object.sensorData = this.sensorData;
        }

            Function2<? super Book, ? super ItemSensorData, Unit> listener = this.listener;
            if ((listener == null) != (previousTypedModel.listener == null)) {
                object.setListener(listener);
            }
		}
    
}

	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
        addWithDebugValidation(controller);
        // Only bits 0 and 1 are checked; book(null) or sensorData(null) still set their bits, so
        // these throw only when the setter was never called, book being checked first.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }

        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for sensorData");
        }


	}



	@Override
	public final View buildView(ViewGroup parent) {
		// Full width, wrapped height; layout resources are refused by getDefaultLayout and layout.
		BookMoreListItem view =  new BookMoreListItem(parent.getContext());
		view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}

	@Override
	public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}


    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookMoreListItem dataBinding, int position) {
        // Epoxy's check that the model was not changed after addTo, so every setter call must come
        // before the model is added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(BookMoreListItem dataBinding, int position) {
        BookMoreListItem binding = dataBinding;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after the bind methods have assigned every field, so the view builds its content
        // from current values.
        binding.bind();
    }

	@Override
	public final void bind(Object dataBinding) {
		BookMoreListItem binding = (BookMoreListItem) dataBinding;
		super.bind(binding);
		binding.setMFlItemClick(itemClickListener);
		binding.setVisibleChangeListener(visibilityListener);
		binding.book = book;
		binding.sensorData = sensorData;
		binding.setListener(listener);

}


    @Override
    public final boolean equals(Object o) {
        if (this == o) 
            return true;
        if (!(o instanceof BookMoreListItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        BookMoreListItemModel that = (BookMoreListItemModel)o;

        if (book != null ? !book.equals(that.book) : that.book != null) return false;
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) return false;
        // Callbacks count as equal whenever both are null or both are non-null, whatever they do.
        if ((listener == null) != (that.listener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if ((itemClickListener == null) != (that.itemClickListener == null)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The leading zeros add nothing; for example with book and sensorData null and only
        // listener set, the result is super.hashCode() times 31 to the tenth, plus 961, in
        // wrapping int arithmetic.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = (result + ((book != null) ? book.hashCode() : 0)) * 31;
        result = (result + ((sensorData != null) ? sensorData.hashCode() : 0)) * 31 + 0;
        result = result * 31 + ((listener != null) ? 1 : 0);
        result = result * 31 + ((visibilityListener != null) ? 1 : 0);
        result = result * 31 + ((itemClickListener != null) ? 1 : 0);
        return result;
    }

	@Override
	public final String toString() {
		return "BookMoreListItemModel_{book_Book=" + book + ", sensorData_ItemSensorData=" + sensorData + ", realPos_Int=0}"
		+super.toString();
	}


	@Override
	public final void unbind(Object dataBinding) {
		BookMoreListItem binding = (BookMoreListItem) dataBinding;
		super.unbind(binding);
		// All three callbacks are cleared so a recycled view cannot call back into this model's
		// handlers; book and sensorData stay on the view until rebound.
		binding.setListener(null);
		binding.setVisibleChangeListener(null);
		binding.setMFlItemClick(null);
	}


//*********** MODEL SETTERS ************//

    public final BookMoreListItemModel setItemClickListener(Function1<? super String, Unit> itemClickListener) {
        onMutation();
        this.itemClickListener = itemClickListener;
        return this;
    }






    /**
     * Same as id(CharSequence), typed to this class for chaining.
     */
    public final BookMoreListItemModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    /** Bit 0: required. */
    public final BookMoreListItemModel book(Book book) {
        // Marks the required bit before onMutation, even for a null book.
        requiredFlags.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    /** Bit 1: required. */
    public final BookMoreListItemModel sensorData(ItemSensorData sensorData) {
        // Marks the required bit before onMutation, even for null sensor data.
        requiredFlags.set(1);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    public final BookMoreListItemModel listener(Function2<? super Book, ? super ItemSensorData, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final BookMoreListItemModel itemClickListener(Function1<? super String, Unit> itemClickListener) {
        // Same as setItemClickListener.
        return setItemClickListener(itemClickListener);
    }

    public final BookMoreListItemModel setVisibilityListener(Function3<? super Boolean, ? super Book, ? super ItemSensorData, Unit> visibilityListener) {
        onMutation();
        this.visibilityListener = visibilityListener;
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
		// Reading the book's name needs the view to hold a non-null book, or a
		// NullPointerException is thrown before super is called.
		BookMoreListItem item = (BookMoreListItem) view;
		String name = item.getBook().name;
		System.identityHashCode(item);
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
	}

	@Override
	public final void onVisibilityStateChanged(int visibilityState, Object view) {
		BookMoreListItem item = (BookMoreListItem) view;
		// Only the two partial-impression states reach visibilityListener; the other listed states
		// and the default end without calling it.
		switch (visibilityState) {
			case VisibilityState.VISIBLE: {
				String name = item.getBook().name;
				break;
			}
			case VisibilityState.INVISIBLE: {
				String name = item.getBook().name;
				break;
			}
			case VisibilityState.FOCUSED_VISIBLE: {
				String name = item.getBook().name;
				break;
			}
			case VisibilityState.UNFOCUSED_VISIBLE: {
				String name = item.getBook().name;
				break;
			}
			case VisibilityState.FULL_IMPRESSION_VISIBLE: {
				String name = item.getBook().name;
				break;
			}
			case VisibilityState.PARTIAL_IMPRESSION_VISIBLE: {
				// The item became visible.
				Function3<? super Boolean, ? super Book, ? super ItemSensorData, Unit> visibleChangeListener = item.getVisibleChangeListener();
				if (visibleChangeListener != null) {
					// Passes the book and sensor data currently on the view, which are the values
					// this or an earlier bind copied there.
					visibleChangeListener.invoke(Boolean.TRUE, item.getBook(), item.getSensorData());
				}
				String name = item.getBook().name;
				break;
			}
			case VisibilityState.PARTIAL_IMPRESSION_INVISIBLE: {
				// The item is no longer visible.
				Function3<? super Boolean, ? super Book, ? super ItemSensorData, Unit> visibleChangeListener = item.getVisibleChangeListener();
				if (visibleChangeListener != null) {
					// Same arguments as the visible case, with false.
					visibleChangeListener.invoke(Boolean.FALSE, item.getBook(), item.getSensorData());
				}
				String name = item.getBook().name;
				break;
			}
			default:
				break;
		}
		// Epoxy's own handling runs after the callback, for every state.
		super.onVisibilityStateChanged(visibilityState, item);
	}

	@Override
	public final EpoxyModel reset() {
		// Clears both required bits, so book and sensorData must be set again before the next
		// addTo.
		requiredFlags.clear();
		book = null;
		sensorData = null;
		listener = null;
		visibilityListener = null;
		itemClickListener = null;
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

	/**
	 * Takes a String id, otherwise the same as id(CharSequence).
	 */
	public final BookMoreListItemModel idString(String id) {
		super.id(id);
		return this;
	}
}
