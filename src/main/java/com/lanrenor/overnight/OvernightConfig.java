/*
 * Holds the mod's four settings as static fields that the commands, the tick handler and the
 * mixins read directly, and mirrors them to overnight.json in the loader's config directory.
 * load() fills the fields from the file, or writes the defaults when the file is missing; save()
 * copies the fields into ConfigData and writes them as pretty-printed JSON.
 */
package com.lanrenor.overnight;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

public class OvernightConfig {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "overnight.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static boolean plantsEnabled = true;
    public static boolean mobsEnabled = false;
    public static int plantRate = 100;
    public static int mobRate = 100;

    public static void load() {
        if (!CONFIG_FILE.exists()) {
            // On a first run this leaves a file holding the field initialisers' values.
            save();
            return;
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            ConfigData data = GSON.fromJson(reader, ConfigData.class);
            // Gson yields null for an empty file, and the fields then keep their current values,
            // as they also do when reading or parsing fails.
            if (data != null) {
                plantsEnabled = data.plantsEnabled;
                mobsEnabled = data.mobsEnabled;
                plantRate = data.plantRate;
                mobRate = data.mobRate;
            }
        } catch (IOException | JsonParseException e) {
            OvernightMod.LOGGER.error("Failed to load config", e);
        }
    }

    public static void save() {
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            ConfigData data = new ConfigData();
            data.plantsEnabled = plantsEnabled;
            data.mobsEnabled = mobsEnabled;
            data.plantRate = plantRate;
            data.mobRate = mobRate;
            GSON.toJson(data, writer);
        } catch (IOException e) {
            OvernightMod.LOGGER.error("Failed to save config", e);
        }
    }

    /**
     * Keys absent from the JSON keep these defaults.
     */
    private static class ConfigData {
        boolean plantsEnabled = true;
        boolean mobsEnabled = false;
        int plantRate = 100;
        int mobRate = 100;
    }
}
