// Stand-in for the support library's AlertDialog and its Builder: a framework AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

	AlertDialog(Context context) {
		super(context);
	}

	/** Sets up the dialog. */
	public static class Builder {
		private final AlertDialog dialog;

		public Builder(Context context) {
			dialog = new AlertDialog(context);
		}

		public Builder setTitle(int title) {
			dialog.setTitle(title);
			return this;
		}

		public Builder setMessage(int message) {
			dialog.setMessage(dialog.getContext().getText(message));
			return this;
		}

		public Builder setNeutralButton(int text, DialogInterface.OnClickListener listener) {
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, dialog.getContext().getText(text), listener);
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, dialog.getContext().getText(text), listener);
			return this;
		}

		public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
			dialog.setOnCancelListener(listener);
			return this;
		}

		/**
		 * Every call gives the same dialog the builder has been changing, whereas the support
		 * Builder makes a new dialog on each create.
		 */
		public AlertDialog create() {
			return dialog;
		}
	}
}
