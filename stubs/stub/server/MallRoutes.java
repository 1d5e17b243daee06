/*
 * Registers the mall's request handlers with AppServer, each a lambda that reads the request's
 * parameters, works on the arrays loaded from the mall data in register, and returns JSON. All
 * handlers share those arrays and the per-phone pending map and change them in place, so the state
 * lasts only as long as the process. Lookups go through find, a linear scan that matches one key
 * and, for a user's rows, the caller's phone, and throws ApiError with the given message when
 * nothing matches. order/build needs an earlier order/confirm from the same user and removes that
 * pending entry, so a second build needs a new confirm. totals recomputes the fare and amount on
 * every call, and once an order is built it uses each item's stored price instead of the current
 * price of the goods.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Server stand-in: the mall module's paths, with state seeded from data/mall.json.
 * Goods, each user's cart, addresses and orders live in memory. order/confirm remembers what is
 * being bought (goods or cart rows) per user; order/chg_num changes its quantity and order/build
 * turns it into an order (status 1) and empties the used cart rows. Order status: 1 待付款,
 * 2 待发货, 3 待收货, 4 已取消, 5 已完成; cancel, receive, remind and delete change it for real, and
 * order/express builds the carrier's steps from the order's waybill, times and address.
 */
class MallRoutes {

    private static final String[] STATUS_TEXT = {"", "待付款", "待发货", "待收货", "已取消", "已完成"};
    /** The goods, which the home page (IndexRoutes) lists as well. */
    static JsonArray goods;

    static void register() {
        final JsonObject data = AppServer.load("mall");
        goods = data.getAsJsonArray("goods");
        final JsonArray carts = data.getAsJsonArray("carts");
        final JsonArray addresses = data.getAsJsonArray("addresses");
        final JsonArray orders = data.getAsJsonArray("orders");
        final JsonObject fare = data.getAsJsonObject("fare");
        // 手机号 -> 正在确认的订单 {items: [{goods_id, quantity}], cart_ids: [...]}
        final Map<String, JsonObject> pending = new HashMap<>();

        AppServer.on("goods/more", req -> {
            String cate = req.param("cate");
            String activity = req.param("activity_id");
            final int field = req.intParam("field", 1);
            final int sort = req.intParam("sort", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : goods) {
                if ((cate.isEmpty() || cate.equals(str(e, "cate")))
                        && (activity.isEmpty() || activity.equals(str(e, "activity_id")))) list.add(e.getAsJsonObject());
            }
            Comparator<JsonObject> by = Comparator.comparingDouble(g -> 2 == field ? num(g, "sales")
                    : 3 == field ? num(g, "dbgd_price") : num(g, "dbgd_id"));
            list.sort(2 == sort ? by.reversed() : by);
            JsonArray out = new JsonArray();
            for (JsonObject g : list) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"dbgd_id", "dbgd_name", "dbgd_old_price", "dbgd_price", "dbgd_total_brokerage"}) {
                    o.add(key, g.get(key));
                }
                o.addProperty("dbgd_tbimage", AppServer.imageUrl(str(g, "image")));
                out.add(o);
            }
            return AppServer.page(out, req.intParam("page", 1));
        });

        AppServer.on("goods/detail", req -> {
            JsonObject g = goods(req.param("goods_id"));
            JsonObject o = g.deepCopy();
            o.addProperty("dbgd_tbimage", AppServer.imageUrl(str(g, "image")));
            return o;
        });

        AppServer.on("cart/index", req -> {
            String phone = phone(req);
            JsonArray out = new JsonArray();
            for (JsonElement e : carts) {
                if (!phone.equals(str(e, "phone"))) continue;
                JsonObject g = goods(str(e, "goods_id"));
                JsonObject o = new JsonObject();
                o.addProperty("cart_id", str(e, "cart_id"));
                o.addProperty("price", num(g, "dbgd_price"));
                o.addProperty("quantity", e.getAsJsonObject().get("quantity").getAsInt());
                o.addProperty("good_name", str(g, "dbgd_name"));
                o.addProperty("spec", str(g, "spec"));
                o.addProperty("tbimage", AppServer.imageUrl(str(g, "image")));
                o.addProperty("select", false);
                out.add(o);
            }
            return AppServer.page(out, req.intParam("page", 1));
        });

        AppServer.on("order/confirm", req -> {
            String phone = phone(req);
            JsonObject buy = new JsonObject();
            JsonArray items = new JsonArray();
            JsonArray cartIds = new JsonArray();
            if (!req.param("cart_ids").isEmpty()) {
                for (String id : req.param("cart_ids").split(",")) {
                    if (id.trim().isEmpty()) continue;
                    JsonObject c = find(carts, "cart_id", id.trim(), phone, "购物车商品不存在");
                    items.add(item(str(c, "goods_id"), c.get("quantity").getAsInt()));
                    cartIds.add(id.trim());
                }
            } else if (!req.param("goods_id").isEmpty()) {
                JsonObject g = goods(req.param("goods_id"));
                if (!req.param("sku_id").isEmpty() && !req.param("sku_id").equals(str(g, "sku_id"))) {
                    throw new AppServer.ApiError("商品规格不存在");
                }
                items.add(item(str(g, "dbgd_id"), quantity(req)));
            }
            if (0 == items.size()) throw new AppServer.ApiError("请选择要购买的商品");
            buy.add("items", items);
            buy.add("cart_ids", cartIds);
            pending.put(phone, buy);

            JsonObject out = totals(fare, items);
            JsonArray list = new JsonArray();
            for (JsonElement e : items) {
                JsonObject g = goods(str(e, "goods_id"));
                JsonObject o = new JsonObject();
                o.addProperty("dbgd_name", str(g, "dbgd_name"));
                o.addProperty("dbgd_tbimage", AppServer.imageUrl(str(g, "image")));
                o.addProperty("price", str(g, "dbgd_price"));
                o.addProperty("spec", str(g, "spec"));
                list.add(o);
            }
            out.add("goods", list);
            JsonObject address = new JsonObject();
            address.addProperty("usad_id", "0");
            for (JsonElement e : addresses) {
                if (phone.equals(str(e, "phone")) && e.getAsJsonObject().get("usad_default").getAsBoolean()) {
                    address = e.getAsJsonObject();
                }
            }
            // 地址以 JSON 字符串下发
            out.addProperty("address", address.toString());
            return out;
        });

        AppServer.on("order/chg_num", req -> {
            JsonObject buy = pending.get(phone(req));
            JsonArray items = null == buy ? null : buy.getAsJsonArray("items");
            if (null == items || 1 != items.size() || !req.param("goods_id").equals(str(items.get(0), "goods_id"))) {
                throw new AppServer.ApiError("请重新确认订单");
            }
            items.set(0, item(req.param("goods_id"), quantity(req)));
            return totals(fare, items);
        });

        AppServer.on("order/build", req -> {
            String phone = phone(req);
            JsonObject address = find(addresses, "usad_id", req.param("usad_id"), phone, "请选择收货地址");
            JsonObject buy = pending.remove(phone);
            if (null == buy) throw new AppServer.ApiError("请重新确认订单");
            JsonArray items = buy.getAsJsonArray("items");
            JsonObject total = totals(fare, items);
            for (JsonElement e : items) {
                e.getAsJsonObject().addProperty("price", str(goods(str(e, "goods_id")), "dbgd_price"));
            }
            for (JsonElement id : buy.getAsJsonArray("cart_ids")) {
                carts.remove(find(carts, "cart_id", id.getAsString(), phone, "购物车商品不存在"));
            }
            int id = nextId(orders, "order_id");
            Date now = new Date();
            JsonObject order = new JsonObject();
            order.addProperty("order_id", String.valueOf(id));
            order.addProperty("phone", phone);
            order.addProperty("order_trade_no", "MO" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + id);
            order.addProperty("order_status", 1);
            order.addProperty("order_add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            order.addProperty("order_pay_way", "");
            order.addProperty("order_remark", req.param("remark"));
            order.addProperty("order_pickup_surename", str(address, "usad_surename"));
            order.addProperty("order_pickup_phone", str(address, "usad_phone"));
            order.addProperty("order_pickup_address", str(address, "province") + str(address, "city")
                    + str(address, "prefecture") + str(address, "usad_address"));
            order.add("items", items);
            orders.add(order);
            JsonObject out = new JsonObject();
            out.addProperty("order_sn", str(order, "order_trade_no"));
            out.addProperty("pay_amount", str(total, "total_amount"));
            out.addProperty("order_name", str(goods(str(items.get(0), "goods_id")), "dbgd_name"));
            return out;
        });

        AppServer.on("order/index", req -> {
            String phone = phone(req);
            int schedule = req.intParam("schedule", 0);
            JsonArray out = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (!phone.equals(str(order, "phone"))
                        || (schedule > 0 && schedule != order.get("order_status").getAsInt())) continue;
                JsonObject o = order(fare, order);
                o.add("goodsList", items(order, "goods_tbimage"));
                out.add(o);
            }
            return AppServer.page(out, req.intParam("page", 1));
        });

        AppServer.on("order/info", req -> {
            JsonObject order = userOrder(orders, req);
            JsonObject o = order(fare, order);
            o.addProperty("order_status", str(order, "order_status"));
            for (String key : new String[]{"order_remark", "order_pickup_surename", "order_pickup_phone", "order_pickup_address"}) {
                o.add(key, order.get(key));
            }
            o.addProperty("coupon_value", "0.00");
            o.add("company_phone", data.getAsJsonObject("company").get("company_phone"));
            o.add("company_qq", data.getAsJsonObject("company").get("company_qq"));
            o.add("goods", items(order, "goods_img"));
            return o;
        });

        AppServer.on("order/cancel", req -> {
            JsonObject order = status(orders, req, 1, "该订单不能取消");
            order.addProperty("order_status", 4);
            return new JsonObject();
        });

        AppServer.on("order/remind", req -> {
            JsonObject order = status(orders, req, 2, "该订单不能提醒发货");
            if (order.has("reminded")) throw new AppServer.ApiError("已经提醒过卖家了，请耐心等待");
            order.addProperty("reminded", true);
            return new JsonObject();
        });

        AppServer.on("order/receive", req -> {
            JsonObject order = status(orders, req, 3, "该订单不能确认收货");
            order.addProperty("order_status", 5);
            order.addProperty("order_receive_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return new JsonObject();
        });

        AppServer.on("order/delete", req -> {
            JsonObject order = userOrder(orders, req);
            if (order.get("order_status").getAsInt() <= 3) throw new AppServer.ApiError("进行中的订单不能删除");
            orders.remove(order);
            return new JsonObject();
        });

        AppServer.on("order/express", req -> {
            JsonObject order = userOrder(orders, req);
            if (!order.has("express_sn")) throw new AppServer.ApiError("订单尚未发货");
            JsonObject out = data.getAsJsonObject("express").deepCopy();
            out.add("express_sn", order.get("express_sn"));
            // 物流步骤，新的在前：签收、发货、付款
            JsonArray traces = new JsonArray();
            String address = str(order, "order_pickup_address");
            if (order.has("order_receive_time")) {
                traces.add(trace(str(order, "order_receive_time"), "快件已签收，签收人：" + str(order, "order_pickup_surename") + "，地址：" + address));
            }
            traces.add(trace(str(order, "order_send_time"), "商家已发货，运单号：" + str(order, "express_sn") + "，发往" + address));
            traces.add(trace(str(order, "order_pay_time"), "订单已付款，等待商家发货"));
            out.add("traces", traces);
            return out;
        });

        AppServer.on("address/index", req -> {
            String phone = phone(req);
            JsonArray out = new JsonArray();
            for (JsonElement e : addresses) {
                if (phone.equals(str(e, "phone"))) out.add(e);
            }
            return out;
        });

        AppServer.on("address/default", req -> {
            String phone = phone(req);
            JsonObject address = find(addresses, "usad_id", req.param("usad_id"), phone, "地址不存在");
            setDefault(addresses, phone, address);
            return address;
        });

        AppServer.on("address/add", req -> {
            String phone = phone(req);
            JsonObject address = new JsonObject();
            address.addProperty("usad_surename", req.need("usad_surename", "请填写收货人"));
            if (!req.param("usad_phone").matches("1\\d{10}")) throw new AppServer.ApiError("手机号格式不正确");
            address.addProperty("usad_phone", req.param("usad_phone"));
            String[] region = (req.need("region", "请填写省市区") + "  ").split("\\s+", 3);
            address.addProperty("province", region[0]);
            address.addProperty("city", region.length > 1 ? region[1] : "");
            address.addProperty("prefecture", region.length > 2 ? region[2].trim() : "");
            address.addProperty("usad_address", req.need("usad_address", "请填写详细地址"));
            address.addProperty("usad_id", String.valueOf(nextId(addresses, "usad_id")));
            address.addProperty("phone", phone);
            addresses.add(address);
            setDefault(addresses, phone, address);
            return address;
        });
    }

    private static String phone(AppServer.Req req) throws AppServer.ApiError {
        return req.requireUser().get("phone").getAsString();
    }

    private static String str(JsonElement e, String key) {
        JsonElement value = e.getAsJsonObject().get(key);
        return null == value || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double num(JsonObject o, String key) {
        return Double.parseDouble(str(o, key));
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** The item of array whose key equals value (and, unless phone is null, owned by phone). */
    private static JsonObject find(JsonArray array, String key, String value, String phone, String error) throws AppServer.ApiError {
        for (JsonElement e : array) {
            if (str(e, key).equals(value) && (null == phone || phone.equals(str(e, "phone")))) return e.getAsJsonObject();
        }
        throw new AppServer.ApiError(error);
    }

    /** The goods with dbgd_id id; IndexRoutes looks its goods up here too. */
    static JsonObject goods(String id) throws AppServer.ApiError {
        return find(goods, "dbgd_id", id, null, "商品不存在");
    }

    /** The user's order from order_id. */
    private static JsonObject userOrder(JsonArray orders, AppServer.Req req) throws AppServer.ApiError {
        return find(orders, "order_id", req.param("order_id"), phone(req), "订单不存在");
    }

    /** The user's order from order_id, which must have the given status. */
    private static JsonObject status(JsonArray orders, AppServer.Req req, int status, String error) throws AppServer.ApiError {
        JsonObject order = userOrder(orders, req);
        if (status != order.get("order_status").getAsInt()) throw new AppServer.ApiError(error);
        return order;
    }

    private static int quantity(AppServer.Req req) throws AppServer.ApiError {
        int quantity = req.intParam("quantity", 1);
        if (quantity < 1) throw new AppServer.ApiError("购买数量不能小于1");
        return quantity;
    }

    private static JsonObject trace(String time, String context) {
        JsonObject trace = new JsonObject();
        trace.addProperty("time", time);
        trace.addProperty("context", context);
        return trace;
    }

    private static JsonObject item(String goodsId, int quantity) {
        JsonObject item = new JsonObject();
        item.addProperty("goods_id", goodsId);
        item.addProperty("quantity", quantity);
        return item;
    }

    /** Fare (free from fare.free_over on) and totals of items, priced now or at order time. */
    private static JsonObject totals(JsonObject fare, JsonArray items) throws AppServer.ApiError {
        double amount = 0;
        int quantity = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            double price = item.has("price") ? num(item, "price")
                    : num(goods(str(item, "goods_id")), "dbgd_price");
            amount += price * item.get("quantity").getAsInt();
            quantity += item.get("quantity").getAsInt();
        }
        double fee = amount >= fare.get("free_over").getAsDouble() ? 0 : fare.get("fare").getAsDouble();
        JsonObject out = new JsonObject();
        out.addProperty("total_fare", money(fee));
        out.addProperty("total_amount", money(amount + fee));
        out.addProperty("total_quantity", String.valueOf(quantity));
        return out;
    }

    /** One past the largest key of array. */
    private static int nextId(JsonArray array, String key) {
        int id = 0;
        for (JsonElement e : array) id = Math.max(id, (int) num(e.getAsJsonObject(), key));
        return id + 1;
    }

    /** The order's goods as order/index and order/info list them, the image url under imageKey. */
    private static JsonArray items(JsonObject order, String imageKey) throws AppServer.ApiError {
        JsonArray list = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject g = goods(str(e, "goods_id"));
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", str(g, "dbgd_id"));
            item.addProperty("goods_name", str(g, "dbgd_name"));
            item.addProperty("goods_price", str(e, "price"));
            item.addProperty("goods_num", str(e, "quantity"));
            item.addProperty(imageKey, AppServer.imageUrl(str(g, "image")));
            item.addProperty("sku_id", str(g, "sku_id"));
            item.addProperty("sku_text", str(g, "spec"));
            list.add(item);
        }
        return list;
    }

    /** Fields that order/index and order/info share. */
    private static JsonObject order(JsonObject fare, JsonObject order) throws AppServer.ApiError {
        JsonObject total = totals(fare, order.getAsJsonArray("items"));
        int status = order.get("order_status").getAsInt();
        JsonObject o = new JsonObject();
        for (String key : new String[]{"order_id", "order_trade_no", "order_add_time", "order_pay_way"}) {
            o.add(key, order.get(key));
        }
        o.addProperty("order_total_price", str(total, "total_amount"));
        o.addProperty("order_fare", str(total, "total_fare"));
        o.addProperty("order_status", status);
        o.addProperty("status_text", STATUS_TEXT[status]);
        o.addProperty("send_status_text", order.has("express_sn") ? "已发货" : order.has("reminded") ? "已提醒发货" : "未发货");
        return o;
    }

    private static void setDefault(JsonArray addresses, String phone, JsonObject address) {
        for (JsonElement e : addresses) {
            if (phone.equals(str(e, "phone"))) e.getAsJsonObject().addProperty("usad_default", e == address);
        }
    }
}
