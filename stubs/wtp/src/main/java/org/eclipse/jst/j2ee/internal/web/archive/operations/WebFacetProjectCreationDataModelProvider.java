/* Stand-in for the Web Tools Platform class of this name: only what the callers use. */
package org.eclipse.jst.j2ee.internal.web.archive.operations;

public class WebFacetProjectCreationDataModelProvider {
}
