/*
 * Registers a plant block and its item, plus a world-gen patch feature that scatters the plant.
 * During feature registration, the mod-bus handler builds the feature and its configured form into
 * static fields. The Forge-bus listener then gives every loading biome a supplier that reads that
 * field, so registration must come before biomes use it. The feature only places patches in the
 * androids_n_sheep:the_system dimension, and the block accepts only corrupt system moss as ground.
 */
package net.pelrotix.androids_n_sheep.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowerBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.potion.Effects;
import net.minecraft.util.Direction;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.blockplacer.SimpleBlockPlacer;
import net.minecraft.world.gen.blockstateprovider.SimpleBlockStateProvider;
import net.minecraft.world.gen.feature.BlockClusterFeatureConfig;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.RandomPatchFeature;
import net.minecraft.world.gen.placement.NoiseDependant;
import net.minecraft.world.gen.placement.Placement;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class CorruptSystemMossGrassBlock extends AndroidsNSheepModElements.ModElement {
	/**
	 * Forge's object holder injection fills this in once a block with this registry name is
	 * registered; it stays null before that, so the suppliers and handlers below that read it must
	 * run afterwards.
	 */
	@ObjectHolder("androids_n_sheep:corrupt_system_moss_grass")
	public static final Block block = null;

	public CorruptSystemMossGrassBlock(AndroidsNSheepModElements instance) {
		super(instance, 57);
		// Registering this instance on the Forge bus is what lets addFeatureToBiomes receive biome
		// loading events; the feature handler goes on the mod bus, where registry events are
		// fired.
		MinecraftForge.EVENT_BUS.register(this);
		FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
	}

	@Override
	public void initElements() {
		// Both entries are suppliers, and the item one dereferences block, so it only works after
		// the block has been registered and injected into the field above.
		elements.blocks.add(() -> new BlockCustomFlower());
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	/**
	 * Set only inside registerFeature and null until then, as is the configured feature below.
	 */
	private static Feature<BlockClusterFeatureConfig> feature = null;
	private static ConfiguredFeature<?, ?> configuredFeature = null;
	private static class FeatureRegisterHandler {
		@SubscribeEvent
		public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			// An anonymous subclass lets the generation call be refused outside the system
			// dimension while keeping the random patch behaviour inside it.
			CorruptSystemMossGrassBlock.feature = new RandomPatchFeature(BlockClusterFeatureConfig.field_236587_a_) {
				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
					// Only generate in the system dimension
					RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
					boolean dimensionCriteria = false;
					// Returning false places nothing, so the feature that is added to every biome
					// below has no effect in any other dimension.
					if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("androids_n_sheep:the_system")))
						dimensionCriteria = true;
					if (!dimensionCriteria)
						return false;
					return super.func_241855_a(world, generator, random, pos, config);
				}
			};
			// Every placed block uses the plant's default state, 64 is passed to the cluster
			// config builder, and the noise-dependent placement receives -0.8, 0 and 16.
			CorruptSystemMossGrassBlock.configuredFeature = CorruptSystemMossGrassBlock.feature
					.func_225566_b_((new BlockClusterFeatureConfig.Builder(
							new SimpleBlockStateProvider(CorruptSystemMossGrassBlock.block.func_176223_P()), new SimpleBlockPlacer()))
									.func_227315_a_(64).func_227322_d_())
					.func_227228_a_(Placement.field_242900_d.func_227446_a_(new NoiseDependant(-0.8, 0, 16)));
			// The raw feature goes into Forge's feature registry under the block's name, and the
			// configured one is added separately to the world-gen registry under the same path.
			event.getRegistry().register(CorruptSystemMossGrassBlock.feature.setRegistryName("corrupt_system_moss_grass"));
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("androids_n_sheep:corrupt_system_moss_grass"),
					CorruptSystemMossGrassBlock.configuredFeature);
		}
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// No biome filter is applied, so each loaded biome gets the patch and only the dimension
		// check inside the feature limits it; the supplier reads the static field lazily, when the
		// biome's features are resolved.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION)
				.add(() -> CorruptSystemMossGrassBlock.configuredFeature);
	}
	/**
	 * Plant block with hardness and resistance both 0 and a per-state light function that always
	 * returns 0.
	 */
	public static class BlockCustomFlower extends FlowerBlock {
		public BlockCustomFlower() {
			super(Effects.field_76443_y, 0,
					AbstractBlock.Properties.func_200949_a(Material.field_151585_k, MaterialColor.field_151661_c).func_200942_a()
							.func_200947_a(SoundType.field_235581_C_).func_200948_a(0f, 0f).func_235838_a_(s -> 0));
			setRegistryName("corrupt_system_moss_grass");
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// The same value comes back for every state, position and face, so fire behaviour does
			// not vary across the world.
			return 100;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 60;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// A non-empty loot table result is returned unchanged; if the table yields nothing, a
			// single item of this block is dropped instead.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		// Can only be placed on corrupt system moss
		@Override
		public boolean func_200014_a_(BlockState state, IBlockReader worldIn, BlockPos pos) {
			Block block = state.func_177230_c();
			// Only block types are compared, so any state of the moss block counts as valid ground
			// and every other block is rejected.
			return block == CorruptSystemMossBlock.block.func_176223_P().func_177230_c();
		}

		@Override
		public boolean func_196260_a(BlockState state, IWorldReader worldIn, BlockPos pos) {
			// Reads the state of the block below and delegates to the ground check above, so
			// whether the plant can stay depends on that one block alone.
			BlockPos blockpos = pos.func_177977_b();
			BlockState blockstate = worldIn.func_180495_p(blockpos);
			return this.func_200014_a_(blockstate, worldIn, blockpos);
		}

		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			// Forge's plant checks see this as a plains plant regardless of position.
			return PlantType.PLAINS;
		}
	}

}
