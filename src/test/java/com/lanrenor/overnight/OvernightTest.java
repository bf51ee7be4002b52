/*
 * Launches the server in a separate JVM for each run, feeds it console lines, and checks both what
 * it prints and the config/overnight.json it saves. All runs inside one test share the per-test
 * temporary working folder, so each run starts from the file the previous run saved.
 */
package com.lanrenor.overnight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each run starts the stand-in server as the README does, in a fresh working folder. */
class OvernightTest {
    @TempDir
    Path dir;

    /**
     * Closing standard input ends the server's line loop, so readAllBytes returns once the process
     * exits; because stderr is merged in, stack traces end up in the result.
     */
    private String run(String... lines) throws IOException {
        Process server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        server.getOutputStream().write(String.join("\n", lines).getBytes());
        server.getOutputStream().close();
        return new String(server.getInputStream().readAllBytes());
    }

    private String config() throws IOException {
        return Files.readString(dir.resolve("config/overnight.json"));
    }

    /**
     * Returns group 1 of every match in order, so each regex needs exactly one capturing group; no
     * match gives an empty list.
     */
    private static List<String> found(String regex, String output) {
        return Pattern.compile(regex).matcher(output).results().map(match -> match.group(1)).toList();
    }

    @Test
    void loadsWritesDefaultsAndShowsStatusToTheSenderOnly() throws IOException {
        String output = run("overnight status");
        assertTrue(output.contains("Initializing Overnight"), output);
        // Because the output ends on the status lines, no broadcast line followed them.
        assertTrue(output.endsWith("Plants & Trees: ENABLED (100x)\n  Animal Growth: DISABLED (100x)\n"), output);
        assertEquals("{\n  \"plantsEnabled\": true,\n  \"mobsEnabled\": false,\n  \"plantRate\": 100,\n  \"mobRate\": 100\n}", config());
    }

    @Test
    void settingsFileKeepsSavedValuesAndSkipsEmptyFilesAndMissingKeys() throws IOException {
        run("overnight rate plants 5");
        assertTrue(run("overnight status").contains("Plants & Trees: ENABLED (5x)"));
        Path file = dir.resolve("config/overnight.json");
        // An empty file and a truncated file both fall back to every default, including the
        // truncated file's mobRate, while a file with only mobRate keeps 7 and takes defaults for
        // the rest.
        Files.writeString(file, "");
        assertTrue(run("overnight status").contains("Plants & Trees: ENABLED (100x)"));
        Files.writeString(file, "{\"mobRate\": 7}");
        assertTrue(run("overnight status").contains("Plants & Trees: ENABLED (100x)\n  Animal Growth: DISABLED (7x)"));
        Files.writeString(file, "{\"mobRate\": 7,");
        assertTrue(run("overnight status").contains("DISABLED (100x)"));
    }

    @Test
    void togglesAndRatesAreSavedAtOnceAndBroadcastButRatesNeverBelowOne() throws IOException {
        // Both zero rates fail argument parsing against a minimum of 1, so the server prints each
        // error and the saved defaults stay as they are.
        assertEquals(List.of("0", "0"), found("less than 1, found (.+)", run("overnight rate plants 0", "overnight rate mobs 0")));
        assertTrue(config().contains("\"plantRate\": 100,\n  \"mobRate\": 100"), config());
        String output = "";
        for (String change : List.of("toggle plants", "toggle mobs", "rate plants 5", "rate mobs 7")) {
            output += run("overnight " + change); // starts from what the run before saved
        }
        assertEquals(List.of("Plants & Trees growth is now DISABLED", "Animal growth is now ENABLED", "Plant growth rate set to 5x",
                "Animal growth rate set to 7x"), found("\\[Server: Overnight: (.+)]", output));
        assertEquals("{\n  \"plantsEnabled\": false,\n  \"mobsEnabled\": true,\n  \"plantRate\": 5,\n  \"mobRate\": 7\n}", config());
    }

    @Test
    void playersWhoAreNotOperatorsCannotUseTheCommand() throws IOException {
        // Lines that start with a slash run at permission level 0, which the command's requirement
        // rejects, so the dispatcher reports them as unknown.
        assertEquals(List.of("status", "toggle plants"), found("Unknown or incomplete command: overnight (.+)", run("/overnight status", "/overnight toggle plants")));
    }

    @Test
    void sleepMessagesOnTheActionBar() throws IOException {
        String output = run("sleep", "tick 2", "wake", "tick 1", "overnight toggle mobs", "sleep", "tick 1", "wake", "tick 1",
                "overnight toggle plants", "sleep", "tick 1", "wake", "tick 1", "overnight toggle mobs", "sleep", "tick 1", "wake", "tick 1");
        // When both are on, the plant message wins; mobs alone give the animal message; with both
        // off, sleeping shows nothing but waking still says Good morning; two ticks of one sleep
        // give a single message.
        assertEquals(List.of("Growing crops", "Good morning", "Growing crops", "Good morning", "Accelerating animal", "Good morning", "Good morning"),
                found("\\[action bar] \\[. Overnight] (\\w+ \\w+)", output));
    }

    @Test
    void plantsGrowFasterOnlyWhileSomeoneSleepsWithPlantsOn() throws IOException {
        List<String> ripe = found("Ripe wheat: (\\d+)", run("tick 100", "overnight toggle plants", "sleep", "tick 100", "overnight toggle plants", "tick 100"));
        // Without the boost, 3 random picks per tick over the 4096 cells of the wheat section hit
        // wheat 1 time in 16, which is about 19 stages per 100 ticks against the 7 each plant
        // needs, so the first count is left unchecked and the second stays low.
        assertTrue(Integer.parseInt(ripe.get(1)) < 10 && Integer.parseInt(ripe.get(2)) > 128, ripe.toString());
    }

    @Test
    void babiesGrowFasterOnlyWhileSomeoneSleepsWithMobsOnAndStopAtZero() throws IOException {
        // Age moves 1 toward 0 per tick normally, and 100 per tick only while someone sleeps with
        // mobs on (-23980 to -22980 over 10 ticks); at rate 30000 one tick would pass 0, yet age
        // stops there and stays.
        assertEquals(List.of("-23990", "-23980", "-22980", "-22970", "0", "0"), found("baby age: (\\S+)", run("tick 10", "sleep", "tick 10",
                "overnight toggle mobs", "tick 10", "wake", "tick 10", "sleep", "overnight rate mobs 30000", "tick 1", "tick 1")));
    }
}
