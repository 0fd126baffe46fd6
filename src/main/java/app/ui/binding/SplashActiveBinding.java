/*
 * Binds a splash layout with a ConstraintLayout root. bind checks seven child IDs in order, keeps
 * six of them, and passes those to the constructor; the logo container is checked but not kept.
 * Any absent ID stops the checks at that point and is reported in a NullPointerException, so a
 * successful bind means all seven views were found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class SplashActiveBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView splashActive;

    @NonNull
    public final ShapeableImageView splashActiveLogoIv;

    @NonNull
    public final AppCompatTextView splashActiveLogoTv;

    /**
     * A ConstraintLayout inside the root, found by its own ID; it is a different view from
     * rootView even though both have the same class.
     */
    @NonNull
    public final ConstraintLayout splashActiveView;

    @NonNull
    public final LinearLayoutCompat splashCountdown;

    @NonNull
    public final AppCompatTextView splashCountdownNum;

    public SplashActiveBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView splashActive,
            @NonNull ShapeableImageView splashActiveLogoIv, @NonNull AppCompatTextView splashActiveLogoTv,
            @NonNull ConstraintLayout splashActiveView, @NonNull LinearLayoutCompat splashCountdown,
            @NonNull AppCompatTextView splashCountdownNum) {
        this.rootView = rootView;
        this.splashActive = splashActive;
        this.splashActiveLogoIv = splashActiveLogoIv;
        this.splashActiveLogoTv = splashActiveLogoTv;
        this.splashActiveView = splashActiveView;
        this.splashCountdown = splashCountdown;
        this.splashCountdownNum = splashCountdownNum;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashActiveBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by name.
        int id;
        // When bind breaks out, id holds the last ID tried. If, say, splash_active_view is the
        // only one absent, the four views before it were found and the two countdown views were
        // never looked up.
        missingId: {
            id = R.id.splash_active;
            AppCompatImageView splashActive = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
            if (splashActive == null) {
                break missingId;
            }

            // The logo container is looked up only so that bind fails when it is absent; nothing
            // uses it after this check.
            id = R.id.splash_active_logo;
            LinearLayoutCompat splashActiveLogo = (LinearLayoutCompat) ViewLookup.findChildViewById(id, rootView);
            if (splashActiveLogo == null) {
                break missingId;
            }

            id = R.id.splash_active_logo_iv;
            ShapeableImageView splashActiveLogoIv = (ShapeableImageView) ViewLookup.findChildViewById(id, rootView);
            if (splashActiveLogoIv == null) {
                break missingId;
            }

            id = R.id.splash_active_logo_tv;
            AppCompatTextView splashActiveLogoTv = (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
            if (splashActiveLogoTv == null) {
                break missingId;
            }

            id = R.id.splash_active_view;
            ConstraintLayout splashActiveView = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
            if (splashActiveView == null) {
                break missingId;
            }

            id = R.id.splash_countdown;
            LinearLayoutCompat splashCountdown = (LinearLayoutCompat) ViewLookup.findChildViewById(id, rootView);
            if (splashCountdown == null) {
                break missingId;
            }

            // This is the last check; reaching the return below means none of the seven IDs was
            // absent.
            id = R.id.splash_countdown_num;
            AppCompatTextView splashCountdownNum = (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
            if (splashCountdownNum == null) {
                break missingId;
            }

            // The cast needs the splash root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown after every child has been found.
            return new SplashActiveBinding((ConstraintLayout) rootView, splashActive, splashActiveLogoIv,
                    splashActiveLogoTv, splashActiveView, splashCountdown, splashCountdownNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
