/*
 * Shows the settings layout and makes its privacy item open the privacy policy address, read from
 * string resources, in any app that can view it, or else shows a short notice.
 */
package com.torrera.fakecall.vaniros;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/** The settings screen; its one item opens the privacy policy. */
public class settings extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy)));
                // Checking for a handling activity first keeps startActivity from throwing when no
                // installed app can view the address.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
