/*
 * Runs the stub server end to end: each test feeds scripted console and player lines through
 * standard input, captures everything printed, and compares it with the plugin's expected replies.
 * The plugin's log output is collected separately through a filter on the shared logger.
 */
package illuminati.spoopy.pexer;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.junit.Test;

public class PEXERTest {

    /**
     * Standard output is put back in finally, so a failing run still restores it. System.in is
     * never restored, but each call replaces it before the server starts reading.
     */
    private static String run(String input) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(printed));
        try {
            Server.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void serverLoadsPluginAndConsoleRanksTheOnlineTarget() throws Exception {
        StringBuilder logged = new StringBuilder();
        // The filter appends each stripped message and returns false, because append never returns
        // null, so records are collected but not printed.
        Logger.getLogger("Minecraft").setFilter(record -> logged.append(ChatColor.stripColor(record.getMessage())) == null);
        // The console's rank line first dispatches a pex command that no plugin registers, then
        // replies to the console unprefixed and to Alex, even though the name was typed in
        // lowercase.
        assertEquals("Unknown command: pex user alex group set vip\n[PEXER] You have ranked alex to a(n) vip!\n"
                + "[Alex] [PEXER] You have been ranked to a(n) vip!\n", run("join Alex\nrank alex vip\n"));
        assertEquals("[PEXER] is starting![PEXER] is disabled!", logged.toString());
    }

    @Test
    public void onlyOperatorsRankAndOfflineTargetsGetNothing() throws Exception {
        // Bob is not op, so he is refused. Steve reaches the same command through its prefixed
        // alias, and Zed, who never joined, gets no message of his own.
        assertEquals("[Bob] [PEXER] You do not have permission to rank players!\n"
                + "Unknown command: pex user Zed group set vip\n[Steve] [PEXER] You have ranked Zed to a(n) vip!\n",
                run("join Bob\nop Steve\nBob: /rank Steve admin\nSteve: /pexer:rank Zed vip\n"));
    }

    @Test
    public void missingGroupShowsUsage() throws Exception {
        // With only a player name given, the usage line goes once to the console unprefixed and
        // once to Steve prefixed.
        assertEquals("/rank <player> <group>\n[Steve] /rank <player> <group>\n", run("op Steve\nrank Alex\nSteve: /rank Alex\n"));
    }
}
