/*
 * Defines a flammable block that falls under gravity and has a facing state, plus the world
 * generation that places it in veins inside ten blocks of the same family. Placement and rotation
 * remap directions through fixed tables instead of copying the clicked face. During feature
 * registration, the mod-bus handler builds and registers the rule test type, the feature and its
 * configured form. The Forge-bus listener then adds that configured feature to every biome as it
 * loads. The generator places nothing outside the androids_n_sheep:the_system dimension, and the
 * static fields stay null until feature registration runs.
 */
package net.pelrotix.androids_n_sheep.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.block.FallingBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.OreFeature;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.feature.template.IRuleTestType;
import net.minecraft.world.gen.feature.template.RuleTest;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class CorruptSystemDryMossBlock extends AndroidsNSheepModElements.ModElement {

    /**
     * Forge fills this after block registration and it is null before then, which is why the item
     * and the configured feature are built lazily.
     */
    @ObjectHolder("androids_n_sheep:corrupt_system_dry_moss")
    public static final Block block = null;

    public CorruptSystemDryMossBlock(AndroidsNSheepModElements instance) {
        super(instance, 56);
        MinecraftForge.EVENT_BUS.register(this);
        FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
    }

    @Override
    public void initElements() {
        elements.blocks.add(() -> new CustomBlock());
        elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName(block.getRegistryName()));
    }

    // custom block to handle [[[[GRAVITY]]]]
    public static class CustomBlock extends FallingBlock {

        /**
         * Reuses the six-direction facing property, so all six directions are valid values even
         * though placement only ever produces UP, EAST or SOUTH.
         */
        public static final DirectionProperty FACING = DirectionalBlock.field_176387_N;

        public CustomBlock() {
            super(Properties.func_200945_a(Material.field_151577_b).func_200947_a(SoundType.field_235582_D_).func_200948_a(2.0F, 5.0F).func_235838_a_(s -> 0).harvestLevel(2).harvestTool(ToolType.SHOVEL).func_235861_h_()
                    .func_226897_b_(0.9F).func_226898_c_(0.9F));
            // The property is added by the state-container hook below, which lets this default be
            // set; new blocks start facing SOUTH.
            this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.SOUTH));
            setRegistryName("corrupt_system_dry_moss");
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
            builder.func_206894_a(FACING);
        }

        /**
         * Only quarter turns change anything: WEST or EAST become UP, UP or DOWN become WEST, and
         * NORTH or SOUTH stay as they are. A half turn or no rotation returns the state unchanged,
         * and a clockwise quarter turn of an EAST-facing block gives UP.
         */
        public BlockState func_185499_a(BlockState state, Rotation rot) {
            if (rot == Rotation.CLOCKWISE_90 || rot == Rotation.COUNTERCLOCKWISE_90) {
                if (state.func_177229_b(FACING) == Direction.WEST || state.func_177229_b(FACING) == Direction.EAST)
                    return state.func_206870_a(FACING, Direction.UP);
                else if (state.func_177229_b(FACING) == Direction.UP || state.func_177229_b(FACING) == Direction.DOWN)
                    return state.func_206870_a(FACING, Direction.WEST);
            }
            return state;
        }

        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            // Maps the clicked face instead of storing it: a WEST or EAST face gives UP, NORTH or
            // SOUTH gives EAST, and the remaining UP or DOWN faces give SOUTH. Clicking the top of
            // a block therefore places it facing SOUTH.
            Direction facing = context.func_196000_l();
            if (facing == Direction.WEST || facing == Direction.EAST)
                facing = Direction.UP;
            else if (facing == Direction.NORTH || facing == Direction.SOUTH)
                facing = Direction.EAST;
            else
                facing = Direction.SOUTH;
            return this.func_176223_P().func_206870_a(FACING, facing);
        }

        @Override
        public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
            return 5;
        }
        
        @Override
        public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
            // Keeps the loot table's drops when any exist; an empty list, as with no table, yields
            // one item of this block instead.
            List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
            if (!dropsOriginal.isEmpty())
                return dropsOriginal;
            return Collections.singletonList(new ItemStack(this, 1));
        }

    }

	private static Feature<OreFeatureConfig> feature = null;
	private static ConfiguredFeature<?, ?> configuredFeature = null;
	/**
	 * Assigned during feature registration; before that the rule test returns null as its type.
	 */
	private static IRuleTestType<CorruptSystemDryMossBlock.CustomRuleTest> CUSTOM_MATCH = null;

    // ore gen stuff
    private static class CustomRuleTest extends RuleTest {

        static final CustomRuleTest INSTANCE = new CustomRuleTest();
		static final com.mojang.serialization.Codec<CorruptSystemDryMossBlock.CustomRuleTest> codec = com.mojang.serialization.Codec.unit(() -> INSTANCE);

        /**
         * Accepts a position when its block equals any of ten family blocks, comparing the block
         * so facing or other state values do not matter; the random source is unused. The list
         * includes dark gravel, so these veins can overwrite dark gravel that is already in place.
         */
        public boolean func_215181_a(BlockState blockAt, Random random) {
			boolean blockCriteria = false;
			if (blockAt.func_177230_c() == CorruptSystemLightRockBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemDarkGravelBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemGravelBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemRockBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemPillarBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemShroomBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemFungiBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemRootsBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemMossBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemMossGrassBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;

			return blockCriteria;
		}

        protected IRuleTestType<?> func_215180_a() {
			return CorruptSystemDryMossBlock.CUSTOM_MATCH;
		}
    }

    private static class FeatureRegisterHandler {

		@SubscribeEvent
		public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			// Registered before the feature so the rule test embedded in the configured feature
			// has a type to report.
			CorruptSystemDryMossBlock.CUSTOM_MATCH = Registry.func_218322_a(Registry.field_218363_D, new ResourceLocation("androids_n_sheep:corrupt_system_dry_moss_match"),
					() -> CorruptSystemDryMossBlock.CustomRuleTest.codec);
			CorruptSystemDryMossBlock.feature = new OreFeature(OreFeatureConfig.field_236566_a_) {

				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
					RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
					boolean dimensionCriteria = false;
					// The == check relies on the key factory returning one shared instance per
					// registry and name, so this fresh lookup matches the world's key.
					if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("androids_n_sheep:the_system")))
						dimensionCriteria = true;

					if (!dimensionCriteria)
						return false;
					return super.func_241855_a(world, generator, rand, pos, config);
				}
			};
			// Built here rather than in a static initializer because it needs the block's default
			// state, which faces SOUTH; 14 sets the vein size, 256 the height range and 64 the
			// attempts per chunk.
			CorruptSystemDryMossBlock.configuredFeature = CorruptSystemDryMossBlock.feature
					.func_225566_b_(new OreFeatureConfig(CorruptSystemDryMossBlock.CustomRuleTest.INSTANCE, CorruptSystemDryMossBlock.block.func_176223_P(), 14))
					.func_242733_d(256).func_242728_a().func_242731_b(64);
			// The plain feature goes into Forge's registry and the configured one into the
			// world-generation registry, both under the same path.
			event.getRegistry().register(CorruptSystemDryMossBlock.feature.setRegistryName("corrupt_system_dry_moss"));
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("androids_n_sheep:corrupt_system_dry_moss"),
					CorruptSystemDryMossBlock.configuredFeature);
		}
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Added to every biome; the supplier reads the field only when called, and the dimension
		// check inside generation restricts where veins appear.
		event.getGeneration().getFeatures(GenerationStage.Decoration.UNDERGROUND_ORES).add(() -> CorruptSystemDryMossBlock.configuredFeature);
	}

}
