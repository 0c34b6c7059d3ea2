// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): runs a mob's goals by priority. A goal starts when it
// can be used and no running goal of a better (lower) priority holds one of its flags; it pushes out the worse ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    public void tick() {
        for (Entry entry : goals) {
            if (entry.running && !entry.goal.canContinueToUse()) {
                entry.running = false;
                entry.goal.stop();
            }
        }
        for (Entry entry : goals) {
            if (entry.running || !canReplaceRunning(entry) || !entry.goal.canUse()) continue;
            for (Entry other : goals) {
                if (other.running && !Collections.disjoint(other.goal.getFlags(), entry.goal.getFlags())) {
                    other.running = false;
                    other.goal.stop();
                }
            }
            entry.running = true;
            entry.goal.start();
        }
        for (Entry entry : goals) {
            if (entry.running) entry.goal.tick();
        }
    }

    private boolean canReplaceRunning(Entry entry) {
        for (Entry other : goals) {
            if (other.running && !Collections.disjoint(other.goal.getFlags(), entry.goal.getFlags())
                    && (other.priority <= entry.priority || !other.goal.isInterruptable())) {
                return false;
            }
        }
        return true;
    }

    private static class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
