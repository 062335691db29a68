package com.alleria.matkaplay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, which stands in for Android: it does the part of the
 * earlier screens (the wallet and recharge link in the preferences) and of the screen that opens
 * betting (an Intent with the game, the market and sample label lists), opens the screen and
 * saves a screenshot of it. Run: mvn -B test -Dtest=StartBetting -Dgame=singlepatti
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartBetting {

    /**
     * "list" holds 0 to 9; "list1" .. "list9" and "list0" hold four labels each, starting with
     * their own digit (list1: 111, 122, 133, 144).
     */
    public static Intent intent(String game) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), betting.class);
        intent.putExtra("game", game);
        intent.putExtra("market", "MORNING");
        ArrayList<String> list = new ArrayList<>();
        for (int digit = 0; digit <= 9; digit++) {
            list.add(digit + "");
            ArrayList<String> labels = new ArrayList<>();
            for (int j = 1; j <= 4; j++) {
                labels.add(digit + "" + j + j);
            }
            intent.putStringArrayListExtra("list" + digit, labels);
        }
        intent.putStringArrayListExtra("list", list);
        return intent;
    }

    public static void seedPreferences() {
        RuntimeEnvironment.getApplication().getSharedPreferences("codegente", Context.MODE_PRIVATE).edit()
                .putString("wallet", "500")
                .putString("wtsapplink", "https://recharge.example/wallet")
                .commit();
    }

    @Test
    public void open() throws Exception {
        seedPreferences();
        betting activity = Robolectric.buildActivity(betting.class, intent(System.getProperty("game", "single"))).setup().get();
        int width = 720, height = 1280;
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("build.dir", "target"), "betting.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("Screenshot of the betting screen: " + out);
    }
}
