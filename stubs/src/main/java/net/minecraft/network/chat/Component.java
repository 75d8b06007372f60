// Stand-in for the game's chat component: a translation key or a literal text.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    static {
        loadLanguage("minecraft");
    }

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    /** The text shown: a key's English text, or the key itself when no language file has it. */
    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }

    /** Host side: adds assets/<namespace>/lang/en_us.json from the classpath, when there is one. */
    public static void loadLanguage(String namespace) {
        InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                    .forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
