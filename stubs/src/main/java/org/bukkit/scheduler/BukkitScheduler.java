// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private long ticks;

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        // No task id; delays under 1 never run, unlike Bukkit.
        tasks.computeIfAbsent(ticks + delay, tick -> new ArrayList<>()).add(task);
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            List<Runnable> due = tasks.remove(++ticks);
            if (due != null) {
                due.forEach(Runnable::run);
            }
        }
    }
}
