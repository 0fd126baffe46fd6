/*
 * Wraps a ConstraintLayout root that must contain a vote ticket view, a vote title and a ticket
 * number. bind checks for all three by id, in that order, and throws a NullPointerException naming
 * the first one it cannot find. The binding it returns exposes only the root, through getRoot.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


/** @noinspection ALL*/
public final class BookVoteBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public BookVoteBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BookVoteBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it just tried, so
    // the error below names that view. For example, a missing ticket_num leaves id at
    // R.id.ticket_num.
    missingId: {
      id = R.id.book_detail_vote_ticket;
      AppCompatTextView bookDetailVoteTicket = ViewBindings.findChildView(id, rootView);
      if (bookDetailVoteTicket == null) {
        break missingId;
      }

      id = R.id.book_vote_title;
      TextView bookVoteTitle = ViewBindings.findChildView(id, rootView);
      if (bookVoteTitle == null) {
        break missingId;
      }

      id = R.id.ticket_num;
      AppCompatTextView ticketNum = ViewBindings.findChildView(id, rootView);
      if (ticketNum == null) {
        break missingId;
      }

      return new BookVoteBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
