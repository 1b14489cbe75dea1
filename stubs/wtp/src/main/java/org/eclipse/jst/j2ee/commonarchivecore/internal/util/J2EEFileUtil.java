/* Stand-in for the Web Tools Platform Java EE tools: only what the callers use. */
package org.eclipse.jst.j2ee.commonarchivecore.internal.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the spec version of a deployment descriptor without parsing it: 25 for version="2.5", -1 if none. */
public class J2EEFileUtil {
	private static final Pattern VERSION = Pattern.compile("<(?:\\w+:)?(?:web-app|ejb-jar|application|connector|application-client)\\b[^>]*?\\bversion\\s*=\\s*[\"']([\\d.]+)[\"']");
	private static final Pattern DTD = Pattern.compile("DTD (?:Web Application|Enterprise JavaBeans|J2EE Application) ([\\d.]+)");

	public static int getFastSpecVersion(String fileURI) {
		try {
			String text = new String(Files.readAllBytes(new File(fileURI.startsWith("file:") ? new java.net.URI(fileURI).getPath() : fileURI).toPath()),
					StandardCharsets.UTF_8);
			Matcher m = VERSION.matcher(text);
			if (!m.find()) {
				m = DTD.matcher(text);
				if (!m.find()) {
					return -1;
				}
			}
			String[] p = m.group(1).split("\\.");
			return Integer.parseInt(p[0]) * 10 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
		} catch (Exception e) {
			return -1;
		}
	}
}
