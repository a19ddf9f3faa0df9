/*
 * Shows a scrollable chat log on the client, sends each typed line to AIChatClient.askAI on a
 * background thread, and keeps the log as a JSON list under the user's home directory. The UI
 * thread and the worker thread share the messages list and scrollOffset, and the code here that
 * adds to, clears or walks the list after construction holds the list's monitor. Layout and
 * scrolling use one height model: 12 pixels per wrapped line plus 6 between messages.
 * calculateChatHeight and method_25394 both follow it. The conversation counter ties each reply to
 * the chat it was asked in, so a reply that arrives after New Chat is dropped.
 */
package com.test;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5481;

@Environment(EnvType.CLIENT)
public class AIChatScreen extends class_437 {
    private class_342 inputField;
    private class_4185 sendButton;
    private class_4185 newChatButton;
    private class_4185 settingsButton;
    /**
     * Entries carry a "You: " or "AI: " prefix, and rendering picks the colour from that prefix;
     * entries loaded from the file are added as stored.
     */
    private final List<String> messages = new ArrayList<>();
    /**
     * Pixels the log is shifted up; at 0 the first message's top line sits at y=40.
     */
    private float scrollOffset = 0;
    private float totalChatHeight = 0;
    /**
     * Bumped by every clear; a reply is kept only if this still equals the value captured when its
     * question was sent.
     */
    private int conversation;

    /**
     * Rewritten after each user message and each kept reply, and deleted on New Chat.
     */
    private static final Path SAVE_PATH = Paths.get(
            System.getProperty("user.home"), ".minecraft", "aichat_conversation.json");

    public AIChatScreen() {
        super(class_2561.method_43470("AI Chat"));
        // Loading before method_25426 runs lets the initial scroll position account for saved
        // messages.
        loadConversation();
    }

    @Override
    protected void method_25426() {
        int textFieldHeight = 20;
        inputField = new class_342(this.field_22793, 20, this.field_22790 - textFieldHeight - 20,
                this.field_22789 - 200, textFieldHeight, class_2561.method_43470("Type a message..."));
        inputField.method_1880(2048);

        sendButton = class_4185.method_46430(class_2561.method_43470("Send"), button -> sendMessage())
                .method_46434(this.field_22789 - 170, this.field_22790 - textFieldHeight - 20, 70, textFieldHeight)
                .method_46431();

        newChatButton = class_4185.method_46430(class_2561.method_43470("New Chat"), button -> clearConversation())
                .method_46434(this.field_22789 - 90, this.field_22790 - textFieldHeight - 20, 70, textFieldHeight)
                .method_46431();

        settingsButton = class_4185.method_46430(class_2561.method_43470("⚙ Settings"),
                        b -> this.field_22787.method_1507(new AISettingsScreen(this)))
                .method_46434(this.field_22789 - 90, 10, 80, 20)
                .method_46431();

        this.method_37063(inputField);
        this.method_37063(sendButton);
        this.method_37063(newChatButton);
        this.method_37063(settingsButton);

        // Starts scrolled to the bottom: with a height of 240 the visible area is 160, so 300
        // pixels of chat give an offset of 140, and a shorter chat gives 0.
        scrollOffset = Math.max(0, calculateChatHeight() - (this.field_22790 - 80));
    }

    private void sendMessage() {
        String userInput = inputField.method_1882().trim();
        if (!userInput.isEmpty()) {
            synchronized (messages) {
                messages.add("You: " + userInput);
                inputField.method_1852("");
                // Saving inside the lock keeps toJson from iterating while the worker thread
                // appends.
                saveConversation();
            }

            // Taken before the thread starts, so auto-scroll follows where the user was at send
            // time, not when the reply lands.
            boolean wasAtBottom = isAtBottom();
            int sentIn = conversation;

            new Thread(() -> {
                String aiResponse = AIChatClient.askAI(userInput, messages);
                synchronized (messages) {
                    // If New Chat was pressed meanwhile, conversation has moved on and the reply
                    // is discarded.
                    if (sentIn == conversation) {
                        messages.add("AI: " + aiResponse);
                        saveConversation();
                    }
                    // Runs whether or not the reply was kept.
                    if (wasAtBottom) {
                        scrollOffset = Math.max(0, calculateChatHeight() - (this.field_22790 - 80));
                    }
                }
            }).start();
        }
    }

    /**
     * Deleting the file means the next AIChatScreen starts empty.
     */
    private void clearConversation() {
        synchronized (messages) {
            messages.clear();
            conversation++;
            scrollOffset = 0;
            deleteSavedConversation();
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Recomputed on every wheel event because wrapping depends on the current width.
        totalChatHeight = calculateChatHeight();
        // A verticalAmount of 1 lowers the offset by 15, revealing earlier lines.
        scrollOffset -= verticalAmount * 15;
        // Clamps to [0, chat height minus visible height]; e.g. 300 and 160 cap the offset at 140.
        scrollOffset = Math.max(0, Math.min(scrollOffset, Math.max(0, totalChatHeight - (this.field_22790 - 80))));
        return true;
    }

    private boolean isAtBottom() {
        double totalHeight = calculateChatHeight();
        int visibleHeight = this.field_22790 - 80;
        // Allows one line of slack: with 300 total and 160 visible, any offset from 128 up counts
        // as the bottom.
        return scrollOffset >= totalHeight - visibleHeight - 12;
    }

    private float calculateChatHeight() {
        int chatWidth = this.field_22789 - 40;
        float heightSum = 0;
        synchronized (messages) {
            for (String msg : messages) {
                // Wraps with the same width and parseBold call as method_25394, so the measured
                // height matches what is drawn.
                List<class_5481> wrapped = this.field_22793.method_1728(TextUtils.parseBold(msg), chatWidth);
                heightSum += wrapped.size() * 12 + 6;
            }
        }
        return heightSum;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 257) { // Enter
            sendMessage();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x66000000);

        int chatX = 20;
        int chatWidth = this.field_22789 - 40;
        int y = 40 - (int) scrollOffset;

        synchronized (messages) {
            for (String msg : messages) {
                int color = msg.startsWith("You:") ? 0xFF55FF55 : 0xFF55FFFF;
                class_5250 text = TextUtils.parseBold(msg);
                List<class_5481> wrappedLines = this.field_22793.method_1728(text, chatWidth);
                for (class_5481 line : wrappedLines) {
                    // Lines above y=-12 or at or below height-40 are skipped but still advance y,
                    // so later lines keep their positions; the bottom 40 pixels are left for the
                    // input row.
                    if (y > -12 && y < this.field_22790 - 40) {
                        context.method_35720(this.field_22793, line, chatX, y, color);
                    }
                    y += 12;
                }
                y += 6;
            }
        }

        inputField.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Writes the whole list, pretty-printed, each time; I/O errors are only printed.
     */
    private void saveConversation() {
        try {
            // Creating the parent directory first lets the write succeed when it does not exist
            // yet.
            Files.createDirectories(SAVE_PATH.getParent());
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String json = gson.toJson(messages);
            Files.writeString(SAVE_PATH, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadConversation() {
        try {
            if (Files.exists(SAVE_PATH)) {
                String json = Files.readString(SAVE_PATH);
                Gson gson = new Gson();
                // Gson yields null for an empty file, which the check below turns into an empty
                // log.
                List<String> saved = gson.fromJson(json, List.class);
                if (saved != null) {
                    messages.addAll(saved);
                }
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    private void deleteSavedConversation() {
        try {
            // deleteIfExists treats an already missing file as success.
            Files.deleteIfExists(SAVE_PATH);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
