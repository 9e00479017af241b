package com.valvatec.lock;

import android.app.Activity;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.applock.security.password.space.R;
import com.valvatec.lock.meta.Pref;

/**
 * Asks for the recovery email address (reached from ResetPattern with "confirm-withdraw") and
 * keeps it in Pref. No mail is sent.
 */
public class AcceptEmail extends Activity {
    EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accept_email);
        email = (EditText) findViewById(R.id.email);
    }

    /**
     * Spaces around the address are dropped first. An address that Patterns.EMAIL_ADDRESS rejects
     * is not stored, and the screen stays open.
     */
    public void onConfirm(View v) {
        String address = email.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            Toast.makeText(this, R.string.email_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        Pref.setEmail(address);
        finish();
    }
}
