// Part of the stub backend server (see StubServer): the mine tab, personal data (avatar, nickname, Alipay) and messages.
package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stubserver.Api.obj;

final class MineApi {

    private MineApi() {
    }

    static void register(StubServer s) {
        s.on("my_home", MineApi::myHome);
        s.on("userinfo", MineApi::userInfo);
        s.on("userhead_update", MineApi::uploadHead);
        s.on("userinfo_update", MineApi::updateInfo);
        s.on("msg_list", MineApi::messages);
        s.on("msg_clean", MineApi::cleanMessages);
    }

    static int unread(Store store, Store.User u) {
        int n = 0;
        for (Store.News news : store.news.get(u.phone)) {
            if (!news.read) {
                n++;
            }
        }
        return n;
    }

    private static Object myHome(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        return obj("nickName", u.nickName, "cent", u.cent, "call_us", call.store.callUs, "news", unread(call.store, u),
                "userInfoId", u.phone, "userhead", u.userhead, "balance", Api.money(u.balance),
                "vipRight", u.vipRight, "isVip", u.isVip, "vipCardNo", u.vipCardNo);
    }

    /** The profile; qrode is the invite QR picture as Base64, as the referral popup decodes it. */
    private static Object userInfo(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        String qrode = Base64.getEncoder().encodeToString(Store.qrPng(u.inviteCode));
        return obj("userhead", u.userhead, "nickName", u.nickName, "telephone", u.phone, "inviteCode", u.inviteCode,
                "alipay", u.alipay, "qrode", qrode);
    }

    /** Keeps the uploaded avatar as a new served file and answers its relative path. */
    private static Object uploadHead(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        byte[] bytes = call.files.get("userhead");
        if (bytes == null || bytes.length == 0) {
            throw new StubServer.Fail("请选择头像图片");
        }
        int n = 1;
        while (call.store.files.containsKey("/upload/head_" + u.phone + "_" + n + ".png")) {
            n++;
        }
        u.userhead = "upload/head_" + u.phone + "_" + n + ".png";
        call.store.files.put("/" + u.userhead, bytes);
        return u.userhead;
    }

    /** The nickname screen sends nickName; the Alipay binding screen sends alipay and userName. */
    private static Object updateInfo(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        if (call.params.containsKey("alipay")) {
            String name = call.need("userName", "请输入您的真实姓名！");
            u.alipay = call.need("alipay", "请输入您的支付宝账号！");
            u.alipayName = name;
        } else {
            u.nickName = call.need("nickName", "请输入您的昵称！");
        }
        return null;
    }

    /** The user's messages, newest first. */
    private static Object messages(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        List<Store.News> list = new ArrayList<>(call.store.news.get(u.phone));
        java.util.Collections.reverse(list);
        return new StubServer.Page(list, call);
    }

    /** Marks all the user's messages read (the screen sends only the token). */
    private static Object cleanMessages(StubServer.Call call) throws StubServer.Fail {
        for (Store.News n : call.store.news.get(call.login().phone)) {
            n.read = true;
        }
        return null;
    }
}
