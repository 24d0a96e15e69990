/*
 * Registers a stone block and its item, plus an ore-style world-gen feature that places veins of
 * that stone. During feature registration, the handler first registers the rule test type, then
 * builds the feature and its configured form into static fields. The Forge-bus listener adds that
 * configured feature to four named biomes, and the feature refuses to generate outside the
 * androids_n_sheep:the_system dimension. Veins only overwrite the five blocks matched by the rule
 * test.
 */
package net.pelrotix.androids_n_sheep.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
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
public class CorruptSystemRockBlock extends AndroidsNSheepModElements.ModElement {
	/**
	 * Forge injects this after block registration; the rule test, the configured feature and the
	 * item supplier all read it, so none of them may run earlier.
	 */
	@ObjectHolder("androids_n_sheep:corrupt_system_rock")
	public static final Block block = null;

	public CorruptSystemRockBlock(AndroidsNSheepModElements instance) {
		super(instance, 53);
		// The Forge bus delivers biome loading events to addFeatureToBiomes, and the mod bus
		// delivers the feature registry event to the handler.
		MinecraftForge.EVENT_BUS.register(this);
		FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			// Hardness 4, resistance 10, light level 0, pickaxe at harvest level 1; the two
			// trailing setters both receive 1.1.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_235587_I_).func_200948_a(4f, 10f)
					.func_235838_a_(s -> 0).harvestLevel(1).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226897_b_(1.1f)
					.func_226898_c_(1.1f));
			setRegistryName("corrupt_system_rock");
		}

		@Override
		public MaterialColor func_235697_s_() {
			return MaterialColor.field_151652_H;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Returns the loot-table drops when there are any, otherwise exactly one of this
			// block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
	private static Feature<OreFeatureConfig> feature = null;
	private static ConfiguredFeature<?, ?> configuredFeature = null;
	/**
	 * Assigned in registerFeature; until then the rule test's type getter returns null.
	 */
	private static IRuleTestType<CustomRuleTest> CUSTOM_MATCH = null;
	// Matches the system blocks the ore vein is allowed to replace
	private static class CustomRuleTest extends RuleTest {
		/**
		 * One shared instance; the unit codec always decodes to it because the test carries no
		 * data.
		 */
		static final CustomRuleTest INSTANCE = new CustomRuleTest();
		static final com.mojang.serialization.Codec<CustomRuleTest> codec = com.mojang.serialization.Codec.unit(() -> {
			return CustomRuleTest.INSTANCE;
		});
		/**
		 * Each check compares block types, so any state of a listed block matches, and the random
		 * argument is not used. The five targets include this rock itself, so a vein can overwrite
		 * stone placed by an earlier vein.
		 */
		public boolean func_215181_a(BlockState blockAt, Random random) {
			boolean blockCriteria = false;
			if (blockAt.func_177230_c() == BlackSystemRockBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemGravelBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemDarkGravelBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemRockBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			if (blockAt.func_177230_c() == CorruptSystemLightRockBlock.block.func_176223_P().func_177230_c())
				blockCriteria = true;
			return blockCriteria;
		}
		protected IRuleTestType<?> func_215180_a() {
			return CorruptSystemRockBlock.CUSTOM_MATCH;
		}
	}
	private static class FeatureRegisterHandler {
		@SubscribeEvent
		public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			// The rule test type is registered before the configured feature is built, so the type
			// exists by the time the rule test is used.
			CorruptSystemRockBlock.CUSTOM_MATCH = Registry.func_218322_a(Registry.field_218363_D,
					new ResourceLocation("androids_n_sheep:corrupt_system_rock_match"), () -> {
						return CustomRuleTest.codec;
					});
			CorruptSystemRockBlock.feature = new OreFeature(OreFeatureConfig.field_236566_a_) {
				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
					// Only generate in the system dimension
					RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
					boolean dimensionCriteria = false;
					// Returning false skips the vein, so outside the system dimension even the
					// four listed biomes get nothing from this feature.
					if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("androids_n_sheep:the_system")))
						dimensionCriteria = true;
					if (!dimensionCriteria)
						return false;
					return super.func_241855_a(world, generator, rand, pos, config);
				}
			};
			// Each vein uses the custom rule test, the block's default state and size 14; 256 and
			// 64 are the values passed along the placement chain that follows.
			CorruptSystemRockBlock.configuredFeature = CorruptSystemRockBlock.feature
					.func_225566_b_(
							new OreFeatureConfig(CorruptSystemRockBlock.CustomRuleTest.INSTANCE, CorruptSystemRockBlock.block.func_176223_P(), 14))
					.func_242733_d(256).func_242728_a().func_242731_b(64);
			// The raw feature goes into Forge's feature registry and the configured one into the
			// world-gen registry, both under the name corrupt_system_rock.
			event.getRegistry().register(CorruptSystemRockBlock.feature.setRegistryName("corrupt_system_rock"));
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("androids_n_sheep:corrupt_system_rock"),
					CorruptSystemRockBlock.configuredFeature);
		}
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Only biomes named system_5 through system_8 pass; for any other name the method returns
		// without adding anything. For example, an event named androids_n_sheep:system_6 sets the
		// flag and gets the ore feature.
		boolean biomeCriteria = false;
		if (new ResourceLocation("androids_n_sheep:system_5").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_6").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_7").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_8").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// The supplier reads the static field when the biome's features are resolved, not when it
		// is added here.
		event.getGeneration().getFeatures(GenerationStage.Decoration.UNDERGROUND_ORES)
				.add(() -> CorruptSystemRockBlock.configuredFeature);
	}
}
