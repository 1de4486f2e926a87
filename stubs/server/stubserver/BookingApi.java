// Part of the stub backend server (see StubServer): booking a pick-up (the booking page's prices, the pick-up slots, order_sub).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Api.obj;

final class BookingApi {

    /** Yuan per point when points pay part of an order. */
    static final double CENT_VALUE = 0.01;
    /** The price rate of a VIP user. */
    static final double VIP_DISCOUNT = 0.8;
    /** Orders one pick-up slot takes. */
    static final int SLOT_CAPACITY = 3;
    /** The pick-up slots of every day: id, opening and closing time. */
    static final String[][] SLOTS = {{"1", "08:00", "10:00"}, {"2", "10:00", "12:00"}, {"3", "14:00", "16:00"},
            {"4", "16:00", "18:00"}, {"5", "18:00", "20:00"}};
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** How many days ahead a pick-up can be booked (today included). */
    static final int DAYS = 7;

    static final String DECLARE = "<html><head><meta charset=\"utf-8\"></head><body><h3>预约说明</h3>"
            + "<p>1. 请选择取件地址和时间段，取件员会在该时间段内上门。</p>"
            + "<p>2. 取件员确认衣物后订单价格生效，付款后开始洗护。</p>"
            + "<p>3. 奢侈品养护先估价，按估价付款。</p></body></html>";

    private BookingApi() {
    }

    static void register(StubServer s) {
        s.store.files.put("/html/appointment.html", DECLARE.getBytes(StandardCharsets.UTF_8));
        s.on("appoint_page", call -> appointPage(call, s.baseUrl() + "html/appointment.html"));
        s.on("time_list", BookingApi::timeList);
        s.on("order_sub", BookingApi::submit);
    }

    /** An order's goods and prices, worked out from goodsInfo, userCouponId and centSwitch. */
    static final class Quote {
        final List<Store.OrderItem> items = new ArrayList<>();
        final Set<String> types = new LinkedHashSet<>();
        int count;
        double amount;
        double ceiling;
        double rate = 1;
        Store.Coupon coupon;
        double couponDiscount;
        int centUsed;
        double discount;
        double finalAmount;

        String orderType() {
            return String.join(",", types);
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A number as plain text: 10 gives "10", 8.5 gives "8.5". */
    static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    /** Whether a coupon can be used now for an order of these type codes. */
    static boolean usable(Store.Coupon c, Set<String> types) {
        return !c.used && !expired(c) && ("ALL".equals(c.couponType) || types.contains(c.couponType));
    }

    static boolean expired(Store.Coupon c) {
        try {
            return c.expireDate != null && LocalDate.parse(c.expireDate).isBefore(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /**
     * Prices goodsInfo (a JSON array of {goodsId, goodsCount}) at the catalogue prices: the VIP rate, then the
     * chosen coupon when its type fits and the goods reach its requireAmount (none for a luxury order), then points
     * when centSwitch is 1 (for a luxury order, off the lower end of its price range).
     */
    static Quote quote(StubServer.Call call, Store.User u) throws StubServer.Fail {
        Quote q = new Quote();
        Map<String, Integer> counts = new LinkedHashMap<>();
        String goods = call.param("goodsInfo");
        if (!goods.isEmpty()) {
            try {
                JsonArray array = new JsonParser().parse(goods).getAsJsonArray();
                for (JsonElement e : array) {
                    JsonObject g = e.getAsJsonObject();
                    int n = (int) Double.parseDouble(g.get("goodsCount").getAsString());
                    if (n > 0) {
                        counts.merge(g.get("goodsId").getAsString(), n, Integer::sum);
                    }
                }
            } catch (RuntimeException e) {
                throw new StubServer.Fail("商品信息不正确");
            }
        }
        for (String group : new String[]{"1", "2", "3", "4", "5"}) {
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                CatalogApi.Product p = CatalogApi.product(e.getKey());
                if (p == null) {
                    throw new StubServer.Fail("商品不存在");
                }
                if (!p.groupId.equals(group)) {
                    continue;
                }
                Store.OrderItem item = new Store.OrderItem();
                item.productId = p.id;
                item.productName = p.name;
                item.productIcon = "upload/product.png";
                item.count = e.getValue();
                item.unitPrice = p.price;
                item.ceilingPrice = p.ranged() ? p.ceiling : p.price;
                q.items.add(item);
                q.types.add(CatalogApi.CODES[Integer.parseInt(group) - 1]);
                q.count += item.count;
                q.amount += item.unitPrice * item.count;
                q.ceiling += item.ceilingPrice * item.count;
            }
        }
        q.amount = round(q.amount);
        q.ceiling = round(q.ceiling);
        if ("1".equals(u.isVip)) {
            q.rate = VIP_DISCOUNT;
        }
        double price = round(q.amount * q.rate);
        boolean luxury = q.types.contains("LUXURIES");
        String couponId = call.param("userCouponId");
        if (!luxury && !couponId.isEmpty()) {
            for (Store.Coupon c : call.store.coupons.get(u.phone)) {
                if (couponId.equals(c.couponId) && usable(c, q.types) && q.amount >= c.requireAmount) {
                    q.coupon = c;
                    q.couponDiscount = Math.min(c.amount, price);
                }
            }
        }
        price = round(price - q.couponDiscount);
        if (call.intParam("centSwitch", 0) == 1) {
            q.centUsed = Math.min(u.cent, (int) Math.floor(price / CENT_VALUE + 1e-6));
            q.discount = round(q.centUsed * CENT_VALUE);
        }
        q.finalAmount = round(price - q.discount);
        return q;
    }

    /** The user's default address (else the first one), or null. */
    static Store.Address defaultAddress(Store store, Store.User u) {
        List<Store.Address> list = store.addresses.get(u.phone);
        for (Store.Address a : list) {
            if (a.isDefault) {
                return a;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    /** The booking page: the default address, the points, the user's coupons and the priced goods. */
    private static Object appointPage(StubServer.Call call, String declareUrl) throws StubServer.Fail {
        Store.User u = call.login();
        Quote q = quote(call, u);
        Set<String> types = new LinkedHashSet<>(q.types);
        for (String t : call.param("orderTypes").split(",")) {
            if (!t.isEmpty()) {
                types.add(t);
            }
        }
        List<Object> coupons = new ArrayList<>();
        int abled = 0;
        for (Store.Coupon c : call.store.coupons.get(u.phone)) {
            if (c.used || expired(c)) {
                continue;
            }
            int isAbled = usable(c, types) && !types.contains("LUXURIES") ? 1 : 0;
            abled += isAbled;
            coupons.add(obj("userCouponId", c.couponId, "amount", plain(c.amount), "requireAmount", plain(c.requireAmount),
                    "expireDate", c.expireDate, "couponType", c.couponType, "isAbled", isAbled,
                    "isCash", "1".equals(c.isCash) ? 1 : 0));
        }
        Store.Address a = defaultAddress(call.store, u);
        return obj("addressId", a == null ? "" : a.addressId, "receiver", a == null ? "" : a.receiver,
                "mobile", a == null ? "" : a.mobile, "defaultAddress", a == null ? "" : a.text(),
                "communityId", a == null ? "" : a.communityId, "centAmount", u.cent, "ruleValue", CENT_VALUE,
                "vipDiscount", "1".equals(u.isVip) ? VIP_DISCOUNT : 1.0, "abledCouponCount", String.valueOf(abled),
                "finalAmount", Api.money(q.finalAmount), "appointmentDeclare", declareUrl, "userCoupons", coupons);
    }

    /** The orders (not cancelled) booked into a slot, except one order. */
    private static int booked(Store store, String date, String timeId, Store.Order except) {
        int n = 0;
        for (Store.Order o : store.orders) {
            if (o != except && !"ISCANCLE".equals(o.status) && date.equals(o.appointDate) && timeId.equals(o.timeId)) {
                n++;
            }
        }
        return n;
    }

    private static boolean able(Store store, LocalDate date, String[] slot, Store.Order except) {
        LocalDateTime open = LocalDateTime.of(date, LocalTime.parse(slot[1]));
        return open.isAfter(LocalDateTime.now()) && booked(store, date.toString(), slot[0], except) < SLOT_CAPACITY;
    }

    static String week(LocalDate date) {
        return WEEK[date.getDayOfWeek().getValue() - 1];
    }

    /**
     * The next seven days (today first) with their slots; a slot already begun or full is not bookable. A community
     * outside the area tree is not served: it has no days.
     */
    private static Object timeList(StubServer.Call call) {
        List<Object> dates = new ArrayList<>();
        String community = call.param("communityId");
        if (!community.isEmpty() && AddressApi.community(community) == null) {
            return obj("dates", dates);
        }
        LocalDate today = LocalDate.now();
        for (int d = 0; d < DAYS; d++) {
            LocalDate date = today.plusDays(d);
            List<Object> times = new ArrayList<>();
            for (String[] slot : SLOTS) {
                times.add(obj("timeId", slot[0], "timeString", slot[1] + "-" + slot[2],
                        "isAble", able(call.store, date, slot, null) ? 1 : 0));
            }
            dates.add(obj("week", week(date), "dateString", date.format(DateTimeFormatter.ofPattern("MM-dd")),
                    "dateRecord", date.toString(), "orderTimes", times));
        }
        return obj("dates", dates);
    }

    /** The slot of the params dateRecord and timeId, checked to be bookable (for an order being moved: except it). */
    static String[] slot(StubServer.Call call, Store.Order except) throws StubServer.Fail {
        String dateRecord = call.need("dateRecord", "请选择取件时间！");
        String timeId = call.need("timeId", "请选择取件时间！");
        LocalDate date;
        try {
            date = LocalDate.parse(dateRecord);
        } catch (DateTimeParseException e) {
            throw new StubServer.Fail("取件时间不正确");
        }
        LocalDate today = LocalDate.now();
        for (String[] slot : SLOTS) {
            if (slot[0].equals(timeId) && !date.isBefore(today) && date.isBefore(today.plusDays(DAYS))) {
                if (!able(call.store, date, slot, except)) {
                    throw new StubServer.Fail("该时间段已约满或已过，请选择其他时间");
                }
                return slot;
            }
        }
        throw new StubServer.Fail("取件时间不正确");
    }

    /** Books a pick-up: the goods priced from the catalogue, the coupon marked used, the points spent. */
    private static Object submit(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        String addressId = call.need("addressId", "请选择您的地址！");
        Store.Address address = null;
        for (Store.Address a : call.store.addresses.get(u.phone)) {
            if (addressId.equals(a.addressId)) {
                address = a;
            }
        }
        if (address == null) {
            throw new StubServer.Fail("请选择您的地址！");
        }
        String[] slot = slot(call, null);
        Quote q = quote(call, u);
        if (q.items.isEmpty()) {
            throw new StubServer.Fail("请选择您要预约的服务！");
        }
        Store.Order o = new Store.Order();
        o.orderId = OrderApi.nextId(call.store);
        o.phone = u.phone;
        o.status = "ON_DISPATCH";
        o.createDate = OrderApi.now();
        o.orderNo = "NB" + o.createDate.replaceAll("[^0-9]", "") + o.orderId;
        o.orderType = q.orderType();
        o.items.addAll(q.items);
        o.count = q.count;
        o.amount = q.amount;
        o.ceilingAmount = q.ceiling;
        o.discountRate = q.rate;
        o.couponDiscount = q.couponDiscount;
        o.centUsed = q.centUsed;
        o.discount = q.discount;
        o.finalAmount = q.finalAmount;
        if (q.coupon != null) {
            q.coupon.used = true;
            o.couponId = q.coupon.couponId;
        }
        if (q.centUsed > 0) {
            RewardApi.addCent(call.store, u, -q.centUsed, "订单抵扣 " + o.orderNo);
        }
        o.addressId = address.addressId;
        o.receiver = address.receiver;
        o.telephone = address.mobile;
        o.destination = address.text();
        o.communityId = address.communityId;
        o.appointDate = call.param("dateRecord");
        o.week = week(LocalDate.parse(o.appointDate));
        o.timeId = slot[0];
        o.openTime = slot[1];
        o.closeTime = slot[2];
        o.remark = call.param("remark");
        OrderApi.trail(o, "订单已提交，等待派单");
        call.store.orders.add(o);
        return null;
    }
}
