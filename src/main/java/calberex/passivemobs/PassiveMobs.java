/*
 * Makes chosen hostile mob types ignore targets by cancelling their targeting events. The set of
 * types is loaded from the config list "passivemobs" at enable and written back on disable or on
 * the save command. A command lets a sender query a type, mark it passive or hostile, or save, and
 * every path reads or changes that one shared set. Iron golems marked passive still target
 * non-players.
 */
package calberex.passivemobs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PassiveMobs extends JavaPlugin implements Listener {

    /**
     * Types whose targeting is cancelled; as a set, repeated config entries or repeated commands
     * collapse to one entry.
     */
    private HashSet<EntityType> passiveMobs = new HashSet<>();

    @Override
    public void onEnable() {
        List<String> mobs = getConfig().getStringList("passivemobs");
        for (String mob : mobs) {
            try {
                // Upper-casing lets a config entry such as "zombie" match the constant ZOMBIE;
                // unknown names are logged and skipped, and since save writes only the set, they
                // vanish from the file on the next save.
                passiveMobs.add(EntityType.valueOf(mob.toUpperCase()));
            } catch (IllegalArgumentException e) {
                Bukkit.getLogger().log(Level.WARNING, "Could not find entity \"" + mob + "\" from config.yml");
            }
        }

        // Listening starts only after the set is filled, so no target event is checked against a
        // partly loaded set.
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
        save();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sendMessage(sender, ChatColor.RED, "Missing arguments: <save | mob name>");
        } else if (args[0].equalsIgnoreCase("save")) {
            save();
            sendMessage(sender, ChatColor.GREEN, "Config saved successfully.");
        } else {
            try {
                EntityType type = EntityType.valueOf(args[0].toUpperCase());
                // Only Monster subtypes plus the iron golem pass; for "cow" the entity class is
                // not a Monster, so the sender gets the not-hostile message and the set stays
                // unchanged.
                if (!Monster.class.isAssignableFrom(type.getEntityClass()) && !(type == EntityType.IRON_GOLEM)) {
                    sendMessage(sender, ChatColor.RED, args[0] + " is not a hostile mob.");
                } else {
                    if (args.length > 1) {
                        if (args[1].equalsIgnoreCase("p") || args[1].equalsIgnoreCase("passive")) {
                            passiveMobs.add(type);
                            // Clears the current target of every existing mob of this type in all
                            // worlds, because cancelling later events alone would leave them
                            // chasing what they already target.
                            for (World world : Bukkit.getWorlds()) {
                                for (Entity entity : world.getEntitiesByClass(type.getEntityClass())) {
                                    ((Creature) entity).setTarget(null);
                                }
                            }
                            sendMessage(sender, ChatColor.GREEN, type.name() + " is now " + ChatColor.DARK_GREEN + "passive" + ChatColor.GREEN + ".");
                        } else if (args[1].equalsIgnoreCase("h") || args[1].equalsIgnoreCase("hostile")) {
                            passiveMobs.remove(type);
                            sendMessage(sender, ChatColor.GREEN, type.name() + " is now " + ChatColor.DARK_RED + "hostile" + ChatColor.GREEN + ".");
                        } else {
                            sendMessage(sender, ChatColor.RED, "Could not parse \"" + args[1] + "\".");
                        }
                    } else {
                        // With no second argument the state is only reported, read from set
                        // membership.
                        sendMessage(sender, ChatColor.YELLOW, type.name() + " is currently " + (passiveMobs.contains(type) ? ChatColor.DARK_GREEN + "passive" : ChatColor.DARK_RED + "hostile") + ChatColor.GREEN + ".");
                    }
                }
            } catch (IllegalArgumentException e) {
                sendMessage(sender, ChatColor.RED, "Could not find entity by the name of \"" + args[0] + "\".");
            }
        }

        // Returning true on every path keeps Bukkit from printing the command usage; errors go to
        // the sender through sendMessage instead.
        return true;
    }

    private void save() {
        ArrayList<String> entities = new ArrayList<>();
        for (EntityType entityType : passiveMobs) {
            entities.add(entityType.name());
        }

        // Replaces the whole list, so the file mirrors the set exactly.
        getConfig().set("passivemobs", entities);
        saveConfig();
    }

    private void sendMessage(CommandSender sender, ChatColor color, String message) {
        sender.sendMessage(color + "[PassiveMobs] " + message);
    }

    /**
     * Skipped for events already cancelled; at LOW priority it runs before handlers at normal and
     * higher priorities.
     */
    @EventHandler(priority = EventPriority.LOW, ignoreCancelled=true)
    public void onTarget(EntityTargetLivingEntityEvent event) {
        if (passiveMobs.contains(event.getEntityType())) {
            // Passive iron golems still defend against non-player targets
            if (event.getEntity() instanceof IronGolem && !(event.getTarget() instanceof Player)) {
                return;
            }

            event.setCancelled(true);
        }
    }

}
