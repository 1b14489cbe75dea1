/*
 * Declares the string keys under which the wizard for creating a project from existing sources
 * stores and reads values in a WST data model. Each key's text repeats the interface name and the
 * constant name, which keeps it apart from keys declared by other property interfaces in a shared
 * model.
 */
package oracle.eclipse.tools.webtier.ui.wizards.existing;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelProperties;

/**
 * Extending IDataModelProperties lets these keys sit beside the framework's own property names in
 * one data model.
 */
public interface IProjectFromExistingSourceDataModelProperties extends IDataModelProperties 
{
	/**
	 * The constants are only names; the type of value stored under each key is set by whichever
	 * provider fills the data model.
	 */
	public static final String TARGET_RUNTIME = 
		"IProjectFromExistingSourceDataModelProperties.TARGET_RUNTIME"; //$NON-NLS-1$

	public static final String PROJECT_CONTEXT_ROOT = 
		"IProjectFromExistingSourceDataModelProperties.PROJECT_CONTEXT_ROOT"; //$NON-NLS-1$

	public static final String PROJECT_NAME = 
		"IProjectFromExistingSourceDataModelProperties.PROJECT_NAME"; //$NON-NLS-1$

	public static final String PROJECT_PATH = 
		"IProjectFromExistingSourceDataModelProperties.PROJECT_PATH"; //$NON-NLS-1$
	
	public static final String PROJECT_PATH_FILE = 
		"IProjectFromExistingSourceDataModelProperties.PROJECT_PATH_FILE"; //$NON-NLS-1$
	
	public static final String PROJECT_COMPILER_COMPLIANCE = 
		"IProjectFromExistingSourceDataModelProperties.PROJECT_COMPILER_COMPLIANCE"; //$NON-NLS-1$
	
	/**
	 * Keys starting with CREATED_ name values separate from the PROJECT_NAME and PROJECT_PATH
	 * inputs above.
	 */
	public static final String CREATED_PROJECT =
		"IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT"; //$NON-NLS-1$

	public static final String CREATED_PROJECT_NAME =
		"IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_NAME"; //$NON-NLS-1$

	public static final String CREATED_PROJECT_PATH =
		"IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_PATH"; //$NON-NLS-1$
	
	public static final String PROJECT_BUILD_PATH_PAGE =
		"IProjectFromExistingSourceDataModelProperties.PROJECT_BUILD_PATH_PAGE"; //$NON-NLS-1$
	
	public static final String WORKBENCH =
		"IProjectFromExistingSourceDataModelProperties.WORKBENCH"; //$NON-NLS-1$
	
}
