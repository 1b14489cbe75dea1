package oracle.eclipse.tools.adf.dtrt.util;

import java.util.List;

/**
 * Gives keyed texts (resource bundle entries ...).
 */
public interface IPropertiesProvider {

	List<? extends String> getKeys();

	String getProperty(String key);
}
