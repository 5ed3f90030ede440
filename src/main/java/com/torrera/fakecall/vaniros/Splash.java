package com.torrera.fakecall.vaniros;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

    public ProgressBar progressBar;
    public TextView loadingText;
    public int progress = 0;
    public Handler handler = new Handler();
    public int delayMs = 100;
    public Thread loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.loading);
        startLoading();
    }

    /**
     * Counts to 100 on a background thread, one step per 100 ms, so about 10 s in all. View
     * updates go through handler, which runs on the main thread because it was created there.
     * A splash destroyed on the way (back, rotation) stops its loader and starts no main screen.
     */
    public void startLoading() {
        loader = new Thread() {
            @Override
            public void run() {
                try {
                    while (progress < 100) {
                        progress += 1;

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // progress is read when this runs, so the shown value may be ahead
                                // of the one at posting time.
                                progressBar.setProgress(progress);
                                loadingText.setText(getString(R.string.splash_loading)+"  " + progress);
                            }
                        });

                        Thread.sleep(delayMs);
                    }
                } catch (InterruptedException e) {
                    e.toString();
                } finally {
                    if (!isDestroyed()) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };
        loader.start();
    }

    @Override
    public void onDestroy() {
        loader.interrupt();
        super.onDestroy();
    }
}
