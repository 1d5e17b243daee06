package stub.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Server stand-in: the approve module's paths, with state seeded from data/approve.json.
 * Each account may submit its account data (user/user_auth) "residue" times; ocr/check_residue
 * tells whether it may still do so, user/cert_face records the face step.
 */
class ApproveRoutes {

    private static final String[] AUTH_FIELDS = {"acc_name", "cert_no", "valid_date", "idcard_front",
            "idcard_back", "hand_card", "bank_front", "acc_no", "bank_id", "branch", "bank_number",
            "province_id", "city_id", "bank_phone"};

    static void register() {
        final JsonObject data = AppServer.load("approve");
        final int residue = data.get("residue").getAsInt();
        final JsonObject patterns = data.getAsJsonObject("patterns");
        // 手机号 -> 已用认证次数
        final Map<String, Integer> used = new HashMap<>();

        AppServer.on("ocr/check_residue", req -> {
            JsonObject user = req.requireUser();
            int left = left(user, residue, used);
            JsonObject out = new JsonObject();
            out.addProperty("residue", left);
            return out;
        });

        AppServer.on("user/user_auth", req -> {
            JsonObject user = req.requireUser();
            left(user, residue, used);
            JsonObject fields = new JsonObject();
            for (String key : AUTH_FIELDS) fields.addProperty(key, req.need(key, "资料不完整：" + key));
            fields.addProperty("area_id", req.param("area_id"));
            String phone = user.get("phone").getAsString();
            used.put(phone, used.getOrDefault(phone, 0) + 1);
            for (String key : patterns.keySet()) {
                if (!fields.get(key).getAsString().matches(patterns.get(key).getAsString())) {
                    throw new AppServer.ApiError("认证失败：" + key + " 格式不正确");
                }
            }
            user.add("auth_info", fields);
            user.addProperty("auth_status_cert", true);
            return fields;
        });

        AppServer.on("user/cert_face", req -> {
            JsonObject user = req.requireUser();
            if (!user.get("auth_status_cert").getAsBoolean()) {
                throw new AppServer.ApiError("请先完成账户信息认证");
            }
            if (!"1".equals(req.param("face_status"))) throw new AppServer.ApiError("人脸识别未通过");
            user.addProperty("auth_status_face", true);
            user.addProperty("auth_status", true);
            return new JsonObject();
        });
    }

    /** Attempts left for a user whose account data is not yet verified; an error otherwise. */
    private static int left(JsonObject user, int residue, Map<String, Integer> used) throws AppServer.ApiError {
        if (user.get("auth_status_cert").getAsBoolean()) throw new AppServer.ApiError("您已完成账户信息认证");
        int left = residue - used.getOrDefault(user.get("phone").getAsString(), 0);
        if (left <= 0) throw new AppServer.ApiError("认证次数已用完，请联系客服");
        return left;
    }
}
