/*
 * Binds the watch-ad mission card: a title background, a complete button, a finish image, a
 * limited chronometer, an EpoxyRecyclerView and a daily title. bind runs six lookups inside a
 * labeled block. Each null breaks out of the block with id still naming the failed lookup, and the
 * code after the block turns that id into the exception message. The return inside the block runs
 * only when every lookup succeeds, so the throw is reached only on a miss.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.framework.common.widgets.LimitChronometer;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;

/**
 * Binding for the watch-ad mission card (item_mission_watch_ad_layout); the root must be a CardView.
 */
public final class WatchAdCardBinding implements ViewBinding {

   @NonNull
   public final CardView root;
   @NonNull
   public final View cardTitleBg;
   @NonNull
   public final AppCompatTextView missionAdButtonComplete;
   @NonNull
   public final ImageView missionAdFinish;
   @NonNull
   public final LimitChronometer missionAdTiming;
   @NonNull
   public final EpoxyRecyclerView recyclerView;
   @NonNull
   public final AppCompatTextView dailyTitle;

   /**
    * Private, so instances come only from bind.
    */
   private WatchAdCardBinding(@NonNull CardView rootView, @NonNull View cardTitleBg,
                              @NonNull AppCompatTextView missionAdButtonComplete,
                              @NonNull ImageView missionAdFinish,
                              @NonNull LimitChronometer missionAdTiming,
                              @NonNull EpoxyRecyclerView recyclerView,
                              @NonNull AppCompatTextView dailyTitle) {
      this.root = rootView;
      this.cardTitleBg = cardTitleBg;
      this.missionAdButtonComplete = missionAdButtonComplete;
      this.missionAdFinish = missionAdFinish;
      this.missionAdTiming = missionAdTiming;
      this.recyclerView = recyclerView;
      this.dailyTitle = dailyTitle;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return root;
   }

   @NonNull
   public static WatchAdCardBinding bind(@NonNull View rootView) {
      // Unlike the other bindings, id is passed directly to each lookup, so the ID tested and the
      // ID reported can never differ.
      @IdRes int id;
      // break missingId jumps straight to the message code after the block and skips the return.
      missingId: {
        id = R.id.card_title_bg;
        // Kept as a plain View because no narrower type is needed or cast.
        View cardTitleBg = ViewFinder.findChildViewById(id, rootView);
        if (cardTitleBg == null) {
          break missingId;
        }
        id = R.id.mission_ad_button_complete;
        AppCompatTextView missionAdButtonComplete = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
        if (missionAdButtonComplete == null) {
          break missingId;
        }
        id = R.id.mission_ad_finish;
        ImageView missionAdFinish = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (missionAdFinish == null) {
          break missingId;
        }
        id = R.id.mission_ad_timing;
        LimitChronometer missionAdTiming = (LimitChronometer) ViewFinder.findChildViewById(id, rootView);
        if (missionAdTiming == null) {
          break missingId;
        }
        id = R.id.rv_watch_ad;
        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewFinder.findChildViewById(id, rootView);
        if (recyclerView == null) {
          break missingId;
        }
        id = R.id.tv_daily_title;
        AppCompatTextView dailyTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
        if (dailyTitle == null) {
          break missingId;
        }
        return new WatchAdCardBinding((CardView) rootView, cardTitleBg, missionAdButtonComplete,
            missionAdFinish, missionAdTiming, recyclerView, dailyTitle);
      }
      // For example, if the chronometer lookup returns null, id is R.id.mission_ad_timing and the
      // message ends with that view's resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
