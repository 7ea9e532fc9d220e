package com.dallatro.hdwl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The README's start command: `mvn -B test -Dtest=StartApp` (remote mode: the backend stand-in must
 * be running; `-Dhdwl.url=...` points elsewhere) or with `-Dhdwl.local=true` (local mode). It
 * starts the app as Android would, runs it until the screen stays still, prints what it shows and
 * draws it to target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Host host = new Host();
		if (Boolean.getBoolean("hdwl.local")) {
			host.setMetaData("com_vellelia_yeslibrary_LOCAL_MODE", true);
		}
		if (System.getProperty("hdwl.url") != null) {
			host.setMetaData("com_vellelia_yeslibrary_URL", System.getProperty("hdwl.url"));
		}
		host.launch();
		host.runUntilQuiet(Duration.ofSeconds(3), Duration.ofSeconds(120));
		System.out.println(host.describe());
		File png = new File("target/start.png");
		host.drawPng(png);
		System.out.println("Screen drawn to " + png.getAbsolutePath());
	}
}
