// Part of the backend stand-in (see Backend): one request as a call sees it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class Request {
    public final Backend backend;
    public final String method;
    public final String path;
    /** The query parameters, decrypted. */
    public final Map<String, String> params;
    /** The JSON body, decrypted; null for none or a multipart upload. */
    public final JsonElement body;
    /** The body as it came, for multipart uploads. */
    public final byte[] raw;
    public final String contentType;
    public final String token;
    private final Backend.Session session;

    Request(Backend backend, String method, String path, Map<String, String> params, JsonElement body, byte[] raw,
            String contentType, Backend.Session session, String token) {
        this.backend = backend;
        this.method = method;
        this.path = path;
        this.params = params;
        this.body = body;
        this.raw = raw;
        this.contentType = contentType;
        this.session = session;
        this.token = token;
    }

    /** The logged-in caller's account; refused as expired without a login. */
    public JsonObject user() throws Backend.Failure {
        if (session == null) {
            throw new Backend.Failure(Backend.EXPIRED, "请先登录");
        }
        return session.account;
    }

    /** A parameter from the query or, failing that, from a JSON object body; null when absent. */
    public String param(String name) {
        String value = params.get(name);
        if (value == null && body != null && body.isJsonObject()) {
            JsonElement element = body.getAsJsonObject().get(name);
            if (element != null && !element.isJsonNull()) {
                value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
            }
        }
        return value;
    }

    /** A parameter that must be there, else the call is refused with the given message. */
    public String require(String name, String message) throws Backend.Failure {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Backend.Failure("0000000400", message);
        }
        return value.trim();
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The body as an object (an empty one when there is none). */
    public JsonObject object() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }
}
