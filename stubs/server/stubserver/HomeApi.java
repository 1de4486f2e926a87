// Part of the stub backend server (see StubServer): the start path (home data, version check, new-user coupons).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Api.obj;

final class HomeApi {

    /** The service groups of the home tab, in the catalogue's order. */
    static final String[] GROUPS = {"洗衣", "洗鞋", "洗家纺", "奢侈品养护", "袋洗"};

    private HomeApi() {
    }

    static void register(StubServer s) {
        s.on("home_data", HomeApi::home);
        s.on("get_version_comm", call -> obj("versionNo", call.store.versionNo, "force", call.store.versionForce,
                "title", call.store.versionTitle, "content", call.store.versionContent, "url", s.baseUrl() + "app/update.apk"));
        s.on("data_init", HomeApi::dataInit);
    }

    private static Object home(StubServer.Call call) {
        // the home tab sends the token as accountId, the main screen's badge check as the token header
        Store.User u = call.user();
        if (u == null) {
            u = call.store.byToken(call.param("accountId"));
        }
        int unread = 0;
        if (u != null) {
            for (Store.News n : call.store.news.get(u.phone)) {
                if (!n.read) {
                    unread++;
                }
            }
        }
        List<Object> sliders = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            sliders.add(obj("sliderImg", "upload/banner" + i + ".png"));
        }
        List<Object> groups = new ArrayList<>();
        for (int i = 0; i < GROUPS.length; i++) {
            groups.add(obj("groupId", String.valueOf(i + 1), "groupName", GROUPS[i], "groupIcon", "upload/group.png"));
        }
        return obj("news", unread, "sliders", sliders, "appraisal", call.store.appraisals, "groups", groups);
    }

    /** The new-user coupons: offered to a guest, and once to a user who has just registered. */
    private static Object dataInit(StubServer.Call call) {
        List<Map<String, Object>> coupons = new ArrayList<>();
        Store.User u = call.user();
        if (u == null || u.registered) {
            coupons.add(obj("amount", "10", "requireAmount", "50", "expireDate", "2027-12-31", "couponType", "ALL", "isCash", "1"));
            coupons.add(obj("amount", "8.5", "requireAmount", "0", "expireDate", "2027-12-31", "couponType", "CLOTHES", "isCash", "0"));
            if (u != null) {
                u.registered = false;
            }
        }
        return obj("coupons", coupons);
    }
}
