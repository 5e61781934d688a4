/*
 * PIN gate screen. unlock, which the test triggers through btn_unlock, compares the typed text
 * with the stored PIN. On a match it opens SlidingDrawerActivity and finishes this screen;
 * otherwise it shows the wrong_pin error on the field.
 */
package com.apps.mydairy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.utils.SessionManager;

public class LockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
    }

    public void unlock(View view) {
        EditText et_pin = findViewById(R.id.et_pin);
        // With no stored PIN, getPin gives null and equals returns false, so every attempt fails.
        if (et_pin.getText().toString().equals(new SessionManager(LockActivity.this).getPin())) {
            startActivity(new Intent(LockActivity.this, SlidingDrawerActivity.class));
            // Finishing removes the lock screen, so Back from the main screen does not return
            // here.
            finish();
        } else {
            et_pin.setError(getResources().getString(R.string.wrong_pin));
        }
    }
}
