package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.ui.reader.GuideLayout;
import app.framework.common.ui.reader.ReaderSettingView;
import app.framework.common.ui.reader.mark.CustomDrawerLayout;
import app.framework.common.widgets.LimitChronometer;
import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.welvano.app.view.ReaderView;

import group.deny.app.reader.InsetsHeaderLayout;

import kotlin.reflect.ViewFinder;

import viewbinding.ViewBinding;

/**
 * Holds the reader screen's views. drawerLayout and rootView are the same object, because bind()
 * passes the cast root for both.
 */
public final class ReaderBinding implements ViewBinding {
  @NonNull
  public final CustomDrawerLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View adContainerMark;

  @NonNull
  public final FrameLayout adContainerParent;

  @NonNull
  public final LinearLayout bookMarkView;

  @NonNull
  public final StatusLayout bookmarkStatusLayout;

  @NonNull
  public final RecyclerView bookmarksList;

  @NonNull
  public final CustomDrawerLayout drawerLayout;

  @NonNull
  public final TextView chaptersTotalDes;

  @NonNull
  public final FrameLayout drawerView;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final ShapeableImageView indexBookImage;

  @NonNull
  public final LimitChronometer limitTime;

  @NonNull
  public final AppCompatTextView readerAddToLibrary;

  @NonNull
  public final TextView readerBookName;

  @NonNull
  public final LinearLayoutCompat readerBottomPanel;

  @NonNull
  public final ListView readerCatalog;

  @NonNull
  public final AppCompatTextView readerCatalogCurrentChapter;

  @NonNull
  public final InsetsHeaderLayout readerCatalogPanel;

  @NonNull
  public final FrameLayout readerCatalogPositionPointer;

  @NonNull
  public final AppCompatTextView readerCatalogPositionPointerBottom;

  @NonNull
  public final AppCompatTextView readerCatalogPositionPointerTop;

  @NonNull
  public final StatusLayout readerCatalogState;

  @NonNull
  public final ViewStub readerGuider;

  @NonNull
  public final LoadingView readerLoadingIndicator;

  @NonNull
  public final ReaderView readerPageView;

  @NonNull
  public final FrameLayout readerSettingBackground;

  @NonNull
  public final FrameLayout readerSettingOutline;

  @NonNull
  public final ReaderSettingView readerSettingView;

  @NonNull
  public final StatusLayout readerStatus;

  @NonNull
  public final AppCompatTextView tableContent;

  @NonNull
  public final AppCompatTextView tableMark;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topPanel;

  /**
   * The parameter order differs from the field order: drawerLayout comes after readerCatalogState,
   * not after bookmarksList. Callers must follow this signature.
   */
  public ReaderBinding(@NonNull CustomDrawerLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull View adContainerMark, @NonNull FrameLayout adContainerParent,
      @NonNull LinearLayout bookMarkView, @NonNull StatusLayout bookmarkStatusLayout,
      @NonNull RecyclerView bookmarksList,
      @NonNull TextView chaptersTotalDes, @NonNull FrameLayout drawerView,
      @NonNull GuideLayout guideLayout, @NonNull ShapeableImageView indexBookImage,
      @NonNull LimitChronometer limitTime, @NonNull AppCompatTextView readerAddToLibrary,
      @NonNull TextView readerBookName, @NonNull LinearLayoutCompat readerBottomPanel,
      @NonNull ListView readerCatalog, @NonNull AppCompatTextView readerCatalogCurrentChapter,
      @NonNull InsetsHeaderLayout readerCatalogPanel,
      @NonNull FrameLayout readerCatalogPositionPointer,
      @NonNull AppCompatTextView readerCatalogPositionPointerBottom,
      @NonNull AppCompatTextView readerCatalogPositionPointerTop,
      @NonNull StatusLayout readerCatalogState, @NonNull CustomDrawerLayout drawerLayout,
      @NonNull ViewStub readerGuider,
      @NonNull LoadingView readerLoadingIndicator, @NonNull ReaderView readerPageView,
      @NonNull FrameLayout readerSettingBackground, @NonNull FrameLayout readerSettingOutline,
      @NonNull ReaderSettingView readerSettingView, @NonNull StatusLayout readerStatus,
      @NonNull AppCompatTextView tableContent, @NonNull AppCompatTextView tableMark,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerMark = adContainerMark;
    this.adContainerParent = adContainerParent;
    this.bookMarkView = bookMarkView;
    this.bookmarkStatusLayout = bookmarkStatusLayout;
    this.bookmarksList = bookmarksList;
    this.drawerLayout = drawerLayout;
    this.chaptersTotalDes = chaptersTotalDes;
    this.drawerView = drawerView;
    this.guideLayout = guideLayout;
    this.indexBookImage = indexBookImage;
    this.limitTime = limitTime;
    this.readerAddToLibrary = readerAddToLibrary;
    this.readerBookName = readerBookName;
    this.readerBottomPanel = readerBottomPanel;
    this.readerCatalog = readerCatalog;
    this.readerCatalogCurrentChapter = readerCatalogCurrentChapter;
    this.readerCatalogPanel = readerCatalogPanel;
    this.readerCatalogPositionPointer = readerCatalogPositionPointer;
    this.readerCatalogPositionPointerBottom = readerCatalogPositionPointerBottom;
    this.readerCatalogPositionPointerTop = readerCatalogPositionPointerTop;
    this.readerCatalogState = readerCatalogState;
    this.readerGuider = readerGuider;
    this.readerLoadingIndicator = readerLoadingIndicator;
    this.readerPageView = readerPageView;
    this.readerSettingBackground = readerSettingBackground;
    this.readerSettingOutline = readerSettingOutline;
    this.readerSettingView = readerSettingView;
    this.readerStatus = readerStatus;
    this.tableContent = tableContent;
    this.tableMark = tableMark;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated reader layout whose root is a CustomDrawerLayout. Any other root type throws
   * ClassCastException at the cast below, before the remaining lookups run.
   */
  @NonNull
  public static ReaderBinding bind(@NonNull View rootView) {
    // Leaving the block reports the first missing view by its resource name.
    int id;
    missingId: {
      // Views are looked up in a fixed order. When several are missing, only the first one that
      // fails is reported.
      id = R.id.adContainer;
      FrameLayout adContainer = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adContainer_mark;
      // Kept as a plain View, so the layout may use any view type for this ID.
      View adContainerMark = ViewFinder.findChildView(id, rootView);
      if (adContainerMark == null) {
        break missingId;
      }

      id = R.id.adContainer_parent;
      FrameLayout adContainerParent = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (adContainerParent == null) {
        break missingId;
      }

      id = R.id.book_mark_view;
      LinearLayout bookMarkView = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (bookMarkView == null) {
        break missingId;
      }

      id = R.id.bookmark_status_layout;
      StatusLayout bookmarkStatusLayout = (StatusLayout) ViewFinder.findChildView(id, rootView);
      if (bookmarkStatusLayout == null) {
        break missingId;
      }

      id = R.id.bookmarks_list;
      RecyclerView bookmarksList = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (bookmarksList == null) {
        break missingId;
      }

      id = R.id.chapters_total_des;
      TextView chaptersTotalDes = (TextView) ViewFinder.findChildView(id, rootView);
      if (chaptersTotalDes == null) {
        break missingId;
      }

      id = R.id.drawer_view_content;
      FrameLayout drawerView = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (drawerView == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      GuideLayout guideLayout = (GuideLayout) ViewFinder.findChildView(id, rootView);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.index_book_image;
      ShapeableImageView indexBookImage = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (indexBookImage == null) {
        break missingId;
      }

      id = R.id.limit_time;
      LimitChronometer limitTime = (LimitChronometer) ViewFinder.findChildView(id, rootView);
      if (limitTime == null) {
        break missingId;
      }

      id = R.id.reader_add_to_library;
      AppCompatTextView readerAddToLibrary = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (readerAddToLibrary == null) {
        break missingId;
      }

      id = R.id.reader_book_name;
      TextView readerBookName = (TextView) ViewFinder.findChildView(id, rootView);
      if (readerBookName == null) {
        break missingId;
      }

      id = R.id.reader_bottomPanel;
      LinearLayoutCompat readerBottomPanel = (LinearLayoutCompat) ViewFinder.findChildView(id, rootView);
      if (readerBottomPanel == null) {
        break missingId;
      }

      id = R.id.reader_catalog;
      ListView readerCatalog = (ListView) ViewFinder.findChildView(id, rootView);
      if (readerCatalog == null) {
        break missingId;
      }

      id = R.id.reader_catalog_current_chapter;
      AppCompatTextView readerCatalogCurrentChapter = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (readerCatalogCurrentChapter == null) {
        break missingId;
      }

      id = R.id.reader_catalog_panel;
      InsetsHeaderLayout readerCatalogPanel = (InsetsHeaderLayout) ViewFinder.findChildView(id, rootView);
      if (readerCatalogPanel == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer;
      FrameLayout readerCatalogPositionPointer = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (readerCatalogPositionPointer == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_bottom;
      AppCompatTextView readerCatalogPositionPointerBottom = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (readerCatalogPositionPointerBottom == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_top;
      AppCompatTextView readerCatalogPositionPointerTop = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (readerCatalogPositionPointerTop == null) {
        break missingId;
      }

      id = R.id.reader_catalog_state;
      StatusLayout readerCatalogState = (StatusLayout) ViewFinder.findChildView(id, rootView);
      if (readerCatalogState == null) {
        break missingId;
      }

      // No lookup is needed here. The drawer is the root itself, and the cast fails for any other
      // root type.
      CustomDrawerLayout drawerLayout = (CustomDrawerLayout) rootView;

      // A ViewStub is replaced in the hierarchy once it is inflated. Calling bind() after
      // inflating it makes this lookup return null, and bind() throws.
      id = R.id.reader_guider;
      ViewStub readerGuider = (ViewStub) ViewFinder.findChildView(id, rootView);
      if (readerGuider == null) {
        break missingId;
      }

      id = R.id.reader_loading_indicator;
      LoadingView readerLoadingIndicator = (LoadingView) ViewFinder.findChildView(id, rootView);
      if (readerLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.reader_page_view;
      ReaderView readerPageView = (ReaderView) ViewFinder.findChildView(id, rootView);
      if (readerPageView == null) {
        break missingId;
      }

      id = R.id.reader_setting_background;
      FrameLayout readerSettingBackground = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (readerSettingBackground == null) {
        break missingId;
      }

      id = R.id.reader_setting_outline;
      FrameLayout readerSettingOutline = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (readerSettingOutline == null) {
        break missingId;
      }

      id = R.id.reader_setting_view;
      ReaderSettingView readerSettingView = (ReaderSettingView) ViewFinder.findChildView(id, rootView);
      if (readerSettingView == null) {
        break missingId;
      }

      id = R.id.reader_status;
      StatusLayout readerStatus = (StatusLayout) ViewFinder.findChildView(id, rootView);
      if (readerStatus == null) {
        break missingId;
      }

      id = R.id.table_content;
      AppCompatTextView tableContent = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (tableContent == null) {
        break missingId;
      }

      id = R.id.table_mark;
      AppCompatTextView tableMark = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (tableMark == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This ID comes from another package's R class, not the app's. The layout must use that same
      // resource ID for the lookup to succeed.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildView(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      return new ReaderBinding(drawerLayout, adContainer, adContainerMark, adContainerParent,
          bookMarkView, bookmarkStatusLayout, bookmarksList, chaptersTotalDes,
          drawerView, guideLayout, indexBookImage, limitTime, readerAddToLibrary, readerBookName,
          readerBottomPanel, readerCatalog, readerCatalogCurrentChapter, readerCatalogPanel,
          readerCatalogPositionPointer, readerCatalogPositionPointerBottom,
          readerCatalogPositionPointerTop, readerCatalogState, drawerLayout, readerGuider,
          readerLoadingIndicator, readerPageView, readerSettingBackground, readerSettingOutline,
          readerSettingView, readerStatus, tableContent, tableMark, toolbar, topPanel);
    }
    // id is the ID of the first view that was not found. getResourceName throws
    // Resources.NotFoundException if the ID is unknown, and that exception replaces the intended
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
