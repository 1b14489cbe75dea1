/*
 * Declares the localized UI strings shared by this plug-in's dialogs, wizards, navigator nodes and
 * editors as public static fields. NLS.initializeMessages fills each field from the bundle named
 * by BUNDLE_NAME, matching the field name to the property key. Because the static initializer runs
 * when the class is first loaded, any read such as Messages.open already sees the loaded value.
 * Fields are referenced by simple name from other classes, for example Messages.ADFFolderName in
 * the artifact content provider.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Provides internationalization support around the logic of the plug-in.
 */
@SuppressWarnings("all")
public class Messages extends NLS
{
	/**
	 * Base name of the properties bundle, resolved on the class path. NLS looks for
	 * locale-specific variants of this name before the default file, so translations only need
	 * extra properties files with no code change.
	 */
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.ui.internal.messages"; //$NON-NLS-1$
	
	/**
	 * Every public static String below must match a key in the bundle exactly. A field with no
	 * matching key is given a placeholder "missing message" text by NLS rather than left null, so
	 * a renamed key shows up as visible placeholder text in the UI.
	 */
	public static String ADFFacetInstallWizardPage_description;
    public static String ADFFacetInstallWizardPage_title;
    public static String TableTagDropWizardAdvisor_fieldsPageDescription;
	public static String TableTagDropWizardAdvisor_configPageDescription;
	public static String TableTagDropWizardAdvisor_configPageTitle;
	public static String TableTagDropWizardAdvisor_configPageTableLabel;
	public static String PanelFormLayoutTagDropWizardAdvisor_configPageDescription;
	public static String PanelFormLayoutTagDropWizardAdvisor_configPageTableLabel;
	public static String PanelFormLayoutTagDropWizardAdvisor_configPageTitle;
	public static String PanelFormLayoutTagDropWizardAdvisor_fieldsPageDescription;
    public static String FormTagDropWizardAdvisor_fieldsPageDescription;
    public static String FormTagDropWizardAdvisor_configPageDescription;
    public static String FormTagDropWizardAdvisor_configPageTitle;
    public static String FormTagDropWizardAdvisor_configPageTableLabel;
    /**
     * Label used to offer showing the palette when the page editor opens or closes.
     */
    public static String WPEOpenCloseListener_ShowPalette;
	public static String UIElementSelect_Title;
	public static String UIElementSelect_Label;
	public static String UIElementSelect_Region;
	public static String UIElementSelect_RegionWithParameters;
	public static String UIElementSelect_DynamicRegion;
	public static String UIElementSelect_DynamicRegionLink;
	public static String UIElementSelect_TaskFlowCallButton;
	public static String UIElementSelect_TaskFlowCallLink;
	/**
	 * Error text shown when a rebind is attempted with a data control that cannot be used.
	 */
	public static String RebindDCCommandHandler2_error_invalidDCSelected;
	public static String RegionParamDialog_title;
	public static String RegionParamDialog_taskFlowLabel;
	public static String RegionParamDialog_paramMapLabel;
	public static String RegionParamDialog_inputParamLabel;
	public static String RegionParamDialog_nameColumnTitle;
	public static String RegionParamDialog_valueColumnTitle;
	public static String RegionParamDialog_requiredLabel;
	/**
	 * Category, group, refresh and tooltip texts for the data controls palette contribution.
	 */
	public static String DataControlsPaletteContributor_Category;
    public static String DataControlsPaletteContributor_Group;
	public static String DataControlsPaletteContributor_refresh;
	public static String DataControlsPaletteContributor_Tooltip;   
	/**
	 * Folder labels that group constructors, attributes, operations and parameters under a data
	 * control node in its tree.
	 */
	public static String DataControlsTreeLabelProvider_ConstructorsFolder;
	public static String DataControlsTreeLabelProvider_AttributesFolder;
    public static String DataControlsTreeLabelProvider_OperationsFolder;
    public static String DataControlsTreeLabelProvider_ParametersFolder;
    public static String DataControlBindingOperation_aborted;
    public static String DataControlBindingOperation_title;
    public static String DynamicRegionParamDialog_title;
	public static String DynamicRegionParamDialog_taskFlowLabel;
	public static String DynamicRegionParamDialog_paramMapLabel;
	public static String DynamicRegionParamDialog_inputParamLabel;
	public static String DynamicRegionParamDialog_nameColumnTitle;
	public static String DynamicRegionParamDialog_valueColumnTitle;
	/**
	 * Tooltips, default parameter name and validation errors for editing the parameters of a
	 * dynamic region.
	 */
	public static String DynamicRegionParameterDialog_addParameterToolTip;
	public static String DynamicRegionParameterDialog_deleteParameterToolTip;
	public static String DynamicRegionParameterDialog_newInputParameterName;
	public static String DynamicRegionParameterDialog_noTaskFlowError;
	public static String DynamicRegionParameterDialog_noParamNameError;
	public static String DynamicRegionBeanDialog_title;
	public static String DynamicRegionBeanDialog_instructions;
	public static String DynamicRegionBeanDialog_beanLabel;
	public static String DynamicRegionBeanDialog_emptyComboItem;
	public static String DynamicRegionBeanDialog_addBeanToolTip;
	/**
	 * One label per managed bean scope offered by the dynamic region bean dialog.
	 */
	public static String DynamicRegionBeanDialog_applicationScope;
	public static String DynamicRegionBeanDialog_backingBeanScope;
	public static String DynamicRegionBeanDialog_pageFlowScope;
	public static String DynamicRegionBeanDialog_requestScope;
	public static String DynamicRegionBeanDialog_sessionScope;
	public static String DynamicRegionBeanDialog_viewScope;
	/**
	 * Texts for the preference page, including the option for automatic IDs.
	 */
	public static String ADFPreferencePageDescription;    
	public static String ADFPreferencePageAutoID;
	public static String OpenPageDefinitionActionDelegate_message;
	public static String OpenPageDefinitionActionDelegate_title;
    /**
     * Error messages given when an ADF or MAF editor cannot be opened because of the application
     * configuration or the runtime.
     */
    public static String OpenDTRTEditorHandler_invalid_adf_app_config_assembly_msg;
    public static String OpenDTRTEditorHandler_invalid_adf_runtime;
    public static String OpenDTRTEditorHandler_invalid_maf_app_config_assembly_msg;
    public static String OpenDTRTEditorHandler_invalid_maf_runtime;
    public static String TaskFlowElBindingContext_ChooseBindingTitle;
    public static String TaskFlowElBindingContext_InstructionsTaskFlow;
    public static String TaskFlowElBindingContext_PleaseSelectAValue;
    /**
     * Titles and errors reported while dropping a task flow onto a target file, such as a bad
     * target, mismatched projects, a bad task flow ID or a bad bean class.
     */
    public static String TaskFlowOverridingDropCustomizer_error;
    public static String TaskFlowOverridingDropCustomizer_BadTargetFileTitle;
    public static String TaskFlowOverridingDropCustomizer_BadTargetFileError;
    public static String TaskFlowOverridingDropCustomizer_ProjectsMustMatchTitle;
    public static String TaskFlowOverridingDropCustomizer_DifferentProjectsError;
    public static String TaskFlowOverridingDropCustomizer_BadTaskFlowID;
    public static String TaskFlowOverridingDropCustomizer_BadBeanClass;
    public static String TaskFlowOverridingDropCustomizer_aborted;
    public static String PageDefnElBindingContext_ChooseBindingTitle;
    public static String PageDefnElBindingContext_InstructionsTaskFlow;
    public static String PageDefnElBindingContext_PleaseSelectAValue;
    public static String PageDefnBindDCS_ToolTip;  
    public static String SelectDataControlWizardPage_dataControlObjectLabel;
    public static String VariablesTreeContentProvider_GroupLabel_ADFBindings;
    public static String VariablesTreeContentProvider_GroupLabel_MafBindings;
    public static String OpenTypeForDataControlAction_Label;
    public static String OpenTypeForDataControlAction_missingTypeTitle;
    public static String OpenTypeForDataControlAction_missingTypeMsg;
    public static String OpenTypeForDataControlAction_nonexistentJavaProject;
    public static String OpenDeclarationForDataControlAction_Label;
    public static String EditAction_CompilationError;
    public static String EditAction_FileError;
    public static String OpenDeclarationForDataControlAction_ErrorTitle;
    public static String InsertInThePage_Label;
    public static String InsertInThePage_InvalidInsertionPosition_Label;
    public static String InsertInThePage_InvalidInsertionPosition_Msg;
    public static String NeedADFEssentialsClientLib;
    public static String DownloadADFEssentialsClientLib;
    public static String BindDialog_TypeErrorLabel;
    public static String BindDialog_Correct;
    public static String VariablesTreeContentProvider_GroupLabel_AdfMobile;
    /**
     * Name and description of the top-level navigator folder. OEPEArtifactContainer uses the MAF
     * pair for projects that are not web application projects and the ADF pair for those that are.
     */
    public static String MAFFolderName;
    public static String MAFFolderDescription;
    public static String ADFFolderName;
    public static String ADFFolderDescription;
    /**
     * Labels of the grouping folders built by the artifact content provider, plus the context menu
     * text of the open action in OEPEArtifactActionProvider.
     */
    public static String mobileApplications;
    public static String mobileFeatures;
    public static String pageDefinitions;
    public static String taskFlows;
    public static String restServices;
    public static String open;
    public static String AmxMethodElBindingContext_methodName;
    public static String oepePreferencePageLabel;
    public static String oepePreferencePageShowReloadInfoDialog;

    /**
     * Scope names displayed wherever a managed bean scope is chosen.
     */
    public static String applicationScope;
    public static String backingBeanScope;
    public static String noneScope;
    public static String pageFlowScope;
    public static String requestScope;
    public static String viewScope;

    static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * NLS classes are used only through their static fields, so the constructor is private and no
	 * instance is ever created.
	 */
	private Messages()
	{
	}
}
