/*
 * Registers, on the client, a SpriteRenderer for the entity type held in SystemHandgunItem.arrow
 * once a subscribed ModelRegisterHandler receives ModelRegistryEvent; no model or texture is
 * defined here.
 */
package net.pelrotix.androids_n_sheep.entity.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.SpriteRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.pelrotix.androids_n_sheep.item.SystemHandgunItem;

@OnlyIn(Dist.CLIENT)
public class SystemHandgunRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Each run of the factory builds a new SpriteRenderer, and its second argument is
			// looked up from Minecraft on every run rather than once at registration.
			RenderingRegistry.registerEntityRenderingHandler(SystemHandgunItem.arrow, renderManager -> new SpriteRenderer(renderManager, Minecraft.func_71410_x().func_175599_af()));
		}
	}
}
