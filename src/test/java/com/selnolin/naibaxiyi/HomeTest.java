/*
 * Exercises MainActivity's home tab and the reviews screen under Robolectric against the stub
 * server. It covers the banner carousel, the group grid and links, the unread-messages badge, and
 * paging more reviews after a failure. Two helpers read what a view shows: the Glide model behind
 * an ImageView, which the catalogue tests also use, and the resource a background was created
 * from. The reviews test adds data and swaps a stub endpoint, putting both back in finally.
 */
package com.selnolin.naibaxiyi;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import com.selnolin.views.ImageCycleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import share.HttpIP;
import stubserver.Api;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    /** The address of the picture Glide was asked to show in the view. */
    static String shownUrl(ImageView view) {
        // The view's tag holds the image request, and its private model field is read by
        // reflection. String.valueOf turns a null model into "null".
        Object model = ReflectionHelpers.getField(view.getTag(), "model");
        return String.valueOf(model);
    }

    static int background(ImageView view) {
        // Compares drawables by the resource id they were created from, because the badge changes
        // its background rather than its image.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeTabCyclesBannersAndOpensGroupsAndScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home data", () -> texts(main).contains("奢侈品养护"));
        assertTrue(texts(main).containsAll(Arrays.asList("洗衣", "袋洗", "王女士", "鞋子清洗效果不错。")));

        ImageCycleView banner = main.findViewById(R.id.ic_fragment_home_lunbo);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(HttpIP.Base_IpIMage + "upload/banner1.png", shownUrl((ImageView) pager.getChildAt(0)));
        // Running the main looper for three seconds lets the carousel advance one page, from 0 to
        // 1.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());

        GridView groups = main.findViewById(R.id.sy_gv);
        // The fourth grid item passes its group title under the "name" extra.
        groups.performItemClick(groups.getChildAt(3), 3, 3);
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(ZhuanYeQingXiActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("奢侈品养护", group.getStringExtra("name"));

        // ids and screens are parallel arrays: each link must open the screen at the same index.
        int[] ids = {R.id.li_sy_jiang, R.id.li_sy_introduce, R.id.li_sy_jiamu, R.id.tv_sy_morepj};
        Class<?>[] screens = {IntroduceWinningActivity.class, IntroduceUsActivity.class, PriceListActivity.class, MorePjActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void unreadBadgeClearsOnceTheMessagesAreRead() {
        Store.User u = loggedIn("13900004002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ImageView badge = main.findViewById(R.id.imv_mess);
        waitFor("the unread badge", () -> background(badge) == R.drawable.home_xx_you);

        badge.performClick();
        // The main screen is paused while the messages screen runs and resumed after it closes.
        // The badge is only expected to clear after that resume.
        controller.pause();
        MyMessActivity mess = Robolectric.buildActivity(MyMessActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Polls the server's copy of this user's news until opening the list has marked every item
        // read.
        waitFor("the messages read", () -> server.store.news.get(u.phone).stream().allMatch(n -> n.read));
        settle();
        mess.findViewById(R.id.imv_lay_back).performClick();
        controller.resume();
        assertEquals(R.drawable.home_xx, background(badge));
    }

    @Test
    public void aFailedLoadMoreOfTheReviewsIsAskedForAgain() {
        // Ten extra reviews ensure that a second page exists after the first ten.
        List<Map<String, Object>> added = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            added.add(Api.obj("userhead", "upload/head.png", "nickName", "顾客" + i, "createDate", "2026-10-01 10:00:00",
                    "content", "评价" + i, "star", 4));
        }
        // The original handler is taken from the server's private endpoints map so it can be
        // restored later.
        Map<String, StubServer.Endpoint> endpoints = ReflectionHelpers.getField(server, "endpoints");
        StubServer.Endpoint reviews = endpoints.get("more_appraisal");
        server.store.appraisals.addAll(added);
        try {
            MorePjActivity more = Robolectric.buildActivity(MorePjActivity.class).setup().get();
            waitFor("the first page", () -> more.Temp_list.size() == 10);
            // The next load-more request fails with a server message, which must appear as a
            // toast.
            server.on("more_appraisal", call -> {
                throw new StubServer.Fail("服务器繁忙");
            });
            more.lvPj.scrollBy(0, 10000);
            waitFor("the failure", () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
            server.on("more_appraisal", reviews);
            // Scrolling away and back must start the load again after the failure. This time the
            // list reaches the server's full count.
            more.lvPj.scrollBy(0, -10000);
            more.lvPj.scrollBy(0, 10000);
            waitFor("the second page", () -> more.Temp_list.size() == server.store.appraisals.size());
        } finally {
            // Restores the handler and removes the added reviews whether or not the test passed.
            server.on("more_appraisal", reviews);
            server.store.appraisals.removeAll(added);
        }
    }
}
