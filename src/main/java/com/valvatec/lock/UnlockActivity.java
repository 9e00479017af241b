package com.valvatec.lock;

import android.content.Intent;

public class UnlockActivity extends PatternActivity {

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // Without an "action" extra the activity forces lockMode 1.
        if (!intent.hasExtra("action")) {
            this.lockMode = 1;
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
        // -1 and 0 are RESULT_OK and RESULT_CANCELED, which tell the caller whether unlocking
        // worked.
        setResult(-1);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(0);
        finish();
    }
}
