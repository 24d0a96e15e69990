/*
 * Registers a directional pillar block and its item. The block stores one facing property, picks
 * it from the clicked face when placed, and remaps it under quarter-turn rotations, with south as
 * the default state. It needs no world-gen, so nothing is registered on the event buses.
 */
package net.pelrotix.androids_n_sheep.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class CorruptSystemPillarBlock extends AndroidsNSheepModElements.ModElement {
	/**
	 * Forge injects this once the block is registered and it is null before that, so the item
	 * supplier must not be evaluated earlier.
	 */
	@ObjectHolder("androids_n_sheep:corrupt_system_pillar")
	public static final Block block = null;

	public CorruptSystemPillarBlock(AndroidsNSheepModElements instance) {
		super(instance, 54);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public static final DirectionProperty FACING = DirectionalBlock.field_176387_N;
    /**
     * Adding FACING to the state container is what lets the constructor and the methods below set
     * and read it on states.
     */
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING);
    }

    // Quarter turns swap between the vertical and the west-facing axis
    public BlockState func_185499_a(BlockState state, Rotation rot) {
        // Half turns and no rotation fall through unchanged. On a quarter turn, EAST becomes UP
        // and DOWN becomes WEST, while NORTH and SOUTH are kept as they are.
        if (rot == Rotation.CLOCKWISE_90 || rot == Rotation.COUNTERCLOCKWISE_90) {
            if(state.func_177229_b(FACING) == Direction.WEST || state.func_177229_b(FACING) == Direction.EAST) {
                return state.func_206870_a(FACING,Direction.UP);
            }else if(state.func_177229_b(FACING) == Direction.UP || state.func_177229_b(FACING) == Direction.DOWN) {
                return state.func_206870_a(FACING, Direction.WEST);
            }
        }
        return state;
    }
		/**
		 * Maps the face from the use context onto the stored axis: WEST or EAST gives UP, NORTH or
		 * SOUTH gives EAST, and UP or DOWN gives SOUTH. Placement therefore only ever produces
		 * those three values; for example, clicking the north side of a block stores EAST.
		 */
		public BlockState func_196258_a(BlockItemUseContext context) {
			Direction facing = context.func_196000_l();
			if (facing == Direction.WEST || facing == Direction.EAST)
				facing = Direction.UP;
			else if (facing == Direction.NORTH || facing == Direction.SOUTH)
				facing = Direction.EAST;
			else
				facing = Direction.SOUTH;
			return func_176223_P().func_206870_a(FACING, facing);
		}
		@Override
		public MaterialColor func_235697_s_() {
			return MaterialColor.field_151652_H;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Falls back to one item of this block when the loot table gives no drops.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		public CustomBlock() {
			// Hardness 5 and resistance 10, light level 0 for every state, harvested with a
			// pickaxe at harvest level 1.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_235587_I_).func_200948_a(5f, 10f)
					.func_235838_a_(s -> 0).harvestLevel(1).harvestTool(ToolType.PICKAXE).func_235861_h_());
			// The default state can include FACING only because the state container setup above
			// declares it.
			func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.SOUTH));
			setRegistryName("corrupt_system_pillar");
		}
	}
}
