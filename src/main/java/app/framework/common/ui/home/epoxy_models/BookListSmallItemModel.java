/*
 * Builds the Epoxy model for a full-width small book row and pushes its data onto a
 * BookListSmallItem view that it creates in code. The model requires a book, a store
 * recommendation and sensor data. It also carries a position and three optional callbacks, which
 * are copied to the view on bind and removed on unbind. After validation and field assignment,
 * post-bind calls the view's bindBook(). Epoxy visibility states become calls to the view's
 * visibility callbacks, each given the view's sensor data.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.home.ItemSensorData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.VisibilityState;

import java.util.BitSet;

import kotlin.Unit;

import app.model.Book;
import app.model.StoreRecommend;

/**
 * Every setter returns this for chaining and calls onMutation before changing its field, so the
 * base model can react before the state is altered.
 */
public final class BookListSmallItemModel extends EpoxyModel implements GeneratedModel<BookListSmallItem> {
    public Book book;

    /**
     * Bits 0, 1 and 2 mark that book(...), recommend(...) and sensorData(...) were called. Passing
     * null still sets the bit, so a null value passes addTo.
     */
    public final BitSet requiredFields = new BitSet(7);

    public StoreRecommend recommend;

    public ItemSensorData sensorData;

    /**
     * 真实位置
     */
    public int realPos = 0;

    /**
     * Receives true or false plus the view's sensor data as a partial impression begins or ends.
     * equals and hashCode look only at whether it is null.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;

    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;

    /**
     * Passed to the view through setListener when bound and replaced with null on unbind.
     */
    public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener = null;

    // Runs before the view is bound.
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookListSmallItem bookListSmallItem, int i) {
        // Fails when the model's state is no longer what it was when added to the controller; i is
        // the position reported in the message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // super.addTo and the debug validation run first, so a missing required value is reported
        // only after the model has been given to the controller.
        addWithDebugValidation(controller);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for book");
        } else if (!this.requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        } else if (!this.requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    // Runs after the view is bound.
    @Override
    public final void handlePostBind(BookListSmallItem bookListSmallItem, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // bindBook() is called only after bind(BookListSmallItem) has stored book, sensorData,
        // recommend and the listeners, so the view works from this model's values.
        bookListSmallItem.bindBook();
    }

    @Override
    public final void bind(Object obj) {
        // The path for a first bind, or for rebinding when the previous model is of another class.
        bind((BookListSmallItem) obj);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        BookListSmallItem bookListSmallItem = new BookListSmallItem(viewGroup.getContext());
        // The row fills the parent's width and wraps its content's height. The view comes from
        // code, not a layout resource.
        bookListSmallItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bookListSmallItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookListSmallItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BookListSmallItemModel other = (BookListSmallItemModel) obj;
        // realPos is compared by value and the data fields with equals. Distinct non-null
        // listeners do not make two models unequal.
        if (this.book == null ? other.book != null : !this.book.equals(other.book)) {
            return false;
        }
        if (this.recommend == null ? other.recommend != null : !this.recommend.equals(other.recommend)) {
            return false;
        }
        if (this.sensorData == null ? other.sensorData != null : !this.sensorData.equals(other.sensorData)) {
            return false;
        }
        if (this.realPos != other.realPos) {
            return false;
        }
        if ((this.visibleChangeListener == null) != (other.visibleChangeListener == null)) {
            return false;
        }
        if ((this.fullVisibleChangeListener == null) != (other.fullVisibleChangeListener == null)) {
            return false;
        }
        return (this.listener == null) == (other.listener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // buildView supplies the view, so no layout id can be returned.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full row: in a 4-span grid it returns 4 whatever the position.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        BookListSmallItem bookListSmallItem = (BookListSmallItem) obj;
        String bookName = bookListSmallItem.getBook().bookName;
        int bookId = bookListSmallItem.getBook().bookId;
        System.identityHashCode(bookListSmallItem);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        // Full impression visible and unfocused visible call the full listener with true and
        // false. Partial impression visible and invisible call the visible listener with true and
        // false. The other states invoke no callback.
        Boolean bool = Boolean.TRUE;
        BookListSmallItem bookListSmallItem = (BookListSmallItem) obj;
        switch (i) {
            case VisibilityState.VISIBLE: {
                String bookName = bookListSmallItem.getBook().bookName;
                int bookId = bookListSmallItem.getBook().bookId;
                break;
            }
            case VisibilityState.INVISIBLE: {
                String bookName = bookListSmallItem.getBook().bookName;
                int bookId = bookListSmallItem.getBook().bookId;
                break;
            }
            case VisibilityState.FOCUSED_VISIBLE: {
                String bookName = bookListSmallItem.getBook().bookName;
                int bookId = bookListSmallItem.getBook().bookId;
                break;
            }
            case VisibilityState.UNFOCUSED_VISIBLE: {
                // The callback comes from the view, so after unbind has set it to null the state
                // change calls nothing.
                Function2 fullVisibleChangeListener = bookListSmallItem.getFullVisibleChangeListener();
                if (fullVisibleChangeListener != null) {
                    fullVisibleChangeListener.invoke(Boolean.FALSE, bookListSmallItem.getSensorData());
                }
                String bookName = bookListSmallItem.getBook().bookName;
                int bookId = bookListSmallItem.getBook().bookId;
                break;
            }
            case VisibilityState.FULL_IMPRESSION_VISIBLE: {
                Function2 fullVisibleChangeListener = bookListSmallItem.getFullVisibleChangeListener();
                if (fullVisibleChangeListener != null) {
                    // Reports true for a full impression together with the sensor data held by the
                    // view.
                    fullVisibleChangeListener.invoke(bool, bookListSmallItem.getSensorData());
                }
                String bookName = bookListSmallItem.getBook().bookName;
                int bookId = bookListSmallItem.getBook().bookId;
                break;
            }
            case VisibilityState.PARTIAL_IMPRESSION_VISIBLE: {
                Function2 visibleChangeListener = bookListSmallItem.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(bool, bookListSmallItem.getSensorData());
                }
                String bookName = bookListSmallItem.getBook().bookName;
                int bookId = bookListSmallItem.getBook().bookId;
                break;
            }
            case VisibilityState.PARTIAL_IMPRESSION_INVISIBLE: {
                Function2 visibleChangeListener = bookListSmallItem.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(Boolean.FALSE, bookListSmallItem.getSensorData());
                }
                String bookName = bookListSmallItem.getBook().bookName;
                int bookId = bookListSmallItem.getBook().bookId;
                break;
            }
            default:
                bookListSmallItem.getClass();
                break;
        }
        // The base class is called after the callbacks and gets every state, including ones this
        // switch ignores.
        super.onVisibilityStateChanged(i, obj);
    }

    @Override
    public final void unbind(Object obj) {
        BookListSmallItem bookListSmallItem = (BookListSmallItem) obj;
        super.unbind(bookListSmallItem);
        // Clears only the callbacks. The view keeps book, sensorData and recommend until another
        // bind replaces them.
        bookListSmallItem.setVisibleChangeListener(null);
        bookListSmallItem.setFullVisibleChangeListener(null);
        bookListSmallItem.setListener(null);
    }

    @Override
    public final int hashCode() {
        // Follows equals, with listeners adding 1 when set and 0 when not. A model with all data
        // null, realPos 0 and only visibleChangeListener set gives super.hashCode() times 31 to
        // the eleventh, plus 31 squared, with int overflow wrapping.
        int a = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.book != null ? this.book.hashCode() : 0);
        return ((((((a * 31) + (this.recommend != null ? this.recommend.hashCode() : 0)) * 31 + (this.sensorData != null ? this.sensorData.hashCode() : 0)) * 31 + this.realPos) * 31 + (this.visibleChangeListener != null ? 1 : 0)) * 31 + (this.fullVisibleChangeListener != null ? 1 : 0)) * 31 + (this.listener != null ? 1 : 0);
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
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel reset() {
        // With the bits cleared, a reused model must have book, sensorData and recommend set again
        // before addTo succeeds.
        this.requiredFields.clear();
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.realPos = 0;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        this.listener = null;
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
    public final String toString() {
        // Covers the data fields and realPos; listeners are left out, and the base model's text
        // follows.
        StringBuilder sb = new StringBuilder("BookListSmallItemModel_{book_Book=");
        sb.append(this.book);
        sb.append(", recommend_StoreRecommend=");
        sb.append(this.recommend);
        sb.append(", sensorData_ItemSensorData=");
        sb.append(this.sensorData);
        sb.append(", realPos_Int=");
        sb.append(this.realPos);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    public final BookListSmallItemModel book(Book book) {
        // Sets the book bit before onMutation and the write, so addTo accepts the model even when
        // null was passed.
        this.requiredFields.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public final BookListSmallItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> bannerClickListener) {
        // Optional, with no bit in requiredFields, so an unset value stays null.
        onMutation();
        this.fullVisibleChangeListener = bannerClickListener;
        return this;
    }

    public final BookListSmallItemModel listener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> bookClickCallback) {
        onMutation();
        this.listener = bookClickCallback;
        return this;
    }

    public final BookListSmallItemModel realPos(int i) {
        // Included in equals and hashCode but never copied to the view, so a new value only makes
        // the model differ from the previous one.
        onMutation();
        this.realPos = i;
        return this;
    }

    public final BookListSmallItemModel recommend(StoreRecommend storeRecommend) {
        this.requiredFields.set(1);
        onMutation();
        this.recommend = storeRecommend;
        return this;
    }

    public final BookListSmallItemModel sensorData(ItemSensorData itemSensorData) {
        this.requiredFields.set(2);
        onMutation();
        this.sensorData = itemSensorData;
        return this;
    }

    public final BookListSmallItemModel spanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Delegates to spanSizeOverride but returns BookListSmallItemModel so chaining keeps the
        // concrete type.
        super.spanSizeOverride(callback);
        return this;
    }

    public final BookListSmallItemModel stringId(String str) {
        // Uses the base id(CharSequence) for a string id.
        super.id(str);
        return this;
    }

    public final BookListSmallItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> bannerClickListener) {
        onMutation();
        this.visibleChangeListener = bannerClickListener;
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    public final void bind(BookListSmallItem bookListSmallItem) {
        super.bind(bookListSmallItem);
        // Writes all three listeners and all three data fields with no comparison; the
        // two-argument bind writes only the changes.
        bookListSmallItem.setVisibleChangeListener(this.visibleChangeListener);
        bookListSmallItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        bookListSmallItem.book = this.book;
        bookListSmallItem.sensorData = this.sensorData;
        bookListSmallItem.setListener(this.listener);
        bookListSmallItem.recommend = this.recommend;
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        BookListSmallItem bookListSmallItem = (BookListSmallItem) obj;
        // A previous model of another class cannot be compared field by field, so a full bind is
        // done.
        if (!(epoxyModel instanceof BookListSmallItemModel)) {
            bind(bookListSmallItem);
            return;
        }
        BookListSmallItemModel bookListSmallItemModel = (BookListSmallItemModel) epoxyModel;
        super.bind(bookListSmallItem);
        Function2<? super Boolean, ? super ItemSensorData, Unit> visibleListener = this.visibleChangeListener;
        // Set again only when this model and the previous one differ in whether the listener is
        // null. Two non-null listeners leave the view's earlier callback in place, as equals would
        // predict.
        if ((visibleListener == null) != (bookListSmallItemModel.visibleChangeListener == null)) {
            bookListSmallItem.setVisibleChangeListener(visibleListener);
        }
        Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleListener = this.fullVisibleChangeListener;
        if ((fullVisibleListener == null) != (bookListSmallItemModel.fullVisibleChangeListener == null)) {
            bookListSmallItem.setFullVisibleChangeListener(fullVisibleListener);
        }
        Book book = this.book;
        // Assigned only when not equal to the previous model's value. A book equal to the old one
        // leaves the view's field unchanged.
        if (book == null ? bookListSmallItemModel.book != null : !book.equals(bookListSmallItemModel.book)) {
            bookListSmallItem.book = this.book;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null ? bookListSmallItemModel.sensorData != null : !itemSensorData.equals(bookListSmallItemModel.sensorData)) {
            bookListSmallItem.sensorData = this.sensorData;
        }
        Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> bookClickCallback = this.listener;
        if ((bookClickCallback == null) != (bookListSmallItemModel.listener == null)) {
            bookListSmallItem.setListener(bookClickCallback);
        }
        StoreRecommend storeRecommend = this.recommend;
        if (storeRecommend == null ? bookListSmallItemModel.recommend != null : !storeRecommend.equals(bookListSmallItemModel.recommend)) {
            bookListSmallItem.recommend = this.recommend;
        }
        // A realPos difference by itself changes nothing on the view.
        if (this.realPos != bookListSmallItemModel.realPos) {
            bookListSmallItem.getClass();
        }
    }
}
