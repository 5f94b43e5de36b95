/*
 * Click listener for the OK button of NoInternetDialog that closes the dialog it was created with.
 */
package com.lorvitec.dialog;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final NoInternetDialog dialogHelper;
    final Dialog dialog;

    DismissClickListener(NoInternetDialog dialogHelper, Dialog dialog) {
        this.dialogHelper = dialogHelper;
        this.dialog = dialog;
    }

    /**
     * Dismisses only the Dialog passed to the constructor. It does not touch the NoInternetDialog
     * helper.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
