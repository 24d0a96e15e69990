// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public class ServerPlayerEntity extends PlayerEntity {
	private static final EntityType<ServerPlayerEntity> TYPE = EntityType.Builder.<ServerPlayerEntity>func_220322_a(null, null).func_220321_a(0.6f, 1.8f).func_206830_a("player");

	public ServerPlayerEntity(World world) {
		super(TYPE, world);
	}
}
