package com.valvatec.lock;

import android.content.Intent;

public class UnlockActivity extends PatternActivity {

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // Without an "action" extra the activity forces the check mode.
        if (!intent.hasExtra("action")) {
            this.lockMode = MODE_CHECK;
        }
    }
    
    @Override
    protected void showExtras() {
    }

    @Override
    public void onPatternChecked(boolean verified) {
        // Only a failed check goes to the parent, so success never runs the parent's own handling.
        if (verified) {
            onUnlockSuccess();
        } else {
            super.onPatternChecked(verified);
        }
    }
    
    @Override
    public void onUnlockSuccess() {
        // RESULT_OK and RESULT_CANCELED tell the caller whether unlocking worked.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
