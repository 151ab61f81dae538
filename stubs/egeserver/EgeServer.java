package egeserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the app's back end, which can't be had: a small working server with only the
 * endpoints the app calls. Universities and their specialities come from stubs/universities.json;
 * users and comments are kept in memory. Each request's JSON comes URL-encoded in the last path
 * segment.
 */
public class EgeServer {
    private final HttpServer server;
    private final JsonArray universities;
    private final JsonArray users = new JsonArray();
    private final JsonArray comments = new JsonArray();
    private final Gson gson = new Gson();

    /** Starts on the given port of this machine; 0 takes a free one. */
    public EgeServer(int port) throws IOException {
        universities = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "universities.json")), StandardCharsets.UTF_8)).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getRawPath().split("/", 3);
        // "+" is no space in a path: keep it as it came.
        JsonObject request = path.length < 3 || path[2].isEmpty() ? new JsonObject()
                : JsonParser.parseString(URLDecoder.decode(path[2].replace("+", "%2B"), "UTF-8")).getAsJsonObject();
        JsonElement answer;
        switch (path.length < 2 ? "" : path[1]) {
            case "getUniv":
                JsonArray list = new JsonArray();
                for (JsonElement university : universities) {
                    JsonObject row = university.getAsJsonObject().deepCopy();
                    row.remove("specialities");
                    list.add(row);
                }
                answer = list;
                break;
            case "getSpec":
                answer = new JsonArray();
                for (JsonElement university : universities)
                    if (university.getAsJsonObject().get("name").equals(request.get("name")))
                        answer = university.getAsJsonObject().get("specialities");
                break;
            case "getComments":
                JsonArray found = new JsonArray();
                for (JsonElement comment : comments)
                    if (comment.getAsJsonObject().get("univName").equals(request.get("univName")))
                        found.add(comment);
                answer = found;
                break;
            case "postComment":
                Date now = new Date();
                request.addProperty("time", new SimpleDateFormat("HH:mm").format(now));
                request.addProperty("date", new SimpleDateFormat("dd.MM.yyyy").format(now));
                comments.add(request);
                answer = info("successful");
                break;
            case "postUser":
                answer = info(register(request));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Refuses a login, e-mail or phone that is taken, in that order, else stores the user. */
    private String register(JsonObject account) {
        String[][] checks = {{"login", "error username"}, {"email", "error mail"}, {"phone", "error phone"}};
        for (String[] check : checks)
            for (JsonElement user : users)
                if (user.getAsJsonObject().get(check[0]).equals(account.get(check[0])))
                    return check[1];
        users.add(account);
        return "successful";
    }

    private static JsonObject info(String information) {
        JsonObject info = new JsonObject();
        info.addProperty("information", information);
        return info;
    }
}
