// Part of the stub backend server (see StubServer): login by SMS code, the user agreement and logout.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static stubserver.Api.obj;

final class LoginApi {

    /** How long an SMS code stays valid. */
    static final long CODE_LIFE_MS = 5 * 60 * 1000;

    static final String AGREEMENT = "<h3>奶爸洗衣用户使用协议</h3>"
            + "<p>欢迎使用奶爸洗衣。注册或登录即表示您同意本协议。</p>"
            + "<p>1. 您应提供真实的手机号码，并妥善保管验证码。</p>"
            + "<p>2. 衣物取送时间以您预约的时间段为准，如需变更请提前修改。</p>"
            + "<p>3. 因洗涤造成的损坏，我们按订单金额的相应倍数予以赔付。</p>";

    private static final Random RANDOM = new Random();

    private LoginApi() {
    }

    static void register(StubServer s) {
        s.on("security_code_login", LoginApi::sendCode);
        s.on("comm_login_sub", LoginApi::login);
        s.on("agreement_content", call -> obj("agreement", AGREEMENT));
        s.on("logout_sub", call -> {
            call.login().token = null;
            return null;
        });
    }

    static boolean isMobile(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /** Decodes the DES "mobile" param (see com.selnolin.utils.DesUtils), makes a code and "sends" it. */
    private static Object sendCode(StubServer.Call call) throws StubServer.Fail {
        String time = call.need("time", "参数错误");
        String mobile = call.need("mobile", "请输入手机号！");
        String phone;
        try {
            byte[] key = time.substring(time.length() - 8).getBytes(StandardCharsets.US_ASCII);
            byte[] iv = time.substring(0, 8).getBytes(StandardCharsets.US_ASCII);
            Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(iv));
            phone = new String(c.doFinal(java.util.Base64.getDecoder().decode(mobile)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new StubServer.Fail("参数错误");
        }
        if (!isMobile(phone)) {
            throw new StubServer.Fail("手机号格式不正确！");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        call.store.codes.put(phone, code);
        call.store.codeSent.put(phone, System.currentTimeMillis());
        // The code is only printed to standard output here, where the real server's endpoint would
        // send it to the phone by SMS.
        System.out.println("SMS code for " + phone + ": " + code);
        return null;
    }

    /** Checks the SMS code, then finds or registers the phone's account and gives it a new token. */
    private static Object login(StubServer.Call call) throws StubServer.Fail {
        String phone = call.need("mobile", "请输入手机号！");
        if (!isMobile(phone)) {
            throw new StubServer.Fail("手机号格式不正确！");
        }
        String smscode = call.need("smscode", "请输入验证码！");
        String code = call.store.codes.get(phone);
        Long sent = call.store.codeSent.get(phone);
        if (code == null || sent == null || System.currentTimeMillis() - sent > CODE_LIFE_MS) {
            throw new StubServer.Fail("验证码已过期，请重新获取");
        }
        if (!code.equals(smscode)) {
            throw new StubServer.Fail("验证码错误");
        }
        boolean isNew = !call.store.users.containsKey(phone);
        Store.User inviter = null;
        String inviteCode = call.param("inviteCode");
        if (isNew && !inviteCode.isEmpty()) {
            for (Store.User u : call.store.users.values()) {
                if (inviteCode.equals(u.inviteCode)) {
                    inviter = u;
                }
            }
            if (inviter == null) {
                throw new StubServer.Fail("推荐码不存在");
            }
        }
        call.store.codes.remove(phone);
        call.store.codeSent.remove(phone);
        Store.User u = call.store.userOf(phone);
        if (isNew) {
            u.registered = true;
            u.inviter = inviter == null ? null : inviter.phone;
        }
        u.token = call.store.newToken();
        return obj("token", u.token, "rongToken", call.store.newToken(), "nickName", u.nickName,
                "userhead", u.userhead, "isVip", u.isVip, "isReg", isNew ? "1" : "0");
    }
}
