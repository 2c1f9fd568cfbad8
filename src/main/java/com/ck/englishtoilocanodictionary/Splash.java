package com.ck.englishtoilocanodictionary;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launch screen that fills a progress bar for half a second, then opens HomeActivity.
 */
public class Splash extends AppCompatActivity {

    private CountDownTimer timer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash);

        final ProgressBar progressBar = findViewById(R.id.progressBar);
        long duration = 500; // 0.5 seconds
        long interval = 100; // Interval for updating the progress bar

        // Ticks roughly every 100 ms. Progress is the share of time elapsed, so 400 ms remaining
        // gives 20.
        timer = new CountDownTimer(duration, interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Update progress bar based on remaining time
                int progress = (int) ((duration - millisUntilFinished) / (float) duration * 100.0);
                progressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(Splash.this, HomeActivity.class);
                startActivity(intent);
                // Closing the splash keeps it off the back stack, so Back from the home screen
                // does not return here.
                finish();
            }
        }.start();
    }

    /** A splash closed early (Back, or rotation, which makes a new one) stops its own timer. */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
    }
