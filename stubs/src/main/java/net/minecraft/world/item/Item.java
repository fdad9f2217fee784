package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

/**
 * Stand-in for an item kind; its description id comes from the key its properties carry.
 */
public class Item {
    private final String descriptionId;

    public Item(Properties properties) {
        // Unlike the game's, slashes in the path stay as slashes instead of becoming dots.
        this.descriptionId = properties.prefix + "." + properties.id.identifier().getNamespace() + "."
                + properties.id.identifier().getPath();
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private String prefix = "item";

        public Properties setId(ResourceKey<Item> key) {
            this.id = key;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.prefix = "block";
            return this;
        }
    }
}
