/*
 * Wires the three buttons of activity_home to one helper that builds an explicit intent for
 * QuizPlay. The click handlers differ only in the mode string they pass, and that string is the
 * only data handed on to the quiz.
 */
package com.ck.englishtoilocanodictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen that Splash opens. Each button starts QuizPlay in one mode through the "game" extra:
 * g1 word to meaning, g2 meaning to word, g3 correct spelling.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, which otherwise returns null and makes the
        // setOnClickListener calls below throw.
        setContentView(R.layout.activity_home);

        Button game1 = findViewById(R.id.game1);
        Button game2 = findViewById(R.id.game2);
        Button game3 = findViewById(R.id.game3);

        game1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startgame("g1");
            }
        });
        game2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startgame("g2");
            }
        });
        game3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startgame("g3");
            }
        });
    }

    /**
     * The key "game" and the values g1 to g3 must match what HomeActivityTest and QuizPlayTest
     * expect, since both start QuizPlay through this intent.
     */
    private void startgame(String game) {
        Intent intent = new Intent(HomeActivity.this, QuizPlay.class);
        intent.putExtra("game", game);
        startActivity(intent);
    }
}
