/*
 * Tests of LaunchUtil that set the java.version and eclipse.launcher system properties, which
 * LaunchUtil reads, and put them back after each test. They check three things: that the VM
 * version parses to a major.minor float with a fallback, that the minimum-version check follows
 * it, and that editing a launch argument rewrites the eclipse.ini beside the launcher file.
 */
package oracle.eclipse.tools.envcheck;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LaunchUtilTest {

	/**
	 * Captured when the instance is built, before the test body changes them; JUnit Jupiter builds
	 * a new instance for each test by default.
	 */
	private final String javaVersion = System.getProperty("java.version");
	private final String launcher = System.getProperty("eclipse.launcher");

	@AfterEach
	void restore() {
		System.setProperty("java.version", javaVersion);
		// The property is cleared rather than set when it was absent, since System.setProperty
		// throws on a null value.
		if (launcher == null) {
			System.clearProperty("eclipse.launcher");
		} else {
			System.setProperty("eclipse.launcher", launcher);
		}
	}

	@Test
	void vmVersionIsMajorMinorAndGatesTheMinimum() {
		// The old 1.x scheme keeps its major and minor parts, so "1.8.0_202" gives 1.8, while
		// "11.0.2" gives 11.0.
		System.setProperty("java.version", "1.8.0_202");
		assertEquals(1.8f, LaunchUtil.getEclipseVMVersion());
		// A 1.8 VM passes the minimum and a 1.6 VM fails it.
		assertTrue(LaunchUtil.checkEclipseVMVersion(LauncherPlugin.MIN_JVM_VERSION));
		System.setProperty("java.version", "11.0.2");
		assertEquals(11.0f, LaunchUtil.getEclipseVMVersion());
		System.setProperty("java.version", "1.6.0_45");
		assertFalse(LaunchUtil.checkEclipseVMVersion(LauncherPlugin.MIN_JVM_VERSION));
		// A string that cannot be parsed falls back to 1.5.
		System.setProperty("java.version", "unknown");
		assertEquals(1.5f, LaunchUtil.getEclipseVMVersion());
	}

	@Test
	void launchArgReplacesTheLineAfterTheKeyOrGoesOnTop(@TempDir Path dir) throws Exception {
		String nl = System.lineSeparator();
		// The launcher file only has to exist; the ini edited is eclipse.ini in the same folder.
		System.setProperty("eclipse.launcher", Files.createFile(dir.resolve("eclipse")).toString());
		Path ini = Files.writeString(dir.resolve("eclipse.ini"), "-vm" + nl + "/old/bin" + nl + "-vmargs" + nl + "-Xmx1g" + nl);

		// When the key is present, the line after it is replaced in place and the other lines are
		// kept.
		LaunchUtil.modifyEclipseLaunchArg("-vm", "/new/bin", true);
		assertEquals("-vm" + nl + "/new/bin" + nl + "-vmargs" + nl + "-Xmx1g" + nl, Files.readString(ini));

		// When the key is absent, the key and its value are inserted as the first two lines.
		Files.writeString(ini, "-vmargs" + nl + "-Xmx1g" + nl);
		LaunchUtil.modifyEclipseLaunchArg("-vm", "/new/bin", true);
		assertEquals("-vm" + nl + "/new/bin" + nl + "-vmargs" + nl + "-Xmx1g" + nl, Files.readString(ini));
	}

	@Test
	void launchArgWithoutALauncherDoesNothing() {
		// With no launcher property there is no ini to edit, and the call must return quietly.
		System.clearProperty("eclipse.launcher");
		assertDoesNotThrow(() -> LaunchUtil.modifyEclipseLaunchArg("-vm", "/new/bin", true));
	}
}
