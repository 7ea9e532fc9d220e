// Stand-in for the business backend (see StubServer): the number sequences of ApplyNewSequence,
// one per data object key and prefix, each growing by one from 1; kept in the work folder
// (sequences.properties), so they go on after a restart.
package stub.server;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

final class Sequences {
	private final File file;

	Sequences(File work) {
		this.file = new File(work, "sequences.properties");
	}

	synchronized int next(String objectKey, String prefix) throws Exception {
		Properties last = new Properties();
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				last.load(in);
			}
		}
		String key = objectKey + "/" + prefix;
		int next = Integer.parseInt(last.getProperty(key, "0")) + 1;
		last.setProperty(key, String.valueOf(next));
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			last.store(out, "ApplyNewSequence: the last number given per data object key / prefix");
		}
		return next;
	}
}
