/*
 * Describes one full-width Epoxy list row that shows a book with its store recommendation and
 * tracking data, and builds the BookChannelFreeItem view in code instead of from a layout. Callers
 * supply book, recommend and sensorData through chained setters, each of which sets a bit in
 * requiredFlags, and addTo throws unless all three bits are set. On bind the model copies its
 * values and callbacks into the view, either all at once or, when Epoxy passes the previous model,
 * only those that differ; handlePostBind then asks the view to render. Visibility state changes go
 * to the view's two visibility callbacks with the row's sensor data, and unbind removes every
 * callback from the view.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.home.ItemSensorData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.VisibilityState;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.model.Book;
import app.model.StoreRecommend;

public final class BookChannelFreeItemModel
        extends EpoxyModel
        implements GeneratedModel<BookChannelFreeItem> {
    /**
     * Bit 0 marks book as set, bit 1 recommend and bit 2 sensorData. A setter sets its bit even
     * when passed null, so a null value still counts as provided.
     */
    public final BitSet requiredFlags = new BitSet(7);
    public Book book;
    public StoreRecommend recommend;
    public ItemSensorData sensorData;
    /**
     * Callbacks are compared only by whether they are null, in equals, hashCode and the diffing
     * bind, so replacing one non-null function with another is not seen as a change.
     */
    public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> listener = null;
    public Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleChangeListener = null;
    public Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> fullVisibleChangeListener = null;


    public BookChannelFreeItemModel() {
        super();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookChannelFreeItem object, int position) {
        // Epoxy's debug validation compares the model's current state with the one recorded when
        // it was added, so a setter called after addTo is caught here before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public final void addTo(EpoxyController controller) {
        // The required-value checks run after the model has been handed to the controller; a
        // missing value throws IllegalStateException from here, naming book first, then
        // sensorData, then recommend.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!requiredFlags.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }


    @Override
    public final void handlePostBind(BookChannelFreeItem object, int position) {
        // Runs after bind has copied every field, so the view's own bind() renders with the
        // current book, recommend, sensorData and callbacks.
        BookChannelFreeItem boundObject = object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        boundObject.bind();
    }

    @Override
    public final View buildView(ViewGroup parent) {
        BookChannelFreeItem v = new BookChannelFreeItem(parent.getContext());
        // Both dimensions wrap the content. Because the view is built in code, getDefaultLayout
        // and layout throw instead of naming a layout resource.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final boolean shouldSaveViewState() {
        // Epoxy saves and restores this view's state keyed by the model id, so each model needs a
        // stable id for the state to come back.
        return true;
    }


    @Override
    public final void bind(Object object) {
        bind((BookChannelFreeItem) object);
    }


    /**
     * Full bind, used on a first bind and whenever the previous model is of another type: every
     * value and callback is written to the view.
     */
    public final void bind(BookChannelFreeItem object) {
        super.bind(object);
        object.setVisibleChangeListener(visibleChangeListener);
        object.setFullVisibleChangeListener(fullVisibleChangeListener);
        object.book = this.book;
        object.sensorData = this.sensorData;
        object.setListener(this.listener);
        object.recommend = this.recommend;
    }


    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        // Diff bind: with a previous model of the same type, only values that differ are written.
        // If only recommend changed, just castedObject.recommend is assigned and the rest of the
        // view keeps what it had.
        if (!(previousModel instanceof BookChannelFreeItemModel)) {
            bind((BookChannelFreeItem) object);
            return;
        }
        BookChannelFreeItemModel that = (BookChannelFreeItemModel) previousModel;
        super.bind(object);
        BookChannelFreeItem castedObject = (BookChannelFreeItem) object;
        // A callback is re-set only when one side is null and the other is not; a different
        // non-null function leaves the view's earlier callback in place.
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            castedObject.setVisibleChangeListener(visibleChangeListener);
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            castedObject.setFullVisibleChangeListener(fullVisibleChangeListener);
        }
        // Null-safe comparison: two nulls count as equal, and null against non-null counts as a
        // change.
        if ((book != null ? !book.equals(that.book) : that.book != null)) {
            castedObject.book = this.book;
        }
        if ((sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null)) {
            castedObject.sensorData = this.sensorData;
        }
        if (((listener == null) != (that.listener == null))) {
            castedObject.setListener(this.listener);
        }
        if ((recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)) {
            castedObject.recommend = this.recommend;
        }
    }


    @Override
    public final void unbind(Object object) {
        // Only the callbacks are cleared, so a recycled view no longer holds this model's
        // handlers; book, recommend and sensorData stay on the view until the next bind.
        super.unbind(object);
        BookChannelFreeItem castedObject = (BookChannelFreeItem) object;
        castedObject.setListener(null);
        castedObject.setVisibleChangeListener(null);
        castedObject.setFullVisibleChangeListener(null);
    }


    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }


    @Override
    public final int getViewType() {
        // Returning 0 leaves Epoxy to derive the view type from the model class, so recycled views
        // are only reused by rows of this type.
        return 0;
    }


    public final BookChannelFreeItemModel setBook(Book book) {
        this.requiredFlags.set(0);
        // Once the model has been added to a controller, onMutation rejects further changes.
        onMutation();
        this.book = book;
        return this;
    }


    public final BookChannelFreeItemModel setRecommend(StoreRecommend recommend) {
        this.requiredFlags.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }


    public final BookChannelFreeItemModel setSensorData(ItemSensorData sensorData) {
        this.requiredFlags.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }


    /**
     * Optional: unlike book, recommend and sensorData, no flag is set, so any of the three
     * callbacks may stay null.
     */
    public final BookChannelFreeItemModel setListener(Function4 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }


    public final BookChannelFreeItemModel setVisibleChangeListener(Function2 visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }


    public final BookChannelFreeItemModel setFullVisibleChangeListener(Function2 fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }


    @Override
    public final EpoxyModel reset() {
        // Clearing the flags means book, recommend and sensorData must be set again before the
        // model can be added.
        requiredFlags.clear();
        book = null;
        recommend = null;
        sensorData = null;
        listener = null;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        super.reset();
        return this;
    }


    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always spans the full width of a grid; with 3 spans it returns 3. A callback
        // passed to spanSizeOverride takes precedence over this value.
        return totalSpanCount;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel show(boolean animated) {
        super.show(animated);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final BookChannelFreeItemModel withId(String id) {
        super.id(id);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentX, float percentY, int visibleWidth, int visibleHeight, Object object) {
        BookChannelFreeItem boundObject = (BookChannelFreeItem) object;
        String bookName = boundObject.getBook().bookName;
        System.identityHashCode(boundObject);
        super.onVisibilityChanged(percentX, percentY, visibleWidth, visibleHeight, boundObject);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        // Callbacks are read back from the view, where bind put them, so after unbind has cleared
        // them nothing fires; each call passes the view's sensor data.
        BookChannelFreeItem boundObject = (BookChannelFreeItem) object;
        // States 3 and 4 report to the full-visibility listener, 5 and 6 to the visibility listener
        switch (visibilityState){
            // VISIBLE, INVISIBLE and FOCUSED_VISIBLE notify no callback.
            case VisibilityState.VISIBLE:
                String bookName = boundObject.getBook().bookName;
                break;
            case VisibilityState.INVISIBLE:
                String bookName1 = boundObject.getBook().bookName;
                break;
            case VisibilityState.FOCUSED_VISIBLE:
                String bookName2 = boundObject.getBook().bookName;
                break;
            // UNFOCUSED_VISIBLE sends false to the full-visibility callback, and
            // FULL_IMPRESSION_VISIBLE below sends true.
            case VisibilityState.UNFOCUSED_VISIBLE:
                Function2 fullVisibleListener = boundObject.getFullVisibleChangeListener();
                if(fullVisibleListener!=null){
                    fullVisibleListener.invoke(false, boundObject.getSensorData());
                }
                String bookName3 = boundObject.getBook().bookName;
                break;
            case VisibilityState.FULL_IMPRESSION_VISIBLE:
                Function2 fullVisibleListener1 = boundObject.getFullVisibleChangeListener();
                if(fullVisibleListener1!=null){
                    fullVisibleListener1.invoke(true, boundObject.getSensorData());
                }
                String bookName4 = boundObject.getBook().bookName;
                break;
            // PARTIAL_IMPRESSION_VISIBLE sends true and PARTIAL_IMPRESSION_INVISIBLE sends false
            // to the visibility callback.
            case VisibilityState.PARTIAL_IMPRESSION_VISIBLE:
                Function2 visibleListener = boundObject.getVisibleChangeListener();
                if(visibleListener!=null){
                    visibleListener.invoke(true, boundObject.getSensorData());
                }
                String bookName5 = boundObject.getBook().bookName;
                break;
            case VisibilityState.PARTIAL_IMPRESSION_INVISIBLE:
                Function2 visibleListener1 = boundObject.getVisibleChangeListener();
                if(visibleListener1!=null){
                    visibleListener1.invoke(false, boundObject.getSensorData());
                }
                String bookName6 = boundObject.getBook().bookName;
                break;
        }

        // The base handler runs only after the callbacks.
        super.onVisibilityStateChanged(visibilityState, boundObject);
    }


    @Override
    public final String toString() {
        return "BookChannelFreeItemModel_{"
                + "book_Book=" + book
                + ", recommend_StoreRecommend=" + recommend
                + ", sensorData_ItemSensorData=" + sensorData
                + ", realPos_Int=" + 0
                + "}" + super.toString();
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and int overflow wraps silently. A callback adds 1 when set
        // and 0 otherwise, so two models with equal data and different non-null lambdas get the
        // same hash, matching equals.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = (result + (book != null ? book.hashCode() : 0)) * 31;
        result = (result + (recommend != null ? recommend.hashCode() : 0)) * 31;
        result = (result + (sensorData != null ? sensorData.hashCode() : 0)) * 31;
        result = (result + 0) * 31;
        result = (result + (listener != null ? 1 : 0)) * 31;
        result = (result + (visibleChangeListener != null ? 1 : 0)) * 31;
        return result + (fullVisibleChangeListener != null ? 1 : 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookChannelFreeItemModel)) return false;
        // The base comparison runs first and checks the Epoxy id and shown state before any field
        // is compared.
        if (!super.equals(o)) return false;

        BookChannelFreeItemModel that = (BookChannelFreeItemModel) o;

        if ((book != null ? !book.equals(that.book) : that.book != null)) {
            return false;
        }
        if ((recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)) {
            return false;
        }
        if ((sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null)) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            return false;
        }
        return true;
    }
}
