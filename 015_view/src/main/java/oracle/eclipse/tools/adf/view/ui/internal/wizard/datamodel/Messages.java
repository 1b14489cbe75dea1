/*
 * Holds the localized UI strings for the data model wizards and their pages, with one public
 * static field per message key. When the class loads, the static initializer asks NLS to read the
 * bundle and assign each field the value stored under the key that matches its name. Callers then
 * read plain fields such as ManagedBeanInputPage_title instead of looking up keys at run time.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import org.eclipse.osgi.util.NLS;

/**
 * Package-private, so only classes in this wizard package can read these strings.
 */
class Messages extends NLS {

    /**
     * Base name of the properties bundle. NLS resolves it to a messages properties file in this
     * package and picks the locale variant.
     */
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel.messages"; //$NON-NLS-1$

    /**
     * The fields are not final because NLS assigns them by reflection. Each name must match a
     * bundle key exactly; a field with no matching key gets NLS's missing-message text instead of
     * staying null.
     */
    public static String BindingTypeComposite_dataControlBtnStr;
    public static String BindingTypeComposite_doLabelStr;
    public static String BindingTypeComposite_managedBeanBtnStr;
    public static String BindingTypeComposite_projectLabel;
    public static String EntitiesSelectionPage_no_entities_error_msg;
    public static String EntitiesSelectionPage_title;
    
    /**
     * Labels, browse buttons and validation messages for the composite that takes a class name, a
     * package and a source folder.
     */
    public static String JavaClassInputComposite_browsePkgStr;
    public static String JavaClassInputComposite_browseSrcStr;
    public static String JavaClassInputComposite_classNameLabel;
    public static String JavaClassInputComposite_defaultPkgWarning;
    public static String JavaClassInputComposite_invalidSrcFolderValidation;
    public static String JavaClassInputComposite_javaPackage;
    public static String JavaClassInputComposite_labelJPAProject;
    public static String JavaClassInputComposite_labelSrcFolder;
    public static String JavaClassInputComposite_notAJavaProjectError;
    public static String JavaClassInputComposite_selectModelProjectError;
    public static String JavaClassInputComposite_selectWebProjectError;
    
    /**
     * Prompt text used when a generated managed bean file already exists.
     */
    public static String ManagedBeanFromSessionBeanPage_fileExistsOverwrite;

    public static String ManagedBeanFromSessionBeanPage_description;
    public static String ManagedBeanFromSessionBeanPage_emptyModelProject;
    public static String ManagedBeanFromSessionBeanPage_invalidModelProject;
    public static String ManagedBeanFromSessionBeanPage_emptySessionBeanError;
    public static String ManagedBeanFromSessionBeanPage_labelModelProject;
    public static String ManagedBeanFromSessionBeanPage_labelSessionBean;
    public static String ManagedBeanFromSessionBeanPage_noSessionBeanError;
    /**
     * Read by ManagedBeanInputPage when no web project references the selected JPA project. That
     * page reports it as an error status.
     */
    public static String ManagedBeanFromSessionBeanPage_noWebProjectsError;
    public static String ManagedBeanFromSessionBeanPage_sessionBeanCollectionTask;
    public static String ManagedBeanFromSessionBeanPage_sessionBeanDlgTitle;
    public static String ManagedBeanFromSessionBeanPage_title;

    /**
     * Title and description set in the ManagedBeanInputPage constructor.
     */
    public static String ManagedBeanInputPage_desc;
    public static String ManagedBeanInputPage_title;
    
    /**
     * Window title, task labels and error texts for the wizard that generates data model
     * components and data controls.
     */
    public static String NewADFDataModelComponentsWizard_generateDataControlError;
    public static String NewADFDataModelComponentsWizard_generateDataComponentsTaskError;
    public static String NewADFDataModelComponentsWizard_generateDataComponentsTask;
    public static String NewADFDataModelComponentsWizard_generateSubTaskLabel;    
    public static String NewADFDataModelComponentsWizard_generateDCSubTaskLabel;    
    public static String NewADFDataModelComponentsWizard_windowTitle;
    
    /**
     * Task, error and title strings for the wizard that creates a managed bean from a session
     * bean.
     */
    public static String NewManagedBeanFromSessionBeanWizard_genManagedBeanTaskError;
    public static String NewManagedBeanFromSessionBeanWizard_genManagedBeanTask;    
    public static String NewManagedBeanFromSessionBeanWizard_windowTitle;  
    
    /**
     * Labels and error texts for the wizard that generates a session bean from entities, including
     * its EJB support subtask.
     */
    public static String NewSessionBeanFromEntitiesWizard_addEJBSupportSubTaskLabel;
    public static String NewSessionBeanFromEntitiesWizard_editSessionBeanWindowTitle;
    public static String NewSessionBeanFromEntitiesWizard_mainTaskLabel;
    public static String NewSessionBeanFromEntitiesWizard_sessionBeanGenError;
    public static String NewSessionBeanFromEntitiesWizard_subtaskLabel;
    public static String NewSessionBeanFromEntitiesWizard_title;
    
    public static String SessionBeanEntitiesSelectionPage_description;
    public static String SessionBeanEntitiesSelectionPage_overwriteExisting;

    /**
     * Input page strings for the session bean wizard, covering project, EJB version, session,
     * transaction and concurrency choices.
     */
    public static String SessionBeanInputPage_description;
    public static String SessionBeanInputPage_jpaProjectRequired;
    public static String SessionBeanInputPage_selectJPAProjError;
    public static String SessionBeanInputPage_selectionEJBVersionError;
    public static String SessionBeanInputPage_selectionEJBVersionRuntimeWarning;
    public static String SessionBeanInputPage_selectJPAProjEJBWarning;
    public static String SessionBeanInputPage_selectJPAProjWebError;
    public static String SessionBeanInputPage_title;
    public static String SessionBeanInputPage_sessionTypeLabel;
    public static String SessionBeanInputPage_transactionTypeLabel;
    public static String SessionBeanInputPage_concurrencyTypeLabel;

    /**
     * Titles, task labels and error texts for the wizard that generates a Java service from
     * entities.
     */
    public static String NewJavaServiceFromEntitiesWizard_editJavaServiceWindowTitle;
    public static String NewJavaServiceFromEntitiesWizard_mainTaskLabel;
    public static String NewJavaServiceFromEntitiesWizard_javaServiceGenError;
    public static String NewJavaServiceFromEntitiesWizard_subtaskLabel;
    public static String NewJavaServiceFromEntitiesWizard_title;
    
    /**
     * Input page strings for the Java service wizard, including its commit label and the required
     * JPA project message.
     */
    public static String JavaServiceInputPage_title;
    public static String JavaServiceInputPage_description;
    public static String JavaServiceInputPage_commitLabel;
    public static String JavaServiceInputPage_jpaProjectRequired;

    /**
     * Description and overwrite prompt for selecting entities in the Java service wizard.
     */
    public static String JavaServiceEntitiesSelectionPage_description;
    public static String JavaServiceEntitiesSelectionPage_overwriteExisting;


    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private constructor, since the class carries only static fields and is never instantiated.
     */
    private Messages() { }
}
