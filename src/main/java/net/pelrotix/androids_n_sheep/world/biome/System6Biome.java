/*
 * Builds and registers one custom biome, androids_n_sheep:system_6, plus three tree decorator
 * types that its trees use. The constructor hooks BiomeRegisterHandler onto the mod event bus.
 * When the Biome registry event fires, the handler assembles ambience, a surface, two vegetal
 * features, three stock feature sets and an empty spawn list. It stores the result in the static
 * biome field and then registers it. Each nested decorator registers its own TreeDecoratorType
 * from a static initializer, which runs the first time registerBiomes touches that class, so these
 * types get registered during biome registration and not at mod construction.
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
import net.pelrotix.androids_n_sheep.block.CorruptSystemLightRockBlock;
import net.pelrotix.androids_n_sheep.block.CorruptSystemPillarBlock;
import net.pelrotix.androids_n_sheep.particle.SoliderSystemParticle;

@AndroidsNSheepModElements.ModElement.Tag
public class System6Biome extends AndroidsNSheepModElements.ModElement {
    /**
     * Public handle to the built biome, shared with any code that reads it. It stays null until
     * registerBiomes runs, and once it is non-null the handler skips any later rebuild.
     */
    public static Biome biome;

    public System6Biome(AndroidsNSheepModElements instance) {
        super(instance, 167);
        FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
    }

    private static class BiomeRegisterHandler {
        /**
         * Keep the steps in order: ambience and generation settings are finished first because the
         * Biome builder consumes their built forms, and the biome field is set before the register
         * call.
         */
        @SubscribeEvent
        public void registerBiomes(RegistryEvent.Register<Biome> event) {
            // Stops a second biome object being built and registered under the same name if this
            // event fires again.
            if (biome != null)
                return;

            // Six colour arguments, the shared systemmusic track passed to BackgroundMusicSelector
            // with 12000, 24000 and true, and SoliderSystemParticle at 0.013f. The sound is looked
            // up from the Forge sound registry at the moment this event runs.
            BiomeAmbience effects = new BiomeAmbience.Builder()
                    .func_235239_a_(-11599838)
                    .func_235246_b_(-11201499)
                    .func_235248_c_(-12644324)
                    .func_242539_d(-11599838)
                    .func_242540_e(-7985575)
                    .func_242541_f(-10219457)
                    .func_235240_a_(new BackgroundMusicSelector(
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:systemmusic")),
                            12000, 24000, true))
                    .func_235244_a_(new ParticleEffectAmbience(SoliderSystemParticle.particle, 0.013f))
                    .func_235238_a_();

            // All three SurfaceBuilderConfig arguments are the default state of
            // CorruptSystemLightRockBlock, so every surface layer is the same block, unlike
            // System7, which mixes two gravels.
            BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder().func_242517_a(
                    SurfaceBuilder.field_215396_G.func_242929_a(new SurfaceBuilderConfig(CorruptSystemLightRockBlock.block.func_176223_P(),
                            CorruptSystemLightRockBlock.block.func_176223_P(),
                            CorruptSystemLightRockBlock.block.func_176223_P())));

            // The trunk comes from CorruptSystemPillarBlock, the second provider is
            // Blocks.field_150350_a, and StraightTrunkPlacer(14, 2, 0) gives a much taller base
            // than System7's 4. The two vine decorators are reused as singletons, but the cocoa
            // decorator is newly constructed, and touching these classes here triggers their
            // static registration. AtSurfaceWithExtraConfig(50, 0.1F, 1) is denser than System7's
            // 15.
            biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, Feature.field_236291_c_.func_225566_b_((
                            new BaseTreeFeatureConfig.Builder(new SimpleBlockStateProvider(CorruptSystemPillarBlock.block.func_176223_P()),
                                    new SimpleBlockStateProvider(Blocks.field_150350_a.func_176223_P()),
                                    new BlobFoliagePlacer(FeatureSpread.func_242252_a(2), FeatureSpread.func_242252_a(0), 3),
                                    new StraightTrunkPlacer(14, 2, 0),
                                    new TwoLayerFeature(1, 0, 1)))

                            .func_236703_a_(ImmutableList.of(CustomLeaveVineTreeDecorator.instance, CustomTrunkVineTreeDecorator.instance, new CustomCocoaTreeDecorator()))
                            .func_236701_a_(1).func_225568_b_())
                    .func_227228_a_(Features.Placements.field_244001_l)
                    .func_227228_a_(Placement.field_242902_f.func_227446_a_(new AtSurfaceWithExtraConfig(50, 0.1F, 1))));

            // A second vegetal feature uses the preset Features.Configs.field_243977_a, gated by
            // NoiseDependant(-0.8D, 5, 8); System7 passes 2 as the last value.
            biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
                    Feature.field_227248_z_.func_225566_b_(Features.Configs.field_243977_a)
                            .func_227228_a_(Features.Placements.field_244002_m)
                            .func_227228_a_(Placement.field_242900_d.func_227446_a_(new NoiseDependant(-0.8D, 5, 8))));
            // These stock helpers add to the same builder after the two custom features, so
            // anything they put into VEGETAL_DECORATION comes after those entries.
            DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
            DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
            DefaultBiomeFeatures.func_243723_ag(biomeGenerationSettings);

            // No spawn entries are added before this builder is built below.
            MobSpawnInfo.Builder mobSpawnInfo = new MobSpawnInfo.Builder().func_242571_a();

            // RainType.NONE, Category.NONE and the four floats match System7 exactly. Apart from
            // names, the two biomes differ only in colours, surface blocks, tree block and height,
            // and the two feature counts.
            Biome.Builder basebuilder = new Biome.Builder()
                    .func_205415_a(Biome.RainType.NONE)
                    .func_205419_a(Biome.Category.NONE)
                    .func_205421_a(1.0F)
                    .func_205420_b(2.0F)
                    .func_205414_c(0.5F)
                    .func_205417_d(0.0F)
                    .func_235097_a_(effects)
                    .func_242458_a(mobSpawnInfo.func_242577_b())
                    .func_242457_a(biomeGenerationSettings.func_242508_a());

            // Assigned to the static field before registration so the registered object is the
            // same one later readers get from biome.
            biome = basebuilder.func_242455_a();
            event.getRegistry().register(biome.setRegistryName("androids_n_sheep:system_6"));
        }
    }

    /**
     * Nothing runs in common setup; all the work happens in the registry event.
     */
    @Override
    public void init(FMLCommonSetupEvent event) {
    }

    /**
     * A leaf-vine decorator whose per-position hook writes the default state of
     * Blocks.field_150350_a instead of a vine.
     */
    private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {
        /**
         * The single instance used both in the tree config and by the codec below.
         */
        public static final CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();
        /**
         * Codec.unit always decodes to the singleton, because the decorator carries no
         * configuration of its own.
         */
        public static Codec<LeaveVineTreeDecorator> codec = Codec.unit(() -> instance);
        public static TreeDecoratorType tdt = new TreeDecoratorType<>(codec);
        static {
            // Runs once when the class initializes. The name system_6_lvtd stays distinct from
            // System7's system_7_lvtd, so both types can sit in the same registry.
            tdt.setRegistryName("system_6_lvtd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }

        /**
         * Returns the type registered above, tying this decorator to its own codec.
         */
        @Override
        protected TreeDecoratorType<?> func_230380_a_() {
            return tdt;
        }

        @Override
        protected void func_227424_a_(IWorldWriter worldIn, BlockPos leavePos, BooleanProperty vineProperty, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
            // vineProperty is ignored; changedBlocks and boundingBox are forwarded unchanged to
            // func_227423_a_ with the default state of Blocks.field_150350_a.
            func_227423_a_(worldIn, leavePos, Blocks.field_150350_a.func_176223_P(), changedBlocks, boundingBox);
        }
    }

    /**
     * Same pattern as the leaf decorator, applied to the trunk-vine parent and registered as
     * system_6_tvtd.
     */
    private static class CustomTrunkVineTreeDecorator extends TrunkVineTreeDecorator {
        public static final CustomTrunkVineTreeDecorator instance = new CustomTrunkVineTreeDecorator();
        public static Codec<CustomTrunkVineTreeDecorator> codec = Codec.unit(() -> instance);
        public static TreeDecoratorType tdt = new TreeDecoratorType<>(codec);
        static {
            tdt.setRegistryName("system_6_tvtd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }

        @Override
        protected TreeDecoratorType<?> func_230380_a_() {
            return tdt;
        }

        @Override
        protected void func_227424_a_(IWorldWriter worldIn, BlockPos leavePos, BooleanProperty vineProperty, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
            func_227423_a_(worldIn, leavePos, Blocks.field_150350_a.func_176223_P(), changedBlocks, boundingBox);
        }

    }

    /**
     * Replaces the parent's placement with its own loop. The 0.2F passed to the parent constructor
     * is repeated as an explicit roll in func_225576_a_.
     */
    private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {
        public static final CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();
        public static Codec<CustomCocoaTreeDecorator> codec = Codec.unit(() -> instance);
        public static TreeDecoratorType tdt = new TreeDecoratorType<>(codec);
        static {
            tdt.setRegistryName("system_6_ctd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }
        public CustomCocoaTreeDecorator() {
            super(0.2F);
        }

        @Override
        protected TreeDecoratorType<?> func_230380_a_() {
            return tdt;
        }

        @Override
        public void func_225576_a_(ISeedReader worldIn, Random rand, List<BlockPos> trunkPositions, List<BlockPos> leavePositions, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
            // About one call in five continues, because the method returns whenever nextFloat is
            // 0.2 or more.
            if (rand.nextFloat() >= 0.2F) return;

            // An empty trunkPositions throws IndexOutOfBoundsException here, but only on calls
            // that pass the roll. The filter keeps positions whose func_177956_o is at most 2
            // above the first entry's: with the first at 64, entries at 64, 65 and 66 are kept,
            // and so are any lower ones.
            int i = trunkPositions.get(0).func_177956_o();
            trunkPositions.stream().filter((blockPos) ->
                    blockPos.func_177956_o() - i <= 2).forEach((blockPos) -> {
                // Four horizontal directions, each with a 25% roll, give each kept trunk position
                // one attempt on average.
                for (Direction direction : Direction.Plane.HORIZONTAL) {
                    if (rand.nextFloat() <= 0.25f) {
                        Direction direction1 = direction.func_176734_d();
                        // Steps by direction1's func_82601_c and func_82599_e components with no
                        // vertical change.
                        BlockPos blockpos = blockPos.func_177982_a(direction1.func_82601_c(), 0, direction1.func_82599_e());
                        // Writes only where Feature.func_236297_b_ accepts the position; a
                        // rejected attempt is dropped without a retry.
                        if (Feature.func_236297_b_(worldIn, blockpos)) {
                            BlockState blockstate = Blocks.field_150350_a.func_176223_P();
                            this.func_227423_a_(worldIn, blockpos, blockstate, changedBlocks, boundingBox);
                        }
                    }
                }
            });
        }
    }
}
