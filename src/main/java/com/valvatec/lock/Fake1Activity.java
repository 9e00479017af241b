package com.valvatec.lock;

import android.view.View;
import android.widget.PopupWindow;

import com.valvatec.lock.view.FakePresenter;

/**
 * The app's own lock behind fake screen style 1, as UnlockApp shows it for a locked app: dismiss
 * closes the screen, refuse shows the lock. Fake2Activity and Fake3Activity change the style.
 */
public class Fake1Activity extends PatternActivity {

    /**
     * Picks the fake message and refuse text by style; subclasses return 2 and 3.
     */
    int getStyle() {
        return 1;
    }

    @Override
    public void showLock() {
        FakePresenter.showFake(this, getStyle(), getApplicationInfo().loadLabel(getPackageManager()),
                new FakePresenter.DismissListener() {
                    @Override
                    public void dismiss(View fakeView, PopupWindow popupWindow) {
                        // Dismissing closes the screen without unlocking.
                        popupWindow.dismiss();
                        finish();
                    }
                }, new FakePresenter.RefuseListener() {
                    @Override
                    public void refuse(View fakeView, PopupWindow popupWindow) {
                        // Refusing puts the real PIN lock in place of the fake screen.
                        popupWindow.dismiss();
                        Fake1Activity.super.showLock();
                    }
                });
    }
}
