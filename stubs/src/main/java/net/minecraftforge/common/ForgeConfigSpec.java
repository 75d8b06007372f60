// Stand-in for Forge's config spec: values at paths in a TOML file, each with its default, comment and check.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import org.apache.commons.lang3.tuple.Pair;

/**
 * setConfig checks each defined value against the file and saves every time, while Forge saves
 * only after correcting something and also drops entries the spec does not define.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Host side: reads the file, puts a missing, mistyped or out-of-range value back to its default and writes it. */
    public void setConfig(CommentedFileConfig config) {
        this.config = config;
        config.load();
        for (ConfigValue<?> value : values) {
            if (!value.check.test(config.get(value.path))) config.set(value.path, value.defaultValue);
            config.setComment(value.path, value.comment);
        }
        save();
    }

    public void save() {
        config.save();
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public ConfigValue<Boolean> define(String name, boolean defaultValue) {
            return define(name, defaultValue, Boolean.class::isInstance);
        }

        public ConfigValue<Integer> defineInRange(String name, int defaultValue, int min, int max) {
            return define(name, defaultValue, v -> v instanceof Integer i && i >= min && i <= max);
        }

        public ConfigValue<Double> defineInRange(String name, double defaultValue, double min, double max) {
            return define(name, defaultValue, v -> v instanceof Double d && d >= min && d <= max);
        }

        private <T> ConfigValue<T> define(String name, T defaultValue, Predicate<Object> check) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            ConfigValue<T> value = new ConfigValue<>(path, defaultValue, comment, check);
            comment = null;
            values.add(value);
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            values.forEach(value -> value.spec = spec);
            return Pair.of(holder, spec);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> check;
        private ForgeConfigSpec spec;

        private ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> check) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.check = check;
        }

        /** The file's value, or the default before the file is loaded. */
        public T get() {
            // No cache: each call reads the loaded config, where Forge keeps a cached value.
            return spec.config == null ? defaultValue : spec.config.get(path);
        }

        public void set(T value) {
            spec.config.set(path, value);
        }
    }
}
