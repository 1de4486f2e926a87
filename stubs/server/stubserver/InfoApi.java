// Part of the stub backend server (see StubServer): the settings pages (about us, help, feedback, privacy policy) and the info pages.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Api.obj;

final class InfoApi {

    static final String ABOUT_US = "<p>奶爸洗衣是一家专注于衣物、鞋子、家纺及奢侈品清洗养护的上门服务平台。</p>"
            + "<p>服务时间：每天 8:00-21:00</p>";
    static final String INTRO_US = "<h3>为什么选择奶爸洗衣</h3>"
            + "<p>免费上门取送，专业工厂洗护，一衣一码全程可追踪。</p>";
    static final String JOIN_US = "<h3>奶爸合伙人招聘</h3>"
            + "<p>招募社区取送合伙人：时间自由，按单结算。</p><p>请拨打客服电话报名。</p>";
    static final String PRIVACY = "<html><head><meta charset=\"utf-8\"></head><body><h3>隐私政策</h3>"
            + "<p>我们只收集上门取送所需的手机号、地址和订单信息，不会提供给第三方。</p></body></html>";

    /** The help centre's questions and answers. */
    static final List<Map<String, Object>> HELP = new ArrayList<>();

    static {
        HELP.add(obj("question", "如何预约取件？", "answer", "在首页选择服务类型，填写地址和取件时间后提交订单即可。"));
        HELP.add(obj("question", "洗衣需要多长时间？", "answer", "一般取件后 48-72 小时内送回，奢侈品养护约 7 天。"));
        HELP.add(obj("question", "衣物洗坏了怎么办？", "answer", "请在收到衣物 3 天内联系客服，核实后按订单金额赔付。"));
    }

    private InfoApi() {
    }

    static void register(StubServer s) {
        s.on("aboutus_data", call -> obj("about_us", ABOUT_US));
        s.on("intro_us", call -> obj("introUs", INTRO_US));
        s.on("join_us", call -> obj("joinUs", JOIN_US));
        s.on("html", InfoApi::html);
        s.on("help_center", call -> new StubServer.Page(HELP, call));
        s.on("feedback_sub", InfoApi::feedback);
    }

    /** The pages that a web view loads by configName: only the privacy policy. */
    private static Object html(StubServer.Call call) throws StubServer.Fail {
        if (!"PRIVACY_INFO".equals(call.param("configName"))) {
            throw new StubServer.Fail("页面不存在");
        }
        return new StubServer.Html(PRIVACY);
    }

    private static Object feedback(StubServer.Call call) throws StubServer.Fail {
        Store.User u = call.login();
        String content = call.need("content", "请输入您的意见或建议！");
        call.store.feedbacks.computeIfAbsent(u.phone, k -> new ArrayList<>()).add(content);
        return null;
    }
}
