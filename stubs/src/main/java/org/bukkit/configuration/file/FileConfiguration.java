// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    private final Map<?, ?> values;

    public FileConfiguration(Map<?, ?> values) {
        this.values = values;
    }

    public String getString(String path) {
        // Top-level keys only; Bukkit also walks dotted paths.
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }
}
