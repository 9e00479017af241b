/*
 * Lock screen for a locked app that can first show a fake screen labelled with that app's name.
 * Dismissing the fake finishes the activity, while refusing it closes the popup and shows the
 * normal pattern lock. Without fake mode, the normal lock shows directly.
 */
package com.valvatec.lock;

import android.view.View;
import android.widget.PopupWindow;

import com.valvatec.lock.meta.Pref;
import com.valvatec.lock.view.FakePresenter;

public class UnlockApp extends PatternActivity{

    @Override
    public void showLock() {
        if (FakePresenter.isFakeEnabled()){
            try {
                CharSequence label = getPackageManager().getApplicationInfo(lockedPackage, 0).loadLabel(getPackageManager());
                FakePresenter.showFake(this, Pref.getFakeStyle(0), label, new FakePresenter.DismissListener() {
                    @Override
                    public void dismiss(View fakeView, PopupWindow popupWindow) {

                        popupWindow.dismiss();
                        finish();
                    }
                }, new FakePresenter.RefuseListener() {
                    @Override
                    public void refuse(View fakeView, PopupWindow popupWindow) {
                        popupWindow.dismiss();
                        // Calling through the outer class reaches PatternActivity's showLock
                        // rather than this override, so the fake is not shown again.
                        UnlockApp.super.showLock();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            super.showLock();
        }
        // Counted on every call, whichever screen appears.
        MyTracker.trackEvent("杂项", "解锁手机应用次数", "解锁手机应用次数", 1);
    }

}
