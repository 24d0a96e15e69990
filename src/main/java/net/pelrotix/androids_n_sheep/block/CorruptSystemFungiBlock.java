/*
 * Registers corrupt_system_fungi as a block plus a BlockItem through two suppliers. Its builder
 * settings are the same as BlueSystemFungiBlock's; only the registry name and sortid differ.
 */
package net.pelrotix.androids_n_sheep.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class CorruptSystemFungiBlock extends AndroidsNSheepModElements.ModElement {
	@ObjectHolder("androids_n_sheep:corrupt_system_fungi")
	public static final Block block = null;

	public CorruptSystemFungiBlock(AndroidsNSheepModElements instance) {
		// Sortid 6. If two elements shared an id, they would compare equal and keep their scan
		// order.
		super(instance, 6);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Reads block when the supplier is called, not when it is added; at initElements time the
		// field is still null.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200949_a(Material.field_151585_k, MaterialColor.field_151661_c).func_200942_a()
					.func_200947_a(SoundType.field_235580_B_).func_200948_a(0f, 0f));
			setRegistryName("corrupt_system_fungi");
		}
	}
}
