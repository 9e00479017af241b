package com.valvatec.lock.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A notice or question dialog built from a Data: title, message, one button (with an optional
 * cancel button) and a listener told whenever the dialog goes away.
 */
public class MessageBox {

    public static class Data {
        public int message;
        public int title;
        public boolean showNegative;
        /** Told when the main button is pressed. */
        public DialogInterface.OnClickListener clickListener;
        /** Dialog theme, 0 for the default one. */
        public int style;
        /** Text of the main button, 0 for OK. */
        public int buttonText;
        public int type;
        public boolean cancelable;
        public DialogInterface.OnDismissListener dismissListener;
    }

    /**
     * Drops the dialog; use showDialog to keep a handle on it.
     */
    public static void show(Activity activity, Data data) {
        showDialog(activity, data);
    }

    public static AlertDialog showDialog(Context context, Data data) {
        // A style of 0 makes the builder use the context's default alert dialog theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, data.style);
        if (data.title != 0)
            builder.setTitle(context.getText(data.title));
        // A null clickListener still leaves a button that dismisses the dialog.
        builder.setPositiveButton(data.buttonText != 0 ? data.buttonText : android.R.string.ok, data.clickListener);
        if (data.showNegative)
            builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        if (data.message != 0)
            dialog.setMessage(context.getText(data.message));
        // When cancelable is false, back and outside taps leave the dialog open and only the
        // buttons close it.
        dialog.setCancelable(data.cancelable);
        dialog.setOnDismissListener(data.dismissListener);
        dialog.show();
        return dialog;
    }
}
