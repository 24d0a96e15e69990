/*
 * Builds one custom biome during Forge's Biome registry event and supplies three tree decorators
 * for its tree feature. The constructor subscribes BiomeRegisterHandler to the mod event bus. When
 * the event arrives, the handler assembles ambience, a surface builder, two vegetal features,
 * default feature sets and spawn info, stores the Biome in the static biome field and registers it
 * as androids_n_sheep:system_4. Each decorator class holds a shared instance, a unit codec
 * returning it and a TreeDecoratorType. That type is registered from a static initializer, which
 * runs when registerBiomes first touches the class. The vine decorators ignore their
 * BooleanProperty and write the default state of Blocks.field_150350_a, and the cocoa decorator
 * replaces its whole placement pass to write that same state.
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
import net.pelrotix.androids_n_sheep.block.SystemCodeBlockBlock;
import net.pelrotix.androids_n_sheep.block.SystemRockBlock;
import net.pelrotix.androids_n_sheep.block.SystemSandBlock;
import net.pelrotix.androids_n_sheep.particle.BlueSystemParticle;

@AndroidsNSheepModElements.ModElement.Tag
public class System4Biome extends AndroidsNSheepModElements.ModElement {

    /**
     * Stays null until registerBiomes has run once; the null check there reads it so the biome is
     * built and registered a single time.
     */
    public static Biome biome;

    public System4Biome(AndroidsNSheepModElements instance) {
        // The 152 goes to the ModElement base unchanged; nothing in this class reads it.
        super(instance, 152);
        // The handler has to be on the mod event bus before the Biome registry event fires, so it
        // is subscribed here; if it were added after that event, biome would stay null.
        FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
    }

    /**
     * Keeps no state of its own; what it builds goes into the outer static biome field.
     */
    private static class BiomeRegisterHandler {
        @SubscribeEvent
        public void registerBiomes(RegistryEvent.Register<Biome> event) {
            // A repeated event cannot build or register a second Biome object: once biome is set,
            // later events do nothing.
            if (biome == null) {
                // Six colour ints, the music selector and a particle setting built from
                // BlueSystemParticle.particle and 0.008f form the ambience. The sound event is
                // looked up by name in the Forge registry at the moment this event runs.
                BiomeAmbience effects = new BiomeAmbience.Builder().func_235239_a_(-13808208).func_235246_b_(-16557849).func_235248_c_(-16165953).func_242539_d(-13808208).func_242540_e(-14061635).func_242541_f(-13867063)
                        .func_235240_a_(new BackgroundMusicSelector(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:systemmusic")), 12000, 24000, true))
                        .func_235244_a_(new ParticleEffectAmbience(BlueSystemParticle.particle, 0.008f)).func_235238_a_();
                // The first slot of the surface config gets the default state of SystemSandBlock,
                // and the second and third get SystemRockBlock. This builder collects every
                // feature added below until func_242508_a turns it into the settings object.
                BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder().func_242517_a(SurfaceBuilder.field_215396_G
                        .func_242929_a(new SurfaceBuilderConfig(SystemSandBlock.block.func_176223_P(), SystemRockBlock.block.func_176223_P(), SystemRockBlock.block.func_176223_P())));
                // The tree takes its trunk from SystemCodeBlockBlock and its leaves from
                // Blocks.field_150350_a. The cocoa entry in the decorator list is a new object,
                // not the shared instance. Constructing it still initialises
                // CustomCocoaTreeDecorator, so its type is registered either way.
                biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
                        Feature.field_236291_c_.func_225566_b_(new BaseTreeFeatureConfig.Builder(
                                        /* trunk */
                                        new SimpleBlockStateProvider(SystemCodeBlockBlock.block.func_176223_P()),

                                        /* leaves */
                                        new SimpleBlockStateProvider(Blocks.field_150350_a.func_176223_P()),

                                        /* foilage placer */
                                        new BlobFoliagePlacer(FeatureSpread.func_242252_a(2), FeatureSpread.func_242252_a(0), 3),

                                        /* trunk placer */
                                        new StraightTrunkPlacer(4, 2, 0),

                                        /* two layered */
                                        new TwoLayerFeature(1, 0, 1))
                                                .func_236703_a_(ImmutableList.of(CustomLeaveVineTreeDecorator.instance, CustomTrunkVineTreeDecorator.instance, new CustomCocoaTreeDecorator()))
                                                .func_236701_a_(1).func_225568_b_()).func_227228_a_(Features.Placements.field_244001_l)
                                                        .func_227228_a_(Placement.field_242902_f.func_227446_a_(new AtSurfaceWithExtraConfig(15, 0.1F, 1))));
                // This feature is added after the tree in the same VEGETAL_DECORATION stage. It
                // reuses a vanilla feature config and placement, and only the NoiseDependant
                // numbers are set here.
                biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, Feature.field_227248_z_.func_225566_b_(Features.Configs.field_243977_a)
                        .func_227228_a_(Features.Placements.field_244002_m).func_227228_a_(Placement.field_242900_d.func_227446_a_(new NoiseDependant(-0.8, 5, 2))));
                // These four calls append vanilla feature sets to the same builder, after the two
                // custom features.
                DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
                DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
                DefaultBiomeFeatures.func_243723_ag(biomeGenerationSettings);
                DefaultBiomeFeatures.func_243728_al(biomeGenerationSettings);
                // Nothing goes into the spawn builder beyond func_242571_a before func_242577_b
                // builds it below.
                MobSpawnInfo.Builder mobSpawnInfo = new MobSpawnInfo.Builder().func_242571_a();
                // func_205414_c gets 0f here, while System5Biome passes .5f. The ambience, spawn
                // info and built generation settings are attached before func_242455_a produces
                // the Biome.
                biome = new Biome.Builder().func_205415_a(Biome.RainType.NONE).func_205419_a(Biome.Category.NONE).func_205421_a(1f).func_205420_b(2f).func_205414_c(0f).func_205417_d(0f).func_235097_a_(effects)
                        .func_242458_a(mobSpawnInfo.func_242577_b()).func_242457_a(biomeGenerationSettings.func_242508_a()).func_242455_a();
                // setRegistryName returns the biome itself, so the object stored in biome is the
                // one that enters the registry.
                event.getRegistry().register(biome.setRegistryName("androids_n_sheep:system_4"));
            }
        }
    }

    /**
     * Left empty because all of this element's work happens in the registry event.
     */
    @Override
    public void init(FMLCommonSetupEvent event) {
    }

    private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {
        public static final CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();
        /**
         * Codec.unit encodes no data and always decodes to the shared instance.
         */
        public static Codec<LeaveVineTreeDecorator> codec = Codec.unit(() -> {
            return CustomLeaveVineTreeDecorator.instance;
        });

        // register (tree decorator types)
        public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
        static {
            // Runs once, at class initialisation, which here happens when registerBiomes reads
            // instance.
            tdt.setRegistryName("system_4_lvtd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }

        // override
        protected TreeDecoratorType<?> func_230380_a_() {
            // Returns the type registered above, which ties this decorator to the unit codec.
            return tdt;
        }

        /**
         * vineProperty is ignored. Each call writes the default state of Blocks.field_150350_a at
         * pos through func_227423_a_ and passes changedBlocks and boundingBox along unchanged.
         */
        protected void func_227424_a_(IWorldWriter worldIn, BlockPos pos, BooleanProperty vineProperty, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
            this.func_227423_a_(worldIn, pos, Blocks.field_150350_a.func_176223_P(), changedBlocks, boundingBox);
        }
        // ~override
    }

    private static class CustomTrunkVineTreeDecorator extends TrunkVineTreeDecorator {
        public static final CustomTrunkVineTreeDecorator instance = new CustomTrunkVineTreeDecorator();
        public static Codec<CustomTrunkVineTreeDecorator> codec = Codec.unit(() -> {
            return CustomTrunkVineTreeDecorator.instance;
        });

        // register (tree decorator types)
        public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
        static {
            tdt.setRegistryName("system_4_tvtd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }

        // override
        protected TreeDecoratorType<?> func_230380_a_() {
            return tdt;
        }

        /**
         * As in the leaf-vine override, the property goes unused and pos always receives the
         * default state of Blocks.field_150350_a.
         */
        protected void func_227424_a_(IWorldWriter worldIn, BlockPos pos, BooleanProperty vineProperty, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
            this.func_227423_a_(worldIn, pos, Blocks.field_150350_a.func_176223_P(), changedBlocks, boundingBox);
        }
        // ~override
    }

    private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {
        /**
         * This is a different object from the one created in the decorator list, and the codec
         * below decodes to this one.
         */
        public static final CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();
        public static Codec<CustomCocoaTreeDecorator> codec = Codec.unit(() -> {
            return CustomCocoaTreeDecorator.instance;
        });

        // register (tree decorator types)
        public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
        static {
            tdt.setRegistryName("system_4_ctd");
            ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
        }

        /**
         * The override below tests against its own literal 0.2F, so changing only this argument
         * leaves the shown chance as it is.
         */
        public CustomCocoaTreeDecorator() {
            super(0.2F);
        }

        // override
        protected TreeDecoratorType<?> func_230380_a_() {
            return tdt;
        }

        /**
         * Replaces the inherited placement. With 20% chance per tree, every entry of logPositions
         * whose func_177956_o value is at most 2 above the first entry's value is considered. Each
         * of its four horizontal sides then gets, independently with 25% chance, the same state
         * the other decorators place. Example: first entry at 64, so entries at 64 to 66 qualify.
         */
        public void func_225576_a_(ISeedReader worldIn, Random rand, List<BlockPos> logPositions, List<BlockPos> leavesPositions, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
            // The negated test equals nextFloat() < 0.2F. A draw of 0.15 goes on to decorate,
            // while a draw of 0.2 or above returns with nothing written.
            if (!(rand.nextFloat() >= 0.2F)) {
                // An empty logPositions throws IndexOutOfBoundsException here. The height filter
                // is measured from whatever entry comes first in the list.
                int i = logPositions.get(0).func_177956_o();
                logPositions.stream().filter((logPos) -> {
                    // Entries below the first also pass, since their difference is negative: with
                    // the first at 64, an entry at 63 gives -1, which is at most 2.
                    return logPos.func_177956_o() - i <= 2;
                }).forEach((logPos) -> {
                    // rand is shared with the outer test and with every log, so draws are taken in
                    // list order and then in direction order.
                    for (Direction direction : Direction.Plane.HORIZONTAL) {
                        // Each side gets its own draw, so a log can gain between zero and four
                        // written neighbours; a draw of exactly 0.25 still counts.
                        if (rand.nextFloat() <= 0.25F) {
                            Direction direction1 = direction.func_176734_d();
                            BlockPos blockpos = logPos.func_177982_a(direction1.func_82601_c(), 0, direction1.func_82599_e());
                            // Positions that fail Feature.func_236297_b_ are skipped and not
                            // retried.
                            if (Feature.func_236297_b_(worldIn, blockpos)) {
                                BlockState blockstate = Blocks.field_150350_a.func_176223_P();
                                // Uses the same helper as the vine overrides, so changedBlocks and
                                // boundingBox are treated the same way.
                                this.func_227423_a_(worldIn, blockpos, blockstate, changedBlocks, boundingBox);
                            }
                        }
                    }

                });
            }
        }
        // ~override
    }

}
