/*
 * Registers a plain item with the id alphas_katana in the IndustrialSmithingItemGroup tab, with no
 * behaviour beyond the base Item class. Forge injects the registered instance into the static
 * field.
 */
package net.pelrotix.androids_n_sheep.item;

import net.minecraft.item.Item;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class AlphasKatanaItem extends AndroidsNSheepModElements.ModElement {
	/**
	 * Despite its name, the field holds an Item, filled by Forge and null before item
	 * registration.
	 */
	@ObjectHolder("androids_n_sheep:alphas_katana")
	public static final Item block = null;

	public AlphasKatanaItem(AndroidsNSheepModElements instance) {
		super(instance, 27);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new Item(new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName("alphas_katana"));
	}
}
