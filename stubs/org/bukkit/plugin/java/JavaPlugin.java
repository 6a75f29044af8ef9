// Bukkit stand-in: the base of a plugin, with its config.yml.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    /**
     * The folder is the class's simple name here, while Bukkit uses the name from plugin.yml.
     */
    private final Path configFile = Path.of("plugins", getClass().getSimpleName(), "config.yml");
    private final Configuration config = new Configuration();

    public JavaPlugin() {
        try {
            config.putAll(new Yaml().load(Files.readString(configFile)));
        } catch (IOException e) {
            // No config.yml yet: an empty config.
        }
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public Configuration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            Files.writeString(configFile, new Yaml().dump(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Configuration extends LinkedHashMap<String, Object> {
        public List<String> getStringList(String path) {
            // The raw list is cast without checking, while Bukkit converts each item to a string.
            return (List<String>) getOrDefault(path, List.of());
        }

        public void set(String path, Object value) {
            put(path, value);
        }
    }
}
