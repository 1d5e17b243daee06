package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Server stand-in: the index module's paths, with state seeded from data/index.json.
 * Mall/index: banners, buttons and blocks (a block's content is a goods id or a link object);
 * mall/index_goods: the goods ten a page, price_display on page 1; Project/index: the project home.
 * The goods are the mall's own (MallRoutes.goods), so a tap on one opens that goods; image fields
 * hold names that become this server's image urls.
 */
class IndexRoutes {

    static void register() {
        final JsonObject data = AppServer.load("index");

        AppServer.on("Mall/index", req -> {
            JsonObject out = new JsonObject();
            out.add("swipes", images(data.getAsJsonArray("swipes"), "tbimage"));
            out.add("nav", images(data.getAsJsonArray("nav"), "icon"));
            JsonArray blocks = new JsonArray();
            for (JsonElement b : data.getAsJsonArray("blocks")) {
                JsonObject block = b.getAsJsonObject().deepCopy();
                JsonArray content = new JsonArray();
                for (JsonElement c : block.getAsJsonArray("content")) {
                    JsonObject item;
                    if (c.isJsonPrimitive()) {// 商品
                        JsonObject g = MallRoutes.goods(c.getAsString());
                        item = new JsonObject();
                        item.add("goods_name", g.get("dbgd_name"));
                        item.add("goods_price", g.get("dbgd_price"));
                        item.add("goods_old_price", g.get("dbgd_old_price"));
                        item.addProperty("tbimage", AppServer.imageUrl(g.get("image").getAsString()));
                        item.addProperty("link_type", 1);
                        item.addProperty("link_url", c.getAsString());
                    } else {// 链接
                        item = AppServer.imageUrl(c.getAsJsonObject().deepCopy(), "tbimage");
                        item.addProperty("link_type", 2);
                    }
                    content.add(item);
                }
                block.add("content", content);
                blocks.add(block);
            }
            out.add("blocks", blocks);
            return out;
        });

        AppServer.on("mall/index_goods", req -> {
            int page = req.intParam("page", 1);
            JsonArray list = new JsonArray();
            for (JsonElement e : AppServer.page(MallRoutes.goods, page)) {
                JsonObject g = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("goods_id", g.get("dbgd_id"));
                item.add("goods_name", g.get("dbgd_name"));
                item.add("goods_price", g.get("dbgd_price"));
                item.addProperty("goods_tbimage", AppServer.imageUrl(g.get("image").getAsString()));
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("goods_list", list);
            if (page == 1) out.add("price_display", data.get("price_display"));
            return out;
        });

        AppServer.on("Project/index", req -> {
            JsonObject project = data.getAsJsonObject("project").deepCopy();
            project.add("banner", images(project.getAsJsonArray("banner"), "tbimage"));
            for (String key : new String[]{"pro1", "pro2"}) {
                for (JsonElement e : project.getAsJsonObject(key).getAsJsonArray("list")) {
                    JsonObject item = e.getAsJsonObject();
                    item.addProperty("tbimage", AppServer.imageUrl("prj" + item.get("id").getAsString()));
                }
            }
            return project;
        });
    }

    /** A copy of the list with the image name under key turned into an image url. */
    private static JsonArray images(JsonArray list, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(AppServer.imageUrl(e.getAsJsonObject().deepCopy(), key));
        return out;
    }
}
