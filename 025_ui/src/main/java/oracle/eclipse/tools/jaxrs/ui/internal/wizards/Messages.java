/*
 * Loads the wizard's user-visible strings from the resource bundle named by BUNDLE_NAME into
 * public static fields, one field per key. The static initializer runs NLS.initializeMessages once
 * when the class is first used. NLS assigns each field whose name matches a key in the bundle, so
 * code reads Messages.X directly. Field names are grouped by a prefix naming the class or page
 * that shows the text.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Base name of the properties bundle; NLS turns the dots into path segments and loads the
	 * matching .properties file, including locale variants. If this package or file is moved, this
	 * value must change as well.
	 */
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.jaxrs.ui.internal.wizards.messages"; //$NON-NLS-1$
	
	/**
	 * The fields are not final because NLS fills them reflectively at class load time. Renaming a
	 * field needs the same rename of its key in the properties file, or the field no longer
	 * receives its text.
	 */
	public static String ClassNodeDetailsComposite_classNameEmptyMsg;
	public static String ClassNodeDetailsComposite_consumesProducesLabel;
	public static String ClassNodeDetailsComposite_entityName;
	public static String ClassNodeDetailsComposite_rootPathEmptyMsg;
	public static String ClassNodeDetailsComposite_rootPathLabel;
	public static String ClassNodeDetailsComposite_rootResourceClassLabel;
	/**
	 * EntitySelectionDialog uses these three: the message shown under the title, the error shown
	 * while no entity is selected, and the shell title.
	 */
	public static String EntitySelectionDialog_entitiesMessageTitle;
	public static String EntitySelectionDialog_selectEntitiesError;
	public static String EntitySelectionDialog_selectEntitiesTitle;	
	/**
	 * MethodNodeDetailsComposite uses these for its labels, browse button, type chooser title and
	 * message, and the texts of its validation errors.
	 */
	public static String MethodNodeDetailsComposite_browseBtn;
	public static String MethodNodeDetailsComposite_consumesLabel;
	public static String MethodNodeDetailsComposite_consumesProducesLabel;
	public static String MethodNodeDetailsComposite_httpTypeLabel;
	/**
	 * The composite appends the entered return type to this text, so the text must read correctly
	 * when a type name follows it directly.
	 */
	public static String MethodNodeDetailsComposite_invalidReturnTypeMsg;
	public static String MethodNodeDetailsComposite_methodNameCannotBeEmpty;
	public static String MethodNodeDetailsComposite_methodNameLabel;
	public static String MethodNodeDetailsComposite_pathLabel;
	public static String MethodNodeDetailsComposite_producesLabel;
	public static String MethodNodeDetailsComposite_returnTypeCannotbeEmpty;
	public static String MethodNodeDetailsComposite_returnTypeLabel;
	public static String MethodNodeDetailsComposite_returnTypeSelectionMsg;
	public static String MethodNodeDetailsComposite_returnTypeSelectionTitle;
	/**
	 * Key names follow the media type they label, for example app_json and text_plain, with star
	 * and star_star for wildcard entries.
	 */
	public static String MimeTypeComposite_app_atom_xml;
	public static String MimeTypeComposite_app_json;
	public static String MimeTypeComposite_app_octet_stream;
	public static String MimeTypeComposite_app_svg_xml;
	public static String MimeTypeComposite_app_x_www_form_urlencoded;
	public static String MimeTypeComposite_app_xhtml_xml;
	public static String MimeTypeComposite_app_xml;
	public static String MimeTypeComposite_image_gif;
	public static String MimeTypeComposite_image_jpeg;
	public static String MimeTypeComposite_multipart_form_data;
	public static String MimeTypeComposite_star;
	public static String MimeTypeComposite_star_star;
	public static String MimeTypeComposite_text_html;
	public static String MimeTypeComposite_text_plain;
	public static String MimeTypeComposite_text_xml;
	/**
	 * Labels, chooser texts and error messages for the parameter details pane.
	 */
	public static String ParamNodeDetailsComposite_browseButton;
	public static String ParamNodeDetailsComposite_dataTypeEmptyMsg;
	public static String ParamNodeDetailsComposite_dataTypeLabel;
	public static String ParamNodeDetailsComposite_invalidParameterType;
	public static String ParamNodeDetailsComposite_paramNameEmptyMsg;
	public static String ParamNodeDetailsComposite_paramNameLabel;
	public static String ParamNodeDetailsComposite_paramTypeSelectionMsg;
	public static String ParamNodeDetailsComposite_paramTypeSelectionTitle;
	public static String ParamNodeDetailsComposite_uriParamNameLabel;
	/**
	 * Texts for the application class page: its title, description, package and class name labels,
	 * and browse button.
	 */
	public static String RESTApplicationClassPage_browseBtn;
	public static String RESTApplicationClassPage_classNameLabel;
	public static String RESTApplicationClassPage_packageLabel;
	public static String RESTApplicationClassPage_pageDescription;
	public static String RESTApplicationClassPage_pageTitle;
	public static String RESTApplicationClassPage_titleLabel;
	/**
	 * Texts for the class details page, including its labels, buttons, descriptions, and the
	 * message shown for an empty list.
	 */
	public static String RESTServiceClassDetailsPage_browseBtn;
	public static String RESTServiceClassDetailsPage_chooseAPackageMsg;
	public static String RESTServiceClassDetailsPage_classNameLabel;
	public static String RESTServiceClassDetailsPage_clientTypeBtn;
	public static String RESTServiceClassDetailsPage_containerAndItemResourceClass;
	public static String RESTServiceClassDetailsPage_resourceClassNameLabel;
	public static String RESTServiceClassDetailsPage_subResourcesBtn;
	public static String RESTServiceClassDetailsPage_subResourcesTextdescription1;
	public static String RESTServiceClassDetailsPage_subResourcesTextdescription2;
	public static String RESTServiceClassDetailsPage_resourceTypeBtn;
	public static String RESTServiceClassDetailsPage_emptyListMsg;
	public static String RESTServiceClassDetailsPage_entitiesAccessBtn;
	public static String RESTServiceClassDetailsPage_subResourceClassNameLabel;
	public static String RESTServiceClassDetailsPage_newSubResourceURILabel;
	public static String RESTServiceClassDetailsPage_packageLabel;
	public static String RESTServiceClassDetailsPage_packageSelectionTitle;
	public static String RESTServiceClassDetailsPage_projectLabel;
	public static String RESTServiceClassDetailsPage_rootResourceClassLabel;
	public static String RESTServiceClassDetailsPage_rootResourceTextDescription;
	public static String RESTServiceClassDetailsPage_singleRootResourceBtn;
	public static String RESTServiceClassDetailsPage_sourceFolderLabel;
	/**
	 * Texts for the class name page, covering its JPA project label, the entity list, and the
	 * browse control.
	 */
	public static String RESTServiceClassNamePage_browseEntities;
	public static String RESTServiceClassNamePage_entitiesLabel;
	public static String RESTServiceClassNamePage_entitiesToExposeLabel;
	public static String RESTServiceClassNamePage_entityResourceClassesLabel;
	public static String RESTServiceClassNamePage_jpaOptionText;
	public static String RESTServiceClassNamePage_jpaProjectLabel;
	public static String RESTServiceClassNamePage_pageDescription;
	public static String RESTServiceClassNamePage_pageTitle;
	/**
	 * Error texts for failures to find a type or method declaration or to get a compilation unit.
	 */
	public static String RESTServiceClassOperation_cannotFindMethodDecl;
	public static String RESTServiceClassOperation_cannotFindTypedecl;
	public static String RESTServiceClassOperation_cannotGetCompilationUnit;
	public static String RESTServiceClassWizard_wizardTitle;
	/**
	 * Validation messages: duplicate or empty class names, a resource and a sub-resource sharing a
	 * name, the default package warning, no entities selected, and a missing project or source
	 * folder.
	 */
	public static String RESTServiceDataModelProvider_classNameAlreadyExists;
	public static String RESTServiceDataModelProvider_resourceAndSubResourceCannotHavesameName;
	public static String RESTServiceDataModelProvider_resourceClassNameEmpty;
	public static String RESTServiceDataModelProvider_defaultPkgWarning;
	public static String RESTServiceDataModelProvider_subResourceClassNameEmpty;
	public static String RESTServiceDataModelProvider_noEntitiesSelected;
	public static String RESTServiceDataModelProvider_notAJAXRSEnabledProject;
	public static String RESTServiceDataModelProvider_selectProject;
	public static String RESTServiceDataModelProvider_srcFolderMissing;
	/**
	 * Texts for the service details page, including the message shown when the page holds invalid
	 * values.
	 */
	public static String RESTServiceDetailsPage_cannotChangeSelectionTitle;
	public static String RESTServiceDetailsPage_pageDescription;
	public static String RESTServiceDetailsPage_pageHasInvalidValuesMsg;
	public static String RESTServiceDetailsPage_pageTitle;
	public static String RESTServiceDetailsPage_webServicesTitle;
	/**
	 * Path and project validation messages.
	 */
	public static String WizardUtils_invalidPath;
	public static String WizardUtils_invalidProjectMsg;
	public static String WizardUtils_pathCannotBeEmpty;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is never instantiated; all access goes through the static fields.
	 */
	private Messages() {
	}
}
