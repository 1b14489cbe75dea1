/* Stand-in for the Web Tools Platform utilities: only what the callers use. */
package org.eclipse.wst.common.uriresolver.internal.provisional;

public interface URIResolver {
	String resolve(String baseLocation, String publicId, String systemId);
	String resolvePhysicalLocation(String baseLocation, String publicId, String logicalLocation);
}
