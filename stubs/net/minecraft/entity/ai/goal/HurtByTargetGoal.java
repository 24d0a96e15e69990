// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.CreatureEntity;

public class HurtByTargetGoal extends Goal {
	public final CreatureEntity mob;
	public final Class<?>[] excludedClasses;
	public Class<?>[] callsForHelp;

	public HurtByTargetGoal(CreatureEntity mob, Class<?>... excludedClasses) {
		this.mob = mob;
		this.excludedClasses = excludedClasses;
	}

	public HurtByTargetGoal func_220794_a(Class<?>... classes) {
		callsForHelp = classes;
		return this;
	}

	public boolean func_75250_a() {
		return false;
	}
}
