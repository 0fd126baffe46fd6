/*
 * An Epoxy model builds a DetailRecommendBookItem view in code and pushes a book, its recommend
 * entry, sensor data and up to three callbacks onto it. Callers chain the setter methods. Each
 * setter calls onMutation, and the setters for book, recommend and sensorData also mark a bit in
 * store. addTo then refuses the model unless all three bits are set. Epoxy later runs
 * handlePreBind, then either the full bind or the diffing bind (which copies only values that
 * differ from the previously bound model), then handlePostBind, which calls bindData on the view.
 * unbind detaches the callbacks, and reset returns every field and bit to its default.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.home.ItemSensorData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.BitSet;

import kotlin.Unit;

import app.model.Book;
import app.model.Recommend;

public final class DetailRecommendBookItemModel extends EpoxyModel implements GeneratedModel<DetailRecommendBookItem> {
    /**
     * The data fields are public and are read by bind, equals and hashCode. Assigning them
     * directly skips onMutation and the store bits, so addTo would still reject the model.
     */
    public Book book;
    public Recommend recommend;
    public ItemSensorData sensorData;
    // Bits 0, 1 and 2 mark that book, recommend and sensorData have been set.
    public final BitSet store = new BitSet(7);
    /**
     * realPos takes part in equals, hashCode and toString, so a new position makes the model
     * differ, but neither bind method copies it onto the view.
     */
    public int realPos = 0;
    /**
     * Click callback that receives book, recommend and sensorData. equals and hashCode look only
     * at whether it is null, so swapping one non-null lambda for another does not count as a
     * change.
     */
    public Function3<? super Book, ? super Recommend, ? super ItemSensorData, Unit> listener = null;
    /**
     * The two visibility callbacks take a Boolean plus the sensor data, and they follow the same
     * null-only equality rule as listener.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;
    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;

    /**
     * Full bind copies every value onto the view without comparing. It is used when nothing of
     * this type was bound before. Fields and listeners are only assigned here; the view acts on
     * them later, in handlePostBind.
     */
    public final void bind(DetailRecommendBookItem detailRecommendBookItem) {
        super.bind((Object) detailRecommendBookItem);
        detailRecommendBookItem.setVisibleChangeListener(this.visibleChangeListener);
        detailRecommendBookItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        detailRecommendBookItem.book = this.book;
        detailRecommendBookItem.sensorData = this.sensorData;
        detailRecommendBookItem.setListener(this.listener);
        detailRecommendBookItem.recommend = this.recommend;
    }

    /**
     * Null is accepted here, unlike in recommend, and the bit is set either way, so addTo checks
     * only that this setter ran, not that the value is non-null.
     */
    public final DetailRecommendBookItemModel book(Book book2) {
        // The bit is set and onMutation runs before the assignment, so Epoxy can object to a
        // change on an already-added model before the field is touched.
        this.store.set(0);
        onMutation();
        this.book = book2;
        return this;
    }

    /**
     * Optional, with no store bit, so addTo never requires it.
     */
    public final DetailRecommendBookItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> changeListener) {
        onMutation();
        this.fullVisibleChangeListener = changeListener;
        return this;
    }

    /**
     * Fixed view type, needed because this model has no layout resource for Epoxy to derive one
     * from.
     */
    @Override
    public final int getViewType() {
        return 0;
    }

    public final DetailRecommendBookItemModel listener(Function3<? super Book, ? super Recommend, ? super ItemSensorData, Unit> clickListener) {
        onMutation();
        this.listener = clickListener;
        return this;
    }

    /**
     * Null is rejected before store is touched, so a failed call leaves both the bit and the field
     * unchanged.
     */
    public final DetailRecommendBookItemModel recommend(Recommend recommend2) {
        if (recommend2 != null) {
            this.store.set(1);
            onMutation();
            this.recommend = recommend2;
            return this;
        }
        throw new IllegalArgumentException("recommend cannot be null");
    }

    /**
     * Like book, this setter accepts null and still marks bit 2 as set.
     */
    public final DetailRecommendBookItemModel sensorData(ItemSensorData itemSensorData) {
        this.store.set(2);
        onMutation();
        this.sensorData = itemSensorData;
        return this;
    }

    public final DetailRecommendBookItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> changeListener) {
        onMutation();
        this.visibleChangeListener = changeListener;
        return this;
    }

    /**
     * Optional and without a store bit, so it keeps its default of 0 unless set.
     */
    public final DetailRecommendBookItemModel realPos(int i) {
        onMutation();
        this.realPos = i;
        return this;
    }

    /**
     * The four numbers are Epoxy's visible height and width percentages and visible pixel sizes.
     * The view is refreshed before the base class handles the change.
     */
    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        DetailRecommendBookItem detailRecommendBookItem = (DetailRecommendBookItem) obj;
        detailRecommendBookItem.refresh();
        super.onVisibilityChanged(f, f2, i, i2, detailRecommendBookItem);
    }

    /**
     * The Epoxy visibility state code is passed straight to the view's dispatchEvent before the
     * base handling runs.
     */
    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        DetailRecommendBookItem detailRecommendBookItem = (DetailRecommendBookItem) obj;
        detailRecommendBookItem.dispatchEvent(i);
        super.onVisibilityStateChanged(i, detailRecommendBookItem);
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * The view comes from buildView, so there is no layout id, and any path that asks for one
     * fails with this exception.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * Only the four data fields are listed, not the callbacks, followed by the base description.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DetailRecommendBookItemModel_{book_Book=");
        sb.append(this.book);
        sb.append(", recommend_Recommend=");
        sb.append(this.recommend);
        sb.append(", sensorData_ItemSensorData=");
        sb.append(this.sensorData);
        sb.append(", realPos_Int=");
        sb.append(this.realPos);
        sb.append('}');
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    /**
     * Returns the total span count, so the item fills a whole grid row unless spanSizeOverride
     * replaces it; with 3 spans it returns 3.
     */
    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    /**
     * store is cleared along with the fields, so after reset addTo again demands book, sensorData
     * and recommend.
     */
    @Override
    public final EpoxyModel reset() {
        this.store.clear();
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.realPos = 0;
        this.listener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // Built from the parent's context with wrap_content both ways; MarginLayoutParams lets the
        // parent apply margins.
        DetailRecommendBookItem detailRecommendBookItem = new DetailRecommendBookItem(viewGroup.getContext());
        detailRecommendBookItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return detailRecommendBookItem;
    }

    /**
     * Diffing bind: data fields are compared with equals, callbacks only by null-ness. A different
     * non-null listener therefore leaves the view holding the one it already had.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        DetailRecommendBookItem detailRecommendBookItem = (DetailRecommendBookItem) obj;
        // A null previous model or one of another type also falls through to the full bind.
        if (!(previouslyBoundModel instanceof DetailRecommendBookItemModel)) {
            bind(detailRecommendBookItem);
            return;
        }
        DetailRecommendBookItemModel detailRecommendBookItemModel = (DetailRecommendBookItemModel) previouslyBoundModel;
        super.bind((Object) detailRecommendBookItem);
        Function2<? super Boolean, ? super ItemSensorData, Unit> visibleListener = this.visibleChangeListener;
        if ((visibleListener == null) != (detailRecommendBookItemModel.visibleChangeListener == null)) {
            detailRecommendBookItem.setVisibleChangeListener(visibleListener);
        }
        Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleListener = this.fullVisibleChangeListener;
        if ((fullVisibleListener == null) != (detailRecommendBookItemModel.fullVisibleChangeListener == null)) {
            detailRecommendBookItem.setFullVisibleChangeListener(fullVisibleListener);
        }
        Book book2 = this.book;
        // Null-safe compare: both null skips the assignment, while this null and previous set
        // assigns null to the view.
        if (book2 == null ? detailRecommendBookItemModel.book != null : !book2.equals(detailRecommendBookItemModel.book)) {
            detailRecommendBookItem.book = this.book;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null ? detailRecommendBookItemModel.sensorData != null : !itemSensorData.equals(detailRecommendBookItemModel.sensorData)) {
            detailRecommendBookItem.sensorData = this.sensorData;
        }
        Function3<? super Book, ? super Recommend, ? super ItemSensorData, Unit> clickListener = this.listener;
        if ((clickListener == null) != (detailRecommendBookItemModel.listener == null)) {
            detailRecommendBookItem.setListener(clickListener);
        }
        Recommend recommend2 = this.recommend;
        if (recommend2 == null ? detailRecommendBookItemModel.recommend != null : !recommend2.equals(detailRecommendBookItemModel.recommend)) {
            detailRecommendBookItem.recommend = this.recommend;
        }
        if (this.realPos != detailRecommendBookItemModel.realPos) {
            detailRecommendBookItem.getClass();
        }
    }

    @Override
    public final int hashCode() {
        // Hash mixes the base hash, four constant zero terms, the three data hashes, realPos and a
        // 1 or 0 per callback. This matches equals, so equal models hash alike.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        Book book2 = this.book;
        int hashCode2 = (hashCode + (book2 != null ? book2.hashCode() : 0)) * 31;
        Recommend recommend2 = this.recommend;
        int hashCode3 = (hashCode2 + (recommend2 != null ? recommend2.hashCode() : 0)) * 31;
        ItemSensorData itemSensorData = this.sensorData;
        return ((((hashCode3 + (itemSensorData != null ? itemSensorData.hashCode() : 0)) * 31 + this.realPos) * 31
                + (this.listener != null ? 1 : 0)) * 31 + (this.visibleChangeListener != null ? 1 : 0)) * 31
                + (this.fullVisibleChangeListener != null ? 1 : 0);
    }

    public final DetailRecommendBookItemModel idString(String str) {
        super.id((CharSequence) str);
        return this;
    }

    /**
     * Required fields are checked only after the model has been added, in the order book,
     * sensorData, recommend, so a model missing all three reports book.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        BitSet bitSet = this.store;
        if (!bitSet.get(0)) {
            throw new IllegalStateException("A value is required for book");
        } else if (!bitSet.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        } else if (!bitSet.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    /**
     * The three callbacks are cleared so a recycled view stops calling this model's lambdas; data
     * fields stay on the view.
     */
    @Override
    public final void unbind(Object obj) {
        DetailRecommendBookItem detailRecommendBookItem = (DetailRecommendBookItem) obj;
        super.unbind((Object) detailRecommendBookItem);
        detailRecommendBookItem.setListener(null);
        detailRecommendBookItem.setVisibleChangeListener(null);
        detailRecommendBookItem.setFullVisibleChangeListener(null);
    }

    @Override
    public final void bind(Object obj) {
        bind((DetailRecommendBookItem) obj);
    }

    /**
     * Fails if the model's state changed after it was added to the controller, so setters must not
     * be called once addTo has run.
     */
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailRecommendBookItem obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * The same check runs again after bind, and only then does bindData run, with every field and
     * listener already assigned.
     */
    @Override
    public final void handlePostBind(DetailRecommendBookItem obj, int i) {
        DetailRecommendBookItem detailRecommendBookItem = obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        detailRecommendBookItem.bindData();
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    /**
     * After Epoxy's base equality, compares book, recommend, sensorData and realPos by value, then
     * treats each callback pair as equal when both are null or both are non-null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailRecommendBookItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DetailRecommendBookItemModel detailRecommendBookItemModel = (DetailRecommendBookItemModel) obj;
        if (this.book == null ? detailRecommendBookItemModel.book != null : !this.book.equals(detailRecommendBookItemModel.book)) {
            return false;
        } else if (this.recommend == null ? detailRecommendBookItemModel.recommend != null : !this.recommend.equals(detailRecommendBookItemModel.recommend)) {
            return false;
        } else if (this.sensorData == null ? detailRecommendBookItemModel.sensorData != null : !this.sensorData.equals(detailRecommendBookItemModel.sensorData)) {
            return false;
        } else if (this.realPos != detailRecommendBookItemModel.realPos) {
            return false;
        } else {
            if (this.listener == null) {
                if (detailRecommendBookItemModel.listener != null) {
                    return false;
                }
            } else if (detailRecommendBookItemModel.listener == null) {
                return false;
            }
            if (this.visibleChangeListener == null) {
                if (detailRecommendBookItemModel.visibleChangeListener != null) {
                    return false;
                }
            } else if (detailRecommendBookItemModel.visibleChangeListener == null) {
                return false;
            }
            if (this.fullVisibleChangeListener == null) {
                if (detailRecommendBookItemModel.fullVisibleChangeListener != null) {
                    return false;
                }
            } else if (detailRecommendBookItemModel.fullVisibleChangeListener == null) {
                return false;
            }
            return true;
        }
    }
}
