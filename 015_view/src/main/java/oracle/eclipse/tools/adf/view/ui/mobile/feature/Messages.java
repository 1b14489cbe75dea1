/*
 * Declares the localized strings for the mobile feature editor's UI. Eclipse's NLS fills each
 * public static String field from the property key of the same name when the class loads.
 */
package oracle.eclipse.tools.adf.view.ui.mobile.feature;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS
{

    public static String featurePageTitle;
    public static String featureEditor;
    
    public static String application;
    public static String noApplication;

    public static String featureApplicationSectionDescription;

    public static String featureSummary;
    public static String oneFeatureValid;
    public static String featuresValid;
    public static String oneFeatureNotValid;
    public static String featuresNotValid;
    public static String oneFeatureUsed;
    public static String featuresUsed;
    public static String oneFeatureNotUsed;
    public static String featuresNotUsed;    

    static
    {
        // Runs once when the class first loads, so every field is set before other code reads it.
        // The bundle name is the fully qualified class name, so NLS looks up a Messages properties
        // file in this package, along with its locale variants.
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }
}
