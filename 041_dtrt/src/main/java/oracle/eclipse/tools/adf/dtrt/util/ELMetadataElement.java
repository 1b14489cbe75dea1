package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;

/**
 * An element reachable from an EL root, described by its EL metadata.
 */
public abstract class ELMetadataElement {

	public abstract IELMetadata getELMetadata();
}
