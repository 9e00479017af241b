package com.valvatec.lock.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.applock.security.password.space.R;
import com.valvatec.lock.meta.Pref;

/**
 * Fake screens shown in front of the lock: style 1 a crash notice, 2 a "not responding" notice,
 * 3 a start failure, each naming the locked app. OK dismisses, the other button refuses.
 */
public class FakePresenter {
    /**
     * Both arrays are indexed by style - 1, so style must be 1 to 3; style 0 (no fake) would
     * throw.
     */
    static final int[] MESSAGES = {R.string.fake_message_1, R.string.fake_message_2, R.string.fake_message_3};
    static final int[] REFUSE_TEXTS = {R.string.fake_refuse_1, R.string.fake_refuse_2, R.string.fake_refuse_3};

    public interface DismissListener {
        void dismiss(View fakeView, PopupWindow popupWindow);
    }

    public interface RefuseListener {
        void refuse(View fakeView, PopupWindow popupWindow);
    }

    /**
     * 0 is the plain lock, 1 to 3 a fake screen.
     */
    public static int getLockStyle() {
        return Pref.getFakeStyle(0);
    }

    public static boolean isFakeEnabled() {
        return getLockStyle() != 0;
    }

    public static void showFake(final Activity activity, int style, CharSequence label,
                                final DismissListener dismissListener, final RefuseListener refuseListener) {
        final View fakeView = LayoutInflater.from(activity).inflate(R.layout.fake_screen, null);
        ((TextView) fakeView.findViewById(R.id.fake_message)).setText(activity.getString(MESSAGES[style - 1], label));
        Button refuse = (Button) fakeView.findViewById(R.id.fake_refuse);
        refuse.setText(REFUSE_TEXTS[style - 1]);
        final PopupWindow popupWindow = new PopupWindow(fakeView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        fakeView.findViewById(R.id.fake_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissListener.dismiss(fakeView, popupWindow);
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuseListener.refuse(fakeView, popupWindow);
            }
        });
        // A popup needs the activity's window in place, so it is shown once the decor view is
        // attached.
        final View anchor = activity.getWindow().getDecorView();
        anchor.post(new Runnable() {
            @Override
            public void run() {
                // Skips showing the popup if the activity finished before this ran.
                if (!activity.isFinishing())
                    popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            }
        });
    }
}
