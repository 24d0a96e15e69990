/*
 * Registers betas_gauntlet as a plain Item in the IndustrialSmithingItemGroup tab, with no
 * overridden behaviour. The supplier is only queued, and Forge later puts the registered item into
 * the static field.
 */
package net.pelrotix.androids_n_sheep.item;

import net.minecraft.item.Item;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class BetasGauntletItem extends AndroidsNSheepModElements.ModElement {
	/**
	 * Typed Item even though it is named block; Forge injects it after registration.
	 */
	@ObjectHolder("androids_n_sheep:betas_gauntlet")
	public static final Item block = null;

	public BetasGauntletItem(AndroidsNSheepModElements instance) {
		super(instance, 28);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new Item(new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName("betas_gauntlet"));
	}
}
