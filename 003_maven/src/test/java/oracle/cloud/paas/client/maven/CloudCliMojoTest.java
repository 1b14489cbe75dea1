/*
 * Runs the certificate goals and the configuration goal on paths under a temporary directory.
 * `run` first puts the options into the private map of CloudCliBaseMojo, as Maven injects them,
 * and then calls execute. The order of calls in the certificate test matters, because every goal
 * works on the same service store. Add creates service/wss/partner.cer, download copies it out,
 * delete removes it, and reset also removes it after it has been added again. A goal given too few
 * options must fail with MojoExecutionException.
 */
package oracle.cloud.paas.client.maven;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import oracle.cloud.paas.client.maven.wlst.AppConfigMojo;
import oracle.cloud.paas.client.maven.wss.AddWSSCertificatesMojo;
import oracle.cloud.paas.client.maven.wss.DeleteWSSCertificatesMojo;
import oracle.cloud.paas.client.maven.wss.DownloadWSSCertificatesMojo;
import oracle.cloud.paas.client.maven.wss.ListWSSCertificatesMojo;
import oracle.cloud.paas.client.maven.wss.ResetWSSTruststoreMojo;

import org.apache.maven.plugin.MojoExecutionException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CloudCliMojoTest {

	/**
	 * JUnit gives each test its own new directory, so the stores of the tests stay apart.
	 */
	@TempDir
	Path dir;

	/** Sets the options the way Maven injects the plugin configuration, then runs the goal. */
	private static void run(CloudCliBaseMojo mojo, Map<String, String> options) throws Exception {
		Field field = CloudCliBaseMojo.class.getDeclaredField("options");
		field.setAccessible(true);
		// Replaces the whole map, so only the options given here are present.
		field.set(mojo, options);
		mojo.execute();
	}

	@Test
	void wssCertificateGoalsManageTheServiceStore() throws Exception {
		// The content "cert" is read back after the download goal to show it copies the file.
		Path cert = Files.writeString(dir.resolve("partner.cer"), "cert");
		Map<String, String> options = new HashMap<>();
		options.put("service", dir.resolve("service").toString());
		options.put("certificates", cert.toString());
		options.put("names", "partner.cer");
		options.put("destination", dir.resolve("out").toString());
		Path store = dir.resolve("service/wss/partner.cer");

		run(new AddWSSCertificatesMojo(), options);
		assertTrue(Files.exists(store));
		// Listing is only required not to throw.
		run(new ListWSSCertificatesMojo(), options);
		run(new DownloadWSSCertificatesMojo(), options);
		assertEquals("cert", Files.readString(dir.resolve("out/partner.cer")));
		run(new DeleteWSSCertificatesMojo(), options);
		assertFalse(Files.exists(store));
		// Added again so the reset has a certificate to remove.
		run(new AddWSSCertificatesMojo(), options);
		run(new ResetWSSTruststoreMojo(), options);
		assertFalse(Files.exists(store));
	}

	@Test
	void configShellGoalSubmitsTheScript() throws Exception {
		Path script = Files.writeString(dir.resolve("configure.py"), "print('x')");
		Map<String, String> options = new HashMap<>();
		options.put("service", dir.resolve("service").toString());
		options.put("script", script.toString());
		run(new AppConfigMojo(), options);
		// The script is copied under the service's config folder.
		assertTrue(Files.exists(dir.resolve("service/config/configure.py")));
	}

	@Test
	void missingOptionFailsTheGoal() {
		Map<String, String> options = new HashMap<>();
		options.put("service", dir.toString());
		// Only service is set, so delete lacks its other options. execute wraps any exception from
		// the command in MojoExecutionException.
		assertThrows(MojoExecutionException.class, () -> run(new DeleteWSSCertificatesMojo(), options));
	}
}
