package com.valvatec.lock.view;

/**
 * Told by PasswdDot when the digits entered match the password it checks against.
 */
public interface ICheckListener {
    /**
     * Gets the entered digits that matched.
     */
    void onCheckSuccess(String password);
}
