/*
 * Builds one custom biome and registers it through the mod event bus: the constructor subscribes a
 * handler, and when the biome registry event fires, the handler assembles ambience, surface, tree
 * and spawn settings, stores the finished biome in the static biome field and registers it. The
 * tree feature references three nested decorators. The two vine decorators keep their parents'
 * choice of positions but change the block written, while the cocoa one replaces its parent's
 * placement with its own random pass. Each nested class registers its own TreeDecoratorType from a
 * static initializer when that class is first initialized. The static biome field both guards
 * against a second build and exposes the result.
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
import net.pelrotix.androids_n_sheep.block.CorruptSystemDarkGravelBlock;
import net.pelrotix.androids_n_sheep.block.CorruptSystemShardBlockBlock;
import net.pelrotix.androids_n_sheep.particle.SoliderSystemParticle;

@AndroidsNSheepModElements.ModElement.Tag
public class System8Biome extends AndroidsNSheepModElements.ModElement {
    /**
     * Null until registerBiomes builds the biome. It is set once there, and every later registry
     * event checks it, so it also serves as the guard against building a second biome.
     */
    public static Biome biome;

    /**
     * Registers a new handler object on the mod event bus, so its non-static registerBiomes method
     * is the subscriber. If this element were constructed twice, the second handler would find
     * biome already set and return at once.
     */
    public System8Biome(AndroidsNSheepModElements instance) {
        super(instance, 169);
        FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
    }

    /**
     * Holds no state of its own; everything it builds ends up in the outer static biome field.
     */
    private static class BiomeRegisterHandler {

        /**
         * The steps run in a fixed order: ambience, then the generation settings builder, then
         * default features appended to that same builder, then spawn info, and the biome build
         * last. Anything added to a builder has to happen before the Biome.Builder step reads it
         * through func_242508_a or func_242577_b.
         */
        @SubscribeEvent
        public void registerBiomes(RegistryEvent.Register<Biome> event) {
            // Don't register the biome if it is already present.
            if (biome != null) return;

            // Biome effects
            BiomeAmbience effects = new BiomeAmbience.Builder()
                    .func_235239_a_(-11403229)
                    .func_235246_b_(-13038569)
                    .func_235248_c_(-14153455)
                    .func_242539_d(-11403229)
                    .func_242540_e(-11398873)
                    .func_242541_f(-10744029)
                    .func_235240_a_(new BackgroundMusicSelector(
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:systemmusic")),
                            12000, 24000, true))
                    .func_235244_a_(new ParticleEffectAmbience(SoliderSystemParticle.particle, 0.016f))
                    .func_235238_a_();

            // Biome generation settings
            BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder()
                    .func_242517_a(SurfaceBuilder.field_215396_G.func_242929_a(
                            new SurfaceBuilderConfig(
                                    CorruptSystemDarkGravelBlock.block.func_176223_P(),
                                    CorruptSystemDarkGravelBlock.block.func_176223_P(),
                                    CorruptSystemDarkGravelBlock.block.func_176223_P())));

            // Adds a single tree feature in the vegetal stage, with CorruptSystemShardBlockBlock
            // as trunk and StraightTrunkPlacer using base height 7 and random extras 2 and 0. This
            // list is the first place in this code that touches the three decorator classes, so
            // their static blocks register the decorator types during this event.
            // AtSurfaceWithExtraConfig(18, 0.1f, 1) asks for 18 placements with a 0.1 chance of 1
            // more.
            biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
                    Feature.field_236291_c_
                    .func_225566_b_(
                            new BaseTreeFeatureConfig.Builder(
                                    new SimpleBlockStateProvider(CorruptSystemShardBlockBlock.block.func_176223_P()),
                                    new SimpleBlockStateProvider(Blocks.field_150350_a.func_176223_P()), // Disable leaves
                                    new BlobFoliagePlacer(FeatureSpread.func_242252_a(2), FeatureSpread.func_242252_a(0), 3),
                                    new StraightTrunkPlacer(7, 2, 0),
                                    new TwoLayerFeature(1, 0, 1))
                            .func_236703_a_(ImmutableList.of(
                                    CustomLeaveVineTreeDecorator.instance,
                                    CustomTrunkVineTreeDecorator.instance,
                                    new CustomCocoaTreeDecorator()))
                            .func_236701_a_(1).func_225568_b_())
                    .func_227228_a_(Features.Placements.field_244001_l)
                    .func_227228_a_(Placement.field_242902_f.func_227446_a_(new AtSurfaceWithExtraConfig(18, 0.1f, 1))));

            // These append three of the library's default feature groups to the same builder after
            // the custom tree, and they must run before the builder is read at the Biome.Builder
            // step.
            DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
            DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
            DefaultBiomeFeatures.func_243723_ag(biomeGenerationSettings);

            // Spawn settings
            MobSpawnInfo.Builder mobSpawnInfo = new MobSpawnInfo.Builder().func_242571_a();

            // Build biome
            Biome.Builder biomeBuilder = new Biome.Builder()
                    .func_205415_a(Biome.RainType.NONE)
                    .func_205419_a(Biome.Category.NONE)
                    .func_205421_a(1.0f)
                    .func_205420_b(2f)
                    .func_205414_c(1f)
                    .func_205417_d(0f)
                    .func_235097_a_(effects)
                    .func_242458_a(mobSpawnInfo.func_242577_b())
                    .func_242457_a(biomeGenerationSettings.func_242508_a());

            // The field is assigned before registration, so from this point on the null check at
            // the top of this method returns early on any later event.
            biome = biomeBuilder.func_242455_a();
            event.getRegistry().register(biome.setRegistryName("androids_n_sheep:system_8"));
        }

    }

    /**
     * Nothing happens at common setup; all the work is done in the registry handler.
     */
    @Override
    public void init(FMLCommonSetupEvent event) {
    }

    /**
     * Keeps the parent's choice of positions and changes only the block written. The tree config
     * and the codec both hand out one shared instance.
     */
    private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {
        /**
         * Created first during class initialization, ahead of codec and tdt, so the codec's
         * supplier always has an object to return.
         */
        public static final CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();

        // Codec
        public static Codec<LeaveVineTreeDecorator> codec = Codec.unit(() -> instance);
        /**
         * This is the type that func_230380_a_ reports. Because Codec.unit carries no data,
         * decoding always yields the shared instance whatever the input.
         */
        public static TreeDecoratorType tdt = new TreeDecoratorType(codec);

        // Register tree decorator type
        static {
            // Runs once, when the class is initialized; in this code that happens during
            // registerBiomes, when the tree config references instance.
            tdt.setRegistryName("system_8_lvtd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }

        @Override
        protected TreeDecoratorType<?> func_230380_a_() {
            return tdt;
        }

        /**
         * The booleanProperty argument is ignored. Every call writes the same
         * Blocks.field_150350_a default state at position through func_227423_a_, which also
         * receives posList and boundingBox.
         */
        @Override
        protected void func_227424_a_(IWorldWriter writer, BlockPos position, BooleanProperty booleanProperty, Set<BlockPos> posList, MutableBoundingBox boundingBox) {
            func_227423_a_(writer, position, Blocks.field_150350_a.func_176223_P(), posList, boundingBox);
        }
    }

    /**
     * Follows the same pattern as the leaf-vine decorator, but built on the trunk-vine parent and
     * registered under its own type name.
     */
    private static class CustomTrunkVineTreeDecorator extends TrunkVineTreeDecorator {
        public static final CustomTrunkVineTreeDecorator instance = new CustomTrunkVineTreeDecorator();

        // Codec
        public static Codec<CustomTrunkVineTreeDecorator> codec = Codec.unit(() -> instance);
        public static TreeDecoratorType tdt = new TreeDecoratorType(codec);

        // Register tree decorator type
        static {
            tdt.setRegistryName("system_8_tvtd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }

        /**
         * Links this decorator to the type registered in its own static block, not to the parent's
         * type.
         */
        @Override
        protected TreeDecoratorType<?> func_230380_a_() {
            return tdt;
        }

        @Override
        protected void func_227424_a_(IWorldWriter writer, BlockPos position, BooleanProperty booleanProperty, Set<BlockPos> posList, MutableBoundingBox boundingBox) {
            func_227423_a_(writer, position, Blocks.field_150350_a.func_176223_P(), posList, boundingBox);
        }
    }

    /**
     * Unlike the two vine decorators, this one overrides the parent's whole placement method
     * rather than a single hook, so none of the parent's position logic runs.
     */
    private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {
        public static final CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();

        // Codec
        public static Codec<CustomCocoaTreeDecorator> codec = Codec.unit(() -> instance);
        public static TreeDecoratorType tdt = new TreeDecoratorType(codec);

        // Register tree decorator type
        static {
            tdt.setRegistryName("system_8_ctd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }

        /**
         * Passes 0.2 to the parent. The override below does not call the parent and makes its own
         * 0.2F roll instead.
         */
        public CustomCocoaTreeDecorator() {
            super(0.2f);
        }

        @Override
        protected TreeDecoratorType<?> func_230380_a_() {
            return tdt;
        }

        @Override
        public void func_225576_a_(ISeedReader world, Random rand, List<BlockPos> logList, List<BlockPos> leavesList, Set<BlockPos> posSet, MutableBoundingBox boundingBox) {
            // One roll per tree. nextFloat returns values in [0, 1), so the pass goes on only for
            // values below 0.2, about one tree in five.
            if (rand.nextFloat() >= 0.2F) return;
            // logList must be non-empty, or get(0) throws IndexOutOfBoundsException. The
            // func_177956_o value of the first log is the base for the filter below.
            int startY = logList.get(0).func_177956_o();
            // Keeps each log whose func_177956_o value is at most 2 above startY. With startY 64,
            // logs at 64, 65 and 66 pass and 67 is skipped; values below startY also pass.
            logList.stream().filter(pos -> pos.func_177956_o() - startY <= 2).forEach(pos -> {
                for (Direction facing : Direction.Plane.HORIZONTAL) {
                    // Each of the four horizontal directions gets its own roll for each kept log,
                    // so one log can gain anywhere from zero to four blocks. The <= 0.25F test
                    // passes about a quarter of the time.
                    if (rand.nextFloat() <= 0.25F) {
                        Direction direction = facing.func_176734_d();
                        // The middle argument is 0, so only the other two components of
                        // facing.func_176734_d() shift the position.
                        BlockPos posReplace = pos.func_177982_a(direction.func_82601_c(), 0, direction.func_82599_e());
                        // A position is written only if Feature.func_236297_b_ accepts it;
                        // rejected positions are skipped and nothing is placed instead.
                        if (Feature.func_236297_b_(world, posReplace)) {
                            // The same block state as the foliage and vine decorators.
                            BlockState blockstate = Blocks.field_150350_a.func_176223_P();
                            // Uses func_227423_a_, the same helper the two vine decorators call,
                            // and passes posSet and boundingBox along.
                            func_227423_a_(world, posReplace, blockstate, posSet, boundingBox);
                        }
                    }
                }
            });
        }
    }

}
