package chatapi;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/** Stand-in for the chat-completions API server: its reply is computed from the request. */
public class ChatApiStandIn {
    private record Request(String model, List<Map<String, String>> messages) {
    }

    public static void start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/chat/completions", ChatApiStandIn::answer);
        server.start();
        System.setProperty("aichat.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/chat/completions");
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        int status = 401;
        Object response = Map.of("error", Map.of("message", "No API key was given."));
        // Any non-blank bearer token passes here, unlike the real API, which answers 401 to
        // unknown keys.
        if (auth != null && !auth.replaceFirst("^Bearer", "").isBlank()) {
            Request request = new Gson().fromJson(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Request.class);
            String lastUserMessage = "";
            for (Map<String, String> message : request.messages()) {
                lastUserMessage = message.get("role").equals("user") ? message.get("content") : lastUserMessage;
            }
            // The reply echoes the model, the count and the last user message instead of generated
            // text.
            String reply = "**" + request.model() + "** read " + request.messages().size()
                    + " message(s), the last: " + lastUserMessage;
            status = 200;
            response = Map.of("choices", List.of(Map.of("message", Map.of("role", "assistant", "content", reply))));
        }
        byte[] body = new Gson().toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
