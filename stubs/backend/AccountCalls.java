// Part of the backend stand-in (see Backend): the user centre's calls (LoginApi, the SMS and
// image codes of CommonApiService). SMS can't be sent from here: a code "sent" to a phone is kept
// in its inbox, which smsCode(phone) reads as the phone's owner would.
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import javax.imageio.ImageIO;

final class AccountCalls {
    /** The answer of the SMS call when an image code must be given first. */
    static final String NEED_IMAGE_CODE = "0000000205";
    static final String REGISTERED = "0105010043";
    private static final long SMS_INTERVAL_MS = 60_000;

    private static final Map<String, String> inbox = new HashMap<>();
    private static final Map<String, String> imageCodes = new HashMap<>();
    private final Map<String, Long> lastSms = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Backend backend;

    AccountCalls(Backend backend) {
        this.backend = backend;
        backend.on("GET", "basedata/usercenter/comm/sms/query", this::sendSms);
        backend.on("GET", "basedata/usercenter/comm/imgcode/query", this::imageCode);
        backend.on("GET", "basedata/usercenter/comm/sms/check/detail", r -> {
            checkSms(r.require("phone", "请输入手机号"), r.param("code"));
            return "验证成功";
        });
        backend.on("POST", "basedata/usercenter/register", this::register);
        backend.on("POST", "basedata/usercenter/login", this::login);
        backend.on("GET", "basedata/usercenter/logout", r -> {
            r.user();
            backend.sessions.remove(r.token);
            return null;
        });
        backend.on("GET", "basedata/usercenter/pwd/update", r -> {
            JsonObject account = r.user();
            if (!hash(r.require("originPsd", "请输入原密码")).equals(Store.text(account, "pwdHash"))) {
                throw new Backend.Failure("0105010044", "原密码错误");
            }
            account.addProperty("pwdHash", hash(r.require("newPsd", "请输入新密码")));
            return true;
        });
        backend.on("GET", "basedata/usercenter/pwd/set/update", r -> {
            JsonObject account = r.user();
            account.addProperty("pwdHash", hash(r.require("pwd", "请输入密码")));
            account.addProperty("pwdStatus", "1");
            return true;
        });
        backend.on("GET", "basedata/usercenter/pwd/forget/update", r -> {
            String phone = r.require("phone", "请输入手机号");
            checkSms(phone, r.param("code"));
            JsonObject account = account(phone);
            account.addProperty("pwdHash", hash(r.require("pwd", "请输入密码")));
            account.addProperty("pwdStatus", "1");
            return true;
        });
        backend.on("GET", "basedata/usercenter/phone/update", r -> {
            JsonObject account = r.user();
            String phone = r.require("phone", "请输入手机号");
            checkSms(phone, r.param("code"));
            if (!hash(r.require("pwd", "请输入密码")).equals(Store.text(account, "pwdHash"))) {
                throw new Backend.Failure("0105010044", "密码错误");
            }
            if (backend.store.find("accounts", "phoneRg", phone) != null) {
                throw new Backend.Failure(REGISTERED, "该手机号已注册");
            }
            account.addProperty("phoneRg", phone);
            return phone;
        });
    }

    /** The last SMS code sent to a phone, as its owner reads it; null if none. */
    static synchronized String smsCode(String phone) {
        return inbox.get(phone);
    }

    /** The code of the last picture drawn for a phone, as its user reads it off the screen. */
    static synchronized String imageCode(String phone) {
        return imageCodes.get(phone);
    }

    private Object sendSms(Request r) throws Backend.Failure {
        String phone = r.require("phone", "请输入手机号");
        String imageCode = r.param("imgcode");
        Long last = lastSms.get(phone);
        if (imageCode == null || imageCode.isEmpty()) {
            if (last != null && System.currentTimeMillis() - last < SMS_INTERVAL_MS) {
                return NEED_IMAGE_CODE;
            }
        } else if (!imageCode.equalsIgnoreCase(takeImageCode(phone))) {
            throw new Backend.Failure("0105010045", "图形验证码错误");
        }
        synchronized (AccountCalls.class) {
            inbox.put(phone, digits(6));
        }
        lastSms.put(phone, System.currentTimeMillis());
        return "验证码已发送";
    }

    private Object imageCode(Request r) throws Backend.Failure {
        String phone = r.require("phone", "请输入手机号");
        String code = digits(4);
        synchronized (AccountCalls.class) {
            imageCodes.put(phone, code);
        }
        return render(code);
    }

    private static synchronized String takeImageCode(String phone) {
        return imageCodes.remove(phone);
    }

    private void checkSms(String phone, String code) throws Backend.Failure {
        String sent;
        synchronized (AccountCalls.class) {
            sent = inbox.get(phone);
        }
        if (sent == null || !sent.equals(code)) {
            throw new Backend.Failure("0105010046", "短信验证码错误");
        }
    }

    private Object register(Request r) throws Backend.Failure {
        String phone = r.require("phone", "请输入手机号");
        String pwd = r.require("pwd", "请输入密码");
        if (backend.store.find("accounts", "phoneRg", phone) != null) {
            throw new Backend.Failure(REGISTERED, "该手机号已注册");
        }
        checkSms(phone, r.param("code"));
        JsonObject account = new JsonObject();
        account.addProperty("idAccount", backend.store.newId());
        account.addProperty("nmAccount", phone.substring(phone.length() - 4) + "用户");
        account.addProperty("phoneRg", phone);
        account.addProperty("pwdHash", hash(pwd));
        account.addProperty("pwdStatus", "1");
        account.addProperty("fgIdtstatus", 0);
        backend.store.add("accounts", account);
        return null;
    }

    private Object login(Request r) throws Backend.Failure {
        String phone = r.require("phone", "请输入手机号");
        String pwd = r.require("pwd", "请输入密码");
        JsonObject account = backend.store.find("accounts", "phoneRg", phone);
        if (account == null || !hash(pwd).equals(Store.text(account, "pwdHash"))) {
            throw new Backend.Failure("0105010044", "手机号或密码错误");
        }
        Backend.Session session = backend.login(account);
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"idAccount", "idPern", "nmAccount", "phoneRg", "pwdStatus", "fgIdtstatus", "token"}) {
            bean.add(field, account.get(field));
        }
        JsonObject security = new JsonObject();
        security.addProperty("securityKey", session.keys.security);
        security.addProperty("aesKey", session.keys.aes);
        security.addProperty("ivKey", session.keys.iv);
        security.addProperty("empty", false);
        bean.add("security", security);
        return bean;
    }

    private JsonObject account(String phone) throws Backend.Failure {
        JsonObject account = backend.store.find("accounts", "phoneRg", phone);
        if (account == null) {
            throw new Backend.Failure("0105010047", "该手机号未注册");
        }
        return account;
    }

    private String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    static String hash(String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                    .digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The image code as a PNG: each digit in seven segments (no font is needed). */
    private static byte[] render(String code) {
        // Segments a–g of each digit, as bits 0–6.
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bars = {{4, 2, 16, 3}, {20, 4, 3, 16}, {20, 24, 3, 16}, {4, 42, 16, 3},
                {1, 24, 3, 16}, {1, 4, 3, 16}, {4, 22, 16, 3}};
        BufferedImage image = new BufferedImage(30 * code.length() + 10, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x4A8EF4));
        for (int i = 0; i < code.length(); i++) {
            int mask = segments[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((mask & (1 << s)) != 0) {
                    g.fillRect(8 + 30 * i + bars[s][0], 2 + bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
