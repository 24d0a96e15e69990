// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.item.crafting.Ingredient;

public class TemptGoal extends Goal {
	public final CreatureEntity mob;
	public final double speed;
	public final Ingredient temptItem;
	public final boolean scaredByMovement;

	public TemptGoal(CreatureEntity mob, double speed, Ingredient temptItem, boolean scaredByMovement) {
		this.mob = mob;
		this.speed = speed;
		this.temptItem = temptItem;
		this.scaredByMovement = scaredByMovement;
	}

	public boolean func_75250_a() {
		return false;
	}
}
