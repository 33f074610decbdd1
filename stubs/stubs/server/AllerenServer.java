/*
 * Stand-in for the app's own backend, which can't be had: a small HTTP server, in memory, that
 * serves every endpoint of BaseApiService, AccountRegistrationService, AuthenticationService,
 * MediaApiService and TOSService at its path and method. Accounts, tokens (HS256 JWTs with
 * iat/nbf/exp, an access and a rotating refresh token), numbers, messages, calls, settings and
 * uploads live in maps for the life of the process.
 *
 * Wire format: single items {"success":true,"data":...}, lists {"success":true,"data":[...]},
 * errors {"success":false,"errorCode":"4090101","code":"409","service":"alleren","message":...}.
 * A missing, wrong or expired bearer token gets 401, which the app's AuthAuthenticator answers with
 * POST users/refresh. Purchases go through only for a purchase token that the billing side
 * confirmed paid (confirmPaid, called by a test alone), or, for a number package, from an account
 * balance that covers its price; every other one is answered 402, unpaid.
 *
 * Start (after mvn compile): java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar
 * stubs.server.AllerenServer [port]; binds 127.0.0.1 (port 0 or none: a free one) and prints
 * "AllerenServer listening on http://127.0.0.1:<port>/". The app reaches it with -Dalleren.api.url=<that URL>.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AllerenServer {

    /** Lifetime of an access token in seconds; -Dalleren.server.tokenSeconds sets it. */
    public static long accessTokenSeconds = Long.getLong("alleren.server.tokenSeconds", 3600L);
    private static final long REFRESH_SECONDS = 30L * 24 * 3600;
    private static final long DAY_MS = 24L * 3600 * 1000;
    private static final int TRIAL_DAYS = 7, TRIAL_MINUTES = 30;

    private static HttpServer server;
    private static final Gson GSON = new Gson();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static final byte[] KEY = new byte[32];
    private static final AtomicLong IDS = new AtomicLong(1000);

    // State, all guarded by the class lock.
    private static final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private static final Map<String, String> passwords = new HashMap<>(), usernames = new HashMap<>(),
            socialIds = new HashMap<>(), resetTokens = new HashMap<>();
    private static final Set<String> liveRefreshTokens = new HashSet<>(), paidPurchaseTokens = new HashSet<>();
    private static final Map<String, JsonObject> phones = new LinkedHashMap<>(), events = new LinkedHashMap<>(),
            rules = new LinkedHashMap<>(), contacts = new LinkedHashMap<>(), subscriptions = new LinkedHashMap<>(),
            purchases = new HashMap<>(), sipCredentials = new HashMap<>(), pushTokens = new HashMap<>(),
            inquiries = new HashMap<>();
    private static final Map<String, Map<String, JsonObject>> blocked = new HashMap<>(), integrations = new HashMap<>();
    private static final List<JsonObject> stream = new ArrayList<>();
    private static long lastChange;
    private static final Map<String, Media> media = new HashMap<>();
    private static final List<JsonObject> inventory = new ArrayList<>();

    private AllerenServer() {
    }

    // ---------------------------------------------------------------- start and stop

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("alleren.server.port", 0);
        System.out.println("AllerenServer listening on " + start(port));
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL, ending in '/'. */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            new SecureRandom().nextBytes(KEY);
            if (inventory.isEmpty()) buildInventory();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", AllerenServer::serve);
            server.start();
        }
        return baseUrl();
    }

    public static void stop() {
        HttpServer stopping;
        synchronized (AllerenServer.class) {
            stopping = server;
            server = null;
        }
        // outside the lock: stopping waits for the exchange in hand, whose handler takes the lock
        if (stopping != null) stopping.stop(0);
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The billing side's answer that a purchase token was paid for; nothing but a test calls it. */
    public static synchronized void confirmPaid(String purchaseToken) {
        paidPurchaseTokens.add(purchaseToken);
    }

    /** A text from outside the service arrives for one of its numbers, as the carrier hands it in; nothing but a test or the start calls it. */
    public static synchronized void receiveSms(String from, String to, String text) {
        JsonObject phone = phoneByNumber(to);
        if (phone != null && !isBlocked(phone, from)) addEvent(phone, "Sms", "Incoming", from, object("text", text));
    }

    /** A picture message from outside arrives for one of the numbers: the picture is stored as an upload is; only a test or the start calls it. */
    public static synchronized void receivePhoto(String from, String to, byte[] picture, String type) {
        JsonObject phone = phoneByNumber(to);
        if (phone != null && !isBlocked(phone, from))
            addEvent(phone, "Sms", "Incoming", from, object("url", store(picture, type, str(phone, "acc"), false), "mediaType", type));
    }

    /** A caller leaves a voicemail (a recording, its length in seconds) on one of the numbers; only a test or the start calls it. */
    public static synchronized void receiveVoicemail(String from, String to, byte[] recording, String type, int seconds) {
        JsonObject phone = phoneByNumber(to);
        if (phone != null && !isBlocked(phone, from)) addEvent(phone, "VoiceMail", "Incoming", from,
                object("url", store(recording, type, str(phone, "acc"), false), "mediaType", type, "duration", seconds));
    }

    /** The mails the service sent (a password reset's link), newest last. */
    private static final List<String> mailedLinks = new ArrayList<>();

    /** The link in the newest mail sent, as its receiver opens it; only a test or the start calls it. */
    public static synchronized String newestMailLink() {
        if (mailedLinks.isEmpty()) throw new IllegalStateException("no mail sent");
        return mailedLinks.get(mailedLinks.size() - 1);
    }

    /** The lowest app version (the app's versionCode header) served: an older app is answered 412, as the backend does; -Dalleren.server.lowestVersion sets it. */
    public static volatile long lowestVersion = Long.getLong("alleren.server.lowestVersion", 0L);

    private static String store(byte[] bytes, String type, String owner, boolean isPrivate) {
        String id = newId("m");
        media.put(id, new Media(bytes, type, owner, isPrivate));
        return baseUrl() + "media/" + id;
    }

    // ---------------------------------------------------------------- plumbing

    private interface Handler {
        Object handle(Req r) throws Fail;
    }

    private record Route(String method, Pattern path, boolean auth, Handler handler) {
    }

    private record Media(byte[] bytes, String type, String owner, boolean isPrivate) {
    }

    private static final class Fail extends Exception {
        final int status;
        final String code;
        JsonObject body;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Req {
        HttpExchange ex;
        Matcher path;
        Map<String, String> query = new HashMap<>();
        byte[] raw;
        String acc;

        String p(int i) {
            return path.group(i);
        }

        JsonObject obj() throws Fail {
            JsonElement e = json();
            if (!e.isJsonObject()) throw bad("a JSON object body");
            return e.getAsJsonObject();
        }

        JsonElement json() throws Fail {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                return e == null ? JsonNull.INSTANCE : e;
            } catch (RuntimeException e) {
                throw bad("a JSON body");
            }
        }

        JsonObject account() {
            return accounts.get(acc);
        }
    }

    private static void route(String method, String path, boolean auth, Handler handler) {
        ROUTES.add(new Route(method, Pattern.compile(path), auth, handler));
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Object result;
            synchronized (AllerenServer.class) {
                result = dispatch(ex);
            }
            if (result instanceof Media m) {
                out = m.bytes;
                type = m.type;
            } else {
                out = GSON.toJson(result == null ? ok() : result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            JsonObject e = new JsonObject();
            e.addProperty("success", false);
            e.addProperty("errorCode", f.code);
            e.addProperty("reasonCode", f.code.substring(3));
            e.addProperty("code", String.valueOf(f.status));
            e.addProperty("service", "alleren");
            e.addProperty("message", f.getMessage());
            out = GSON.toJson(f.body != null ? f.body : e).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = ("{\"success\":false,\"errorCode\":\"5000001\",\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object dispatch(HttpExchange ex) throws Fail, IOException {
        String version = ex.getRequestHeaders().getFirst("app.versionCode");
        if (version != null && Long.parseLong(version) < lowestVersion) throw new Fail(412, "4120001", "Please update the app");
        String path = ex.getRequestURI().getPath();
        boolean pathFound = false;
        for (Route route : ROUTES) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            pathFound = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Req r = new Req();
            r.ex = ex;
            r.path = m;
            r.raw = ex.getRequestBody().readAllBytes();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) r.query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
            r.acc = bearer(ex, "access");
            if (route.auth && r.acc == null) throw new Fail(401, "4010001", "Unauthorized");
            return route.handler.handle(r);
        }
        throw pathFound ? new Fail(405, "4050001", "Method not allowed") : new Fail(404, "4040001", "Not found");
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Fail bad(String what) {
        return new Fail(400, "4000101", "Expected " + what);
    }

    private static Fail notFound(String what) {
        return new Fail(404, "4040101", what + " not found");
    }

    private static String required(JsonObject o, String key) throws Fail {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().trim().isEmpty())
            throw new Fail(400, "4000102", "The field " + key + " is empty");
        return e.getAsString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject single(Object data) {
        JsonObject o = ok();
        o.add("data", data instanceof JsonElement e ? e : GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return single(a);
    }

    private static String newId(String prefix) {
        return prefix + IDS.incrementAndGet();
    }

    private static JsonObject object(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return o;
    }

    // ---------------------------------------------------------------- inquiries

    private static final List<String> INQUIRY_STEPS = List.of("start", "government_id", "selfie", "form", "completed");

    /** What each step shows: its UI components with their styles (start, form, completed), or the documents it takes. */
    private static final Map<String, String> STEP_UI = Map.of(
        "start", "[{\"type\":\"title\",\"name\":\"title\",\"attributes\":{\"text\":\"Verify your identity\"},"
            + "\"styles\":{\"textColor\":{\"base\":{\"base\":\"#1B4DB1\"}}}},"
            + "{\"type\":\"text\",\"name\":\"body\",\"attributes\":{\"text\":\"We need a photo of your ID and a selfie.\"}},"
            + "{\"type\":\"submit_button\",\"name\":\"begin\",\"attributes\":{\"text\":\"Begin verifying\"}}]",
        "government_id", "[{\"code\":\"US\",\"name\":\"United States\",\"ids\":[{\"class\":\"dl\",\"name\":\"Driver license\",\"sides\":[\"front\",\"back\"]},"
            + "{\"class\":\"pp\",\"name\":\"Passport\",\"sides\":[\"front\"]}]},"
            + "{\"code\":\"DE\",\"name\":\"Germany\",\"ids\":[{\"class\":\"id\",\"name\":\"ID card\",\"sides\":[\"front\",\"back\"]}]}]",
        "selfie", "[]",
        "form", "[{\"type\":\"title\",\"name\":\"title\",\"attributes\":{\"text\":\"Your details\"}},"
            + "{\"type\":\"horizontal_stack\",\"name\":\"name\",\"children\":["
            + "{\"type\":\"input_masked_text\",\"name\":\"name_first\",\"attributes\":{\"label\":\"First name\"}},"
            + "{\"type\":\"input_masked_text\",\"name\":\"name_last\",\"attributes\":{\"label\":\"Last name\"}}]},"
            + "{\"type\":\"input_masked_text\",\"name\":\"birthdate\",\"attributes\":{\"label\":\"Birth date\",\"mask\":\"##/##/####\"}},"
            + "{\"type\":\"input_select\",\"name\":\"occupation\",\"attributes\":{\"label\":\"Occupation\",\"options\":["
            + "{\"text\":\"Employed\",\"value\":\"employed\"},{\"text\":\"Self-employed\",\"value\":\"self_employed\"},{\"text\":\"Student\",\"value\":\"student\"}]}},"
            + "{\"type\":\"esignature\",\"name\":\"signature\",\"attributes\":{\"label\":\"Signature\"}},"
            + "{\"type\":\"submit_button\",\"name\":\"submit\",\"attributes\":{\"text\":\"Submit\"}}]",
        "completed", "[{\"type\":\"title\",\"name\":\"title\",\"attributes\":{\"text\":\"Thank you\"}},"
            + "{\"type\":\"text\",\"name\":\"body\",\"attributes\":{\"text\":\"Your verification was submitted.\"}},"
            + "{\"type\":\"complete_button\",\"name\":\"done\",\"attributes\":{\"text\":\"Done\"}}]");

    /** The inquiry where it stands: its step, with what that step shows. */
    private static JsonObject inquiryState(JsonObject i) {
        String step = str(i, "currentStep");
        return object("inquiryId", str(i, "inquiryId"), "sessionToken", str(i, "sessionToken"), "currentStep", step,
                "status", str(i, "status"), "ui", JsonParser.parseString(STEP_UI.get(step)));
    }

    /** The inquiry of the path, once its session token is given. */
    private static JsonObject sessionInquiry(Req r) throws Fail {
        JsonObject i = inquiries.get(r.p(1));
        String header = r.ex.getRequestHeaders().getFirst("Authorization");
        if (i == null) throw notFound("Inquiry");
        if (header == null || !header.replaceFirst("^Bearer ", "").equals(str(i, "sessionToken")))
            throw new Fail(401, "4010001", "Unauthorized");
        return i;
    }

    /** Keeps a step's input and moves the inquiry to its next step; blank fields come back by name. */
    private static Object transitionInquiry(Req r) throws Fail {
        JsonObject i = sessionInquiry(r);
        JsonObject body = r.obj(), meta = body.getAsJsonObject("meta"), data = body.getAsJsonObject("data");
        String step = str(i, "currentStep");
        if (meta == null || !step.equals(str(meta, "fromStep")))
            throw new Fail(409, "4090201", "The inquiry is at step " + step);
        JsonObject blank = new JsonObject();
        if (data != null) for (Map.Entry<String, JsonElement> e : data.entrySet())
            if (e.getValue().isJsonNull() || e.getValue().isJsonPrimitive() && e.getValue().getAsString().isBlank())
                blank.addProperty(e.getKey(), "can't be blank");
        // the step's own inputs must all be filled in, those left out too
        List<JsonElement> components = new ArrayList<>();
        if (!step.equals("government_id")) JsonParser.parseString(STEP_UI.get(step)).getAsJsonArray().forEach(components::add);
        for (int k = 0; k < components.size(); k++) {
            JsonObject c = components.get(k).getAsJsonObject();
            // a stack's inputs are the step's too
            if (c.has("children")) c.getAsJsonArray("children").forEach(components::add);
            String type = str(c, "type"), name = str(c, "name");
            if ((type.startsWith("input_") || type.equals("esignature")) && (data == null || !data.has(name))) blank.addProperty(name, "can't be blank");
        }
        if (blank.size() > 0) {
            Fail f = new Fail(422, "4220201", "Some fields are not filled in");
            f.body = object("errors", List.of(object("title", f.getMessage(), "details", blank)));
            throw f;
        }
        i.getAsJsonObject("data").add(step, data == null ? new JsonObject() : data);
        String next = INQUIRY_STEPS.get(Math.min(INQUIRY_STEPS.indexOf(step) + 1, INQUIRY_STEPS.size() - 1));
        i.addProperty("currentStep", next);
        if (next.equals("completed")) {
            i.addProperty("status", "completed");
            // the identity checked, the number it was asked for is verified: it may send again
            JsonObject p = phones.get(str(i, "phoneId"));
            if (p != null) {
                p.addProperty("requiresVerification", false);
                p.addProperty("verificationStatus", "verified");
                changed("PHONE", "update", str(i, "acc"), str(p, "id"), null, str(p, "id"), p);
            }
        }
        return single(object("inquiryId", r.p(1), "currentStep", next, "status", str(i, "status")));
    }

    // ---------------------------------------------------------------- tokens

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token(String acc, String type, long seconds) {
        long now = System.currentTimeMillis() / 1000;
        String body = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64(GSON.toJson(object("sub", acc, "typ", type, "jti", UUID.randomUUID().toString(),
                "iat", now, "nbf", now, "exp", now + seconds)).getBytes(StandardCharsets.UTF_8));
        return body + "." + sign(body);
    }

    /** The account a token of this type names, or null when it is forged, expired or revoked. */
    private static String verify(String token, String type) {
        String[] parts = token.split("\\.");
        if (parts.length != 3 || !sign(parts[0] + "." + parts[1]).equals(parts[2])) return null;
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (!type.equals(str(claims, "typ")) || claims.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) return null;
        if (type.equals("refresh") && !liveRefreshTokens.contains(token)) return null;
        String acc = str(claims, "sub");
        return accounts.containsKey(acc) ? acc : null;
    }

    private static String bearer(HttpExchange ex, String type) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? verify(header.substring(7).trim(), type) : null;
    }

    private static JsonObject issueTokens(String acc) {
        String refresh = token(acc, "refresh", REFRESH_SECONDS);
        liveRefreshTokens.add(refresh);
        return object("accessToken", token(acc, "access", accessTokenSeconds), "refreshToken", refresh);
    }

    // ---------------------------------------------------------------- accounts

    private static String createAccount(String username, String password, boolean acceptedTOS, boolean marketing) throws Fail {
        if (username != null && usernames.containsKey(username.toLowerCase()))
            throw new Fail(409, "4090101", "This username is already taken");
        String id = newId("acc");
        long now = System.currentTimeMillis();
        JsonObject a = object("id", id, "username", username, "acceptedTOS", acceptedTOS ? 1 : 0, "balance", 0.0,
                "createdAt", now, "timestamp", now, "freePhoneAvailable", true, "hasMarketing", marketing,
                "referralCode", id.toUpperCase(), "trialUsed", false);
        accounts.put(id, a);
        if (username != null) usernames.put(username.toLowerCase(), id);
        if (password != null) passwords.put(id, password);
        changed("ACCOUNT", "update", id, null, null, id, a);
        return id;
    }

    private static JsonObject signUp(Req r) throws Fail {
        JsonObject b = r.obj();
        String username = required(b, "username"), password = required(b, "password");
        if (!b.has("acceptedTOS") || !b.get("acceptedTOS").getAsBoolean())
            throw new Fail(400, "4000103", "The terms of service must be accepted");
        String acc = createAccount(username, password, true, b.has("marketingEnabled") && b.get("marketingEnabled").getAsBoolean());
        return issueTokens(acc);
    }

    private static JsonObject signIn(Req r) throws Fail {
        String header = r.ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) throw new Fail(401, "4010101", "Missing credentials");
        String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        if (colon <= 0 || colon == pair.length() - 1) throw new Fail(400, "4000102", "Username or password is empty");
        String acc = usernames.get(pair.substring(0, colon).toLowerCase());
        if (acc == null || !pair.substring(colon + 1).equals(passwords.get(acc)))
            throw new Fail(401, "4010102", "Wrong username or password");
        return issueTokens(acc);
    }

    private static JsonObject refresh(Req r) throws Fail {
        String header = r.ex.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : "";
        String acc = verify(token, "refresh");
        if (acc == null) throw new Fail(401, "4010103", "Invalid or expired refresh token");
        liveRefreshTokens.remove(token);
        return issueTokens(acc);
    }

    private static JsonObject socialSignIn(Req r) throws Fail {
        String acc = socialIds.get(r.p(1) + ":" + required(r.obj(), "token"));
        if (acc == null) throw new Fail(404, "4040102", "No account is linked to this " + r.p(1) + " sign-in");
        return issueTokens(acc);
    }

    private static JsonObject socialSignUp(Req r) throws Fail {
        JsonObject b = r.obj();
        String key = r.p(1) + ":" + required(b, "token");
        boolean created = !socialIds.containsKey(key);
        if (created) {
            if (!b.has("acceptedTOS") || !b.get("acceptedTOS").getAsBoolean())
                throw new Fail(400, "4000103", "The terms of service must be accepted");
            socialIds.put(key, createAccount(null, null, true, b.has("marketingEnabled") && b.get("marketingEnabled").getAsBoolean()));
        }
        String acc = socialIds.get(key);
        JsonObject o = issueTokens(acc);
        o.addProperty("id", acc);
        o.addProperty("username", str(accounts.get(acc), "username"));
        o.addProperty("userCreated", created);
        return o;
    }

    private static void checkPassword(String acc, String given) throws Fail {
        if (given == null || !given.equals(passwords.get(acc))) throw new Fail(401, "4010102", "Wrong password");
    }

    private static JsonObject changePassword(Req r) throws Fail {
        JsonObject b = r.obj();
        checkPassword(r.acc, required(b, "oldPassword"));
        passwords.put(r.acc, required(b, "newPassword"));
        return ok();
    }

    private static JsonObject changeUsername(Req r) throws Fail {
        JsonObject b = r.obj();
        String name = required(b, "newUsername"), newPassword = required(b, "newPassword");
        checkPassword(r.acc, required(b, "oldPassword"));
        String owner = usernames.get(name.toLowerCase());
        if (owner != null && !owner.equals(r.acc)) throw new Fail(409, "4090101", "This username is already taken");
        usernames.remove(String.valueOf(str(r.account(), "username")).toLowerCase());
        usernames.put(name.toLowerCase(), r.acc);
        r.account().addProperty("username", name);
        passwords.put(r.acc, newPassword);
        changed("ACCOUNT", "update", r.acc, null, null, r.acc, r.account());
        return ok();
    }

    /** The reset link is mailed to the account's address (its username): kept as the newest mail; its token is printed. */
    private static JsonObject forgotPassword(Req r) throws Fail {
        String acc = usernames.get(required(r.obj(), "username").toLowerCase());
        if (acc == null) throw notFound("Account");
        String token = UUID.randomUUID().toString();
        resetTokens.put(token, acc);
        mailedLinks.add("alleren://reset_password?token=" + token);
        System.out.println("AllerenServer password reset token for " + str(accounts.get(acc), "username") + ": " + token);
        return ok();
    }

    private static JsonObject changePasswordByToken(Req r) throws Fail {
        JsonObject b = r.obj();
        String acc = resetTokens.get(required(b, "token"));
        if (acc == null || !required(b, "username").equalsIgnoreCase(str(accounts.get(acc), "username")))
            throw new Fail(400, "4000104", "This reset link is not valid");
        resetTokens.remove(str(b, "token"));
        passwords.put(acc, required(b, "newPassword"));
        return issueTokens(acc);
    }

    private static JsonObject deleteAccount(Req r) throws Fail {
        if (!r.p(1).equals(r.acc)) throw new Fail(403, "4030101", "Not your account");
        usernames.values().remove(r.acc);
        socialIds.values().remove(r.acc);
        passwords.remove(r.acc);
        liveRefreshTokens.removeIf(t -> r.acc.equals(verify(t, "refresh")));
        for (Map<String, JsonObject> m : List.of(phones, events, rules, contacts, subscriptions))
            m.values().removeIf(o -> r.acc.equals(str(o, "acc")));
        blocked.remove(r.acc);
        integrations.remove(r.acc);
        stream.removeIf(o -> r.acc.equals(str(o, "userId")));
        accounts.remove(r.acc);
        return ok();
    }

    // ---------------------------------------------------------------- stream (sync)

    private static void changed(String type, String action, String acc, String profileId, String groupId, String itemId, JsonElement data) {
        // the stream holds each item's latest change, as it stands now (a read text is no longer its unread self)
        stream.removeIf(o -> type.equals(str(o, "type")) && itemId.equals(str(o, "itemId")));
        stream.add(object("action", action, "type", type, "userId", acc, "profileId", profileId, "groupId", groupId,
                "itemId", itemId, "timestamp", lastChange = Math.max(lastChange + 1, System.currentTimeMillis()), "data", data));
    }

    private static JsonArray streamFor(Req r, Set<String> types, boolean newestFirst) throws Fail {
        if (!r.p(1).equals(r.acc)) throw new Fail(403, "4030101", "Not your account");
        long since = r.query.containsKey("timestamp") ? Long.parseLong(r.query.get("timestamp")) : 0;
        JsonArray a = new JsonArray();
        stream.stream().filter(o -> r.acc.equals(str(o, "userId")) && types.contains(str(o, "type"))
                        && o.get("timestamp").getAsLong() > since)
                .sorted(Comparator.comparingLong((JsonObject o) -> o.get("timestamp").getAsLong() * (newestFirst ? -1 : 1)))
                .forEach(a::add);
        return a;
    }

    // ---------------------------------------------------------------- numbers

    private static final String[][] AREAS = {
            {"US", "1", "212", "New York, NY", "40.71", "-74.00"}, {"US", "1", "415", "San Francisco, CA", "37.77", "-122.42"},
            {"US", "1", "312", "Chicago, IL", "41.88", "-87.63"}, {"US", "1", "800", "Toll free", "0", "0"},
            {"CA", "1", "416", "Toronto, ON", "43.65", "-79.38"}, {"CA", "1", "604", "Vancouver, BC", "49.28", "-123.12"},
            {"GB", "44", "20", "London", "51.51", "-0.13"}, {"GB", "44", "7700", "Mobile", "0", "0"}};
    private static final String[][] COUNTRIES = {{"US", "United States", "1"}, {"CA", "Canada", "1"}, {"GB", "United Kingdom", "44"}};

    /** The number stock, for each country, region and type: fifty numbers an area (one test run shares them). */
    private static void buildInventory() {
        for (String[] area : AREAS) {
            String group = area[2].equals("800") ? "tollfree" : area[2].equals("7700") ? "mobile" : "local";
            for (int i = 0; i < 50; i++) {
                String number = "+" + area[1] + area[2] + String.format("%07d", 5550100 + i * 7);
                inventory.add(object("number", number, "countryCode", area[0], "numberGroupId", group, "areaCode", area[2],
                        "location", area[3], "latitude", Double.parseDouble(area[4]), "longitude", Double.parseDouble(area[5]),
                        "provider", "alleren", "type", "twilio", "requiresVerification", area[0].equals("GB"),
                        "addressRequirementDescription", area[0].equals("GB") ? "A UK address is needed" : null,
                        "hasSms", !group.equals("tollfree"), "hasMms", group.equals("local"), "hasVoice", true,
                        // the Chicago stock's carrier forwards calls: the app prompts to set forwarding up on those numbers
                        "isCallForwardingSupported", area[2].equals("312")));
            }
        }
    }

    private static boolean taken(String number) {
        return phones.values().stream().anyMatch(p -> number.equals(str(p, "number")));
    }

    private static List<JsonObject> available(String country, String group) {
        return inventory.stream().filter(n -> (country == null || country.equals(str(n, "countryCode")))
                && (group == null || group.equals(str(n, "numberGroupId"))) && !taken(str(n, "number"))).toList();
    }

    private static JsonArray searchNumbers(Req r) throws Fail {
        String country = r.query.get("countryCode"), group = r.query.get("numberGroupId");
        if (country == null || group == null) throw new Fail(400, "4000102", "countryCode and numberGroupId are needed");
        String area = r.query.get("areaCode"), location = r.query.get("location"), lat = r.query.get("latitude");
        JsonArray a = new JsonArray();
        available(country, group).stream()
                .filter(n -> area == null || area.equals(str(n, "areaCode")))
                .filter(n -> location == null || str(n, "location").toLowerCase().contains(location.toLowerCase()))
                .filter(n -> lat == null || Math.hypot(n.get("latitude").getAsDouble() - Double.parseDouble(lat),
                        n.get("longitude").getAsDouble() - Double.parseDouble(r.query.get("longitude"))) < 2)
                .forEach(a::add);
        return a;
    }

    private static JsonObject group(String id) {
        return object("id", id, "name", id.equals("tollfree") ? "Toll free" : id.equals("mobile") ? "Mobile" : "Local",
                "numberType", id, "icon", id.equals("tollfree") ? "number_group_toll_free_icon" : id.equals("mobile") ? "number_group_sms_icon" : "number_group_land_line_icon", "hasAreas", true, "hasNumbers", true, "hasSMS", !id.equals("tollfree"),
                "hasMMS", id.equals("local"), "hasVoice", true, "hasGPSSearch", id.equals("local"),
                "hasLocationSearch", id.equals("local"), "requiresVerification", false);
    }

    private static JsonArray numberGroups(Req r) {
        JsonArray a = new JsonArray();
        available(r.p(1), null).stream().map(n -> str(n, "numberGroupId")).distinct().map(AllerenServer::group).forEach(a::add);
        return a;
    }

    private static JsonArray countries(Req r) {
        JsonArray list = new JsonArray();
        for (String[] c : COUNTRIES) {
            JsonObject country = object("code", c[0], "name", c[1], "prefix", c[2], "hasVoice", true, "hasSMS", true, "hasMMS",
                    c[0].equals("US"), "requiresVerification", c[0].equals("GB"));
            JsonArray groups = new JsonArray();
            available(c[0], null).stream().map(n -> str(n, "numberGroupId")).distinct().map(AllerenServer::group).forEach(groups::add);
            country.add("numberGroups", groups);
            list.add(country);
        }
        JsonObject all = object("id", "all", "name", "All countries");
        all.add("countries", list);
        JsonArray a = new JsonArray();
        a.add(all);
        return a;
    }

    private static JsonArray areaCodes(Req r) {
        JsonArray a = new JsonArray();
        available(r.p(1), r.query.get("numberGroupId")).stream().map(n -> str(n, "areaCode")).distinct().forEach(code -> {
            for (String[] area : AREAS) if (area[2].equals(code)) a.add(object("code", code, "name", area[3]));
        });
        return a;
    }

    private static JsonObject inventoryNumber(String number) throws Fail {
        JsonObject n = inventory.stream().filter(o -> number.equals(str(o, "number"))).findFirst().orElse(null);
        if (n == null) throw notFound("Number");
        if (taken(number)) throw new Fail(409, "4090102", "This number is no longer available");
        return n;
    }

    /** A number of the account's; minutes: its voice balance, at a price of one credit a minute (texts too); packageName: what it was got with. */
    private static JsonObject newPhone(String acc, JsonObject stock, long days, String name, double minutes, String packageName) {
        long now = System.currentTimeMillis();
        JsonObject p = stock.deepCopy();
        p.addProperty("balance", minutes);
        p.addProperty("priceVoice", 1.0);
        p.addProperty("priceText", 1.0);
        p.addProperty("id", newId("ph"));
        p.addProperty("acc", acc);
        p.addProperty("name", name == null ? str(stock, "location") : name);
        p.addProperty("createdAt", now);
        p.addProperty("expiresAt", now + days * DAY_MS);
        p.addProperty("numberPackageName", packageName);
        p.addProperty("numberTypeIcon", str(stock, "numberGroupId"));
        // the app's number reads its stock's text and MMS capabilities as hasText and hasMMS
        p.addProperty("hasText", stock.has("hasSms") && stock.get("hasSms").getAsBoolean());
        p.addProperty("hasMMS", stock.has("hasMms") && stock.get("hasMms").getAsBoolean());
        // a new number texts with the phone's default notification sound and rings with its default ringtone (the app reads both as URIs)
        p.addProperty("textTone", "content://settings/system/notification_sound");
        p.addProperty("ringTone", "content://settings/system/ringtone");
        if (p.has("requiresVerification") && p.get("requiresVerification").getAsBoolean()) p.addProperty("verificationStatus", "not_started");
        phones.put(str(p, "id"), p);
        changed("PHONE", "update", acc, str(p, "id"), null, str(p, "id"), p);
        return p;
    }

    private static JsonObject phone(Req r, String id) throws Fail {
        JsonObject p = phones.get(id);
        if (p == null || !r.acc.equals(str(p, "acc"))) throw notFound("Number");
        return p;
    }

    private static JsonObject phoneByNumber(String number) {
        return phones.values().stream().filter(p -> number.equals(str(p, "number"))).findFirst().orElse(null);
    }

    private static JsonObject claimTrial(Req r) throws Fail {
        if (r.account().get("trialUsed").getAsBoolean()) throw new Fail(403, "4030102", "The free trial was used already");
        JsonObject p = newPhone(r.acc, inventoryNumber(r.p(1)), TRIAL_DAYS, str(r.obj(), "name"), TRIAL_MINUTES, "Free trial");
        r.account().addProperty("trialUsed", true);
        r.account().addProperty("freePhoneAvailable", false);
        return single(p);
    }

    private static JsonArray trialNumbers(Req r) {
        JsonArray a = new JsonArray();
        available(null, "local").stream().filter(n -> str(n, "areaCode").equals(r.query.get("areaCode")))
                .forEach(n -> a.add(object("countryCode", str(n, "countryCode"), "hasMms", n.get("hasMms").getAsBoolean(),
                        "hasSms", n.get("hasSms").getAsBoolean(), "hasVoice", true, "number", str(n, "number"),
                        "numberGroupId", "local", "numberTypeIcon", "local", "numberTypeName", "Local")));
        return a;
    }

    private static JsonObject updatePhone(Req r) throws Fail {
        JsonObject p = phone(r, r.p(1));
        for (Map.Entry<String, JsonElement> e : r.obj().entrySet())
            if (!Set.of("id", "acc", "number", "expiresAt", "createdAt", "countryCode").contains(e.getKey())) p.add(e.getKey(), e.getValue());
        changed("PHONE", "update", r.acc, r.p(1), null, r.p(1), p);
        return single(p);
    }

    private static JsonObject deletePhone(Req r) throws Fail {
        JsonObject p = phones.remove(phone(r, r.p(1)).get("id").getAsString());
        rules.values().removeIf(rule -> r.p(1).equals(str(rule, "numberId")));
        changed("PHONE", "delete", r.acc, r.p(1), null, r.p(1), p);
        return object("success", true, "id", r.p(1));
    }

    // ---------------------------------------------------------------- messages and calls

    private static JsonObject addEvent(JsonObject phone, String type, String direction, String other, JsonObject b) {
        String acc = str(phone, "acc"), id = newId("ev");
        JsonObject e = object("id", id, "eventId", id, "acc", acc, "profileId", str(phone, "id"), "phone", str(phone, "id"), "phoneNumber",
                str(phone, "number"), "number", str(phone, "number"), "otherNumber", other, "groupId", groupId(str(phone, "id") + "/" + type + "/" + other), "type", type,
                "direction", direction, "timestamp", System.currentTimeMillis(), "isRead", direction.equals("Outgoing"),
                "state", "delivered");
        if (b != null) for (String k : List.of("text", "url", "mediaType", "mediaThumbnail", "duration")) if (b.has(k)) e.add(k, b.get(k));
        events.put(id, e);
        changed("EVENT", "update", acc, str(phone, "id"), str(e, "groupId"), id, e);
        // the number's allowance pays for its use: a text its text price, a call its voice price a started minute
        double used = type.equals("Sms") ? phone.get("priceText").getAsDouble() : e.has("duration")
                ? Math.ceil(e.get("duration").getAsDouble() / 60) * phone.get("priceVoice").getAsDouble() : 0;
        if (used > 0) {
            phone.addProperty("balance", Math.max(0, phone.get("balance").getAsDouble() - used));
            changed("PHONE", "update", acc, str(phone, "id"), null, str(phone, "id"), phone);
        }
        return e;
    }

    /** A conversation's id, hashed as the app's CredentialHasher.hash does: SHA-256 of phoneId/Type/otherNumber, in hex. */
    private static String groupId(String raw) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(raw.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isBlocked(JsonObject phone, String number) {
        return blocked.getOrDefault(str(phone, "acc"), Map.of()).containsKey(number);
    }

    private static JsonObject sendSms(Req r) throws Fail {
        JsonObject b = r.obj();
        // the app's SMSPayload names the sending number ("from"); a phone id is taken too
        JsonObject from = b.has("phoneId") ? phone(r, str(b, "phoneId")) : phoneByNumber(required(b, "from"));
        if (from == null || !r.acc.equals(str(from, "acc"))) throw notFound("Number");
        String to = required(b, "to").replaceAll("[^+0-9]", "");   // the app may send "+1 (415) 555-0100"
        if (!b.has("text") && !b.has("url")) throw new Fail(400, "4000102", "The message is empty");
        JsonObject sent = addEvent(from, "Sms", "Outgoing", to, b);
        JsonObject other = phoneByNumber(to);
        if (other != null && !isBlocked(other, str(from, "number"))) addEvent(other, "Sms", "Incoming", str(from, "number"), b);
        return single(sent);
    }

    private static JsonObject bridgeCall(Req r) throws Fail {
        JsonObject from = phone(r, r.p(1));
        addEvent(from, "Call", "Outgoing", r.p(2), null);
        JsonObject other = phoneByNumber(r.p(2));
        if (other != null && !isBlocked(other, str(from, "number"))) addEvent(other, "Call", "Incoming", str(from, "number"), null);
        return single(r.account());
    }

    private static JsonObject ownEvent(Req r, String id) throws Fail {
        JsonObject e = events.get(id);
        if (e == null || !r.acc.equals(str(e, "acc"))) throw notFound("Item");
        return e;
    }

    private static List<String> ids(JsonObject b, String key) throws Fail {
        if (!b.has(key) || !b.get(key).isJsonArray()) throw bad("a list " + key);
        List<String> ids = new ArrayList<>();
        b.getAsJsonArray(key).forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    private static JsonObject markRead(Req r) throws Fail {
        if (!r.p(1).equals(r.acc)) throw new Fail(403, "4030101", "Not your account");
        List<JsonObject> hit = new ArrayList<>();
        if (r.raw.length > 0) {
            for (String id : ids(r.obj(), "eventIds")) hit.add(ownEvent(r, id));
        } else {
            events.values().stream().filter(e -> r.acc.equals(str(e, "acc")) && str(e, "groupId").equals(r.query.get("groupId"))
                    && str(e, "profileId").equals(r.query.get("profileId"))).forEach(hit::add);
        }
        hit.forEach(e -> {
            e.addProperty("isRead", true);
            changed("EVENT", "update", r.acc, str(e, "profileId"), str(e, "groupId"), str(e, "id"), e);
        });
        return ok();
    }

    private static JsonObject deleteEvents(Req r, List<JsonObject> hit) {
        hit.forEach(e -> {
            events.remove(str(e, "id"));
            changed("EVENT", "delete", r.acc, str(e, "profileId"), str(e, "groupId"), str(e, "id"), e);
        });
        return ok();
    }

    // ---------------------------------------------------------------- purchases

    private static void paid(JsonObject b, String kind) throws Fail {
        paid(null, b, kind, null);
    }

    /** price: what a package costs when the account's balance may pay for it ("ACCOUNT;<account id>" for a token). */
    private static void paid(Req r, JsonObject b, String kind, Double price) throws Fail {
        String token = required(b, "purchaseToken");
        if (price != null && token.equals("ACCOUNT;" + r.acc)) {
            JsonObject a = r.account();
            double balance = a.get("balance").getAsDouble();
            if (balance < price) throw new Fail(402, "4020102", "The account balance is too low");
            a.addProperty("balance", Math.round((balance - price) * 100) / 100.0);
            changed("ACCOUNT", "update", r.acc, null, null, r.acc, a);
            return;
        }
        if (!paidPurchaseTokens.contains(token)) throw new Fail(402, "4020101", "The store reports this purchase unpaid");
        if (purchases.containsKey(token)) throw new Fail(409, "4090103", "This purchase was used already");
        purchases.put(token, object("type", kind, "transactionId", token));
    }

    private static JsonObject packageById(String id) throws Fail {
        for (JsonElement g : numberPackages(null, null, null).getAsJsonArray("packageGroups"))
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("numberPackages"))
                if (id.equals(str(p.getAsJsonObject(), "id"))) return p.getAsJsonObject();
        throw notFound("Package");
    }

    /** The plans on sale: one group, billed monthly or yearly; a plan the account holds shows as active with its free lines. */
    private static JsonArray subscriptionGroups(String acc) {
        JsonArray packages = new JsonArray();
        // billing cycle, price in cents, price a month in cents
        Object[][] plans = {{"monthly", 1299, 1299}, {"yearly", 11999, 1000}};
        for (Object[] p : plans) {
            JsonObject o = object("id", "sub_" + p[0], "storeId", "unlimited_" + p[0], "name", "Unlimited " + p[0],
                    "description", "Unlimited texts and minutes", "price", (int) p[1] / 100.0, "monthlyPrice", (int) p[2] / 100.0,
                    "billingCycle", p[0], "maxPhones", 2L, "currencySymbol", "$", "isActive", false);
            JsonObject held = acc == null ? null : mine(subscriptions, acc).stream().filter(s -> str(o, "id").equals(str(s, "pkg"))).findFirst().orElse(null);
            if (held != null) {
                o.addProperty("isActive", true);
                o.addProperty("subscriptionId", str(held, "id"));
                o.addProperty("phonesAvailable", held.get("maxPhones").getAsInt() - held.getAsJsonArray("phoneIds").size());
            }
            packages.add(o);
        }
        JsonObject g = object("id", "unlimited", "name", "Unlimited", "description", "Unlimited texts and minutes on up to 2 numbers",
                "isAvailable", true, "phonesAvailable", 2L, "trialPeriodDuration", (long) TRIAL_DAYS);
        g.add("packages", packages);
        JsonArray a = new JsonArray();
        a.add(g);
        return a;
    }

    private static JsonObject subscriptionPackageById(String id) throws Fail {
        for (JsonElement g : subscriptionGroups(null))
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("packages"))
                // the store's restore names a plan by its store id
                if (id.equals(str(p.getAsJsonObject(), "id")) || id.equals(str(p.getAsJsonObject(), "storeId"))) return p.getAsJsonObject();
        throw notFound("Package");
    }

    private static JsonObject numberPackages(String acc, String country, String group) {
        JsonArray packages = new JsonArray();
        int[][] plans = {{7, 100, 50, 299}, {30, 500, 200, 999}, {90, 1500, 600, 2499}};
        for (int[] p : plans)
            packages.add(object("id", "pkg" + p[0], "storeId", "number_" + p[0], "name", p[0] + " days",
                    "description", p[1] + " texts, " + p[2] + " minutes", "numDays", p[0], "numText", p[1], "numVoice", p[2],
                    "price", p[3] / 100.0, "packagePrice", p[3] / 100.0, "value", p[3] / 100.0, "restoreFee", 0.0, "currencySymbol", "$", "country", country));
        JsonObject g = object("title", "Number packages", "subtitle", "Pick how long to keep the number");
        g.add("numberPackages", packages);
        g.add("subscriptionGroups", subscriptionGroups(acc));
        JsonArray groups = new JsonArray();
        groups.add(g);
        JsonObject o = object("packageDisclaimer", "Packages do not renew.", "subscriptionDisclaimer", "Subscriptions renew until cancelled.");
        o.add("numberGroup", group(group == null ? "local" : group));
        o.add("packageGroups", groups);
        return o;
    }

    private static JsonObject buyNumber(Req r) throws Fail {
        JsonObject b = r.obj();
        JsonObject stock = inventoryNumber(required(b, "phoneNumber"));
        JsonObject pkg = packageById(required(b, "packageId"));
        paid(r, b, "NUMBER", pkg.get("price").getAsDouble());
        return single(newPhone(r.acc, stock, pkg.get("numDays").getAsLong(), null, pkg.get("numVoice").getAsDouble(), str(pkg, "name")));
    }

    private static JsonObject extendNumber(Req r) throws Fail {
        JsonObject b = r.obj();
        JsonObject p = phoneByNumber(required(b, "phoneNumber"));
        if (p == null || !r.acc.equals(str(p, "acc"))) throw notFound("Number");
        JsonObject pkg = packageById(required(b, "packageId"));
        paid(r, b, "EXTEND", pkg.get("price").getAsDouble());
        p.addProperty("expiresAt", Math.max(p.get("expiresAt").getAsLong(), System.currentTimeMillis())
                + pkg.get("numDays").getAsLong() * DAY_MS);
        changed("PHONE", "update", r.acc, str(p, "id"), null, str(p, "id"), p);
        return single(p);
    }

    private static JsonArray creditPackageList() {
        JsonArray a = new JsonArray();
        // credits, price in cents, and how much more credit a cent buys than in the smallest package (%)
        int[][] credits = {{500, 499, 0}, {1000, 899, 11}, {2500, 1999, 25}};
        for (int[] c : credits)
            a.add(object("id", "credit" + c[0], "storeId", "credits_" + c[0], "name", c[0] + " credits",
                    "value", (double) c[0], "price", c[1] / 100.0, "currencySymbol", "$", "moreValuePCT", (long) c[2], "status", true));
        return a;
    }

    private static JsonObject buyCredits(Req r) throws Fail {
        JsonObject b = r.obj();
        String id = required(b, "packageId");
        JsonObject pkg = null;
        for (JsonElement e : creditPackageList()) if (id.equals(str(e.getAsJsonObject(), "id"))) pkg = e.getAsJsonObject();
        if (pkg == null) throw notFound("Package");
        paid(b, "CREDITS");
        JsonObject a = r.account();
        a.addProperty("balance", a.get("balance").getAsDouble() + pkg.get("value").getAsDouble());
        changed("ACCOUNT", "update", r.acc, null, null, r.acc, a);
        return single(a);
    }

    private static JsonObject newSubscription(String acc, String pkgId) throws Fail {
        JsonObject pkg = subscriptionPackageById(pkgId);
        String id = newId("sub");
        long now = System.currentTimeMillis();
        JsonObject s = object("id", id, "acc", acc, "pkg", str(pkg, "id"), "name", str(pkg, "name"), "billingCycle", str(pkg, "billingCycle"),
                "maxPhones", pkg.get("maxPhones").getAsLong(), "platform", "android", "createdAt", now, "updatedAt", now,
                "renewsAt", now + ("yearly".equals(str(pkg, "billingCycle")) ? 365 : 30) * DAY_MS);
        s.add("phoneIds", new JsonArray());
        subscriptions.put(id, s);
        return s;
    }

    private static JsonObject buySubscription(Req r) throws Fail {
        JsonObject b = r.obj();
        String pkg = required(b, "packageId");
        subscriptionPackageById(pkg);
        paid(b, "SUBSCRIPTION");
        return single(newSubscription(r.acc, pkg));
    }

    private static JsonObject addSubscriptionLine(Req r) throws Fail {
        JsonObject s = subscriptions.get(r.p(1));
        if (s == null || !r.acc.equals(str(s, "acc"))) throw notFound("Subscription");
        if (s.getAsJsonArray("phoneIds").size() >= s.get("maxPhones").getAsInt())
            throw new Fail(409, "4090104", "This subscription has no free line");
        JsonObject p = newPhone(r.acc, inventoryNumber(required(r.obj(), "phoneNumber")),
                (s.get("renewsAt").getAsLong() - System.currentTimeMillis()) / DAY_MS, null, 0, "Subscription line");
        p.addProperty("subscriptionId", r.p(1));
        s.getAsJsonArray("phoneIds").add(str(p, "id"));
        return single(p);
    }

    private static JsonObject restoreSubscriptions(Req r) throws Fail {
        for (JsonElement e : r.json().getAsJsonArray()) {
            String token = str(e.getAsJsonObject(), "purchaseToken");
            if (token != null && paidPurchaseTokens.contains(token) && !purchases.containsKey(token)) {
                purchases.put(token, object("type", "SUBSCRIPTION", "transactionId", token));
                newSubscription(r.acc, str(e.getAsJsonObject(), "packageId"));
            }
        }
        return ok();
    }

    // ---------------------------------------------------------------- the routes

    private static List<JsonObject> mine(Map<String, JsonObject> m, String acc) {
        return m.values().stream().filter(o -> acc.equals(str(o, "acc"))).toList();
    }

    private static JsonObject block(Req r, boolean block) {
        Map<String, JsonObject> m = blocked.computeIfAbsent(r.acc, k -> new LinkedHashMap<>());
        JsonObject b = block ? m.computeIfAbsent(r.p(1), n -> object("id", newId("bl"), "acc", r.acc, "number", n,
                "createdAt", System.currentTimeMillis())) : m.remove(r.p(1));
        if (b != null) changed("BLOCKEDNUMBER", block ? "update" : "delete", r.acc, null, null, str(b, "id"), b);
        return single(b == null ? object("number", r.p(1)) : b);
    }

    private static JsonObject saveRule(Req r, JsonObject rule) throws Fail {
        JsonObject b = r.obj();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) rule.add(e.getKey(), e.getValue());
        rules.put(str(rule, "id"), rule);
        changed("AUTOREPLY", "update", r.acc, str(rule, "numberId"), null, str(rule, "id"), rule);
        return single(rule);
    }

    static {
        route("POST", "/users/signup", false, AllerenServer::signUp);
        route("POST", "/users/signin", false, AllerenServer::signIn);
        route("POST", "/users/refresh", false, AllerenServer::refresh);
        route("POST", "/users/signin/(apple|google)", false, AllerenServer::socialSignIn);
        route("POST", "/users/signup/(apple|google)", false, AllerenServer::socialSignUp);
        route("PUT", "/users/changePassword", true, AllerenServer::changePassword);
        route("PUT", "/users/changeUsername", true, AllerenServer::changeUsername);
        route("PUT", "/users/changePasswordByToken", false, AllerenServer::changePasswordByToken);
        route("POST", "/v2/users/resetPassword", false, AllerenServer::forgotPassword);
        route("GET", "/users/resetToken/([^/]+)", false, r -> {
            String acc = resetTokens.get(r.p(1));
            if (acc == null) throw new Fail(404, "4040103", "This reset link is not valid");
            return object("username", str(accounts.get(acc), "username"), "token", r.p(1));
        });
        route("GET", "/v1/store/shouldCheckMarketing", false, r -> single(object("marketingEnabled",
                r.acc != null && r.account().get("hasMarketing").getAsBoolean())));

        route("POST", "/v1/media", true, r -> {
            String type = r.ex.getRequestHeaders().getFirst("Content-Type");
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
            if (!m.find()) throw bad("a multipart body");
            String body = new String(r.raw, StandardCharsets.ISO_8859_1);
            int head = body.indexOf("name=\"upload\"");
            if (head < 0) throw bad("an upload part");
            int start = body.indexOf("\r\n\r\n", head) + 4, end = body.indexOf("\r\n--" + m.group(1), start);
            Matcher partType = Pattern.compile("Content-Type: *([^\r\n]+)").matcher(body.substring(head, start));
            return object("file", store(body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1),
                    partType.find() ? partType.group(1) : "application/octet-stream", r.acc,
                    Boolean.parseBoolean(r.query.get("isPrivateRead"))));
        });
        route("GET", "/media/([^/]+)", false, r -> {
            Media m = media.get(r.p(1));
            if (m == null || (m.isPrivate && !m.owner.equals(r.acc))) throw notFound("Media");
            return m;
        });

        route("POST", "/c/dorvezo/credentials", true, r -> {
            // a device registering the first time sends no id: it gets one, and keeps it
            JsonObject b = r.obj();
            String device = b.has("deviceId") && !b.get("deviceId").isJsonNull() ? b.get("deviceId").getAsString() : newId("dev");
            JsonObject c = object("deviceId", device, "userCallerIdMethod", "ppi",
                    "sipRegistrationCredentials", object("username", r.acc + "-" + device, "password",
                            UUID.randomUUID().toString(), "host", "127.0.0.1", "port", server.getAddress().getPort(), "transport", "udp"),
                    "stunCredentials", object("host", "", "port", 0, "username", "", "password", ""), "acc", r.acc);
            sipCredentials.put(device, c);
            return c;
        });
        // the SIP side: a device's softphone (its SIP account's credentials) reports a call it made or took; the call log gets it
        route("POST", "/sip/calls", false, r -> {
            JsonObject b = r.obj();
            JsonObject c = sipCredentials.values().stream().filter(x -> str(x.getAsJsonObject("sipRegistrationCredentials"), "username")
                    .equals(str(b, "username")) && str(x.getAsJsonObject("sipRegistrationCredentials"), "password").equals(str(b, "password")))
                    .findFirst().orElseThrow(() -> new Fail(401, "4010101", "Unauthorized"));
            JsonObject own = phoneByNumber(required(b, "number"));
            if (own == null || !str(c, "acc").equals(str(own, "acc"))) throw notFound("Number");
            String other = required(b, "otherNumber"), direction = required(b, "direction");
            JsonObject e = addEvent(own, "Call", direction, other, b);
            JsonObject callee = "Outgoing".equals(direction) ? phoneByNumber(other) : null;
            if (callee != null && !isBlocked(callee, str(own, "number"))) addEvent(callee, "Call", "Incoming", str(own, "number"), b);
            return single(e);
        });
        route("DELETE", "/c/dorvezo/credentials/([^/]+)", true, r -> {
            if (sipCredentials.remove(r.p(1)) == null) throw notFound("Device");
            return ok();
        });
        route("GET", "/users-api/@device", true, r -> object("success", true, "acc", r.acc, "time", System.currentTimeMillis()));
        route("GET", "/users-api/?", true, r -> {
            if ("true".equals(r.query.get("acceptedTOS"))) r.account().addProperty("acceptedTOS", 1);
            return single(r.account());
        });
        route("POST", "/v2/users-api/phones/trialNumber/([^/]+)", true, AllerenServer::claimTrial);
        route("GET", "/v2/inventory/availableTrialNumbers", true, AllerenServer::trialNumbers);
        route("POST", "/tel-api/phones/([^/]+)/bridge/([^/]+)", true, AllerenServer::bridgeCall);
        route("GET", "/v1/inventory/countryCodes/([^/]+)/areaCodes", true, AllerenServer::areaCodes);
        route("GET", "/v1/inventory/countryCodes/([^/]+)/numberGroups", true, AllerenServer::numberGroups);
        route("GET", "/v1/inventory/countryCodes", true, AllerenServer::countries);
        route("GET", "/v1/inventory/availableNumbers", true, AllerenServer::searchNumbers);
        route("POST", "/users-api/diagnostics/notification", true, r -> {
            String device = str(r.obj(), "deviceId");
            return object("success", device == null || pushTokens.containsKey(device), "message",
                    device == null || pushTokens.containsKey(device) ? "Test notification sent" : "No push token for this device");
        });
        route("GET", "/users-api/phones", true, r -> list(mine(phones, r.acc)));
        route("GET", "/users-api/subscriptions", true, r -> list(mine(subscriptions, r.acc)));
        route("GET", "/users-api/integrations", true, r -> list(new ArrayList<>(integrations.getOrDefault(r.acc, Map.of()).values())));
        route("GET", "/users-api/numbers/blocked", true, r -> list(new ArrayList<>(blocked.getOrDefault(r.acc, Map.of()).values())));
        route("GET", "/users-api/phones/replyrules", true, r -> list(mine(rules, r.acc)));
        route("POST", "/v1/users/numbers/unblock", true, r -> {
            for (String n : ids(r.obj(), "numbers")) {
                JsonObject b = blocked.getOrDefault(r.acc, new HashMap<>()).remove(n);
                if (b != null) changed("BLOCKEDNUMBER", "delete", r.acc, null, null, str(b, "id"), b);
            }
            return ok();
        });
        route("POST", "/users-api/numbers/([^/]+)/block", true, r -> block(r, true));
        route("POST", "/users-api/numbers/([^/]+)/unblock", true, r -> block(r, false));
        route("PUT", "/users-api/phones/([^/]+)", true, AllerenServer::updatePhone);
        route("DELETE", "/users-api/phones/([^/]+)", true, AllerenServer::deletePhone);
        route("DELETE", "/users-api/accounts/([^/]+)", true, AllerenServer::deleteAccount);
        route("POST", "/users-api/phones/([^/]+)/voicemail", true, r -> {
            String url = required(r.obj(), "voicemailUrl");
            phone(r, r.p(1)).addProperty("voicemail", url);
            return single(url);
        });
        route("DELETE", "/users-api/phones/([^/]+)/voicemail", true, r -> {
            phone(r, r.p(1)).remove("voicemail");
            return ok();
        });
        route("POST", "/users-api/phones/dropbox/syncAll", true, r -> {
            if (!integrations.getOrDefault(r.acc, Map.of()).containsKey("dropbox"))
                throw new Fail(409, "4090105", "Dropbox is not connected");
            integrations.get(r.acc).get("dropbox").addProperty("lastSyncAt", System.currentTimeMillis());
            // each number that syncs tells when it was synced (the app's "Last synced")
            for (JsonObject p : mine(phones, r.acc)) if (p.has("dropboxEnabled") && p.get("dropboxEnabled").getAsBoolean()) {
                p.addProperty("dropboxLastSyncAt", System.currentTimeMillis());
                changed("PHONE", "update", r.acc, str(p, "id"), null, str(p, "id"), p);
            }
            return ok();
        });
        route("PUT", "/users-api/phones/replyrules/([^/]+)", true, r -> {
            JsonObject rule = rules.get(r.p(1));
            if (rule == null || !r.acc.equals(str(rule, "acc"))) throw notFound("Rule");
            return saveRule(r, rule);
        });
        route("POST", "/users-api/phones/([^/]+)/replyrules", true, r -> {
            phone(r, r.p(1));
            return saveRule(r, object("id", newId("rule"), "acc", r.acc, "numberId", r.p(1)));
        });
        route("POST", "/v1/users/phones/([^/]+)/replyrules", true, r -> {
            for (String id : ids(r.obj(), "ruleIds")) {
                JsonObject rule = rules.get(id);
                if (rule == null || !r.acc.equals(str(rule, "acc")) || !r.p(1).equals(str(rule, "numberId"))) throw notFound("Rule");
                rules.remove(id);
                changed("AUTOREPLY", "delete", r.acc, r.p(1), null, id, rule);
            }
            return ok();
        });
        route("GET", "/v1/store/numberPackages", true, r -> numberPackages(r.acc, r.query.get("countryCode"), r.query.get("numberGroupId")));
        route("GET", "/v1/store/phones/([^/]+)/numberPackages", true, r -> {
            JsonObject p = phone(r, r.p(1));
            return numberPackages(r.acc, str(p, "countryCode"), str(p, "numberGroupId"));
        });
        route("POST", "/users-api/buy/extendPackage", true, AllerenServer::extendNumber);
        route("POST", "/users-api/buy/numberPackage", true, AllerenServer::buyNumber);
        route("GET", "/users-api/creditPackages/v2", true, r -> {
            JsonObject o = new JsonObject();
            o.add("packages", creditPackageList());
            return single(o);
        });
        route("POST", "/v1/store/inquiries", true, r -> {
            String phoneId = str(r.obj(), "phoneId");
            if (phoneId != null && !phoneId.isEmpty()) {
                // the number's verification is under way once its inquiry exists
                JsonObject p = phone(r, phoneId);
                p.addProperty("verificationStatus", "in_progress");
                changed("PHONE", "update", r.acc, phoneId, null, phoneId, p);
            }
            JsonObject i = object("inquiryId", newId("inq"), "phoneId", phoneId, "status", "created", "acc", r.acc,
                    "sessionToken", java.util.UUID.randomUUID().toString(), "currentStep", INQUIRY_STEPS.get(0), "data", new JsonObject());
            inquiries.put(str(i, "inquiryId"), i);
            return single(i);
        });
        // the identity SDK's steps: the inquiry's session token authorizes them
        route("POST", "/api/v1/inquiries/([^/]+)/transition", false, AllerenServer::transitionInquiry);
        // the SDK opens a session for the inquiry id the app hands it, then reads the inquiry's step
        route("POST", "/api/v1/inquiries/([^/]+)/sessions", false, r -> {
            JsonObject i = inquiries.get(r.p(1));
            if (i == null) throw notFound("Inquiry");
            return single(inquiryState(i));
        });
        route("GET", "/api/v1/inquiries/([^/]+)", false, r -> single(inquiryState(sessionInquiry(r))));
        route("POST", "/users-api/buy/creditPackage", true, AllerenServer::buyCredits);
        route("POST", "/users-api/restore/subscriptionPackage", true, AllerenServer::restoreSubscriptions);
        route("POST", "/users-api/buy/subscriptionPackage", true, AllerenServer::buySubscription);
        route("PUT", "/users-api/subscriptions/([^/]+)/phones", true, AllerenServer::addSubscriptionLine);
        route("GET", "/v1/store/subscriptions/adr/trial", true, r -> {
            boolean available = !r.account().get("trialUsed").getAsBoolean() && mine(subscriptions, r.acc).isEmpty();
            JsonObject o = object("trialAvailable", available, "shouldPromote", available, "trialDays", 7);
            o.add("skus", new JsonArray());
            return o;
        });
        route("POST", "/users-api/tos/agree", true, r -> {
            JsonObject b = r.obj();
            r.account().addProperty("acceptedTOS", b.get("revision").getAsInt());
            r.account().addProperty("hasMarketing", b.get("marketingEnabled").getAsBoolean());
            return ok();
        });
        route("GET", "/users-api/phones/([^/]+)/canRestore", true, r -> {
            JsonObject p = phone(r, r.p(1));
            boolean expired = p.get("expiresAt").getAsLong() < System.currentTimeMillis();
            return object("success", true, "canRestore", expired, "restoreFee", expired ? 4.99 : 0.0);
        });
        route("GET", "/v1/store/purchases/([^/]+)", true, r -> {
            JsonObject p = purchases.get(r.p(1));
            if (p == null) throw notFound("Purchase");
            return p;
        });
        route("GET", "/users-api/options", true, r -> object("success", true, "maxTextLength", 1600,
                "maxMediaSize", 5 * 1024 * 1024, "supportEmail", "support@" + "localhost"));
        route("PUT", "/registration/v1/registration/devices/deviceId/tokens", true, r -> {
            JsonObject b = r.obj();
            b.addProperty("acc", r.acc);
            pushTokens.put(str(b, "deviceId") == null ? r.acc : str(b, "deviceId"), b);
            return ok();
        });
        route("DELETE", "/registration/v1/registration/devices/([^/]+)/tokens", true, r -> {
            pushTokens.remove(r.p(1));
            return ok();
        });
        route("POST", "/users-api/marketing/notifications", true, r -> {
            r.account().addProperty("hasMarketing", true);
            return ok();
        });
        route("DELETE", "/users-api/marketing/notifications", true, r -> {
            r.account().addProperty("hasMarketing", false);
            return ok();
        });
        route("GET", "/v1/users/([^/]+)/contacts", true, r -> streamFor(r, Set.of("CONTACT"), false));
        route("GET", "/v1/users/([^/]+)/items", true, r -> streamFor(r, Set.of("ACCOUNT", "EVENT", "PHONE", "AUTOREPLY",
                "BLOCKEDNUMBER", "INTEGRATION"), false));
        route("GET", "/v1/users/([^/]+)/phones", true, r -> streamFor(r, Set.of("EVENT"), "desc".equals(r.query.get("orderby"))));
        route("PUT", "/v1/users/([^/]+)/items/markread", true, AllerenServer::markRead);
        route("PUT", "/v1/users/([^/]+)/items/([^/]+)/markread", true, r -> {
            JsonObject e = ownEvent(r, r.p(2));
            e.addProperty("isRead", true);
            changed("EVENT", "update", r.acc, str(e, "profileId"), str(e, "groupId"), r.p(2), e);
            return ok();
        });
        route("DELETE", "/v1/users/([^/]+)/items", true, r -> {
            if (r.raw.length > 0) {
                List<JsonObject> hit = new ArrayList<>();
                for (String id : ids(r.obj(), "eventIds")) hit.add(ownEvent(r, id));
                return deleteEvents(r, hit);
            }
            String group = r.query.get("groupId");
            return deleteEvents(r, events.values().stream().filter(e -> r.acc.equals(str(e, "acc"))
                    && (group == null || group.equals(str(e, "groupId")))).toList());
        });
        route("DELETE", "/v1/users/([^/]+)/items/([^/]+)", true, r -> deleteEvents(r, List.of(ownEvent(r, r.p(2)))));
        route("DELETE", "/users-api/contact/([^/]+)", true, r -> {
            JsonObject c = contacts.get(r.p(1));
            if (c == null || !r.acc.equals(str(c, "acc"))) throw notFound("Contact");
            contacts.remove(r.p(1));
            changed("CONTACT", "delete", r.acc, null, null, r.p(1), c);
            return ok();
        });
        route("POST", "/users-api/contact/([^/]*)", true, r -> {
            JsonObject b = r.obj();
            if (!b.has("contact") || !b.get("contact").isJsonObject()) throw bad("a contact");
            JsonObject old = contacts.get(r.p(1));
            if (old != null && !r.acc.equals(str(old, "acc"))) throw notFound("Contact");
            // a new contact gets a 24-hex-digit id, as the app expects of the server's ids (ContactDetailRepository drops others)
            String id = r.p(1).isEmpty() ? String.format("%024x", IDS.incrementAndGet()) : r.p(1);
            JsonObject c = b.getAsJsonObject("contact");
            c.addProperty("id", id);
            c.addProperty("acc", r.acc);
            contacts.put(id, c);
            changed("CONTACT", "update", r.acc, null, null, id, c);
            return single(c);
        });
        route("POST", "/users-api/integrations", true, r -> {
            JsonObject b = r.obj();
            JsonObject i = object("id", newId("int"), "acc", r.acc, "name", required(b, "name"), "enabled", true,
                    "createdAt", System.currentTimeMillis());
            required(b, "oauthToken");
            integrations.computeIfAbsent(r.acc, k -> new LinkedHashMap<>()).put(str(i, "name"), i);
            // connecting Dropbox switches every number of the account on (the app does the same locally: DropboxViewModel.enableDropboxForAll)
            if ("dropbox".equals(str(i, "name"))) for (JsonObject p : mine(phones, r.acc)) {
                p.addProperty("dropboxEnabled", true);
                changed("PHONE", "update", r.acc, str(p, "id"), null, str(p, "id"), p);
            }
            changed("INTEGRATION", "update", r.acc, null, null, str(i, "id"), i);
            return single(i);
        });
        route("POST", "/tel-api/sms/send", true, AllerenServer::sendSms);
    }
}
