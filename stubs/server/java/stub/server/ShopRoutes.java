// Stand-in backend (see StubServer): the three service shops — oral care (AppOral/*, OralUser/*), craftsmen
// (AppHandMedical/*) and health checks (AppPhysical/*): services, categories, evaluations, orders and their
// payment requests and refunds, delivery addresses, provider applications and published services.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Collections (shop = "oral" | "craft" | "health"): "shopTypes" (the provider banner of a shop: typeName, content,
 * agreements), "shopClasses" (categories: basicsClassifyId, shop, basicsName, imgUrl), "shopBanners", "regions"
 * (cities lastId "0", districts lastId = city id), "shopServices" (serviceId, shop, classId, userId = provider, name,
 * text, price, activityPrice, img, imgs, storeName, storeImg, address, city, area, mode 1 in store / 2 at home,
 * phone, startTime, endTime, createTime, validity, brands), "shopProviders" (providerId, shop, userId, states 0 under
 * review / 1 approved / -1 rejected, object = reason), "shopOrders" (orderId, orderNum, shop, userId = buyer,
 * serviceId, price, orderTime, hours, remarks, addressId, type, use, confirmed, chargebackType, auditopinion,
 * payType), "shopEvaluations" (evaluateId, shop, serviceId, orderNum, userId, rating, text, imgs, addTime),
 * "shopAddresses" (userAddressID, userId, userNickname, userContactNumber, userAddressName, userAddressDefault "1").
 * Order states as the screens read them: oral type 2 unpaid, 3 paid (confirmed "0" to use, "1" used), 5 refund asked,
 * 9 refunded, 10 refund refused, 7 settled; craft and health type 1 unpaid, 2 paid (use 1 to use, 2 used),
 * 3 refund (chargebackType 0 asked, 1 done, 2 refused), 4 settled. Payments answer unpaid: a WeChat or Alipay
 * request only records the chosen time and address; the order stays unpaid.
 */
final class ShopRoutes extends Routes {
    private static final String[] SHOPS = {"oral", "craft", "health"};
    private static final String[] SHOP_NAMES = {"口腔", "手医人", "健康体检"};

    ShopRoutes() {
        on("AppOral/homePage", q -> home(q, "oral"));
        on("AppHandMedical/homePageInformation", q -> home(q, "craft"));
        on("AppOral/findByRegion", this::regions);
        on("AppOral/findByService", q -> {
            JsonObject c = db().where("shopClasses", o -> str(o, "shop").equals("oral") && str(o, "basicsName").equals(q.get("OralcavityName")))
                    .stream().findFirst().orElse(null);
            return ok(obj("Cavityservice", list(q, "oral", c == null ? "" : str(c, "basicsClassifyId"), q.get("OralcavityAddress"), q.get("OralcavityUserid"))));
        });
        on("AppHandMedical/findHandMedicalServiceList", q -> ok(obj("oralcavityList",
                list(q, "craft", q.get("handMedicalProductsBasicsClassifyId"), "", q.get("handMedicalProductsUserId")))));
        on("AppPhysical/findHandMedicalServiceList", q -> ok(obj("basetype", basetype(q, q.get("uId"), "health"),
                "Cavityservice", list(q, "health", "", q.get("handMedicalProductsDetailedAddress"), q.get("handMedicalProductsUserId")))));
        on("AppOral/findByCavity", this::oralDetails);
        on("AppHandMedical/findHandMedicalProductsByDetails", this::details);
        on("AppPhysical/findHandMedicalProductsByDetails", this::details);
        on("AppOral/findByEvaluateAll", q -> plain(obj("items", evaluations(q, "oral", q.get("OralcavityId")))));
        on("AppHandMedical/findHandMedicalEvaluateByAll", q -> plain(obj("content", evaluations(q, "craft", q.get("handMedicalProductsId")))));
        on("AppPhysical/findHandMedicalEvaluateByAll", q -> plain(obj("content", evaluations(q, "health", q.get("handMedicalProductsId")))));
        on("AppOral/findByDetails", q -> plain(obj("items", evaluation(db().first("shopEvaluations", "evaluateId", q.get("oralcavityEvaluateId"))))));
        on("AppHandMedical/findHandMedicalEvaluateByDetails", q -> plain(obj("content", evaluation(db().first("shopEvaluations", "evaluateId", q.get("handMedicalEvaluationId"))))));
        on("AppPhysical/findHandMedicalEvaluateByDetails", q -> plain(obj("content", evaluation(db().first("shopEvaluations", "evaluateId", q.get("handMedicalEvaluationId"))))));
        on("AppOral/addOralcvityEvaluate", q -> evaluate(q, "oral", q.get("oralcavityEvaluateServiceId"), q.get("oralcavityEvaluateUserId"),
                q.get("oralcavityEvaluateStarrating"), q.get("oralcavityEvaluateText"), ""));
        on("AppHandMedical/addHandMedicalEvaluate", q -> evaluate(q, "craft", q.get("handMedicalService"), q.get("userId"),
                q.get("handMedicalEvaluationRating"), q.get("handMedicalEvaluationContent"), q.get("handMedicalOrderNumber")));
        on("AppPhysical/addPhysicalEvaluate", q -> evaluate(q, "health", q.get("handMedicalService"), q.get("userId"),
                q.get("handMedicalEvaluationRating"), q.get("handMedicalEvaluationContent"), q.get("handMedicalOrderNumber")));
        on("AppOral/appWXPayAddOrder", q -> addOrder(q, "oral", "2"));
        on("AppHandMedical/appWXPayAddOrder", q -> addOrder(q, "craft", "1"));
        on("AppPhysical/appWXPayAddOrder", q -> addOrder(q, "health", "1"));
        for (String p : new String[]{"AppOral", "AppHandMedical", "AppPhysical"}) {
            on(p + "/appWXPayTopUpMoney", q -> pay(q, true));
            on(p + "/topUpMoney", q -> pay(q, false));
        }
        on("AppOral/selectAllOrder", this::orders);
        on("AppOral/selectAllOrderMssage", this::oralOrder);
        on("AppHandMedical/selectAllOrderMssage", this::order);
        on("AppPhysical/selectAllOrderMssage", this::order);
        on("AppHandMedical/userConfirmComplete", this::confirm);
        on("AppPhysical/userConfirmComplete", this::confirm);
        on("AppOral/selectChargebackOrder", q -> {
            JsonObject o = db().first("shopOrders", "orderId", q.get("oralOrderId")), s = service(str(o, "serviceId"));
            return ok(obj("OralcavityName", str(s, "name"), "OralcavityPrice", str(o, "price"), "oralcavityImg", q.url(str(s, "img"))));
        });
        on("AppOral/selectNottartedChargebackOrder", q -> refund(q, q.get("oralOrderNum")));
        on("AppOral/insertChargeback", q -> refund(q, q.get("oralOrderNum")));
        on("AppHandMedical/insertChargeback", q -> refund(q, q.get("oralOrderNum")));
        on("AppPhysical/insertChargeback", q -> refund(q, q.get("oralOrderNum")));
        on("AppHandMedical/selectAllUserAddress", q -> {
            JsonObject u = user(q);
            if (u == null) return envelope(201, "请先登录", null);
            JsonArray a = new JsonArray();
            for (JsonObject x : db().where("shopAddresses", "userId", str(u, "uid"))) {
                a.add(obj("userAddressID", str(x, "userAddressID"), "userAddressName", str(x, "userAddressName"), "userAddressDefault",
                        str(x, "userAddressDefault"), "UserNickname", str(x, "userNickname"), "UserContactNumber", str(x, "userContactNumber")));
            }
            return ok(obj("userAddressList", a));
        });
        on("AppHandMedical/addOrderUserAddress", this::addAddress);
        on("AppHandMedical/updateOrderUserAddress", this::updateAddress);
        on("AppHandMedical/editSetDefaultUserAddress", this::defaultAddress);
        on("AppHandMedical/deleteOrderUserAddress", q -> db().delete("shopAddresses", "userAddressID", q.get("userAddressID")) > 0
                ? ok(null) : envelope(201, "地址不存在", null));
        on("OralUser/addOralUser", q -> apply(q, "oral", q.get("userPid")));
        on("AppHandMedical/addHandMedicalUser", q -> apply(q, "craft", q.get("userID")));
        on("AppPhysical/addPhysicalExaminationUser", q -> apply(q, "health", q.get("userID")));
        on("AppOral/insertOralcavity", q -> publish(q, "oral", q.get("OralcavityUserid"), q.get("OralcavityName"), q.get("OralcavityPrice"),
                q.get("OralcavityText"), q.get("OralcavityTwoid"), q.get("OralcavityAddress"), q.get("OralcavityStorename")));
        on("AppHandMedical/addHandMedicalProducts", q -> publish(q, "craft", q.get("handMedicalProductsUserId"), q.get("handMedicalProductsName"),
                q.get("handMedicalProductsOriginalPrice"), q.get("handMedicalProductsDetails"), q.get("handMedicalProductsBasicsClassifyIdName"),
                q.get("handMedicalProductsAddress") + q.get("handMedicalProductsDetailedAddress"), ""));
        on("AppPhysical/addPhysicalProducts", q -> publish(q, "health", q.get("userID"), q.get("handMedicalProductsName"),
                q.get("handMedicalProductsActivityPrice"), q.get("handMedicalProductsMessage"), "", "", ""));
        on("AppOral/queryServiceByUser", this::myServices);
        on("AppOral/queryOrdeMessage", this::myServiceOrder);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject service(String id) {
        return db().first("shopServices", "serviceId", id);
    }

    private static JsonObject userById(String uid) {
        return db().first("users", "uid", uid);
    }

    private static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonArray array(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String shopName(String shop) {
        for (int i = 0; i < SHOPS.length; i++) if (SHOPS[i].equals(shop)) return SHOP_NAMES[i];
        return "";
    }

    private static JsonObject provider(String uid, String shop) {
        return db().where("shopProviders", o -> str(o, "userId").equals(uid) && str(o, "shop").equals(shop)).stream().findFirst().orElse(null);
    }

    /** The provider banner of a shop as the user sees it: states 2 when the user never applied. */
    private static JsonObject basetype(Req q, String uid, String shop) {
        JsonObject t = db().first("shopTypes", "shop", shop), p = provider(uid, shop);
        JsonObject b = obj("typeName", str(t, "typeName"), "content", str(t, "content"), "serviceAgreement", q.url(str(t, "serviceAgreement")),
                "userAgreement", q.url(str(t, "userAgreement")), "states", p == null ? 2 : num(p, "states"), "object", p == null ? null : str(p, "object"));
        if (p != null) {
            int id = num(p, "providerId");
            b.add("objectUser", obj("oralId", id, "oralcavityId", id, "handMedicalID", id));
        }
        return b;
    }

    /** Shop home: categories (the first carries the provider banner), carousel and the category's videos. */
    private Reply home(Req q, String shop) {
        JsonArray classes = new JsonArray();
        for (JsonObject c : db().where("shopClasses", "shop", shop)) {
            JsonObject o = obj("basicsClassifyId", num(c, "basicsClassifyId"), "basicsName", str(c, "basicsName"), "imgUrl", q.url(str(c, "imgUrl")));
            if (classes.size() == 0) o.add("basetype", basetype(q, q.get("uId"), shop));
            classes.add(o);
        }
        JsonArray banners = new JsonArray();
        for (JsonObject b : db().where("shopBanners", "shop", shop)) {
            banners.add(obj("id", num(b, "id"), "title", str(b, "title"), "imgUrl", q.url(str(b, "imgUrl")), "handMedicalCarouselImg", str(b, "imgUrl")));
        }
        JsonArray videos = new JsonArray();
        for (JsonObject v : db().where("videos", o -> str(o, "sortId").equals(q.get("twoid")) && str(o, "videoStatus").equals("1"))) {
            videos.add(obj("id", num(v, "videoId"), "name", str(v, "title"), "userName", str(v, "userName"), "userId", num(v, "userId"),
                    "imgurl", str(v, "imgUrl"), "FM", str(v, "frontcover"), "address", q.url(str(v, "playUrl")), "addtime", str(v, "createTimes"),
                    "isno", "0", "num", db().count("likes", "videoId", str(v, "videoId")), "whetherCharge", str(v, "videoWhetherCharge"),
                    "chargeAmount", str(v, "videoChargeAmount")));
        }
        return plain(obj("classification", classes, "shortvideomessagesWeb", videos, shop.equals("oral") ? "oralCarousel" : "rotation", banners));
    }

    private Reply regions(Req q) {
        String parent = q.params.containsKey("basicsClassifyId") ? q.get("basicsClassifyId") : q.get("lastId");
        JsonArray items = new JsonArray();
        for (JsonObject r : db().where("regions", "lastId", parent.isEmpty() ? "0" : parent)) {
            items.add(obj("basicsName", str(r, "basicsName"), "basicsClassifyId", num(r, "basicsClassifyId")));
        }
        return plain(obj("content", obj("items", items)));
    }

    /** Listed services of a shop, filtered (category, address, price range, provider) and sorted by "type". */
    private static JsonArray list(Req q, String shop, String classId, String address, String userId) {
        BigDecimal low = money(q.get("PriceRangeLow")), high = money(q.get("PriceRangeHigh"));
        int type = q.getInt("type", 0);
        Predicate<JsonObject> p = s -> str(s, "shop").equals(shop)
                && (classId.isEmpty() || classId.equals("0") || str(s, "classId").equals(classId))
                && (address.isEmpty() || str(s, "address").startsWith(address) || (str(s, "city") + str(s, "area")).equals(address))
                && (low == null || money(str(s, "activityPrice")).compareTo(low) >= 0)
                && (high == null || money(str(s, "activityPrice")).compareTo(high) <= 0)
                && (userId.isEmpty() || userId.equals("-1") || str(s, "userId").equals(userId));
        List<JsonObject> found = db().where("shopServices", p);
        if (type == 1) found.sort(Comparator.comparing((JsonObject s) -> str(s, "createTime")).reversed());
        if (type == 2) found.sort(Comparator.comparing((JsonObject s) -> money(str(s, "activityPrice"))).reversed());
        if (type == 3) found.sort(Comparator.comparing((JsonObject s) -> money(str(s, "activityPrice"))));
        JsonArray a = new JsonArray();
        for (JsonObject s : found) {
            a.add(obj("OralcavityId", num(s, "serviceId"), "OralcavityName", str(s, "name"), "OralcavityText", str(s, "text"),
                    "OralcavityImg", shop.equals("oral") ? q.url(str(s, "img")) : str(s, "img"), "OralcavityPrice", str(s, "price"),
                    "activityPrice", str(s, "activityPrice"), "OralcavityStorename", str(s, "storeName"), "institutionName", str(s, "storeName"),
                    "OralcavityAddress", str(s, "address"), "address", str(s, "address"), "OralcavityAddresscity", str(s, "city"),
                    "OralcavityAddressarea", str(s, "area"), "OralcavityUserid", str(s, "userId"), "OralcavityCreatedata", str(s, "createTime")));
        }
        return a;
    }

    private Reply oralDetails(Req q) {
        JsonObject s = service(q.get("OralcavityId"));
        if (s == null) return envelope(201, "服务不存在", null);
        JsonArray brands = new JsonArray(), imgs = new JsonArray(), pj = new JsonArray();
        for (JsonElement b : array(s, "brands")) {
            JsonObject o = b.getAsJsonObject().deepCopy();
            o.addProperty("oralcavityId", str(s, "serviceId"));
            brands.add(o);
        }
        for (JsonElement i : array(s, "imgs")) imgs.add(obj("oralcavityImgUrl", q.url(i.getAsString())));
        for (JsonObject e : db().where("shopEvaluations", "serviceId", str(s, "serviceId"))) pj.add(evaluation(e));
        return ok(obj("CavityDetails", obj("OralcavityId", str(s, "serviceId"), "OralcavityName", str(s, "name"), "OralcavityText", str(s, "text"),
                "OralcavityPrice", str(s, "activityPrice"), "OralcavityImgUrl", q.url(str(s, "storeImg")), "OralcavityStorename", str(s, "storeName"),
                "OralcavityAddress", str(s, "address"), "OralcavityCreatedata", str(s, "createTime"), "OralcavityUpdatedata", str(s, "validity"),
                "OralcavityFabulous", String.valueOf(db().count("shopOrders", "serviceId", str(s, "serviceId"))),
                "OralcavityUserPhone", str(s, "phone"), "PJCount", String.valueOf(pj.size()), "BandList", brands, "OralcavityImgs", imgs, "PJList", pj)));
    }

    /** Craft and health service details (CraftsmanShopeDetailsBean / HealthyShopeDetailsBean). */
    private Reply details(Req q) {
        JsonObject s = service(q.get("handMedicalProductsId"));
        if (s == null) return envelope(201, "服务不存在", null);
        JsonArray imgs = new JsonArray(), evals = new JsonArray();
        for (JsonElement i : array(s, "imgs")) imgs.add(obj("handMedicalImgUrl", i.getAsString()));
        for (JsonObject e : db().where("shopEvaluations", "serviceId", str(s, "serviceId"))) evals.add(evaluation(e));
        return ok(obj("productsId", num(s, "serviceId"), "productsName", str(s, "name"), "productsDetails", str(s, "text"),
                "activityPrice", str(s, "activityPrice"), "operationMode", num(s, "mode"), "userId", str(s, "userId"), "storeName", str(s, "storeName"),
                "institutionName", str(s, "storeName"), "storeImg", str(s, "storeImg"), "institutionalAvatar", str(s, "storeImg"),
                "address", str(s, "address"), "startTime", str(s, "startTime"), "endTime", str(s, "endTime"), "productsImgs", imgs,
                "smallProjects", array(s, "brands"), "evaluationCount", evals.size(), "evaluationList", evals));
    }

    private static JsonArray evaluations(Req q, String shop, String serviceId) {
        JsonArray a = new JsonArray();
        for (JsonObject e : db().where("shopEvaluations", o -> str(o, "shop").equals(shop) && str(o, "serviceId").equals(serviceId))) {
            a.add(evaluation(e));
        }
        return a;
    }

    /** One evaluation under the names each shop's screens read (images are server paths). */
    private static JsonObject evaluation(JsonObject e) {
        if (e == null) return null;
        JsonObject s = service(str(e, "serviceId")), u = userById(str(e, "userId"));
        JsonArray imgs = new JsonArray();
        for (JsonElement i : array(e, "imgs")) imgs.add(obj("eImgUrl", i.getAsString(), "handMedicalEvaluationImgURL", i.getAsString()));
        String id = str(e, "evaluateId"), text = str(e, "text"), time = str(e, "addTime"), rating = str(e, "rating");
        String name = str(u, "userName"), head = str(u, "headImageMin"), service = str(s, "name"), img = str(s, "img"), price = str(s, "activityPrice");
        return obj("evaluateId", num(e, "evaluateId"), "productsId", num(s, "serviceId"), "productsName", service, "productsImg", img,
                "activityPrice", price, "evaluationContent", text, "evaluationRating", rating, "addTime", time, "evaluationAddTime", time,
                "userName", name, "headImg", head, "headImgUrl", head, "mode", num(s, "mode"), "basicsName", service, "evaluateImgVos", imgs,
                "oralcavityEvaluateId", id, "oralcavityEvaluateServiceId", str(s, "serviceId"), "oralcavityName", service,
                "oralcavityEvaluateText", text, "oralcavityEvaluateStarrating", rating, "oralcavityEvaluateAddTime", time,
                "oralcavityEvaluateUserId", str(e, "userId"), "imgUrl", head, "oralcavityPrice", price, "ImgCount", imgs.size(), "evaluateImg", imgs,
                "oralCavityEvaluateText", text, "oralCavityEvaluateAddTime", time, "oralCavityName", service, "oralCavityPrice", price,
                "OralcavityImg", img, "oralCavityFabulous", 0, "evaluateCount", db().count("shopEvaluations", "serviceId", str(s, "serviceId")));
    }

    /** Multipart evaluation; every picture (parts "files") is kept. */
    private Reply evaluate(Req q, String shop, String serviceId, String userId, String rating, String text, String orderNum) throws Exception {
        if (service(serviceId) == null || userById(userId) == null) return text("0");
        JsonArray imgs = new JsonArray();
        String img;
        while ((img = q.save("files", imgs.size())) != null) imgs.add(img);
        JsonObject e = obj("shop", shop, "serviceId", serviceId, "userId", userId, "rating", rating, "text", text, "orderNum", orderNum,
                "imgs", imgs, "addTime", now());
        db().insert("shopEvaluations", "evaluateId", e);
        return text("1");
    }

    /** Creates an unpaid order for the token's user (strJson {oralId, token, strMoney, ModeType}). */
    private Reply addOrder(Req q, String shop, String unpaid) {
        JsonObject u = user(q), s = service(q.get("oralId"));
        if (u == null || s == null || !str(s, "shop").equals(shop)) return envelope(201, u == null ? "请先登录" : "服务不存在", null);
        if (str(s, "userId").equals(str(u, "uid"))) return envelope(201, "您不能购买自己的商品！", null);
        String time = now(), number = (shop.equals("oral") ? "KQ" : shop.equals("craft") ? "SY" : "TJ") + System.currentTimeMillis();
        JsonObject o = db().insert("shopOrders", "orderId", obj("orderNum", number, "shop", shop, "userId", str(u, "uid"),
                "serviceId", str(s, "serviceId"), "price", str(s, "activityPrice"), "orderTime", time, "type", unpaid, "use", "1"));
        return ok(obj("maps", obj("OrderTime", time, "oederNumber", number, "handMedicalorderId", num(o, "orderId"))));
    }

    /**
     * A pay request (strJson {strMoney, oederNumber, oederHour, remarks, addressID, token}) for an unpaid order of the
     * token's user: keeps the chosen time and address and answers the payment order (WeChat PayReq fields or the
     * Alipay order string). Nothing is paid here, so the order stays unpaid.
     */
    private Reply pay(Req q, boolean wechat) {
        JsonObject u = user(q), o = db().first("shopOrders", "orderNum", q.get("oederNumber"));
        if (u == null || o == null || !str(o, "userId").equals(str(u, "uid"))) return text("");
        if (!(str(o, "shop").equals("oral") ? "2" : "1").equals(str(o, "type"))) return text("");
        o.addProperty("hours", q.get("oederHour"));
        o.addProperty("remarks", q.get("remarks"));
        if (q.getInt("addressID", 0) > 0) o.addProperty("addressId", q.get("addressID"));
        o.addProperty("payType", wechat ? "1" : "2");
        String nonce = Long.toHexString(System.nanoTime());
        if (!wechat) {
            // The order string has no sign parameter and app_id is 0. Alipay's app payment needs
            // an RSA2 signature over these fields, so the SDK cannot pay with this string, and the
            // order stays unpaid.
            return text("app_id=0&biz_content={\"out_trade_no\":\"" + str(o, "orderNum") + "\",\"total_amount\":\"" + str(o, "price")
                    + "\"}&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp=" + now().replace(' ', '+') + "&version=1.0");
        }
        // The appid and partnerid are fixed, and sign is only the nonce. WeChat Pay expects sign
        // to be computed over the PayReq fields with the merchant key, so this request cannot
        // complete a real payment.
        return plain(obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", "prepay" + str(o, "orderNum"), "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce, "extdata", str(o, "orderNum")));
    }

    private static boolean refunding(JsonObject o) {
        int type = num(o, "type");
        return str(o, "shop").equals("oral") ? type == 5 || type == 9 || type == 10 : type == 3;
    }

    /** All orders of the user across the three shops (oralorderType 98), or only those in refund (1). */
    private Reply orders(Req q) {
        boolean refunds = q.getInt("oralorderType", 98) == 1;
        JsonArray all = new JsonArray();
        for (JsonObject o : db().where("shopOrders", o -> str(o, "userId").equals(q.get("userId")) && (!refunds || refunding(o)))) {
            JsonObject s = service(str(o, "serviceId"));
            all.add(obj("OralOrderName", shopName(str(o, "shop")), "OralOrderId", num(o, "orderId"), "OralOrderNum", str(o, "orderNum"),
                    "OralcavityPrice", str(o, "price"), "OralOrderType", num(o, "type"), "OralOrderTypeUse", num(o, "use"),
                    "OralcavityName", str(s, "name"), "oralcavityImg", str(s, "img"), "OralOrderCreateTime", str(o, "orderTime"),
                    "OralOrderorderTime", str(o, "orderTime")));
        }
        return ok(obj("AllList", all));
    }

    private Reply oralOrder(Req q) {
        JsonObject o = db().first("shopOrders", "orderNum", q.get("oralOrderNum"));
        if (o == null) return envelope(201, "订单不存在", null);
        JsonObject s = service(str(o, "serviceId"));
        return ok(obj("Oralcavity", obj("oralCavityId", str(s, "serviceId"), "OralOrderId", num(o, "orderId"), "OralOrderNum", str(o, "orderNum"),
                "OralcavityName", str(s, "name"), "OralcavityImg", q.url(str(s, "img")), "OralcavityStoreImg", q.url(str(s, "storeImg")),
                "OralcavityStorename", str(s, "storeName"), "OralcavityAddress", str(s, "address"), "OralcavityPrice", str(o, "price"),
                "OralorderType", num(o, "type"), "OralorderTobeconfirmed", str(o, "confirmed"), "OralorderOrderTime", str(o, "orderTime"),
                "OrderHours", str(o, "hours"), "oralOrderAuditopinion", str(o, "auditopinion"), "OrderChargeSelect", str(o, "chargeSelect"),
                "OralorderSettlementreview", str(o, "auditopinion"))));
    }

    /** A craft or health order of the token's user, with the delivery address (the order's, else the default one). */
    private Reply order(Req q) {
        JsonObject u = user(q), o = db().first("shopOrders", "orderNum", q.get("handMedicalOrderNumber"));
        if (u == null || o == null || !str(o, "userId").equals(str(u, "uid"))) return envelope(201, "订单不存在", null);
        JsonObject s = service(str(o, "serviceId"));
        JsonObject a = db().first("shopAddresses", "userAddressID", str(o, "addressId"));
        if (a == null) {
            a = db().where("shopAddresses", x -> str(x, "userId").equals(str(u, "uid")) && str(x, "userAddressDefault").equals("1"))
                    .stream().findFirst().orElse(null);
        }
        return ok(obj("Oralcavity", obj("OralOrderId", num(o, "orderId"), "OralOrderNum", str(o, "orderNum"), "oralCavityId", num(s, "serviceId"),
                "OralcavityName", str(s, "name"), "OralcavityImg", str(s, "img"), "OralcavityPrice", str(o, "price"),
                "OralorderOrderTime", str(o, "orderTime"), "OrderHours", str(o, "hours"), "OralorderType", num(o, "type"),
                "OralorderTypeUse", num(o, "use"), "chargebackType", num(o, "chargebackType"), "oralOrderAuditopinion", str(o, "auditopinion"),
                "mode", num(s, "mode"), "handMedicalServiceMode", num(s, "mode"), "userAddressID", a == null ? "0" : str(a, "userAddressID"),
                "userAddress", str(a, "userAddressName"), "userAddressName", str(a, "userAddressName"),
                "UserNickname", a == null ? str(u, "userName") : str(a, "userNickname"), "UserContactNumber", a == null ? str(u, "phone") : str(a, "userContactNumber"),
                "userName", str(u, "userName"), "userPhone", str(u, "phone"), "userimgUrlThum", str(u, "headImageMin"))));
    }

    /** The buyer confirms a paid craft or health service done (type 2, use 1 -> use 2). */
    private Reply confirm(Req q) {
        JsonObject o = db().first("shopOrders", "orderNum", q.get("handMedicalOrderNumber"));
        if (o == null || num(o, "type") != 2 || num(o, "use") != 1) return envelope(201, "订单状态不可确认", null);
        o.addProperty("use", "2");
        return ok(null);
    }

    /** A refund request on a paid order (of the token's user when a token is sent): oral type 5, craft/health type 3 with chargebackType 0. */
    private Reply refund(Req q, String orderNum) {
        JsonObject u = user(q), o = db().first("shopOrders", "orderNum", orderNum);
        if (o == null || u != null && !str(o, "userId").equals(str(u, "uid"))) return envelope(201, "订单不存在", null);
        boolean oral = str(o, "shop").equals("oral");
        int type = num(o, "type");
        boolean paid = oral ? type == 3 && !str(o, "confirmed").equals("1") || type == 10 : type == 2 || type == 3 && num(o, "chargebackType") == 2;
        if (!paid) return envelope(201, "订单不可退款", null);
        o.addProperty("type", oral ? "5" : "3");
        o.addProperty("chargebackType", "0");
        o.addProperty("reason", q.get("OralOrderAuditopinion"));
        o.addProperty("chargeSelect", q.get("OrderChargeSelect"));
        o.addProperty("images", q.get("images"));
        return ok(null);
    }

    private Reply addAddress(Req q) {
        JsonObject u = user(q);
        if (u == null) return envelope(201, "请先登录", null);
        boolean first = db().count("shopAddresses", "userId", str(u, "uid")) == 0;
        db().insert("shopAddresses", "userAddressID", obj("userId", str(u, "uid"), "userNickname", q.get("userNickname"),
                "userContactNumber", q.get("userContactNumber"), "userAddressName", q.get("userAddressName"), "userAddressDefault", first ? "1" : "0"));
        return ok(null);
    }

    private Reply updateAddress(Req q) {
        JsonObject a = db().first("shopAddresses", "userAddressID", q.get("userAddressID"));
        if (a == null || !str(a, "userId").equals(q.get("userID"))) return envelope(201, "地址不存在", null);
        for (String f : new String[]{"userNickname", "userContactNumber", "userAddressName"}) a.addProperty(f, q.get(f));
        return ok(null);
    }

    private Reply defaultAddress(Req q) {
        JsonObject a = db().first("shopAddresses", "userAddressID", q.get("userAddressID"));
        if (a == null || !str(a, "userId").equals(q.get("userID"))) return envelope(201, "地址不存在", null);
        for (JsonObject x : db().where("shopAddresses", "userId", q.get("userID"))) x.addProperty("userAddressDefault", x == a ? "1" : "0");
        return ok(null);
    }

    /** A provider application (multipart, pictures kept): a new or rejected application goes under review. */
    private Reply apply(Req q, String shop, String uid) throws Exception {
        JsonObject p = provider(uid, shop);
        if (userById(uid) == null || p != null && num(p, "states") != -1) return text("0");
        if (p == null) p = db().insert("shopProviders", "providerId", obj("shop", shop, "userId", uid));
        for (String f : q.params.keySet()) p.addProperty(f, q.get(f));
        for (String f : q.files.keySet().toArray(new String[0])) p.addProperty(f, q.save(f));
        p.addProperty("states", "0");
        p.addProperty("object", "");
        return text("1");
    }

    /** An approved provider publishes a service (multipart: file1..file5 pictures, file5 or file1 the cover). */
    private Reply publish(Req q, String shop, String uid, String name, String price, String text, String className, String address, String store) throws Exception {
        JsonObject p = provider(uid, shop);
        if (p == null || num(p, "states") != 1 || name.isEmpty() || money(price) == null) return text("0");
        JsonObject c = db().where("shopClasses", o -> str(o, "shop").equals(shop) && str(o, "basicsName").equals(className)).stream().findFirst().orElse(null);
        JsonArray imgs = new JsonArray();
        for (String f : new String[]{"file1", "file2", "file3", "file4"}) {
            String path = q.save(f);
            if (path != null) imgs.add(path);
        }
        String cover = q.save("file5");
        // The service items come as the app builds them: a list, or an object of name -> price (new JSONObject(map)).
        JsonArray brands = q.get("ProjectListJson").startsWith("[") ? JsonParser.parseString(q.get("ProjectListJson")).getAsJsonArray() : new JsonArray();
        if (q.get("ProjectListJson").startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(q.get("ProjectListJson")).getAsJsonObject().entrySet()) {
                brands.add(obj("brandName", e.getKey(), "brandPrice", e.getValue().getAsString()));
            }
        }
        db().insert("shopServices", "serviceId", obj("shop", shop, "classId", c == null ? "" : str(c, "basicsClassifyId"), "userId", uid,
                "name", name, "text", text, "price", price, "activityPrice", price, "img", cover != null ? cover : imgs.size() > 0 ? imgs.get(0).getAsString() : "",
                "imgs", imgs, "storeName", store.isEmpty() ? str(p, "userName") : store, "storeImg", str(userById(uid), "headImageMin"),
                "address", address, "mode", q.get("handMedicalProductsOperationMode"), "phone", str(userById(uid), "phone"),
                "startTime", q.get("businessHours").isEmpty() ? q.get("OralcavityBusiness") : q.get("businessHours"), "endTime", "", "createTime", now(), "validity", q.get("OralcavityValidity"), "brands", brands));
        return text("1");
    }

    /** My services (type 1, state "1" oral, "2" craft, "3" health) or the orders others placed on them (type 2). */
    private Reply myServices(Req q) {
        String uid = q.get("userId");
        JsonArray a = new JsonArray();
        if (q.getInt("type", 1) == 1) {
            for (JsonObject s : db().where("shopServices", "userId", uid)) {
                a.add(obj("state", String.valueOf(java.util.Arrays.asList(SHOPS).indexOf(str(s, "shop")) + 1), "OralcavityId", num(s, "serviceId"),
                        "OralcavityName", str(s, "name"), "OralcavityStorename", str(s, "storeName"), "OralcavitLocalimg", str(s, "storeImg"),
                        "OralcavityImg", str(s, "img"), "OralcavityPrice", str(s, "activityPrice"), "OralcavityCreatedata", str(s, "createTime")));
            }
        } else {
            for (JsonObject o : db().where("shopOrders", o -> str(service(str(o, "serviceId")), "userId").equals(uid))) {
                JsonObject s = service(str(o, "serviceId")), u = userById(str(o, "userId"));
                a.add(obj("handMedicalorderId", num(o, "orderId"), "handMedicalOrderNumber", str(o, "orderNum"), "orderState", num(o, "type"),
                        "userNickname", str(u, "userName"), "userImgUrl", str(u, "headImageMin"), "handMedicalServiceName", str(s, "name"),
                        "handMedicalProductsImgUrl", str(s, "img"), "handMedicalOrderSubtotal", str(o, "price"), "handMedicalOrderAddTime", str(o, "orderTime")));
            }
        }
        return ok(obj("state", a.size(), "oralcavityArray", a));
    }

    private Reply myServiceOrder(Req q) {
        JsonObject o = db().first("shopOrders", "orderId", q.get("oralOrderId"));
        if (o == null) return envelope(201, "订单不存在", null);
        JsonObject s = service(str(o, "serviceId")), u = userById(str(o, "userId"));
        return ok(obj("oralOrderId", num(o, "orderId"), "userImg", str(u, "headImageMin"), "userName", str(u, "userName"), "userPhone", str(u, "phone"),
                "oralcavityImg", str(s, "img"), "oralCavityName", str(s, "name"), "oralOrderorderTime", str(o, "orderTime"),
                "oralOrderSettlement", str(o, "price"), "oralOrderNum", str(o, "orderNum"), "oralOrderPayType", num(o, "payType")));
    }
}
