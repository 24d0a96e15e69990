/*
 * Registers a plain item named system_katana_t_2 in the industrial smithing tab and makes it
 * reachable through the static holder field.
 */
package net.pelrotix.androids_n_sheep.item;

import net.minecraft.item.Item;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class SystemKatanaT2Item extends AndroidsNSheepModElements.ModElement {
	@ObjectHolder("androids_n_sheep:system_katana_t_2")
	public static final Item block = null;

	public SystemKatanaT2Item(AndroidsNSheepModElements instance) {
		super(instance, 33);
	}

	@Override
	public void initElements() {
		// The registry name must match the path of the holder's id, because StartTest requires the
		// filled holder's name to equal that id.
		elements.items.add(() -> new Item(new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName("system_katana_t_2"));
	}
}
