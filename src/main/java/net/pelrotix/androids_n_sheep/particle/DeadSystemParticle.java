/*
 * Declares one shared particle type and registers it as dead_system when the mod event bus posts
 * the particle type registry event.
 */
package net.pelrotix.androids_n_sheep.particle;

import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.ParticleType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;

@AndroidsNSheepModElements.ModElement.Tag
public class DeadSystemParticle extends AndroidsNSheepModElements.ModElement {
	/**
	 * One object for the whole game: the registry stores this instance, so code that spawns the
	 * particle must use this field.
	 */
	public static final BasicParticleType particle = new BasicParticleType(false);

	public DeadSystemParticle(AndroidsNSheepModElements instance) {
		super(instance, 39);
		// Without this registration, registerParticleType would never receive the registry event,
		// and the type would stay unregistered.
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerParticleType(RegistryEvent.Register<ParticleType<?>> event) {
		event.getRegistry().register(particle.setRegistryName("dead_system"));
	}
}
