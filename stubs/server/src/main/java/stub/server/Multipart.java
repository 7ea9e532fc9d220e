// Stand-in for the business backend (see StubServer): reads the multipart/form-data bodies that
// UpdateCallable and HttpClientRequest send to /attach.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

final class Multipart {
	private Multipart() {
	}

	static void parse(String contentType, byte[] body, StubServer.Call call) {
		String boundary = null;
		for (String p : contentType.split(";")) {
			p = p.trim();
			if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
				boundary = p.substring(9).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				return;
			}
			start = skipLine(body, start);
			int next = indexOf(body, delim, start);
			if (next < 0) {
				return;
			}
			int end = next;
			if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
				end -= 2;
			}
			part(Arrays.copyOfRange(body, start, Math.max(start, end)), call);
			pos = next;
		}
	}

	private static void part(byte[] p, StubServer.Call call) {
		int headEnd = indexOf(p, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
		if (headEnd < 0) {
			return;
		}
		String head = new String(p, 0, headEnd, StandardCharsets.UTF_8);
		byte[] content = Arrays.copyOfRange(p, headEnd + 4, p.length);
		String name = attr(head, "name");
		String fileName = attr(head, "filename");
		if (name == null) {
			return;
		}
		if (fileName != null) {
			call.files.put(name, content);
			call.fileNames.put(name, fileName);
		} else {
			call.fields.put(name, new String(content, StandardCharsets.UTF_8));
		}
	}

	private static String attr(String head, String key) {
		for (String line : head.split("\r\n")) {
			if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
				continue;
			}
			for (String p : line.split(";")) {
				p = p.trim();
				if (p.startsWith(key + "=")) {
					return p.substring(key.length() + 1).replace("\"", "");
				}
			}
		}
		return null;
	}

	private static int skipLine(byte[] b, int i) {
		while (i < b.length && b[i] != '\n') {
			i++;
		}
		return i + 1;
	}

	static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = from; i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
