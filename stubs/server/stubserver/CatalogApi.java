// Part of the stub backend server (see StubServer): the cleaning catalogue (type groups, types, products) and the price list.
package stubserver;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Api.obj;

final class CatalogApi {

    /** The order-type code of each type group, by group id "1".."5" (HomeApi.GROUPS). */
    static final String[] CODES = {"CLOTHES", "SHOES", "TEXTILES", "LUXURIES", "BAG"};

    /** A product type of a group: a tab of the sub-type strip, or a row of the luxury list. */
    static final class ProType {
        final String id;
        final String groupId;
        final String name;
        final String intro;
        final String particularIntro;

        ProType(String id, String groupId, String name, String intro, String particularIntro) {
            this.id = id;
            this.groupId = groupId;
            this.name = name;
            this.intro = intro;
            this.particularIntro = particularIntro;
        }
    }

    /** A product; a luxury product has a price range, price to ceiling (ceiling 0: a fixed price). */
    static final class Product {
        final String id;
        final String groupId;
        final String typeId;
        final String name;
        final double price;
        final double ceiling;
        final int period;
        String intro = "";
        String standard = "";
        String isAble = "";
        String notAble = "";

        Product(String id, String typeId, String name, double price, double ceiling, int period) {
            this.id = id;
            this.groupId = typeId.substring(0, 1);
            this.typeId = typeId;
            this.name = name;
            this.price = price;
            this.ceiling = ceiling;
            this.period = period;
        }

        boolean ranged() {
            return ceiling > 0;
        }

        /** The price as the price list shows it: "15.00", or "199.00-399.00" for a range. */
        String priceText() {
            return ranged() ? Api.money(price) + "-" + Api.money(ceiling) : Api.money(price);
        }
    }

    static final List<ProType> TYPES = new ArrayList<>();
    /** The colour of each type's own picture (its typeIcon and typeImage), in the order of TYPES. */
    private static final int[] COLOURS = {0x42A5F5, 0x66BB6A, 0xFFA726, 0x8D6E63, 0x26C6DA, 0xE53935, 0x43A047, 0x3949AB, 0xAB47BC};
    static final List<Product> PRODUCTS = new ArrayList<>();

    static {
        TYPES.add(new ProType("11", "1", "上衣", "<p>衬衫、外套等上衣，水洗或干洗后熨烫。</p>", ""));
        TYPES.add(new ProType("12", "1", "裤装", "<p>西裤、休闲裤，水洗后熨烫。</p>", ""));
        TYPES.add(new ProType("13", "1", "套装", "<p>西装套装，干洗熨烫，整套送回。</p>", ""));
        TYPES.add(new ProType("21", "2", "鞋类", "<p>运动鞋、皮鞋、靴子的清洗护理。</p>", ""));
        TYPES.add(new ProType("31", "3", "床品", "<p>四件套、被子、窗帘的清洗除螨。</p>", ""));
        TYPES.add(new ProType("41", "4", "箱包护理", "<p>名牌箱包的清洁、补色与保养。</p>",
                "专业养护师一对一服务：清洁、去污、补色、上油保养，护理前先估价，确认后付款。"));
        TYPES.add(new ProType("42", "4", "奢品鞋护理", "<p>奢侈品牌鞋履的清洁与修复。</p>",
                "针对皮革、麂皮等材质分别护理，修复磨损与褪色，护理前先估价，确认后付款。"));
        TYPES.add(new ProType("43", "4", "保值服务", "<h3>保值服务介绍</h3>"
                + "<p>奢侈品养护全程拍照留档，护理后保持原有品相，最大程度保留物品价值。</p>"
                + "<p>如因护理造成损坏，按估价全额赔付。</p>", ""));
        TYPES.add(new ProType("51", "5", "袋洗", "<p>一袋装满，统一水洗。</p>", ""));

        Product p;
        PRODUCTS.add(new Product("101", "11", "衬衫", 15, 0, 3));
        PRODUCTS.add(new Product("102", "11", "羽绒服", 45, 0, 5));
        PRODUCTS.add(new Product("103", "12", "西裤", 18, 0, 3));
        p = new Product("104", "13", "西装", 35, 0, 4);
        p.intro = "西装上衣加西裤，干洗熨烫";
        PRODUCTS.add(p);
        PRODUCTS.add(new Product("201", "21", "运动鞋", 25, 0, 4));
        PRODUCTS.add(new Product("202", "21", "皮鞋", 30, 0, 4));
        PRODUCTS.add(new Product("203", "21", "雪地靴", 40, 0, 5));
        p = new Product("301", "31", "四件套", 39, 0, 4);
        p.intro = "床单、被套、枕套两只，高温除螨";
        PRODUCTS.add(p);
        p = new Product("302", "31", "被子", 49, 0, 5);
        p.intro = "棉被、蚕丝被，深层清洁";
        PRODUCTS.add(p);
        p = new Product("303", "31", "窗帘", 20, 0, 4);
        p.intro = "每幅窗帘，拆洗后熨平";
        PRODUCTS.add(p);
        PRODUCTS.add(new Product("401", "41", "手提包护理", 199, 399, 7));
        PRODUCTS.add(new Product("402", "41", "钱包护理", 99, 199, 7));
        PRODUCTS.add(new Product("403", "42", "奢品鞋护理", 159, 299, 7));
        p = new Product("501", "51", "袋洗", 99, 0, 3);
        p.standard = "60cm×80cm 标准洗衣袋";
        p.isAble = "可洗：衬衫、T恤、裤子、外套等日常衣物，装满为止";
        p.notAble = "不可洗：皮衣、皮草、真丝、羽绒服";
        PRODUCTS.add(p);
    }

    private CatalogApi() {
    }

    static void register(StubServer s) {
        for (int i = 0; i < TYPES.size(); i++) {
            s.store.files.put("/upload/type_" + TYPES.get(i).id + ".png", Store.png(COLOURS[i] >> 16, COLOURS[i] >> 8 & 0xFF, COLOURS[i] & 0xFF));
        }
        s.on("type_list", call -> typeList(call.store));
        s.on("pro_clean", CatalogApi::products);
        s.on("price_center", CatalogApi::priceList);
    }

    static Product product(String id) {
        for (Product p : PRODUCTS) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static void checkGroup(String groupId) throws StubServer.Fail {
        int n;
        try {
            n = Integer.parseInt(groupId);
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n < 1 || n > HomeApi.GROUPS.length) {
            throw new StubServer.Fail("服务类型不存在");
        }
    }

    /** The five groups in the home tab's order, each with its types; the store's extra group first when it has one. */
    private static Object typeList(Store store) {
        List<Object> groups = new ArrayList<>();
        if (store.extraGroup != null) {
            groups.add(obj("typeGroupId", "6", "groupName", store.extraGroup, "proTypes", new ArrayList<>()));
        }
        for (int i = 0; i < HomeApi.GROUPS.length; i++) {
            String groupId = String.valueOf(i + 1);
            List<Object> types = new ArrayList<>();
            for (ProType t : TYPES) {
                if (t.groupId.equals(groupId)) {
                    types.add(obj("proTypeId", t.id, "typeName", t.name, "typeIcon", "upload/type_" + t.id + ".png",
                            "typeImage", "upload/type_" + t.id + ".png", "typeIntro", t.intro, "particularIntro", t.particularIntro));
                }
            }
            groups.add(obj("typeGroupId", groupId, "groupName", HomeApi.GROUPS[i], "proTypes", types));
        }
        return obj("typeGroup", groups);
    }

    /** The products of a group's type (all the group's products when no type is given). */
    private static Object products(StubServer.Call call) throws StubServer.Fail {
        String groupId = call.param("typeGroupId");
        checkGroup(groupId);
        String typeId = call.param("proTypeId");
        List<Object> list = new ArrayList<>();
        for (Product p : PRODUCTS) {
            if (p.groupId.equals(groupId) && (typeId.isEmpty() || p.typeId.equals(typeId))) {
                list.add(obj("productId", p.id, "productName", p.name, "productIcon", "upload/product.png",
                        "typeGroupId", p.groupId, "unitPriceStr", Api.money(p.price),
                        "ceilingPriceStr", p.ranged() ? Api.money(p.ceiling) : "", "intro", p.intro,
                        "standard", p.standard, "isAble", p.isAble, "notAble", p.notAble));
            }
        }
        return obj("products", list);
    }

    /** One group's page of the price list: its types that have products, with prices and washing days. */
    private static Object priceList(StubServer.Call call) throws StubServer.Fail {
        String groupId = call.param("typeGroupId");
        checkGroup(groupId);
        List<Object> types = new ArrayList<>();
        for (ProType t : TYPES) {
            List<Object> products = new ArrayList<>();
            for (Product p : PRODUCTS) {
                if (p.typeId.equals(t.id)) {
                    products.add(obj("productName", p.name, "unitPriceStr", p.priceText(), "period", p.period));
                }
            }
            if (t.groupId.equals(groupId) && !products.isEmpty()) {
                types.add(obj("typeName", t.name, "products", products));
            }
        }
        return obj("typeGroup", types);
    }
}
