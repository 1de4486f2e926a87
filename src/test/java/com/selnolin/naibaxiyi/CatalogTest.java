/*
 * Drives ZhuanYeQingXiActivity under Robolectric against the stub server. Tests open it from the
 * home grid or by a group name, choose a tab through the ViewPager's adapter, and work the cart
 * bar, the cart panel and the product rows. Page data and cart updates arrive asynchronously, so
 * most helpers poll with waitFor rather than reading right after a tap. The cart is one shared
 * list, Params.Temp_GWCList, seen from every tab. Two tests change stub server data and restore it
 * in finally blocks, so later tests see the usual catalogue.
 */
package com.selnolin.naibaxiyi;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnolin.utils.Params;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dramerix.NXHooldeView;
import receiver.RMService;

import static com.selnolin.naibaxiyi.HomeTest.shownUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CatalogTest extends AppTestCase {

    /** The catalogue as the home grid opens it, with the relay service the fragments start. */
    private static ZhuanYeQingXiActivity open(Intent intent) {
        ZhuanYeQingXiActivity zy = Robolectric.buildActivity(ZhuanYeQingXiActivity.class, intent).setup().get();
        // Robolectric only records a started service. getNextStartedService pops that intent, and
        // the service is then created and given one start command by hand, with flags 0 and start
        // id 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(RMService.class, service).create().startCommand(0, 1);
        return zy;
    }

    /**
     * Builds the same kind of intent the home grid sends, with the group title under the "name"
     * extra. That extra decides which tab is selected first.
     */
    private static ZhuanYeQingXiActivity open(String group) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ZhuanYeQingXiActivity.class).putExtra("name", group));
    }

    /** Selects the tab and returns its page once it shows the text (if any). */
    private static View page(ZhuanYeQingXiActivity zy, int tab, String shows) {
        TabLayout tabs = zy.findViewById(R.id.tablatyout_clean);
        // Tabs are added only once the group list arrives. Selecting a tab before the count passes
        // the index would reach a null tab.
        waitFor("the tabs", () -> tabs.getTabCount() > tab);
        tabs.getTabAt(tab).select();
        return loaded(zy, tab, shows);
    }

    /** The tab's page once it shows the text (if any), without choosing it. */
    private static View loaded(ZhuanYeQingXiActivity zy, int tab, String shows) {
        ViewPager pager = (ViewPager) zy.findViewById(R.id.viewpager_clean);
        waitFor(shows, () -> {
            // Each poll looks the page up again through the adapter, because its view stays null
            // until the fragment has been created. An empty text waits only for the view to exist.
            View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            return v != null && (shows.isEmpty() || find(v, shows) != null);
        });
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The row of a list (product grid or cart panel) that shows the name. */
    private static View row(View page, int list, String name) {
        // The loop below has no bound. It relies on the wait having already seen a child that
        // shows the name, and it returns the first such child.
        waitFor(name, () -> find(page.findViewById(list), name) != null);
        ViewGroup g = (ViewGroup) page.findViewById(list);
        for (int i = 0; ; i++) {
            if (find(g.getChildAt(i), name) != null) {
                return g.getChildAt(i);
            }
        }
    }

    private static String shown(View root, int id) {
        View v = root.findViewById(id);
        // A view that is hidden, or sits under a hidden parent, reads as empty. This way a cart
        // bar with hidden parts never returns stale text.
        return v.isShown() ? ((TextView) v).getText().toString() : "";
    }

    /** The badge and the total of the page's cart bar. */
    private static String cart(View page) {
        // For example, tapping the shirt row once gives "1 ¥15.00". With both views hidden the
        // result is a single space.
        return shown(page, R.id.tv_gwc_num) + " " + shown(page, R.id.tv_clean_price);
    }

    /** Taps the button on the entry's row of the cart panel, opening the panel again if a late list reply closed it. */
    private static void panel(View page, String name, int button) {
        ViewGroup list = page.findViewById(R.id.li_gwc_list);
        waitFor(name, () -> {
            // A late list reply can close the panel, so each poll reopens it through re_showgwc
            // before scanning its rows.
            if (!page.findViewById(R.id.li_gwc).isShown()) {
                page.findViewById(R.id.re_showgwc).performClick();
            }
            // Only the first row showing the name is used, and the wait ends as soon as its button
            // has been clicked.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), name) != null) {
                    list.getChildAt(i).findViewById(button).performClick();
                    return true;
                }
            }
            return false;
        });
    }

    private static int flying(ZhuanYeQingXiActivity zy) {
        // Counts the direct children of the window's decor view that are NXHooldeView. The cart
        // test expects one right after a product tap and none once things settle.
        ViewGroup decor = (ViewGroup) zy.getWindow().getDecorView();
        int n = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            n += decor.getChildAt(i) instanceof NXHooldeView ? 1 : 0;
        }
        return n;
    }

    @Test
    public void homeGroupOpensTheCatalogueOnItsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home groups", () -> texts(main).contains("袋洗"));
        GridView grid = (GridView) main.findViewById(R.id.sy_gv);
        // Position 4 is the fifth group. The intent the grid started is handed to open, so the
        // catalogue receives exactly what the grid sent.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        ZhuanYeQingXiActivity zy = open(shadowOf(main).getNextStartedActivity());

        TabLayout tabs = (TabLayout) zy.findViewById(R.id.tablatyout_clean);
        waitFor("the groups", () -> tabs.getTabCount() == 5);
        // The catalogue opens on the tapped group's tab rather than on the first tab.
        assertEquals(4, tabs.getSelectedTabPosition());
        View bag = page(zy, 4, "¥99.00/袋");
        String[] groups = {"洗衣", "洗鞋", "洗家纺", "奢侈品养护", "袋洗"};
        for (int i = 0; i < groups.length; i++) {
            assertEquals(groups[i], tabs.getTabAt(i).getText().toString());
        }
        assertEquals("袋子规格：60cm×80cm 标准洗衣袋", shown(bag, R.id.tv_dx_gg));
        assertEquals("不可洗：皮衣、皮草、真丝、羽绒服", shown(bag, R.id.tv_dx_no));
    }

    @Test
    public void cartIsSharedByEveryTabAndFollowsAddsAndRemovals() {
        ZhuanYeQingXiActivity zy = open("洗衣");
        View clothes = page(zy, 0, "衬衫");
        // One tap on a product row adds one unit. The shirt at 15.00 gives count 1 and total 15.00
        // at once, and starts one flying view.
        row(clothes, R.id.gv_clean, "衬衫").performClick();
        assertEquals("1 ¥15.00", cart(clothes));
        assertEquals(1, flying(zy));

        // The textile tab shows the same count and total because all tabs read the one shared
        // cart.
        View home = page(zy, 2, "四件套");
        assertEquals("1 ¥15.00", cart(home));
        // The textile add button puts in that page's top item. 54.00 − 15.00 means it costs 39.00,
        // and its own badge reads x1.
        home.findViewById(R.id.re_jf_add).performClick();
        assertEquals("2 ¥54.00", cart(home));
        assertEquals("x1", shown(home, R.id.tv_jfnum));

        View shoes = page(zy, 1, "运动鞋");
        // The shoes page learns of additions made on other tabs only through the relayed
        // broadcast, so this waits instead of asserting at once.
        waitFor("the relayed resync", () -> cart(shoes).equals("2 ¥54.00"));
        row(shoes, R.id.gv_clean, "运动鞋").performClick();
        // 79.00 = 15.00 + 39.00 + 25.00 for the sneakers.
        assertEquals("3 ¥79.00", cart(shoes));

        View bag = page(zy, 4, "¥99.00/袋");
        waitFor("the bag tab's cart", () -> cart(bag).equals("3 ¥79.00"));
        // Tapping the bag picture adds one bag at 99.00. The total becomes 178.00 and the list
        // holds four distinct entries.
        bag.findViewById(R.id.imv_dx_pic).performClick();
        assertEquals("4 ¥178.00", cart(bag));
        assertEquals("x1", shown(bag, R.id.tv_dx_num));
        assertEquals(4, Params.Temp_GWCList.size());
        settle();
        assertEquals("the flying dots land and go", 0, flying(zy));

        // Each minus in the panel removes one unit. Dropping the bag returns the total to 79.00
        // and blanks the bag badge instead of showing x0.
        panel(bag, "袋洗", R.id.imv_gwcpop_jian);
        assertEquals("3 ¥79.00", cart(bag));
        assertEquals("", shown(bag, R.id.tv_dx_num));
        View home2 = page(zy, 2, "四件套");
        waitFor("the textile tab's cart", () -> cart(home2).equals("3 ¥79.00"));
        // Removing the textile set leaves 40.00 = 15.00 + 25.00 across two items.
        panel(home2, "四件套", R.id.imv_gwcpop_jian);
        assertEquals("2 ¥40.00", cart(home2));
        // Plus then minus on the sneakers nets to zero. In between, the textile badge must stay
        // blank because its own item is no longer in the cart.
        panel(home2, "运动鞋", R.id.imv_gwcpop_jia);
        assertEquals("no x0 badge for the top item out of the cart", "", shown(home2, R.id.tv_jfnum));
        panel(home2, "运动鞋", R.id.imv_gwcpop_jian);
        View shoes2 = page(zy, 1, "运动鞋");
        panel(shoes2, "运动鞋", R.id.imv_gwcpop_jian);
        assertEquals("1 ¥15.00", cart(shoes2));
        View clothes2 = page(zy, 0, "衬衫");
        // The clothes grid row still shows the shirt's quantity, x1, after the other items have
        // gone.
        assertEquals("x1", ((TextView) row(clothes2, R.id.gv_clean, "衬衫").findViewById(R.id.tv_num)).getText().toString());
        // Removing the last unit empties the list, and the whole bottom bar is hidden.
        panel(clothes2, "衬衫", R.id.imv_gwcpop_jian);
        assertTrue(Params.Temp_GWCList.isEmpty());
        assertEquals(View.GONE, clothes2.findViewById(R.id.li_bottom_buttom).getVisibility());
    }

    @Test
    public void totalsCountOnlyTickedItemsTimesTheirQuantities() {
        ZhuanYeQingXiActivity zy = open("洗衣");
        View clothes = page(zy, 0, "羽绒服");
        // Two taps on the shirt row and one on the down jacket give 2 × 15.00 + 45.00 = 75.00,
        // with count 3.
        row(clothes, R.id.gv_clean, "衬衫").performClick();
        row(clothes, R.id.gv_clean, "衬衫").performClick();
        row(clothes, R.id.gv_clean, "羽绒服").performClick();
        assertEquals("3 ¥75.00", cart(clothes));

        // Plus on the jacket row gives 2 × 15.00 + 2 × 45.00 = 120.00, with count 4.
        panel(clothes, "羽绒服", R.id.imv_gwcpop_jia);
        assertEquals("4 ¥120.00", cart(clothes));
        // Unticking the shirts removes both units from count and total, leaving 2 × 45.00 = 90.00.
        // They stay in the cart.
        panel(clothes, "衬衫", R.id.cb_gwc_popchoose);
        assertEquals("2 ¥90.00", cart(clothes));
        // Closing the panel restores the full 120.00, so unticking lasts only while the panel is
        // open.
        clothes.findViewById(R.id.tv_gwc_close).performClick();
        assertEquals("closing ticks everything again", "4 ¥120.00", cart(clothes));
    }

    @Test
    public void cartPanelTicksItemsAndGoesToBookingWithThePrice() {
        loggedIn("13900050003");
        ZhuanYeQingXiActivity zy = open("洗鞋");
        View shoes = page(zy, 1, "皮鞋");
        // The clothes and textile pages are also waited for, without being selected, before any
        // product is tapped.
        loaded(zy, 0, "衬衫");
        loaded(zy, 2, "四件套");
        // Sneakers cost 25.00 and leather shoes 30.00, so both ticked make 55.00.
        row(shoes, R.id.gv_clean, "运动鞋").performClick();
        row(shoes, R.id.gv_clean, "皮鞋").performClick();
        // While the panel is open the li_bantouming view is visible. With the leather shoes
        // unticked, the total drops to the sneakers alone.
        panel(shoes, "皮鞋", R.id.cb_gwc_popchoose);
        assertEquals(View.VISIBLE, zy.findViewById(R.id.li_bantouming).getVisibility());
        assertEquals("1 ¥25.00", cart(shoes));
        panel(shoes, "运动鞋", R.id.cb_gwc_popchoose);
        // With nothing ticked the bar reads zero rather than hiding, because the cart itself is
        // not empty.
        assertEquals("0 ¥0.00", cart(shoes));

        // Booking with no ticked item is refused with a toast and starts no activity.
        shoes.findViewById(R.id.tv_gwc_qj).performClick();
        assertEquals("请选择您要预约的服务！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(zy).getNextStartedActivity());

        panel(shoes, "运动鞋", R.id.cb_gwc_popchoose);
        panel(shoes, "皮鞋", R.id.cb_gwc_popchoose);
        assertEquals("2 ¥55.00", cart(shoes));
        // The price extra is the ticked total as a double's string, "55.0", not the formatted
        // "¥55.00".
        shoes.findViewById(R.id.tv_gwc_qj).performClick();
        Intent next = shadowOf(zy).getNextStartedActivity();
        assertEquals("55.0", next.getStringExtra("price"));
        // The booking screen formats that extra back to ¥55.00 and names the group it came from.
        YuYueQuJianActivity booking = Robolectric.buildActivity(YuYueQuJianActivity.class, next).setup().get();
        waitFor("the booking's price", () -> texts(booking).contains("¥55.00"));
        assertTrue(texts(booking).contains("洗鞋"));

        // Clearing asks in a popup. Only its confirm button empties the list and hides the bottom
        // bar.
        shoes.findViewById(R.id.tv_gwc_clean).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_pop_sure).performClick();
        assertTrue(Params.Temp_GWCList.isEmpty());
        assertEquals(View.GONE, shoes.findViewById(R.id.li_bottom_buttom).getVisibility());
    }

    @Test
    public void luxuryRowsOpenTheDetailForButlerBookingAndTheIntro() throws Exception {
        loggedIn("13900050004");
        ZhuanYeQingXiActivity zy = open("奢侈品养护");
        // The luxury page shows a list instead of the product grid, so it is awaited with no text.
        View lux = page(zy, 3, "");
        ViewGroup list = (ViewGroup) lux.findViewById(R.id.lv_shechipin);
        waitFor("the luxury rows", () -> list.getChildCount() == 3);
        Set<String> pictures = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            ImageView pic = list.getChildAt(i).findViewById(R.id.imv_shechipin);
            waitFor("the type's picture", () -> pic.getDrawable() != null);
            // Each picture is fetched from the address Glide was given and compared by its bytes.
            // Three distinct files are required, not just three distinct URLs.
            pictures.add(Arrays.toString(new URL(shownUrl(pic)).openStream().readAllBytes()));
        }
        assertEquals("each type its own picture", 3, pictures.size());

        // The third row opens the intro screen, whose WebView receives its HTML through
        // loadDataWithBaseURL.
        list.getChildAt(2).performClick();
        SheChiPinCleanLastActivity intro = Robolectric.buildActivity(SheChiPinCleanLastActivity.class,
                shadowOf(zy).getNextStartedActivity()).setup().get();
        assertTrue(texts(intro).contains("保值服务介绍"));
        assertTrue(shadowOf((WebView) intro.findViewById(R.id.web_serviceintroduce)).getLastLoadDataWithBaseURL().data
                .contains("如因护理造成损坏，按估价全额赔付。"));

        // The first row opens the detail screen listing that type's care items with a price range.
        list.getChildAt(0).performClick();
        SheChiPinCleanXQActivity detail = Robolectric.buildActivity(SheChiPinCleanXQActivity.class,
                shadowOf(zy).getNextStartedActivity()).setup().get();
        waitFor("the bag care items", () -> texts(detail).contains("钱包护理"));
        assertTrue(texts(detail).contains("箱包护理"));
        assertTrue(texts(detail).contains("¥199.00-399.00"));
        // Confirming with no item chosen is refused with a toast.
        detail.findViewById(R.id.tv_scpxq_ok).performClick();
        assertEquals("请选择您要护理的物品！", ShadowToast.getTextOfLatestToast());

        ListView goods = (ListView) detail.findViewById(R.id.lv_scpxq_goods);
        // Choosing the second item replaces the shown range with that item's own range. Confirming
        // then stores the item first in Temp_GWCSCPList, with product id 402, and starts the
        // butler booking.
        goods.performItemClick(goods.getChildAt(1), 1, 1);
        assertTrue(texts(detail).contains("¥99.0-199.0"));
        detail.findViewById(R.id.tv_scpxq_ok).performClick();
        assertEquals("402", Params.Temp_GWCSCPList.get(0).getProductId());
        YuYueGuanJiaActivity butler = Robolectric.buildActivity(YuYueGuanJiaActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The butler screen shows the same range string that the detail screen showed.
        assertEquals("¥99.0-199.0", shown(butler.getWindow().getDecorView(), R.id.tv_yygj_price));
    }

    @Test
    public void serviceTipsOpenFromTheBottomBar() {
        // Each row holds the group to open, its tab index, the text that marks the page as loaded,
        // and the id of that tab's bottom-bar link.
        Object[][] tabs = {{"洗衣", 0, "衬衫", R.id.li_fuwu_bottom}, {"袋洗", 4, "¥99.00/袋", R.id.li_dxfu_bottom}};
        for (Object[] t : tabs) {
            ZhuanYeQingXiActivity zy = open((String) t[0]);
            page(zy, (Integer) t[1], (String) t[2]).findViewById((Integer) t[3]).performClick();
            ZYQXCanPicActivity tips = Robolectric.buildActivity(ZYQXCanPicActivity.class,
                    shadowOf(zy).getNextStartedActivity()).setup().get();
            View pic = tips.findViewById(R.id.imv_noimg);
            assertEquals("专业清洗", shown(tips.getWindow().getDecorView(), R.id.tv_lay_title));
            // The picture's height is its width × 1.6, truncated to an int. A width of 500 gives
            // 800.
            assertEquals((int) (1.6 * pic.getLayoutParams().width), pic.getLayoutParams().height);
        }
    }

    @Test
    public void priceListShowsEachGroupsPrices() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.li_sy_jiamu).performClick();
        PriceListActivity prices = Robolectric.buildActivity(PriceListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor("the washing prices", () -> texts(prices).contains("衬衫"));
        // The first tab's texts must include the screen title, a category, a product, a price, a
        // day count and the luxury tab title.
        assertTrue(texts(prices).containsAll(java.util.Arrays.asList("价目中心", "上衣", "15.00", "3天", "奢侈品养护")));

        ((TabLayout) prices.findViewById(R.id.tablatyout)).getTabAt(3).select();
        // Tab 3 loads the luxury prices, which are shown as ranges.
        waitFor("the luxury prices", () -> texts(prices).contains("手提包护理"));
        assertTrue(texts(prices).containsAll(java.util.Arrays.asList("箱包护理", "199.00-399.00", "7天")));
    }

    @Test
    public void typesWithNoProductsShowNoneAndTheirCartPanelsStillCount() throws Exception {
        // PRODUCTS is a static list inside the stub server. A copy is kept for the finally block,
        // then the list is filtered in place to product id 201, so every other type has no
        // products.
        List<Object> products = ReflectionHelpers.getStaticField(Class.forName("stubserver.CatalogApi"), "PRODUCTS");
        List<Object> all = new ArrayList<>(products);
        products.removeIf(p -> !"201".equals(ReflectionHelpers.getField(p, "id")));
        try {
            ZhuanYeQingXiActivity zy = open("洗鞋");
            // Only the sneakers remain, at 25.00, and one is added from the shoes tab.
            row(page(zy, 1, "运动鞋"), R.id.gv_clean, "运动鞋").performClick();
            // The empty clothes page is awaited by its view alone, yet its cart bar must still
            // catch up with the shared cart.
            View clothes = page(zy, 0, "");
            waitFor("the clothes tab's cart", () -> cart(clothes).equals("1 ¥25.00"));
            panel(clothes, "运动鞋", R.id.imv_gwcpop_jia);
            assertEquals("2 ¥50.00", cart(clothes));
            View home = page(zy, 2, "");
            waitFor("the textile tab's cart", () -> cart(home).equals("2 ¥50.00"));
            // Plus then minus nets to zero. The textile add button has no product to add, so the
            // total stays at 2 ¥50.00.
            panel(home, "运动鞋", R.id.imv_gwcpop_jia);
            panel(home, "运动鞋", R.id.imv_gwcpop_jian);
            home.findViewById(R.id.re_jf_add).performClick();
            assertEquals("2 ¥50.00", cart(home));
            // The clear confirmation popup is answered at once. The list must then be empty.
            home.findViewById(R.id.tv_gwc_clean).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_sure).performClick();
            assertTrue(Params.Temp_GWCList.isEmpty());
            View bag = page(zy, 4, "");
            // The bag tab has no product, so once pending work has run its price field must be
            // hidden or blank.
            settle();
            assertEquals("", shown(bag, R.id.tv_dx_price));
        } finally {
            // Refills the same list object so the stub server and later tests see the full
            // catalogue again.
            products.clear();
            products.addAll(all);
        }
    }

    @Test
    public void pagesUnregisterTheirReceiversWhenTheirViewsGo() {
        // The controller is kept so the activity can be torn down through pause, stop and destroy.
        ActivityController<ZhuanYeQingXiActivity> c = Robolectric.buildActivity(ZhuanYeQingXiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhuanYeQingXiActivity.class).putExtra("name", "洗衣")).setup();
        page(c.get(), 3, "");
        page(c.get(), 0, "");
        Intent relay = new Intent("jason.broadcast");
        // After visiting tab 3 and returning to tab 0, only two receivers remain for the relay
        // action. Pages whose views were destroyed while away have already unregistered.
        assertEquals("the clothes and shoes pages", 2, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(relay).size());
        // Destroying the activity must remove the remaining registrations as well.
        c.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(relay).isEmpty());
    }

    @Test
    public void aTypeGroupWithoutAPageGetsNoTab() {
        // extraGroup makes the stub server report one more type group. It is written and cleared
        // under the store's lock, and reset in finally.
        synchronized (server.store) {
            server.store.extraGroup = "地毯清洗";
        }
        try {
            ZhuanYeQingXiActivity zy = open("袋洗");
            TabLayout tabs = zy.findViewById(R.id.tablatyout_clean);
            waitFor("the tabs", () -> tabs.getTabCount() > 0);
            // The extra group has no page, so the tab count stays at 5 and the bag tab keeps index
            // 4.
            assertEquals(5, tabs.getTabCount());
            assertEquals("袋洗", tabs.getTabAt(4).getText().toString());
            page(zy, 4, "¥99.00/袋");
        } finally {
            synchronized (server.store) {
                server.store.extraGroup = null;
            }
        }
    }
}
