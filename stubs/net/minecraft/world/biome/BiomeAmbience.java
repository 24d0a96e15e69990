// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.world.biome;
import net.minecraft.client.audio.BackgroundMusicSelector;

public final class BiomeAmbience {
	public final int fogColor, waterColor, waterFogColor, skyColor, foliageColor, grassColor;
	public final BackgroundMusicSelector music;
	public final ParticleEffectAmbience particle;

	private BiomeAmbience(Builder b) {
		fogColor = b.fogColor;
		waterColor = b.waterColor;
		waterFogColor = b.waterFogColor;
		skyColor = b.skyColor;
		foliageColor = b.foliageColor;
		grassColor = b.grassColor;
		music = b.music;
		particle = b.particle;
	}

	public static class Builder {
		public int fogColor, waterColor, waterFogColor, skyColor, foliageColor, grassColor;
		public BackgroundMusicSelector music;
		public ParticleEffectAmbience particle;

		public Builder func_235239_a_(int value) {
			fogColor = value;
			return this;
		}

		public Builder func_235246_b_(int value) {
			waterColor = value;
			return this;
		}

		public Builder func_235248_c_(int value) {
			waterFogColor = value;
			return this;
		}

		public Builder func_242539_d(int value) {
			skyColor = value;
			return this;
		}

		public Builder func_242540_e(int value) {
			foliageColor = value;
			return this;
		}

		public Builder func_242541_f(int value) {
			grassColor = value;
			return this;
		}

		public Builder func_235240_a_(BackgroundMusicSelector value) {
			music = value;
			return this;
		}

		public Builder func_235244_a_(ParticleEffectAmbience value) {
			particle = value;
			return this;
		}

		/**
		 * Colors that were never set stay 0 here; the game's builder throws when the fog, water,
		 * water fog or sky color is missing.
		 */
		public BiomeAmbience func_235238_a_() {
			return new BiomeAmbience(this);
		}
	}
}
