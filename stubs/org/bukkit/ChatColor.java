// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
    /**
     * Bukkit defines more colours and formats; this stub has only five.
     */
    DARK_GREEN, DARK_RED, GREEN, RED, YELLOW;

    @Override
    public String toString() {
        return "\u00A7" + "24ace".charAt(ordinal());
    }
}
