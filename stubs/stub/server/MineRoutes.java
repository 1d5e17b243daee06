/*
 * Registers five handlers on AppServer that answer from the "mine" data, which is loaded once when
 * register() runs. The promotion banner and head items are filled only when page is 1 or lower,
 * while the list is paged through AppServer.page. Share objects are added only when req.user() is
 * not null. The qrcode and profit routes go through requireUser. Invite codes are the first eight
 * characters of the md5 of the user's phone, so the same phone gets the same code on every call.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Server stand-in: the mine module's paths, with state seeded from data/mine.json.
 * Promotion rows and head items carry share data (with the user's invite code) only for a
 * logged-in user; images are urls this server serves itself (/img/NAME.png).
 */
class MineRoutes {

    static void register() {
        final JsonObject data = AppServer.load("mine");
        final JsonObject promotion = data.getAsJsonObject("promotion");
        final JsonArray repository = data.getAsJsonArray("repository");
        final JsonObject qrcode = data.getAsJsonObject("qrcode");

        // 推广：banner 与头部按钮只在第 1 页，列表按 10 条分页
        AppServer.on("user/promotion", req -> {
            JsonObject user = req.user();
            int page = req.intParam("page", 1);
            JsonObject out = new JsonObject();
            JsonArray banner = new JsonArray();
            JsonArray items = new JsonArray();
            if (page <= 1) {
                for (JsonElement e : promotion.getAsJsonArray("banner")) {
                    JsonObject b = e.getAsJsonObject();
                    banner.add(row(b, user));
                }
                JsonArray titles = promotion.getAsJsonArray("items");
                for (int i = 0; i < titles.size(); i++) {
                    JsonObject item = new JsonObject();
                    if (user != null) {
                        item.add("share", share("https://h5.example/poster?kind=" + i, titles.get(i).getAsString(),
                                "gen_item" + i, user));
                    }
                    items.add(item);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : AppServer.page(promotion.getAsJsonArray("list"), page)) {
                list.add(row(e.getAsJsonObject(), user));
            }
            out.add("banner", banner);
            out.add("items", items);
            out.add("list", list);
            return out;
        });

        // 素材库：index 为标签页，按 10 条分页
        AppServer.on("user/promotion_repository", req -> {
            int index = req.intParam("index", 0);
            if (index < 0 || index >= repository.size()) throw new AppServer.ApiError("没有该分类");
            JsonArray list = new JsonArray();
            for (JsonElement e : AppServer.page(repository.get(index).getAsJsonArray(), req.intParam("page", 1))) {
                JsonArray imgs = new JsonArray();
                for (JsonElement img : e.getAsJsonObject().getAsJsonArray("imgs")) {
                    imgs.add(AppServer.imageUrl(img.getAsString()));
                }
                JsonObject r = new JsonObject();
                r.add("imgs", imgs);
                r.add("text_content", e.getAsJsonObject().get("text"));
                list.add(r);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });

        // 海报：type 为海报种类，二维码内容是带邀请码的链接
        AppServer.on("user/qrcode", req -> {
            JsonObject user = req.requireUser();
            String type = req.param("type");
            if (!qrcode.has(type)) throw new AppServer.ApiError("暂无该类海报");
            JsonArray out = new JsonArray();
            for (JsonElement e : qrcode.getAsJsonArray(type)) {
                JsonObject poster = AppServer.imageUrl(e.getAsJsonObject().deepCopy(), "img");
                poster.addProperty("url", "https://h5.example/invite?kind=" + type + "&code=" + invite(user));
                out.add(poster);
            }
            return out;
        });

        AppServer.on("specialView/card_profit", req -> profit(data.getAsJsonObject("card_profit"), req.requireUser()));
        AppServer.on("specialView/gas_profit", req -> {
            JsonObject src = data.getAsJsonObject("gas_profit");
            JsonObject out = profit(src, req.requireUser());
            out.addProperty("intro_title", AppServer.imageUrl(src.get("intro_title").getAsString()));
            out.addProperty("intro_bg", AppServer.imageUrl(src.get("intro_bg").getAsString()));
            out.add("intro_text", src.get("intro_text"));
            return out;
        });
    }

    /** 收益页：用户的收益数字（没有记录时为 0），等级表头、表格和底部按钮 */
    private static JsonObject profit(JsonObject src, JsonObject user) {
        JsonObject stats = src.getAsJsonObject("stats").getAsJsonObject(user.get("phone").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("avatar", AppServer.imageUrl("avatar_" + user.get("phone").getAsString()));
        for (String key : new String[]{"income", "total", "today"}) {
            out.addProperty(key, stats == null ? "0" : stats.get(key).getAsString());
        }
        out.add("groups", src.get("groups").deepCopy());
        out.add("list", src.get("list").deepCopy());
        out.add("bottom_btn", src.get("bottom_btn").deepCopy());
        return out;
    }

    private static JsonObject row(JsonObject src, JsonObject user) {
        JsonObject out = new JsonObject();
        String url = src.get("url").getAsString();
        String title = src.get("title").getAsString();
        out.addProperty("title", title);
        out.addProperty("img", AppServer.imageUrl(src.get("img").getAsString()));
        out.addProperty("url", url);
        if (user != null) out.add("share", share(url, title, src.get("img").getAsString(), user));
        return out;
    }

    private static JsonObject share(String url, String title, String logo, JsonObject user) {
        JsonObject share = new JsonObject();
        share.addProperty("url", url + (url.contains("?") ? "&" : "?") + "code=" + invite(user));
        share.addProperty("title", title);
        share.addProperty("desc", "邀请好友参与" + title);
        share.addProperty("logo", AppServer.imageUrl(logo));
        return share;
    }

    private static String invite(JsonObject user) {
        return AppServer.md5(user.get("phone").getAsString()).substring(0, 8);
    }
}
