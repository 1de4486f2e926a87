// Part of the stub backend server (see StubServer): the service area tree (districts, service points, communities) and the user's addresses.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Api.obj;

final class AddressApi {

    /** One node of the area tree: a district, a service point (store) or a community. */
    static final class Node {
        final String id;
        final String name;
        final Node parent;
        final List<Node> children = new ArrayList<>();

        Node(String id, String name, Node parent) {
            this.id = id;
            this.name = name;
            this.parent = parent;
            if (parent != null) {
                parent.children.add(this);
            }
        }
    }

    /** The districts served, each with its service points and their communities. */
    static final List<Node> DISTRICTS = new ArrayList<>();

    static {
        Node chaoyang = district("1", "朝阳区");
        community(store(chaoyang, "11", "望京服务点"), "111", "花家地小区", "112", "南湖东园", "113", "望京西园",
                "114", "利泽西园", "115", "大西洋新城");
        community(store(chaoyang, "12", "三里屯服务点"), "121", "幸福村", "122", "团结湖小区", "123", "白家庄",
                "124", "工体北里");
        Node haidian = district("2", "海淀区");
        community(store(haidian, "21", "中关村服务点"), "211", "科育小区", "212", "知春里", "213", "保福寺",
                "214", "人大北路", "215", "黄庄小区", "216", "双榆树东里");
        community(store(haidian, "22", "五道口服务点"), "221", "东升园", "222", "清华园", "223", "五道口嘉园",
                "224", "逸成东苑", "225", "蓝旗营");
    }

    private AddressApi() {
    }

    private static Node district(String id, String name) {
        Node d = new Node(id, name, null);
        DISTRICTS.add(d);
        return d;
    }

    private static Node store(Node district, String id, String name) {
        return new Node(id, name, district);
    }

    private static void community(Node store, String... idNames) {
        for (int i = 0; i < idNames.length; i += 2) {
            new Node(idNames[i], idNames[i + 1], store);
        }
    }

    static Node district(String id) {
        for (Node d : DISTRICTS) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** The community of an id, or null. */
    static Node community(String id) {
        for (Node d : DISTRICTS) {
            for (Node s : d.children) {
                for (Node c : s.children) {
                    if (c.id.equals(id)) {
                        return c;
                    }
                }
            }
        }
        return null;
    }

    static void register(StubServer s) {
        s.on("area_list", AddressApi::areas);
        s.on("get_serv_district_list", AddressApi::areas);
        s.on("get_direction_list", AddressApi::stores);
        s.on("get_commnunity_list", AddressApi::communities);
        s.on("address_list", AddressApi::list);
        s.on("address_detail", AddressApi::detail);
        s.on("address_save", AddressApi::save);
        s.on("address_del", AddressApi::delete);
        s.on("address_default", AddressApi::setDefault);
    }

    private static Object areas(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (Node d : DISTRICTS) {
            list.add(obj("areaId", d.id, "areaName", d.name));
        }
        return obj("areaList", list);
    }

    /** The service points of the district areaId. */
    private static Object stores(StubServer.Call call) throws StubServer.Fail {
        Node d = district(call.need("areaId", "请选择地区"));
        List<Object> list = new ArrayList<>();
        if (d != null) {
            for (Node s : d.children) {
                list.add(obj("storeId", s.id, "storeName", s.name));
            }
        }
        return obj("storeList", list);
    }

    /**
     * The communities of the district areaId: of one service point when directionMark names it, else of all its
     * points; only those whose name holds searchKey when one is given.
     */
    private static Object communities(StubServer.Call call) throws StubServer.Fail {
        Node d = district(call.need("areaId", "请选择地区"));
        String store = call.param("directionMark");
        String key = call.param("searchKey");
        List<Object> list = new ArrayList<>();
        if (d != null) {
            for (Node s : d.children) {
                if (!store.isEmpty() && !store.equals(s.id)) {
                    continue;
                }
                for (Node c : s.children) {
                    if (c.name.contains(key)) {
                        list.add(obj("communityId", c.id, "communityName", c.name));
                    }
                }
            }
        }
        return obj("communityList", list);
    }

    static List<Store.Address> addressesOf(Store store, Store.User u) {
        return store.addresses.computeIfAbsent(u.phone, k -> new ArrayList<>());
    }

    /** The user's address of an id, or a refusal. */
    private static Store.Address own(StubServer.Call call, Store.User u) throws StubServer.Fail {
        String id = call.need("addressId", "请选择地址");
        for (Store.Address a : addressesOf(call.store, u)) {
            if (a.addressId.equals(id)) {
                return a;
            }
        }
        throw new StubServer.Fail("地址不存在");
    }

    private static Map<String, Object> row(Store.Address a) {
        return obj("addressId", a.addressId, "receiver", a.receiver, "mobile", a.mobile, "areaName", a.areaName,
                "storeName", a.storeName, "communityId", a.communityId, "communityName", a.communityName,
                "detail", a.detail, "isDefault", a.isDefault ? 1 : 0);
    }

    private static Object list(StubServer.Call call) throws StubServer.Fail {
        List<Object> rows = new ArrayList<>();
        for (Store.Address a : addressesOf(call.store, call.login())) {
            rows.add(row(a));
        }
        return new StubServer.Page(rows, call);
    }

    /** One address for editing; the screen sends no token, so it is found by its id among all users'. */
    private static Object detail(StubServer.Call call) throws StubServer.Fail {
        String id = call.need("addressId", "请选择地址");
        for (List<Store.Address> list : call.store.addresses.values()) {
            for (Store.Address a : list) {
                if (a.addressId.equals(id)) {
                    return obj("addressId", a.addressId, "receiver", a.receiver, "mobile", a.mobile,
                            "areaId", a.areaId, "areaName", a.areaName, "storeId", a.storeId,
                            "communityId", a.communityId, "communityName", a.communityName, "detail", a.detail,
                            "sex", a.sex);
                }
            }
        }
        throw new StubServer.Fail("地址不存在");
    }

    /** Adds an address, or edits the user's address addressId; a user's first address becomes the default. */
    private static Object save(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        Store.Address a = call.param("addressId").isEmpty() ? null : own(call, u);
        Node community = community(call.need("community.communityId", "请选择您所在的地区！"));
        if (community == null) {
            throw new StubServer.Fail("请选择您所在的地区！");
        }
        String detail = call.need("detail", "请输入您的详细地址！");
        String receiver = call.need("receiver", "请输入您的姓名！");
        String sex = call.need("sex", "请选择您的性别！");
        if (!sex.equals("0") && !sex.equals("1")) {
            throw new StubServer.Fail("请选择您的性别！");
        }
        String mobile = call.need("mobile", "请输入您的手机号码！");
        if (!LoginApi.isMobile(mobile)) {
            throw new StubServer.Fail("请输入正确的手机号码！");
        }
        List<Store.Address> list = addressesOf(call.store, u);
        if (a == null) {
            a = new Store.Address();
            a.addressId = nextId(call.store);
            a.isDefault = list.isEmpty();
            list.add(a);
        }
        a.detail = detail;
        a.receiver = receiver;
        a.sex = Integer.parseInt(sex);
        a.mobile = mobile;
        a.communityId = community.id;
        a.communityName = community.name;
        a.storeId = community.parent.id;
        a.storeName = community.parent.name;
        a.areaId = community.parent.parent.id;
        a.areaName = community.parent.parent.name;
        return null;
    }

    /** A new address id, unique over all users. */
    private static String nextId(Store store) {
        int max = 0;
        for (List<Store.Address> list : store.addresses.values()) {
            for (Store.Address a : list) {
                max = Math.max(max, Integer.parseInt(a.addressId.substring(1)));
            }
        }
        return "A" + (max + 1);
    }

    /** Deletes an address; when it was the default, the user's first remaining address becomes the default. */
    private static Object delete(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        Store.Address a = own(call, u);
        List<Store.Address> list = addressesOf(call.store, u);
        list.remove(a);
        if (a.isDefault && !list.isEmpty()) {
            list.get(0).isDefault = true;
        }
        return null;
    }

    private static Object setDefault(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        Store.Address chosen = own(call, u);
        for (Store.Address a : addressesOf(call.store, u)) {
            a.isDefault = a == chosen;
        }
        return null;
    }
}
