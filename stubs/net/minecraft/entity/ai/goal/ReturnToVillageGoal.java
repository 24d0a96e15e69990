// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.CreatureEntity;

public class ReturnToVillageGoal extends Goal {
	public final CreatureEntity mob;
	public final double speed;
	public final boolean checkNoAction;

	public ReturnToVillageGoal(CreatureEntity mob, double speed, boolean checkNoAction) {
		this.mob = mob;
		this.speed = speed;
		this.checkNoAction = checkNoAction;
	}

	public boolean func_75250_a() {
		return false;
	}
}
