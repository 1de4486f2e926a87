// Part of the stub backend server (see StubServer): points, referral rewards on two levels, coupons, the VIP card and the referral page.
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Api.obj;

public final class RewardApi {

    /** The referral rewards: a share of what a referred user pays, for the referrer and the referrer's referrer. */
    static final double LEVEL_ONE_RATE = 0.10;
    static final double LEVEL_TWO_RATE = 0.05;

    /** One change of a user's points (the shape of my_cent's centLog). */
    static final class CentLog {
        String centLogId;
        String title;
        String createDate;
        int ammount;
        /** 1 points gained, 2 points spent. */
        int type;
    }

    /** A VIP card, bound to one user. */
    static final class VipCard {
        final String cardNo;
        String usedBy;

        VipCard(String cardNo) {
            this.cardNo = cardNo;
        }
    }

    /** A referral reward: what beneficiary earned at a level from one payment of payer. */
    static final class Devote {
        String payer;
        String beneficiary;
        int level;
        double orderAmount;
        double amount;
    }

    private RewardApi() {
    }

    static Map<String, VipCard> seedVipCards() {
        Map<String, VipCard> cards = new LinkedHashMap<>();
        for (String no : new String[]{"VIP66880001", "VIP66880002", "VIP66880003"}) {
            cards.put(no, new VipCard(no));
        }
        return cards;
    }

    /** The new-user coupons given at registration (the ones data_init shows). */
    static List<Store.Coupon> welcomeCoupons(String phone) {
        List<Store.Coupon> list = new ArrayList<>();
        list.add(coupon("UC" + phone + "1", 10, 50, "ALL", "1"));
        list.add(coupon("UC" + phone + "2", 8.5, 0, "CLOTHES", "0"));
        return list;
    }

    private static Store.Coupon coupon(String id, double amount, double requireAmount, String type, String isCash) {
        Store.Coupon c = new Store.Coupon();
        c.couponId = id;
        c.amount = amount;
        c.requireAmount = requireAmount;
        c.expireDate = "2027-12-31";
        c.couponType = type;
        c.isCash = isCash;
        return c;
    }

    static void register(StubServer s) {
        s.store.files.put("/upload/invite_award.png", Store.png(0xE5, 0x39, 0x35));
        s.on("my_cent", RewardApi::myCent);
        s.on("my_distribution", RewardApi::myDistribution);
        s.on("my_coupon_list", RewardApi::myCoupons);
        s.on("vip_become", RewardApi::becomeVip);
        s.on("invite_award", call -> inviteAward(s, call));
    }

    /** Adds points (a negative count spends them) with a log entry; newest first. */
    public static void addCent(Store store, Store.User u, int count, String title) {
        u.cent += count;
        List<CentLog> log = store.centLogs.computeIfAbsent(u.phone, k -> new ArrayList<>());
        CentLog l = new CentLog();
        l.centLogId = u.phone + "-" + (log.size() + 1);
        l.title = title;
        l.createDate = WalletApi.now();
        l.ammount = Math.abs(count);
        l.type = count >= 0 ? 1 : 2;
        log.add(0, l);
    }

    /**
     * What an order payment earns: the payer one point per whole yuan; the referrer and the referrer's referrer
     * their share, into the balance as withdrawable money.
     */
    static void orderPaid(Store store, Store.User payer, double amount) {
        if ((int) amount > 0) {
            addCent(store, payer, (int) amount, "消费获得积分");
        }
        Store.User one = payer.inviter == null ? null : store.users.get(payer.inviter);
        if (one != null) {
            reward(store, payer, one, 1, amount, LEVEL_ONE_RATE);
            Store.User two = one.inviter == null ? null : store.users.get(one.inviter);
            if (two != null) {
                reward(store, payer, two, 2, amount, LEVEL_TWO_RATE);
            }
        }
    }

    private static void reward(Store store, Store.User payer, Store.User to, int level, double amount, double rate) {
        Devote d = new Devote();
        d.payer = payer.phone;
        d.beneficiary = to.phone;
        d.level = level;
        d.orderAmount = amount;
        d.amount = WalletApi.round(amount * rate);
        store.devotes.add(d);
        if (d.amount > 0) {
            to.balance = WalletApi.round(to.balance + d.amount);
            to.drawable = WalletApi.round(to.drawable + d.amount);
            WalletApi.log(store, to, WalletApi.REWARD, "推荐奖励",
                    payer.nickName + "消费" + Api.money(amount) + "元，获得提成", true, d.amount);
        }
    }

    private static Object myCent(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        List<CentLog> log = call.store.centLogs.computeIfAbsent(u.phone, k -> new ArrayList<>());
        return obj("cent", u.cent, "centLog", WalletApi.page(log, call));
    }

    /**
     * The people the user referred (level 1) or they referred in turn (level 2), each with what they paid and
     * what the user earned from them; totalAmount is all the user earned from referrals.
     */
    private static Object myDistribution(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        int level = call.intParam("level", 1);
        List<Object> rows = new ArrayList<>();
        for (Store.User p : call.store.users.values()) {
            Store.User one = p.inviter == null ? null : call.store.users.get(p.inviter);
            boolean mine = level == 2 ? one != null && u.phone.equals(one.inviter) : u.phone.equals(p.inviter);
            if (!mine) {
                continue;
            }
            double paid = 0;
            double earned = 0;
            for (Devote d : call.store.devotes) {
                if (d.payer.equals(p.phone) && d.beneficiary.equals(u.phone) && d.level == level) {
                    paid += d.orderAmount;
                    earned += d.amount;
                }
            }
            rows.add(obj("distributionId", "D" + p.phone, "levelOneId", p.inviter, "userInfoId", p.phone,
                    "userhead", p.userhead, "nickName", p.nickName, "orderAmount", (int) Math.round(paid),
                    "levelOneDevote", Api.money(level == 1 ? earned : 0), "levelTwoDevote", Api.money(level == 2 ? earned : 0)));
        }
        double total = 0;
        for (Devote d : call.store.devotes) {
            if (d.beneficiary.equals(u.phone)) {
                total += d.amount;
            }
        }
        return obj("totalAmount", WalletApi.round(total), "distributions", WalletApi.page(rows, call));
    }

    /** 1 usable, 2 used, 3 expired. */
    static int status(Store.Coupon c) {
        if (c.used) {
            return 2;
        }
        return LocalDate.now().isAfter(LocalDate.parse(c.expireDate)) ? 3 : 1;
    }

    /** The user's coupons, only those of one status when the status param is given. */
    private static Object myCoupons(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        int only = call.intParam("status", 0);
        List<Object> list = new ArrayList<>();
        for (Store.Coupon c : call.store.coupons.computeIfAbsent(u.phone, k -> new ArrayList<>())) {
            int status = status(c);
            if (only == 0 || only == status) {
                list.add(obj("userCouponId", c.couponId, "amount", WalletApi.num(c.amount),
                        "requireAmount", WalletApi.num(c.requireAmount), "expireDate", c.expireDate,
                        "couponType", c.couponType, "status", status, "isCash", "1".equals(c.isCash) ? 1 : 0));
            }
        }
        return obj("couponList", list);
    }

    /** Binds a VIP card by its number (cardNo): the user becomes VIP (the booking prices at BookingApi.VIP_DISCOUNT). */
    static Object becomeVip(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        String cardNo = call.need("cardNo", "请输入您的VIP卡号");
        VipCard card = call.store.vipCards.get(cardNo);
        if (card == null) {
            throw new StubServer.Fail("VIP卡号不存在");
        }
        if ("1".equals(u.isVip)) {
            throw new StubServer.Fail("您已是VIP会员");
        }
        if (card.usedBy != null) {
            throw new StubServer.Fail("该VIP卡已被使用");
        }
        card.usedBy = u.phone;
        u.isVip = "1";
        u.vipCardNo = card.cardNo;
        u.vipRight = "VIP会员专享：全部洗护服务 " + WalletApi.num(BookingApi.VIP_DISCOUNT * 10) + " 折";
        return null;
    }

    /** The referral page: the reward picture, the share link and the user's card (QR as Base64, code). */
    private static Object inviteAward(StubServer s, StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        String qrode = Base64.getEncoder().encodeToString(Store.qrPng(u.inviteCode));
        Map<String, Object> share = obj("shareTitle", "奶爸洗衣，上门取送的洗衣服务",
                "shareBrief", "注册时填写我的推荐码 " + u.inviteCode + "，新人领取优惠券",
                "shareUrl", s.baseUrl() + "app/update.apk?inviteCode=" + u.inviteCode);
        return obj("shareInfo", share, "inviteAward", "upload/invite_award.png", "qrode", qrode,
                "userhead", u.userhead, "nickName", u.nickName, "inviteCode", u.inviteCode);
    }
}
