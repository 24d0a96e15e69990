/*
 * Declares one item with no custom behaviour, placed in the industrial smithing tab; initElements
 * queues its factory, and Forge fills the ObjectHolder field with the registered instance.
 */
package net.pelrotix.androids_n_sheep.item;

import net.minecraft.item.Item;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class YellowSystemKatanaItem extends AndroidsNSheepModElements.ModElement {
	@ObjectHolder("androids_n_sheep:yellow_system_katana")
	public static final Item block = null;

	public YellowSystemKatanaItem(AndroidsNSheepModElements instance) {
		super(instance, 37);
	}

	@Override
	public void initElements() {
		// The registry name must match the path in the ObjectHolder id, or the block field stays
		// null.
		elements.items.add(() -> new Item(new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName("yellow_system_katana"));
	}
}
