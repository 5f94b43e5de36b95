// Stand-in for the support library's AlertDialog.Builder: sets up a framework AlertDialog.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;

public class ab {
	private final aa dialog;

	public ab(Context context) {
		dialog = new aa(context);
	}

	/** Title. */
	public ab a(int title) {
		dialog.setTitle(title);
		return this;
	}

	/** Message. */
	public ab b(int message) {
		dialog.setMessage(dialog.getContext().getText(message));
		return this;
	}

	/** Neutral button. */
	public ab c(int text, DialogInterface.OnClickListener listener) {
		dialog.setButton(DialogInterface.BUTTON_NEUTRAL, dialog.getContext().getText(text), listener);
		return this;
	}

	/** Positive button. */
	public ab a(int text, DialogInterface.OnClickListener listener) {
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, dialog.getContext().getText(text), listener);
		return this;
	}

	public ab a(DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
		return this;
	}

	/** Creates the dialog. */
	public aa b() {
		return dialog;
	}
}
