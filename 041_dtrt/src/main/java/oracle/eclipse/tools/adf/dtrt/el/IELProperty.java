package oracle.eclipse.tools.adf.dtrt.el;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * A property reachable in an EL expression (<code>#{bindings.id.property}</code>); its own
 * properties are reached after it, so it provides them.
 */
public interface IELProperty extends IDescribable, IELPropertyProvider {

	String getId();

	IELType getELType();

	/**
	 * @return the text describing the property, may be <code>null</code>.
	 */
	String getDescription();

	/**
	 * @return the properties of this property.
	 */
	List<? extends IELProperty> getProperties();
}
