/*
 * Binds a ConstraintLayout-rooted panel that shows a count and three avatar images. bind checks
 * seven child ids in order and reports the first one whose lookup returns null. It keeps only four
 * of those views plus the root. The container, title and RelativeLayout children must exist, but
 * no field exposes them, so callers can read only the count and the avatars.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.FansCircleImageView;

import com.cozyread.app.R;

public final class FansBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sendNum;

  @NonNull
  public final FansCircleImageView userHead1;

  @NonNull
  public final FansCircleImageView userHead2;

  @NonNull
  public final FansCircleImageView userHead3;

  public FansBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView sendNum,
      @NonNull FansCircleImageView userHead1, @NonNull FansCircleImageView userHead2,
      @NonNull FansCircleImageView userHead3) {
    this.rootView = rootView;
    this.sendNum = sendNum;
    this.userHead1 = userHead1;
    this.userHead2 = userHead2;
    this.userHead3 = userHead3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FansBinding bind(@NonNull View rootView) {
    // Looks up each required child by id and fails on the first one missing.
    int id;
    missingId: {
      // The first three lookups only assert presence. Their results are discarded once the null
      // check passes, so a missing container still fails bind even though no field holds it.
      id = R.id.book_detail_fans_iv;
      ConstraintLayout bookDetailFansIv = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (bookDetailFansIv == null) {
        break missingId;
      }

      id = R.id.book_encouragement_author_title;
      TextView bookEncouragementAuthorTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bookEncouragementAuthorTitle == null) {
        break missingId;
      }

      id = R.id.rl_fans;
      RelativeLayout rlFans = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (rlFans == null) {
        break missingId;
      }

      id = R.id.send_num;
      AppCompatTextView sendNum = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (sendNum == null) {
        break missingId;
      }

      // Avatars are looked up one at a time. For example, a missing second one stops at
      // R.id.user_head2, and the third is never searched.
      id = R.id.user_head1;
      FansCircleImageView userHead1 = (FansCircleImageView) ViewFinder.findChildViewById(id, rootView);
      if (userHead1 == null) {
        break missingId;
      }

      id = R.id.user_head2;
      FansCircleImageView userHead2 = (FansCircleImageView) ViewFinder.findChildViewById(id, rootView);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.user_head3;
      FansCircleImageView userHead3 = (FansCircleImageView) ViewFinder.findChildViewById(id, rootView);
      if (userHead3 == null) {
        break missingId;
      }

      return new FansBinding((ConstraintLayout) rootView, sendNum, userHead1, userHead2,
          userHead3);
    }
    // id holds the lookup that failed before the break, and the message gives its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
