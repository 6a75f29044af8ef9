/*
 * Writes config.yml, runs the console lines through Bukkit.main with standard output captured, and
 * compares the printed replies and the saved file. The config has to exist before main is called,
 * because the plugin is built inside main and reads its config then.
 */
package calberex.passivemobs;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.entity.Creature;
import org.junit.Test;

public class PassiveMobsTest {

    /**
     * This matches the plugins/<simple class name>/config.yml path that JavaPlugin reads, so the
     * plugin's main class must be named PassiveMobs.
     */
    private static final Path CONFIG = Path.of("plugins/PassiveMobs/config.yml");

    private String run(String mobs, String... lines) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "passivemobs: [" + mobs + "]");
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        Bukkit.main(lines);
        System.setOut(console);
        // Removes each § and the character after it, plus the "[PassiveMobs] " prefix, so the
        // expected strings are plain text.
        return out.toString().replaceAll("\u00A7.|\\[PassiveMobs] ", "");
    }

    @Test
    public void mobsTargetAsConfigSays() throws Exception {
        assertEquals("IRON_GOLEM ignores player\nIRON_GOLEM targets zombie\nZOMBIE targets player\n",
                run("iron_Golem, dragon", "target iron_golem player", "target iron_golem zombie", "target zombie player"));
    }

    @Test
    public void commandsSwitchMobs() throws Exception {
        assertEquals("ZOMBIE targets player\nZOMBIE is now passive.\nZOMBIE ignores player\nZOMBIE is now hostile.\n"
                + "ZOMBIE is currently hostile.\nplayer is not a hostile mob.\nCould not parse \"x\".\n",
                run("", "target zombie player", "passivemobs zombie p", "target zombie player",
                        "passivemobs zombie h", "passivemobs zombie", "passivemobs player", "passivemobs zombie x"));
        // The zombie from the first target line still has no target afterwards, so turning the
        // type passive cleared the target it already had.
        assertNull(((Creature) Bukkit.getWorlds().get(0).get(0)).getTarget());
    }

    @Test
    public void listIsSaved() throws Exception {
        assertEquals("Config saved successfully.\n", run("zombie", "passivemobs save"));
        // Starting from an empty list with no save command, the file still ends up holding
        // IRON_GOLEM.
        run("", "passivemobs iron_golem passive");
        assertEquals("passivemobs: [IRON_GOLEM]\n", Files.readString(CONFIG));
    }
}
