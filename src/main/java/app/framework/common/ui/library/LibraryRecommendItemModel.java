/*
 * Epoxy model for one recommended book in the library view, with its LibraryRecommendItem built in
 * code. It holds a Book, the Recommend it belongs to, the ItemSensorData, and three callbacks.
 * addTo rejects the model unless book, sensorData and recommend were all set. bind copies
 * everything onto the item, and handlePostBind then calls bindBook. Epoxy visibility states become
 * calls to the item's visible callback, which receives the sensor data, or its full-visible
 * callback, which receives the book id and recommend id. equals and hashCode drive diffing and
 * Epoxy's check that the model was not changed after being added.
 */
package app.framework.common.ui.library;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.home.ItemSensorData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.VisibilityState;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.model.Book;
import app.model.Recommend;

public final class LibraryRecommendItemModel extends EpoxyModel implements GeneratedModel<LibraryRecommendItem> {
    /**
     * Never null once set, because book() throws on null. It is copied into the item in bind, and
     * the visibility handlers read it back from there.
     */
    public Book book_Book;
    /**
     * Click callback that receives the book and its recommend. It is passed through setListener
     * and compared only by whether it is null.
     */
    public Function2<? super Book, ? super Recommend, Unit> listener_Function2 = null;
    /**
     * Receives a fully-visible true or false, then the book id and the recommend id, both as
     * strings.
     */
    public Function3<? super Boolean, ? super String, ? super String, Unit> fullVisibleChangeListener_Function3 = null;
    public ItemSensorData sensorData_ItemSensorData;
    /**
     * Bits 0, 1 and 2 mark book, recommend and sensorData as set, and addTo checks all three. The
     * constructor argument is only an initial size.
     */
    public final BitSet flags = new BitSet(7);
    /**
     * Receives true or false together with the sensor data when a partial impression starts or
     * ends.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener_Function2 = null;
    /**
     * Set by recommend(), which accepts null as long as it is called. Its id is sent to the
     * full-visible callback.
     */
    public Recommend recommend_Recommend;

    /**
     * Full bind, used on first bind or when the previous model has another type. Data goes into
     * the item's public fields, and callbacks go through setters.
     */
    public final void bind(LibraryRecommendItem libraryRecommendItem) {
        super.bind(libraryRecommendItem);
        libraryRecommendItem.setVisibleChangeListener(this.visibleChangeListener_Function2);
        libraryRecommendItem.setFullVisibleChangeListener(this.fullVisibleChangeListener_Function3);
        libraryRecommendItem.book = this.book_Book;
        libraryRecommendItem.sensorData = this.sensorData_ItemSensorData;
        libraryRecommendItem.setListener(this.listener_Function2);
        libraryRecommendItem.recommend = this.recommend_Recommend;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        // Epoxy calls this untyped overload, which casts and delegates to the typed bind.
        bind((LibraryRecommendItem) obj);
    }

    public final LibraryRecommendItemModel listener(Function2<? super Book, ? super Recommend, Unit> function2) {
        onMutation();
        this.listener_Function2 = function2;
        return this;
    }

    public final LibraryRecommendItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> function2) {
        onMutation();
        this.visibleChangeListener_Function2 = function2;
        return this;
    }

    public final LibraryRecommendItemModel book(Book book) {
        // Unlike recommend and sensorData, null is rejected here with IllegalArgumentException. In
        // that case neither the flag nor the field changes.
        if (book != null) {
            this.flags.set(0);
            onMutation();
            this.book_Book = book;
            return this;
        }
        throw new IllegalArgumentException("book cannot be null");
    }

    public final LibraryRecommendItemModel fullVisibleChangeListener(Function3<? super Boolean, ? super String, ? super String, Unit> function3) {
        onMutation();
        this.fullVisibleChangeListener_Function3 = function3;
        return this;
    }

    public final LibraryRecommendItemModel recommend(Recommend recommend) {
        // Null is accepted. The flag shows only that the setter was called, which is all addTo
        // requires.
        this.flags.set(1);
        onMutation();
        this.recommend_Recommend = recommend;
        return this;
    }

    public final LibraryRecommendItemModel sensorData(ItemSensorData itemSensorData) {
        // Same rule as recommend: bit 2 is set even when the value is null.
        this.flags.set(2);
        onMutation();
        this.sensorData_ItemSensorData = itemSensorData;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required attributes are checked in the order book, sensorData, recommend, so the
        // first missing one names the exception. For example, a model with only book set fails on
        // sensorData.
        if (!this.flags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!this.flags.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!this.flags.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // The view only comes from buildView, so a default layout resource is never available.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        LibraryRecommendItem libraryRecommendItem = new LibraryRecommendItem(viewGroup.getContext());
        // The item wraps both width and height, so its size comes from its own content.
        libraryRecommendItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return libraryRecommendItem;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel previousModel) {
        LibraryRecommendItem libraryRecommendItem = (LibraryRecommendItem) obj;
        // A previous model of another type gives nothing to diff against, so every value is bound.
        if (!(previousModel instanceof LibraryRecommendItemModel)) {
            bind(libraryRecommendItem);
            return;
        }
        LibraryRecommendItemModel libraryRecommendItemModel = (LibraryRecommendItemModel) previousModel;
        super.bind(libraryRecommendItem);
        // Each callback is set again only when it changes between null and non-null, which matches
        // how equals treats callbacks.
        if ((this.visibleChangeListener_Function2 == null) != (libraryRecommendItemModel.visibleChangeListener_Function2 == null)) {
            libraryRecommendItem.setVisibleChangeListener(this.visibleChangeListener_Function2);
        }
        if ((this.fullVisibleChangeListener_Function3 == null) != (libraryRecommendItemModel.fullVisibleChangeListener_Function3 == null)) {
            libraryRecommendItem.setFullVisibleChangeListener(this.fullVisibleChangeListener_Function3);
        }
        // Data attributes use equals. Each one is reassigned when the values differ or when
        // exactly one side is null.
        Book book = this.book_Book;
        if (book != null) {
            if (!book.equals(libraryRecommendItemModel.book_Book)) {
                libraryRecommendItem.book = this.book_Book;
            }
        } else if (libraryRecommendItemModel.book_Book != null) {
            libraryRecommendItem.book = this.book_Book;
        }
        ItemSensorData itemSensorData = this.sensorData_ItemSensorData;
        if (itemSensorData != null) {
            if (!itemSensorData.equals(libraryRecommendItemModel.sensorData_ItemSensorData)) {
                libraryRecommendItem.sensorData = this.sensorData_ItemSensorData;
            }
        } else if (libraryRecommendItemModel.sensorData_ItemSensorData != null) {
            libraryRecommendItem.sensorData = this.sensorData_ItemSensorData;
        }
        if ((this.listener_Function2 == null) != (libraryRecommendItemModel.listener_Function2 == null)) {
            libraryRecommendItem.setListener(this.listener_Function2);
        }
        Recommend recommend = this.recommend_Recommend;
        Recommend recommend2 = libraryRecommendItemModel.recommend_Recommend;
        if (recommend != null) {
            // Recommend is the last attribute checked, so an equal value returns early with
            // nothing left to update.
            if (recommend.equals(recommend2)) {
                return;
            }
            libraryRecommendItem.recommend = this.recommend_Recommend;
        } else if (recommend2 != null) {
            libraryRecommendItem.recommend = this.recommend_Recommend;
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        LibraryRecommendItem libraryRecommendItem = (LibraryRecommendItem) obj;
        String bookName = libraryRecommendItem.getBook().bookName;
        System.identityHashCode(libraryRecommendItem);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, libraryRecommendItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        LibraryRecommendItem libraryRecommendItem = (LibraryRecommendItem) obj;
        // The callbacks are read back from the item, not from this model's fields, so they reflect
        // the last bind. A null callback is skipped.
        switch (visibilityState) {
            // VISIBLE, INVISIBLE and FOCUSED_VISIBLE fire no callback.
            case VisibilityState.VISIBLE: {
                String bookName = libraryRecommendItem.getBook().bookName;
                break;
            }
            case VisibilityState.INVISIBLE: {
                String bookName = libraryRecommendItem.getBook().bookName;
                break;
            }
            case VisibilityState.FOCUSED_VISIBLE: {
                String bookName = libraryRecommendItem.getBook().bookName;
                break;
            }
            case VisibilityState.UNFOCUSED_VISIBLE: {
                // UNFOCUSED_VISIBLE reports false to the full-visible callback. Both ids are
                // turned into strings, so bookId 42 becomes "42".
                Function3<? super Boolean, ? super String, ? super String, Unit> fullVisibleListener = libraryRecommendItem.getFullVisibleChangeListener();
                if (fullVisibleListener != null) {
                    fullVisibleListener.invoke(Boolean.FALSE, String.valueOf(libraryRecommendItem.getBook().bookId), String.valueOf(libraryRecommendItem.getRecommend().getId()));
                }
                String bookName = libraryRecommendItem.getBook().bookName;
                break;
            }
            case VisibilityState.FULL_IMPRESSION_VISIBLE: {
                // FULL_IMPRESSION_VISIBLE makes the matching true report, with the same two string
                // ids.
                Function3<? super Boolean, ? super String, ? super String, Unit> fullVisibleListener = libraryRecommendItem.getFullVisibleChangeListener();
                if (fullVisibleListener != null) {
                    fullVisibleListener.invoke(Boolean.TRUE, String.valueOf(libraryRecommendItem.getBook().bookId), String.valueOf(libraryRecommendItem.getRecommend().getId()));
                }
                String bookName = libraryRecommendItem.getBook().bookName;
                break;
            }
            case VisibilityState.PARTIAL_IMPRESSION_VISIBLE: {
                // A partial impression reports true with the item's sensor data instead of ids.
                Function2<? super Boolean, ? super ItemSensorData, Unit> visibleListener = libraryRecommendItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.TRUE, libraryRecommendItem.getSensorData());
                }
                String bookName = libraryRecommendItem.getBook().bookName;
                int bookId = libraryRecommendItem.getBook().bookId;
                break;
            }
            case VisibilityState.PARTIAL_IMPRESSION_INVISIBLE: {
                // The end of a partial impression reports false with the same sensor data.
                Function2<? super Boolean, ? super ItemSensorData, Unit> visibleListener = libraryRecommendItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.FALSE, libraryRecommendItem.getSensorData());
                }
                String bookName = libraryRecommendItem.getBook().bookName;
                break;
            }
            default:
                break;
        }
        // Epoxy's default handling runs after the callbacks, whatever the state.
        super.onVisibilityStateChanged(visibilityState, libraryRecommendItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        LibraryRecommendItem libraryRecommendItem = (LibraryRecommendItem) obj;
        super.unbind(libraryRecommendItem);
        // The recycled view is given null callbacks until the next bind. Book, recommend and
        // sensorData stay on the item until bind overwrites them.
        libraryRecommendItem.setListener(null);
        libraryRecommendItem.setVisibleChangeListener(null);
        libraryRecommendItem.setFullVisibleChangeListener(null);
    }

    /**
     * This overload returns this model's own type, so a chain of setters can continue after
     * setting a string id.
     */
    public final LibraryRecommendItemModel id(String id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int layoutRes) {
        // Programmatic views have no layout resource, so setting one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    // Runs after binding: re-checks the model state and refreshes the item.
    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(LibraryRecommendItem obj, int position) {
        LibraryRecommendItem libraryRecommendItem = obj;
        // Epoxy compares the current hashCode with the one recorded in addTo. Callbacks count only
        // as present or absent, so replacing a lambda does not trip this check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindBook runs only after bind has copied every attribute onto the item.
        libraryRecommendItem.bindBook();
    }

    // Runs before binding: checks the model was not changed after being added.
    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, LibraryRecommendItem obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        // Zero asks Epoxy to give the model a view type based on its class, since there is no
        // layout id.
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item takes every span when it is placed in a grid.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // Clearing the flags means book, recommend and sensorData must all be set again before
        // addTo accepts the model.
        this.flags.clear();
        this.book_Book = null;
        this.recommend_Recommend = null;
        this.sensorData_ItemSensorData = null;
        this.listener_Function2 = null;
        this.visibleChangeListener_Function2 = null;
        this.fullVisibleChangeListener_Function3 = null;
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "LibraryRecommendItemModel_{book_Book=" + this.book_Book + ", recommend_Recommend=" + this.recommend_Recommend + ", sensorData_ItemSensorData=" + this.sensorData_ItemSensorData + ", realPos_Int=0}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Seeds the hash from the base model hash and the unset attribute slots.
        int base = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        Book book = this.book_Book;
        // Each data attribute adds its hash, or 0 when it is null, and the running total is then
        // multiplied by 31.
        int hashCode = (base + (book != null ? book.hashCode() : 0)) * 31;
        Recommend recommend = this.recommend_Recommend;
        int hashCode2 = (hashCode + (recommend != null ? recommend.hashCode() : 0)) * 31;
        ItemSensorData itemSensorData = this.sensorData_ItemSensorData;
        // Each callback adds 1 when present. For example, with every hash 0, listener alone gives
        // 961, visibleChangeListener alone gives 31, and fullVisibleChangeListener alone gives 1.
        return ((((((((hashCode2 + (itemSensorData != null ? itemSensorData.hashCode() : 0)) * 31) + 0) * 31) + (this.listener_Function2 != null ? 1 : 0)) * 31) + (this.visibleChangeListener_Function2 != null ? 1 : 0)) * 31) + (this.fullVisibleChangeListener_Function3 != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        // Two models are equal when they have the same type and equal base state, such as id.
        // Book, recommend and sensorData are compared with equals, and the three callbacks only by
        // whether each is null.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryRecommendItemModel) || !super.equals(obj)) {
            return false;
        }
        LibraryRecommendItemModel libraryRecommendItemModel = (LibraryRecommendItemModel) obj;
        libraryRecommendItemModel.getClass();
        Book book = this.book_Book;
        if (book == null ? libraryRecommendItemModel.book_Book != null : !book.equals(libraryRecommendItemModel.book_Book)) {
            return false;
        }
        Recommend recommend = this.recommend_Recommend;
        if (recommend == null ? libraryRecommendItemModel.recommend_Recommend != null : !recommend.equals(libraryRecommendItemModel.recommend_Recommend)) {
            return false;
        }
        ItemSensorData itemSensorData = this.sensorData_ItemSensorData;
        if (itemSensorData == null ? libraryRecommendItemModel.sensorData_ItemSensorData != null : !itemSensorData.equals(libraryRecommendItemModel.sensorData_ItemSensorData)) {
            return false;
        }
        if ((this.listener_Function2 == null) != (libraryRecommendItemModel.listener_Function2 == null)) {
            return false;
        }
        if ((this.visibleChangeListener_Function2 == null) != (libraryRecommendItemModel.visibleChangeListener_Function2 == null)) {
            return false;
        }
        return (this.fullVisibleChangeListener_Function3 == null) == (libraryRecommendItemModel.fullVisibleChangeListener_Function3 == null);
    }
}
