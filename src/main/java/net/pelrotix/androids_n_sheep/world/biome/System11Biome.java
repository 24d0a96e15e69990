/*
 * Builds and registers one custom biome under androids_n_sheep:system_11, along with three tree
 * decorator types. The constructor subscribes a handler to the mod event bus. When the biome
 * registry event fires, the handler assembles ambience, surface, a tree feature and a noise-placed
 * feature. It stores the result in the shared static biome field, which also acts as the guard
 * against registering twice. Building the tree config reads the three nested decorator classes,
 * whose static initializers register their own TreeDecoratorType, so those registrations happen
 * during that event.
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
import net.pelrotix.androids_n_sheep.block.DeadSystemPillarBlock;
import net.pelrotix.androids_n_sheep.block.DeadSystemRockBlock;
import net.pelrotix.androids_n_sheep.block.DeadSystemSandBlock;
import net.pelrotix.androids_n_sheep.particle.DeadSystemParticle;

@AndroidsNSheepModElements.ModElement.Tag
public class System11Biome extends AndroidsNSheepModElements.ModElement {
	/**
	 * Stays null until registerBiomes runs; the handler both fills it and reads it as a once-only
	 * flag.
	 */
	public static Biome biome;
	/**
	 * The handler only receives events posted after this registration, so it has to be on the bus
	 * before the biome registry event fires.
	 */
	public System11Biome(AndroidsNSheepModElements instance) {
		super(instance, 235);
		FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
	}

	private static class BiomeRegisterHandler {
		@SubscribeEvent
		public void registerBiomes(RegistryEvent.Register<Biome> event) {
			// A repeated Register<Biome> event, or a second instance of this element, finds the
			// shared field set and registers nothing, so the registry name is never used twice.
			if (biome == null)
			{
				// Ambience gets six packed color ints, the systemmusic sound with minimum and
				// maximum delays of 12000 and 24000 ticks and the replace flag true, and
				// DeadSystemParticle with spawn chance 0.03.
				BiomeAmbience effects = (new BiomeAmbience.Builder()).func_235239_a_(-11250604).func_235246_b_(-10790053).func_235248_c_(-12303292).func_242539_d(-11250604).func_242540_e(-12500671).func_242541_f(-12040120).func_235240_a_(new BackgroundMusicSelector((SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:systemmusic")), 12000, 24000, true)).func_235244_a_(new ParticleEffectAmbience(DeadSystemParticle.particle, 0.03F)).func_235238_a_();
		    	// The sand block's default state is the top surface, and the rock block fills both
		    	// layers beneath it.
		    	BiomeGenerationSettings.Builder biomeGenerationSettings = (new BiomeGenerationSettings.Builder()).func_242517_a(SurfaceBuilder.field_215396_G.func_242929_a(new SurfaceBuilderConfig(DeadSystemSandBlock.block.func_176223_P(), DeadSystemRockBlock.block.func_176223_P(), DeadSystemRockBlock.block.func_176223_P())));
				// StraightTrunkPlacer(8, 2, 0) gives trunks of 8 + nextInt(3) + nextInt(1), so 8
				// to 10 blocks of the pillar block. The blob foliage (radius 2, height 3) uses the
				// Blocks.field_150350_a state. Placement makes 32 attempts per chunk, plus 1 extra
				// with chance 0.1. The cocoa decorator is a fresh instance, while the two vine
				// decorators share their static singletons.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, Feature.field_236291_c_.func_225566_b_((new BaseTreeFeatureConfig.Builder(new SimpleBlockStateProvider(DeadSystemPillarBlock.block.func_176223_P()), new SimpleBlockStateProvider(Blocks.field_150350_a.func_176223_P()), new BlobFoliagePlacer(FeatureSpread.func_242252_a(2), FeatureSpread.func_242252_a(0), 3), new StraightTrunkPlacer(8, 2, 0), new TwoLayerFeature(1, 0, 1))).func_236703_a_(ImmutableList.of(CustomLeaveVineTreeDecorator.instance, CustomTrunkVineTreeDecorator.instance, new CustomCocoaTreeDecorator())).func_236701_a_(1).func_225568_b_()).func_227228_a_(Features.Placements.field_244001_l).func_227228_a_(Placement.field_242902_f.func_227446_a_(new AtSurfaceWithExtraConfig(32, 0.1F, 1))));
				// NoiseDependant(-0.8, 5, 4) chooses the count from noise at the position: 5 where
				// the noise is below -0.8, and 4 otherwise.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, Feature.field_227248_z_.func_225566_b_(Features.Configs.field_243977_a).func_227228_a_(Features.Placements.field_244002_m).func_227228_a_(Placement.field_242900_d.func_227446_a_(new NoiseDependant(-0.8D, 5, 4))));
				DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243723_ag(biomeGenerationSettings);
		   		MobSpawnInfo.Builder mobSpawnInfo = (new MobSpawnInfo.Builder()).func_242571_a();
		   		// Rain type and category are both NONE, and the four floats 1.0, 2.0, 2.0 and 0.0
		   		// are passed in builder order.
		   		biome = (new Biome.Builder()).func_205415_a(Biome.RainType.NONE).func_205419_a(Biome.Category.NONE).func_205421_a(1.0F).func_205420_b(2.0F).func_205414_c(2.0F).func_205417_d(0.0F).func_235097_a_(effects).func_242458_a(mobSpawnInfo.func_242577_b()).func_242457_a(biomeGenerationSettings.func_242508_a()).func_242455_a();
		   		// setRegistryName returns the biome itself, so its result can go straight into
		   		// register.
		   		event.getRegistry().register(biome.setRegistryName("androids_n_sheep:system_11"));
			}
		}
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
	}

	/**
	 * Stateless singleton decorator; its unit codec always yields instance, so there is no config
	 * to serialize.
	 */
	private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {
		public final static CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();

		public static Codec<LeaveVineTreeDecorator> codec;
		public static TreeDecoratorType tdt;

		static {
			// Static fields initialize in textual order: instance is built first, then this block
			// creates codec and tdt. The lambda reads instance only later, when decoding.
			// Registration runs once, on first class initialization, which happens here when
			// registerBiomes reads instance.
			codec = Codec.unit(() -> instance);
			tdt = new TreeDecoratorType(codec);
			tdt.setRegistryName("system_11_lvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}

		/**
		 * Returns the type registered above, which links serialized tree configs back to this
		 * codec.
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
	 * Uses the same singleton, codec and registration scheme as the leaf decorator, under
	 * system_11_tvtd.
	 */
	private static class CustomTrunkVineTreeDecorator extends TrunkVineTreeDecorator {
		public final static CustomTrunkVineTreeDecorator instance = new CustomTrunkVineTreeDecorator();

		public static Codec<CustomTrunkVineTreeDecorator> codec;
		public static TreeDecoratorType tdt;

		static {
			codec = Codec.unit(() -> instance);
			tdt = new TreeDecoratorType(codec);
			tdt.setRegistryName("system_11_tvtd");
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
	 * Passes 0.2 to super, but func_225576_a_ is overridden and applies its own literal chances of
	 * 0.2 and 0.25.
	 */
	private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {
		public final static CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();

		public static Codec<CustomCocoaTreeDecorator> codec;
		public static TreeDecoratorType tdt;

		static {
			codec = Codec.unit(() -> instance);
			tdt = new TreeDecoratorType(codec);
			tdt.setRegistryName("system_11_ctd");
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
	         // Proceeds only when nextFloat is below 0.2, which is about one tree in five.
	         if (!(rand.nextFloat() >= 0.2F)) {
	            // Needs at least one log position, because an empty list makes get(0) throw; i is
	            // that first log's Y.
	            int i = logPositions.get(0).func_177956_o();
	            // Keeps logs at most 2 above i: with i = 64, logs at 64, 65 and 66 pass and 67 is
	            // dropped. Logs below i also pass.
	            logPositions.stream().filter((pos) -> {
	               return pos.func_177956_o() - i <= 2;
	            }).forEach((pos) -> {
	               // Each horizontal direction is tried independently with chance 0.25, so each
	               // kept log gets one attempt on average.
	               for (Direction direction : Direction.Plane.HORIZONTAL) {
	                  if (rand.nextFloat() <= 0.25F) {
	                     Direction direction1 = direction.func_176734_d();
	                     // Steps sideways by direction1's func_82601_c and func_82599_e values,
	                     // keeping the log's Y.
	                     BlockPos blockpos = pos.func_177982_a(direction1.func_82601_c(), 0, direction1.func_82599_e());
	                     // Positions failing Feature.func_236297_b_ are skipped, and no extra
	                     // random values are drawn for them.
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
