/*
 * Checks that the SDK location is a folder holding a bundle manifest, and that repeated calls
 * return the very same File instance rather than an equal one.
 */
package oracle.eclipse.tools.cloud.java.sdk;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class JavaCloudServiceSdkHostTest {

	@Test
	void locationIsTheSdkBundleFolder() {
		File location = JavaCloudServiceSdk.location();
		assertTrue(new File(location, "META-INF/MANIFEST.MF").isFile(), location.toString());
		assertSame(location, JavaCloudServiceSdk.location());
	}
}
