/*
 * Finds the interstitial ad's views once in bind and keeps them in final fields. The root is the
 * native ad view itself, and the views of the text block are grouped in the nested Content holder.
 * If an id is missing, bind throws a NullPointerException naming the first id it cannot find. So
 * once a binding exists, every field holds a view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding for fragment_interstitial: a native ad view holding the media view and the ad's text
 * block (interstitial_view).
 */
public final class InterstitialBinding implements ViewBinding {
   @NonNull
   public final NativeAdView root;
   @NonNull
   public final NativeAdView nativeAdView;
   @NonNull
   public final MediaView mediaView;
   @NonNull
   public final Content interstitialView;

   private InterstitialBinding(@NonNull NativeAdView rootView, @NonNull MediaView mediaView,
                               @NonNull Content interstitialView) {
      this.root = rootView;
      // root and nativeAdView are the same object, assigned from one constructor parameter.
      this.nativeAdView = rootView;
      this.mediaView = mediaView;
      this.interstitialView = interstitialView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }

   /** The ad's text block: icon, headline, body, call to action and the close button. */
   public static final class Content {
      @NonNull
      public final LinearLayout root;
      @NonNull
      public final AppCompatImageView icon;
      @NonNull
      public final TextView headline;
      @NonNull
      public final TextView body;
      @NonNull
      public final TextView callToAction;
      @NonNull
      public final TextView close;

      private Content(LinearLayout root, AppCompatImageView icon, TextView headline, TextView body,
                      TextView callToAction, TextView close) {
         this.root = root;
         this.icon = icon;
         this.headline = headline;
         this.body = body;
         this.callToAction = callToAction;
         this.close = close;
      }
   }

   @NonNull
   public static InterstitialBinding bind(@NonNull View rootView) {
      // The order of this array fixes the indexes used below. Index 0 is the media view and index
      // 1 the text block's layout. Indexes 2 to 6 are the icon, headline, body, call to action and
      // close views.
      @IdRes int[] ids = {R.id.media_view, R.id.interstitial_view, R.id.icon, R.id.headline, R.id.body,
            R.id.call_to_action, R.id.close};
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
         views[i] = ViewFinder.findChildViewById(ids[i], rootView);
         // The first null stops binding. getResourceName turns the numeric id into its resource
         // name for the message.
         if (views[i] == null) {
            String missingId = rootView.getResources().getResourceName(ids[i]);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         }
      }
      // Each view is cast to its field's class, so a view of another class at one of these ids
      // throws ClassCastException.
      Content content = new Content((LinearLayout) views[1], (AppCompatImageView) views[2],
            (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6]);
      // The root itself is never looked up but is cast to NativeAdView. A root of another class
      // therefore fails with ClassCastException.
      return new InterstitialBinding((NativeAdView) rootView, (MediaView) views[0], content);
   }
}
