/*
 * Stores the API key and model as JSON in aichat_config.json, in the .minecraft folder under the
 * home directory. Getters reload the file each time, and setters load, change one field and save
 * the whole object, so the file is the only state. Read and parse failures are printed and give
 * the defaults.
 */
package com.test;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Each call reads the file, so every thread sees the last save. */
public class ConfigManager {
    private static final Path CONFIG_PATH = Paths.get(
            System.getProperty("user.home"), ".minecraft", "aichat_config.json");

    private static class Config {
        /**
         * A key missing from the JSON keeps this default, because Gson builds Config through its
         * no-argument constructor.
         */
        String apiKey = "YOUR_API_KEY";
        String model = "gpt-4o-mini";
    }

    public static String getApiKey() {
        return load().apiKey;
    }

    public static String getModel() {
        return load().model;
    }

    public static void setApiKey(String apiKey) {
        Config config = load();
        config.apiKey = apiKey;
        save(config);
    }

    public static void setModel(String model) {
        Config config = load();
        config.model = model;
        save(config);
    }

    public static void resetToDefault() {
        save(new Config());
    }

    private static Config load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                return new Gson().fromJson(Files.readString(CONFIG_PATH), Config.class);
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
        return new Config();
    }

    private static void save(Config config) {
        try {
            // Creates the folder when it is absent, then rewrites the whole file.
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, new Gson().toJson(config));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
