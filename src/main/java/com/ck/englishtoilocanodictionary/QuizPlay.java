/*
 * Runs a ten-question multiple-choice vocabulary quiz in one of three modes, chosen by the "game"
 * extra: the word is shown and a meaning is picked, the meaning is shown and a word is picked, or
 * the correct spelling is picked from variants that keep its first letters and fill the rest with
 * random letters. onCreate loads the entries from a JSON asset into two parallel lists, shows the
 * first question after three seconds, and wires the four option buttons. A tap scores once; timed
 * handlers then show a wait dialog at two seconds and call gameset at five, which sets the next
 * question or, after ten, the scorecard. The fields totalq, right, rightans and answered carry the
 * state between these steps.
 */
package com.ck.englishtoilocanodictionary;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizPlay extends AppCompatActivity {

    Button option1, option2, option3, option4;
    /**
     * Mode key from the intent, "g1", "g2" or "g3"; it is read again by gameset for every later
     * question.
     */
    String cid;
    /**
     * Asset name read by getJsonDataFromLocalFile; each game method sets it before loading, and
     * all three use the same file.
     */
    String datafile;
    /**
     * Questions set so far, counting the one on screen, so it runs 1 to 10. The question setters
     * show the scorecard once it is 10, and the click handlers test it to choose the dialog
     * message.
     */
    int totalq = 0;
    /**
     * Taps whose button text matched rightans; the scorecard derives the wrong count and the
     * percentage from it and totalq.
     */
    int right = 0;
    /** Set by the first tap on an option, so further taps count nothing until the next question. */
    boolean answered = false;
    /**
     * pDialog covers the first load and is built once in onCreate; pD is rebuilt on every answer
     * and covers the gap before the next question.
     */
    private ProgressDialog pDialog,pD;
    /**
     * Text of the correct option for the question on screen, compared by string equality with the
     * tapped button's text.
     */
    String rightans;
    TextView val, que,quecnt;
    /**
     * Parallel lists filled by getWordsFromJsonData: index i in both comes from the same JSON
     * entry, which is what lets a question shown from one list be checked against the other.
     */
    ArrayList<String> Word = new ArrayList<>(), Mean = new ArrayList<>();
    private AdView bannerad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        // Created before showpDialog runs, since that method dereferences it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // The dialog stays up until the first question is set, three seconds later in game1, game2
        // or game3.
        showpDialog();

        // Must run before the game methods, Adcheck and the listener setup below, all of which use
        // the bound views.
        declare();

        // Objects.requireNonNull throws NullPointerException when the activity is started without
        // extras, so the caller must always pass the "game" string.
        Bundle bundle = Objects.requireNonNull(getIntent().getExtras());
        cid = bundle.getString("game");


        int gameid = -1;
        // Maps the mode key to 0, 1 or 2; any other key gives -1. gameset repeats the same
        // mapping.
        switch (cid) {

            case "g1":
                gameid = 0;
                break;

            case "g2":
                gameid = 1;
                break;

            case "g3":
                gameid = 2;
                break;

            default:
                gameid = -1;
        }

        // The default branch sends an unknown key to game3, so such a key plays the spelling quiz.
        switch (gameid) {

            case 0:

                game1();

                break;

            case 1:
               game2();

                break;

            case 2:

                game3();

                break;

            default:

                game3();

        }



        // Runs after the game has been started, so the question load is already under way while
        // the ad request is made.
        Adcheck();

        // The four option listeners are the same except for which button they read and colour. The
        // timeline after a tap: at once, score and colour; at 2 s, placeholders and the pD dialog;
        // at 5 s, gameset and dismissal of pD.
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first tap per question passes; gameset clears the flag when the next
                // question is set.
                if (answered) {
                    return;
                }
                answered = true;
                // The answer is judged by the button's visible text, so this only works while the
                // button still shows the text set by the question setter.
                if (option1.getText().toString().equals(rightans)) {

                    option1.setBackgroundResource(R.drawable.roundright);
                    right++;
                    Toast.makeText(getApplicationContext(), "Right Answer", Toast.LENGTH_SHORT).show();
                } else {
                    option1.setBackgroundResource(R.drawable.roundwrong);
                    Toast.makeText(getApplicationContext(), "Wrong Answer", Toast.LENGTH_SHORT).show();
                }
                // Both delays are measured from the tap, so the wait dialog is on screen for about
                // three seconds, from 2 s to 5 s.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        val.setText("Loading...");
                        que.setText("Loading...");
                        option1.setText("Loading...");
                        option2.setText("Loading...");
                        option3.setText("Loading...");
                        option4.setText("Loading...");

                        pD = new ProgressDialog(QuizPlay.this);

                        // totalq already counts the question just answered, so 10 here means the
                        // tenth answer; gameset at 5 s will then show the scorecard instead of a
                        // new question.
                        if (totalq == 10) {

                            pD.setMessage("Completed !! ScoreCard Will Be Soon");
                        } else {

                            pD.setMessage("Ready For Next Question");
                        }
                        // The dialog cannot be cancelled, so it stays until the next question is
                        // ready.
                        pD.setCancelable(false);

                        showpDialog2();

                    }
                }, 2000);

                // gameset runs before the dialog is dismissed, so the new question or the
                // scorecard is already in place when the dialog goes away.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gameset();

                        hidepDialog2();

                    }
                }, 5000);

            }
        });

        // Same flow as the first button's listener, applied to the second button.
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answered) {
                    return;
                }
                answered = true;
                if (option2.getText().toString().equals(rightans)) {
                    option2.setBackgroundResource(R.drawable.roundright);
                    right++;
                    Toast.makeText(getApplicationContext(), "Right Answer", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Wrong Answer", Toast.LENGTH_SHORT).show();
                    option2.setBackgroundResource(R.drawable.roundwrong);
                }

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        val.setText("Loading...");
                        que.setText("Loading...");
                        option1.setText("Loading...");
                        option2.setText("Loading...");
                        option3.setText("Loading...");
                        option4.setText("Loading...");

                        pD = new ProgressDialog(QuizPlay.this);

                        if (totalq == 10) {

                            pD.setMessage("Completed !! ScoreCard Will Be Soon");
                        } else {

                            pD.setMessage("Ready For Next Question");
                        }
                        pD.setCancelable(false);

                        showpDialog2();

                    }
                }, 2000);

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gameset();

                        hidepDialog2();

                    }
                }, 5000);

            }
        });

        option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answered) {
                    return;
                }
                answered = true;
                if (option3.getText().toString().equals(rightans)) {

                    option3.setBackgroundResource(R.drawable.roundright);
                    right++;
                    Toast.makeText(getApplicationContext(), "Right Answer", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Wrong Answer", Toast.LENGTH_SHORT).show();
                    option3.setBackgroundResource(R.drawable.roundwrong);
                }

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        val.setText("Loading...");
                        que.setText("Loading...");
                        option1.setText("Loading...");
                        option2.setText("Loading...");
                        option3.setText("Loading...");
                        option4.setText("Loading...");

                        pD = new ProgressDialog(QuizPlay.this);

                        if (totalq == 10) {

                            pD.setMessage("Completed !! ScoreCard Will Be Soon");
                        } else {

                            pD.setMessage("Ready For Next Question");
                        }
                        pD.setCancelable(false);

                        showpDialog2();

                    }
                }, 2000);

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gameset();

                        hidepDialog2();

                    }
                }, 5000);

            }
        });

        // Same flow as the first button's listener, applied to the fourth button.
        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answered) {
                    return;
                }
                answered = true;
                if (option4.getText().toString().equals(rightans)) {

                    option4.setBackgroundResource(R.drawable.roundright);
                    right++;

                    Toast.makeText(getApplicationContext(), "Right Answer", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Wrong Answer", Toast.LENGTH_SHORT).show();
                    option4.setBackgroundResource(R.drawable.roundwrong);//change ui
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        val.setText("Loading...");
                        que.setText("Loading...");
                        option1.setText("Loading...");
                        option2.setText("Loading...");
                        option3.setText("Loading...");
                        option4.setText("Loading...");

                        pD = new ProgressDialog(QuizPlay.this);

                        if (totalq == 10) {

                            pD.setMessage("Completed !! ScoreCard Will Be Soon");
                        } else {

                            pD.setMessage("Ready For Next Question");
                        }
                        pD.setCancelable(false);

                        showpDialog2();

                    }
                }, 2000);

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gameset();

                        hidepDialog2();

                    }
                }, 5000);

            }
        });

    }

    /**
     * Binds the option buttons, the heading, question and counter text views, and the banner ad
     * view from the activity layout.
     */
    private void declare() {

        option1 = findViewById(R.id.op1);
        option2 = findViewById(R.id.op2);
        option3 = findViewById(R.id.op3);
        option4 = findViewById(R.id.op4);
        val = findViewById(R.id.value);
        que = findViewById(R.id.parameter);
        quecnt=findViewById(R.id.qtncnter);

        bannerad = findViewById(R.id.advt);
    }

    /**
     * Shows a banner only when Adshow reports a connection; otherwise the banner view is removed
     * from the layout with GONE.
     */
    private void Adcheck() {

        if (Adshow()) {
            // The completion listener does nothing, so the ad request below is built right away
            // without waiting for initialisation to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerad.loadAd(adRequest);
            bannerad.setVisibility(View.VISIBLE);

        } else {

            bannerad.setVisibility(View.GONE);

        }
    }

    /**
     * Checks the active network from the ConnectivityManager system service.
     */
    private boolean Adshow() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo n = cm.getActiveNetworkInfo();
        // True only when there is an active network that is connected or connecting, available and
        // connected; a null network short-circuits to false before any method is called on it.
        return n != null &&
                n.isConnectedOrConnecting() &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();


    }

    /**
     * Sets up the next question for the current mode, with the same mapping onCreate uses, and
     * takes option taps again.
     */
    private void gameset() {

        // Cleared here, before the question is set, so the buttons accept a tap again once the
        // next question is on screen.
        answered = false;
        int gameid = -1;
        switch (cid) {

            case "g1":
                gameid = 0;
                break;

            case "g2":
                gameid = 1;
                break;

            case "g3":
                gameid = 2;
                break;

            default:
                gameid = -1;
        }

        switch (gameid) {

            case 0:

                questionsetgame1();

                break;

            case 1:
                questionsetgame2();

                break;

            case 2:

                questionsetgame3();

                break;

            default:

                questionsetgame3();

        }


    }


    /**
     * Loads the entries, then waits three seconds before the first question and dismissal of the
     * start-up dialog; loading itself runs synchronously on the calling thread.
     */
    private void game1() {

        datafile = "dict.json";
        getWordsFromJsonData();

        // By the time this runs, Word and Mean are already filled, since getWordsFromJsonData
        // returned before the handler was posted.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                questionsetgame1();

                hidepDialog();

            }
        }, 3000);
    }

    /**
     * Same load and delay as game1, but the first question comes from questionsetgame2.
     */
    private void game2() {

        datafile = "dict.json";
        getWordsFromJsonData();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                questionsetgame2();
                hidepDialog();

            }
        }, 3000);
    }

    /**
     * Same load and delay as game1, but the first question comes from questionsetgame3.
     */
    private void game3() {

        datafile = "dict.json";
        getWordsFromJsonData();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                questionsetgame3();
                hidepDialog();

            }
        }, 3000);
    }

    /**
     * Confirmation shown on Back: yes opens the scorecard, no closes this dialog and the quiz goes
     * on.
     */
    private void quitplay() {

        Dialog dialog = new Dialog(QuizPlay.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.quitplay);
        Button ok, no;
        ok = dialog.findViewById(R.id.yes);
        no = dialog.findViewById(R.id.no);

        // The quit dialog is not dismissed here; the scorecard dialog is shown over it.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                scorecard();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the results in a dialog that cannot be cancelled; its close button finishes the
     * activity, which is the only call to finish in this class.
     */
    private void scorecard() {

        Dialog dialog;

        dialog = new Dialog(QuizPlay.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.scorecard);
        Button exit;
        TextView totalquestions, rightanswer, wronganswer, percentage;
        ProgressBar done;

        exit = dialog.findViewById(R.id.close);
        totalquestions = dialog.findViewById(R.id.tq);
        rightanswer = dialog.findViewById(R.id.rq);
        wronganswer = dialog.findViewById(R.id.wq);
        percentage = dialog.findViewById(R.id.perres);
        done = dialog.findViewById(R.id.pgbar);

        // The bar's maximum is the number of questions set, so 7 right of 10 fills it to 7/10.
        done.setMax(totalq);
        done.setProgress(right);
        // Uses totalq as the base, so quitting during question 4 with 2 right gives 2 * 100 / 4 =
        // 50%.
        int per = calculatePercentage(right, totalq);
        // Everything set but not answered right counts as wrong, including a question shown but
        // not yet tapped when the player quits.
        int wrong = totalq - right;
        String ptotal = totalq + "";
        String pright = right + "";
        String pwrong = wrong + "";
        String percent = per + "%";
        totalquestions.setText(ptotal);
        rightanswer.setText(pright);
        wronganswer.setText(pwrong);
        percentage.setText(percent);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Integer percentage, truncated: 2 of 3 gives 200 / 3 = 66. The product is computed first, so
     * the result is not rounded down to 0 as 2 / 3 * 100 would be.
     */
    public int calculatePercentage(int obtained, int total) {
        return obtained * 100 / total;
    }

    /**
     * Sets the next question in word-to-meaning mode: the word is shown and the options are four
     * meanings, one of them right.
     */
    private void questionsetgame1() {

        try {
            // Reached with 10 after the tenth answer, so the question count never passes 10.
            if (totalq == 10) {

                scorecard();
            } else {

                // Counted before anything that can throw; the catch block below takes it back off.
                totalq += 1;

                String qncnt = totalq + "/" + 10;

                quecnt.setText(qncnt);
                option1.setBackgroundResource(R.drawable.roundnormal);
                option2.setBackgroundResource(R.drawable.roundnormal);
                option3.setBackgroundResource(R.drawable.roundnormal);
                option4.setBackgroundResource(R.drawable.roundnormal);
                que.setVisibility(View.VISIBLE);
                val.setText("Meaning of Word");

                // generaterandom is inclusive at both ends, so t can equal Word.size(); Word.get
                // then throws IndexOutOfBoundsException and the catch block draws again.
                int t = generaterandom(0, Word.size());
                que.setText(Word.get(t));
                rightans = Mean.get(t);


                // shuffled indices of the other entries, used to pick wrong options
                List<Integer> mainlist = new ArrayList<>();
                mainlist.clear();
                // Each other index appears once, so the fixed positions 10, 20 and 30 of the
                // shuffled list give three different wrong meanings, none from entry t.
                for (int i = 0; i < Mean.size(); i++) {

                    if (i != t) {

                        mainlist.add(i);

                    }

                }

                Collections.shuffle(mainlist);



                // 0 to 3 inclusive picks which of the four buttons holds the right answer; the
                // other three take the wrong options in button order.
                int r = generaterandom(0, 3);
                if (r == 0) {
                    option1.setText(rightans);
                    option2.setText(Mean.get(mainlist.get(10)));
                    option3.setText(Mean.get(mainlist.get(20)));
                    option4.setText(Mean.get(mainlist.get(30)));
                } else if (r == 1) {
                    option2.setText(rightans);
                    option1.setText(Mean.get(mainlist.get(10)));
                    option3.setText(Mean.get(mainlist.get(20)));
                    option4.setText(Mean.get(mainlist.get(30)));
                } else if (r == 2) {
                    option3.setText(rightans);
                    option1.setText(Mean.get(mainlist.get(10)));
                    option2.setText(Mean.get(mainlist.get(20)));
                    option4.setText(Mean.get(mainlist.get(30)));
                } else {
                    option4.setText(rightans);
                    option1.setText(Mean.get(mainlist.get(10)));
                    option2.setText(Mean.get(mainlist.get(20)));
                    option3.setText(Mean.get(mainlist.get(30)));
                }

            }
        } catch (IndexOutOfBoundsException e) {

            // Undoes the increment made before the throw, so the retry counts the question once:
            // totalq 4 rises to 5, falls back to 4, and the retry sets it to 5 again.
            totalq = totalq - 1;

            questionsetgame1();
        }
    }

    /**
     * Sets the next question in meaning-to-word mode: the meaning is shown and the options are
     * four words, the mirror of questionsetgame1.
     */
    private void questionsetgame2() {

        try {
            if (totalq == 10) {

                scorecard();
            } else {

                totalq += 1;

                String qncnt = totalq + "/" + 10;

                quecnt.setText(qncnt);
                option1.setBackgroundResource(R.drawable.roundnormal);
                option2.setBackgroundResource(R.drawable.roundnormal);
                option3.setBackgroundResource(R.drawable.roundnormal);
                option4.setBackgroundResource(R.drawable.roundnormal);
                que.setVisibility(View.VISIBLE);
                val.setText("Meaning of Word");

                // As in questionsetgame1, an index equal to Mean.size() throws and leads to a
                // fresh draw in the catch block.
                int t = generaterandom(0, Mean.size());
                que.setText(Mean.get(t));
                rightans = Word.get(t);


                // shuffled indices of the other entries, used to pick wrong options
                List<Integer> mainlist = new ArrayList<>();
                mainlist.clear();
                for (int i = 0; i < Word.size(); i++) {

                    if (i != t) {

                        mainlist.add(i);

                    }

                }

                Collections.shuffle(mainlist);



                int r = generaterandom(0, 3);
                if (r == 0) {
                    option1.setText(rightans);
                    option2.setText(Word.get(mainlist.get(10)));
                    option3.setText(Word.get(mainlist.get(20)));
                    option4.setText(Word.get(mainlist.get(30)));
                } else if (r == 1) {
                    option2.setText(rightans);
                    option1.setText(Word.get(mainlist.get(10)));
                    option3.setText(Word.get(mainlist.get(20)));
                    option4.setText(Word.get(mainlist.get(30)));
                } else if (r == 2) {
                    option3.setText(rightans);
                    option1.setText(Word.get(mainlist.get(10)));
                    option2.setText(Word.get(mainlist.get(20)));
                    option4.setText(Word.get(mainlist.get(30)));
                } else {
                    option4.setText(rightans);
                    option1.setText(Word.get(mainlist.get(10)));
                    option2.setText(Word.get(mainlist.get(20)));
                    option3.setText(Word.get(mainlist.get(30)));
                }

            }
        } catch (IndexOutOfBoundsException e) {

            totalq = totalq - 1;

            questionsetgame2();
        }
    }


    /**
     * Sets the next question in spelling mode: the meaning is shown, and each wrong option keeps
     * the first two to four letters of the right word and replaces the rest with random letters.
     */
    private void questionsetgame3() {
        try {
            if (totalq == 10) {
                scorecard();
            } else {

                totalq += 1;

                String qncnt = totalq + "/" + 10;

                quecnt.setText(qncnt);
                option1.setBackgroundResource(R.drawable.roundnormal);
                option2.setBackgroundResource(R.drawable.roundnormal);
                option3.setBackgroundResource(R.drawable.roundnormal);
                option4.setBackgroundResource(R.drawable.roundnormal);
                que.setVisibility(View.VISIBLE);
                val.setText("Choose the Correct Spelling");

                // Only t is random here, and one entry supplies both the meaning and the right
                // spelling.
                int t = generaterandom(0, Mean.size());

                que.setText("Meaning of word is - " + Mean.get(t));


                int l2 = Word.get(t).length();

                String m;
                int g;
                // 0, 1 or 2 selects a prefix of 2, 3 or 4 letters. For "Bright" with 1, m is "Bri"
                // and g is 3, so a wrong option looks like "Bri" plus three random letters, six
                // letters in all like the right word.
                int l3 = generaterandom(0, 2);

                if (l3 == 0) {
                    // A word shorter than the chosen prefix makes substring throw an
                    // IndexOutOfBoundsException, which triggers the retry below. A word as long as
                    // the prefix does the same below, as it leaves no letters to vary.
                    m = Word.get(t).substring(0, 2);
                    g = l2 - 2;
                } else if (l3 == 1) {
                    m = Word.get(t).substring(0, 3);
                    g = l2 - 3;
                } else {
                    m = Word.get(t).substring(0, 4);
                    g = l2 - 4;
                }
                if (g == 0) {
                    throw new IndexOutOfBoundsException();
                }
                rightans = Word.get(t);


                // Each wrong option calls generater again, so the three are drawn separately; they
                // keep the right word's length and prefix.
                int r = generaterandom(0, 3);
                if (r == 0) {
                    option1.setText(rightans);
                    option2.setText(m + generater(g));
                    option3.setText(m + generater(g));
                    option4.setText(m + generater(g));
                } else if (r == 1) {
                    option2.setText(rightans);
                    option1.setText(m + generater(g));
                    option3.setText(m + generater(g));
                    option4.setText(m + generater(g));
                } else if (r == 2) {
                    option3.setText(rightans);
                    option1.setText(m + generater(g));
                    option2.setText(m + generater(g));
                    option4.setText(m + generater(g));
                } else {
                    option4.setText(rightans);
                    option1.setText(m + generater(g));
                    option2.setText(m + generater(g));
                    option3.setText(m + generater(g));
                }


            }
        } catch (IndexOutOfBoundsException e) {

            // Same undo-and-retry as in the other two setters; the substring and g == 0 cases also
            // end up here.
            totalq = totalq - 1;

            questionsetgame3();
        }
    }

    /**
     * Returns n letters drawn one by one from a to z with a new Random; for n = 3 the result is
     * three lower-case letters.
     */
    private String generater(int n) {
        char[] chars = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        StringBuilder sb = new StringBuilder(n);
        Random random = new Random();
        for (int i = 0; i < n; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        return sb.toString();

    }


    /**
     * Returns a value from min to max inclusive: nextInt(max - min + 1) gives 0 to max - min, and
     * adding min shifts it. With (0, 3) there are four results, one per button.
     */
    private int generaterandom(int min, int max) {
        Random rand = new Random();
        return rand.nextInt(((max - min) + 1)) + min;
    }


    /**
     * Reads the whole asset into one byte array sized by available() and decodes it as UTF-8.
     */
    private String getJsonDataFromLocalFile() {
        String json;
        try {
            InputStream inputStream = getApplicationContext().getAssets().open(datafile);
            // The buffer is sized by available() and filled by a single read call, so the text is
            // only as complete as that one read.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // Null tells the caller the asset could not be read; getWordsFromJsonData passes it to
            // Objects.requireNonNull, which throws NullPointerException.
            return null;
        }
        return json;
    }

    /**
     * Fills Word and Mean from the "array" list of the JSON object, adding an entry's word and
     * meaning together so the two lists stay aligned.
     */
    private void getWordsFromJsonData() {
        // Cleared first, so a repeated load replaces the entries instead of adding duplicates.
        Word.clear();
        Mean.clear();

        try {
            // Expects a top-level object whose "array" member holds objects with "eng" and "men"
            // strings.
            JSONObject jsonObject = new JSONObject(Objects.requireNonNull(getJsonDataFromLocalFile()));
            JSONArray entriesJSONArray = jsonObject.getJSONArray("array");
            for (int index = 0; index < entriesJSONArray.length(); index++) {

                JSONObject entry = entriesJSONArray.getJSONObject(index);
                String word = entry.getString("eng");
                String mean = entry.getString("men");
                // Spaces are removed and the first letter upper-cased, so "ice cream" is stored as
                // "Icecream"; this stored form is what the spelling mode shows and judges.
                word = word.replace(" ", "");
                String first = word.substring(0, 1).toUpperCase();
                String s = first + word.substring(1);

                Word.add(s);
                Mean.add(mean);


            }
        } catch (JSONException e) {
            // A JSON error is only printed; entries added before it stay in the lists and the rest
            // are skipped.
            e.printStackTrace();
        }


    }


    /**
     * Shows only when not already showing, so a repeated call does not stack the dialog.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    /**
     * Acts on whichever pD the latest answer created, so it must not run before a click handler
     * has built one.
     */
    private void showpDialog2() {
        if (!pD.isShowing()) pD.show();
    }

    private void hidepDialog2() {
        if (pD.isShowing()) pD.dismiss();
    }

    /**
     * Back never leaves the quiz directly; it opens the quit confirmation instead.
     */
    @Override
    public void onBackPressed() {

        quitplay();

    }
}
