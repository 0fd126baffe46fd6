/*
 * Binds a reward dialog rooted in a LinearLayoutCompat, with a commit text view and a RecyclerView
 * list. bind looks up the commit view first, then the list, and throws NullPointerException naming
 * whichever is missing first. Both found views are stored as public final fields next to the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cozyread.app.R;


public final class DialogRewardBinding2 implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final AppCompatTextView commit;

  public final RecyclerView rewardList;

  /**
   * Stores references only; nothing is validated here.
   */
  public DialogRewardBinding2(LinearLayoutCompat rootView,
      AppCompatTextView commit, RecyclerView rewardList) {
    this.rootView = rootView;
    this.commit = commit;
    this.rewardList = rewardList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogRewardBinding2 bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.dialog_reward_commit;
      AppCompatTextView commit = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (commit == null) {
        break missingId;
      }

      id = R.id.dialog_reward_rv;
      RecyclerView rewardList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rewardList == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new DialogRewardBinding2((LinearLayoutCompat) rootView, commit, rewardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
