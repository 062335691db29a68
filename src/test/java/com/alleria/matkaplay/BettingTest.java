package com.alleria.matkaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import app.BetAdapter;
import betserver.BetServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BettingTest {

    /** The ten grids and their headings, in the order that "list1" .. "list9", "list0" fill them in the patti games. */
    private static final int[] GRIDS = {R.id.recyclerview, R.id.recyclerview2, R.id.recyclerview3, R.id.recyclerview4,
            R.id.recyclerview5, R.id.recyclerview6, R.id.recyclerview7, R.id.recyclerview8, R.id.recyclerview9, R.id.recyclerview0};
    private static final int[] HEADINGS = {R.id.number_one, R.id.number_two, R.id.number_three, R.id.number_four,
            R.id.number_five, R.id.number_six, R.id.number_seven, R.id.number_eight, R.id.number_nine, R.id.number_zero};

    private static betting open(String game) {
        StartBetting.seedPreferences();
        betting activity = Robolectric.buildActivity(betting.class, StartBetting.intent(game)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView.ViewHolder cell(betting activity, int grid, int position) {
        return ((RecyclerView) activity.findViewById(grid)).findViewHolderForAdapterPosition(position);
    }

    private static void type(betting activity, int grid, int position, String amount) {
        ((EditText) cell(activity, grid, position).itemView.findViewById(R.id.amount)).setText(amount);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String label(betting activity, int grid, int position) {
        return ((TextView) cell(activity, grid, position).itemView.findViewById(R.id.label)).getText().toString();
    }

    private static AlertDialog submit(betting activity) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, dialog);
        return dialog;
    }

    /** Submits and waits for the bet server's answer, or the error, to be shown. */
    private static String placeBet(betting activity) throws InterruptedException {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(R.id.submit).performClick();
        long deadline = System.currentTimeMillis() + 15000;
        while (ShadowAlertDialog.getLatestAlertDialog() == before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void singleGridGameShowsListLabelsInFourColumnsAndHidesTheRest() {
        betting activity = open("jodi");
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("0", label(activity, R.id.recyclerview, 0));
        assertEquals("9", label(activity, R.id.recyclerview, 9));
        for (int i = 1; i < GRIDS.length; i++) {
            assertEquals(View.GONE, activity.findViewById(GRIDS[i]).getVisibility());
        }
        for (int heading : HEADINGS) {
            assertEquals(View.GONE, activity.findViewById(heading).getVisibility());
        }
    }

    @Test
    public void pattiGamesShowTenGridsUnderTheirHeadings() {
        for (String game : new String[]{"singlepatti", "doublepatti"}) {
            betting activity = open(game);
            for (int i = 0; i < GRIDS.length; i++) {
                String digit = (i + 1) % 10 + "";
                TextView heading = activity.findViewById(HEADINGS[i]);
                assertEquals(View.VISIBLE, heading.getVisibility());
                assertEquals(digit, heading.getText().toString());
                assertEquals(4, ((RecyclerView) activity.findViewById(GRIDS[i])).getAdapter().getItemCount());
                assertEquals(game, digit + "11", label(activity, GRIDS[i], 0));
                assertEquals(game, digit + "44", label(activity, GRIDS[i], 3));
            }
        }
    }

    @Test
    public void totalIsTheSumOfAllShownGrids() {
        betting single = open("jodi");
        type(single, R.id.recyclerview, 0, "20");
        type(single, R.id.recyclerview, 9, "35");
        assertEquals("55", single.totalAmountField.getText().toString());
        type(single, R.id.recyclerview, 0, "");
        assertEquals("35", single.totalAmountField.getText().toString());

        betting patti = open("singlepatti");
        type(patti, R.id.recyclerview, 1, "20");
        type(patti, R.id.recyclerview5, 2, "15");
        type(patti, R.id.recyclerview0, 3, "10");
        assertEquals("45", patti.totalAmountField.getText().toString());
    }

    @Test
    public void submitStopsWithTheFirstFailedCheck() {
        betting activity = open("jodi");
        type(activity, R.id.recyclerview, 0, "5");
        assertEquals("You can only bet between 10 INR to 10000 INR", shadowOf(submit(activity)).getMessage().toString());
        type(activity, R.id.recyclerview, 1, "600");
        assertTrue(shadowOf(submit(activity)).getMessage().toString().startsWith("You don't have enough wallet balance"));
        type(activity, R.id.recyclerview, 1, "20");
        assertEquals("You can only bet between 10 INR to 10000 INR", shadowOf(submit(activity)).getMessage().toString());
        assertNull(activity.betLoader);

        betting patti = open("doublepatti");
        type(patti, R.id.recyclerview, 0, "20");
        type(patti, R.id.recyclerview0, 0, "5");
        assertEquals("You can only bet between 10 INR to 10000 INR", shadowOf(submit(patti)).getMessage().toString());
        assertNull(patti.betLoader);
    }

    @Test
    public void rechargeOpensTheStoredLink() {
        betting activity = open("jodi");
        type(activity, R.id.recyclerview, 0, "600");
        submit(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://recharge.example/wallet"), opened.getData());
    }

    @Test
    public void betIsSentOnceToTheServerAndItsAnswerShown() throws Exception {
        betting activity = open("doublepatti");
        type(activity, R.id.recyclerview, 1, "20");
        type(activity, R.id.recyclerview2, 0, "30");
        type(activity, R.id.recyclerview0, 3, "10");

        assertEquals("Your bet was not placed, please try again", placeBet(activity));

        BetServer server = new BetServer(new File(System.getProperty("tls.dir")), "/api/" + activity.getString(R.string.bet));
        try {
            assertEquals("Bet placed on 3 numbers in doublepatti at MORNING, total 60 INR", placeBet(activity));
            assertEquals(1, server.received.size());
            Map<String, String> bet = server.received.get(0);
            assertEquals("122,211,044", bet.get("number"));
            assertEquals("20,30,10", bet.get("amount"));
            assertEquals("doublepatti", bet.get("game"));
            assertEquals("MORNING", bet.get("market"));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());

            betting singlePatti = open("singlepatti");
            type(singlePatti, R.id.recyclerview, 2, "40");
            assertEquals("Bet placed on 1 numbers in singlepatti at MORNING, total 40 INR", placeBet(singlePatti));
            assertEquals("133", server.received.get(1).get("number"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void reusedCellWritesIntoItsOwnIndex() {
        betting activity = open("jodi");
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            labels.add(i + "");
        }
        BetAdapter adapter = new BetAdapter(activity, labels);
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        grid.setAdapter(adapter);
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 300);
        grid.scrollBy(0, 3000);
        RecyclerView.ViewHolder reused = grid.findViewHolderForAdapterPosition(((GridLayoutManager) grid.getLayoutManager()).findLastVisibleItemPosition());
        ((EditText) reused.itemView.findViewById(R.id.amount)).setText("15");
        assertEquals("15", adapter.amounts.get(reused.getBindingAdapterPosition()));
        assertEquals(199, Collections.frequency(adapter.amounts, "0"));
    }

    @Test
    public void backClosesTheScreenAndReleasesItsReceiver() {
        StartBetting.seedPreferences();
        ActivityController<betting> screen = Robolectric.buildActivity(betting.class, StartBetting.intent("jodi")).setup();
        screen.get().findViewById(R.id.back).performClick();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }
}
