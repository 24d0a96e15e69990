/*
 * Checks that each mod entity's renderer, built by the factory registered for its entity type,
 * gives the expected texture, shadow size, single glow layer and model pose, and that the two
 * projectile renderers hold the game's own item renderer. load must run once before any test so
 * the registries and factories are filled. create turns an id into a fresh renderer, and part
 * reads a private model field by reflection so that a rotation can be checked.
 */
package net.pelrotix.androids_n_sheep.entity.renderer;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.SpriteRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelrotix.androids_n_sheep.example.ExampleHost;

/**
 * Raw LivingRenderer, LayerRenderer and EntityModel are used because the tests don't know each
 * renderer's type arguments.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class RendererJobsTest {
	@BeforeAll
	static void load() throws Exception {
		ExampleHost.load();
	}

	static Object create(String id) {
		EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation("androids_n_sheep:" + id));
		return RenderingRegistry.factories.get(type).createRenderFor(new EntityRendererManager());
	}

	static ModelRenderer part(Object model, String name) throws ReflectiveOperationException {
		// getDeclaredField only sees fields declared on the model's own class, so a part inherited
		// from a superclass would not be found.
		Field field = model.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (ModelRenderer) field.get(model);
	}

	// Delta animates only arms_rotation, its legs keep their built -1.5708
	@ParameterizedTest
	@CsvSource({"beta, beta_texture, beta_glow_texture, 0.9, left_leg, -0.5, right_leg, 0.5",
			"delta, deltas, deltas_glow, 0.5, arms_rotation, -0.5, left_leg, -1.5708",
			"omega, omega2, omega_glow, 1, left_leg, -0.5, right_leg, 0.5",
			"omega_double, omega2, omega_glow, 1, left_leg, -0.5, right_leg, 0.5"})
	void mobRenderer(String id, String texture, String glow, float shadow, String partA, float angleA, String partB, float angleB) throws Exception {
		LivingRenderer renderer = (LivingRenderer) create(id);
		Entity entity = ForgeRegistries.ENTITIES.getValue(new ResourceLocation("androids_n_sheep:" + id))
				.func_200721_a(new ServerWorld(RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("androids_n_sheep:the_system"))));
		assertEquals(new ResourceLocation("androids_n_sheep:textures/" + texture + ".png"), renderer.func_110775_a(entity));
		assertEquals(shadow, renderer.field_76989_e);
		// A one-slot array lets the lambda below record the render type it is asked for, since a
		// lambda can only capture effectively final locals.
		RenderType[] asked = new RenderType[1];
		assertEquals(1, renderer.field_177097_h.size());
		((LayerRenderer) renderer.field_177097_h.get(0)).func_225628_a_(new MatrixStack(), type -> {
			asked[0] = type;
			return null;
		}, 0, entity, 0, 0, 0, 0, 0, 0);
		assertEquals("eyes", asked[0].name);
		assertEquals(new ResourceLocation("androids_n_sheep:textures/" + glow + ".png"), asked[0].texture);

		EntityModel model = renderer.field_77045_g;
		// The 90 passed here is expected back as 90 × π / 180 ≈ 1.5708 radians on the head's
		// field_78796_g, within 1e-4.
		model.func_225597_a_(entity, 0, 0.5f, 0, 90, 0);
		assertEquals(1.5708f, part(model, "head").field_78796_g, 1e-4);
		assertEquals(0, part(model, "head").field_78795_f);
		assertEquals(angleA, part(model, partA).field_78795_f, 1e-4);
		assertEquals(angleB, part(model, partB).field_78795_f, 1e-4);
	}

	@ParameterizedTest
	@ValueSource(strings = {"entitybulletsystem_handgun", "entitybulletsystem_shard_grenade"})
	void projectileRenderer(String id) {
		// assertSame demands the very instance held by the Minecraft singleton, not an equal copy.
		assertSame(Minecraft.func_71410_x().func_175599_af(), ((SpriteRenderer) create(id)).itemRenderer);
	}
}
