// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.world.biome;
import net.minecraftforge.registries.ForgeRegistryEntry;

public final class Biome extends ForgeRegistryEntry<Biome> {
	public final RainType precipitation;
	public final Category category;
	public final float depth, scale, temperature, downfall;
	public final BiomeAmbience effects;
	public final MobSpawnInfo mobSpawnSettings;
	public final BiomeGenerationSettings generationSettings;

	private Biome(Builder b) {
		precipitation = b.precipitation;
		category = b.category;
		depth = b.depth;
		scale = b.scale;
		temperature = b.temperature;
		downfall = b.downfall;
		effects = b.effects;
		mobSpawnSettings = b.mobSpawnSettings;
		generationSettings = b.generationSettings;
	}

	public enum RainType {
		NONE
	}

	public enum Category {
		NONE
	}

	public static class Builder {
		public RainType precipitation;
		public Category category;
		public float depth, scale, temperature, downfall;
		public BiomeAmbience effects;
		public MobSpawnInfo mobSpawnSettings;
		public BiomeGenerationSettings generationSettings;

		public Builder func_205415_a(RainType value) {
			precipitation = value;
			return this;
		}

		public Builder func_205419_a(Category value) {
			category = value;
			return this;
		}

		public Builder func_205421_a(float value) {
			depth = value;
			return this;
		}

		public Builder func_205420_b(float value) {
			scale = value;
			return this;
		}

		public Builder func_205414_c(float value) {
			temperature = value;
			return this;
		}

		public Builder func_205417_d(float value) {
			downfall = value;
			return this;
		}

		public Builder func_235097_a_(BiomeAmbience value) {
			effects = value;
			return this;
		}

		public Builder func_242458_a(MobSpawnInfo value) {
			mobSpawnSettings = value;
			return this;
		}

		public Builder func_242457_a(BiomeGenerationSettings value) {
			generationSettings = value;
			return this;
		}

		/**
		 * Builds even when settings were never given, leaving them null or zero; the game's
		 * builder throws when a required setting is missing.
		 */
		public Biome func_242455_a() {
			return new Biome(this);
		}
	}
}
