/*
 * Binds a feedback screen layout: a text input and its counter, a submit text, two recycler grids
 * with a count and a title, and a toolbar. bind looks up ten ids in order. The add-image title and
 * the top panel are checked for presence but not stored. The first missing id ends the search with
 * an exception naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FeedbackBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView editCount;

  @NonNull
  public final AppCompatEditText editInput;

  @NonNull
  public final TextView submit;

  @NonNull
  public final RecyclerView imageGrid;

  @NonNull
  public final TextView imageGridCount;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the type_grid_group view, whose name differs from this field's.
   */
  @NonNull
  public final RecyclerView typeGrid;

  @NonNull
  public final TextView typeTitle;

  /**
   * imageGrid and typeGrid are both RecyclerView and four parameters are TextView, so an argument
   * swap compiles; the order must match the single call in bind.
   */
  public FeedbackBinding2(@NonNull CoordinatorLayout rootView, @NonNull TextView editCount,
      @NonNull AppCompatEditText editInput, @NonNull TextView submit,
      @NonNull RecyclerView imageGrid, @NonNull TextView imageGridCount,
      @NonNull Toolbar toolbar, @NonNull RecyclerView typeGrid, @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.editCount = editCount;
    this.editInput = editInput;
    this.submit = submit;
    this.imageGrid = imageGrid;
    this.imageGridCount = imageGridCount;
    this.toolbar = toolbar;
    this.typeGrid = typeGrid;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout; the cast runs only after all ten lookups succeed.
   */
  @NonNull
  public static FeedbackBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Required for bind to succeed but not stored. It is the first id checked, so a layout
      // missing it fails before any other view is inspected.
      id = R.id.feed_back_addimage_title;
      TextView feedBackAddimageTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (feedBackAddimageTitle == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_count;
      TextView editCount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (editCount == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_input;
      AppCompatEditText editInput = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.feed_back_submit;
      TextView submit = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (submit == null) {
        break missingId;
      }

      id = R.id.img_grid;
      RecyclerView imageGrid = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.img_grid_count;
      TextView imageGridCount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (imageGridCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id is taken from a different R class than the other ids; the app bar it names is
      // required but not kept.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.type_grid_group;
      RecyclerView typeGridGroup = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (typeGridGroup == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (typeTitle == null) {
        break missingId;
      }

      // typeGridGroup fills the typeGrid parameter and field.
      return new FeedbackBinding2((CoordinatorLayout) rootView, editCount, editInput, submit,
          imageGrid, imageGridCount, toolbar, typeGridGroup, typeTitle);
    }
    // Builds the message from the id that failed; for example, a missing toolbar yields the
    // toolbar entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
