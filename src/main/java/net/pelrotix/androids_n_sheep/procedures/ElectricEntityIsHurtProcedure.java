/*
 * Spawns BlueSystemParticle at the given coordinates from a dependency map holding world, x, y and
 * z, only when the world is a ServerWorld.
 */
package net.pelrotix.androids_n_sheep.procedures;

import java.util.Map;

import net.minecraft.world.IWorld;
import net.minecraft.world.server.ServerWorld;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.particle.BlueSystemParticle;

@AndroidsNSheepModElements.ModElement.Tag
public class ElectricEntityIsHurtProcedure extends AndroidsNSheepModElements.ModElement {
	public ElectricEntityIsHurtProcedure(AndroidsNSheepModElements instance) {
		super(instance, 46);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		IWorld world = (IWorld) dependencies.get("world");
		// All three coordinates are unboxed before the world test, so each key must map to a
		// non-null Double or this throws.
		double x = (Double) dependencies.get("x");
		double y = (Double) dependencies.get("y");
		double z = (Double) dependencies.get("z");
		if (world instanceof ServerWorld)
			((ServerWorld) world).func_195598_a(BlueSystemParticle.particle, x, y, z, 5, 0.5, 0.5, 0.5, 0.1);
	}
}
