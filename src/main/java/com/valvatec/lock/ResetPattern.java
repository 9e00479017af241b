/*
 * Runs the forgotten-password flow. When the intent carries direct-confirm, it shows the
 * no-account message at once; otherwise a verify dialog comes first, and its button leads to that
 * message. Dismissing the no-account message opens AcceptEmail with confirm-withdraw set and
 * finishes this screen. Dismissing the verify dialog without confirming closes the screen. After a
 * pause and resume, the screen closes 200 ms later unless the static verified flag is true.
 */
package com.valvatec.lock;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import com.applock.security.password.space.R;
import com.valvatec.lock.view.MessageBox;

public class ResetPattern extends AbsActivity {
    /**
     * Both flags are static; confirmed is set back to false each time the screen starts its
     * content, so an earlier confirmation does not keep a later screen open.
     */
    static boolean confirmed = false;
    /**
     * Static, and read only by the delayed close; while it is false, returning to this screen
     * finishes it.
     */
    static boolean verified = false;
    /**
     * Set in onPause so that only a resume that follows a pause schedules the delayed close, not
     * the first resume.
     */
    boolean paused = false;
    Handler handler;

    @Override
    public void initViews() {
        confirmed = false;
        if (getIntent().getBooleanExtra("direct-confirm", false)) {
            showNoAccountDialog(this);
        } else {
            // The button sets confirmed, which the dismiss listener checks. If it is unset, any
            // other way of closing the verify dialog finishes the screen.
            createVerifyDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmed = true;
                    showNoAccountDialog(ResetPattern.this);
                }
            }, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!confirmed) {
                        finish();
                    }
                }
            }, false);
        }
    }

    /**
     * Static, so other screens can show the same verify dialog. The caller supplies the click and
     * dismiss handlers and whether the dialog can be cancelled.
     */
    public static AlertDialog createVerifyDialog(Context context, DialogInterface.OnClickListener callback, DialogInterface.OnDismissListener dismiss, boolean cancelable) {
        MessageBox.Data data = new MessageBox.Data();
        data.message = R.string.login_with_email;
        data.title = R.string.forgot_passwd;
        data.showNegative = true;
        data.clickListener = callback;
        data.style = R.style.MessageBox;
        data.buttonText = R.string.verify;
        data.type = 2;
        data.cancelable = cancelable;
        data.dismissListener = dismiss;
        return MessageBox.showDialog(context, data);
    }

    /**
     * No click handler is set, so the dismiss listener alone moves on: however the message closes,
     * AcceptEmail starts and the given activity finishes.
     */
    public static void showNoAccountDialog(final Activity activity) {
        MessageBox.Data data = new MessageBox.Data();
        data.message = R.string.no_google_account;
        data.title = R.string.forgot_passwd;
        data.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                final Intent intent = new Intent(activity, AcceptEmail.class);
                intent.putExtra("confirm-withdraw", true);
                activity.startActivity(intent);
                activity.finish();
            }
        };
        MessageBox.show(activity, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (paused) {
            paused = false;
            // The handler is created on the main looper the first time it is needed and reused on
            // later resumes.
            if (handler == null) {
                handler = new Handler(getMainLooper());
            }
            // Close the screen shortly after returning unless verification succeeded
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!verified) {
                        finish();
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void onDestroy() {
        handler = null;
        super.onDestroy();
    }

    @Override
    protected boolean usesBackIcon() {
        return false;
    }

    @Override
    protected int getHomeIcon() {
        return R.drawable.ic_action_back_dark;
    }
}
