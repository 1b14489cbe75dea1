/*
 * Joins the provider contract with the wizard's property keys, so implementers see both.
 */
package oracle.eclipse.tools.webtier.ui.wizards.existing;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

public interface IProjectFromExistingSourceDataModelProvider extends IDataModelProvider,
																	 IProjectFromExistingSourceDataModelProperties 
{
}
