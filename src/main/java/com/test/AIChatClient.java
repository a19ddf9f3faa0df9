/*
 * Sends the chat so far to a chat-completions endpoint and returns the reply text. askAI copies
 * the shared message list up to the user's latest input, reads the model and key from
 * ConfigManager on every call, and turns any failure into one line starting with "Error: ".
 */
package com.test;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AIChatClient {
    /** Returns the reply to the conversation, or a one-line error. */
    public static String askAI(String userInput, List<String> messages) {
        try {
            List<Map<String, String>> conversation = new ArrayList<>();
            synchronized (messages) {
                // The screen has already added the input; a reply that came after it is left out.
                for (String line : messages.subList(0, messages.lastIndexOf("You: " + userInput) + 1)) {
                    // Lines starting "You: " become user turns, and every other line is an
                    // assistant turn. If the input is absent, lastIndexOf gives -1, the sublist is
                    // empty and no messages are sent.
                    conversation.add(line.startsWith("You: ")
                            ? Map.of("role", "user", "content", line.substring(5))
                            : Map.of("role", "assistant", "content", line.replaceFirst("^AI: ", "")));
                }
            }
            String body = new Gson().toJson(Map.of("model", ConfigManager.getModel(), "messages", conversation));
            // The aichat.api.url system property replaces the default endpoint.
            HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty(
                            "aichat.api.url", "https://api.openai.com/v1/chat/completions")))
                    .header("Content-Type", "application/json")
                    .header("Authorization", "Bearer " + ConfigManager.getApiKey())
                    .POST(HttpRequest.BodyPublishers.ofString(body))
                    .build();
            HttpResponse<String> response = HttpClient.newHttpClient()
                    .send(request, HttpResponse.BodyHandlers.ofString());
            // The body is parsed before the status check, so a non-JSON error body ends in the
            // catch.
            JsonObject reply = JsonParser.parseString(response.body()).getAsJsonObject();
            if (response.statusCode() != 200) {
                // Collapsing whitespace keeps the error on one line, e.g. "Error: HTTP 401: No API
                // key was given."
                return ("Error: HTTP " + response.statusCode() + ": "
                        + reply.getAsJsonObject("error").get("message").getAsString()).replaceAll("\\s+", " ");
            }
            return reply.getAsJsonArray("choices").get(0).getAsJsonObject()
                    .getAsJsonObject("message").get("content").getAsString();
        } catch (Exception e) {
            return ("Error: " + e).replaceAll("\\s+", " ");
        }
    }
}
