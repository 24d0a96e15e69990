/*
 * Builds and registers the system_13 biome the first time Forge's biome registry event reaches the
 * handler that the constructor puts on the mod event bus. The biome combines fixed ambience
 * colours, looping music and particle ambience with a surface made only of the dark rock block,
 * plus a tree feature whose trunk is the pillar block. Three nested decorator subclasses take the
 * vanilla vine and cocoa placement logic but write the same block state the trees use for foliage.
 * Each decorator class registers its TreeDecoratorType in a static initializer, and that runs when
 * registerBiomes first touches the class while building the tree config.
 */
package net.pelrotix.androids_n_sheep.world.biome;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.audio.BackgroundMusicSelector;
import net.minecraft.state.BooleanProperty;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.IWorldWriter;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeAmbience;
import net.minecraft.world.biome.BiomeGenerationSettings;
import net.minecraft.world.biome.DefaultBiomeFeatures;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.biome.ParticleEffectAmbience;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.blockstateprovider.SimpleBlockStateProvider;
import net.minecraft.world.gen.feature.BaseTreeFeatureConfig;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.FeatureSpread;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.gen.feature.TwoLayerFeature;
import net.minecraft.world.gen.foliageplacer.BlobFoliagePlacer;
import net.minecraft.world.gen.placement.AtSurfaceWithExtraConfig;
import net.minecraft.world.gen.placement.NoiseDependant;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.gen.surfacebuilders.SurfaceBuilder;
import net.minecraft.world.gen.surfacebuilders.SurfaceBuilderConfig;
import net.minecraft.world.gen.treedecorator.CocoaTreeDecorator;
import net.minecraft.world.gen.treedecorator.LeaveVineTreeDecorator;
import net.minecraft.world.gen.treedecorator.TreeDecoratorType;
import net.minecraft.world.gen.treedecorator.TrunkVineTreeDecorator;
import net.minecraft.world.gen.trunkplacer.StraightTrunkPlacer;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.block.DarkMigroundSystemRockBlock;
import net.pelrotix.androids_n_sheep.block.MidgroundSystemPillarBlock;
import net.pelrotix.androids_n_sheep.particle.SystemParticle;

@AndroidsNSheepModElements.ModElement.Tag
public class System13Biome extends AndroidsNSheepModElements.ModElement {
	/**
	 * Holds the built biome after the first registry event and stays null before that;
	 * registerBiomes uses the null check to build and register only once.
	 */
	public static Biome biome;
	/**
	 * The handler must be on the mod event bus before Forge fires RegistryEvent.Register<Biome>,
	 * so it is attached here rather than in init.
	 */
	public System13Biome(AndroidsNSheepModElements instance) {
		super(instance, 244);
		FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
	}

	private static class BiomeRegisterHandler {
		@SubscribeEvent
		public void registerBiomes(RegistryEvent.Register<Biome> event) {
			// A repeated Register event does nothing, so the registry never receives a second
			// biome under the same name.
			if (biome == null) {
				// The music sound is looked up in ForgeRegistries.SOUND_EVENTS at this point, so
				// it depends on that registry already holding androids_n_sheep:systemmusic when
				// biome registration runs.
				BiomeAmbience effects = new BiomeAmbience.Builder().func_235239_a_(-12309913).func_235246_b_(-12374693).func_235248_c_(-13097139)
						.func_242539_d(-12309913).func_242540_e(-11196572).func_242541_f(-11392402)
						.func_235240_a_(new BackgroundMusicSelector(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:systemmusic")), 12000, 24000, true))
						.func_235244_a_(new ParticleEffectAmbience(SystemParticle.particle, 0.015f)).func_235238_a_();
				// SurfaceBuilderConfig takes the top, under and underwater states, and all three
				// are the dark rock block here, so the exposed surface is that rock everywhere.
				BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder().func_242517_a(SurfaceBuilder.field_215396_G
						.func_242929_a(
								new SurfaceBuilderConfig(DarkMigroundSystemRockBlock.block.func_176223_P(), DarkMigroundSystemRockBlock.block.func_176223_P(),
										DarkMigroundSystemRockBlock.block.func_176223_P())));
				// StraightTrunkPlacer(9, 2, 0) gives trunks of 9 plus up to 2 extra, so 9 to 11
				// pillar blocks; BlobFoliagePlacer uses radius 2, offset 0 and height 3.
				// AtSurfaceWithExtraConfig(35, 0.1F, 1) tries 35 trees per chunk, with a 10%
				// chance of one more.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
						Feature.field_236291_c_.func_225566_b_(
								new BaseTreeFeatureConfig.Builder(new SimpleBlockStateProvider(MidgroundSystemPillarBlock.block.func_176223_P()),
										new SimpleBlockStateProvider(Blocks.field_150350_a.func_176223_P()),
										new BlobFoliagePlacer(FeatureSpread.func_242252_a(2), FeatureSpread.func_242252_a(0), 3),
										new StraightTrunkPlacer(9, 2, 0), new TwoLayerFeature(1, 0, 1)).func_236703_a_(ImmutableList
										.of(CustomLeaveVineTreeDecorator.instance, CustomTrunkVineTreeDecorator.instance, new CustomCocoaTreeDecorator()))
										.func_236701_a_(1).func_225568_b_()).func_227228_a_(Features.Placements.field_244001_l).func_227228_a_(Placement.field_242902_f
										.func_227446_a_(new AtSurfaceWithExtraConfig(35, 0.1F, 1))));
				// NoiseDependant(-0.8D, 5, 3) picks a count from surface noise: 5 placements where
				// the noise is below -0.8, otherwise 3.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, Feature.field_227248_z_.func_225566_b_(Features.Configs.field_243977_a)
						.func_227228_a_(Features.Placements.field_244002_m)
						.func_227228_a_(Placement.field_242900_d.func_227446_a_(new NoiseDependant(-0.8D, 5, 3))));
				DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243723_ag(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243728_al(biomeGenerationSettings);
				MobSpawnInfo.Builder mobSpawnInfo = new MobSpawnInfo.Builder().func_242571_a();
				// Rain type and category are both NONE. The finished ambience, spawn and
				// generation settings are built here and passed into the biome in one chain.
				biome = new Biome.Builder().func_205415_a(Biome.RainType.NONE).func_205419_a(Biome.Category.NONE).func_205421_a(1.0f).func_205420_b(2.0f)
						.func_205414_c(0.0f).func_205417_d(0.0f).func_235097_a_(effects).func_242458_a(mobSpawnInfo.func_242577_b())
						.func_242457_a(biomeGenerationSettings.func_242508_a()).func_242455_a();
				// The biome is given its registry name just before it goes into the event's
				// registry, so the name is in place when registration happens.
				event.getRegistry().register(biome.setRegistryName("androids_n_sheep:system_13"));
			}
		}
	}

	/**
	 * Does nothing, because all the setup happens in the registry event handler.
	 */
	@Override
	public void init(FMLCommonSetupEvent event) {
	}

	// Places air where vanilla would hang vines from the leaves
	private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {
		/**
		 * The single shared instance that the tree config lists and the codec returns, so encoding
		 * and decoding always yield this object.
		 */
		public static final CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();
		public static Codec<LeaveVineTreeDecorator> codec = Codec.unit(() -> {
			return instance;
		});
		/**
		 * Static fields initialise in the order written, so tdt must stay after codec and before
		 * the static block, or a null would be registered.
		 */
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		public CustomLeaveVineTreeDecorator() {
		}
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}
		/**
		 * Called by the inherited logic wherever it would place a vine. It ignores vineProperty
		 * and writes the foliage state at the same pos, still recording into changedBlocks and
		 * boundingBox.
		 */
		protected void func_227424_a_(IWorldWriter worldIn, BlockPos pos, BooleanProperty vineProperty, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
			func_227423_a_(worldIn, pos, Blocks.field_150350_a.func_176223_P(), changedBlocks, boundingBox);
		}

		static {
			// Runs once, when the class is first used, which is when registerBiomes builds the
			// decorator list.
			tdt.setRegistryName("system_13_lvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
	}

	// Places air where vanilla would grow vines on the trunk
	private static class CustomTrunkVineTreeDecorator extends TrunkVineTreeDecorator {
		public static final CustomTrunkVineTreeDecorator instance = new CustomTrunkVineTreeDecorator();
		public static Codec<CustomTrunkVineTreeDecorator> codec = Codec.unit(() -> {
			return instance;
		});
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		public CustomTrunkVineTreeDecorator() {
		}
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}
		protected void func_227424_a_(IWorldWriter worldIn, BlockPos pos, BooleanProperty vineProperty, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
			func_227423_a_(worldIn, pos, Blocks.field_150350_a.func_176223_P(), changedBlocks, boundingBox);
		}

		static {
			tdt.setRegistryName("system_13_tvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
	}

	// Places air where vanilla would put cocoa pods next to the lower trunk
	private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {
		public static final CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();
		public static Codec<CustomCocoaTreeDecorator> codec = Codec.unit(() -> {
			return instance;
		});
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		/**
		 * Passes 0.2F to the parent, and the overriding method below checks the same 0.2 chance
		 * itself.
		 */
		public CustomCocoaTreeDecorator() {
			super(0.2F);
		}
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}
		/**
		 * Unlike the other two decorators, this replaces the whole decoration pass. The tree
		 * feature supplies the trunk, leaf and placed lists, and only the trunk list is read.
		 */
		public void func_225576_a_(ISeedReader seedReader, Random rand, List<BlockPos> trunkBlocks, List<BlockPos> leafBlocks, Set<BlockPos> placedBlocks, MutableBoundingBox blockBounds) {
			// Runs for about 20% of trees: nextFloat below 0.2 continues, and 0.2 or more skips
			// the tree.
			if (!(rand.nextFloat() >= 0.2F)) {
				// Uses trunk entry 0 as the reference. An empty trunk list would throw here.
				int i = trunkBlocks.get(0).func_177956_o();
				// Keeps trunk blocks at most 2 above the reference, so with a reference at 64 the
				// blocks at 64, 65 and 66 pass and 67 fails.
				trunkBlocks.stream().filter((pos) -> {
					return pos.func_177956_o() - i <= 2;
				}).forEach((trunkPos) -> {
					// Each of the four horizontal sides of a kept block has its own 25% roll, so
					// about one side per block. With 3 kept blocks, about 3 of 12 candidate sides
					// are tried.
					for(Direction direction : Direction.Plane.HORIZONTAL) {
						if (rand.nextFloat() <= 0.25F) {
							Direction direction1 = direction.func_176734_d();
							// The offset comes from the derived direction's x and z steps with y
							// held at 0, so the target is a horizontal neighbour of the trunk
							// block.
							BlockPos blockpos = trunkPos.func_177982_a(direction1.func_82601_c(), 0, direction1.func_82599_e());
							// Writes only where Feature.func_236297_b_ accepts the position;
							// otherwise that side is skipped without another roll.
							if (Feature.func_236297_b_(seedReader, blockpos)) {
								BlockState blockstate = Blocks.field_150350_a.func_176223_P();
								this.func_227423_a_(seedReader, blockpos, blockstate, placedBlocks, blockBounds);
							}
						}
					}

				});
			}
		}

		static {
			tdt.setRegistryName("system_13_ctd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
	}
}
