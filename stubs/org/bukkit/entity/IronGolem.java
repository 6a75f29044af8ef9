// Bukkit stand-in.
package org.bukkit.entity;

public class IronGolem extends Creature {
}
