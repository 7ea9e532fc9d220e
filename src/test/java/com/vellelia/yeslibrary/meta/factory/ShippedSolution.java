package com.vellelia.yeslibrary.meta.factory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * The shipped solution (src/main/solution) copied to a folder of its own, as the app unpacks it,
 * and loaded the way the app's start loads it (CoreServiceUtils.appStartInit).
 */
public final class ShippedSolution {

	private ShippedSolution() {
	}

	public static File copyTo(File dir) throws IOException {
		Path source = new File("src/main/solution").toPath();
		try (Stream<Path> paths = Files.walk(source)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Path target = dir.toPath().resolve(source.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(target);
				} else {
					Files.copy(path, target);
				}
			}
		}
		return dir;
	}

	public static DefaultMetaFactory load(File dir) throws Exception {
		DefaultMetaFactory metaFactory = new DefaultMetaFactory(dir.getPath());
		metaFactory.init();
		metaFactory.preLoadEntity();
		return metaFactory;
	}
}
