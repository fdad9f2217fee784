package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

/**
 * Stand-in for the game's text component: a translation key with its arguments, resolved through
 * every {@code assets/<namespace>/lang/en_us.json} on the class path.
 */
public interface Component {
    String getString();

    static Component translatable(String key, Object... args) {
        return new Translatable(key, args);
    }

    record Translatable(String key, Object... args) implements Component {
        private static Map<String, String> language;

        @Override
        public String getString() {
            String pattern = language().getOrDefault(key, key);
            // String.format here accepts any Java format spec and throws on a mismatch, while the
            // game's translatable text handles only %s, %1$s-style and %%. Lines are also read
            // once from every en_us.json found, whereas the game's client uses the selected
            // language.
            return args.length == 0 ? pattern : String.format(pattern, args);
        }

        private static synchronized Map<String, String> language() {
            if (language == null) {
                language = new HashMap<>();
                try {
                    Set<String> files = new LinkedHashSet<>();
                    for (URL root : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                        if (root.getProtocol().equals("jar")) {
                            ((JarURLConnection) root.openConnection()).getJarFile().stream()
                                    .forEach(entry -> files.add(entry.getName()));
                        } else {
                            Path dir = Path.of(root.toURI()).getParent();
                            try (Stream<Path> walk = Files.walk(dir.resolve("assets"))) {
                                walk.forEach(path -> files.add(dir.relativize(path).toString().replace('\\', '/')));
                            }
                        }
                    }
                    for (String file : files) {
                        if (file.matches("assets/[^/]+/lang/en_us\\.json")) {
                            for (URL url : Collections.list(Component.class.getClassLoader().getResources(file))) {
                                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                            .forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot read the language files", e);
                }
            }
            return language;
        }
    }
}
