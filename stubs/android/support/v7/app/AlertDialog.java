// Stand-in for the appcompat library's AlertDialog and its Builder (not served here), over the
// framework's own AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {

	protected AlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private final Context context;
		private final int theme;
		private CharSequence title;
		private View view;
		private int positiveText;
		private DialogInterface.OnClickListener positiveListener;
		private int negativeText;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this(context, 0);
		}

		public Builder(Context context, int theme) {
			this.context = context;
			this.theme = theme;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setView(View view) {
			this.view = view;
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			positiveText = textId;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			negativeText = textId;
			negativeListener = listener;
			return this;
		}

		/**
		 * Unlike the appcompat Builder, which resolves button texts when they are set, this stub
		 * looks them up here and leaves out any button whose id is 0.
		 */
		public AlertDialog create() {
			AlertDialog dialog = new AlertDialog(context, theme);
			if (title != null)
				dialog.setTitle(title);
			if (view != null)
				dialog.setView(view);
			if (positiveText != 0)
				dialog.setButton(BUTTON_POSITIVE, context.getText(positiveText), positiveListener);
			if (negativeText != 0)
				dialog.setButton(BUTTON_NEGATIVE, context.getText(negativeText), negativeListener);
			return dialog;
		}
	}
}
