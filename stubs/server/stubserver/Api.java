// Part of the stub backend server (see StubServer): registers every endpoint group.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Api {

    private Api() {
    }

    static void registerAll(StubServer s) {
        HomeApi.register(s);
        LoginApi.register(s);
        MineApi.register(s);
        InfoApi.register(s);
        OrderApi.register(s);
        AddressApi.register(s);
        WalletApi.register(s);
        RewardApi.register(s);
    }

    /** A JSON object from key, value pairs. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Money as the app shows it: two decimals. */
    public static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }
}
