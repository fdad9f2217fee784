package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for a stack of items; saved as its item's id and its count.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        @Override
        public JsonElement encode(ItemStack stack) {
            // Empty stacks are encoded too, as air with count 0; the game's codec fails on them.
            JsonObject data = new JsonObject();
            data.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            data.addProperty("count", stack.getCount());
            return data;
        }

        @Override
        public ItemStack decode(JsonElement data) {
            JsonObject object = data.getAsJsonObject();
            // Neither the id nor the count is checked; the game's codec rejects air and counts
            // outside 1 to 99.
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(object.get("id").getAsString()));
            return new ItemStack(item, object.get("count").getAsInt());
        }
    };

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void shrink(int amount) {
        setCount(count - amount);
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count);
    }

    @Override
    public String toString() {
        return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem());
    }
}
