// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;

public final class Ingredient {
	public final List<Item> items;

	private Ingredient(List<Item> items) {
		this.items = items;
	}

	public static Ingredient func_199804_a(IItemProvider... providers) {
		List<Item> items = new ArrayList<>();
		for (IItemProvider provider : providers)
			items.add(provider.func_199767_j());
		return new Ingredient(items);
	}

	public boolean test(ItemStack stack) {
		// A null stack throws here; Minecraft's test returns false.
		return items.contains(stack.func_77973_b());
	}
}
