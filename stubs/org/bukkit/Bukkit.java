// Bukkit stand-in: the server and its console, the start.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    private static World world;
    private static PluginManager pluginManager;

    public static Logger getLogger() {
        return Logger.getLogger("Bukkit");
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit returns every loaded world; this stub holds only one.
     */
    public static List<World> getWorlds() {
        return List.of(world);
    }

    public static class PluginManager {
        private final List<Listener> listeners = new ArrayList<>();

        /**
         * Bukkit ties each listener to its plugin; this stub ignores the plugin argument.
         */
        public void registerEvents(Listener listener, JavaPlugin plugin) {
            listeners.add(listener);
        }

        public void callEvent(EntityTargetLivingEntityEvent event) throws Exception {
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    EventHandler handler = method.getAnnotation(EventHandler.class);
                    if (handler != null && !(handler.ignoreCancelled() && event.isCancelled())) {
                        method.invoke(listener, event);
                    }
                }
            }
        }
    }

    // Each argument is a console line.
    public static void main(String[] lines) throws Exception {
        world = new World();
        pluginManager = new PluginManager();
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();

        for (String line : lines) {
            String[] words = line.split(" ");
            if (((Map<?, ?>) description.get("commands")).containsKey(words[0])) {
                plugin.onCommand(System.out::println, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
            } else if (words[0].equals("target")) {
                EntityType type = EntityType.valueOf(words[1].toUpperCase());
                Creature mob = (Creature) type.getEntityClass().getConstructor().newInstance();
                Entity target = EntityType.valueOf(words[2].toUpperCase()).getEntityClass().getConstructor().newInstance();
                world.add(mob);
                EntityTargetLivingEntityEvent event = new EntityTargetLivingEntityEvent(type, mob, target);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    mob.setTarget(target);
                }
                System.out.println(type + (event.isCancelled() ? " ignores " : " targets ") + words[2]);
            }
        }

        plugin.onDisable();
    }
}
