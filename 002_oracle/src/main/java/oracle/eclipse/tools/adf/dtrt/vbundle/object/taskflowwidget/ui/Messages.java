/*
 * Holds localized UI strings for the dynamic region wizard, its pages and the parameter editing UI
 * in static fields, loaded through the Eclipse NLS mechanism. The static initializer fills each
 * public static String field from the bundle key of the same name, in the properties bundle named
 * after this class.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("nls")
public class Messages extends NLS {

    public static String RegionParameterDialog_title;
    /**
     * Formatted with NLS.bind using two arguments: the relative task flow path and the task flow
     * id.
     */
    public static String RegionParameterDialog_message;

    public static String DynamicRegionWizard_title;
    public static String DynamicRegionWizard_beanTitle;
    public static String DynamicRegionWizard_beanMessage;
    public static String DynamicRegionWizard_beanAddBeanToolTip;
    public static String DynamicRegionWizard_beanApplicationScope;
    public static String DynamicRegionWizard_beanBackingBeanScope;
    public static String DynamicRegionWizard_beanPageFlowScope;
    public static String DynamicRegionWizard_beanRequestScope;
    public static String DynamicRegionWizard_beanSessionScope;
    /**
     * Used as both the initial and the target scope of the new-bean dialog.
     */
    public static String DynamicRegionWizard_beanViewScope;
    /**
     * Placeholder row added to the bean list; it normally maps to no bean, so selecting it reports
     * selectBean.
     */
    public static String DynamicRegionWizard_beanEmptyComboItem;
    public static String DynamicRegionWizard_parameterMessage;

    public static String ParameterWindow_title;
    public static String bindToDynamicValue;
    public static String parameterMapLabel;
    public static String inputParametersLabel;
    public static String addParameterToolTip;
    public static String deleteParameterToolTip;
    public static String requiredToolTip;
    public static String noBeansToSelect;
    public static String noParameterNameError;
    public static String noValueForRequiredParameterError;
    public static String newParameterName;
    public static String nameColumnTitle;
    public static String valueColumnTitle;

    public static String requiredLabel;
    public static String invalidParameterMap;
    public static String managedBeans;
    public static String bindings;

    public static String elBindDialogTitle;
    public static String elBindDialogMessage;
    public static String elBindDialogNotValid;
    public static String elBindDialogELExpression;

    /**
     * Status messages the bean page shows when loading or creating beans fails.
     */
    public static String errorRetrievingBeans;
    public static String selectBean;
    public static String unableToCreateBean;


    static {
        // initialize resource bundle
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }
}
