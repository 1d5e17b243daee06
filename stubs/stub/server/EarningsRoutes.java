package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Server stand-in: the earnings module's paths (settlement accounts, payment channels, orders),
 * with state seeded from data/earnings.json. Each user gets a copy of the seeded account on first
 * use; rebinding changes that copy and appends to its history.
 */
class EarningsRoutes {

    static void register() {
        final JsonObject data = AppServer.load("earnings");
        images(data.getAsJsonObject("account").getAsJsonArray("list"));
        images(data.getAsJsonArray("channels"));
        final Map<String, JsonObject> accounts = new HashMap<>();
        final int[] orderNo = {1000};

        AppServer.on("channel/bind_channel_list", req -> {
            JsonObject account = account(data, accounts, req);
            JsonObject answer = new JsonObject();
            answer.add("default", account.get("default"));
            answer.add("list", account.get("list"));
            return answer;
        });

        AppServer.on("channel/bind_log", req -> {
            JsonObject account = account(data, accounts, req);
            String id = req.need("channel_id", "请选择通道");
            channel(account.getAsJsonArray("list"), id, "通道不存在");
            JsonElement logs = account.getAsJsonObject("logs").get(id);
            return logs == null ? new JsonArray() : logs;
        });

        AppServer.on("channelpay/rebind", req -> {
            JsonObject account = account(data, accounts, req);
            String id = req.need("channel_id", "请选择通道");
            List<JsonObject> targets = new ArrayList<>();
            if ("all".equals(id)) {
                for (JsonElement e : account.getAsJsonArray("list")) {
                    JsonObject channel = e.getAsJsonObject();
                    if (canRebind(channel)) targets.add(channel);
                }
                if (targets.isEmpty()) throw new AppServer.ApiError("没有可变更结算卡的通道");
            } else {
                JsonObject channel = channel(account.getAsJsonArray("list"), id, "通道不存在");
                if (!"1".equals(channel.get("rebind_type").getAsString())) {
                    throw new AppServer.ApiError("该通道不支持变更结算卡");
                }
                if (!canRebind(channel)) throw new AppServer.ApiError("结算卡变更审核中，请勿重复提交");
                targets.add(channel);
            }
            JsonObject card = account.getAsJsonObject("default");
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            for (JsonObject channel : targets) {
                channel.add("bank_name", card.get("bank_name"));
                channel.add("acc_no", card.get("acc_no"));
                channel.addProperty("audit_status", "1");
                channel.addProperty("audit_msg", "审核中");
                JsonObject log = new JsonObject();
                log.addProperty("time", time);
                log.add("bank_name", card.get("bank_name"));
                log.add("acc_no", card.get("acc_no"));
                log.addProperty("audit_msg", "审核中");
                String channelId = channel.get("id").getAsString();
                JsonObject logs = account.getAsJsonObject("logs");
                if (!logs.has(channelId)) logs.add(channelId, new JsonArray());
                logs.getAsJsonArray(channelId).add(log);
            }
            return null;
        });

        AppServer.on("channel/channel_list", req -> {
            req.requireUser();
            int payType = req.intParam("pay_type", 0);
            if (payType <= 0) throw new AppServer.ApiError("支付方式有误");
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("channels")) {
                if (e.getAsJsonObject().get("pay_type").getAsInt() == payType) list.add(e);
            }
            return list;
        });

        AppServer.on("channelpay/order", req -> {
            req.requireUser();
            JsonObject channel = channel(data.getAsJsonArray("channels"), req.param("channel_id"), "支付通道不存在");
            double amount;
            try {
                amount = Double.parseDouble(req.param("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) throw new AppServer.ApiError("请输入正确的金额");
            if (channel.get("pay_type").getAsInt() == 1) {
                boolean found = false;
                for (JsonElement e : data.getAsJsonArray("credit_cards")) found |= e.getAsString().equals(req.param("cb_id"));
                if (!found) throw new AppServer.ApiError("请选择信用卡");
            }
            String no = String.valueOf(++orderNo[0]);
            String money = String.format(Locale.ROOT, "%.2f", amount);
            JsonObject answer = new JsonObject();
            answer.addProperty("order_no", no);
            answer.addProperty("amount", money);
            int tradeType = channel.get("trade_type").getAsInt();
            if (tradeType == 1) {
                answer.addProperty("url", "https://pay.example/qr/" + no);
                answer.addProperty("share_title", channel.get("name").getAsString() + "收款");
                answer.addProperty("share_desc", "请向我支付￥" + money);
            } else if (tradeType == 4 && "url".equals(channel.get("web").getAsString())) {
                answer.addProperty("url", "https://pay.example/h5/" + no);
            } else if (tradeType == 4) {
                String html = "<html><body>订单" + no + "，支付￥" + money + "</body></html>";
                answer.addProperty("html", Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8)));
            }
            return answer;
        });
    }

    /** The logged-in user's account, copied from the seed on first use. */
    private static JsonObject account(JsonObject data, Map<String, JsonObject> accounts, AppServer.Req req) throws AppServer.ApiError {
        String phone = req.requireUser().get("phone").getAsString();
        JsonObject account = accounts.get(phone);
        if (account == null) {
            account = data.getAsJsonObject("account").deepCopy();
            accounts.put(phone, account);
        }
        return account;
    }

    /** The image name under "img" turned into an image url. */
    private static void images(JsonArray list) {
        for (JsonElement e : list) AppServer.imageUrl(e.getAsJsonObject(), "img");
    }

    private static JsonObject channel(JsonArray list, String id, String error) throws AppServer.ApiError {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AppServer.ApiError(error);
    }

    /** Rebindable and not already waiting for review. */
    private static boolean canRebind(JsonObject channel) {
        return "1".equals(channel.get("rebind_type").getAsString()) && !"1".equals(channel.get("audit_status").getAsString());
    }
}
