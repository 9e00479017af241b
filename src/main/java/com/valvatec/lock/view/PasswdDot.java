/*
 * Shows a row of password dots that fills as digits arrive and checks them against a stored
 * password. setNumber stores each character and reveals one dot. In check mode it compares the
 * entry once its length matches the password, and calls the check listener on a match. When all
 * ten dots fill without a match, it marks every dot and plays a shake animation; the animation
 * blocks input and then calls reset. In set mode nothing is checked, and setFlag(false) saves the
 * entered characters as the new password.
 */
package com.valvatec.lock.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvatec.lock.meta.Pref;

public class PasswdDot extends LinearLayout {
    /**
     * Number of characters entered so far, which is also the index of the next dot to fill; it
     * ranges from 0 to maxIndex + 1.
     */
    byte count = 0;

    ImageView[] dots;
    Animation shakeAnimation;
    /**
     * Expected characters, loaded from Pref in the attribute constructor and replaced by
     * setFlag(false).
     */
    char[] password;
    byte maxIndex;
    char[] entered;
    boolean disabled = false;
    boolean setMode;
    ICheckListener checkListener;
    public ForbiddenView forbiddenView;

    private int getResourceId(String name, String defType) {
        Resources res = this.getResources();
        return res.getIdentifier(name, defType, this.getContext().getPackageName());
    }

    public PasswdDot(Context context) {
        super(context);
    }

    public PasswdDot(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Creates ten dots. The layout's "drawable" attribute picks the dot image, and passwd_dot
        // is used when the attribute is absent.
        setCount(10, attrs.getAttributeResourceValue(null, "drawable", getResourceId("passwd_dot", "drawable")));
        password = Pref.getPassword().toCharArray();
        shakeAnimation = AnimationUtils.loadAnimation(getContext(), getResourceId("shake_dot", "anim"));
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Input is ignored until the shake ends; setNumber and deleteLast both return
                // early while disabled is set.
                disabled = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Input is re-enabled first, then forbiddenView is notified and every dot is
                // cleared through reset.
                disabled = false;
                if (forbiddenView != null)
                    forbiddenView.onReset();
                reset();
            }
        });
    }

    /**
     * Builds the entry buffer and the dot views with the same length, so every index below count
     * is valid in both arrays.
     */
    private void setCount(int count, int resId) {
        this.entered = new char[count];
        this.dots = new ImageView[count];
        int size = getResources().getDimensionPixelSize(getResourceId("passwd_dot_size", "dimen"));
        for (int i = 0; i < count; i++) {
            this.dots[i] = new ImageView(this.getContext());
            this.dots[i].setImageResource(resId);
            this.dots[i].setVisibility(View.GONE);

            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(8, 8, 8, 8);
            this.addView(dots[i], lp);
        }
        // The first dot stays INVISIBLE rather than GONE, so the empty row still takes up one
        // dot's space in the layout.
        this.dots[0].setVisibility(View.INVISIBLE);
        maxIndex = (byte) (count - 1);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    /**
     * Passing false leaves set mode and takes the first count entered characters as the password;
     * entering 1,2,3,4 and then calling setFlag(false) makes the password "1234".
     */
    public void setFlag(boolean flag) {
        setMode = flag;
        if (!flag) {
            password = new char[count];
            System.arraycopy(entered, 0, password, 0, count);
        }
    }

    public void setCheckListener(ICheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * 添加字符到缓存字符数组中
     */
    public void setNumber(char c) {
        if (disabled) {
            return;
        }
        // A full row ignores further characters until reset clears it.
        if (count > maxIndex) {
            return;
        }
        if (count <= maxIndex) {
            entered[count] = c;
            this.dots[count].setVisibility(View.VISIBLE);
            if (!setMode) {
                //已设置过密码
                int len = password.length;
                // The check runs only when the character just stored is the password's last one;
                // for "1234" that is when count is 3, after the fourth digit.
                if (count == len - 1) {
                    boolean passed = true;
                    for (int i = 0; i < len; i++) {
                        if (password[i] != entered[i]) {
                            passed = false;
                            break;
                        }
                    }
                    if (passed) {
                        for (int i = 0; i < len; i++)
                            dots[i].setEnabled(false);
                        // On success count is not advanced and the dots are disabled, so the shake
                        // branch below cannot run for this entry.
                        checkListener.onCheckSuccess(new String(password));
                        return;
                    }
                }
            }
        }
        ++count;
        // Only check mode reaches the shake, and only once all ten dots are used; with a
        // four-digit password, a wrong entry keeps accepting digits until the tenth.
        if (count > maxIndex && !setMode) {
            for (ImageView dot : dots) {
                dot.setSelected(true);
            }
            startAnimation(shakeAnimation);
            if (forbiddenView != null)
                forbiddenView.onWrongPassword();
        }
    }

    /**
     * 退格删除字符
     */
    public void deleteLast() {
        if (disabled) return;
        // Decrements count and hides the dot at the new count; after three digits, count drops to
        // 2 and dots[2] becomes GONE.
        if (count > 0) --count;
        // Deleting from empty, or deleting the last digit, leaves dots[0] INVISIBLE so the row
        // keeps its space.
        if (count == 0) dots[count].setVisibility(View.INVISIBLE);
        else dots[count].setVisibility(View.GONE);
    }

    public void reset() {
        count = 0;
        for (ImageView dot : dots) {
            dot.setEnabled(true);
            dot.setSelected(false);
            dot.setVisibility(View.GONE);
        }
        // Restores the empty-row state that setCount sets up, and re-enables dots that a
        // successful check disabled.
        dots[0].setVisibility(View.INVISIBLE);
        if (forbiddenView != null)
            forbiddenView.onReset();
    }
}
