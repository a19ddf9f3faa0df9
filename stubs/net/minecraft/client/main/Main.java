package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import chatapi.ChatApiStandIn;
import com.google.gson.Gson;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/** Stand-in for the game's start: loads the client entrypoints, then prints a frame after each action read. */
public class Main {
    private record ModJson(Map<String, List<String>> entrypoints) {
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("aichat.api.url") == null) {
            ChatApiStandIn.start();
        }
        ModJson mod = new Gson().fromJson(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")),
                ModJson.class);
        // Only client entrypoints are loaded, read straight from fabric.mod.json, unlike Fabric
        // Loader's discovery.
        for (String entrypoint : mod.entrypoints().get("client")) {
            ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
        }

        class_310 client = new class_310();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads scripted actions from standard input and prints frames, where Minecraft's Main
        // opens a game window.
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ");
            class_437 screen = client.field_1755;
            // With no screen open, keys go to the bindings and the other actions reach nothing.
            if (words[0].equals("wait")) {
                Thread.sleep(Long.parseLong(words[1]));
            } else if (words[0].equals("key") && screen == null) {
                class_304.method_1420(Integer.parseInt(words[1]));
            } else if (screen != null) {
                switch (words[0]) {
                    case "key" -> screen.method_25404(Integer.parseInt(words[1]), 0, 0);
                    case "type" -> line.chars().skip(5).forEach(c -> screen.method_25400((char) c, 0));
                    case "click" -> screen.method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
                    case "scroll" -> screen.method_25401(320, 180, 0, Double.parseDouble(words[1]));
                }
            }
            // One tick runs per input line, not Minecraft's timed twenty per second.
            ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(client));
            class_437 shown = client.field_1755;
            System.out.println("== " + (shown == null ? "no screen" : shown.getClass().getSimpleName()));
            if (shown != null) {
                shown.method_25394(new class_332(), 0, 0, 0);
            }
        }
        System.exit(0);
    }
}
