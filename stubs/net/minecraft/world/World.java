// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.world;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;

// A plain in-memory world: block states by position (air where unset), entities and particles in lists.
public abstract class World implements IWorld {
	/**
	 * ... wait
	 */
	public final Map<BlockPos, BlockState> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	public final List<Object[]> particles = new ArrayList<>();
	public int light = 15;
	private final RegistryKey<World> dimension;
	private final boolean isRemote;

	protected World(RegistryKey<World> dimension, boolean isRemote) {
		this.dimension = dimension;
		this.isRemote = isRemote;
	}

	public BlockState func_180495_p(BlockPos pos) {
		BlockState state = blocks.get(pos);
		return state != null ? state : Blocks.field_150350_a.func_176223_P();
	}

	/**
	 * Always stores the state and returns true; the flags are ignored, unlike the game, which uses
	 * them for neighbor updates and rendering.
	 */
	public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
		return true;
	}

	public boolean func_217376_c(Entity entity) {
		entities.add(entity);
		return true;
	}

	public boolean func_217375_a(BlockPos pos, Predicate<BlockState> predicate) {
		return predicate.test(func_180495_p(pos));
	}

	/**
	 * Ignores both the position and the amount and returns the fixed light field, unlike the game,
	 * which reads the light stored in the world.
	 */
	public int func_226659_b_(BlockPos pos, int amount) {
		return light;
	}

	public void func_195594_a(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		particles.add(new Object[] {particle, x, y, z});
	}

	public boolean func_201670_d() {
		return isRemote;
	}

	public RegistryKey<World> func_234923_W_() {
		return dimension;
	}

	public DifficultyInstance func_175649_E(BlockPos pos) {
		return new DifficultyInstance();
	}
}
