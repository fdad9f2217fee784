// Stand-in for Fabric Loader: a Java agent that applies the mods' mixins as classes load.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.stream.Stream;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.util.IConsumer;

public final class MixinAgent implements ClassFileTransformer {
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
            for (String config : Start.names("config", "mixins")) {
                Mixins.addConfiguration(config);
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

    /** The JVM would swallow the error and load the class unchanged. */
    static void die(String what, Throwable t) {
        System.out.flush();
        System.err.println("[MixinAgent] " + what + "; stopping the JVM");
        t.printStackTrace();
        System.err.flush();
        Runtime.getRuntime().halt(1);
    }
}
