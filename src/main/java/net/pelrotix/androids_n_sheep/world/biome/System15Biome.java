/*
 * Builds a single biome named androids_n_sheep:system_15 and registers it when the mod event bus
 * delivers the biome registry event. The constructor subscribes a handler. That handler fills the
 * shared static biome field once, adding ambience, a surface, two vegetal features and the vanilla
 * default feature sets before building. Three nested tree decorators each keep a shared instance,
 * a unit codec and a decorator type, and each registers that type from its static block when the
 * class is first initialized. That first initialization happens while the tree feature config is
 * being assembled.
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
import net.pelrotix.androids_n_sheep.block.MidgroundSystemGravelBlock;
import net.pelrotix.androids_n_sheep.block.MidgroundSystemRockBlock;
import net.pelrotix.androids_n_sheep.block.SystemMatterBlockBlock;
import net.pelrotix.androids_n_sheep.particle.SystemParticle;

@AndroidsNSheepModElements.ModElement.Tag
public class System15Biome extends AndroidsNSheepModElements.ModElement {

    /**
     * Null until the registry event has run. Once it is set, the null check in the handler makes
     * any later event skip rebuilding.
     */
    public static Biome biome = null;
    public System15Biome(AndroidsNSheepModElements instance) {
        super(instance, 246);
        // Subscribing during mod construction means the handler is already listening when the
        // biome registry event is posted. Without it the biome field would never be filled.
        FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
    }

    private static class BiomeRegisterHandler {
        @SubscribeEvent
        public void registerBiomes(RegistryEvent.Register<Biome> event) {
            // Building and registering happen only once, so a repeated event never registers the
            // same name a second time.
            if (biome == null) {
                // Ambience is built from six integer settings and a music selector that looks up
                // androids_n_sheep:systemmusic with the given timing values. SystemParticle is
                // used as the ambient particle with a 0.015 probability.
                BiomeAmbience effects = new BiomeAmbience.Builder().func_235239_a_(-11521415).func_235246_b_(-12374693)
                        .func_235248_c_(-13097139).func_242539_d(-11521415).func_242540_e(-11196572)
                        .func_242541_f(-10407550).func_235240_a_(
                                new BackgroundMusicSelector(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(
                                        "androids_n_sheep:systemmusic")), 12000, 24000, true))
                        .func_235244_a_(new ParticleEffectAmbience(SystemParticle.particle, 0.015f)).func_235238_a_();
                // The surface config takes the gravel block as the top state and the rock block
                // for both the under and underwater states.
                BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder().func_242517_a(
                        SurfaceBuilder.field_215396_G.func_242929_a(new SurfaceBuilderConfig(MidgroundSystemGravelBlock.block.func_176223_P(),
                                MidgroundSystemRockBlock.block.func_176223_P(), MidgroundSystemRockBlock.block.func_176223_P())));
                // Trees use SystemMatterBlockBlock for the trunk and a straight trunk placer (7,
                // 2, 0), and run the leaf vine, trunk vine and cocoa-style decorators in list
                // order. AtSurfaceWithExtraConfig(35, 0.1f, 1) asks for 35 attempts plus a 10%
                // chance of one more, 35.1 on average, before the other placements filter
                // positions.
                biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
                        Feature.field_236291_c_.func_225566_b_(
                                        new BaseTreeFeatureConfig.Builder(
                                                new SimpleBlockStateProvider(SystemMatterBlockBlock.block.func_176223_P()),
                                                new SimpleBlockStateProvider(Blocks.field_150350_a.func_176223_P()),
                                                new BlobFoliagePlacer(FeatureSpread.func_242252_a(2), FeatureSpread.func_242252_a(0), 3),
                                                new StraightTrunkPlacer(7, 2, 0), new TwoLayerFeature(1, 0, 1))
                                                .func_236703_a_(ImmutableList.of(CustomLeaveVineTreeDecorator.instance, CustomTrunkVineTreeDecorator.instance,
                                                        new CustomCocoaTreeDecorator())).func_236701_a_(1).func_225568_b_())
                                .func_227228_a_(Features.Placements.field_244001_l)
                                .func_227228_a_(
                                        Placement.field_242902_f.func_227446_a_(new AtSurfaceWithExtraConfig(35, 0.1f, 1))));
                // NoiseDependant(-0.8D, 5, 2) gives a count of 5 where the placement noise is
                // below -0.8, and 2 elsewhere.
                biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
                        Feature.field_227248_z_.func_225566_b_(Features.Configs.field_243977_a).func_227228_a_(Features.Placements.field_244002_m)
                                .func_227228_a_(Placement.field_242900_d.func_227446_a_
                                        (new NoiseDependant(-0.8D, 5, 2))));
                // These four calls append to the same builder, so they must stay before the
                // builder is turned into settings below.
                DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
                DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
                DefaultBiomeFeatures.func_243723_ag(biomeGenerationSettings);
                DefaultBiomeFeatures.func_243728_al(biomeGenerationSettings);
                MobSpawnInfo.Builder mobSpawnInfo = new MobSpawnInfo.Builder().func_242571_a();
                // The biome is assigned to the static field before registration, which is what the
                // null check tests on later events.
                biome = new Biome.Builder().func_205415_a(Biome.RainType.NONE).func_205419_a(Biome.Category.NONE).func_205421_a(1f).func_205420_b(2f)
                        .func_205414_c(0f).func_205417_d(0f).func_235097_a_(effects)
                        .func_242458_a(mobSpawnInfo.func_242577_b()).func_242457_a(biomeGenerationSettings.func_242508_a()).func_242455_a();
                event.getRegistry().register(biome.setRegistryName("androids_n_sheep:system_15"));
            }
        }
    }

    @Override
    public void init(FMLCommonSetupEvent event) {}

    /**
     * Static fields initialize top to bottom: instance, then codec, then tdt, and then the static
     * block registers tdt. tdt is therefore set before func_230380_a_ can return it.
     */
    private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {
        public static final CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();
        /**
         * Codec.unit decodes to the shared instance and encodes no data, which suits a decorator
         * with no settings.
         */
        public static Codec<LeaveVineTreeDecorator> codec = Codec.unit(() -> {
            return CustomLeaveVineTreeDecorator.instance;
        });
        public static TreeDecoratorType tdt = new TreeDecoratorType(CustomLeaveVineTreeDecorator.codec);
        static {
            // Runs once, on first class initialization. In this file that happens when
            // registerBiomes reads instance for the decorator list.
            tdt.setRegistryName("system_15_lvtd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }

        protected TreeDecoratorType<?> func_230380_a_() {
            return tdt;
        }

        // Places air where a vine would go
        @Override
        protected void func_227424_a_(IWorldWriter worldIn, BlockPos pos, BooleanProperty vineProperty, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
            // vineProperty is never read, so every call writes the same fixed state at pos and
            // passes changedBlocks and boundingBox along.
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
            tdt.setRegistryName("system_15_tvtd");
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

    private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {
        public static final CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();
        public static Codec<CustomCocoaTreeDecorator> codec = Codec.unit(() -> {
            return CustomCocoaTreeDecorator.instance;
        });
        public static TreeDecoratorType tdt = new TreeDecoratorType(CustomCocoaTreeDecorator.codec);
        static {
            tdt.setRegistryName("system_15_ctd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }

        /**
         * The parent receives 0.2f, but the override below compares against its own literal
         * thresholds. Changing only this argument does not change how often trees are decorated.
         */
        public CustomCocoaTreeDecorator() {super(0.2f);}

        protected TreeDecoratorType<?> func_230380_a_() {return tdt;}

        @Override
        public void func_225576_a_(ISeedReader reader, Random rand, List<BlockPos> logPositions, List<BlockPos> leavesPositions, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
            // This is the same as nextFloat() < 0.2f. The roll is consumed before any per-log
            // rolls, which keeps the random sequence fixed for a seed.
            if (!(rand.nextFloat() >= 0.2f)) {
                int baseY = logPositions.get(0).func_177956_o();
                // Keeps logs at most 2 above baseY. With baseY 64, logs at 64, 65 and 66 pass and
                // 67 is dropped. Logs below baseY also pass, because their difference is negative.
                logPositions.stream().filter((logPos) -> {
                    return logPos.func_177956_o() - baseY <= 2;
                }).forEach((logPos) -> {
                    for(Direction direction : Direction.Plane.HORIZONTAL) {
                        if (rand.nextFloat() <= 0.25f) {
                            Direction direction1 = direction.func_176734_d();
                            BlockPos blockpos1 = logPos.func_177982_a(direction1.func_82601_c(), 0, direction1.func_82599_e());
                            // If Feature.func_236297_b_ rejects the neighbour, the roll is spent
                            // and nothing is written.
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
