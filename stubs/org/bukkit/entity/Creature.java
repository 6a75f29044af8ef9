// Bukkit stand-in.
package org.bukkit.entity;

public class Creature extends Entity {

    private Entity target;

    public Entity getTarget() {
        return target;
    }

    /**
     * Bukkit takes a LivingEntity here; this stub accepts any Entity.
     */
    public void setTarget(Entity target) {
        this.target = target;
    }
}
