/* Stand-in for the Web Tools Platform utilities: only what the callers use. */
package org.eclipse.wst.common.uriresolver.internal.provisional;

import org.eclipse.core.resources.IFile;

public interface URIResolverExtension {
	String resolve(IFile file, String baseLocation, String publicId, String systemId);
}
