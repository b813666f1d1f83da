/*
 * Keeps one YAML file of the plug-in's data folder together with its loaded contents. The
 * constructor copies the jar's default only when the file is missing and then loads it;
 * reloadConfig replaces the held configuration with a fresh read, and saveConfig writes the held
 * one back. Failures to copy or save are printed to the console instead of being thrown.
 */
package me.francesco.hackedserveraddon.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import me.francesco.hackedserveraddon.Hackedserveraddon;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the data folder. The first time, its default is copied from the plugin's jar;
 * after that the file on disk is kept as it is.
 */
public class FileManager {

    private final File file;
    private final String fileName;
    private YamlConfiguration config;

    public FileManager(File dataFolder, String fileName) {
        this.file = new File(dataFolder, fileName);
        this.fileName = fileName;
        // The default must be copied first, or the first load would read a missing file.
        saveDefaultConfig();
        reloadConfig();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void saveConfig() {
        try {
            // This writes the configuration held in memory, so it replaces any edits made on disk
            // since the last load.
            config.save(file);
        } catch (IOException e) {
            Hackedserveraddon.getInstance().getServer().getConsoleSender().sendMessage("Could not save " + file + ": " + e);
        }
    }

    public void saveDefaultConfig() {
        if (file.exists()) {
            return;
        }
        // This creates the data folder on first start, since the copy below fails without a parent
        // folder.
        file.getParentFile().mkdirs();
        try (InputStream in = Hackedserveraddon.getInstance().getResource(fileName)) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            Hackedserveraddon.getInstance().getServer().getConsoleSender().sendMessage("Could not save " + file + ": " + e);
        }
    }
}
