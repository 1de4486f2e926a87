/*
 * Robolectric tests that drive the real address screens end to end: listing with paging and pull
 * refresh, adding with field checks, the area, service point and community pickers, pinyin sorting
 * with the side bar, editing, default and delete, and picking an address for a booking. Each test
 * seeds or inspects server.store, builds the first screen and then follows every screen it starts
 * through next or the started intent. Lists load asynchronously, so each check first waits for a
 * known text or row count. Picker results are handed back by hand with receiveResult, innermost
 * first, and the outer screen is then resumed with comeBack.
 */
package com.selnolin.naibaxiyi;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selnolin.utils.Params;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cityselector.sort.SideBar;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTestCase {

    /** The row (child of its RecyclerView) showing the text. */
    private static View row(Activity activity, String text) {
        // Climbs from the view showing the text to the ancestor whose parent is a RecyclerView,
        // which is the row itself; the text must sit inside such a row.
        View v = find(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The activity is in front again, after the screen it started has closed. */
    private static void comeBack(Activity activity) {
        // A pause followed by a resume replays returning to the screen, so any work the activity
        // does in onResume runs again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    private static MyAddressActivity myAddresses(Intent intent) {
        MyAddressActivity my = Robolectric.buildActivity(MyAddressActivity.class, intent).setup().get();
        // Ready once the list has rows or the empty-list layout shows; either way the first load
        // has answered.
        waitFor("the address list", () -> rows(my, R.id.lv_myaddress) > 0 || my.findViewById(R.id.ll_address_no).isShown());
        return my;
    }

    private static int rows(Activity activity, int listId) {
        // Counts adapter items rather than bound child views, so rows scrolled off screen still
        // count.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String toastAfterSave(AddAddressActivity add) {
        // Clearing first makes a save that shows no toast return null instead of an older message.
        ShadowToast.reset();
        add.findViewById(R.id.tv_add_save).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Chooses district, service point and community through AreaActivity, CityActivity and QuActivity. */
    private static void chooseArea(AddAddressActivity add, String area, String store, String community) {
        // Each picker list loads asynchronously, so the test waits for the wanted text before
        // clicking its row.
        add.findViewById(R.id.li_add_address).performClick();
        AreaActivity areas = next(add, AreaActivity.class);
        waitFor("the areas", () -> texts(areas).contains(area));
        row(areas, area).performClick();
        CityActivity city = next(areas, CityActivity.class);
        waitFor("the service points", () -> texts(city).contains(store));
        row(city, store).performClick();
        QuActivity qu = next(city, QuActivity.class);
        waitFor("the communities", () -> texts(qu).contains(community));
        row(qu, community).performClick();
        assertTrue(qu.isFinishing());
        // Results travel back innermost first, each with result code 200: the community result
        // goes to the service point screen, whose own result then goes to the area screen, and
        // each screen finishes on receipt.
        shadowOf(city).receiveResult(shadowOf(city).getNextStartedActivityForResult().intent, 200, shadowOf(qu).getResultIntent());
        assertTrue(city.isFinishing());
        shadowOf(areas).receiveResult(shadowOf(areas).getNextStartedActivityForResult().intent, 200, shadowOf(city).getResultIntent());
        assertTrue(areas.isFinishing());
        // Finally the address screen is resumed so it shows the chosen area.
        comeBack(add);
    }

    @Test
    public void myAddressesFromTheMineTabRefreshAndLoadMore() {
        // Twelve addresses with only the second one default: the first page shows 10, and loading
        // the next page brings the count to 12.
        Store.User u = loggedIn("13900070001");
        for (int i = 1; i <= 12; i++) {
            address(u, "住户" + i, i == 2);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_wode).performClick();
        settle();
        main.findViewById(R.id.ll_my_address).performClick();
        // The address screen is built from the intent MainActivity actually fired, so the extras
        // MainActivity passes are covered too.
        MyAddressActivity my = myAddresses(shadowOf(main).getNextStartedActivity());
        assertEquals(10, rows(my, R.id.lv_myaddress));
        assertTrue(texts(my).containsAll(Arrays.asList("我的地址", "住户1", "朝阳区 望京服务点 花家地小区 1号楼")));
        RecyclerView list = my.findViewById(R.id.lv_myaddress);
        // Only the second row shows the default mark, and its checkbox is ticked.
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_myaddress_mark).isShown());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(second.findViewById(R.id.tv_myaddress_mark).isShown());
        assertTrue(((CheckBox) second.findViewById(R.id.ck_myaddress)).isChecked());

        // Scrolling far past the end loads page 2: 10 + 2 = 12 rows.
        list.scrollBy(0, 5000);
        waitFor("page 2", () -> rows(my, R.id.lv_myaddress) == 12);

        // The stored receiver of the first address is changed while holding the store's lock;
        // after the refresh the list drops back to page 1 (10 rows) and must show the new name,
        // proving the refresh refetches.
        synchronized (server.store) {
            server.store.addresses.get(u.phone).get(0).receiver = "王先生";
        }
        refresh(my, R.id.refresh_myaddress);
        waitFor("page 1 again", () -> rows(my, R.id.lv_myaddress) == 10);
        // Back to the top so the first row is bound again before its text is read.
        list.scrollToPosition(0);
        settle();
        assertTrue(texts(my).contains("王先生"));
    }

    @Test
    public void addAnAddressRefusingEmptyFields() {
        Store.User u = loggedIn("13900070002");
        MyAddressActivity my = myAddresses(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        assertTrue(texts(my).contains("您还没有添加地址"));
        my.findViewById(R.id.tv_lay_addaddress).performClick();
        AddAddressActivity add = next(my, AddAddressActivity.class);
        assertTrue(texts(add).contains("添加地址"));
        // Saves start with every field empty and fields are filled one at a time, so the order of
        // these toasts is the order in which the screen checks its fields.
        assertEquals("请选择您所在的地区！", toastAfterSave(add));
        chooseArea(add, "朝阳区", "望京服务点", "花家地小区");
        // District and service point are joined with no space, then a space precedes the
        // community.
        assertEquals("朝阳区望京服务点 花家地小区", ((TextView) add.findViewById(R.id.tv_add_address)).getText().toString());
        assertEquals("请输入您的详细地址！", toastAfterSave(add));
        ((EditText) add.findViewById(R.id.ed_add_detail)).setText("3号楼2单元");
        assertEquals("请输入您的姓名！", toastAfterSave(add));
        ((EditText) add.findViewById(R.id.ed_add_name)).setText("李女士");
        assertEquals("请选择您的性别！", toastAfterSave(add));
        add.findViewById(R.id.li_add_woman).performClick();
        ((EditText) add.findViewById(R.id.ed_add_phone)).setText("");
        assertEquals("请输入您的手机号码！", toastAfterSave(add));
        ((EditText) add.findViewById(R.id.ed_add_phone)).setText("1390007");
        // A seven-digit number fails as malformed, while the 11-digit number below passes.
        assertEquals("请输入正确的手机号码！", toastAfterSave(add));
        ((EditText) add.findViewById(R.id.ed_add_phone)).setText("13900070012");
        add.findViewById(R.id.tv_add_save).performClick();
        waitFor("the save", add::isFinishing);

        // The saved record holds community id 111 from the chosen community, sex 0 after choosing
        // the woman option, and, as the user's first address, default.
        Store.Address a = server.store.addresses.get(u.phone).get(0);
        assertEquals(Arrays.asList("111", "花家地小区", "望京服务点", "朝阳区", "李女士", "13900070012", "3号楼2单元"),
                Arrays.asList(a.communityId, a.communityName, a.storeName, a.areaName, a.receiver, a.mobile, a.detail));
        assertEquals(0, a.sex);
        assertTrue(a.isDefault);
        // No extra click follows, so resuming the list screen alone must bring in the new address.
        comeBack(my);
        waitFor("the new address listed", () -> texts(my).contains("朝阳区 望京服务点 花家地小区 3号楼2单元"));
        assertTrue(texts(my).contains("默认"));
    }

    @Test
    public void chooseTheAreaServicePointAndCommunity() {
        loggedIn("13900070006");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class)).setup().get();
        add.findViewById(R.id.li_add_address).performClick();
        AreaActivity areas = next(add, AreaActivity.class);
        waitFor("the areas", () -> texts(areas).contains("海淀区"));
        // Areas are grouped under letter headers, C before H.
        assertEquals(Arrays.asList("选择地区", "C", "朝阳区", "H", "海淀区"), texts(areas));
        ((EditText) areas.findViewById(R.id.ed_searcharea)).setText("海淀");
        // The search filters as the text changes; after settling the other district is gone.
        settle();
        assertFalse(texts(areas).contains("朝阳区"));
        row(areas, "海淀区").performClick();

        CityActivity city = next(areas, CityActivity.class);
        waitFor("the service points", () -> texts(city).contains("五道口服务点"));
        assertTrue(texts(city).containsAll(Arrays.asList("选择分点", "海淀区", "中关村服务点")));
        row(city, "五道口服务点").performClick();

        QuActivity qu = next(city, QuActivity.class);
        waitFor("the communities", () -> texts(qu).contains("东升园"));
        // The first page of communities holds 10 rows.
        assertEquals(10, rows(qu, R.id.lv_qu_list));
        assertEquals(Arrays.asList("选择社区", "搜索", "当前城市：", "五道口服务点", "D", "东升园", "L", "蓝旗营"),
                texts(qu).subList(0, 8));
        ShadowToast.reset();
        qu.findViewById(R.id.tv_qu_search).performClick();
        // Searching with an empty box only toasts and loads nothing.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) qu.findViewById(R.id.ed_searchqu)).setText("园");
        qu.findViewById(R.id.tv_qu_search).performClick();
        // The search returns 6 rows and the headers are recomputed, so texts 5 to 8 now show the D
        // group followed by the Q group.
        waitFor("the search", () -> rows(qu, R.id.lv_qu_list) == 6);
        assertEquals(Arrays.asList("D", "东升园", "Q", "清华园"), texts(qu).subList(5, 9));
        row(qu, "清华园").performClick();

        assertTrue(qu.isFinishing());
        // The chosen community id travels back as the "id_qu" extra and ends in
        // Params.address_communityid.
        assertEquals("222", shadowOf(qu).getResultIntent().getStringExtra("id_qu"));
        shadowOf(city).receiveResult(shadowOf(city).getNextStartedActivityForResult().intent, 200, shadowOf(qu).getResultIntent());
        assertTrue(city.isFinishing());
        shadowOf(areas).receiveResult(shadowOf(areas).getNextStartedActivityForResult().intent, 200, shadowOf(city).getResultIntent());
        assertTrue(areas.isFinishing());
        comeBack(add);
        assertEquals("海淀区五道口服务点 清华园", ((TextView) add.findViewById(R.id.tv_add_address)).getText().toString());
        assertEquals("222", Params.address_communityid);
    }

    @Test
    public void communitiesSortedByPinyinAndTheSideBarJumps() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuActivity.class);
        // QuActivity is started directly with the extras a service point screen passes, skipping
        // the earlier pickers.
        intent.putExtra("areaId", "2");
        intent.putExtra("title_province", "海淀区");
        intent.putExtra("id_city", "21");
        intent.putExtra("directionMark", "21");
        intent.putExtra("title_city", "中关村服务点");
        QuActivity qu = Robolectric.buildActivity(QuActivity.class, intent).setup().get();
        waitFor("the communities", () -> texts(qu).contains("保福寺"));
        assertEquals(Arrays.asList("B", "保福寺", "H", "黄庄小区", "K", "科育小区"), texts(qu).subList(4, 10));
        // Rows are sorted by pinyin initial, and the Z community is not among the rows laid out at
        // first.
        assertFalse(texts(qu).contains("知春里"));

        SideBar bar = qu.findViewById(R.id.sb_qu_sidebar);
        // The bar's height between its paddings is split into 27 equal bands; 25.5/27 is the
        // middle of the 26th band, which the assertion below requires to jump to the Z group.
        float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) * 25.5f / 27;
        long t = SystemClock.uptimeMillis();
        // A down event at that height; after settling, the list has scrolled so the Z header and
        // its community show.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        settle();
        assertTrue(texts(qu).containsAll(Arrays.asList("Z", "知春里")));
        // Releasing the touch must hide the letter overlay.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        assertFalse(qu.findViewById(R.id.tv_area_dialo).isShown());
    }

    @Test
    public void editAnAddress() {
        Store.User u = loggedIn("13900070003");
        Store.Address a = address(u, "张先生", true);
        MyAddressActivity my = myAddresses(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        row(my, "张先生").findViewById(R.id.li_myaddress_update).performClick();
        AddAddressActivity edit = next(my, AddAddressActivity.class);
        waitFor("the address", () -> texts(edit).contains("张先生"));
        // The edit screen shows the district joined directly to the community, without the service
        // point, and the male checkbox reflects the stored sex.
        assertTrue(texts(edit).containsAll(Arrays.asList("编辑地址", "朝阳区花家地小区", "1号楼", a.mobile)));
        assertTrue(((CheckBox) edit.findViewById(R.id.ck_boy)).isChecked());
        ((EditText) edit.findViewById(R.id.ed_add_detail)).setText("5号楼");
        edit.findViewById(R.id.tv_add_save).performClick();
        waitFor("the save", edit::isFinishing);

        // An edit updates the stored record in place: still one address, and the same object a now
        // holds the new detail.
        assertEquals(1, server.store.addresses.get(u.phone).size());
        assertEquals("5号楼", a.detail);
        comeBack(my);
        waitFor("the edited address listed", () -> texts(my).contains("朝阳区 望京服务点 花家地小区 5号楼"));
    }

    @Test
    public void setTheDefaultAndDeleteAnAddress() {
        Store.User u = loggedIn("13900070004");
        Store.Address first = address(u, "甲", true);
        Store.Address second = address(u, "乙", false);
        MyAddressActivity my = myAddresses(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        // Ticking the second row's checkbox makes it default in the store and clears the first
        // one's flag; both row marks follow.
        row(my, "乙").findViewById(R.id.ck_myaddress).performClick();
        waitFor("the new default", () -> second.isDefault);
        assertFalse(first.isDefault);
        assertTrue(row(my, "乙").findViewById(R.id.tv_myaddress_mark).isShown());
        assertFalse(row(my, "甲").findViewById(R.id.tv_myaddress_mark).isShown());

        row(my, "甲").findViewById(R.id.li_myaddress_delete).performClick();
        // Delete asks through a popup window; confirming removes the record and reloads the list
        // to one row.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("确定删除该地址？", ((TextView) pop.findViewById(R.id.tv_pop_titlle)).getText().toString());
        pop.findViewById(R.id.tv_pop_sure).performClick();
        waitFor("the list reloaded", () -> rows(my, R.id.lv_myaddress) == 1);
        assertEquals(Arrays.asList(second), server.store.addresses.get(u.phone));
        assertFalse(texts(my).contains("甲"));
        assertTrue(texts(my).contains("乙"));
    }

    @Test
    public void pickAnAddressForABooking() {
        Store.User u = loggedIn("13900070005");
        address(u, "赵", true);
        address(u, "钱", false);
        Store.Address last = address(u, "孙", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuYueQuJianActivity.class);
        intent.putExtra("price", "30.0");
        YuYueQuJianActivity booking = Robolectric.buildActivity(YuYueQuJianActivity.class, intent).setup().get();
        // The booking screen opens with the default, first-added address shown.
        waitFor("the booking page", () -> texts(booking).contains("赵"));
        booking.findViewById(R.id.li_yyqj_nonulladdress).performClick();
        MyAddressActivity my = myAddresses(shadowOf(booking).getNextStartedActivity());
        ((RecyclerView) my.findViewById(R.id.lv_myaddress)).scrollToPosition(2);
        settle();
        row(my, "孙").performClick();
        // In this flow a row click finishes the list screen and records the chosen id in
        // Params.address_id.
        assertTrue(my.isFinishing());
        assertEquals(last.addressId, Params.address_id);
        comeBack(booking);
        // After resuming, the booking shows the picked address in place of the default.
        assertTrue(texts(booking).containsAll(Arrays.asList("孙", last.mobile, "朝阳区花家地小区1号楼")));
        assertFalse(texts(booking).contains("赵"));

        booking.findViewById(R.id.li_yyqj_nonulladdress).performClick();
        MyAddressActivity again = myAddresses(shadowOf(booking).getNextStartedActivity());
        again.findViewById(R.id.tv_lay_addaddress).performClick();
        AddAddressActivity add = next(again, AddAddressActivity.class);
        chooseArea(add, "海淀区", "五道口服务点", "清华园");
        // Both screens are left with their back buttons rather than a save, so choosing an area
        // must not replace the picked address id.
        add.findViewById(R.id.imv_lay_back).performClick();
        again.findViewById(R.id.imv_lay_back).performClick();
        comeBack(booking);
        assertEquals("the area of an unsaved address leaves the booking's", last.addressId, Params.address_id);
    }
}
