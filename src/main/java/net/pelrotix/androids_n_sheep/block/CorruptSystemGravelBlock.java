/*
 * Adds a corrupt_system_gravel block and BlockItem through the shared supplier lists. Its builder
 * matches CorruptSystemGrassBlock's shovel setup except for the material and sound fields, which
 * here are field_151595_p and field_235587_I_.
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
public class CorruptSystemGravelBlock extends AndroidsNSheepModElements.ModElement {
	@ObjectHolder("androids_n_sheep:corrupt_system_gravel")
	public static final Block block = null;

	public CorruptSystemGravelBlock(AndroidsNSheepModElements instance) {
		// Sortid 8: follows the grass element (7).
		super(instance, 8);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Depends on block registration having run and filled block first; otherwise
		// block.getRegistryName() throws.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151595_p).func_200947_a(SoundType.field_235587_I_).func_200948_a(0.6f, 0.6f)
					.harvestLevel(0).harvestTool(ToolType.SHOVEL));
			// Each supplier call builds a fresh block with this name.
			setRegistryName("corrupt_system_gravel");
		}
	}
}
