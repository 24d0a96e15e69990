/*
 * Defines a block that falls under gravity, plus the world generation that places it in veins
 * inside three other blocks of the same family. The constructor hooks up two listeners. During
 * feature registration, the mod-bus handler builds and registers the rule test type, the feature
 * and its configured form. The Forge-bus listener then adds that configured feature to every biome
 * as it loads. The generator places nothing outside the androids_n_sheep:the_system dimension, and
 * the static fields that link these stages stay null until feature registration runs.
 */
package net.pelrotix.androids_n_sheep.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FallingBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.OreFeature;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.feature.template.IRuleTestType;
import net.minecraft.world.gen.feature.template.RuleTest;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class CorruptSystemDarkGravelBlock extends AndroidsNSheepModElements.ModElement {

    /**
     * Forge fills this with the registered block after block registration; before that it is null,
     * so everything that reads it must run later.
     */
    @ObjectHolder("androids_n_sheep:corrupt_system_dark_gravel")
    public static final Block block = null;

    public CorruptSystemDarkGravelBlock(AndroidsNSheepModElements instance) {
        super(instance, 62);
        // The biome listener needs the Forge bus and the registry handler needs the mod bus,
        // because each event is posted only on its own bus.
        MinecraftForge.EVENT_BUS.register(this);
        FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
    }

    @Override
    public void initElements() {
        elements.blocks.add(() -> new CustomBlock());
        // This supplier reads the holder field, so it only works once the block above is
        // registered; the item takes the block's registry name.
        elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName(block.getRegistryName()));
    }

    // custom block to handle [[[[GRAVITY]]]]
    public static class CustomBlock extends FallingBlock {

        public CustomBlock() {
            super(Properties.func_200945_a(Material.field_151595_p).func_200947_a(SoundType.field_235587_I_).func_200948_a(5.0F, 4.0F).func_235838_a_(s -> 0).harvestLevel(1).harvestTool(ToolType.SHOVEL)
                    .func_235861_h_().func_226897_b_(1.1f).func_226898_c_(1.1F));
            setRegistryName("corrupt_system_dark_gravel");
        }
        
        @Override
        public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
            // Keeps the loot table's drops when there are any; an empty result, as with no table,
            // falls back to one item of this block.
            List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
            if (!dropsOriginal.isEmpty())
                return dropsOriginal;
            return Collections.singletonList(new ItemStack(this, 1));
        }

    }

	private static Feature<OreFeatureConfig> feature = null;
	private static ConfiguredFeature<?, ?> configuredFeature = null;
	/**
	 * Set during feature registration; until then the rule test reports a null type.
	 */
	private static IRuleTestType<CorruptSystemDarkGravelBlock.CustomRuleTest> CUSTOM_MATCH = null;

    // ore gen stuff
    private static class CustomRuleTest extends RuleTest {

        static final CustomRuleTest INSTANCE = new CustomRuleTest();
		static final com.mojang.serialization.Codec<CorruptSystemDarkGravelBlock.CustomRuleTest> codec = com.mojang.serialization.Codec.unit(() -> INSTANCE);

        /**
         * Matches only when the block at the position is one of three family blocks, comparing the
         * block rather than the full state; the random source is unused.
         */
        public boolean func_215181_a(BlockState blockAt, Random random) {
			boolean blockCriteria = false;
			if (blockAt.func_177230_c() == CorruptSystemRockBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemPillarBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemLightRockBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;

			return blockCriteria;
		}

        protected IRuleTestType<?> func_215180_a() {
			return CorruptSystemDarkGravelBlock.CUSTOM_MATCH;
		}
    }

    private static class FeatureRegisterHandler {

		@SubscribeEvent
		public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			// Registered first because the rule test returns this type and the configured feature
			// below embeds that rule test.
			CorruptSystemDarkGravelBlock.CUSTOM_MATCH = Registry.func_218322_a(Registry.field_218363_D, new ResourceLocation("androids_n_sheep:corrupt_system_dark_gravel_match"),
					() -> CorruptSystemDarkGravelBlock.CustomRuleTest.codec);
			CorruptSystemDarkGravelBlock.feature = new OreFeature(OreFeatureConfig.field_236566_a_) {

				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
					RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
					boolean dimensionCriteria = false;
					// The == check works because the key factory hands out one shared instance per
					// registry and name, so this lookup matches the world's key.
					if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("androids_n_sheep:the_system")))
						dimensionCriteria = true;

					if (!dimensionCriteria)
						return false;
					return super.func_241855_a(world, generator, rand, pos, config);
				}
			};
			// Created here rather than statically because it needs the block's default state; 18
			// sets the vein size, then 256 the height range and 64 the attempts per chunk.
			CorruptSystemDarkGravelBlock.configuredFeature = CorruptSystemDarkGravelBlock.feature
					.func_225566_b_(new OreFeatureConfig(CorruptSystemDarkGravelBlock.CustomRuleTest.INSTANCE, CorruptSystemDarkGravelBlock.block.func_176223_P(), 18))
					.func_242733_d(256).func_242728_a().func_242731_b(64);
			event.getRegistry().register(CorruptSystemDarkGravelBlock.feature.setRegistryName("corrupt_system_dark_gravel"));
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("androids_n_sheep:corrupt_system_dark_gravel"),
					CorruptSystemDarkGravelBlock.configuredFeature);
		}
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Every biome gets the feature; the supplier reads the field only when called, and the
		// dimension check in the generator limits where veins are placed.
		event.getGeneration().getFeatures(GenerationStage.Decoration.UNDERGROUND_ORES).add(() -> CorruptSystemDarkGravelBlock.configuredFeature);
	}

}
