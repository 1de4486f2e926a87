// Part of the stub backend server (see StubServer): the orders (list, detail, cancel, receipt, new time, review, refund) and their states.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.Api.obj;

/**
 * An order's state is kept by name (Store.Order.status), as the order list shows it. The order detail shows the
 * same state as a numeric code: its index in STATES, so ISCANCLE "0", ON_DISPATCH "1", ON_CONFIRM "2", ON_PAY "3",
 * ON_FETCH "4" ... ON_RECEIVE "11", ON_COMMENT "12", FINISHED "13", REFUNDING "14", REFUNDED "15".
 * <p>
 * The laundry moves an order on with {@link #advance}: ON_DISPATCH, ON_CONFIRM, ON_PAY; the user pays
 * ({@link #markPaid}, from the pay endpoints): ON_FETCH, then the laundry again up to ON_RECEIVE; the user confirms
 * receipt (ON_COMMENT) and reviews it (FINISHED). Cancelling is open until paid (ISCANCLE); a refund is open from
 * payment on (REFUNDING, then the laundry's REFUNDED gives the money back to the balance).
 */
public final class OrderApi {

    static final String[] STATES = {"ISCANCLE", "ON_DISPATCH", "ON_CONFIRM", "ON_PAY", "ON_FETCH", "ON_TO_STORE",
            "ON_TO_CENTER", "ON_WASH", "WASHING", "ON_BACK_STORE", "ON_DELIVER", "ON_RECEIVE", "ON_COMMENT", "FINISHED",
            "REFUNDING", "REFUNDED"};
    /** The states the orders tab lists under "finished" (type 1); the others are "in progress" (type 2). */
    static final List<String> DONE = Arrays.asList("ISCANCLE", "FINISHED", "REFUNDED");
    /** What the laundry writes in the trail when an order enters each state it moves it to. */
    private static final Map<String, Object> LAUNDRY_STEPS = obj(
            "ON_CONFIRM", "已派单，取件员将按预约时间上门",
            "ON_PAY", "取件员已确认订单，请付款",
            "ON_TO_STORE", "取件员已取货，送往分点",
            "ON_TO_CENTER", "衣物已到分点，送往洗护中心",
            "ON_WASH", "衣物已到洗护中心，等待清洗",
            "WASHING", "衣物清洗中",
            "ON_BACK_STORE", "清洗完成，发回分点",
            "ON_DELIVER", "衣物已到分点，等待配送",
            "ON_RECEIVE", "配送员正在送货，请注意查收",
            "REFUNDED", "退款已完成，款项已退回余额");

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private OrderApi() {
    }

    /** Registers this group: the catalogue, the booking and the order endpoints. */
    static void register(StubServer s) {
        CatalogApi.register(s);
        BookingApi.register(s);
        s.on("order_list", OrderApi::list);
        s.on("order_detail", OrderApi::detail);
        s.on("order_delete_cancel", OrderApi::cancel);
        s.on("receive_confirm", OrderApi::confirm);
        s.on("time_change", OrderApi::changeTime);
        s.on("appraisal_sub", OrderApi::review);
        s.on("more_appraisal", call -> new StubServer.Page(call.store.appraisals, call));
        s.on("order_refund_apply", OrderApi::refund);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A new order id, unique in the store. */
    static String nextId(Store store) {
        int max = 1000;
        for (Store.Order o : store.orders) {
            max = Math.max(max, Integer.parseInt(o.orderId));
        }
        return String.valueOf(max + 1);
    }

    /** The numeric status code of a state, as order_detail sends it. */
    static String code(String state) {
        return String.valueOf(Arrays.asList(STATES).indexOf(state));
    }

    /** Records the state the order is now in, newest first. */
    static void trail(Store.Order o, String remark) {
        Store.Trail t = new Store.Trail();
        t.createDate = now();
        t.remark = remark;
        t.state = o.status;
        o.trails.add(0, t);
    }

    private static void move(Store.Order o, String state, String remark) {
        o.status = state;
        trail(o, remark);
    }

    /** The order of that id, or null. */
    static Store.Order find(Store store, String orderId) {
        for (Store.Order o : store.orders) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    /** The user's order of the call's orderId. */
    static Store.Order own(StubServer.Call call, Store.User u) throws StubServer.Fail {
        Store.Order o = find(call.store, call.need("orderId", "订单不存在"));
        if (o == null || !o.phone.equals(u.phone)) {
            throw new StubServer.Fail("订单不存在");
        }
        return o;
    }

    /**
     * Moves an order on to its next state as the laundry would (dispatch, confirm and price, pick up, wash,
     * deliver; finish a refund). Returns the new state. A state that waits for the user (ON_PAY: pay, ON_RECEIVE:
     * confirm receipt, ON_COMMENT: review) or an end state cannot be advanced.
     */
    public static String advance(Store store, String orderId) {
        synchronized (store) {
            Store.Order o = find(store, orderId);
            if (o == null) {
                throw new IllegalArgumentException("no order " + orderId);
            }
            int i = Arrays.asList(STATES).indexOf(o.status);
            String next = "REFUNDING".equals(o.status) ? "REFUNDED" : i > 0 && i < STATES.length - 1 ? STATES[i + 1] : null;
            if (next == null || !LAUNDRY_STEPS.containsKey(next)) {
                throw new IllegalStateException("order " + orderId + " in state " + o.status + " waits for the user or has ended");
            }
            if ("REFUNDED".equals(next) && o.paid) {
                Store.User u = store.users.get(o.phone);
                u.balance = WalletApi.round(u.balance + o.finalAmount);
                WalletApi.log(store, u, WalletApi.PAYMENT, "订单退款", "订单 " + o.orderNo + " 退款", true, o.finalAmount);
            }
            move(o, next, (String) LAUNDRY_STEPS.get(next));
            return next;
        }
    }

    /** Marks an order paid (for the pay endpoints, which take the money): ON_PAY to ON_FETCH. */
    public static void markPaid(Store store, Store.Order order) throws StubServer.Fail {
        synchronized (store) {
            if (!"ON_PAY".equals(order.status)) {
                throw new StubServer.Fail("该订单不是待付款状态");
            }
            order.paid = true;
            move(order, "ON_FETCH", "订单已付款，等待取件员取货");
        }
    }

    /** The amount shown to pay; a luxury order has none before the laundry has priced it (ON_PAY). */
    private static String finalAmount(Store.Order o) {
        boolean priced = !o.orderType.contains("LUXURIES") || o.paid
                || Arrays.asList(STATES).indexOf(o.status) >= Arrays.asList(STATES).indexOf("ON_PAY");
        return priced ? Api.money(o.finalAmount) : "";
    }

    /** "0" when there is no deduction, as the detail screen compares. */
    private static String deduction(double v) {
        return v == 0 ? "0" : Api.money(v);
    }

    /** The user's orders, newest first: type 1 the finished ones, type 2 those in progress. */
    private static Object list(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        String type = call.param("type");
        List<Object> rows = new ArrayList<>();
        for (int i = call.store.orders.size() - 1; i >= 0; i--) {
            Store.Order o = call.store.orders.get(i);
            boolean done = DONE.contains(o.status);
            if (!o.phone.equals(u.phone) || "1".equals(type) && !done || "2".equals(type) && done) {
                continue;
            }
            rows.add(obj("orderId", o.orderId, "orderNo", o.orderNo, "createDate", o.createDate,
                    "groupIcon", "upload/group.png", "count", o.count, "appointDate", o.appointDate, "week", o.week,
                    "openTime", o.openTime, "closeTime", o.closeTime, "status", o.status, "orderType", o.orderType,
                    "amount", Api.money(o.amount), "finalAmount", finalAmount(o),
                    "floorPrice", Api.money(o.amount), "ceilingPrice", Api.money(o.ceilingAmount),
                    "strFloorPrice", Api.money(o.amount), "strCeilingPrice", Api.money(o.ceilingAmount),
                    "discount", o.discount, "couponDiscount", o.couponDiscount, "discountRate", o.discountRate));
        }
        return new StubServer.Page(rows, call);
    }

    /** One order with its products and trail (the screen sends no token: found by orderId). */
    private static Object detail(StubServer.Call call) throws StubServer.Fail {
        Store.Order o = find(call.store, call.need("orderId", "订单不存在"));
        if (o == null) {
            throw new StubServer.Fail("订单不存在");
        }
        List<Object> products = new ArrayList<>();
        for (Store.OrderItem item : o.items) {
            String price = item.ceilingPrice > item.unitPrice
                    ? Api.money(item.unitPrice) + "-" + Api.money(item.ceilingPrice) : Api.money(item.unitPrice);
            products.add(obj("productIcon", item.productIcon, "productName", item.productName, "count", item.count,
                    "unitPrice", price));
        }
        Map<String, Object> order = obj("receiver", o.receiver, "telephone", o.telephone, "destination", o.destination,
                "orderType", o.orderType, "groupIcon", "upload/group.png", "finalAmount", finalAmount(o),
                "count", o.count, "orderNo", o.orderNo, "appointDate", o.appointDate, "week", o.week,
                "openTime", o.openTime, "closeTime", o.closeTime, "status", code(o.status),
                "couponDiscount", deduction(o.couponDiscount), "discount", deduction(o.discount),
                "discountRate", o.discountRate, "storeId", o.communityId,
                "floorPrice", Api.money(o.amount), "ceilingPrice", Api.money(o.ceilingAmount));
        return obj("order", order, "products", products, "trails", o.trails);
    }

    /** Cancels an unpaid order; its coupon and points go back to the user. */
    private static Object cancel(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        Store.Order o = own(call, u);
        if (!Arrays.asList("ON_DISPATCH", "ON_CONFIRM", "ON_PAY").contains(o.status)) {
            throw new StubServer.Fail("ISCANCLE".equals(o.status) ? "该订单已取消" : "该订单已付款，无法取消");
        }
        for (Store.Coupon c : call.store.coupons.get(u.phone)) {
            if (c.couponId.equals(o.couponId)) {
                c.used = false;
            }
        }
        if (o.centUsed > 0) {
            RewardApi.addCent(call.store, u, o.centUsed, "取消订单退回 " + o.orderNo);
        }
        move(o, "ISCANCLE", "订单已取消");
        return null;
    }

    /** The user has received the clothes: ON_RECEIVE to ON_COMMENT. */
    private static Object confirm(StubServer.Call call) throws StubServer.Fail {
        Store.Order o = own(call, call.login());
        if (!"ON_RECEIVE".equals(o.status)) {
            throw new StubServer.Fail("该订单还未配送，无法确认收货");
        }
        move(o, "ON_COMMENT", "已确认收货，期待您的评价");
        return null;
    }

    /** A new pick-up slot, open until the clothes are picked up. */
    private static Object changeTime(StubServer.Call call) throws StubServer.Fail {
        Store.Order o = own(call, call.login());
        if (!Arrays.asList("ON_DISPATCH", "ON_CONFIRM", "ON_PAY", "ON_FETCH").contains(o.status)) {
            throw new StubServer.Fail("衣物已取走，无法修改取件时间");
        }
        String[] slot = BookingApi.slot(call, o);
        o.appointDate = call.param("dateRecord");
        o.week = BookingApi.week(LocalDate.parse(o.appointDate));
        o.timeId = slot[0];
        o.openTime = slot[1];
        o.closeTime = slot[2];
        trail(o, "取件时间改为" + o.appointDate + "(" + o.week + ")" + o.openTime + "-" + o.closeTime);
        return null;
    }

    /** The user's review (1-5 stars and a text): the order is FINISHED and the review is shown first. */
    private static Object review(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        Store.Order o = own(call, u);
        int star = call.intParam("star", 0);
        if (star < 1 || star > 5) {
            throw new StubServer.Fail("请为本次服务评分！");
        }
        String content = call.need("content", "请输入您的评价！");
        if (!"ON_COMMENT".equals(o.status)) {
            throw new StubServer.Fail("FINISHED".equals(o.status) ? "该订单已评价" : "确认收货后才能评价");
        }
        call.store.appraisals.add(0, obj("userhead", u.userhead, "nickName", u.nickName, "createDate", now(),
                "content", content, "star", star));
        move(o, "FINISHED", "评价完成，感谢您的支持");
        return null;
    }

    /** A refund request with its reason and up to three pictures (refundPic0_file...): the order goes REFUNDING. */
    private static Object refund(StubServer.Call call) throws StubServer.Fail {
        Store.Order o = own(call, call.login());
        String remark = call.need("refundRemark", "请填写退款理由");
        int i = Arrays.asList(STATES).indexOf(o.status);
        if (!o.paid || i < Arrays.asList(STATES).indexOf("ON_FETCH") || i > Arrays.asList(STATES).indexOf("FINISHED")) {
            throw new StubServer.Fail("REFUNDING".equals(o.status) ? "退款申请已提交，请耐心等待" : "该订单不能申请退款");
        }
        for (int n = 0; n < 3; n++) {
            byte[] pic = call.files.get("refundPic" + n + "_file");
            if (pic != null && pic.length > 0) {
                String path = "upload/refund_" + o.orderId + "_" + n + ".png";
                call.store.files.put("/" + path, pic);
                o.refundPics.add(path);
            }
        }
        o.refundRemark = remark;
        move(o, "REFUNDING", "退款申请已提交：" + remark);
        return null;
    }
}
