/*
 * Defines a plant block, its item, and a world-generation feature that scatters the block, and
 * wires all three into Forge's registries and events. The constructor subscribes this element to
 * the game event bus and a FeatureRegisterHandler to the mod event bus. registerFeature fills the
 * two static fields, and addFeatureToBiomes later hands matching biomes a supplier of
 * configuredFeature. The feature places nothing unless the world being generated is the
 * androids_n_sheep:the_system dimension. The nested block class is the placed flower: it is
 * flammable and drops itself when its loot gives nothing.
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
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.blockplacer.SimpleBlockPlacer;
import net.minecraft.world.gen.blockstateprovider.SimpleBlockStateProvider;
import net.minecraft.world.gen.feature.BlockClusterFeatureConfig;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.DefaultFlowersFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.gen.feature.IFeatureConfig;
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
public class CorruptSystemRootsBlock extends AndroidsNSheepModElements.ModElement {
	/**
	 * Forge fills this field by registry name after the block is registered; until then it is
	 * null, so any code reading it must run later.
	 */
	@ObjectHolder("androids_n_sheep:corrupt_system_roots")
	public static final Block block = null;

	public CorruptSystemRootsBlock(AndroidsNSheepModElements instance) {
		super(instance, 58);
		// Registering on the game bus lets addFeatureToBiomes receive BiomeLoadingEvent, while the
		// handler goes on the mod bus because Forge posts registry events there.
		MinecraftForge.EVENT_BUS.register(this);
		FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
	}

	@Override
	public void initElements() {
		// Both suppliers are deferred. The item supplier reads block only when invoked, so the
		// block must already be registered and injected, or block.getRegistryName() throws
		// NullPointerException.
		elements.blocks.add(() -> new BlockCustomFlower());
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-only: sets the render layer used for block, and the annotation keeps this method
		// off dedicated servers.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	/**
	 * Shared state: registerFeature assigns both fields, and the biome supplier reads
	 * configuredFeature. Both stay null until the Feature registry event fires.
	 */
	private static Feature<BlockClusterFeatureConfig> feature = null;
	private static ConfiguredFeature<?, ?> configuredFeature = null;

	private static class FeatureRegisterHandler {
		@SubscribeEvent
		public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			// Anonymous feature whose state chooser ignores its random source and position, so
			// every call gives the same state taken from block.
			feature = new DefaultFlowersFeature(BlockClusterFeatureConfig.field_236587_a_) {
				@Override
				public BlockState func_225562_b_(Random random, BlockPos bp, BlockClusterFeatureConfig fc) {
					return block.func_176223_P();
				}

				// Dimension gate: in any other dimension this returns false and places nothing; in
				// the_system it runs the parent's placement with unchanged arguments.
				public boolean generate(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
					RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
					boolean dimensionCriteria = false;
					if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("androids_n_sheep:the_system")))
						dimensionCriteria = true;
					if (!dimensionCriteria)
						return false;
					// Calls super rather than this.func_241855_a, because the override below
					// forwards to generate and a call through this would recurse without end.
					return super.func_241855_a(world, generator, random, pos, config);
				}

				@Override
				public boolean func_241855_a(ISeedReader reader, ChunkGenerator generator, Random random, BlockPos pos, IFeatureConfig config) {
					// The cast throws ClassCastException if a config of another type is passed.
					return this.generate(reader, generator, random, pos, (BlockClusterFeatureConfig) config);
				}
			};
			// Builds the configured feature from a cluster config that places block's state
			// through a simple placer, then chains two placements and a repeat count onto it.
			configuredFeature = feature.func_225566_b_((new BlockClusterFeatureConfig.Builder(
					new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer())).func_227315_a_(64).func_227322_d_())
					.func_227228_a_(Features.Placements.field_244000_k).func_227228_a_(Features.Placements.field_244001_l)
					.func_242731_b(8);
			// The feature goes into Forge's feature registry and the configured feature into the
			// world-gen registry, both under the name corrupt_system_roots.
			event.getRegistry().register(feature.setRegistryName("corrupt_system_roots"));
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("androids_n_sheep:corrupt_system_roots"),
					configuredFeature);
		}
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Eight biome names set the flag. A name that matches none of them, or a null name, leaves
		// the flag false and the biome untouched; for example, androids_n_sheep:system_8 is not
		// listed here and gets no roots.
		boolean biomeCriteria = false;
		if (new ResourceLocation("androids_n_sheep:system_5").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_6").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_7").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_9").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_12").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_13").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_14").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_15").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// The supplier reads configuredFeature only when generation asks for it, so it returns
		// whatever registerFeature stored, or null if asked before that.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION).add(() -> configuredFeature);
	}
	/**
	 * The placed plant block: its properties are fixed in the constructor, and the overrides below
	 * ignore state, world, position and face.
	 */
	public static class BlockCustomFlower extends FlowerBlock {
		public BlockCustomFlower() {
			super(Effects.field_76443_y, 0, AbstractBlock.Properties.func_200949_a(Material.field_151585_k, MaterialColor.field_151661_c).func_200942_a()
					.func_200947_a(SoundType.field_235581_C_).func_200948_a(0.0F, 0.0F)
					.func_226898_c_(1.1f).func_235838_a_(s -> 0));
			setRegistryName("corrupt_system_roots");
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Returns the same value for every state, position and face; fire spread below does
			// the same.
			return 100;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 60;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Keeps the loot table's drops when there are any; otherwise returns one item of this
			// block, so breaking it never yields an empty drop list.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			// Reports the plains plant type at every position.
			return PlantType.PLAINS;
		}
	}
}
