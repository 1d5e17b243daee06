package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Server stand-in: the base module's paths, with state seeded from data/base.json.
 */
public class BaseRoutes {

    // sms/send_sms codes by phone, until a register or password reset uses them
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    // file/upload images received (names the next image_id)
    private static int uploads;
    private static final Random random = new Random();

    /** The last code sent to a phone (the text message a person would read), or null. */
    public static String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    static void register() {
        final JsonObject data = AppServer.load("base");
        smsCodes.clear();
        uploads = 0;

        AppServer.on("public/login_bgimg", req -> {
            JsonObject info = new JsonObject();
            info.addProperty("bg", AppServer.imageUrl(data.get("login_bg").getAsString()));
            return info;
        });

        AppServer.on("sms/send_sms", req -> {
            String phone = phone(req);
            boolean known = AppServer.userByPhone(phone) != null;
            String type = req.param("type");
            if ("register".equals(type) && known) throw new AppServer.ApiError("该手机号已注册");
            if ("forget".equals(type) && !known) throw new AppServer.ApiError("该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            return "";
        });

        AppServer.on("public/register_prep", req -> {
            String phone = checkCode(req);
            if (AppServer.userByPhone(phone) != null) throw new AppServer.ApiError("该手机号已注册");
            return "";
        });
        AppServer.on("public/register", req -> {
            String phone = checkCode(req);
            if (AppServer.userByPhone(phone) != null) throw new AppServer.ApiError("该手机号已注册");
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("password", password(req));
            user.addProperty("nickname", phone);
            user.addProperty("push_code", "push" + phone);
            for (String auth : new String[]{"auth_status", "auth_status_cert", "auth_status_face", "auth_status_image"}) {
                user.addProperty(auth, false);
            }
            user.addProperty("pay_pwd", "");
            AppServer.users().add(user);
            smsCodes.remove(phone);
            return "";
        });

        AppServer.on("public/forget_phone", req -> {
            String phone = checkCode(req);
            if (AppServer.userByPhone(phone) == null) throw new AppServer.ApiError("该手机号未注册");
            return "";
        });
        AppServer.on("public/forget_pwd", req -> {
            String phone = checkCode(req);
            JsonObject user = AppServer.userByPhone(phone);
            if (user == null) throw new AppServer.ApiError("该手机号未注册");
            user.addProperty("password", password(req));
            smsCodes.remove(phone);
            return "";
        });

        AppServer.on("public/set_pay_pwd", req -> {
            JsonObject user = req.requireUser();
            String payPwd = req.need("pay_pwd", "请输入提现密码");
            if (!payPwd.matches("[0-9a-f]{32}")) throw new AppServer.ApiError("提现密码格式不正确");
            user.addProperty("pay_pwd", payPwd);
            return "";
        });

        AppServer.on("bank/bank_list", req -> data.getAsJsonArray("banks"));

        AppServer.on("bank/get_branch", req -> {
            String bankId = req.need("bank_id", "请选择开户银行");
            String cityId = req.need("city_id", "请选择开户地区");
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("branches")) {
                JsonObject branch = e.getAsJsonObject();
                if (bankId.equals(branch.get("bank_id").getAsString())
                        && cityId.equals(branch.get("city_id").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("bank_number", branch.get("bank_number"));
                    item.add("mech_fullname", branch.get("mech_fullname"));
                    out.add(item);
                }
            }
            return out;
        });

        AppServer.on("region/index", req -> {
            String parent = req.param("parent_id", "0");
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("regions")) {
                JsonObject region = e.getAsJsonObject();
                if (parent.equals(region.get("parent_id").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("id", region.get("id"));
                    item.add("name", region.get("name"));
                    out.add(item);
                }
            }
            return out;
        });

        AppServer.on("file/upload", req -> {
            req.requireUser();
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(req.need("stream", "请选择图片"));
                if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) throw new IllegalArgumentException();
            } catch (Exception e) {
                throw new AppServer.ApiError("图片格式不正确");
            }
            String id = "upload" + (++uploads);
            JsonObject info = new JsonObject();
            info.addProperty("image_id", id);
            info.addProperty("image_url", AppServer.saveImage(id, bytes));
            return info;
        });

        AppServer.on("msgManage/unread", req -> {
            JsonObject user = req.requireUser();
            JsonElement unread = data.getAsJsonObject("unread").get(user.get("phone").getAsString());
            JsonObject info = new JsonObject();
            info.addProperty("unread", unread == null ? 0 : unread.getAsInt());
            return info;
        });
    }

    private static String phone(AppServer.Req req) throws AppServer.ApiError {
        String phone = req.need("phone", "请填写手机号码");
        if (!phone.matches("1\\d{10}")) throw new AppServer.ApiError("手机号码格式不正确");
        return phone;
    }

    /** The phone, once the code sent to it matches. */
    private static String checkCode(AppServer.Req req) throws AppServer.ApiError {
        String phone = phone(req);
        String code = req.need("code", "请填写验证码");
        if (!code.equals(smsCode(phone))) throw new AppServer.ApiError("验证码不正确");
        return phone;
    }

    private static String password(AppServer.Req req) throws AppServer.ApiError {
        String password = req.need("password", "请设置密码");
        if (password.length() < 6) throw new AppServer.ApiError("密码不能少于6位");
        return password;
    }
}
