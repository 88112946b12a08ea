// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    public final List<ConfigValue<?>> values = new ArrayList<>();

    public void load(Path file) {
        file.getParent().toFile().mkdirs();
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build()) {
            config.load();
            for (ConfigValue<?> value : this.values) {
                value.read(config.get(value.path));
                config.set(value.path, value.value);
                config.setComment(value.path, value.comment);
            }
            config.save();
        }
    }

    public static class ConfigValue<T> {
        public final List<String> path;
        public final String comment, translation;
        private final T defaultValue;
        private final Predicate<Object> elementValidator;
        private T value;

        ConfigValue(Builder builder, String name, T defaultValue, Predicate<Object> elementValidator) {
            this.path = new ArrayList<>(builder.section);
            this.path.add(name);
            this.comment = builder.comment;
            this.translation = builder.translation;
            this.value = this.defaultValue = defaultValue;
            this.elementValidator = elementValidator;
            // The comment and translation stay on the builder and carry over to later values,
            // whereas NeoForge's builder clears them after each define.
            builder.spec.values.add(this);
        }

        // A value of the wrong type becomes the default; list entries the validator rejects are dropped.
        void read(Object raw) {
            this.value = raw instanceof List<?> list && this.elementValidator != null ? (T) list.stream().filter(this.elementValidator).toList()
                : this.defaultValue.getClass().isInstance(raw) ? (T) raw : this.defaultValue;
        }

        public T get() { return this.value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean defaultValue) { super(builder, name, defaultValue, null); }
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment, translation;

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) { return Pair.of(consumer.apply(this), this.spec); }

        public Builder push(String name) { this.section.add(name); return this; }

        public Builder pop() { this.section.remove(this.section.size() - 1); return this; }

        public Builder comment(String comment) { this.comment = comment; return this; }

        public Builder translation(String translation) { this.translation = translation; return this; }

        public BooleanValue define(String name, boolean defaultValue) { return new BooleanValue(this, name, defaultValue); }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue, Supplier<T> newElement, Predicate<Object> elementValidator) {
            return new ConfigValue<>(this, name, defaultValue, elementValidator);
        }
    }
}
