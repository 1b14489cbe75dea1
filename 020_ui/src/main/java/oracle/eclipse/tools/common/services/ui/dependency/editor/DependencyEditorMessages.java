/*
 * Holds the dependency editor's user-visible strings. The static initializer has Eclipse NLS fill
 * each public static String field from the properties bundle whose base name is this class's fully
 * qualified name, matching bundle keys to field names.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized strings for the Dependency Diagram classes.
 */
public class DependencyEditorMessages {

    public static String appxaminer;
    public static String showDependencies;
    public static String open;
    public static String reference_detail;
    public static String expand;
    public static String expand_all;
    public static String collapse;
    public static String collapse_all;
    public static String select_all;
    public static String deselect_all;
    public static String filter_dependency;
    public static String filter_dependency_desc;
    public static String filter_dependency_artifact_types_label;
    public static String filter_dependency_file_extensions_label;
    public static String filter_dependency_custom_filter_extensions;
    public static String filter_dependency_custom_example;
    public static String filter_dependency_artifact_types;
    public static String filter_dependency_file_extensions;
    public static String filter_dependency_file_extensions_desc;
    public static String FilterDependenciesAction_grpElBndsBtn;
    public static String FilterDependenciesAction_adfSettingsTabItemTitle;

    static {           
        // This runs when the class is first initialized, which Java triggers on the first read of
        // any of these fields, so callers never see the fields before loading.
        NLS.initializeMessages(DependencyEditorMessages.class.getName(), 
                               DependencyEditorMessages.class);
    }
        
}
