/*
 * Shows a betting screen where the user enters an amount against each label in one or ten grids,
 * keeps a running total, checks the entries and posts them as one bet. onCreate reads the game
 * type, the market and eleven label lists from the launching Intent. For "singlepatti" and
 * "doublepatti" it builds ten grids, and for any other game it builds one; each grid is backed by
 * a BetAdapter. A BroadcastReceiver registered for Intent.ACTION_MAIN re-sums the adapters' amount
 * lists into total and shows it in totalAmountField. The submit button checks total against the
 * AppConfig limits and the stored wallet balance, then checks each entry, joins the non-zero ones
 * into selectedLabels and selectedAmounts, and calls placeBet, which queues a Volley POST.
 * onDestroy unregisters the receiver and stops the queue.
 */
package com.alleria.matkaplay;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import app.AppConfig;
import app.BetAdapter;
import app.BetErrorListener;
import app.BetRequest;
import app.BetResponseListener;
import app.ProgressLoader;

/**
 * State lives in public instance fields. The anonymous listeners in onCreate reach them through
 * the enclosing instance, and the static placeBet and openWhatsApp reach them through their
 * activity parameter.
 */
public class betting extends AppCompatActivity {

    /**
     * Grid for the first label list: labels2 in the ten-grid games and labels1 otherwise. Every
     * branch of onCreate gives it a four-column GridLayoutManager.
     */
    public RecyclerView mainRecycler;
    /**
     * One adapter per grid. Every branch creates adapter1, but adapter2 to adapter10 are created
     * only for "singlepatti" and "doublepatti". Each adapter's public amounts list is what the
     * receiver sums.
     */
    public BetAdapter adapter1, adapter2, adapter3, adapter4, adapter5, adapter6, adapter7, adapter8, adapter9, adapter10;
    /**
     * The nine extra grids. Their numbering runs 2 to 9 and then 0, and recyclerView0 pairs with
     * adapter10 and labels0. In the one-grid case all nine are set to GONE.
     */
    public RecyclerView recyclerView2, recyclerView3, recyclerView4, recyclerView5, recyclerView6, recyclerView7, recyclerView8, recyclerView9, recyclerView0;
    /**
     * Amount strings per grid, with amountsN paired with adapterN. In the ten-grid games each list
     * is passed to the three-argument BetAdapter constructor. On every broadcast the receiver
     * replaces each one with its adapter's amounts list, so submit reads the lists as of the last
     * broadcast.
     */
    public ArrayList<String> amounts1 = new ArrayList<>();
    public ArrayList<String> amounts2 = new ArrayList<>();
    public ArrayList<String> amounts3 = new ArrayList<>();
    public ArrayList<String> amounts4 = new ArrayList<>();
    public ArrayList<String> amounts5 = new ArrayList<>();
    public ArrayList<String> amounts6 = new ArrayList<>();
    public ArrayList<String> amounts7 = new ArrayList<>();
    public ArrayList<String> amounts8 = new ArrayList<>();
    public ArrayList<String> amounts9 = new ArrayList<>();
    public ArrayList<String> amounts10 = new ArrayList<>();
    /**
     * Label lists, reassigned in onCreate from Intent extras: labels1 from "list", labels2 to
     * labels10 from "list1" to "list9", and labels0 from "list0". labels1 feeds only the one-grid
     * case, while the ten grids use labels2 to labels10 and then labels0. The empty lists created
     * here are replaced by that assignment.
     */
    public ArrayList<String> labels1 = new ArrayList<>();
    public ArrayList<String> labels2 = new ArrayList<>();
    public ArrayList<String> labels3 = new ArrayList<>();
    public ArrayList<String> labels4 = new ArrayList<>();
    public ArrayList<String> labels5 = new ArrayList<>();
    public ArrayList<String> labels6 = new ArrayList<>();
    public ArrayList<String> labels7 = new ArrayList<>();
    public ArrayList<String> labels8 = new ArrayList<>();
    public ArrayList<String> labels9 = new ArrayList<>();
    public ArrayList<String> labels10 = new ArrayList<>();
    public ArrayList<String> labels0 = new ArrayList<>();
    /**
     * Shows the running total as text. Only the receivers write to it.
     */
    public EditText totalAmountField;
    /**
     * Both come from Intent extras of the same names. game is compared, ignoring case, against
     * "singlepatti" and "doublepatti" in onCreate and again in the submit handler, so the grid
     * layout and the validation path always agree.
     */
    public String game, market;
    /**
     * Sum of every grid's amounts, in whole units because each entry goes through
     * Integer.parseInt. The receiver first sums grid one into it and then adds subtotal2 to
     * subtotal10. It stays 0 until the first broadcast, so a submit before any recount is compared
     * against the limits as 0.
     */
    public int total = 0;
    /**
     * Per-grid sums for grids two to ten. Each is reset and recomputed on every broadcast and only
     * feeds the final addition into total.
     */
    public int subtotal2 = 0;
    public int subtotal3 = 0;
    public int subtotal4 = 0;
    public int subtotal5 = 0;
    public int subtotal6 = 0;
    public int subtotal7 = 0;
    public int subtotal8 = 0;
    public int subtotal9 = 0;
    public int subtotal10 = 0;
    /**
     * Parallel lists built during submit, where entry k of each describes the same bet. They are
     * empty at the start of every click: a rejected entry clears them, a successful pass clears
     * them after joining, and the total and wallet checks return before anything is added.
     */
    public ArrayList<String> selectedBetLabels = new ArrayList<>();
    public ArrayList<String> selectedBetAmounts = new ArrayList<>();
    /**
     * Comma-joined forms of the two lists above, set just before placeBet. Example: labels ["128",
     * "560"] with amounts ["20", "50"] give "128,560" and "20,50".
     */
    public String selectedLabels, selectedAmounts;
    /**
     * The private preferences file named "codegente". Submit parses the wallet balance stored
     * under "wallet" as a decimal string, and openWhatsApp opens the same file by name to read
     * "wtsapplink".
     */
    public SharedPreferences prefs;
    /**
     * Target of the POST in placeBet, built once in onCreate as a fixed base address followed by
     * the R.string.bet resource.
     */
    public String betUrl;
    /**
     * Views of type latobold found by id: the submit button and the ten number views. The one-grid
     * case hides all ten number views.
     */
    public latobold submitButton, numberOne, numberTwo, numberThree, numberFour, numberFive, numberSix, numberSeven, numberEight, numberNine, numberZero;
    /**
     * Replaced by a new ProgressLoader on each placeBet call. It is public, so code that holds the
     * activity can reach the loader that is running.
     */
    public ProgressLoader betLoader;
    /**
     * The single receiver registered by whichever onCreate branch runs; onDestroy unregisters it.
     */
    public BroadcastReceiver receiver;
    /**
     * Created by the first placeBet call and reused on later calls. It is null until then, which
     * is why onDestroy checks it before stopping it.
     */
    public RequestQueue queue;

    /**
     * Wires the screen from the launching Intent. It finds the views, builds betUrl, loads prefs,
     * picks the grid layout by game, registers the total receiver and sets the submit handler.
     * Every label list read here goes to an adapter or is indexed on submit in the branch that
     * uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look views up in it.
        super.setContentView(R.layout.activity_betting);
        mainRecycler = findViewById(R.id.recyclerview);
        submitButton = findViewById(R.id.submit);
        totalAmountField = findViewById(R.id.totalamount);
        // Built once here; placeBet reads it on every submit.
        betUrl = "https://betting-api.example/api/" + getString(R.string.bet);

        // All nine extra grids are looked up in every case. The one-grid branch then hides them,
        // so they are never left null.
        recyclerView2 = findViewById(R.id.recyclerview2);
        recyclerView3 = findViewById(R.id.recyclerview3);
        recyclerView4 = findViewById(R.id.recyclerview4);
        recyclerView5 = findViewById(R.id.recyclerview5);
        recyclerView6 = findViewById(R.id.recyclerview6);
        recyclerView7 = findViewById(R.id.recyclerview7);
        recyclerView8 = findViewById(R.id.recyclerview8);
        recyclerView9 = findViewById(R.id.recyclerview9);
        recyclerView0 = findViewById(R.id.recyclerview0);

        // Number views, left as laid out in the ten-grid games and hidden in the one-grid case.
        numberOne = findViewById(R.id.number_one);
        numberTwo = findViewById(R.id.number_two);
        numberThree = findViewById(R.id.number_three);
        numberFour = findViewById(R.id.number_four);
        numberFive = findViewById(R.id.number_five);
        numberSix = findViewById(R.id.number_six);
        numberSeven = findViewById(R.id.number_seven);
        numberEight = findViewById(R.id.number_eight);
        numberNine = findViewById(R.id.number_nine);
        numberZero = findViewById(R.id.number_zero);

        // Loaded before any listener can run, because the submit handler parses the wallet from
        // it.
        prefs = getSharedPreferences("codegente", Context.MODE_PRIVATE);

        // Back control that closes the screen; the receiver and queue are released in onDestroy.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // game must be non-null, because equalsIgnoreCase is called on it here and again in the
        // submit handler.
        game = getIntent().getStringExtra("game");
        market = getIntent().getStringExtra("market");
        // Extra keys are numbered one behind the field names: "list1" fills labels2, "list9" fills
        // labels10, and "list0" fills labels0.
        labels1 = getIntent().getStringArrayListExtra("list");
        labels2 = getIntent().getStringArrayListExtra("list1");
        labels3 = getIntent().getStringArrayListExtra("list2");
        labels4 = getIntent().getStringArrayListExtra("list3");
        labels5 = getIntent().getStringArrayListExtra("list4");
        labels6 = getIntent().getStringArrayListExtra("list5");
        labels7 = getIntent().getStringArrayListExtra("list6");
        labels8 = getIntent().getStringArrayListExtra("list7");
        labels9 = getIntent().getStringArrayListExtra("list8");
        labels10 = getIntent().getStringArrayListExtra("list9");
        labels0 = getIntent().getStringArrayListExtra("list0");

        // Ten-grid branch. Grid k shows the next label list with its own amounts list, each in
        // four columns, with the same effect as the "doublepatti" branch below.
        if (game.equalsIgnoreCase("singlepatti")) {
            // Created before the receiver, so adapter1 exists by the time the receiver's first
            // statement reads it.
            adapter1 = new BetAdapter(betting.this, labels2, amounts1);
            // Recalculates the total of all grids whenever an amount changes
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Takes the adapter's current list rather than keeping the one passed at
                    // construction, so the sums use whatever the adapter now holds.
                    amounts1 = adapter1.amounts;
                    total = 0;
                    // Each cell must be a decimal integer string, and "0" adds nothing. Example:
                    // cells "0", "20" and "50" give 70.
                    for (int i = 0; i < amounts1.size(); i++) {
                        total += Integer.parseInt(amounts1.get(i));
                    }

                    // adapter2 to adapter10 are assigned after registerReceiver, later in this
                    // same onCreate call. The receiver reads them only when a broadcast is
                    // delivered.
                    amounts2 = adapter2.amounts;
                    subtotal2 = 0;
                    for (int i = 0; i < amounts2.size(); i++) {
                        subtotal2 += Integer.parseInt(amounts2.get(i));
                    }

                    // Each block resets its own subtotal before summing, so a second broadcast
                    // recomputes the value instead of adding to the old one.
                    amounts3 = adapter3.amounts;
                    subtotal3 = 0;
                    for (int i = 0; i < amounts3.size(); i++) {
                        subtotal3 += Integer.parseInt(amounts3.get(i));
                    }

                    // Grid four, shown in recyclerView4 with labels5.
                    amounts4 = adapter4.amounts;
                    subtotal4 = 0;
                    for (int i = 0; i < amounts4.size(); i++) {
                        subtotal4 += Integer.parseInt(amounts4.get(i));
                    }

                    // Grid five, shown in recyclerView5 with labels6.
                    amounts5 = adapter5.amounts;
                    subtotal5 = 0;
                    for (int i = 0; i < amounts5.size(); i++) {
                        subtotal5 += Integer.parseInt(amounts5.get(i));
                    }

                    // Grid six, shown in recyclerView6 with labels7.
                    amounts6 = adapter6.amounts;
                    subtotal6 = 0;
                    for (int i = 0; i < amounts6.size(); i++) {
                        subtotal6 += Integer.parseInt(amounts6.get(i));
                    }

                    // Grid seven, shown in recyclerView7 with labels8.
                    amounts7 = adapter7.amounts;
                    subtotal7 = 0;
                    for (int i = 0; i < amounts7.size(); i++) {
                        subtotal7 += Integer.parseInt(amounts7.get(i));
                    }

                    // Grid eight, shown in recyclerView8 with labels9.
                    amounts8 = adapter8.amounts;
                    subtotal8 = 0;
                    for (int i = 0; i < amounts8.size(); i++) {
                        subtotal8 += Integer.parseInt(amounts8.get(i));
                    }

                    // Grid nine, shown in recyclerView9 with labels10.
                    amounts9 = adapter9.amounts;
                    subtotal9 = 0;
                    for (int i = 0; i < amounts9.size(); i++) {
                        subtotal9 += Integer.parseInt(amounts9.get(i));
                    }

                    // The tenth adapter is the one shown in recyclerView0 with labels0.
                    amounts10 = adapter10.amounts;
                    subtotal10 = 0;
                    for (int i = 0; i < amounts10.size(); i++) {
                        subtotal10 += Integer.parseInt(amounts10.get(i));
                    }


                    // Grand total: grid one's sum, already in total, plus the nine subtotals.
                    // Example: 70 in grid one and 30 in grid four give 100.
                    total = total + subtotal2 + subtotal3 + subtotal4 + subtotal5 + subtotal6 + subtotal7 + subtotal8 + subtotal9 + subtotal10;
                    // Concatenating an empty string turns the int into its decimal text, so 100 is
                    // shown as "100".
                    totalAmountField.setText(total + "");
                }
            };
            // Each broadcast of Intent.ACTION_MAIN that this receiver gets triggers a full
            // recount. It stays registered until onDestroy.
            registerReceiver(receiver, new IntentFilter(Intent.ACTION_MAIN));
            // Four columns, so a grid of 10 labels lays out as rows of 4, 4 and 2.
            mainRecycler.setLayoutManager(new GridLayoutManager(betting.this, 4));
            mainRecycler.setAdapter(adapter1);
            // Asks the grid to bind every item from the adapter's current lists right after it is
            // attached.
            adapter1.notifyDataSetChanged();

            // labels3 goes with amounts2. Each grid's label list runs one number ahead of its
            // amounts list, and the submit handler pairs them the same way.
            adapter2 = new BetAdapter(betting.this, labels3, amounts2);
            recyclerView2.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView2.setAdapter(adapter2);
            adapter2.notifyDataSetChanged();

            // Grid three, with labels4 and amounts3, set up the same way as the grids before it.
            adapter3 = new BetAdapter(betting.this, labels4, amounts3);
            recyclerView3.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView3.setAdapter(adapter3);
            adapter3.notifyDataSetChanged();

            // Grid four, with labels5 and amounts4.
            adapter4 = new BetAdapter(betting.this, labels5, amounts4);
            recyclerView4.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView4.setAdapter(adapter4);
            adapter4.notifyDataSetChanged();

            adapter5 = new BetAdapter(betting.this, labels6, amounts5);
            recyclerView5.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView5.setAdapter(adapter5);
            adapter5.notifyDataSetChanged();

            adapter6 = new BetAdapter(betting.this, labels7, amounts6);
            recyclerView6.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView6.setAdapter(adapter6);
            adapter6.notifyDataSetChanged();

            adapter7 = new BetAdapter(betting.this, labels8, amounts7);
            recyclerView7.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView7.setAdapter(adapter7);
            adapter7.notifyDataSetChanged();

            // Grid eight, with labels9 and amounts8.
            adapter8 = new BetAdapter(betting.this, labels9, amounts8);
            recyclerView8.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView8.setAdapter(adapter8);
            adapter8.notifyDataSetChanged();

            // Grid nine, with labels10 and amounts9.
            adapter9 = new BetAdapter(betting.this, labels10, amounts9);
            recyclerView9.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView9.setAdapter(adapter9);
            adapter9.notifyDataSetChanged();

            // Grid ten pairs labels0 with amounts10 and sits in recyclerView0.
            adapter10 = new BetAdapter(betting.this, labels0, amounts10);
            recyclerView0.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView0.setAdapter(adapter10);
            adapter10.notifyDataSetChanged();
        } else if (game.equalsIgnoreCase("doublepatti")) {
            // As in the first branch, the first grid shows labels2, not labels1.
            adapter1 = new BetAdapter(betting.this, labels2, amounts1);
            // Recalculates the total of all grids whenever an amount changes
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Same recount as the first branch: each adapter's list replaces its amounts
                    // field before being summed.
                    amounts1 = adapter1.amounts;
                    total = 0;
                    for (int i = 0; i < amounts1.size(); i++) {
                        total += Integer.parseInt(amounts1.get(i));
                    }

                    // Grid two's subtotal, summed from adapter2's list.
                    amounts2 = adapter2.amounts;
                    subtotal2 = 0;
                    for (int i = 0; i < amounts2.size(); i++) {
                        subtotal2 += Integer.parseInt(amounts2.get(i));
                    }

                    amounts3 = adapter3.amounts;
                    subtotal3 = 0;
                    for (int i = 0; i < amounts3.size(); i++) {
                        subtotal3 += Integer.parseInt(amounts3.get(i));
                    }

                    amounts4 = adapter4.amounts;
                    subtotal4 = 0;
                    for (int i = 0; i < amounts4.size(); i++) {
                        subtotal4 += Integer.parseInt(amounts4.get(i));
                    }

                    amounts5 = adapter5.amounts;
                    subtotal5 = 0;
                    for (int i = 0; i < amounts5.size(); i++) {
                        subtotal5 += Integer.parseInt(amounts5.get(i));
                    }

                    amounts6 = adapter6.amounts;
                    subtotal6 = 0;
                    for (int i = 0; i < amounts6.size(); i++) {
                        subtotal6 += Integer.parseInt(amounts6.get(i));
                    }

                    amounts7 = adapter7.amounts;
                    subtotal7 = 0;
                    for (int i = 0; i < amounts7.size(); i++) {
                        subtotal7 += Integer.parseInt(amounts7.get(i));
                    }

                    amounts8 = adapter8.amounts;
                    subtotal8 = 0;
                    for (int i = 0; i < amounts8.size(); i++) {
                        subtotal8 += Integer.parseInt(amounts8.get(i));
                    }

                    amounts9 = adapter9.amounts;
                    subtotal9 = 0;
                    for (int i = 0; i < amounts9.size(); i++) {
                        subtotal9 += Integer.parseInt(amounts9.get(i));
                    }

                    amounts10 = adapter10.amounts;
                    subtotal10 = 0;
                    for (int i = 0; i < amounts10.size(); i++) {
                        subtotal10 += Integer.parseInt(amounts10.get(i));
                    }


                    // total again covers all ten grids, the first through total itself and the
                    // rest through subtotal2 to subtotal10.
                    total = total + subtotal2 + subtotal3 + subtotal4 + subtotal5 + subtotal6 + subtotal7 + subtotal8 + subtotal9 + subtotal10;
                    totalAmountField.setText(total + "");
                }
            };
            // Registration again comes before adapter2 to adapter10 are created, as in the first
            // branch.
            registerReceiver(receiver, new IntentFilter(Intent.ACTION_MAIN));
            // Same four-column layout as every other grid in this screen.
            mainRecycler.setLayoutManager(new GridLayoutManager(betting.this, 4));
            mainRecycler.setAdapter(adapter1);
            adapter1.notifyDataSetChanged();

            // labels3 with amounts2, matching the pairing the submit handler uses for this game.
            adapter2 = new BetAdapter(betting.this, labels3, amounts2);
            recyclerView2.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView2.setAdapter(adapter2);
            adapter2.notifyDataSetChanged();

            adapter3 = new BetAdapter(betting.this, labels4, amounts3);
            recyclerView3.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView3.setAdapter(adapter3);
            adapter3.notifyDataSetChanged();

            adapter4 = new BetAdapter(betting.this, labels5, amounts4);
            recyclerView4.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView4.setAdapter(adapter4);
            adapter4.notifyDataSetChanged();

            adapter5 = new BetAdapter(betting.this, labels6, amounts5);
            recyclerView5.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView5.setAdapter(adapter5);
            adapter5.notifyDataSetChanged();

            adapter6 = new BetAdapter(betting.this, labels7, amounts6);
            recyclerView6.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView6.setAdapter(adapter6);
            adapter6.notifyDataSetChanged();

            adapter7 = new BetAdapter(betting.this, labels8, amounts7);
            recyclerView7.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView7.setAdapter(adapter7);
            adapter7.notifyDataSetChanged();

            adapter8 = new BetAdapter(betting.this, labels9, amounts8);
            recyclerView8.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView8.setAdapter(adapter8);
            adapter8.notifyDataSetChanged();

            adapter9 = new BetAdapter(betting.this, labels10, amounts9);
            recyclerView9.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView9.setAdapter(adapter9);
            adapter9.notifyDataSetChanged();

            // Last grid: labels0 with amounts10 in recyclerView0.
            adapter10 = new BetAdapter(betting.this, labels0, amounts10);
            recyclerView0.setLayoutManager(new GridLayoutManager(betting.this, 4));
            recyclerView0.setAdapter(adapter10);
            adapter10.notifyDataSetChanged();
        } else{
            // GONE rather than INVISIBLE, so the hidden grids take no layout space.
            recyclerView2.setVisibility(View.GONE);
            recyclerView3.setVisibility(View.GONE);
            recyclerView4.setVisibility(View.GONE);
            recyclerView5.setVisibility(View.GONE);
            recyclerView6.setVisibility(View.GONE);
            recyclerView7.setVisibility(View.GONE);
            recyclerView8.setVisibility(View.GONE);
            recyclerView9.setVisibility(View.GONE);
            recyclerView0.setVisibility(View.GONE);
            // The ten number views are hidden together with the extra grids.
            numberOne.setVisibility(View.GONE);
            numberTwo.setVisibility(View.GONE);
            numberThree.setVisibility(View.GONE);
            numberFour.setVisibility(View.GONE);
            numberFive.setVisibility(View.GONE);
            numberSix.setVisibility(View.GONE);
            numberSeven.setVisibility(View.GONE);
            numberEight.setVisibility(View.GONE);
            numberNine.setVisibility(View.GONE);
            numberZero.setVisibility(View.GONE);
            // Two-argument constructor, so no amounts list is passed in; the receiver reads the
            // list the adapter holds.
            adapter1 = new BetAdapter(betting.this, labels1);
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only grid one is summed here. In this branch subtotal2 to subtotal10 stay 0
                    // and adapter2 to adapter10 stay null.
                    amounts1 = adapter1.amounts;
                    total = 0;
                    // Same parse-and-add loop as the ten-grid receivers. Example: "10" and "25"
                    // give 35.
                    for (int i = 0; i < amounts1.size(); i++) {
                        total += Integer.parseInt(amounts1.get(i));
                    }

                    // Same text update as in the ten-grid receivers.
                    totalAmountField.setText(total + "");
                }
            };
            // Registered the same way, so onDestroy has exactly one receiver to release whichever
            // branch ran.
            registerReceiver(receiver, new IntentFilter(Intent.ACTION_MAIN));
            // The single grid still uses four columns.
            mainRecycler.setLayoutManager(new GridLayoutManager(betting.this, 4));
            mainRecycler.setAdapter(adapter1);
            adapter1.notifyDataSetChanged();
        }

        // Validates and sends the bet. The checks run in order: total within AppConfig.minTotalBet
        // to maxTotalBet, total not above the wallet, then each entry. Any failure shows a dialog
        // and returns before placeBet.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This ten-grid validation is the same as the "doublepatti" branch below; only the
                // one-grid branch differs.
                if (game.equalsIgnoreCase("singlepatti")) {
                    // Logs grid one's amount strings at error level under the tag "list".
                    Log.e("list", amounts1.toString());
                    // Both bounds are inclusive, so a total equal to minTotalBet or maxTotalBet
                    // passes. total is the value from the last broadcast and is not recomputed
                    // here.
                    if (total >= AppConfig.minTotalBet && total <= AppConfig.maxTotalBet) {
                        // The wallet is stored as text under "wallet" and parsed on each click,
                        // and the total may equal the balance. Example: with wallet "500", a total
                        // of 500 passes and 510 goes to the recharge dialog.
                        if (total <= Integer.parseInt(prefs.getString("wallet", null))) {

                            // Scans grid one in cell order and stops at the first entry that is
                            // out of range.
                            for (int i = 0; i < amounts1.size(); i++) {
                                // Reads as (non-zero and below minSingleBet) or above
                                // maxSingleBet, so "0" skips the lower bound but is still checked
                                // against the upper one. Example with limits of 10 and 10000: "5"
                                // fails, "0" and "10" pass, and "10001" fails.
                                if ((!amounts1.get(i).equals("0") && Integer.parseInt(amounts1.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts1.get(i)) > AppConfig.maxSingleBet) {
                                    // Clears what earlier cells or grids already collected, so an
                                    // aborted pass leaves both lists empty for the next click.
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    // Built on the activity, so the dialog is shown over this
                                    // screen.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    // Cancelable, so the back key or a tap outside closes it as
                                    // well as the button does.
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // Closes the dialog. show does not block, so the
                                                    // return after it ends the click handler at once.
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    // Returning here skips the later grids and placeBet entirely.
                                    return;
                                } else {
                                    // Zero cells are not bets and are left out of both lists,
                                    // which keeps each label at the same position as its amount.
                                    if (!amounts1.get(i).equals("0")) {
                                        // The first grid shows labels2, which is indexed by
                                        // the same i as amounts1.
                                        selectedBetLabels.add(labels2.get(i) + "");
                                        // Added right after its label, so both lists grow
                                        // together.
                                        selectedBetAmounts.add(amounts1.get(i));
                                    }
                                }
                            }

                            // Grid two: amounts2 checked against labels3 with the same per-entry
                            // bounds.
                            for (int i = 0; i < amounts2.size(); i++) {
                                if ((!amounts2.get(i).equals("0") && Integer.parseInt(amounts2.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts2.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts2.get(i).equals("0")) {
                                        // labels3 must have an entry at every index that amounts2
                                        // has.
                                        selectedBetLabels.add(labels3.get(i) + "");
                                        selectedBetAmounts.add(amounts2.get(i));
                                    }
                                }
                            }

                            // Grids three to ten repeat the same check and collect; only the
                            // amounts and labels pair changes.
                            for (int i = 0; i < amounts3.size(); i++) {
                                if ((!amounts3.get(i).equals("0") && Integer.parseInt(amounts3.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts3.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts3.get(i).equals("0")) {
                                        selectedBetLabels.add(labels4.get(i) + "");
                                        selectedBetAmounts.add(amounts3.get(i));
                                    }
                                }
                            }

                            // Grid four: amounts4 with labels5.
                            for (int i = 0; i < amounts4.size(); i++) {
                                if ((!amounts4.get(i).equals("0") && Integer.parseInt(amounts4.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts4.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts4.get(i).equals("0")) {
                                        selectedBetLabels.add(labels5.get(i) + "");
                                        selectedBetAmounts.add(amounts4.get(i));
                                    }
                                }
                            }

                            // Grid five: amounts5 with labels6.
                            for (int i = 0; i < amounts5.size(); i++) {
                                if ((!amounts5.get(i).equals("0") && Integer.parseInt(amounts5.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts5.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts5.get(i).equals("0")) {
                                        selectedBetLabels.add(labels6.get(i) + "");
                                        selectedBetAmounts.add(amounts5.get(i));
                                    }
                                }
                            }

                            // Grid six: amounts6 with labels7.
                            for (int i = 0; i < amounts6.size(); i++) {
                                if ((!amounts6.get(i).equals("0") && Integer.parseInt(amounts6.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts6.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts6.get(i).equals("0")) {
                                        selectedBetLabels.add(labels7.get(i) + "");
                                        selectedBetAmounts.add(amounts6.get(i));
                                    }
                                }
                            }

                            // Grid seven: amounts7 with labels8.
                            for (int i = 0; i < amounts7.size(); i++) {
                                if ((!amounts7.get(i).equals("0") && Integer.parseInt(amounts7.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts7.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts7.get(i).equals("0")) {
                                        selectedBetLabels.add(labels8.get(i) + "");
                                        selectedBetAmounts.add(amounts7.get(i));
                                    }
                                }
                            }

                            // Grid eight: amounts8 with labels9.
                            for (int i = 0; i < amounts8.size(); i++) {
                                if ((!amounts8.get(i).equals("0") && Integer.parseInt(amounts8.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts8.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts8.get(i).equals("0")) {
                                        selectedBetLabels.add(labels9.get(i) + "");
                                        selectedBetAmounts.add(amounts8.get(i));
                                    }
                                }
                            }

                            // Grid nine: amounts9 with labels10.
                            for (int i = 0; i < amounts9.size(); i++) {
                                if ((!amounts9.get(i).equals("0") && Integer.parseInt(amounts9.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts9.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts9.get(i).equals("0")) {
                                        selectedBetLabels.add(labels10.get(i) + "");
                                        selectedBetAmounts.add(amounts9.get(i));
                                    }
                                }
                            }

                            // Last grid: amounts10 with labels0, so labels0 entries come after
                            // labels10 entries in the joined string.
                            for (int i = 0; i < amounts10.size(); i++) {
                                if ((!amounts10.get(i).equals("0") && Integer.parseInt(amounts10.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts10.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts10.get(i).equals("0")) {
                                        // Entries collected here go at the end of both lists,
                                        // after every earlier grid.
                                        selectedBetLabels.add(labels0.get(i) + "");
                                        selectedBetAmounts.add(amounts10.get(i));
                                    }
                                }
                            }
                        } else {
                            // Reached when total is above the stored balance. Nothing has been
                            // collected yet, so the lists need no clearing.
                            AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                            builder.setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play");
                            builder.setCancelable(true);

                            // Recharge opens the stored link through openWhatsApp and then
                            // dismisses the dialog.
                            builder.setPositiveButton(
                                    "Recharge",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Runs only when the user taps Recharge, not when the
                                            // dialog is shown.
                                            openWhatsApp(betting.this);
                                            dialog.dismiss();
                                        }
                                    });

                            // Cancel just closes the dialog; the bet stays unsent and the grid
                            // amounts are kept.
                            builder.setNegativeButton(
                                    "Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                            builder.create().show();
                            // This return keeps placeBet from running while the dialog is up.
                            return;
                        }
                    } else {
                        // Reached when total is below minTotalBet or above maxTotalBet, before any
                        // entry is looked at.
                        AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                        builder.setMessage("You can only bet between 10 INR to 10000 INR");
                        builder.setCancelable(true);

                        builder.setNegativeButton(
                                "Okay",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        builder.create().show();
                        // The return ends the handler after the dialog is shown, so no request is
                        // made.
                        return;
                    }
                }else if (game.equalsIgnoreCase("doublepatti")) {
                    Log.e("list", amounts1.toString());
                    // Same inclusive bounds on the total from the last broadcast.
                    if (total >= AppConfig.minTotalBet && total <= AppConfig.maxTotalBet) {
                        // The same "wallet" string is parsed and compared as in the first branch.
                        if (total <= Integer.parseInt(prefs.getString("wallet", null))) {

                            // Grid one again pairs amounts1 with labels2.
                            for (int i = 0; i < amounts1.size(); i++) {
                                if ((!amounts1.get(i).equals("0") && Integer.parseInt(amounts1.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts1.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts1.get(i).equals("0")) {
                                        // labels2 is the list the first grid shows in this game,
                                        // so index i names the cell holding amounts1.get(i).
                                        selectedBetLabels.add(labels2.get(i) + "");
                                        selectedBetAmounts.add(amounts1.get(i));
                                    }
                                }
                            }

                            // Grid two: amounts2 with labels3, with the same bounds.
                            for (int i = 0; i < amounts2.size(); i++) {
                                if ((!amounts2.get(i).equals("0") && Integer.parseInt(amounts2.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts2.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts2.get(i).equals("0")) {
                                        selectedBetLabels.add(labels3.get(i) + "");
                                        selectedBetAmounts.add(amounts2.get(i));
                                    }
                                }
                            }

                            for (int i = 0; i < amounts3.size(); i++) {
                                if ((!amounts3.get(i).equals("0") && Integer.parseInt(amounts3.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts3.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts3.get(i).equals("0")) {
                                        selectedBetLabels.add(labels4.get(i) + "");
                                        selectedBetAmounts.add(amounts3.get(i));
                                    }
                                }
                            }

                            for (int i = 0; i < amounts4.size(); i++) {
                                if ((!amounts4.get(i).equals("0") && Integer.parseInt(amounts4.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts4.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts4.get(i).equals("0")) {
                                        selectedBetLabels.add(labels5.get(i) + "");
                                        selectedBetAmounts.add(amounts4.get(i));
                                    }
                                }
                            }

                            for (int i = 0; i < amounts5.size(); i++) {
                                if ((!amounts5.get(i).equals("0") && Integer.parseInt(amounts5.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts5.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts5.get(i).equals("0")) {
                                        selectedBetLabels.add(labels6.get(i) + "");
                                        selectedBetAmounts.add(amounts5.get(i));
                                    }
                                }
                            }

                            for (int i = 0; i < amounts6.size(); i++) {
                                if ((!amounts6.get(i).equals("0") && Integer.parseInt(amounts6.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts6.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts6.get(i).equals("0")) {
                                        selectedBetLabels.add(labels7.get(i) + "");
                                        selectedBetAmounts.add(amounts6.get(i));
                                    }
                                }
                            }

                            for (int i = 0; i < amounts7.size(); i++) {
                                if ((!amounts7.get(i).equals("0") && Integer.parseInt(amounts7.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts7.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts7.get(i).equals("0")) {
                                        selectedBetLabels.add(labels8.get(i) + "");
                                        selectedBetAmounts.add(amounts7.get(i));
                                    }
                                }
                            }

                            for (int i = 0; i < amounts8.size(); i++) {
                                if ((!amounts8.get(i).equals("0") && Integer.parseInt(amounts8.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts8.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts8.get(i).equals("0")) {
                                        selectedBetLabels.add(labels9.get(i) + "");
                                        selectedBetAmounts.add(amounts8.get(i));
                                    }
                                }
                            }

                            for (int i = 0; i < amounts9.size(); i++) {
                                if ((!amounts9.get(i).equals("0") && Integer.parseInt(amounts9.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts9.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts9.get(i).equals("0")) {
                                        selectedBetLabels.add(labels10.get(i) + "");
                                        selectedBetAmounts.add(amounts9.get(i));
                                    }
                                }
                            }

                            // Grid ten: amounts10 with labels0.
                            for (int i = 0; i < amounts10.size(); i++) {
                                if ((!amounts10.get(i).equals("0") && Integer.parseInt(amounts10.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts10.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    if (!amounts10.get(i).equals("0")) {
                                        selectedBetLabels.add(labels0.get(i) + "");
                                        selectedBetAmounts.add(amounts10.get(i));
                                    }
                                }
                            }
                        } else {
                            // Same insufficient-balance dialog as the first branch.
                            AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                            builder.setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play");
                            builder.setCancelable(true);

                            builder.setPositiveButton(
                                    "Recharge",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Opens the link stored under "wtsapplink".
                                            openWhatsApp(betting.this);
                                            dialog.dismiss();
                                        }
                                    });

                            builder.setNegativeButton(
                                    "Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                            builder.create().show();
                            return;
                        }
                    } else {
                        // Same out-of-range total dialog as the first branch.
                        AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                        builder.setMessage("You can only bet between 10 INR to 10000 INR");
                        builder.setCancelable(true);

                        builder.setNegativeButton(
                                "Okay",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        builder.create().show();
                        return;
                    }
                } else {
                    // Logs the one grid's amounts under the same tag.
                    Log.e("list", amounts1.toString());
                    if (total >= AppConfig.minTotalBet && total <= AppConfig.maxTotalBet) {
                        // The wallet comparison is the same as in the ten-grid branches.
                        if (total <= Integer.parseInt(prefs.getString("wallet", null))) {

                            // One pass over the single grid, stopping at the first entry that is
                            // out of range.
                            for (int i = 0; i < amounts1.size(); i++) {
                                // Uses the same per-entry bounds as the ten-grid branches.
                                if ((!amounts1.get(i).equals("0") && Integer.parseInt(amounts1.get(i)) < AppConfig.minSingleBet) || Integer.parseInt(amounts1.get(i)) > AppConfig.maxSingleBet) {
                                    selectedBetAmounts.clear();
                                    selectedBetLabels.clear();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                                    builder.setMessage("You can only bet between 10 INR to 10000 INR");
                                    builder.setCancelable(true);

                                    builder.setNegativeButton(
                                            "Okay",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.create().show();
                                    return;
                                } else {
                                    // Zero cells are skipped here as well.
                                    if (!amounts1.get(i).equals("0")) {
                                        // labels1 is the list this grid shows, so index i names
                                        // the cell whose amount is amounts1.get(i).
                                        selectedBetLabels.add(labels1.get(i) + "");
                                        selectedBetAmounts.add(amounts1.get(i));
                                    }
                                }
                            }
                        } else {
                            // Same insufficient-balance dialog with Recharge and Cancel.
                            AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                            builder.setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play");
                            builder.setCancelable(true);

                            builder.setPositiveButton(
                                    "Recharge",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Opens the stored link from the Recharge button, as
                                            // in the other branches.
                                            openWhatsApp(betting.this);
                                            dialog.dismiss();
                                        }
                                    });

                            builder.setNegativeButton(
                                    "Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                            builder.create().show();
                            return;
                        }
                    } else {
                        // Same out-of-range total dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(betting.this);
                        builder.setMessage("You can only bet between 10 INR to 10000 INR");
                        builder.setCancelable(true);

                        builder.setNegativeButton(
                                "Okay",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        builder.create().show();
                        // No request is made when the total is out of range.
                        return;
                    }
                }
                // Join order is grid order and then cell order. The two lists stay aligned because
                // each label add is followed by its amount.
                selectedLabels = TextUtils.join(",", selectedBetLabels);
                // If every cell is "0", both joined strings are empty.
                selectedAmounts = TextUtils.join(",", selectedBetAmounts);
                // Emptied once joined, so the next submit sends only what the grids then hold.
                selectedBetLabels.clear();
                selectedBetAmounts.clear();
                // Runs only when every check has passed, so the joined strings are already set.
                placeBet(betting.this);
            }
        });
    }

    /** Releases what onCreate and placeBet started: the total receiver and the Volley queue. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the single registerReceiver call made by whichever onCreate branch ran.
        unregisterReceiver(receiver);
        // queue exists only if placeBet has run at least once.
        if (queue != null) {
            // Stops the queue's dispatchers; the field keeps the stopped queue.
            queue.stop();
        }
    }

    /**
     * Starts a progress loader, then posts a bet request to betUrl. The response and error
     * listeners both receive the activity. The screen's Volley queue is made on the first call.
     */
    public static void placeBet(betting activity) {
        // A new loader is made on each call and replaces the reference held in betLoader.
        activity.betLoader = new ProgressLoader(activity);
        activity.betLoader.start();

        // Made once and shared by later bets from this screen.
        if (activity.queue == null) {
            // Built with the application context rather than the activity.
            activity.queue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        // Called after the submit handler has set selectedLabels and selectedAmounts on the
        // activity passed here.
        Request<String> request = new BetRequest(activity, Request.Method.POST, activity.betUrl, new BetResponseListener(activity), new BetErrorListener(activity));
        // The arguments are the initial timeout in milliseconds (0 here), Volley's default retry
        // count and its default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the request starts it. placeBet returns without waiting, and the result goes to
        // the listeners.
        activity.queue.add(request);
    }

    /**
     * Opens the link stored under "wtsapplink" with an ACTION_VIEW intent. It is called from the
     * Recharge button of the insufficient-balance dialog.
     */
    public static void openWhatsApp(betting activity) {
        // Opens the file by name rather than through activity.prefs; both refer to the same
        // "codegente" file.
        SharedPreferences preferences = activity.getSharedPreferences("codegente", Context.MODE_PRIVATE);
        // The stored string must be present, and Uri.parse uses it as given.
        Uri uri = Uri.parse(preferences.getString("wtsapplink", null));
        // ACTION_VIEW lets the system pick an app that handles this link.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Started from the activity, so it goes onto the current task.
        activity.startActivity(intent);
    }
}
