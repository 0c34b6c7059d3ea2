/*
 * Drives the batch world-deletion screen through the host console. Each test builds world folders
 * under a temporary game directory, opens the world list and then the deletion screen, and sends
 * clicks, scrolls and button presses. It then checks the drawn text and the folders left on disk.
 * Rows are found in the draw output by the ROW pattern, whose y coordinate lets the scroll test
 * follow a row as the list moves. The order on screen comes from folder modification times, so
 * world() sets those last.
 */
package com.ixsavel.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.Console;
import host.GameHost;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 36: the "Batch Delete" button that ClientEvents adds to the world-selection screen, and the screen it opens. */
class BatchDeleteTest {
    /**
     * Matches one row label drawn at x 75 in either of the two prefixes a name takes, and captures
     * the name and its y; the second prefix marks a selected row, as the W6 check in the scroll
     * test shows, and a name containing a space would not match.
     */
    private static final Pattern ROW = Pattern.compile("text \"§(?:f|c§l)(\\S+)\" \\(75, (-?\\d+)\\)");

    /**
     * A fresh folder for each test, made the game directory in start(), so worlds from one test
     * never appear in another.
     */
    @TempDir
    Path game;
    private Path saves;

    @BeforeEach
    void start() throws IOException {
        GameHost.start();
        // Points the client at the temporary folder, so the screen lists and deletes only the
        // worlds under saves here.
        Minecraft.getInstance().gameDirectory = game.toFile();
        saves = Files.createDirectories(game.resolve("saves"));
    }

    /** A world folder with a level.dat (when asked) and a region file, last modified at the given day of June 2024. */
    private Path world(String name, boolean levelDat, int day) throws IOException {
        Path dir = Files.createDirectories(saves.resolve(name));
        Files.writeString(dir.resolve("region.mca"), "blocks");
        if (levelDat) {
            Files.writeString(dir.resolve("level.dat"), "level");
        }
        LocalDateTime time = LocalDateTime.of(2024, 6, day, 12, 30);
        // Set last because writing region.mca and level.dat changes the folder's modification
        // time, which would otherwise replace the chosen day and break the newest-first order.
        dir.toFile().setLastModified(time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return dir;
    }

    /** Worlds W1..Wn, each a day newer than the one before. */
    private void worlds(int count) throws IOException {
        // Day k makes Wk, so W1 is the oldest and the screen lists Wn at the top.
        for (int day = 1; day <= count; day++) {
            world("W" + day, true, day);
        }
    }

    private static String openBatchDelete() {
        Console.run("screen worlds");
        // Returns the console's reply to the press, which includes the text of the screen the
        // button opens.
        return Console.run("button Batch Delete");
    }

    /** The world names the open screen draws, top to bottom. */
    private static List<String> rows(String drawn) {
        // Matches come in the order the draw output lists them, which is the top-to-bottom order
        // the assertions rely on.
        return ROW.matcher(drawn).results().map(m -> m.group(1)).toList();
    }

    private static int rowY(String drawn, String name) {
        Matcher m = ROW.matcher(drawn);
        while (m.find()) {
            if (m.group(1).equals(name)) return Integer.parseInt(m.group(2));
        }
        // Fails with the whole draw output attached, so a missing row can be seen.
        throw new AssertionError(name + " not drawn:\n" + drawn);
    }

    @Test
    void batchDeleteRemovesTheSelectedWorlds() throws IOException {
        Path old = world("Old", true, 1);
        Path mid = world("Mid", true, 2);
        Path fresh = world("Fresh", true, 3);
        assertTrue(openBatchDelete().contains("BATCH WORLD DELETION MENU"));
        // Rows are 24 pixels apart from about y 82, and the list is newest first, so these two
        // clicks select Fresh and Mid and leave Old.
        Console.run("click 100 82");
        Console.run("click 100 106");
        assertTrue(Console.run("draw").contains("DELETE SELECTED (2)"));
        Console.run("button DELETE SELECTED");
        assertFalse(Files.exists(fresh));
        assertFalse(Files.exists(mid));
        // Old's files stay untouched, and the redrawn list shows it as the only row left.
        assertTrue(Files.exists(old.resolve("level.dat")));
        String drawn = Console.run("draw");
        assertTrue(drawn.contains("2 world(s) successfully deleted!"), drawn);
        assertEquals(List.of("Old"), rows(drawn));
        // Back returns to the world list, whose title ends the reply.
        assertTrue(Console.run("button Back").endsWith("screen \"Select World\"\n"));
    }

    // A file that cannot be removed (made immutable) leaves part of the world behind, and the screen says so.
    @Test
    void aWorldLeftInPartIsReported() throws Exception {
        Path locked = world("Locked", true, 1).resolve("region.mca");
        // chattr +i needs a file system that supports it and enough privilege; when it fails, the
        // test is skipped rather than failed.
        assumeTrue(new ProcessBuilder("chattr", "+i", locked.toString()).start().waitFor() == 0, "chattr +i");
        try {
            openBatchDelete();
            Console.run("click 100 82");
            // Only Locked is selected, so the report is 0 deleted and 1 partly deleted; the
            // assertion pins its text, position and colour.
            Console.run("button DELETE SELECTED");
            String drawn = Console.run("draw");
            assertTrue(drawn.contains("§c✖ 0 world(s) deleted, 1 could not be fully deleted!\" (60, 198) #FFFF5555"), drawn);
        } finally {
            // Cleared even when an assertion fails, or the temporary folder could not be removed
            // after the test.
            new ProcessBuilder("chattr", "-i", locked.toString()).start().waitFor();
        }
    }

    @Test
    void listsOnlyFoldersWithLevelDatNewestFirst() throws IOException {
        world("Middle", true, 10);
        // NoLevel is the newest folder but has no level.dat, so it must be left out entirely.
        world("NoLevel", false, 30);
        world("Newest", true, 20);
        world("Oldest", true, 1);
        openBatchDelete();
        String drawn = Console.run("draw");
        assertEquals(List.of("Newest", "Middle", "Oldest"), rows(drawn));
        // The time shown is Newest's, day 20 at the 12:30 that world() sets.
        assertTrue(drawn.contains("Last Played: 20.06.2024 12:30"), drawn);

        // An empty saves folder: the note, and nothing to select.
        Files.walk(saves).sorted((a, b) -> b.compareTo(a)).map(Path::toFile).forEach(File::delete);
        // The walk deletes in reverse path order, so children go before their parents and saves
        // itself goes too; it is created again here.
        Files.createDirectories(saves);
        openBatchDelete();
        drawn = Console.run("draw");
        assertTrue(drawn.contains("No saved worlds found."), drawn);
        Console.run("button Select / Deselect All");
        // With nothing listed, select-all selects nothing, so the delete button stays inactive and
        // the console finds no widget to press.
        assertTrue(Console.run("button DELETE").startsWith("no active widget"));
    }

    @Test
    void clicksToggleRowsOnlyInsideTheList() throws IOException {
        Path a = world("A", true, 2);
        world("B", true, 1);
        openBatchDelete();
        // A is the newer world and so the top row; the second click on it deselects it again.
        Console.run("click 100 82");
        assertTrue(Console.run("draw").contains("§a[✔]"));
        Console.run("click 100 82");
        assertTrue(Console.run("button DELETE").startsWith("no active widget"));
        // Beside the rows and below the last row: nothing is selected.
        Console.run("click 20 82");
        Console.run("click 100 160");
        String drawn = Console.run("draw");
        assertTrue(drawn.contains("DELETE SELECTED (0)") && !drawn.contains("[✔]"), drawn);
        // Toggling rows never deletes anything: A's folder is still there.
        assertTrue(Files.exists(a));
    }

    @Test
    void selectAllTogglesBetweenAllAndNone() throws IOException {
        worlds(3);
        openBatchDelete();
        // With one of three rows selected, select-all selects all rather than clearing, as the
        // count of 3 shows.
        Console.run("click 100 82");
        Console.run("button Select / Deselect All");
        assertTrue(Console.run("draw").contains("DELETE SELECTED (3)"));
        Console.run("button Select / Deselect All");
        String drawn = Console.run("draw");
        // At zero the label's position and colour are pinned, not just its count.
        assertTrue(drawn.contains("DELETE SELECTED (0)\" (231, 44) #FFA0A0A0"), drawn);
        assertFalse(drawn.contains("[✔]"), drawn);
    }

    @Test
    void scrollingStaysWithinTheList() throws IOException {
        // Eight rows of 24 in a 130-pixel list: the list scrolls by at most 62.
        worlds(8);
        openBatchDelete();
        // A positive scroll at the top is clamped, so W8 stays at its unscrolled y of 76.
        Console.run("scroll 2");
        assertEquals(76, rowY(Console.run("draw"), "W8"));
        Console.run("scroll -1");
        // One notch down moves the rows 20 pixels.
        assertEquals(56, rowY(Console.run("draw"), "W8"));
        Console.run("scroll -10");
        String drawn = Console.run("draw");
        // Ten notches would be 200 pixels but are clamped to 62, so W1, the eighth row, lands at
        // 76 + 7 × 24 − 62 = 182, and W8 at 14 is no longer drawn.
        assertEquals(182, rowY(drawn, "W1"));
        assertFalse(rows(drawn).contains("W8"), drawn);
        // A click follows the scroll: W6 is the top row, and its part above the list box takes no click.
        Console.run("click 100 60");
        assertFalse(Console.run("draw").contains("[✔]"));
        Console.run("click 100 70");
        assertTrue(Console.run("draw").contains("§c§lW6"));
    }
}
