package com.valvatec.lock.view;

/**
 * Told by PasswdDot when a wrong password has been entered and when the dots are cleared again.
 */
public interface ForbiddenView {
    /**
     * Told when the dots are cleared again.
     */
    void onReset();

    /**
     * Told when the digits entered did not match.
     */
    void onWrongPassword();
}
