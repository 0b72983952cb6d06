// Stand-in backend (see StubServer): base of the route areas, with one reply helper per client protocol.
package stub.server;

import com.dt.kinfelive.widget.AesUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A subclass registers its paths in its constructor: on("Area/path", this::method), the method taking a Req
 * and returning one of the replies below. Payloads are any Gson-serialisable value (JsonObject, Map, List...).
 */
public abstract class Routes {
    /** The key com.dt.kinfelive.widget.StringRequest and TCUserMgr decrypt replies (and TCUserMgr encrypts bodies) with. */
    static final String REPLY_KEY = "YOUR_AES_KEY";
    protected static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler {
        Reply handle(Req q) throws Exception;
    }

    protected final void on(String path, Handler h) {
        StubServer.ROUTES.put(path, h);
    }

    protected static Store db() {
        return StubServer.store;
    }

    /** (1) Volley + widget.StringRequest: the JSON, AES-encrypted under REPLY_KEY. */
    protected static Reply aes(Object payload) {
        return new Reply(200, "text/plain", AesUtil.aesEncrypt(GSON.toJson(payload), REPLY_KEY));
    }

    /** (2) plain Volley (toolbox.StringRequest): the JSON as is. */
    protected static Reply plain(Object payload) {
        return new Reply(200, "application/json", GSON.toJson(payload));
    }

    /** (2) plain Volley reading the whole body as a value. */
    protected static Reply text(String s) {
        return new Reply(200, "text/plain", s);
    }

    protected static Reply html(String s) {
        return new Reply(200, "text/html", s);
    }

    /** (3) Retrofit via NetUtils: BaseResponse envelope {"code":200,"msg":..,"content":payload}. */
    protected static Reply ok(Object content) {
        return envelope(200, "成功", content);
    }

    /** (3) a refused Retrofit call (NetUtils hands codes other than 200/500 to Net2016Back). */
    protected static Reply envelope(int code, String msg, Object content) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("content", GSON.toJsonTree(content));
        return plain(o);
    }

    /** (4) TCUserMgr (OkHttp): AES of {"code":200,"message":"success","data":data}. */
    protected static Reply tc(Object data) {
        return tc(200, "success", data);
    }

    protected static Reply tc(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", GSON.toJsonTree(data));
        return aes(o);
    }

    /** A JSON object from key/value pairs: obj("state", "1", "token", t). */
    protected static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add(String.valueOf(kv[i]), GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Page number page (from 1) of size records. */
    protected static JsonArray page(List<JsonObject> list, int page, int size) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < list.size() && a.size() < size; i++) a.add(list.get(i));
        return a;
    }

    /** The user record whose token the request carries (VolleyVO adds "token"), or null. */
    protected static JsonObject user(Req q) {
        return q.get("token").isEmpty() ? null : db().first("users", "token", q.get("token"));
    }

    protected static String str(JsonObject o, String field) {
        return Store.str(o, field);
    }
}
