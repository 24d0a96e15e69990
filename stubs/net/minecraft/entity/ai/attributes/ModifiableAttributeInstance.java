// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.entity.ai.attributes;

public class ModifiableAttributeInstance {
	public final Attribute attribute;
	private final double value;

	public ModifiableAttributeInstance(Attribute attribute, double value) {
		this.attribute = attribute;
		this.value = value;
	}

	public double func_111126_e() {
		return value;
	}
}
