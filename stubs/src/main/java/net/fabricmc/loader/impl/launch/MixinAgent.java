// Stand-in for Fabric Loader: a Java agent that applies the mods' mixins as classes load.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Field;
import java.security.ProtectionDomain;
import java.util.stream.Stream;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.extensibility.*;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.util.IConsumer;

public final class MixinAgent implements ClassFileTransformer, IMixinErrorHandler {
    private static final String[] SKIP = {"java.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.",
        "com.google.", "org.slf4j.", "org.joml.", "net.fabricmc.loader.impl.launch."};
    static volatile boolean installed;
    static IMixinTransformer transformer;
    static IConsumer<Phase> phases;

    /** Adds the "mixins" configs of every fabric.mod.json, then takes Mixin to phase DEFAULT. */
    public static void premain(String arg, Instrumentation inst) {
        try {
            // else Mixin's own services may be found first, and fail
            System.setProperty("mixin.service", AgentMixinService.class.getName());
            MixinBootstrap.init();
            Mixins.registerErrorHandlerClass(MixinAgent.class.getName());
            for (String config : Start.names("config", "mixins")) {
                Mixins.addConfiguration(config);
            }
            for (Config c : Mixins.getConfigs()) {
                // Mixin's default require = 0 would skip an @Inject without target, silently
                Object o = c.getConfig();
                Field f = o.getClass().getDeclaredField("injectorOptions");
                f.setAccessible(true);
                o = f.get(o);
                f = o.getClass().getDeclaredField("defaultRequireValue");
                f.setAccessible(true);
                f.setInt(o, Math.max(f.getInt(o), 1));
            }
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            phases.accept(Phase.INIT);
            phases.accept(Phase.DEFAULT);
        } catch (Throwable t) {
            die("Mixin setup failed", t);
        }
        inst.addTransformer(new MixinAgent());
        installed = true;
    }

    public byte[] transform(ClassLoader loader, String path, Class<?> old, ProtectionDomain pd, byte[] bytes) {
        String name = path == null ? "java." : path.replace('/', '.');
        if (loader == null || old != null || Stream.of(SKIP).anyMatch(name::startsWith)) {
            return null;
        }
        try {
            byte[] out = transformer.transformClassBytes(name, name, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            die("Mixin failed on " + name, t);
            return null;
        }
    }

    /** Every Mixin error is fatal, even in a config not "required". */
    public ErrorAction onPrepareError(IMixinConfig config, Throwable t, IMixinInfo mixin, ErrorAction action) {
        return ErrorAction.ERROR;
    }

    public ErrorAction onApplyError(String target, Throwable t, IMixinInfo mixin, ErrorAction action) {
        return ErrorAction.ERROR;
    }

    /** The JVM would swallow the error and load the class unchanged. */
    static void die(String what, Throwable t) {
        System.out.flush();
        System.err.println("[MixinAgent] " + what + "; stopping the JVM");
        t.printStackTrace();
        System.err.flush();
        Runtime.getRuntime().halt(1);
    }
}
