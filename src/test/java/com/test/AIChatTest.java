/*
 * Runs the game's main class in a child JVM with user.home set to a temporary folder. It feeds the
 * child a script on standard input and checks the printed frames and the files left under
 * .minecraft.
 */
package com.test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AIChatTest {
    /**
     * These are the closing lines of a chat frame: the settings label and the empty input's grey
     * placeholder, meaning the chat screen is open with nothing typed.
     */
    private static final String CHAT_END = "⚙ Settings\n24,326 #FF707070 Type a message...\n";

    @TempDir
    Path home;

    private String run(String... actions) throws Exception {
        Process host = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // The whole script is sent and stdin is closed. The child exits at end of input, so
        // readAllBytes returns every frame.
        host.getOutputStream().write(String.join("\n", actions).concat("\n").getBytes());
        host.getOutputStream().close();
        return new String(host.getInputStream().readAllBytes());
    }

    private Path file(String name, String json) throws Exception {
        Path file = Files.createDirectories(home.resolve(".minecraft")).resolve(name);
        return json == null ? file : Files.writeString(file, json);
    }

    @Test
    void sentMessagesGetRepliesToTheWholeConversation() throws Exception {
        String frames = run("key 75", "click 30 330", "type hello **world**", "key 257", "wait 1000",
                "type    ", "key 257", "type again **", "click 480 330", "wait 1000");
        // The line of spaces sends nothing, so the second request holds three messages, the first
        // reply included. The unpaired ** stays plain.
        assertTrue(frames.contains("40 #FF55FF55 You: hello <b>world</b>\n"
                + "20,58 #FF55FFFF AI: <b>gpt-4o-mini</b> read 1 message(s), the last: hello <b>world</b>\n"
                + "20,76 #FF55FF55 You: again **\n20,94 #FF55FFFF AI: <b>gpt-4o-mini</b> read 3 message"));
        assertTrue(Files.readString(file("aichat_conversation.json", null)).contains("read 3"));
    }

    @Test
    void aFailedRequestShowsTheErrorAsTheReply() throws Exception {
        // An empty key makes the local server answer 401, and that error is shown as the reply.
        file("aichat_config.json", "{\"apiKey\":\"\",\"model\":\"m\"}");
        assertTrue(run("key 75", "click 30 330", "type hi", "key 257", "wait 1000")
                .contains("AI: Error: HTTP 401: No API key was given."));
    }

    @Test
    void keyKOpensTheChatWithTheKeptConversationUntilNewChat() throws Exception {
        file("aichat_conversation.json", "[\"You: hi\", \"AI: hello\"]");
        String frames = run("key 75", "key 256", "key 75");
        // Escape closes the screen, and K reopens it with the stored conversation.
        assertTrue(frames.startsWith("== AIChatScreen") && frames.contains("20,58 #FF55FFFF AI: hello")
                && frames.contains("26 #FFFFFFFF Send\n") && frames.contains("== no screen\n== AIChatScreen"));
        // The click at 560,330 is expected to end the chat, so the stored file is deleted.
        assertTrue(run("key 75", "click 30 330", "type hi", "key 257", "click 560 330", "wait 1000").endsWith(CHAT_END));
        assertFalse(Files.exists(file("aichat_conversation.json", null)));
        // A truncated file must not stop the screen from opening.
        file("aichat_conversation.json", "[\"You: hi\"");
        assertTrue(run("key 75").startsWith("== AIChatScreen"));
    }

    @Test
    void longChatsWrapAndScrollWithinTheirEnds() throws Exception {
        file("aichat_conversation.json", "[\"You: " + "word ".repeat(30) + "\"" + ", \"AI: m\"".repeat(18) + "]");
        // 366 px of chat in 280 px shown: at the end the last line is at 302.
        String frames = run("key 75", "scroll -1", "scroll 1", "scroll 9");
        // Scrolling up at the top and then far down must stop at the ends: the first line stays at
        // 40 and the last at 302.
        assertTrue(frames.contains("20,302 #FF55FFFF AI: m\n") && frames.contains("20,317 #FF55FFFF AI: m\n")
                && frames.contains("20,40 #FF55FF55 You: word") && frames.contains("20,52 #FF55FF55 word"));
        assertFalse(frames.contains("20,287 "));
    }

    @Test
    void settingsAreStoredOnlyWhenSavedAndUsed() throws Exception {
        String frames = run("key 75", "click 560 20", "click 200 150", "type sk-1", "click 260 215",
                "click 340 205", "click 20 335");
        assertTrue(frames.contains("#FF707070 API Key\n")
                && frames.contains("181 #FFE0E0E0 gpt-4o-mini") && frames.contains("⚠ Warning")
                && frames.endsWith(CHAT_END));
        // Edits left without saving must not create the file.
        assertFalse(Files.exists(file("aichat_config.json", null)));
        // Backspace and x turn the model into gpt-4o-minx, and after saving, the next request
        // names it.
        assertTrue(run("key 75", "click 560 20", "click 200 150", "type sk-1", "click 200 185", "key 259", "type x",
                "click 260 215", "click 260 205", "click 30 330", "type hi", "key 257", "wait 1000")
                .contains("AI: <b>gpt-4o-minx</b>"));
        frames = run("key 75", "click 560 20", "click 350 215");
        assertTrue(frames.contains("#FFE0E0E0 sk-1\n") && frames.contains("gpt-4o-minx")
                && frames.endsWith("#FF707070 API Key\n174,181 #FFE0E0E0 gpt-4o-mini\n"));
        // After the click at 350,215, the file holds the defaults again.
        assertTrue(Files.readString(file("aichat_config.json", null)).contains("YOUR_API_KEY"));
    }
}
