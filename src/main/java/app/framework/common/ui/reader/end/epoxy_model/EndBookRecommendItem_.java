/*
 * Builds the Epoxy row laid out by end_book_recommend_layout for one recommended EndPageBook. book
 * stores the value through the mutation check and returns the model for chaining. equals and
 * hashCode compare that book, so Epoxy rebinds the row only when the book differs. addTo records
 * the model's hash when it joins a controller, and the pre- and post-bind hooks throw if that hash
 * has changed by bind time.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyViewHolder;
import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.EndPageBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public class EndBookRecommendItem_ extends EndBookRecommendItem implements GeneratedModel<ViewBindingHolder> {
    /**
     * i is the adapter position, used only in the message of the exception raised on a hash
     * mismatch.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * A second check after binding catches a bind that writes back into book.
     */
    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public EndBookRecommendItem_ book(EndPageBook endPageBook) {
        // onMutation comes before the write so a change to an already added model can be reported
        // when debug validation is on.
        onMutation();
        this.book = endPageBook;
        return this;
    }

    /**
     * A single fixed id: when several recommended books are shown, each needs a distinct id from
     * one of the id overloads.
     */
    public EndBookRecommendItem_ useDefaultId() {
        super.id("endBookRecommendItem");
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EndBookRecommendItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EndBookRecommendItem_ endBookRecommendItem_ = (EndBookRecommendItem_) obj;
        EndPageBook endPageBook = this.book;
        EndPageBook endPageBook2 = endBookRecommendItem_.book;
        // Null-safe: null matches only null; otherwise EndPageBook.equals decides.
        if (endPageBook == null ? endPageBook2 != null : !endPageBook.equals(endPageBook2)) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.end_book_recommend_layout;
    }

    @Override
    public int hashCode() {
        // The zero terms only scale the base by 31^5. With super.hashCode() of 1 and a null book
        // the result is 28629151; a non-null book adds its own hash.
        int hashCode = (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
        EndPageBook endPageBook = this.book;
        return hashCode + (endPageBook != null ? endPageBook.hashCode() : 0);
    }

    @Override
    public EpoxyModel<ViewBindingHolder> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> layout(int i) {
        super.layout(i);
        return this;
    }

    public void onVisibilityStateChanged(int i, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(i, viewBindingHolder);
    }

    @Override
    public EpoxyModel<ViewBindingHolder> reset() {
        // The book is cleared before the parent's reset, bringing the model back to a new
        // instance's state.
        this.book = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        // The book is printed through its own toString, followed by the parent's text.
        return "EndBookRecommendItem_{book=" + this.book + "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    public void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, viewBindingHolder);
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Add first, then record for validation, so the stored hash matches the model as it
        // entered the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
