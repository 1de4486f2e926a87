// Part of the stub backend server (see StubServer): paying orders, the balance and its log, top-ups (online and by card), withdrawal.
package stubserver;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.Api.obj;

final class WalletApi {

    /** Kinds of balance log entries; balance_log's type param filters by them ("1" top-ups, "3" withdrawals). */
    static final int RECHARGE = 1;
    static final int PAYMENT = 2;
    static final int WITHDRAWAL = 3;
    static final int REWARD = 4;

    /** One change of a user's balance (the shape of my_balance's balanceLog and balance_log's rows). */
    static final class BalanceLog {
        String title;
        String body;
        String createDate;
        /** "1" money in, "0" money out. */
        String income;
        String amount;
        int type;
    }

    /** An online top-up (charge_sub): it stays unpaid until the payment provider confirms it, which never happens here. */
    static final class Charge {
        String chargeNo;
        String phone;
        String payType;
        double amount;
        boolean paid;
        String createDate;
    }

    /** A prepaid recharge card: its number, password and value; usable once. */
    static final class Card {
        final String cardNo;
        final String secret;
        final double amount;
        String usedBy;

        Card(String cardNo, String secret, double amount) {
            this.cardNo = cardNo;
            this.secret = secret;
            this.amount = amount;
        }
    }

    /** Stand-in merchant values of the payment providers (no real account behind them). */
    static final String ALIPAY_APP_ID = "2021000000000001";
    static final String WX_APP_ID = "wx0000000000000001";
    static final String WX_PARTNER_ID = "1000000001";
    static final String WX_KEY = "stubserverwechatpaykey0000000001";

    static final String CHARGE_INTRO = "<h3>充值说明</h3>"
            + "<p>1. 支持支付宝、微信支付和充值卡充值，充值金额实时计入账户余额。</p>"
            + "<p>2. 余额可用于支付洗衣订单。</p>"
            + "<p>3. 充值金额不可提现。</p>";
    static final String DRAW_INTRO = "<h3>提现说明</h3>"
            + "<p>1. 可提现金额为推荐好友消费获得的奖励，充值金额不可提现。</p>"
            + "<p>2. 提现前请先绑定支付宝账号，提现金额将转入该账号。</p>"
            + "<p>3. 提现金额不能大于可提现金额。</p>";

    private static final Random RANDOM = new Random();

    private WalletApi() {
    }

    /** The seeded prepaid recharge cards, by number. */
    static Map<String, Card> seedCards() {
        Map<String, Card> cards = new LinkedHashMap<>();
        for (Card c : new Card[]{new Card("8800100001", "615243", 50), new Card("8800100002", "728391", 100),
                new Card("8800100003", "503916", 200), new Card("8800100004", "194857", 500)}) {
            cards.put(c.cardNo, c);
        }
        return cards;
    }

    static void register(StubServer s) {
        s.on("balance_data", WalletApi::payData);
        s.on("pay_sub", WalletApi::pay);
        s.on("charge_sub", WalletApi::charge);
        s.on("charge_by_card", WalletApi::chargeByCard);
        s.on("my_balance", WalletApi::myBalance);
        s.on("balance_log", WalletApi::balanceLog);
        s.on("charge_intro", call -> obj("CHARGE_INTRO", CHARGE_INTRO));
        s.on("draw_intro", call -> obj("DRAW_INTRO", DRAW_INTRO));
        s.on("able_amount", WalletApi::ableAmount);
        s.on("withdraw_deposit", WalletApi::withdraw);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A number as short text: 10, 8.5, 12.25. */
    static String num(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** One page of a list (params page, rows), copied. */
    static <T> List<T> page(List<T> all, StubServer.Call call) {
        int page = call.intParam("page", 1);
        int size = call.intParam("rows", call.intParam("pageSize", 10));
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Notes a change of the user's balance (the caller changes the balance itself); newest first. */
    static void log(Store store, Store.User u, int type, String title, String body, boolean income, double amount) {
        BalanceLog l = new BalanceLog();
        l.type = type;
        l.title = title;
        l.body = body;
        l.income = income ? "1" : "0";
        l.amount = Api.money(amount);
        l.createDate = now();
        store.balanceLogs.computeIfAbsent(u.phone, k -> new ArrayList<>()).add(0, l);
    }

    /** The user's order of the orderId param that waits for payment, or a refusal. */
    private static Store.Order payable(StubServer.Call call, Store.User u) throws StubServer.Fail {
        Store.Order o = OrderApi.own(call, u);
        if (!"ON_PAY".equals(o.status)) {
            throw new StubServer.Fail("该订单不是待付款状态");
        }
        return o;
    }

    /** The pay screen's amounts (goods, deductions, what is to pay) and whether the balance covers it. */
    private static Object payData(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        Store.Order o = payable(call, u);
        return obj("balance", Api.money(u.balance), "orderAmount", Api.money(o.amount),
                "finalAmount", Api.money(o.finalAmount), "couponDiscount", Api.money(o.couponDiscount),
                "centDiscount", Api.money(o.discount), "centAmount", String.valueOf(o.centUsed),
                "centRatio", num(BookingApi.CENT_VALUE), "centLimit", String.valueOf(u.cent),
                "isEnough", u.balance >= o.finalAmount ? 1 : 0);
    }

    /**
     * Pays an order. Balance: refused when too small, else the balance falls, the order is paid and the payment
     * earns points and referral rewards. Alipay / WxPay: answers the provider's order string / prepay params; the
     * order stays unpaid until the provider confirms, which never happens here.
     */
    private static Object pay(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        Store.Order o = payable(call, u);
        String payType = call.param("payType");
        if (payType.equals("Balance")) {
            if (u.balance < o.finalAmount) {
                throw new StubServer.Fail("余额不足！");
            }
            OrderApi.markPaid(call.store, o);
            u.balance = round(u.balance - o.finalAmount);
            log(call.store, u, PAYMENT, "订单支付", "余额支付订单 " + o.orderNo, false, o.finalAmount);
            RewardApi.orderPaid(call.store, u, o.finalAmount);
            return null;
        }
        return prepay(payType, o.orderNo, o.finalAmount, "奶爸洗衣订单");
    }

    /** The provider's request for a payment: Alipay's signed order string or WeChat's prepay params. */
    private static Object prepay(String payType, String tradeNo, double amount, String subject) throws StubServer.Fail {
        if (payType.equals("Alipay")) {
            return alipayOrder(tradeNo, amount, subject);
        }
        if (payType.equals("WxPay")) {
            return wxPrepay();
        }
        throw new StubServer.Fail("请选择支付方式！");
    }

    /** An Alipay app-pay order string (keys sorted, values URL-encoded); its sign is a digest stand-in, not RSA. */
    static String alipayOrder(String tradeNo, double amount, String subject) {
        Map<String, String> p = new java.util.TreeMap<>();
        p.put("app_id", ALIPAY_APP_ID);
        p.put("biz_content", "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + Api.money(amount)
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"timeout_express\":\"30m\"}");
        p.put("charset", "utf-8");
        p.put("format", "json");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", now());
        p.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        String sign = Base64.getEncoder().encodeToString(digest("SHA-256", plain.toString()));
        return encoded + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8);
    }

    /** WeChat app-pay params, signed as WeChat does (MD5 of the sorted params and the key). */
    static Map<String, Object> wxPrepay() {
        String prepayId = "wx" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddHHmmss")) + hex(12);
        String nonceStr = hex(16);
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String plain = "appid=" + WX_APP_ID + "&noncestr=" + nonceStr + "&package=Sign=WXPay&partnerid=" + WX_PARTNER_ID
                + "&prepayid=" + prepayId + "&timestamp=" + timeStamp + "&key=" + WX_KEY;
        StringBuilder sign = new StringBuilder();
        for (byte b : digest("MD5", plain)) {
            sign.append(String.format("%02X", b));
        }
        return obj("appId", WX_APP_ID, "partnerId", WX_PARTNER_ID, "prepayId", prepayId, "packageValue", "Sign=WXPay",
                "nonceStr", nonceStr, "timeStamp", timeStamp, "sign", sign.toString());
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }

    /** An online top-up: kept as pending, answered with the provider's params; the balance rises only once paid. */
    private static Object charge(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        String payType = call.param("payType");
        if (!payType.equals("Alipay") && !payType.equals("WxPay")) {
            throw new StubServer.Fail("请选择支付方式！");
        }
        call.need("amount", "请输入充值金额！");
        double amount = round(call.money("amount"));
        if (amount <= 0) {
            throw new StubServer.Fail("请输入正确的充值金额！");
        }
        Charge c = new Charge();
        c.chargeNo = "CZ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + (call.store.charges.size() + 1);
        c.phone = u.phone;
        c.payType = payType;
        c.amount = amount;
        c.createDate = now();
        call.store.charges.add(c);
        return prepay(payType, c.chargeNo, amount, "奶爸洗衣余额充值");
    }

    /**
     * Top-up by a prepaid card (cardNo, cardSecreat): a right, unused card raises the balance by its value once;
     * object.amount is the new balance. The VIP card screen posts here too, with cardNo alone: that binds a VIP card.
     */
    private static Object chargeByCard(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        if (!call.params.containsKey("cardSecreat")) {
            return RewardApi.becomeVip(call);
        }
        String cardNo = call.need("cardNo", "请输入充值卡号！");
        String secret = call.need("cardSecreat", "请输入充值卡密码！");
        Card card = call.store.chargeCards.get(cardNo);
        if (card == null || !card.secret.equals(secret)) {
            throw new StubServer.Fail("充值卡号或密码错误");
        }
        if (card.usedBy != null) {
            throw new StubServer.Fail("该充值卡已被使用");
        }
        card.usedBy = u.phone;
        u.balance = round(u.balance + card.amount);
        log(call.store, u, RECHARGE, "充值卡充值", "充值卡 " + card.cardNo + " 充值", true, card.amount);
        return obj("amount", Api.money(u.balance));
    }

    private static List<BalanceLog> logOf(Store store, Store.User u) {
        return store.balanceLogs.computeIfAbsent(u.phone, k -> new ArrayList<>());
    }

    /** The account screen: balance, whether an Alipay account is bound, and a page of the balance log. */
    private static Object myBalance(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        return obj("balance", Api.money(u.balance), "alipay", u.alipay.isEmpty() ? 0 : 1,
                "balanceLog", page(logOf(call.store, u), call));
    }

    /** A page of the balance log, of one kind when type is given ("1" top-ups, "3" withdrawals). */
    private static Object balanceLog(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        String type = call.param("type");
        List<Object> rows = new ArrayList<>();
        for (BalanceLog l : logOf(call.store, u)) {
            if (type.isEmpty() || type.equals(String.valueOf(l.type))) {
                rows.add(obj("title", l.title, "createDate", l.createDate, "income", l.income, "amount", l.amount));
            }
        }
        return new StubServer.Page(rows, call);
    }

    /** What may be withdrawn now: the undrawn rewards, as far as the balance still holds them. */
    static double able(Store.User u) {
        return round(Math.max(0, Math.min(u.drawable, u.balance)));
    }

    private static Object ableAmount(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        return obj("ableAmount", Api.money(able(u)), "alipay", u.alipay);
    }

    /** Withdraws to the bound Alipay account: not above what may be withdrawn; the balance falls. */
    private static Object withdraw(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        call.need("amount", "请输入提现金额！");
        double amount = round(call.money("amount"));
        if (amount <= 0) {
            throw new StubServer.Fail("请输入正确的提现金额！");
        }
        if (u.alipay.isEmpty()) {
            throw new StubServer.Fail("请先绑定支付宝账号！");
        }
        if (amount > able(u)) {
            throw new StubServer.Fail("提现金额不能大于可提现金额！");
        }
        u.balance = round(u.balance - amount);
        u.drawable = round(u.drawable - amount);
        log(call.store, u, WITHDRAWAL, "提现", "提现到支付宝账号 " + u.alipay, false, amount);
        return null;
    }
}
