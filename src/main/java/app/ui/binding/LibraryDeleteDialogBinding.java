/*
 * Binds a delete-confirmation dialog layout. bind looks up five children under the root, stops at
 * the first one that is absent, and passes them with the ConstraintLayout root to the constructor.
 * The constructor stores each view under two names, one with the dialog prefix and one short, so
 * both sets point to the same objects. The exception is checkBoxGroup, which is a RadioGroup
 * searched for inside the LinearLayoutCompat group.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.button.MaterialButton;


public final class LibraryDeleteDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton dialogLibraryCancel;

    @NonNull
    public final AppCompatCheckBox dialogLibraryCheckBox;

    @NonNull
    public final LinearLayoutCompat dialogLibraryCheckBoxGroup;

    @NonNull
    public final MaterialButton dialogLibraryDelete;

    @NonNull
    public final TextView dialogLibraryDeleteHint;

    /** The same views under the names the delete dialogs (shelf and history) read them. */
    @NonNull
    public final RadioGroup checkBoxGroup;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final TextView deleteHint;

    public LibraryDeleteDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton dialogLibraryCancel, @NonNull AppCompatCheckBox dialogLibraryCheckBox,
            @NonNull LinearLayoutCompat dialogLibraryCheckBoxGroup, @NonNull MaterialButton dialogLibraryDelete,
            @NonNull TextView dialogLibraryDeleteHint) {
        this.rootView = rootView;
        this.dialogLibraryCancel = dialogLibraryCancel;
        this.dialogLibraryCheckBox = dialogLibraryCheckBox;
        this.dialogLibraryCheckBoxGroup = dialogLibraryCheckBoxGroup;
        this.dialogLibraryDelete = dialogLibraryDelete;
        this.dialogLibraryDeleteHint = dialogLibraryDeleteHint;
        // This lookup runs in the constructor, under the group view and by an ID that bind never
        // checks, so bind's missing-view report does not cover this field.
        this.checkBoxGroup = dialogLibraryCheckBoxGroup.findViewById(R.id.check_delete_group);
        // From here on the short names alias the constructor arguments, so a listener set through
        // cancelButton is the same as one set through dialogLibraryCancel.
        this.checkBox = dialogLibraryCheckBox;
        this.cancelButton = dialogLibraryCancel;
        this.deleteButton = dialogLibraryDelete;
        this.deleteHint = dialogLibraryDeleteHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryDeleteDialogBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Each failed check breaks out here with id set to the ID just tried. For example, when
        // only the delete button is absent, id is dialog_library_delete and the three views before
        // it were found.
        missingId: {
            id = R.id.dialog_library_cancel;
            MaterialButton dialogLibraryCancel = (MaterialButton) ViewLookup.findChildViewById(id, rootView);
            if (dialogLibraryCancel == null) {
                break missingId;
            }

            id = R.id.dialog_library_check_box;
            AppCompatCheckBox dialogLibraryCheckBox = (AppCompatCheckBox) ViewLookup.findChildViewById(id, rootView);
            if (dialogLibraryCheckBox == null) {
                break missingId;
            }

            id = R.id.dialog_library_check_box_group;
            // The cast follows the layout's declared type; a view of another class under this ID
            // throws ClassCastException rather than being reported as missing.
            LinearLayoutCompat dialogLibraryCheckBoxGroup = (LinearLayoutCompat) ViewLookup.findChildViewById(id,
                    rootView);
            if (dialogLibraryCheckBoxGroup == null) {
                break missingId;
            }

            id = R.id.dialog_library_delete;
            MaterialButton dialogLibraryDelete = (MaterialButton) ViewLookup.findChildViewById(id, rootView);
            if (dialogLibraryDelete == null) {
                break missingId;
            }

            id = R.id.dialog_library_delete_hint;
            TextView dialogLibraryDeleteHint = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (dialogLibraryDeleteHint == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so this binding can only wrap a layout whose
            // top view is of that class.
            return new LibraryDeleteDialogBinding((ConstraintLayout) rootView, dialogLibraryCancel,
                    dialogLibraryCheckBox, dialogLibraryCheckBoxGroup, dialogLibraryDelete, dialogLibraryDeleteHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
