// Bukkit stand-in.
package org.bukkit.entity;

public class Monster extends Creature {
}
