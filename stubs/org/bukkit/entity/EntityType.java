// Bukkit stand-in.
package org.bukkit.entity;

import java.util.List;

public enum EntityType {
    ZOMBIE, IRON_GOLEM, PLAYER;

    public Class<? extends Entity> getEntityClass() {
        // ZOMBIE maps to Monster, not to Bukkit's Zombie.
        return List.of(Monster.class, IronGolem.class, Player.class).get(ordinal());
    }
}
