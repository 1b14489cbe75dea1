package oracle.eclipse.tools.adf.dtrt.util;

import java.util.List;

/**
 * A managed bean or a property of it, reached by an EL expression.
 */
public interface IManagedBeanObject extends IDescribable {

	/**
	 * @return the EL expression reaching the object, for example <code>${bean.property}</code>.
	 */
	String getEL();

	List<? extends IManagedBeanObject> getChildren();
}
