/*
 * Supplies EL properties and, by default, filters them by runtime class, keeping the order of
 * getProperties() and dropping properties of any other class.
 */
package oracle.eclipse.tools.adf.dtrt.el;

import java.util.List;

/**
 * Provides EL properties.
 */
public interface IELPropertyProvider {

	List<? extends IELProperty> getProperties();

	/**
	 * @return the properties of the type.
	 */
	default <T extends IELProperty> List<? extends T> getProperties(Class<T> type) {
		List<T> result = new java.util.ArrayList<T>();
		for (IELProperty property : getProperties()) {
			if (type.isInstance(property)) {
				result.add(type.cast(property));
			}
		}
		return result;
	}
}
