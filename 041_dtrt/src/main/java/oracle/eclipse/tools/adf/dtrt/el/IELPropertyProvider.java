package oracle.eclipse.tools.adf.dtrt.el;

import java.util.List;

/**
 * Provides EL properties.
 */
public interface IELPropertyProvider {

	List<? extends IELProperty> getProperties();
}
