/*
 * Gives typed, final references to the views of a layout rooted at a LinearLayoutCompat: a banner
 * image, a recommendation list and its group, two reward texts, a title and an ad container.
 * bind() looks up each of the seven children under the given root in a fixed order and throws at
 * the first one that is absent. Only when all seven are present does it cast the root and pass
 * everything to the constructor, which stores the references without checking them, so presence is
 * guaranteed only for bindings made through bind().
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.CustomDrawableTextView;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class CheckinSuccessBinding implements ViewBinding {

   // rootView
   @NonNull
   public final LinearLayoutCompat root;
   @NonNull
   public final ShapeableImageView bannerImage;
   @NonNull
   public final RecyclerView recommendList;
   @NonNull
   public final ConstraintLayout recommendGroup;
   @NonNull
   public final CustomDrawableTextView rewardText;
   @NonNull
   public final TextView successTitle;
   @NonNull
   public final CustomDrawableTextView successTitleReward;
   @NonNull
   public final LinearLayout watchAdParent;

   /**
    * Assigns each argument to its field unchanged; getRoot() later returns whatever was passed as
    * rootView.
    */
   public CheckinSuccessBinding(@NonNull LinearLayoutCompat rootView,
                                 @NonNull ShapeableImageView bannerImage,
                                 @NonNull RecyclerView recommendList,
                                 @NonNull ConstraintLayout recommendGroup,
                                 @NonNull CustomDrawableTextView rewardText,
                                 @NonNull TextView successTitle,
                                 @NonNull CustomDrawableTextView successTitleReward,
                                 @NonNull LinearLayout watchAdParent) {
      this.root = rootView;
      this.bannerImage = bannerImage;
      this.recommendList = recommendList;
      this.recommendGroup = recommendGroup;
      this.rewardText = rewardText;
      this.successTitle = successTitle;
      this.successTitleReward = successTitleReward;
      this.watchAdParent = watchAdParent;
   }

   @Override
   @NonNull
   public final View getRoot() {
      // Returns the stored LinearLayoutCompat widened to View, the type the ViewBinding interface
      // declares.
      return root;
   }

   @NonNull
   public static CheckinSuccessBinding bind(@NonNull View rootView) {
      // id records the id being looked up so the error can name it; unlike the labeled-block
      // style, each check here throws on the spot with the same message text.
      @IdRes int id;
         // Lookups run in declaration order and stop at the first miss: if both the banner image
         // and the reward text are absent, only the banner's resource name appears in the
         // exception, and any views already found are discarded.
         id = R.id.checkin_success_banner_image;
         ShapeableImageView bannerImage = (ShapeableImageView) ViewFinder.findChildViewById(R.id.checkin_success_banner_image, rootView);
         if (bannerImage == null) {
            // getResourceName turns the numeric id back into its full resource name, so the
            // message identifies the layout entry instead of a raw integer.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         }

         id = R.id.checkin_success_recommend;
         RecyclerView recommendList = (RecyclerView) ViewFinder.findChildViewById(R.id.checkin_success_recommend, rootView);
         if (recommendList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         }

         id = R.id.checkin_success_recommend_group;
         ConstraintLayout recommendGroup = (ConstraintLayout) ViewFinder.findChildViewById(R.id.checkin_success_recommend_group, rootView);
         if (recommendGroup == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         }

         id = R.id.checkin_success_reward;
         CustomDrawableTextView rewardText = (CustomDrawableTextView) ViewFinder.findChildViewById(R.id.checkin_success_reward, rootView);
         if (rewardText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         }

         id = R.id.success_title;
         TextView successTitle = (TextView) ViewFinder.findChildViewById(R.id.success_title, rootView);
         if (successTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         }

         id = R.id.success_title_reward;
         CustomDrawableTextView successTitleReward = (CustomDrawableTextView) ViewFinder.findChildViewById(R.id.success_title_reward, rootView);
         if (successTitleReward == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         }

         id = R.id.watch_ad_parent;
         LinearLayout watchAdParent = (LinearLayout) ViewFinder.findChildViewById(R.id.watch_ad_parent, rootView);
         if (watchAdParent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         }

         // The root is cast only after every child is found; if the view passed in is not a
         // LinearLayoutCompat, this cast throws ClassCastException instead of the missing-view
         // exception.
         return new CheckinSuccessBinding((LinearLayoutCompat) rootView, bannerImage, recommendList,
                 recommendGroup, rewardText, successTitle, successTitleReward, watchAdParent);
   }
}
