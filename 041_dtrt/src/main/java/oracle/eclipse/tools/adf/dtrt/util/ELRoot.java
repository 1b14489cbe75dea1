package oracle.eclipse.tools.adf.dtrt.util;

import java.util.List;

/**
 * A root of EL expressions (<code>#{deviceScope}</code> ...).
 */
public abstract class ELRoot {

	public abstract List<? extends ELMetadataElement> getELMetadataElements();
}
