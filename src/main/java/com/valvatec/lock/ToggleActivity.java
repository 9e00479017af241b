/*
 * Pattern screen whose successful-unlock callback is replaced by an empty one.
 */
package com.valvatec.lock;

public class ToggleActivity extends PatternActivity {
    @Override
    public void onUnlockSuccess() {
    }
}
