/*
 * Binds a message center with four entries, for comments, follows, system messages and writers.
 * Each entry is a ConstraintLayout with an icon and an unread text view. bind looks up twelve
 * children in order and treats the root itself as container. Any null stops the chain and throws
 * with that child's resource name. The four icons are checked but not stored, so only the entry
 * layouts and unread labels reach the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class MessageCenterBinding implements ViewBinding {
    public final ConstraintLayout clComment;
    public final TextView commentUnread;
    public final ConstraintLayout clFollow;
    public final TextView followUnread;
    public final ConstraintLayout root;
    // Same view as root.
    public final ConstraintLayout container;
    public final ConstraintLayout clSystem;
    public final TextView systemUnread;
    public final ConstraintLayout clWriter;
    public final TextView writerUnread;

    /**
     * Six ConstraintLayout and four TextView parameters come in this order: root, comment and
     * follow layouts, container, system and writer layouts, then the unread texts in comment,
     * follow, system, writer order. A swap within a type still compiles.
     */
    public MessageCenterBinding(
            ConstraintLayout rootView,
            ConstraintLayout clComment,
            ConstraintLayout clFollow,
            ConstraintLayout container,
            ConstraintLayout clSystem,
            ConstraintLayout clWriter,
            TextView commentUnread,
            TextView followUnread,
            TextView systemUnread,
            TextView writerUnread) {
        this.root = rootView;
        this.clComment = clComment;
        this.clFollow = clFollow;
        this.container = container;
        this.clSystem = clSystem;
        this.clWriter = clWriter;
        this.commentUnread = commentUnread;
        this.followUnread = followUnread;
        this.systemUnread = systemUnread;
        this.writerUnread = writerUnread;
    }

    public static MessageCenterBinding bind(View rootView) {
        int id;
        id = R.id.cl_comment;
        ConstraintLayout clComment = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_comment, rootView);
        if (clComment != null) {
            id = R.id.cl_follow;
            ConstraintLayout clFollow = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_follow, rootView);
            if (clFollow != null) {
                // This cast runs after the comment and follow lookups. A missing cl_comment is
                // reported as a missing view before a wrong root type could raise
                // ClassCastException here.
                ConstraintLayout container = (ConstraintLayout) rootView;
                id = R.id.cl_system;
                ConstraintLayout clSystem = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_system, rootView);
                if (clSystem != null) {
                    id = R.id.cl_writer;
                    ConstraintLayout clWriter = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_writer, rootView);
                    if (clWriter != null) {
                        // The four icon lookups are required for bind to succeed, but no field
                        // holds them.
                        id = R.id.ic_comment;
                        AppCompatImageView icComment = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ic_comment, rootView);
                        if (icComment != null) {
                            id = R.id.ic_follow;
                            AppCompatImageView icFollow = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ic_follow, rootView);
                            if (icFollow != null) {
                                id = R.id.ic_system;
                                AppCompatImageView icSystem = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ic_system, rootView);
                                if (icSystem != null) {
                                    id = R.id.ic_writer;
                                    AppCompatImageView icWriter = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ic_writer, rootView);
                                    if (icWriter != null) {
                                        id = R.id.tv_comment_unread;
                                        TextView tvCommentUnread = (TextView) ViewFinder.findChildViewById(R.id.tv_comment_unread, rootView);
                                        if (tvCommentUnread != null) {
                                            id = R.id.tv_follow_unread;
                                            TextView tvFollowUnread = (TextView) ViewFinder.findChildViewById(R.id.tv_follow_unread, rootView);
                                            if (tvFollowUnread != null) {
                                                id = R.id.tv_system_unread;
                                                TextView tvSystemUnread = (TextView) ViewFinder.findChildViewById(R.id.tv_system_unread, rootView);
                                                if (tvSystemUnread != null) {
                                                    id = R.id.tv_writer_unread;
                                                    TextView tvWriterUnread = (TextView) ViewFinder.findChildViewById(R.id.tv_writer_unread, rootView);
                                                    if (tvWriterUnread != null) {
                                                        return new MessageCenterBinding(container, clComment, clFollow, container, clSystem, clWriter, tvCommentUnread, tvFollowUnread, tvSystemUnread, tvWriterUnread);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view in lookup order is named; for example, a missing ic_system
        // hides any later missing unread label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
