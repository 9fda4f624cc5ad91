/*
 * Stand-in for the netcommand server, which commands the relays of real devices and cannot be had
 * here. It answers Create, Verification and OpenDevice under the path that Constants.URL_BASE has,
 * from the subscribers in subscribers.json beside it: Create prints the SMS with a fresh key that
 * it would send, Verification trades that key for a token and the subscriber's devices, and
 * OpenDevice prints the relay it would open. It listens on 127.0.0.1 only.
 * Start it alone: mvn -q compile exec:java -Dexec.mainClass=netcommand.NetcommandServer (port 8080)
 */
package netcommand;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class NetcommandServer {
    public static final String PATH = "/Servicekit/netcommand/";
    public static final Path DATA = Paths.get("stubs", "netcommand", "subscribers.json");

    private final JsonArray subscribers;
    private final Map<String, String> keys = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private NetcommandServer(Path data) throws IOException {
        String json = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        subscribers = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("subscribers");
    }

    /** Starts a server on 127.0.0.1 and the given port (0: a free one); the caller stops it. */
    public static HttpServer start(int port, Path data) throws IOException {
        NetcommandServer netcommand = new NetcommandServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        netcommand.handle(server, "Create", netcommand::create);
        netcommand.handle(server, "Verification", netcommand::verification);
        netcommand.handle(server, "OpenDevice", netcommand::openDevice);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, DATA);
        System.out.println("netcommand listening on http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }

    private void handle(HttpServer server, String name, Function<JsonObject, JsonObject> answer) {
        server.createContext(PATH + name, exchange -> {
            JsonObject response;
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                response = answer.apply(JsonParser.parseString(body).getAsJsonObject());
            } catch (RuntimeException e) {
                response = description("Yanlış veri gönderdiniz.");
            }
            send(exchange, response);
        });
    }

    private JsonObject create(JsonObject request) {
        JsonObject subscriber = find(request);
        if (subscriber == null)
            return description("Abone veya telefon numarası kayıtlı değil.");
        String key = String.format("%06d", random.nextInt(1000000));
        keys.put(id(request), key);
        System.out.println("SMS to +90" + string(request, "telnumber") + ": " + key);
        JsonObject response = description("succes");
        response.addProperty("key", key);
        return response;
    }

    private JsonObject verification(JsonObject request) {
        JsonObject subscriber = find(request);
        String key = string(request, "key");
        if (subscriber == null || key == null || !keys.remove(id(request), key))
            return description("Doğrulama anahtarı geçersiz.");
        String token = UUID.randomUUID().toString();
        tokens.put(token, subscriber);
        JsonObject response = description("succes");
        response.addProperty("tokenid", token);
        response.add("devicerule", subscriber.get("devicerule"));
        return response;
    }

    private JsonObject openDevice(JsonObject request) {
        String token = string(request, "tokenid");
        JsonObject subscriber = token == null ? null : tokens.get(token);
        if (subscriber == null)
            return description("Oturum geçersiz.");
        String keyword = string(request, "keyword");
        for (JsonElement device : subscriber.getAsJsonArray("devicerule")) {
            JsonArray relays = device.getAsJsonObject().getAsJsonArray("deviceins");
            for (JsonElement relay : relays == null ? new JsonArray() : relays) {
                for (JsonElement word : relay.getAsJsonObject().getAsJsonArray("keywords")) {
                    if (!keyword.isEmpty() && keyword.equals(string(word.getAsJsonObject(), "keyword"))) {
                        System.out.println("Opened relay " + string(relay.getAsJsonObject(), "devicein")
                                + " of device " + string(device.getAsJsonObject(), "devicename"));
                        return description("succes");
                    }
                }
            }
        }
        return description("Anahtar kelime bulunamadı.");
    }

    /** The subscriber whose number and one of whose phone numbers the request names, or null. */
    private JsonObject find(JsonObject request) {
        for (JsonElement element : subscribers) {
            JsonObject subscriber = element.getAsJsonObject();
            if (subscriber.get("subscriber").getAsString().equals(string(request, "subscriber"))) {
                for (JsonElement telnumber : subscriber.getAsJsonArray("telnumbers")) {
                    if (telnumber.getAsString().equals(string(request, "telnumber")))
                        return subscriber;
                }
            }
        }
        return null;
    }

    private static String id(JsonObject request) {
        return string(request, "subscriber") + "/" + string(request, "telnumber");
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static JsonObject description(String description) {
        JsonObject response = new JsonObject();
        response.addProperty("description", description);
        return response;
    }

    private static void send(HttpExchange exchange, JsonObject response) throws IOException {
        byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream outputStream = exchange.getResponseBody()) {
            outputStream.write(bytes);
        }
    }
}
