package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Stand-in for a baked model part: its boxes (x, y, z, width, height, depth) and named children.
 */
public record ModelPart(PartPose pose, List<float[]> cubes, Map<String, ModelPart> children) {
    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }
}
