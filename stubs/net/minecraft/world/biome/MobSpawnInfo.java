// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.world.biome;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;

public class MobSpawnInfo {
	public final Map<EntityClassification, List<Spawners>> spawners = new LinkedHashMap<>();
	public final boolean playerSpawnFriendly;

	private MobSpawnInfo(Builder b) {
		// The lists are copied but stay mutable, while the game's built spawn info holds immutable
		// lists.
		b.spawners.forEach((c, list) -> spawners.put(c, new ArrayList<>(list)));
		playerSpawnFriendly = b.playerSpawnFriendly;
	}

	public static class Builder {
		public final Map<EntityClassification, List<Spawners>> spawners = new LinkedHashMap<>();
		public boolean playerSpawnFriendly;

		public Builder func_242571_a() {
			playerSpawnFriendly = true;
			return this;
		}

		public MobSpawnInfo func_242577_b() {
			return new MobSpawnInfo(this);
		}
	}

	public static class Spawners {
		public final EntityType<?> type;
		public final int weight, minCount, maxCount;

		public Spawners(EntityType<?> type, int weight, int minCount, int maxCount) {
			this.type = type;
			this.weight = weight;
			this.minCount = minCount;
			this.maxCount = maxCount;
		}
	}
}
