// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.util.math.vector.Vector3d;

public class RandomWalkingGoal extends Goal {
	public final CreatureEntity mob;
	public final double speed;
	public final int interval;

	public RandomWalkingGoal(CreatureEntity mob, double speed) {
		this(mob, speed, 120);
	}

	public RandomWalkingGoal(CreatureEntity mob, double speed, int interval) {
		this.mob = mob;
		this.speed = speed;
		this.interval = interval;
	}

	/**
	 * Always false here; Minecraft's goal starts on a random chance with a position.
	 */
	public boolean func_75250_a() {
		return false;
	}

	protected Vector3d func_190864_f() {
		return null;
	}
}
