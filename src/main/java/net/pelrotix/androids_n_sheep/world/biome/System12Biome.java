/*
 * Builds and registers one custom biome under androids_n_sheep:system_12, along with three tree
 * decorator types named system_12_lvtd, system_12_tvtd and system_12_ctd. A handler added to the
 * mod event bus in the constructor builds the biome during the biome registry event. It fills the
 * static biome field and uses that field to skip any later event. Listing the decorators in the
 * tree config initializes their nested classes, whose static blocks register the decorator types
 * at that moment. All three decorators place the Blocks.field_150350_a default state where their
 * stock versions would place vines or cocoa.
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
import net.minecraft.util.SoundEvent;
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
import net.pelrotix.androids_n_sheep.block.MidgroundSystemRockBlock;
import net.pelrotix.androids_n_sheep.particle.SystemParticle;

@AndroidsNSheepModElements.ModElement.Tag
public class System12Biome extends AndroidsNSheepModElements.ModElement {
	/**
	 * Null until the first registry event; it is filled and checked only inside registerBiomes.
	 */
	public static Biome biome;
	/**
	 * The handler is registered here so it is already listening when Forge posts the Biome
	 * registry event.
	 */
	public System12Biome(AndroidsNSheepModElements instance) {
		super(instance, 243);
		FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
	}

	private static class BiomeRegisterHandler {
		@SubscribeEvent
		public void registerBiomes(RegistryEvent.Register<Biome> event) {
			// Skips the build when the field is already set, so repeated events or instances never
			// register system_12 twice.
			if (biome == null)
			{
				// Ambience uses six packed color ints, the shared systemmusic sound with 12000 and
				// 24000 tick delay bounds and the replace flag true, and SystemParticle at chance
				// 0.015.
				BiomeAmbience effects = (new BiomeAmbience.Builder()).func_235239_a_(-11521669).func_235246_b_(-12374693).func_235248_c_(-13097139).func_242539_d(-11521669).func_242540_e(-11196572).func_242541_f(-10407293).func_235240_a_(new BackgroundMusicSelector((SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:systemmusic")), 12000, 24000, true)).func_235244_a_(new ParticleEffectAmbience(SystemParticle.particle, 0.015F)).func_235238_a_();
		    	// The midground rock forms the top surface, and the dark variant fills both layers
		    	// beneath it.
		    	BiomeGenerationSettings.Builder biomeGenerationSettings = (new BiomeGenerationSettings.Builder()).func_242517_a(SurfaceBuilder.field_215396_G.func_242929_a(new SurfaceBuilderConfig(MidgroundSystemRockBlock.block.func_176223_P(), DarkMigroundSystemRockBlock.block.func_176223_P(), DarkMigroundSystemRockBlock.block.func_176223_P())));
				// StraightTrunkPlacer(7, 2, 0) makes pillar trunks of 7 + nextInt(3) + nextInt(1),
				// so 7 to 9 blocks, topped by a radius-2, height-3 blob of the
				// Blocks.field_150350_a state. Placement makes 26 attempts per chunk, plus 1 with
				// chance 0.1.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, Feature.field_236291_c_.func_225566_b_((new BaseTreeFeatureConfig.Builder(new SimpleBlockStateProvider(MidgroundSystemPillarBlock.block.func_176223_P()), new SimpleBlockStateProvider(Blocks.field_150350_a.func_176223_P()), new BlobFoliagePlacer(FeatureSpread.func_242252_a(2), FeatureSpread.func_242252_a(0), 3), new StraightTrunkPlacer(7, 2, 0), new TwoLayerFeature(1, 0, 1))).func_236703_a_(ImmutableList.of(CustomLeaveVineTreeDecorator.instance, CustomTrunkVineTreeDecorator.instance, new CustomCocoaTreeDecorator())).func_236701_a_(1).func_225568_b_()).func_227228_a_(Features.Placements.field_244001_l).func_227228_a_(Placement.field_242902_f.func_227446_a_(new AtSurfaceWithExtraConfig(26, 0.1F, 1))));
				// The noise rule gives 5 where noise is below -0.8 and 2 elsewhere.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, Feature.field_227248_z_.func_225566_b_(Features.Configs.field_243977_a).func_227228_a_(Features.Placements.field_244002_m).func_227228_a_(Placement.field_242900_d.func_227446_a_(new NoiseDependant(-0.8D, 5, 2))));
				DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243723_ag(biomeGenerationSettings);
				// Adds func_243728_al on top of the three default feature sets.
				DefaultBiomeFeatures.func_243728_al(biomeGenerationSettings);
		   		MobSpawnInfo.Builder mobSpawnInfo = (new MobSpawnInfo.Builder()).func_242571_a();
		   		// Rain type and category are both NONE, and the floats 1.0, 2.0, 0.0 and 0.0 go in
		   		// builder order.
		   		biome = (new Biome.Builder()).func_205415_a(Biome.RainType.NONE).func_205419_a(Biome.Category.NONE).func_205421_a(1.0F).func_205420_b(2.0F).func_205414_c(0.0F).func_205417_d(0.0F).func_235097_a_(effects).func_242458_a(mobSpawnInfo.func_242577_b()).func_242457_a(biomeGenerationSettings.func_242508_a()).func_242455_a();
		   		// The registered name must not collide with any other biome, which the null check
		   		// above protects.
		   		event.getRegistry().register(biome.setRegistryName("androids_n_sheep:system_12"));
			}
		}
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
	}

	/**
	 * Shares one instance, and its unit codec always decodes back to that instance.
	 */
	private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {
		public final static CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();

		public static Codec<LeaveVineTreeDecorator> codec;
		public static TreeDecoratorType tdt;

		static {
			// By the time this block runs, instance has already been assigned, and the lambda
			// defers reading it until decode time. The registry call runs once per class load.
			codec = Codec.unit(() -> instance);
			tdt = new TreeDecoratorType(codec);
			tdt.setRegistryName("system_12_lvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}

		/**
		 * Pairs this decorator with the type registered in the static block.
		 */
		@Override
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		@Override
	      protected void func_227424_a_(IWorldWriter worldIn, BlockPos pos, BooleanProperty soundProperty, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
			func_227423_a_(worldIn, pos, Blocks.field_150350_a.func_176223_P(), changedBlocks, boundingBox);
	      }
	}

	/**
	 * Follows the same pattern as the leaf decorator, registered as system_12_tvtd.
	 */
	private static class CustomTrunkVineTreeDecorator extends TrunkVineTreeDecorator {
		public final static CustomTrunkVineTreeDecorator instance = new CustomTrunkVineTreeDecorator();

		public static Codec<CustomTrunkVineTreeDecorator> codec;
		public static TreeDecoratorType tdt;

		static {
			codec = Codec.unit(() -> instance);
			tdt = new TreeDecoratorType(codec);
			tdt.setRegistryName("system_12_tvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}

		@Override
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		@Override
	      protected void func_227424_a_(IWorldWriter worldIn, BlockPos pos, BooleanProperty soundProperty, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
			func_227423_a_(worldIn, pos, Blocks.field_150350_a.func_176223_P(), changedBlocks, boundingBox);
	      }
	}

	/**
	 * The 0.2 given to super is unused by the overriding method, which hard-codes its own chances.
	 */
	private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {
		public final static CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();

		public static Codec<CustomCocoaTreeDecorator> codec;
		public static TreeDecoratorType tdt;

		static {
			codec = Codec.unit(() -> instance);
			tdt = new TreeDecoratorType(codec);
			tdt.setRegistryName("system_12_ctd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}

		public CustomCocoaTreeDecorator()
		{
			super(0.2F);
		}

		@Override
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		@Override
		public void func_225576_a_(ISeedReader world, Random rand, List<BlockPos> logPositions, List<BlockPos> leavePositions, Set<BlockPos> changedPositions, MutableBoundingBox bb) {
	         // Continues only for nextFloat below 0.2, about a fifth of the calls.
	         if (!(rand.nextFloat() >= 0.2F)) {
	            // Throws if logPositions is empty; otherwise i is the Y of the first listed log.
	            int i = logPositions.get(0).func_177956_o();
	            // Keeps logs whose Y minus i is at most 2: with i = 70, a log at 72 is kept and
	            // one at 73 is dropped.
	            logPositions.stream().filter((pos) -> {
	               return pos.func_177956_o() - i <= 2;
	            }).forEach((pos) -> {
	               // Four horizontal tries per kept log, each succeeding when nextFloat is at most
	               // 0.25.
	               for (Direction direction : Direction.Plane.HORIZONTAL) {
	                  if (rand.nextFloat() <= 0.25F) {
	                     Direction direction1 = direction.func_176734_d();
	                     // Offsets by the func_82601_c and func_82599_e values of direction1, so
	                     // the Y level never changes.
	                     BlockPos blockpos = pos.func_177982_a(direction1.func_82601_c(), 0, direction1.func_82599_e());
	                     // Only positions passing Feature.func_236297_b_ receive the block.
	                     if (Feature.func_236297_b_(world, blockpos)) {
	                        BlockState blockstate = Blocks.field_150350_a.func_176223_P();
	                        this.func_227423_a_(world, blockpos, blockstate, changedPositions, bb);
	                     }
	                  }
	               }

	            });
	         }
	      }
	}
}
