/*
 * Shows the call screen with a label from getCallKind and closes on end_call; subclasses change
 * only that label.
 */
package com.torrera.fakecall.vaniros;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The incoming fake call: who calls, the number and a control that ends the call. */
public class Waiting_Call extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_call);
        ((TextView) findViewById(R.id.call_kind)).setText(getCallKind());
        findViewById(R.id.end_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * A string resource id read in onCreate; Waiting_video overrides it with the video-call text.
     */
    public int getCallKind() {
        return R.string.incoming_call;
    }
}
