package oracle.eclipse.tools.adf.dtrt.object.binding;

import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * The ADF application of a project (DataBindings.cpx): it registers the page definitions.
 */
public interface IApplication extends IObject {

	/**
	 * @return the ids under which the page definitions are used.
	 */
	Set<String> getPageDefinitionUsageIds();
}
