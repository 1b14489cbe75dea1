/*
 * Supplies a browse tool item that opens a time zone selection dialog, bound to a model
 * observable. getDialog first decides which model to use. It then loads the dialog class by
 * plug-in id and class name and looks up a static factory method that takes a DataBindingContext,
 * an IObservableValue and a Shell. It calls that method with a new context, the model and the
 * parent's shell. If the class does not load, or any reflective step fails, the failure is logged
 * and getDialog returns null.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.lang.reflect.Method;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

/**
 * The creation strategy for the time zone selection dialog
 */
public class TimeZoneDialogCreationStrategy
  extends AbstractBindDialogCreationStrategy
{
    /**
     * The constructor
     * @param userModel the model observable value
     * @param iDocument the base document of the dialog
     */
    public TimeZoneDialogCreationStrategy(IObservableValue userModel,
            IDocument iDocument)
    {
        // The document stays fixed for the strategy's lifetime, while the model set here may be
        // replaced later by getDialog.
        _userModel = userModel;
        _iDocument = iDocument;
    }    
    
    @Override
    public ToolItem createToolItem(final ToolBar parent,
            final WidgetAdapter widgetAdapter)
    {
        // Delegates to the three-argument overload with the inherited LABEL_PROVIDER.
        return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
    }
    
    @Override
    public Image getToolItemImage()
    {
        return CommonImages
                .createImage(CommonImages.DESC_BUTTON_BROWSE);

    }
    
    /**
     * Gets a dialog
     * 
     * @param modelObservable
     *            optional model observable (for reusable strategies)
     * @return a time zone dialog
     */
    @Override
    protected Dialog getDialog(final Control parent,
            final IObservableValue modelObservable)
    {
        ElementTreeSelectionDialog dialog = null;

        // A non-null observable from the caller replaces the stored model. The old one is disposed
        // only when it is a different object, so passing the same observable again keeps it alive.
        // With null, the model from the constructor stays in use.
        if (modelObservable != null)
        {
            if (_userModel != null
                    && (_userModel != modelObservable))
            {
                _userModel.dispose();
            }
            _userModel = modelObservable;
        }

        // When loading yields null, no dialog is created and null is returned without any log
        // entry.
        final Class<?> clazz = PluginUtil.loadClass(DIALOG_CLASS_PLUGIN_ID,
                DIALOG_CLASS_NAME);

        if (clazz != null)
        {

            final Class<?>[] parameterTypes =
            { DataBindingContext.class, IObservableValue.class, Shell.class };

            try
            {
                // The factory must be public, take exactly these parameter types in this order,
                // and be static, because invoke is given a null target.
                final Method method = clazz.getMethod(DIALOG_FACTORY_METHOD,
                        parameterTypes);

                // Each call creates a new binding context that goes only to the factory and is not
                // kept by this strategy.
                final DataBindingContext context = new DataBindingContext();
                final Shell shell = parent.getShell();

                final Object[] arguments =
                { context, _userModel, shell };

                // If the factory returns some other type, the cast throws, and the catch below
                // logs it like any other reflective failure.
                dialog = (ElementTreeSelectionDialog) method.invoke(null,
                        arguments);
                // CHECKSTYLE:OFF
            }
            catch (final Exception e)
            // CHECKSTYLE:ON
            {
                // The log entry names the dialog class, and dialog stays null.
                LoggingService
                        .logException(
                                "oracle.eclipse.tools.xml.edit.ui", //$NON-NLS-1$
                                e,
                                Messages
                                        .bind(
                                                Messages.UnableToInstantiateResourceKeyCreationAdvisor,
                                                DIALOG_CLASS_NAME));
            }
        }

        // Callers must handle a null result.
        return dialog;
    }
    
    private static final String TOOL_TIP_TEXT =
        Messages.SelectAValue;   
    
    private static final String DIALOG_CLASS_NAME =
        "oracle.eclipse.tools.webtier.ui.bindedit.TimeZoneDialog"; //$NON-NLS-1$
    
    private static final String DIALOG_CLASS_PLUGIN_ID =
        "oracle.eclipse.tools.webtier.ui"; //$NON-NLS-1$
    
    private static final String DIALOG_FACTORY_METHOD = "getDialog"; //$NON-NLS-1$
    
    /**
     * Not final because getDialog may swap it for the caller's observable.
     */
    private IObservableValue _userModel;
    
    private final IDocument _iDocument;
    
    /**
     * Gets a text for this strategy's tool tip
     * 
     * @return a text for this strategy's tool tip
     */
    public String doGetToolTipText()
    {
        return TOOL_TIP_TEXT;
    }
    
    /**
     * @return the document for the base context of dialog
     */
    public IDocument getBaseDocument()
    {
        return _iDocument;
    }
}
