// Bukkit stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class EntityTargetLivingEntityEvent {

    private final EntityType entityType;
    private final Entity entity;
    private final Entity target;
    private boolean cancelled;

    /**
     * The type is passed in here, while Bukkit reads it from the entity.
     */
    public EntityTargetLivingEntityEvent(EntityType entityType, Entity entity, Entity target) {
        this.entityType = entityType;
        this.entity = entity;
        this.target = target;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public Entity getEntity() {
        return entity;
    }

    public Entity getTarget() {
        return target;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
