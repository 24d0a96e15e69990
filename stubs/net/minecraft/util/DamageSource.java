// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;

public class DamageSource {
	/**
	 * Minecraft marks fall, drown, wither and dragonBreath as bypassing armor; this stub keeps no
	 * such flag.
	 */
	public static final DamageSource field_76379_h = new DamageSource("fall");
	public static final DamageSource field_76367_g = new DamageSource("cactus");
	public static final DamageSource field_76369_e = new DamageSource("drown");
	public static final DamageSource field_180137_b = new DamageSource("lightningBolt");
	public static final DamageSource field_82728_o = new DamageSource("anvil");
	public static final DamageSource field_188407_q = new DamageSource("dragonBreath");
	public static final DamageSource field_82727_n = new DamageSource("wither");
	private final String damageType;
	private boolean explosion;

	public DamageSource(String damageType) {
		this.damageType = damageType;
	}

	public static DamageSource func_76358_a(LivingEntity mob) {
		return new EntityDamageSource("mob", mob);
	}

	public DamageSource func_94540_d() {
		explosion = true;
		return this;
	}

	public boolean func_94541_c() {
		return explosion;
	}

	public String func_76355_l() {
		return damageType;
	}

	public Entity func_76346_g() {
		return null;
	}
}
