/*
 * Builds a biome registered as androids_n_sheep:system_3, in the same way as its system_2
 * counterpart but with different materials and counts. The constructor hooks a handler onto the
 * mod event bus. The first time the biome registry event fires, the handler builds ambience,
 * surface, vegetation and spawn settings, keeps the biome in a static field and registers it. Its
 * trees use SystemPillarBlock trunks, SystemBranchBlock foliage and three nested decorators. Each
 * decorator registers its TreeDecoratorType when its class is first loaded, and the cocoa one
 * places SystemLightBlock beside low logs.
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
import net.pelrotix.androids_n_sheep.block.SystemBranchBlock;
import net.pelrotix.androids_n_sheep.block.SystemGrassBlock;
import net.pelrotix.androids_n_sheep.block.SystemLightBlock;
import net.pelrotix.androids_n_sheep.block.SystemPillarBlock;
import net.pelrotix.androids_n_sheep.block.SystemRockBlock;
import net.pelrotix.androids_n_sheep.particle.BlueSystemParticle;

@AndroidsNSheepModElements.ModElement.Tag
public class System3Biome extends AndroidsNSheepModElements.ModElement {
	public System3Biome(AndroidsNSheepModElements instance) {
		super(instance, 149);
		FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
	}

	private static class BiomeRegisterHandler {
		/**
		 * SystemGrassBlock, SystemRockBlock, SystemPillarBlock and SystemBranchBlock fields are
		 * all dereferenced here, so they must be set before this event fires.
		 */
		@SubscribeEvent
		public void registerBiomes(RegistryEvent.Register<Biome> event) {
			// A non-null biome means the work is already done, so repeated events build and
			// register nothing more.
			if (biome == null) {
				// The sound is resolved from the sound registry by name when this line runs. The
				// particle density here is 0.008f, against 0.015f in the system_2 biome.
				BiomeAmbience effects = new BiomeAmbience.Builder().func_235239_a_(-12686605)
						.func_235246_b_(-16743206).func_235248_c_(-16685637).func_242539_d(-12686605)
						.func_242540_e(-13463305).func_242541_f(-13257217)
						.func_235240_a_(new BackgroundMusicSelector(
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("androids_n_sheep:systemmusic")),
								12000, 24000, true))
						.func_235244_a_(new ParticleEffectAmbience(BlueSystemParticle.particle, 0.008f)).func_235238_a_();

				// The top layer is SystemGrassBlock, and the under and underwater layers are
				// SystemRockBlock.
				BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder()
						.func_242517_a(SurfaceBuilder.field_215396_G
								.func_242929_a(new SurfaceBuilderConfig(SystemGrassBlock.block.func_176223_P(),
										SystemRockBlock.block.func_176223_P(), SystemRockBlock.block.func_176223_P())));
				
				// StraightTrunkPlacer(5, 2, 0) gives trunks of 5 plus a random 0 to 2, so 5 to 7
				// blocks. Foliage uses SystemBranchBlock in a blob shape.
				// AtSurfaceWithExtraConfig(35, 0.1F, 1) gives 35 placements, or 36 one time in
				// ten. Listing the decorators loads their classes and runs their registration.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, Feature.field_236291_c_
						.func_225566_b_((new BaseTreeFeatureConfig.Builder(new SimpleBlockStateProvider(SystemPillarBlock.block.func_176223_P()),
						new SimpleBlockStateProvider(SystemBranchBlock.block.func_176223_P()),
						new BlobFoliagePlacer(FeatureSpread.func_242252_a(2), FeatureSpread.func_242252_a(0), 3), new StraightTrunkPlacer(5, 2, 0),
						new TwoLayerFeature(1, 0, 1)))
						.func_236703_a_(ImmutableList.of(CustomLeaveVineTreeDecorator.instance, CustomTrunkVineTreeDecorator.instance, new CustomCocoaTreeDecorator()))
						.func_236701_a_(0).func_225568_b_())
						.func_227228_a_(Features.Placements.field_244001_l)
						.func_227228_a_(Placement.field_242902_f.func_227446_a_(new AtSurfaceWithExtraConfig(35, 0.1F, 1))));
				// NoiseDependant(-0.8, 5, 16) uses a count of 5 where the noise is below -0.8 and
				// 16 elsewhere, so the higher-noise areas get the denser count.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
						Feature.field_227248_z_.func_225566_b_(Features.Configs.field_243977_a)
								.func_227228_a_(Features.Placements.field_244002_m)
								.func_227228_a_(Placement.field_242900_d.func_227446_a_(new NoiseDependant(-0.8, 5, 16))));

				// These add more features to the builder and must come before it is built below.
				DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243723_ag(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243728_al(biomeGenerationSettings);

				// This builder gets no spawn entries before func_242577_b() builds it.
				MobSpawnInfo.Builder mobSpawnInfo = new MobSpawnInfo.Builder().func_242571_a();

				// The biome goes into the static field before registration, which the guard above
				// depends on.
				biome = new Biome.Builder().func_205415_a(Biome.RainType.NONE).func_205419_a(Biome.Category.NONE)
						.func_205421_a(0.4f).func_205420_b(0.6f).func_205414_c(0.0f).func_205417_d(0f)
						.func_235097_a_(effects).func_242458_a(mobSpawnInfo.func_242577_b())
						.func_242457_a(biomeGenerationSettings.func_242508_a()).func_242455_a();
				// setRegistryName hands back the same biome, so it can be passed straight to
				// register.
				event.getRegistry().register(biome.setRegistryName("androids_n_sheep:system_3"));
			}
		}
	}

	/**
	 * There is nothing to set up at common setup for this element.
	 */
	@Override
	public void init(FMLCommonSetupEvent event) {
	}
		
	/**
	 * Discards the BooleanProperty argument and always writes the state from
	 * Blocks.field_150350_a.
	 */
	private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {
		public static final CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();
		/**
		 * The codec always returns the single shared instance because the decorator carries no
		 * configuration.
		 */
		public static Codec<LeaveVineTreeDecorator> codec = Codec.unit(() -> { return instance; });
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		
		static {
			// Registration happens in class initialization, the first time registerBiomes reads
			// instance.
			tdt.setRegistryName("system_3_lvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
		
		@Override
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}
		
		@Override
		protected void func_227424_a_(IWorldWriter reader, BlockPos pos, BooleanProperty property,
				Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
			func_227423_a_(reader, pos, Blocks.field_150350_a.func_176223_P(), changedBlocks, boundingBox);
		}
	}
	
	/**
	 * This is the same design as the leaf decorator, registered as system_3_tvtd.
	 */
	private static class CustomTrunkVineTreeDecorator extends TrunkVineTreeDecorator {
		public static final CustomTrunkVineTreeDecorator instance = new CustomTrunkVineTreeDecorator();
		public static Codec<CustomTrunkVineTreeDecorator> codec = Codec.unit(() -> { return instance; });
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		
		static {
			tdt.setRegistryName("system_3_tvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
		
		@Override
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}
		
		@Override
		protected void func_227424_a_(IWorldWriter reader, BlockPos pos, BooleanProperty property,
				Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
			func_227423_a_(reader, pos, Blocks.field_150350_a.func_176223_P(), changedBlocks, boundingBox);
		}
	}
	
	/**
	 * The biome's list holds a fresh object, not instance, and constructing it still triggers the
	 * static registration.
	 */
	private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {
		public static final CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();
		public static Codec<CustomCocoaTreeDecorator> codec = Codec.unit(() -> { return instance; });
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		
		static {
			tdt.setRegistryName("system_3_ctd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
		
		/**
		 * The override below uses its own literal 0.2F roll instead of this value.
		 */
		public CustomCocoaTreeDecorator() {
			super(0.2F);
		}

		@Override
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}
		
		/**
		 * leafPositions is passed in but not used; only log positions decide placement.
		 */
		@Override
		public void func_225576_a_(ISeedReader reader, Random rand, List<BlockPos> logPositions, List<BlockPos> leafPositions,
				Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
			// One 0.2 roll per tree decides whether this tree gets any lights.
			if (rand.nextFloat() < 0.2F) {
				// The first log sets the reference, and an empty list makes get(0) throw
				// IndexOutOfBoundsException.
				int i = logPositions.get(0).func_177956_o();
				// Keeps logs at most 2 above the first. With the first at 70, logs at 70, 71 and
				// 72 pass, and any below 70 pass as well.
				logPositions.stream().filter(logPos -> logPos.func_177956_o() - i <= 2).forEach(logPos -> {
					// Each of the four horizontal sides gets its own 0.25 roll, so three kept logs
					// give three attempts on average.
					for (Direction direction : Direction.Plane.HORIZONTAL) {
						if (rand.nextFloat() <= 0.25F) {
							Direction direction1 = direction.func_176734_d();
							// Moves one block along the x and z of the direction from
							// func_176734_d, at the same height.
							BlockPos blockpos = logPos.func_177982_a(direction1.func_82601_c(), 0, direction1.func_82599_e());
							// A spot must pass Feature.func_236297_b_ before anything is written.
							if (Feature.func_236297_b_(reader, blockpos)) {
								// The written state is SystemLightBlock's, where the system_2
								// version uses Blocks.field_150350_a.
								BlockState blockstate = SystemLightBlock.block.func_176223_P();
								func_227423_a_(reader, blockpos, blockstate, changedBlocks, boundingBox);
							}
						}
					}
				});
			}
		}
	}
	
	/**
	 * The field stays null until the registry handler builds the biome, then holds it for the
	 * guard.
	 */
	public static Biome biome;
}
