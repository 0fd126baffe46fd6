/*
 * Binds a card layout rooted at a CardView that holds a title background, a completion button and
 * layout, and a list of watch-ad entries. bind() looks up five children in order, aborts at the
 * first absent one, and hands four of them plus the cast root to the constructor. The fifth child
 * is required to exist but is not kept.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;

public final class DailyMissionCardBinding implements ViewBinding {

   // rootView
   @NonNull
   public final CardView root;
   /**
    * Typed only as View because bind() applies no cast to this lookup, so any widget type carrying
    * card_title_bg satisfies it.
    */
   @NonNull
   public final View cardTitleBg;
   @NonNull
   public final AppCompatTextView missionCompleteButton;
   @NonNull
   public final LinearLayout missionCompleteLayout;
   @NonNull
   public final EpoxyRecyclerView watchAdList;

   public DailyMissionCardBinding(@NonNull CardView rootView,
                                   @NonNull View cardTitleBg,
                                   @NonNull AppCompatTextView missionCompleteButton,
                                   @NonNull LinearLayout missionCompleteLayout,
                                   @NonNull EpoxyRecyclerView watchAdList) {
      this.root = rootView;
      this.cardTitleBg = cardTitleBg;
      this.missionCompleteButton = missionCompleteButton;
      this.missionCompleteLayout = missionCompleteLayout;
      this.watchAdList = watchAdList;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return root;
   }

   @NonNull
   public static DailyMissionCardBinding bind(@NonNull View rootView) {
      @IdRes int id;
      missingId: {
        id = R.id.card_title_bg;
        View cardTitleBg = ViewFinder.findChildViewById(R.id.card_title_bg, rootView);
        if (cardTitleBg == null) {
          break missingId;
        }

        id = R.id.mission_read_button_complete;
        AppCompatTextView missionCompleteButton = (AppCompatTextView) ViewFinder.findChildViewById(R.id.mission_read_button_complete, rootView);
        if (missionCompleteButton == null) {
          break missingId;
        }

        id = R.id.read_mission_complete;
        LinearLayout missionCompleteLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.read_mission_complete, rootView);
        if (missionCompleteLayout == null) {
          break missingId;
        }

        id = R.id.rv_watch_ad;
        EpoxyRecyclerView watchAdList = (EpoxyRecyclerView) ViewFinder.findChildViewById(R.id.rv_watch_ad, rootView);
        if (watchAdList == null) {
          break missingId;
        }

        // The daily title is looked up and null-checked, then left out of the constructor call, so
        // bind() fails without it but callers cannot reach it through this binding.
        id = R.id.tv_daily_title;
        AppCompatTextView tvDailyTitle = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_daily_title, rootView);
        if (tvDailyTitle == null) {
          break missingId;
        }

        // The CardView cast runs only after all five lookups pass; any other root type throws
        // ClassCastException here.
        return new DailyMissionCardBinding((CardView) rootView, cardTitleBg, missionCompleteButton,
            missionCompleteLayout, watchAdList);
      }
      // id still holds the id of the failed lookup; for example, with the completion button
      // missing it is R.id.mission_read_button_complete, and the lookups after it never ran.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
