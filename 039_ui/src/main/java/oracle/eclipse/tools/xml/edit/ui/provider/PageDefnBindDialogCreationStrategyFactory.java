/*
 * Creates the page-definition bind dialog strategy by loading its class by name from another
 * plug-in and calling a fixed constructor through reflection, so this code has no compile-time
 * link to that plug-in. computeSupportedExpressionFlags turns the attribute's value-binding
 * resolution time and JSP-expression support into a bit mask, and create passes three bits of it
 * to the constructor as booleans. Failing to load or construct the class yields null, and a failed
 * construction is logged.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.lang.reflect.Constructor;

import oracle.eclipse.tools.application.common.services.documentservices.AttributeTypeAdapter;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 *  Note:  This class must NOT make any hard dependencies on the ADF UI plugin classes.
 */
public class PageDefnBindDialogCreationStrategyFactory extends AbstractBindDialogCreationStrategyFactory {

    /**
     * Class name and owning plug-in id of the strategy loaded at run time; that class must keep
     * the constructor signature used in create.
     */
    private static final String DCS_CLASS_NAME = "oracle.eclipse.tools.webtier.adf.ui.bind.PageDefnBindDialogCreationStrategy";
    private static final String DCS_PLUGIN_ID = "oracle.eclipse.tools.webtier.adf.ui";

    @Override
    public DialogCreationStrategy create( IFormsPropertyDescriptor propDescriptor,
                                          EObject eObject,
                                          EStructuralFeature propertyFeature,
                                          AdapterFactory adapterFactory )
    {
        DialogCreationStrategy dialogCreationStrategy = null;

        final int supportedExpressionFlags = computeSupportedExpressionFlags(propDescriptor);

        IObservableValue model = EMFObservables.observeValue( eObject, propertyFeature);

        // When loadClass gives null, construction is skipped and null is returned with nothing
        // logged.
        Class<?> clazz = PluginUtil.loadClass( DCS_PLUGIN_ID, DCS_CLASS_NAME);
        if (clazz != null) {
            try {
                // These must match a public constructor exactly, including the primitive boolean
                // types, or getConstructor throws NoSuchMethodException.
                Class[] parameterTypes = new Class[]{
                    IDocument.class,
                    IObservableValue.class,
                    boolean.class,
                    boolean.class,
                    boolean.class
                };
                Constructor<?> ctor = clazz.getConstructor( parameterTypes);
                // Flags: 1 = page compile, 2 = page run, 4 = JSP expression
                Object[] arguments = new Object[]{
                    propDescriptor.getBaseDocument(),
                    model,
                    flagIsSet( supportedExpressionFlags, EARLY_BOUND),
                    flagIsSet( supportedExpressionFlags, LATE_BOUND),
                    flagIsSet( supportedExpressionFlags, JSP_EXPR)
                };
                // Reflection unboxes the Boolean arguments for the boolean parameters; a loaded
                // class that does not implement DialogCreationStrategy fails this cast and is
                // caught below.
                dialogCreationStrategy = (DialogCreationStrategy) ctor.newInstance( arguments);
            }
            catch (Exception e) {
                // Each reflective failure is logged under this plug-in's id, and the method still
                // returns null.
                LoggingService.logException(
                        "oracle.eclipse.tools.xml.edit.ui",
                        e,
                        Messages.bind( Messages.UnableToInstanceBindDialog, DCS_CLASS_NAME));
            }
        }

        return dialogCreationStrategy;
    }

    @Override
    protected boolean flagIsSet( int supportedExpressionFlags, int flag ) {
        // True when any bit of flag is present in the mask; for example, mask 3 tested against 4
        // gives 3 & 4 = 0, so false.
        if ((supportedExpressionFlags & flag) > 0) {
            return true;
        }
        return false;
    }

    protected int computeSupportedExpressionFlags( IFormsPropertyDescriptor propDescriptor ) {
        int supportedExpressionFlags = 0;

        AttributeTypeAdapter attrTypeAdapter = propDescriptor.getAttributeTypeAdapter();
        // Without an attribute type adapter no expression kind is supported.
        if (attrTypeAdapter == null) {
            return supportedExpressionFlags;
        }
        AttributeTypeAdapter.SupportedExpression expr = attrTypeAdapter.getSupportedExpressions( AttributeTypeAdapter.ExpressionType.EL_VALUE_BINDING);
        if( expr != null) {
            // Assignment is enough here because the mask is still 0 at this point;
            // PAGE_RUN_OR_COMPILE, for example, gives 1 | 2 = 3.
            switch( expr.getResolutionTime() ) {
                case PAGE_COMPILE:
                    supportedExpressionFlags = 1;
                    break;
                case PAGE_RUN:
                    supportedExpressionFlags = 2;
                    break;
                case NOT_AVAILABLE:
                    supportedExpressionFlags = 0;
                    break;
                case PAGE_RUN_OR_COMPILE:
                    supportedExpressionFlags = 1 | 2;
                    break;
                default:
                    break;
            }
        }
        // JSP support is ORed on top: PAGE_RUN_OR_COMPILE with JSP support gives 3 | 4 = 7, and
        // JSP support alone gives 4.
        expr = attrTypeAdapter.getSupportedExpressions( AttributeTypeAdapter.ExpressionType.JSP_EXPRESSION);
        if( expr != null) {
            supportedExpressionFlags |= 4;
        }

        return supportedExpressionFlags;
    }
}
