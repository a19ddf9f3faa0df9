/*
 * Registers a key binding on code 75. At the end of every client tick it passes a new AIChatScreen
 * to method_1507 each time method_1436 returns true, looping until it returns false.
 */
package com.test;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

public class AIChatMod implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // 75 is K.
        class_304 openChatKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.aichat.open", 75, "category.aichat"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (openChatKey.method_1436()) {
                client.method_1507(new AIChatScreen());
            }
        });
    }
}
