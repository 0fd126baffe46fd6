/*
 * Binds a search suggestion panel held in a NestedScrollView. bind looks up the recommendation
 * list, the clear-all icon, the history and hot FlowLayout containers and three section titles in
 * a fixed order. It stores all seven with the root. The first id not found stops the search and is
 * named in a thrown NullPointerException, and getRoot returns the scroll view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.cozyread.app.R;

import elritix.io.component.widget.FlowLayout;

public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Filled from the id search_hint_recommend_list, whose name differs from the field's. A layout
   * that drops that id fails bind, even if it has a view named like the field.
   */
  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final AppCompatImageView searchHistoryClearAll;

  /**
   * searchHistoryContainer and searchHotContainer are both FlowLayout. Exchanging their ids in the
   * layout would bind without error but swap the two sections.
   */
  @NonNull
  public final FlowLayout searchHistoryContainer;

  @NonNull
  public final TextView searchHistoryTitle;

  @NonNull
  public final FlowLayout searchHotContainer;

  @NonNull
  public final TextView searchHotTitle;

  @NonNull
  public final TextView searchRecommendTitle;

  /**
   * Parameters follow the same order as the lookups in bind, which is also the order the
   * constructor call passes them.
   */
  public SearchPanelBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recommendList,
      @NonNull AppCompatImageView searchHistoryClearAll,
      @NonNull FlowLayout searchHistoryContainer, @NonNull TextView searchHistoryTitle,
      @NonNull FlowLayout searchHotContainer, @NonNull TextView searchHotTitle,
      @NonNull TextView searchRecommendTitle) {
    this.rootView = rootView;
    this.recommendList = recommendList;
    this.searchHistoryClearAll = searchHistoryClearAll;
    this.searchHistoryContainer = searchHistoryContainer;
    this.searchHistoryTitle = searchHistoryTitle;
    this.searchHotContainer = searchHotContainer;
    this.searchHotTitle = searchHotTitle;
    this.searchRecommendTitle = searchRecommendTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.search_hint_recommend_list;
      // The recommendation list is looked up first, so its absence is reported before any history
      // or hot view is searched.
      RecyclerView recommendList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.search_history_clear_all;
      AppCompatImageView searchHistoryClearAll = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (searchHistoryClearAll == null) {
        break missingId;
      }

      id = R.id.search_history_container;
      FlowLayout searchHistoryContainer = (FlowLayout) ViewFinder.findChildViewById(id, rootView);
      if (searchHistoryContainer == null) {
        break missingId;
      }

      id = R.id.search_history_title;
      TextView searchHistoryTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (searchHistoryTitle == null) {
        break missingId;
      }

      id = R.id.search_hot_container;
      FlowLayout searchHotContainer = (FlowLayout) ViewFinder.findChildViewById(id, rootView);
      if (searchHotContainer == null) {
        break missingId;
      }

      id = R.id.search_hot_title;
      TextView searchHotTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (searchHotTitle == null) {
        break missingId;
      }

      // search_recommend_title is looked up last, so the message names it only when every other
      // view was found.
      id = R.id.search_recommend_title;
      TextView searchRecommendTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (searchRecommendTitle == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after all seven
      // children were found.
      return new SearchPanelBinding((NestedScrollView) rootView, recommendList,
          searchHistoryClearAll, searchHistoryContainer, searchHistoryTitle, searchHotContainer,
          searchHotTitle, searchRecommendTitle);
    }
    // With search_hot_container missing, the message ends in ":id/search_hot_container", and
    // search_hot_title and search_recommend_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
