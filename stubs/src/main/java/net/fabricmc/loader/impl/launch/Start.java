// Stand-in for Fabric Loader: starts the game and the mods' entrypoints.
package net.fabricmc.loader.impl.launch;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.server.Bootstrap;

public final class Start {
    private static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();
    private static boolean launched;

    /** Boots the game, then calls all mods' "main" entrypoints, then the "client" ones; once only. */
    public static synchronized void launch() {
        if (launched) {
            return;
        }
        if (!MixinAgent.installed) {
            throw new IllegalStateException("Mixin agent missing: start the JVM with -javaagent:<drabevo-stubs jar>");
        }
        launched = true;
        Bootstrap.bootStrap();
        for (String name : names("value", "entrypoints", "main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (String name : names("value", "entrypoints", "client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static Object create(String name) {
        try {
            return Class.forName(name, true, LOADER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + name, e);
        }
    }

    /** Entries of the array at path in every fabric.mod.json: strings, or objects with that field. */
    static List<String> names(String field, String... path) {
        List<String> names = new ArrayList<>();
        try {
            for (URL url : Collections.list(LOADER.getResources("fabric.mod.json"))) {
                try (Reader r = new InputStreamReader(url.openStream(), "UTF-8")) {
                    JsonElement e = JsonParser.parseReader(r);
                    for (String key : path) {
                        e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(key) : null;
                    }
                    for (JsonElement n : e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
                        names.add((n.isJsonObject() ? n.getAsJsonObject().get(field) : n).getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return names;
    }

    /** Launches, then calls main of class args[0] (default Example) with the other args. */
    public static void main(String[] args) throws Throwable {
        launch();
        String main = args.length > 0 && !args[0].isBlank() ? args[0] : "net.fabricmc.loader.impl.launch.Example";
        try {
            Class.forName(main, true, LOADER).getMethod("main", String[].class)
                    .invoke(null, (Object) Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
