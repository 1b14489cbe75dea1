/*
 * Holds the message and property keys used by the EJB project and bean file wizards, and resolves
 * them against a resource bundle named after this class. getResourceBundle loads the bundle on
 * first use and caches it in a static field. getResourceString and getString both return the key
 * itself when the bundle or the entry is missing, so the missing text shows up as its key instead
 * of failing. getString also fills MessageFormat placeholders when arguments are given.
 */
package oracle.eclipse.tools.weblogic.ui.ejb;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class EJBProjectUIPlugin 
{
	/**
	 * Values for these keys come from the bundle; the constants only name the entries.
	 */
	public static final String MSG_TITLE = "NewEJBProjectWizard.title";
	public static final String MSG_PAGE_NAME = "NewEJBProjectWizard.pageName";
	public static final String MSG_DESCRIPTION = "NewEJBProjectWizard.description";
	public static final String MSG_EAR_PAGE_NAME = "NewEJBProjectWizard.earSelectionPageName";
	public static final String MSG_EAR_DESCRIPTION = "NewEJBProjectWizard.earSelectionDescription";
	public static final String MSG_MODULE_NAME = "NewEJBProjectWizard.moduleNameLabel";
	public static final String MSG_PROJECT_LOCATION = "NewEJBProjectWizard.projectLocationLabel";
	public static final String MSG_BROWSE = "NewEJBProjectWizard.browseLabel";
	public static final String MSG_SOURCE_FOLDER = "NewEJBProjectWizard.sourceFolderLabel";
	public static final String MSG_XBEANS_SUPPORT = "NewEJBProjectWizard.xbeansSupportLabel";
	public static final String MSG_DIRECTORY = "NewEJBProjectWizard.directoryLabel";
	public static final String MSG_FILE = "NewEJBProjectWizard.fileLabel";
	
	public static final String MSG_ENTITY_TITLE = "NewEntityBeanFileWizard.title";
	public static final String MSG_ENTITY_DESCRIPTION = "NewEntityBeanFileWizardPage.description";
	public static final String MSG_MDB_TITLE = "NewMDBFileWizard.title";
	public static final String MSG_MDB_DESCRIPTION = "NewMDBFileWizardPage.description";
	public static final String MSG_SESSION_TITLE = "NewSessionBeanFileWizard.title";
	public static final String MSG_SESSION_DESCRIPTION = "NewSessionBeanFileWizardPage.description";
	
	public static final String MSG_ERROR_PROJECT = "NewEJBFileWizardPage.error.notEJBProject";
	public static final String MSG_ERROR_PACKAGE = "NewEJBFileWizardPage.error.notPackage";
	public static final String MSG_ERROR_EXTENSION = "NewEJBFileWizardPage.error.fileNameExtension";
	public static final String MSG_ERROR_EXISTS = "NewEJBFileWizardPage.error.typeNameExists";
	public static final String MSG_ERROR_CASE_EXISTS = "NewEJBFileWizardPage.error.typeNameExistsDifferentCase";
	public static final String MSG_ERROR_INVALID_NAME = "NewEJBFileWizardPage.error.invalidTypeName";
	public static final String MSG_ERROR_QUALIFIED_NAME = "NewEJBFileWizardPage.error.qualifiedName"; 
	public static final String MSG_ERROR_NO_EJB_PROJECT = "NewEJBFileWizardPage.error.noEJBProject";
	public static final String MSG_ERROR_DERIVED = "NewEJBFileWizardPage.error.derived"; 
	public static final String MSG_ERROR_SHADOWS_ANNOTATION = "NewEJBFileWizardPage.error.shadows.annotation"; 
	public static final String MSG_ERROR_SHADOWS_SUPER_TYPE = "NewEJBFileWizardPage.error.shadows.supertype"; 
	public static final String MSG_DEFAULT_FILE_NAME = "NewEJBFileWizardPage.defaultFile";
	public static final String MSG_TEMPLATE_NOT_FOUND = "template.error";
	public static final String MSG_SOURCE_FOLDER_INVALID = "invalid.dir.error";
	public static final String MSG_CREATE_FILE_ERROR = "file.creation.error";
	
	/**
	 * Keys for generated-name prefixes and suffixes and for jar settings, resolved the same way as
	 * the wizard messages.
	 */
	public static final String MSG_PROPERTY_EJB_PRE = "ejb.prefix";
	public static final String MSG_PROPERTY_EJB_SUF = "ejb.suffix";
	public static final String MSG_PROPERTY_LOCALHOME_PRE = "local.home.prefix";
	public static final String MSG_PROPERTY_LOCALHOME_SUF = "local.home.suffix";
	public static final String MSG_PROPERTY_REMOTEHOME_PRE = "remote.home.prefix";
	public static final String MSG_PROPERTY_REMOTEHOME_SUF = "remote.home.suffix";
	public static final String MSG_PROPERTY_LOCALINT_PRE = "local.interface.prefix";
	public static final String MSG_PROPERTY_LOCALINT_SUF = "local.interface.suffix";
	public static final String MSG_PROPERTY_REMOTEINT_PRE = "remote.interface.prefix";
	public static final String MSG_PROPERTY_REMOTEINT_SUF = "remote.interface.suffix";
	public static final String MSG_PROPERTY_VALUE_PRE = "value.object.prefix";
	public static final String MSG_PROPERTY_VALUE_SUF = "value.object.suffix";
	public static final String MSG_PROPERTY_EJBC_FLAGS = "ejbc.flags"; 
	public static final String MSG_PROPERTY_JAR_SETTINGS_CREATE_TABLES = "jar.settings.create.tables"; 
	public static final String MSG_PROPERTY_DISABLE_WARNING = "jar.settings.disable.warning"; 
	public static final String MSG_PROPERTY_EJB_CLIENT_JAR = "jar.settings.ejb.client.jar"; 
	public static final String MSG_PROPERTY_ENABLE_BEAN_CLASS_REDEPLOY = "jar.settings.enable.bean.class.redeploy"; 
	public static final String MSG_PROPERTY_USE_DEFAULT = "use.default";
	
	/**
	 * Null until a load succeeds. A failed load leaves it null, so each later lookup tries the
	 * load again.
	 */
	private static ResourceBundle _resourceBundle;

	public static String getResourceString(String key) 
	{
		final ResourceBundle b = getResourceBundle();
		try 
		{
			// With no bundle, or no such entry, the key comes back unchanged; for example,
			// MSG_TITLE then yields "NewEJBProjectWizard.title".
			return b != null ?  b.getString(key) : key;
		}
		catch(MissingResourceException e) 
		{
			return key;
		}
	}

	/**
	 * With substitutions {"Foo"} and a bundle value "Type {0} exists", the result is "Type Foo
	 * exists". A missing bundle or entry returns the bare key, which is not formatted.
	 */
	public static String getString(String key, Object... substitutions) 
	{
		final ResourceBundle b = getResourceBundle();
		try 
		{
			if(b == null) return key;
			// Without arguments the raw value is returned, so any quotes or braces in it stay as
			// written and are not processed by MessageFormat.
			if(substitutions == null || substitutions.length==0)
				return b.getString(key);
			return MessageFormat.format(b.getString(key), substitutions);
		}
		catch(MissingResourceException e) 
		{
			return key;
		}
	}

	private static ResourceBundle getResourceBundle() 
	{
		try 
		{
			// The bundle is looked up by this class's fully qualified name for the default locale.
			if(_resourceBundle == null) 
				_resourceBundle = ResourceBundle.getBundle(EJBProjectUIPlugin.class.getName());
		}
		catch(MissingResourceException e) 
		{
			// A missing bundle is recorded as null rather than thrown, so both lookups fall back
			// to returning keys.
			_resourceBundle = null;
		}
		return _resourceBundle;
	}
}
