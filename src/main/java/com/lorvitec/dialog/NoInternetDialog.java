/*
 * Shows the "no internet" message in a new themed Dialog on each call to show. The dialog's OK
 * view is wired to DismissClickListener to close it.
 */
package com.lorvitec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvitec.R;

public class NoInternetDialog {
    /**
     * The layout must contain a view with id ok that is a TextView. If it is missing, findViewById
     * returns null and setOnClickListener throws.
     */
    public void show(Context context){
        Dialog dialog = new Dialog(context, R.style.No_Internet_Access_Dialog_Theme);
        dialog.setContentView(R.layout.no_internet_dialog);

        // Applies only on API levels below 11. It stretches the window to full width and lets a
        // touch outside the dialog cancel it.
        if(Build.VERSION.SDK_INT < 11){
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(true);
        }
        TextView okButton = (TextView) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }
}
