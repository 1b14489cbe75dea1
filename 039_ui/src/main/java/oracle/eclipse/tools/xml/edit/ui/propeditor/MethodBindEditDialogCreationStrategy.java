/*
 * Creates a method-binding dialog that lives in another plugin by loading its class by name and
 * calling an eight-argument public constructor reflectively. The arguments are the parent shell,
 * the model observable, the validator, the base document, the accepted method signatures, the
 * attribute name and two template ids. getDialog returns null when the class cannot be loaded or
 * construction fails. The tool item uses the dynamic-binding image and a fixed tooltip message.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * DialogCreationStrategy implementation for MethodBind dialog.
 */
@SuppressWarnings("restriction")
public class MethodBindEditDialogCreationStrategy extends AbstractBindDialogCreationStrategy {

    private static final String TOOL_TIP_TEXT = Messages.BindToADynamicValue;

    /**
     * Loaded reflectively from the plugin named below, so this name must match that class exactly.
     */
    private static final String METHOD_BIND_DIALOG_CLASS_NAME =
        "oracle.eclipse.tools.webtier.ui.bindedit.MethodBindDialog";
    private static final String METHOD_BIND_DIALOG_CLASS_PLUGIN_ID = "oracle.eclipse.tools.webtier.ui";

    protected IObservableValue _modelValue;
    protected final IValidator _validator;
    protected final IDocument _baseDoc;
    protected final List<String> _acceptedSignatures; //binary method signatures
    protected final String _attributeName;
    protected final String _userMethodbodyTemplateId;
    protected final String _defaultMethodBodyTemplateId;

    /**
     * @param modelValue
     * @param validator
     * @param baseDoc
     * @param binaryMethodSignatures
     * @param attributeName
     * @param userMethodBodyTemplateId
     * @param defaultMethodBodyTemplateId
     */
    public MethodBindEditDialogCreationStrategy(IObservableValue modelValue, IValidator validator, IDocument baseDoc,
        List<String> binaryMethodSignatures, String attributeName, String userMethodBodyTemplateId,
        String defaultMethodBodyTemplateId) {
        super();
        _modelValue = modelValue;
        _validator = validator;
        _baseDoc = baseDoc;
        // Copied, so later changes to the caller's list do not reach the dialog.
        _acceptedSignatures = new ArrayList<String>(binaryMethodSignatures);
        _attributeName = attributeName;
        _userMethodbodyTemplateId = userMethodBodyTemplateId;
        _defaultMethodBodyTemplateId = defaultMethodBodyTemplateId;
    }

    /**
     * @return the base document
     */
    @Override
    public IDocument getBaseDocument() {
        return _baseDoc;
    }

    /**
     * @see AbstractDialogCreationStrategy#createToolItem(ToolBar, WidgetAdapter)
     */
    @Override
    public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter) {
        return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
    }

    /**
     * @see DialogCreationStrategy#getToolItemImage()
     */
    @Override
    public Image getToolItemImage() {
        return CommonImages.createImage(CommonImages.DESC_BUTTON_DYNAMIC_BINDING);
    }

    @Override
    public String doGetToolTipText() {
        return TOOL_TIP_TEXT;
    }

    @Override
    protected PropertyEditorDialog getDialog(final Control parent, IObservableValue modelObservable) {
        /*
         * Use reflection to create the MethodBindDialog, which lives in
         * another plugin.
         */
        PropertyEditorDialog dialog = null;
        // A null result makes getDialog return null without logging anything.
        Class<?> clazz = PluginUtil.loadClass(METHOD_BIND_DIALOG_CLASS_PLUGIN_ID, METHOD_BIND_DIALOG_CLASS_NAME);
        if (clazz != null) {
            // Types and order must match the target's public constructor exactly, since
            // getConstructor finds only public constructors with this exact parameter list.
            Class<?>[] parameterTypes =
                new Class[] { Shell.class, IObservableValue.class, IValidator.class, IDocument.class,
                    List.class, String.class, String.class, String.class };
            try {
                Constructor<?> ctor = clazz.getConstructor(parameterTypes);
                // The model is swapped only after the constructor lookup succeeds, so a missing
                // constructor leaves the previous model in place and undisposed.
                if (modelObservable != null) {
                    if (_modelValue != null && _modelValue != modelObservable) {
                        _modelValue.dispose();
                    }
                    _modelValue = modelObservable;
                }
                // Argument order mirrors parameterTypes one for one.
                Object[] arguments =
                    new Object[] { parent.getShell(), _modelValue, _validator, _baseDoc, _acceptedSignatures,
                        _attributeName, _userMethodbodyTemplateId, _defaultMethodBodyTemplateId };
                // A result that is not a PropertyEditorDialog throws ClassCastException, which the
                // catch below also handles.
                dialog = (PropertyEditorDialog) ctor.newInstance(arguments);
            } catch (Exception e) {
                // Any failure (no such constructor, instantiation, the constructor throwing, or
                // the cast) is logged with the class name and yields null.
                LoggingService.logException("oracle.eclipse.tools.xml.edit.ui", e,
                    Messages.bind(Messages.UnableToInstanceBindDialog, METHOD_BIND_DIALOG_CLASS_NAME));
                return null;
            }
        }
        return dialog;
    }    
}
