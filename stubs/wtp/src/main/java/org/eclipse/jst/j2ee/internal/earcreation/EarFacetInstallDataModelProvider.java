/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.internal.earcreation;

/** The jst.ear install configuration under its internal name. */
public class EarFacetInstallDataModelProvider extends org.eclipse.jst.j2ee.project.facet.EarFacetInstallDataModelProvider {
}
