// Stand-in for the support library's AlertDialog: a framework AlertDialog.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

public class aa extends AlertDialog {

	aa(Context context) {
		super(context);
	}

	/** The button for which (DialogInterface.BUTTON_...). */
	public Button a(int which) {
		return getButton(which);
	}
}
