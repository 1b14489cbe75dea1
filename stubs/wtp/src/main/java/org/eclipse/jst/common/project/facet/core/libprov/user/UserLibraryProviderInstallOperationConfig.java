/* Stand-in for the Web Tools Platform class of this name: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov.user;

public class UserLibraryProviderInstallOperationConfig {
}
