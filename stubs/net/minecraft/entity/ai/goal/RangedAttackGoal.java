// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.MobEntity;

public class RangedAttackGoal extends Goal {
	public final IRangedAttackMob mob;
	public final double speed;
	public final int interval;
	public final float maxDistance;

	public RangedAttackGoal(IRangedAttackMob mob, double speed, int interval, float maxDistance) {
		this.mob = mob;
		this.speed = speed;
		this.interval = interval;
		this.maxDistance = maxDistance;
	}

	public boolean func_75250_a() {
		// Only checks non-null; Minecraft also needs the target to be alive.
		return ((MobEntity) mob).func_70638_az() != null;
	}
}
