/*
 * Client-only registration of the renderer for SystemChickenEntity.entity on ModelRegistryEvent.
 * Unlike the humanoid renderers, it uses the vanilla ChickenModel and a smaller 0.3f shadow, still
 * with one texture for all instances. The handler has to be subscribed on the mod event bus to
 * receive the event.
 */
package net.pelrotix.androids_n_sheep.entity.renderer;

import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.model.ChickenModel;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.pelrotix.androids_n_sheep.entity.SystemChickenEntity;

@OnlyIn(Dist.CLIENT)
public class SystemChickenRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// ChickenModel takes no arguments; the texture below must fit that model's layout
			// rather than a biped's.
			RenderingRegistry.registerEntityRenderingHandler(SystemChickenEntity.entity, renderManager -> new MobRenderer(renderManager, new ChickenModel(), 0.3f) {
				@Override
				public ResourceLocation func_110775_a(Entity entity) {
					// Returned unchanged for any system chicken.
					return new ResourceLocation("androids_n_sheep:textures/system_chicken.png");
				}
			});
		}
	}
}
