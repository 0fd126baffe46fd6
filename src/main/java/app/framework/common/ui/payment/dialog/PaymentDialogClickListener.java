/*
 * Forwards every click on the view it is set on to the controller's insert-contact handler,
 * passing along the clicked view.
 */
package app.framework.common.ui.payment.dialog;

import android.view.View;

public final class PaymentDialogClickListener implements View.OnClickListener {
    public final PaymentDialogController controller;

    public PaymentDialogClickListener(PaymentDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        this.controller.onInsertContactButtonClicked(view);
    }
}
