// Stand-in for Fabric Loader: Mixin's global properties, kept in a map.
package net.fabricmc.loader.impl.launch;

import java.util.HashMap;
import java.util.Map;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

@SuppressWarnings("unchecked")
public final class AgentGlobalProperties implements IGlobalPropertyService {
    private record Key(String name) implements IPropertyKey {
    }

    private final Map<IPropertyKey, Object> map = new HashMap<>();

    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    public synchronized <T> T getProperty(IPropertyKey key) {
        return (T) map.get(key);
    }

    public synchronized void setProperty(IPropertyKey key, Object value) {
        map.put(key, value);
    }

    public synchronized <T> T getProperty(IPropertyKey key, T def) {
        return (T) map.getOrDefault(key, def);
    }

    public synchronized String getPropertyString(IPropertyKey key, String def) {
        Object v = map.get(key);
        return v == null ? def : v.toString();
    }
}
