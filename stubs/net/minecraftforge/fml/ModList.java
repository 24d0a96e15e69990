// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraftforge.fml;

import java.io.File;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.forgespi.language.ModFileScanData;
import org.objectweb.asm.Type;

public class ModList {
	private static final ModList INSTANCE = new ModList();
	private final Map<String, ModFileInfo> files = new HashMap<>();

	public static ModList get() {
		return INSTANCE;
	}

	public ModFileInfo getModFileById(String modId) {
		// Scans the classpath on first use; Forge returns the file it loaded at startup.
		return files.computeIfAbsent(modId, ModList::scanModFile);
	}

	// Scans the classes folder whose META-INF/mods.toml names the mod.
	private static ModFileInfo scanModFile(String modId) {
		try {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
				String text;
				try (InputStream in = url.openStream()) {
					text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}
				if (!text.contains("modId=\"" + modId + "\""))
					continue;
				ModFileScanData data = new ModFileScanData();
				Path root = Paths.get(url.toURI()).getParent().getParent();
				try (Stream<Path> files = Files.walk(root)) {
					for (Path p : (Iterable<Path>) files.sorted()::iterator)
						if (p.toString().endsWith(".class"))
							scan(root.relativize(p).toString().replace(File.separatorChar, '/'), loader, data);
				}
				return new ModFileInfo(new ModFile(data));
			}
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads only runtime-visible class and field annotations by reflection; Forge scans the
	 * bytecode, so it also records method annotations.
	 */
	private static void scan(String path, ClassLoader loader, ModFileScanData data) throws ClassNotFoundException {
		Class<?> c = Class.forName(path.substring(0, path.length() - 6).replace('/', '.'), false, loader);
		for (Annotation a : c.getDeclaredAnnotations())
			data.annotations.add(new ModFileScanData.AnnotationData(Type.getType(a.annotationType()), ElementType.TYPE, Type.getType(c), c.getName()));
		for (Field f : c.getDeclaredFields())
			for (Annotation a : f.getDeclaredAnnotations())
				data.annotations.add(new ModFileScanData.AnnotationData(Type.getType(a.annotationType()), ElementType.FIELD, Type.getType(c), f.getName()));
	}
}
