/*
 * Backend stand-in (see MallServer): accounts. Sending a login code stands in for the SMS: the
 * code is kept for the number and printed. Login accepts only that code and issues a token.
 */
package mallserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(MallServer server) {
        server.route("api/account/sendCode", call -> {
            String mobile = call.param("mobileNumber");
            if (!mobile.matches("1\\d{10}")) {
                return MallServer.fail(400, "手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            server.codes.put(mobile, code);
            System.out.println("[SMS] " + mobile + " 验证码 " + code);
            return MallServer.ok(null);
        });
        server.route("api/account/login", call -> {
            String mobile = call.param("mobileNumber");
            String code = server.codes.get(mobile);
            if (code == null || !code.equals(call.param("code"))) {
                return MallServer.fail(400, "验证码错误");
            }
            server.codes.remove(mobile);
            JsonObject account = server.account(mobile);
            if (account == null) {
                account = new JsonObject();
                account.addProperty("mobileNumber", mobile);
                account.addProperty("accountId", "A" + mobile.substring(7) + server.array("accounts").size());
                account.addProperty("nickName", "用户" + mobile.substring(7));
                account.addProperty("userImg", "");
                account.addProperty("isMember", "0");
                server.array("accounts").add(account);
            }
            String token = UUID.randomUUID().toString();
            server.tokens.put(token, mobile);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("token", token);
            data.put("accountId", account.get("accountId").getAsString());
            data.put("userSig", UUID.nameUUIDFromBytes((account.get("accountId").getAsString() + token).getBytes()).toString());
            data.put("userName", account.get("nickName").getAsString());
            data.put("isMember", account.get("isMember").getAsString());
            return MallServer.ok(data);
        });
        server.accountRoute("api/account/getPublicInfo", call -> {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("userImg", call.account.get("userImg").getAsString());
            data.put("nickName", call.account.get("nickName").getAsString());
            return MallServer.ok(data);
        });
        server.accountRoute("api/account/updateInfo", call -> {
            String key = call.param("key");
            if (!key.equals("nickname") && !key.equals("image")) {
                return MallServer.fail(400, "不支持的修改项");
            }
            call.account.addProperty(key.equals("nickname") ? "nickName" : "userImg", call.param("value"));
            return MallServer.ok(null);
        });
        server.route("api/setting/publicConfig", call ->
                MallServer.ok(server.data.getAsJsonObject("publicConfig")));
    }
}
