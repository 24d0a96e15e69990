/*
 * Defines the system_code_block block and a same-named BlockItem in the
 * IndustrialSmithingItemGroup tab. The block supplier is queued ahead of the item supplier. The
 * item dereferences the block field that Forge injects once blocks are registered.
 */
package net.pelrotix.androids_n_sheep.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class SystemCodeBlockBlock extends AndroidsNSheepModElements.ModElement {
	/**
	 * Injected by Forge from the block registry, and null before that happens.
	 */
	@ObjectHolder("androids_n_sheep:system_code_block")
	public static final Block block = null;

	public SystemCodeBlockBlock(AndroidsNSheepModElements instance) {
		super(instance, 20);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The item has no registry name of its own and takes the block's, so a null field here
		// would fail when the supplier runs.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			// Forge's harvest settings ask for a pickaxe of level 1 or higher. The chain matches
			// the matter block and pillar exactly, so only the registry name tells them apart.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_235587_I_).func_200948_a(5f, 10f)
					.harvestLevel(1).harvestTool(ToolType.PICKAXE).func_235861_h_());
			setRegistryName("system_code_block");
		}
	}
}
