/*
 * Creates the industrial smithing creative tab, whose icon is one system scrap item; the item
 * elements in the item package read tab when their suppliers run.
 */
package net.pelrotix.androids_n_sheep.itemgroup;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.item.SystemScrapItem;

@AndroidsNSheepModElements.ModElement.Tag
public class IndustrialSmithingItemGroup extends AndroidsNSheepModElements.ModElement {
	public IndustrialSmithingItemGroup(AndroidsNSheepModElements instance) {
		super(instance, 1);
	}

	@Override
	public void initElements() {
		// tab stays null until this runs, so item suppliers that read it must run later; the label
		// string is passed unchanged to ItemGroup.
		tab = new ItemGroup("tabindustrial_smithing") {
			@OnlyIn(Dist.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				// Built on each call from the holder field, so the icon reflects that field's
				// value at call time.
				return new ItemStack(SystemScrapItem.block, 1);
			}
		};
	}
	public static ItemGroup tab;
}
