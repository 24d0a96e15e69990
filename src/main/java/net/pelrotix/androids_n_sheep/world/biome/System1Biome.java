/*
 * Defines the androids_n_sheep:system_1 biome and registers it from a mod-bus listener the first
 * time the biome registry event reaches it. The listener assembles ambience with
 * BlueSystemParticle, a surface made of the rock block alone, a tree feature with a
 * SystemPillarBlock trunk and a noise-counted second feature. It then builds the biome into a
 * static field and registers it. Nested singleton tree decorators register their decorator types
 * from static initializers as soon as the listener first touches each class.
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
import net.pelrotix.androids_n_sheep.block.SystemPillarBlock;
import net.pelrotix.androids_n_sheep.block.SystemRockBlock;
import net.pelrotix.androids_n_sheep.particle.BlueSystemParticle;

@AndroidsNSheepModElements.ModElement.Tag
public class System1Biome extends AndroidsNSheepModElements.ModElement {

    /**
     * Holds the registered biome once the event has run. A non-null value turns repeat events into
     * a no-op.
     */
    public static Biome biome = null;
    public System1Biome(AndroidsNSheepModElements instance) {
        super(instance, 147);
        // The handler is attached while the mod is being constructed, so it is in place before the
        // biome registry event fires.
        FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
    }

    private static class BiomeRegisterHandler {
        @SubscribeEvent
        public void registerBiomes(RegistryEvent.Register<Biome> event) {
            if (biome == null) {
                // Uses the same ambience pattern with BlueSystemParticle. The music selector is
                // built from a registry lookup of androids_n_sheep:systemmusic.
                BiomeAmbience effects = new BiomeAmbience.Builder().func_235239_a_(-13808208).func_235246_b_(-16557849).func_235248_c_(-16165953)
                        .func_242539_d(-13808208).func_242540_e(-14061635).func_242541_f(-13867063)
                        .func_235240_a_(new BackgroundMusicSelector(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:systemmusic")),
                                12000, 24000, true)).func_235244_a_(new ParticleEffectAmbience(BlueSystemParticle.particle, 0.015f)).func_235238_a_();
                // All three surface config states are the same rock block, so the top, under and
                // underwater states do not differ.
                BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder().func_242517_a(SurfaceBuilder.field_215396_G.func_242929_a(
                        new SurfaceBuilderConfig(SystemRockBlock.block.func_176223_P(), SystemRockBlock.block.func_176223_P(), SystemRockBlock.block.func_176223_P())));
                // AtSurfaceWithExtraConfig(26, 0.1f, 1) requests 26 attempts plus a 10% chance of
                // one extra, 26.1 on average. The heightmap placement and this count together
                // decide where trees are tried.
                biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, Feature.field_236291_c_.func_225566_b_(
                        new BaseTreeFeatureConfig.Builder(new SimpleBlockStateProvider(SystemPillarBlock.block.func_176223_P()),
                                new SimpleBlockStateProvider(Blocks.field_150350_a.func_176223_P()), new BlobFoliagePlacer(FeatureSpread.func_242252_a(2),
                                FeatureSpread.func_242252_a(0), 3), new StraightTrunkPlacer(7, 2, 0),
                                new TwoLayerFeature(1, 0, 1)).func_236703_a_(ImmutableList.of(CustomLeaveVineTreeDecorator.instance,
                                CustomTrunkVineTreeDecorator.instance, new CustomCocoaTreeDecorator())).func_236701_a_(1).func_225568_b_())
                        .func_227228_a_(Features.Placements.field_244001_l)
                        .func_227228_a_(Placement.field_242902_f.func_227446_a_(new AtSurfaceWithExtraConfig(26, 0.1f, 1))));
                // The count depends on noise: 5 where it is under -0.8 and 2 everywhere else.
                biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
                        Feature.field_227248_z_.func_225566_b_(Features.Configs.field_243977_a).func_227228_a_(Features.Placements.field_244002_m)
                                .func_227228_a_(Placement.field_242900_d.func_227446_a_(new NoiseDependant(-0.8D, 5, 2))));
                // Default feature sets must be appended before the builder is built below; calls
                // made after that would not reach the biome.
                DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
                DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
                DefaultBiomeFeatures.func_243723_ag(biomeGenerationSettings);
                DefaultBiomeFeatures.func_243728_al(biomeGenerationSettings);
                // No spawn entries are added, so the spawn settings come straight from the fresh
                // builder.
                MobSpawnInfo.Builder mobSpawnInfo = new MobSpawnInfo.Builder().func_242571_a();
                biome = new Biome.Builder().func_205415_a(Biome.RainType.NONE).func_205419_a(Biome.Category.NONE).func_205421_a(1f).func_205420_b(2f)
                        .func_205414_c(0f).func_205417_d(0f).func_235097_a_(effects)
                        .func_242458_a(mobSpawnInfo.func_242577_b()).func_242457_a(biomeGenerationSettings.func_242508_a()).func_242455_a();
                // setRegistryName returns the same biome, so naming and registering fit in one
                // expression.
                event.getRegistry().register(biome.setRegistryName("androids_n_sheep:system_1"));
            }
        }
    }

    /**
     * No common-setup work is needed, because everything happens in the registry event.
     */
    @Override
    public void init(FMLCommonSetupEvent event) {}

    /**
     * Static fields initialize in order: instance first, then the unit codec, then tdt. The static
     * block then registers tdt as system_1_lvtd on first class initialization.
     */
    private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {
        public static final CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();
        public static Codec<LeaveVineTreeDecorator> codec = Codec.unit(() -> {
            return CustomLeaveVineTreeDecorator.instance;
        });
        public static TreeDecoratorType tdt = new TreeDecoratorType(CustomLeaveVineTreeDecorator.codec);
        static {
            tdt.setRegistryName("system_1_lvtd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }

        protected TreeDecoratorType<?> func_230380_a_() {
            return tdt;
        }

        // Places air where a vine would go
        @Override
        protected void func_227424_a_(IWorldWriter worldIn, BlockPos pos, BooleanProperty vineProperty, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
            func_227423_a_(worldIn, pos, Blocks.field_150350_a.func_176223_P(), changedBlocks, boundingBox);
        }
    }
    private static class CustomTrunkVineTreeDecorator extends TrunkVineTreeDecorator {
        public static final CustomTrunkVineTreeDecorator instance = new CustomTrunkVineTreeDecorator();
        public static Codec<CustomTrunkVineTreeDecorator> codec = Codec.unit(() -> {
            return CustomTrunkVineTreeDecorator.instance;
        });
        public static TreeDecoratorType tdt = new TreeDecoratorType(CustomTrunkVineTreeDecorator.codec);
        static {
            tdt.setRegistryName("system_1_tvtd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }

        protected TreeDecoratorType<?> func_230380_a_() {
            return tdt;
        }

        // Places air where a vine would go
        @Override
        protected void func_227424_a_(IWorldWriter worldIn, BlockPos pos, BooleanProperty vineProperty, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
            // Ignores vineProperty and writes one fixed state at pos, passing changedBlocks and
            // boundingBox through as the leaf decorator does.
            func_227423_a_(worldIn, pos, Blocks.field_150350_a.func_176223_P(), changedBlocks, boundingBox);
        }
    }

    /**
     * The tree config creates this decorator with new rather than using its static instance. Doing
     * so still initializes the class and registers system_1_ctd.
     */
    private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {
        public static final CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();
        public static Codec<CustomCocoaTreeDecorator> codec = Codec.unit(() -> {
            return CustomCocoaTreeDecorator.instance;
        });
        public static TreeDecoratorType tdt = new TreeDecoratorType(CustomCocoaTreeDecorator.codec);
        static {
            tdt.setRegistryName("system_1_ctd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }

        /**
         * Super receives 0.2f, yet the override below tests against its own 0.2f and 0.25f
         * literals instead of the parent's value.
         */
        public CustomCocoaTreeDecorator() {super(0.2f);}

        protected TreeDecoratorType<?> func_230380_a_() {return tdt;}

        @Override
        public void func_225576_a_(ISeedReader reader, Random rand, List<BlockPos> logPositions, List<BlockPos> leavesPositions, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
            // About 20% of trees are decorated.
            if (!(rand.nextFloat() >= 0.2f)) {
                // The first log sets the reference height. logPositions must hold at least one
                // entry, otherwise get(0) throws.
                int baseY = logPositions.get(0).func_177956_o();
                // Only logs at most 2 above the first log pass: from a base of 70, heights 70
                // through 72 qualify and 73 upward do not.
                logPositions.stream().filter((logPos) -> {
                    return logPos.func_177956_o() - baseY <= 2;
                }).forEach((logPos) -> {
                    // Each kept log rolls once per horizontal direction at 25%. With three kept
                    // logs and four directions that is twelve rolls, about three candidates per
                    // decorated tree.
                    for(Direction direction : Direction.Plane.HORIZONTAL) {
                        if (rand.nextFloat() <= 0.25f) {
                            Direction direction1 = direction.func_176734_d();
                            // The candidate sits beside the log at the same height, shifted by
                            // direction1's x and z step.
                            BlockPos blockpos1 = logPos.func_177982_a(direction1.func_82601_c(), 0, direction1.func_82599_e());
                            // A write happens only where Feature.func_236297_b_ accepts the
                            // position, and changedBlocks and boundingBox go along with it.
                            if (Feature.func_236297_b_(reader, blockpos1)) {
                                BlockState blockstate = Blocks.field_150350_a.func_176223_P();
                                this.func_227423_a_(reader, blockpos1, blockstate, changedBlocks, boundingBox);
                            }
                        }
                    }

                });
            }
        }
    }
}
