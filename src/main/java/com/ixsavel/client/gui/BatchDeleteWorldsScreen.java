/*
 * Lists the world folders under the game directory's saves folder that contain a level.dat, lets
 * the user toggle entries by clicking rows or with a select-all button, and deletes the chosen
 * folders recursively. scanWorlds rebuilds worldList and empties selectedWorlds; it runs in the
 * constructor and again after every deletion, so the selection only ever holds folders from the
 * current list. After any change to the selection, updateDeleteButton must run to keep the delete
 * button's count and active state in step, which requires init to have created that button.
 * mouseClicked and render share one layout: 24-pixel rows starting at y 70, shifted up by
 * scrollOffset.
 */
package com.ixsavel.client.gui;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

/**
 * Custom Batch World Deletion Screen.
 * Lists all existing single-player world folders in .minecraft/saves
 * and allows selecting multiple worlds to delete simultaneously.
 */
public class BatchDeleteWorldsScreen extends Screen {
    private final Screen parentScreen;
    private final List<WorldEntry> worldList = new ArrayList<>();
    /**
     * Keyed by folder, so a row clicked twice is toggled rather than duplicated; its size is
     * compared against worldList's size to decide between select all and deselect all.
     */
    private final Set<File> selectedWorlds = new HashSet<>();
    private Button deleteButton;
    private Button selectAllButton;
    private String statusMessage = "";
    /**
     * ARGB colour for the status line: green after a clean batch, red when any folder failed.
     */
    private int statusColor = 0xFFFFFFFF;
    /**
     * Pixels the list is scrolled up by, kept between 0 and the maximum computed in mouseScrolled.
     */
    private int scrollOffset = 0;

    public record WorldEntry(File folder, String name, String dateStr, long sizeBytes) {}

    public BatchDeleteWorldsScreen(Screen parentScreen) {
        super(Component.literal("§c§l🗑️ BATCH WORLD DELETION MENU"));
        this.parentScreen = parentScreen;
        // Scanning here means the list and an empty selection already exist when init first builds
        // the buttons.
        scanWorlds();
    }

    private void scanWorlds() {
        worldList.clear();
        selectedWorlds.clear();
        File savesDir = new File(Minecraft.getInstance().gameDirectory, "saves");
        if (savesDir.exists() && savesDir.isDirectory()) {
            // listFiles returns null if the folder can't be read, and that case leaves the list
            // empty.
            File[] files = savesDir.listFiles();
            if (files != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                // Sort folders by last modified date descending (newest played first)
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File f : files) {
                    // Only folders holding a level.dat count as worlds; loose files and other
                    // folders are skipped.
                    if (f.isDirectory() && new File(f, "level.dat").exists()) {
                        String date = sdf.format(new Date(f.lastModified()));
                        worldList.add(new WorldEntry(f, f.getName(), date, f.length()));
                    }
                }
            }
        }
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;

        // 1. "Select All" / "Deselect All"
        selectAllButton = this.addRenderableWidget(Button.builder(Component.literal("§e✔ Select / Deselect All"), b -> {
            // Because selection only ever holds listed folders, equal sizes means every world is
            // selected, so the button clears them; otherwise it adds all. With an empty list the
            // sizes are both 0, so it just clears.
            if (selectedWorlds.size() == worldList.size()) {
                selectedWorlds.clear();
            } else {
                for (WorldEntry entry : worldList) {
                    selectedWorlds.add(entry.folder());
                }
            }
            updateDeleteButton();
        }).bounds(centerX - 170, 38, 165, 20).build());

        // 2. Batch "Delete Selected"
        deleteButton = this.addRenderableWidget(Button.builder(Component.literal("§c§l🗑️ DELETE SELECTED (0)"), b -> deleteSelectedWorlds())
                .bounds(centerX + 5, 38, 165, 20).build());

        // 3. "Back"
        this.addRenderableWidget(Button.builder(Component.literal("§f❌ Back"), b -> {
            if (this.minecraft != null) {
                this.minecraft.setScreen(new SelectWorldScreen(new TitleScreen()));
            }
        }).bounds(centerX - 80, this.height - 28, 160, 20).build());

        // Sets the initial "(0)" label and disables the button until something is selected.
        updateDeleteButton();
    }

    private void updateDeleteButton() {
        int count = selectedWorlds.size();
        deleteButton.setMessage(Component.literal("§c§l🗑️ DELETE SELECTED (" + count + ")"));
        deleteButton.active = count > 0;
    }

    private void deleteSelectedWorlds() {
        if (selectedWorlds.isEmpty()) return;

        int deletedCount = 0;
        int failedCount = 0;
        
        // Perform batch deletion of selected folders
        for (File worldDir : new ArrayList<>(selectedWorlds)) {
            try {
                // A failure partway through leaves the files already removed gone, so the folder
                // survives only in part.
                deleteDirectoryRecursively(worldDir.toPath());
                deletedCount++;
            } catch (Exception e) {
                e.printStackTrace();
                failedCount++;
            }
        }

        // Sizzle sound to confirm the deletion
        if (this.minecraft != null && this.minecraft.player != null) {
            // The sound needs a local player, so it plays only while a world is loaded.
            this.minecraft.player.playSound(SoundEvents.LAVA_EXTINGUISH, 1.0f, 1.0f);
        }

        this.statusMessage = "§a✔ " + deletedCount + " world(s) successfully deleted!";
        this.statusColor = 0xFF55FF55;
        // A folder that could not be removed whole is left in part, so the user is warned of it
        if (failedCount > 0) {
            this.statusMessage = "§c✖ " + deletedCount + " world(s) deleted, " + failedCount + " could not be fully deleted!";
            this.statusColor = 0xFFFF5555;
        }

        // Re-scan and reset layout
        scanWorlds();
        // scanWorlds has already emptied the selection, so this resets the label to 0 and disables
        // the button.
        updateDeleteButton();
    }

    private static void deleteDirectoryRecursively(Path path) throws IOException {
        // A folder that no longer exists returns without error and is counted as deleted.
        if (!Files.exists(path)) return;
        // walkFileTree calls postVisitDirectory only after visiting a directory's contents, so
        // every directory is already empty when Files.delete reaches it.
        Files.walkFileTree(path, new SimpleFileVisitor<Path>() {
            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                Files.delete(file);
                return FileVisitResult.CONTINUE;
            }
            @Override
            public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
                Files.delete(dir);
                return FileVisitResult.CONTINUE;
            }
        });
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only clicks inside the visible list area may toggle entries
        if (button == 0 && mouseY >= 64 && mouseY < this.height - 46) {
            // Matches render's first row, which starts at 64 + 6; for example with scrollOffset
            // 20, row 2 starts at 70 + 48 - 20 = 98 and covers y 98 to 121.
            int startY = 70 - scrollOffset;
            int itemHeight = 24;
            for (int i = 0; i < worldList.size(); i++) {
                int itemY = startY + (i * itemHeight);
                // The clickable width, 40 pixels in from each side, is a little narrower than the
                // drawn row, which starts 35 in.
                if (mouseY >= itemY && mouseY < itemY + itemHeight && mouseX >= 40 && mouseX <= this.width - 40) {
                    WorldEntry entry = worldList.get(i);
                    // Toggle selection
                    if (selectedWorlds.contains(entry.folder())) {
                        selectedWorlds.remove(entry.folder());
                    } else {
                        selectedWorlds.add(entry.folder());
                    }
                    updateDeleteButton();
                    // Returning true consumes the click so the row under it isn't passed on to the
                    // widgets.
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Total row height minus the visible space; for example 10 worlds on a 240-high screen
        // give 240 - 130 = 110 pixels of scroll, and a short list gives 0.
        int maxScroll = Math.max(0, (worldList.size() * 24) - (this.height - 110));
        // Each wheel notch moves 20 pixels; scrolling up (positive scrollY) lowers the offset, and
        // the result is clamped to 0..maxScroll.
        this.scrollOffset = Math.max(0, Math.min(maxScroll, this.scrollOffset - (int) (scrollY * 20)));
        return true;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Sleek dark background tint
        guiGraphics.fill(0, 0, this.width, this.height, 0xDD111111);

        // Header title
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 12, 0xFFFF5555);
        guiGraphics.drawCenteredString(this.font, "§7Click worlds to select or press 'Select All'.", this.width / 2, 24, 0xFFAAAAAA);

        // Status indicator message
        if (!statusMessage.isEmpty()) {
            // Drawn at height - 42, just under the list frame's bottom edge at height - 46.
            guiGraphics.drawCenteredString(this.font, statusMessage, this.width / 2, this.height - 42, statusColor);
        }

        // Draw world list area frame
        int listTop = 64;
        int listBottom = this.height - 46;
        guiGraphics.fill(30, listTop, this.width - 30, listBottom, 0x88000000);
        // renderOutline takes a width and height rather than corner coordinates, hence width - 60
        // for a frame running from 30 to width - 30.
        guiGraphics.renderOutline(30, listTop, this.width - 60, listBottom - listTop, 0x88555555);

        // Scissor Test to clip worlds rendering
        guiGraphics.enableScissor(32, listTop + 2, this.width - 32, listBottom - 2);

        // Same origin as the click test in mouseClicked, 64 + 6 = 70, so a drawn row and its click
        // area line up.
        int startY = listTop + 6 - scrollOffset;
        int itemHeight = 24;

        if (worldList.isEmpty()) {
            guiGraphics.drawCenteredString(this.font, "§7No saved worlds found.", this.width / 2, listTop + 30, 0xFF888888);
        } else {
            for (int i = 0; i < worldList.size(); i++) {
                WorldEntry entry = worldList.get(i);
                int y = startY + (i * itemHeight);

                // Draw only visible items
                if (y + itemHeight < listTop || y > listBottom) continue;

                boolean isSelected = selectedWorlds.contains(entry.folder());
                // Hover uses the drawn row edges, 35 in from each side, while clicks accept only
                // 40 in.
                boolean isHovered = mouseX >= 35 && mouseX <= this.width - 35 && mouseY >= y && mouseY < y + itemHeight;

                // Hover / Selection table background backdrop
                int bgColor = isSelected ? 0x66FF3333 : (isHovered ? 0x44666666 : 0x22333333);
                // Stopping 2 pixels short of the row height leaves a gap between neighbouring
                // rows.
                guiGraphics.fill(35, y, this.width - 35, y + itemHeight - 2, bgColor);

                // Box indicator
                String checkIcon = isSelected ? "§a[✔]" : "§7[ ]";
                guiGraphics.drawString(this.font, checkIcon, 45, y + 6, 0xFFFFFFFF);

                // Folder Name Label
                String nameColor = isSelected ? "§c§l" : "§f";
                guiGraphics.drawString(this.font, nameColor + entry.name(), 75, y + 6, 0xFFFFFFFF);

                // Date Label aligned right
                guiGraphics.drawString(this.font, "§8Last Played: " + entry.dateStr(), this.width - 180, y + 6, 0xFFAAAAAA);
            }
        }

        // Scissoring must end here, or super.render would clip the buttons to the list area.
        guiGraphics.disableScissor();
        // Draws the widgets added in init on top of the list.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }
}
