// Part of the stub backend server (see StubServer): its in-memory data, filled from a small seed.
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

public class Store {

    /** One customer account. */
    public static class User {
        public final String phone;
        public String token;
        public String nickName;
        public String userhead = "upload/head.png";
        public String inviteCode;
        public String alipay = "";
        public String isVip = "0";
        public String vipCardNo = "";
        public String vipRight = "";
        public double balance;
        public int cent;
        public boolean registered;
        /** The phone of the user whose invite code was given at registration, or null. */
        public String inviter;
        /** The real name given with the Alipay account. */
        public String alipayName = "";
        /** The part of the balance that may be withdrawn: referral rewards not yet drawn (WalletApi). */
        public double drawable;

        User(String phone) {
            this.phone = phone;
            this.nickName = "用户" + phone.substring(phone.length() - 4);
            this.inviteCode = "YQ" + phone.substring(phone.length() - 6);
        }
    }

    /** A news item of the messages list. */
    public static class News {
        public String id;
        public String title;
        public String createDate;
        public int msgType;
        public boolean read;
    }

    /** A saved address of a user (address_*.rm). */
    public static class Address {
        public String addressId;
        public boolean isDefault;
        public String receiver;
        public String mobile;
        /** 1 male, 0 female. */
        public int sex;
        public String detail;
        /** The chosen community and, from the area tree (AddressApi), its service point and district. */
        public String communityId;
        public String communityName;
        public String storeId;
        public String storeName;
        public String areaId;
        public String areaName;

        /** The address as one text, as the booking screen shows it: district, community, detail. */
        public String text() {
            return areaName + communityName + detail;
        }
    }

    /** A coupon held by a user (my_coupon_list, booking). */
    public static class Coupon {
        public String couponId;
        public double amount;
        public double requireAmount;
        public String expireDate;
        public String couponType;
        public String isCash;
        public boolean used;
    }

    /** An order (booked by order_sub, moved on by the order, pay and refund calls). */
    public static class Order {
        public String orderId;
        public String phone;
        /** The state by name, as the order list shows it: ON_DISPATCH, ON_PAY, ..., FINISHED, ISCANCLE. */
        public String status;
        /** The goods at catalogue prices (for a luxury order: the lower end of its price range). */
        public double amount;
        // The fields below are OrderApi's (booking, the order screens, advance/markPaid).
        public String orderNo;
        public String createDate;
        /** Comma-separated codes of the booked groups: CLOTHES, SHOES, TEXTILES, LUXURIES, BAG. */
        public String orderType;
        public final List<OrderItem> items = new ArrayList<>();
        /** The number of pieces. */
        public int count;
        /** The upper end of a luxury order's price range (= amount for the other orders). */
        public double ceilingAmount;
        /** The VIP rate (1: none), the coupon used (null: none) and its deduction, the points spent and their value. */
        public double discountRate = 1;
        public String couponId;
        public double couponDiscount;
        public int centUsed;
        public double discount;
        /** What the user pays: amount x discountRate - couponDiscount - discount. */
        public double finalAmount;
        public boolean paid;
        public String addressId;
        public String receiver;
        public String telephone;
        public String destination;
        public String communityId;
        /** The pick-up slot: date (yyyy-MM-dd), week day, slot id and its hours. */
        public String appointDate;
        public String week;
        public String timeId;
        public String openTime;
        public String closeTime;
        public String remark;
        /** The order's history, newest first. */
        public final List<Trail> trails = new ArrayList<>();
        public String refundRemark;
        /** The served paths of the refund pictures. */
        public final List<String> refundPics = new ArrayList<>();
    }

    /** One product line of an order. */
    public static class OrderItem {
        public String productId;
        public String productName;
        public String productIcon;
        public int count;
        public double unitPrice;
        public double ceilingPrice;
    }

    /** One step of an order's history (the state it entered, as a name such as ON_FETCH). */
    public static class Trail {
        public String createDate;
        public String remark;
        public String state;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** Each user's addresses, coupons and orders, by phone. */
    public final Map<String, List<Address>> addresses = new HashMap<>();
    public final Map<String, List<Coupon>> coupons = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    /** The wallet (WalletApi): balance log by phone, pending top-ups, prepaid recharge cards by number. */
    public final Map<String, List<WalletApi.BalanceLog>> balanceLogs = new HashMap<>();
    public final List<WalletApi.Charge> charges = new ArrayList<>();
    public final Map<String, WalletApi.Card> chargeCards = WalletApi.seedCards();
    /** The rewards (RewardApi): points log by phone, VIP cards by number, referral commissions. */
    public final Map<String, List<RewardApi.CentLog>> centLogs = new HashMap<>();
    public final Map<String, RewardApi.VipCard> vipCards = RewardApi.seedVipCards();
    public final List<RewardApi.Devote> devotes = new ArrayList<>();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> codes = new HashMap<>();
    /** When each phone's SMS code was sent (epoch ms), for its expiry. */
    public final Map<String, Long> codeSent = new HashMap<>();
    /** The feedback texts sent by each user (by phone). */
    public final Map<String, List<String>> feedbacks = new HashMap<>();
    /** Static files served under their path (pictures, the update apk). */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, List<News>> news = new HashMap<>();

    /** The app version that get_version_comm offers, its force flag and text. */
    public String versionNo = "1.0.0";
    public String versionForce = "0";
    public String versionTitle = "发现新版本";
    public String versionContent = "修复了已知问题";

    public String callUs = "400-800-1234";

    /** The name of a type group that type_list lists before the five (null: none), such as a group added later. */
    public String extraGroup;

    /** The latest reviews shown on the home tab and in more_appraisal, newest first. */
    public final List<Map<String, Object>> appraisals = new ArrayList<>();

    public Store() {
        files.put("/upload/head.png", png(0x90, 0xA4, 0xAE));
        files.put("/upload/banner1.png", png(0x1E, 0x88, 0xE5));
        files.put("/upload/banner2.png", png(0x43, 0xA0, 0x47));
        files.put("/upload/banner3.png", png(0xFB, 0x8C, 0x00));
        files.put("/upload/group.png", png(0x64, 0xB5, 0xF6));
        files.put("/upload/product.png", png(0xFF, 0xCC, 0x80));
        files.put("/app/update.apk", "stub apk".getBytes());
        appraisals.add(Api.obj("userhead", "upload/head.png", "nickName", "王女士", "createDate", "2026-11-28 09:12:00",
                "content", "衣服洗得很干净，取送准时。", "star", 5));
        appraisals.add(Api.obj("userhead", "upload/head.png", "nickName", "李先生", "createDate", "2026-11-20 18:40:00",
                "content", "鞋子清洗效果不错。", "star", 4));
    }

    public User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    /** The account of a phone, made on its first login (a registration). */
    public User userOf(String phone) {
        User u = users.get(phone);
        if (u == null) {
            u = new User(phone);
            users.put(phone, u);
            List<News> list = new ArrayList<>();
            list.add(newsItem("1", "欢迎注册，新人优惠券已发放", 1));
            list.add(newsItem("2", "您的账户已开通", 2));
            news.put(phone, list);
            addresses.put(phone, new ArrayList<>());
            coupons.put(phone, new ArrayList<>());
            coupons.get(phone).addAll(RewardApi.welcomeCoupons(phone));
        }
        return u;
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static News newsItem(String id, String title, int type) {
        News n = new News();
        n.id = id;
        n.title = title;
        n.msgType = type;
        n.createDate = "2026-12-01 10:00:00";
        return n;
    }

    /** A 24x24 PNG of one colour. */
    public static byte[] png(int r, int g, int b) {
        int w = 24;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0, i = 0; y < w; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** A 200x200 PNG of the text's QR code, made with zxing. */
    public static byte[] qrPng(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes());
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
