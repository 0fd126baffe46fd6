/*
 * Holds the reader screen's views in final fields that bind finds once. These include the drawer
 * root, the ad slot, the bookmark and catalog lists with their status layouts and the drawer's
 * header texts. They also include the first-open guide stub, the header, footer, page view,
 * settings panel and loading view. inflate builds the layout and passes the tree to bind. bind
 * checks each id in a fixed order inside a labeled block and leaves the block at the first view it
 * cannot find. It then throws a NullPointerException with that id's resource name, so any binding
 * that exists has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.framework.common.ui.reader.GuideLayout;
import app.framework.common.ui.reader.ReaderSettingView;
import app.framework.common.ui.reader.mark.CustomDrawerLayout;
import app.framework.common.widgets.LimitChronometer;
import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;
import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.welvano.app.view.ReaderView;
import group.deny.app.reader.InsetsHeaderLayout;

/** Views of the reader screen (reader_group_frag.xml) that WelvaNoFragment uses; the drawer is the root. */
public final class ReaderGroupFragBinding implements ViewBinding {
  /**
   * The root of the inflated layout, typed as the drawer it is; getRoot returns it.
   */
  @NonNull
  public final CustomDrawerLayout rootView;

  /**
   * The same object as rootView under a second name; the constructor assigns both from one
   * parameter.
   */
  @NonNull
  public final CustomDrawerLayout drawerLayout;

  /**
   * The ad slot, the view at reader_ad_container_mark and their parent frame are all required. A
   * layout without this ad area fails bind.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Typed as plain View, so a view of any class at that id passes bind.
   */
  @NonNull
  public final View adContainerMark;

  @NonNull
  public final FrameLayout adContainerParent;

  @NonNull
  public final RecyclerView bookmarkList;

  /**
   * The bookmark list's StatusLayout. Like catalogStatus and readerStatus, it switches only its
   * own children between content and a state view.
   */
  @NonNull
  public final StatusLayout bookmarkStatus;

  @NonNull
  public final ListView catalogList;

  @NonNull
  public final AppCompatTextView catalogLocate;

  @NonNull
  public final AppCompatTextView catalogOrder;

  @NonNull
  public final AppCompatTextView catalogReverseOrder;

  @NonNull
  public final StatusLayout catalogStatus;

  @NonNull
  public final InsetsHeaderLayout drawerPanel;

  @NonNull
  public final TextView drawerSubtitle;

  @NonNull
  public final TextView drawerTitle;

  /**
   * A ViewStub has no guide view of its own until it is inflated; this field keeps the stub, not
   * the guide.
   */
  @NonNull
  public final ViewStub firstOpenGuideStub;

  @NonNull
  public final LimitChronometer limitTime;

  @NonNull
  public final View readerAction;

  @NonNull
  public final AppCompatTextView readerAddToLibrary;

  @NonNull
  public final LinearLayoutCompat readerFooter;

  @NonNull
  public final GuideLayout readerGuide;

  @NonNull
  public final AppBarLayout readerHeader;

  @NonNull
  public final LoadingView readerLoading;

  @NonNull
  public final FrameLayout readerOutline;

  @NonNull
  public final ReaderView readerPageView;

  @NonNull
  public final ReaderSettingView readerSetting;

  @NonNull
  public final StatusLayout readerStatus;

  @NonNull
  public final AppCompatTextView tableContent;

  @NonNull
  public final AppCompatTextView tableMark;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the views in the same order that bind finds them. drawerLayout gets no parameter of its
   * own and is set from rootView.
   */
  private ReaderGroupFragBinding(@NonNull CustomDrawerLayout rootView, @NonNull FrameLayout adContainer, @NonNull View adContainerMark, @NonNull FrameLayout adContainerParent, @NonNull RecyclerView bookmarkList, @NonNull StatusLayout bookmarkStatus, @NonNull ListView catalogList, @NonNull AppCompatTextView catalogLocate, @NonNull AppCompatTextView catalogOrder, @NonNull AppCompatTextView catalogReverseOrder, @NonNull StatusLayout catalogStatus, @NonNull InsetsHeaderLayout drawerPanel, @NonNull TextView drawerSubtitle, @NonNull TextView drawerTitle, @NonNull ViewStub firstOpenGuideStub, @NonNull LimitChronometer limitTime, @NonNull View readerAction, @NonNull AppCompatTextView readerAddToLibrary, @NonNull LinearLayoutCompat readerFooter, @NonNull GuideLayout readerGuide, @NonNull AppBarLayout readerHeader, @NonNull LoadingView readerLoading, @NonNull FrameLayout readerOutline, @NonNull ReaderView readerPageView, @NonNull ReaderSettingView readerSetting, @NonNull StatusLayout readerStatus, @NonNull AppCompatTextView tableContent, @NonNull AppCompatTextView tableMark, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = rootView;
    this.adContainer = adContainer;
    this.adContainerMark = adContainerMark;
    this.adContainerParent = adContainerParent;
    this.bookmarkList = bookmarkList;
    this.bookmarkStatus = bookmarkStatus;
    this.catalogList = catalogList;
    this.catalogLocate = catalogLocate;
    this.catalogOrder = catalogOrder;
    this.catalogReverseOrder = catalogReverseOrder;
    this.catalogStatus = catalogStatus;
    this.drawerPanel = drawerPanel;
    this.drawerSubtitle = drawerSubtitle;
    this.drawerTitle = drawerTitle;
    this.firstOpenGuideStub = firstOpenGuideStub;
    this.limitTime = limitTime;
    this.readerAction = readerAction;
    this.readerAddToLibrary = readerAddToLibrary;
    this.readerFooter = readerFooter;
    this.readerGuide = readerGuide;
    this.readerHeader = readerHeader;
    this.readerLoading = readerLoading;
    this.readerOutline = readerOutline;
    this.readerPageView = readerPageView;
    this.readerSetting = readerSetting;
    this.readerStatus = readerStatus;
    this.tableContent = tableContent;
    this.tableMark = tableMark;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CustomDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderGroupFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, then adds the root by hand when asked. parent may
    // be null only when attachToParent is false; otherwise addView throws a NullPointerException.
    android.view.View root = inflater.inflate(R.layout.reader_group_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are looked up on the new root whether or not it was added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a CustomDrawerLayout and that holds all 28 ids, not only
   * one made by inflate.
   */
  @NonNull
  public static ReaderGroupFragBinding bind(@NonNull android.view.View rootView) {
    // Holds the id under test. Each step sets it before its lookup, so when a break leaves the
    // block it still names the missing view.
    int id;
    // A labeled block: break missingId skips the rest, including the constructor call, and lands
    // on the throw after the block. Because the lookups run in this fixed order, only the first
    // missing view is reported.
    missingId: {
      id = R.id.reader_ad_container;
      // The lookup's result is assigned straight to the field's class. A view of another class at
      // this id would fail here with a ClassCastException rather than the missing-view error.
      FrameLayout adContainer = ViewFinder.findChildViewById(id, rootView);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.reader_ad_container_mark;
      View adContainerMark = ViewFinder.findChildViewById(id, rootView);
      if (adContainerMark == null) {
        break missingId;
      }

      id = R.id.reader_ad_container_parent;
      FrameLayout adContainerParent = ViewFinder.findChildViewById(id, rootView);
      if (adContainerParent == null) {
        break missingId;
      }

      id = R.id.reader_bookmark_list;
      RecyclerView bookmarkList = ViewFinder.findChildViewById(id, rootView);
      if (bookmarkList == null) {
        break missingId;
      }

      id = R.id.reader_bookmark_status;
      StatusLayout bookmarkStatus = ViewFinder.findChildViewById(id, rootView);
      if (bookmarkStatus == null) {
        break missingId;
      }

      id = R.id.reader_catalog_list;
      ListView catalogList = ViewFinder.findChildViewById(id, rootView);
      if (catalogList == null) {
        break missingId;
      }

      id = R.id.reader_catalog_locate;
      AppCompatTextView catalogLocate = ViewFinder.findChildViewById(id, rootView);
      if (catalogLocate == null) {
        break missingId;
      }

      id = R.id.reader_catalog_order;
      AppCompatTextView catalogOrder = ViewFinder.findChildViewById(id, rootView);
      if (catalogOrder == null) {
        break missingId;
      }

      id = R.id.reader_catalog_reverse_order;
      AppCompatTextView catalogReverseOrder = ViewFinder.findChildViewById(id, rootView);
      if (catalogReverseOrder == null) {
        break missingId;
      }

      id = R.id.reader_catalog_status;
      StatusLayout catalogStatus = ViewFinder.findChildViewById(id, rootView);
      if (catalogStatus == null) {
        break missingId;
      }

      id = R.id.reader_drawer_panel;
      InsetsHeaderLayout drawerPanel = ViewFinder.findChildViewById(id, rootView);
      if (drawerPanel == null) {
        break missingId;
      }

      id = R.id.reader_drawer_subtitle;
      TextView drawerSubtitle = ViewFinder.findChildViewById(id, rootView);
      if (drawerSubtitle == null) {
        break missingId;
      }

      id = R.id.reader_drawer_title;
      TextView drawerTitle = ViewFinder.findChildViewById(id, rootView);
      if (drawerTitle == null) {
        break missingId;
      }

      id = R.id.reader_first_open_guide_stub;
      ViewStub firstOpenGuideStub = ViewFinder.findChildViewById(id, rootView);
      if (firstOpenGuideStub == null) {
        break missingId;
      }

      id = R.id.reader_limit_time;
      LimitChronometer limitTime = ViewFinder.findChildViewById(id, rootView);
      if (limitTime == null) {
        break missingId;
      }

      id = R.id.reader_action;
      // Typed as plain View, like adContainerMark, so the view at reader_action may be of any
      // class.
      View readerAction = ViewFinder.findChildViewById(id, rootView);
      if (readerAction == null) {
        break missingId;
      }

      id = R.id.reader_add_to_library;
      AppCompatTextView readerAddToLibrary = ViewFinder.findChildViewById(id, rootView);
      if (readerAddToLibrary == null) {
        break missingId;
      }

      id = R.id.reader_footer;
      LinearLayoutCompat readerFooter = ViewFinder.findChildViewById(id, rootView);
      if (readerFooter == null) {
        break missingId;
      }

      id = R.id.reader_guide;
      GuideLayout readerGuide = ViewFinder.findChildViewById(id, rootView);
      if (readerGuide == null) {
        break missingId;
      }

      id = R.id.reader_header;
      AppBarLayout readerHeader = ViewFinder.findChildViewById(id, rootView);
      if (readerHeader == null) {
        break missingId;
      }

      id = R.id.reader_loading;
      LoadingView readerLoading = ViewFinder.findChildViewById(id, rootView);
      if (readerLoading == null) {
        break missingId;
      }

      id = R.id.reader_outline;
      FrameLayout readerOutline = ViewFinder.findChildViewById(id, rootView);
      if (readerOutline == null) {
        break missingId;
      }

      id = R.id.reader_page_view;
      ReaderView readerPageView = ViewFinder.findChildViewById(id, rootView);
      if (readerPageView == null) {
        break missingId;
      }

      id = R.id.reader_setting;
      ReaderSettingView readerSetting = ViewFinder.findChildViewById(id, rootView);
      if (readerSetting == null) {
        break missingId;
      }

      id = R.id.reader_status;
      StatusLayout readerStatus = ViewFinder.findChildViewById(id, rootView);
      if (readerStatus == null) {
        break missingId;
      }

      id = R.id.reader_table_content;
      AppCompatTextView tableContent = ViewFinder.findChildViewById(id, rootView);
      if (tableContent == null) {
        break missingId;
      }

      id = R.id.reader_table_mark;
      AppCompatTextView tableMark = ViewFinder.findChildViewById(id, rootView);
      if (tableMark == null) {
        break missingId;
      }

      // This is the last check, so reaching the constructor below means all 28 child lookups
      // succeeded.
      id = R.id.reader_toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is not looked up but cast to CustomDrawerLayout. A root of another class throws
      // ClassCastException instead of the missing-view error.
      return new ReaderGroupFragBinding((CustomDrawerLayout) rootView, adContainer, adContainerMark, adContainerParent, bookmarkList, bookmarkStatus, catalogList, catalogLocate, catalogOrder, catalogReverseOrder, catalogStatus, drawerPanel, drawerSubtitle, drawerTitle, firstOpenGuideStub, limitTime, readerAction, readerAddToLibrary, readerFooter, readerGuide, readerHeader, readerLoading, readerOutline, readerPageView, readerSetting, readerStatus, tableContent, tableMark, toolbar);
    }
    // Reached only through a break. For example, if reader_footer is absent, the 17 lookups before
    // it succeed and the break leaves the block with id set to reader_footer. The message then
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
