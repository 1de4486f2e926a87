/*
 * Robolectric tests of the main screen. The home tab must show data served by the stub server.
 * Clicking through the three bottom tabs three times must keep exactly one order page and one mine
 * page, and the mine page must still reload the balance afterwards.
 */
package com.selnolin.naibaxiyi;

import android.support.v4.app.Fragment;

import com.selnolin.fragment.MineFragment;
import com.selnolin.fragment.OrderedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestCase {

    @Test
    public void homeTabShowsTheServersHomeData() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home data loads asynchronously, so one of its texts is awaited before the others are
        // checked.
        waitFor("the home data", () -> texts(main).contains("奢侈品养护"));
        assertTrue(texts(main).contains("洗衣"));
        assertTrue(texts(main).contains("衣服洗得很干净，取送准时。"));
    }

    @Test
    public void switchingTabsReusesTheirPages() {
        Store.User u = loggedIn("13900120001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            for (int tab : new int[]{R.id.rb_buyed, R.id.rb_wode, R.id.rb_sy}) {
                main.findViewById(tab).performClick();
                ShadowLooper.idleMainLooper();
            }
        }
        settle();
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        assertEquals(1, pages.stream().filter(f -> f instanceof OrderedFragment).count());
        assertEquals(1, pages.stream().filter(f -> f instanceof MineFragment).count());
        // Changing the stored balance after the pages already exist shows that the reused mine
        // page fetches again when its tab is reselected.
        u.balance = 12.5;
        main.findViewById(R.id.rb_wode).performClick();
        waitFor("the new balance on the mine tab", () -> texts(main).contains("¥12.50"));
    }
}
