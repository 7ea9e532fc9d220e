// Stand-in for the business backend (see StubServer): the check codes of the login. A temporary
// client that asks for an image (Authenticate/QueryValidateImage) gets a new random code, drawn as
// seven-segment digits over noise lines into a PNG (plain rectangles, so no fonts are needed); its
// Login must then send that code as validatecode. A client that was given no code is not checked.
package stub.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

final class CheckCodes {
	/** The lit segments of each digit: a top, b upper right, c lower right, d bottom, e lower left, f upper left, g middle. */
	private static final String[] SEGMENTS = { "abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg" };

	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();

	/** A new code for the client, drawn in the size asked (0 takes 120 x 40): Base64 of the gzipped PNG. */
	String image(String client, int width, int height) throws IOException {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			code.append(random.nextInt(10));
		}
		codes.put(client, code.toString());
		width = width > 0 ? width : 120;
		height = height > 0 ? height : 40;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, width, height);
		graphics.setColor(Color.LIGHT_GRAY);
		for (int i = 0; i < 6; i++) {
			graphics.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height));
		}
		graphics.setColor(Color.DARK_GRAY);
		int cell = width / code.length();
		for (int i = 0; i < code.length(); i++) {
			digit(graphics, SEGMENTS[code.charAt(i) - '0'], i * cell + cell / 5, height / 8, cell * 3 / 5, height * 3 / 4);
		}
		graphics.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		try (GZIPOutputStream gz = new GZIPOutputStream(packed)) {
			gz.write(png.toByteArray());
		}
		return Base64.getEncoder().encodeToString(packed.toByteArray());
	}

	private static void digit(Graphics2D graphics, String litSegments, int x, int y, int width, int height) {
		int thickness = Math.max(2, width / 6);
		int half = height / 2;
		int[][] segments = { { x, y, width, thickness }, { x + width - thickness, y, thickness, half },
				{ x + width - thickness, y + half, thickness, height - half }, { x, y + height - thickness, width, thickness },
				{ x, y + half, thickness, height - half }, { x, y, thickness, half }, { x, y + half - thickness / 2, width, thickness } };
		for (int i = 0; i < segments.length; i++) {
			if (litSegments.indexOf('a' + i) >= 0) {
				graphics.fillRect(segments[i][0], segments[i][1], segments[i][2], segments[i][3]);
			}
		}
	}

	/** Login: a client that was given a code must send it; the code holds until a Login with it succeeds (passed). */
	void check(String client, String sent) throws StubServer.Fault {
		String code = codes.get(client);
		if (code == null) {
			return;
		}
		if (sent == null || !code.equals(sent.trim())) {
			throw new StubServer.Fault(StubServer.ERR_REQUEST, "wrong check code");
		}
	}

	void passed(String client) {
		codes.remove(client);
	}
}
