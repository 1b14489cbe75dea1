/* Stand-in for the Web Tools Platform web service utilities: only what the callers use. */
package org.eclipse.jst.ws.jaxws.core.utils;

import java.io.IOException;
import java.net.URL;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

public final class WSDLUtils {
	private WSDLUtils() {
	}

	public static boolean isValidWSDLFileName(String fileName) {
		return fileName != null && fileName.toLowerCase().endsWith(".wsdl") && fileName.length() > 5;
	}

	/** Writes the definition to the file of the URL. */
	public static void writeWSDL(URL url, Definition definition) throws IOException {
		try (java.io.Writer w = new java.io.OutputStreamWriter(new java.io.FileOutputStream(new java.io.File(url.toURI())), java.nio.charset.StandardCharsets.UTF_8)) {
			WSDLFactory.newInstance().newWSDLWriter().writeWSDL(definition, w);
		} catch (WSDLException | java.net.URISyntaxException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	public static Definition readWSDL(URL url) throws IOException {
		try {
			WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			reader.setFeature("javax.wsdl.verbose", false);
			reader.setFeature("javax.wsdl.importDocuments", true);
			return reader.readWSDL(url.toString());
		} catch (WSDLException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
