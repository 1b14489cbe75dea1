/*
 * Supplies a toolbar button that opens a style-class selection dialog bound to an EMF observable
 * value. Two content providers decide whether the button is enabled and which tooltip it shows:
 * the document's own style-class values, then built-in stylesheet values. The dialog class is
 * loaded by name from the plugin and built through reflection with the shell and an advisor. If
 * loading or construction fails, the error is logged and no dialog is returned. Each observable
 * passed to getDialog becomes the user model, and a different previous one is disposed.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.lang.reflect.Constructor;

import oracle.eclipse.tools.common.services.css.BuiltInStyleSheetContentProvider;
import oracle.eclipse.tools.common.services.css.ExtStyleClassPossibleValue;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ExtStyleClassDialogCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.StyleClassValuesContentProvider;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public class ExtStyleClassDialogCreationStrategy extends AbstractBindDialogCreationStrategy
{
    public ExtStyleClassDialogCreationStrategy( final IDocument doc,
                                                final EObjectObservableValue userModel )
    {
        super();
        _doc = doc;
        _userModel = userModel;
        
        _contentProvider = new StyleClassValuesContentProvider(_doc);
        
        _builtInContentProvider = new BuiltInStyleSheetContentProvider(_doc);
    }

    @Override
    public ToolItem createToolItem( final ToolBar parent,
                                    final WidgetAdapter widgetAdapter)
    {
        /* first create the toolitem in the ordinary way */
        final ToolItem toolItem = createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
        
        /* then, disable it if we have no possible values */
        toolItem.setEnabled(isEnabled());
        
        return toolItem;
    }

    private boolean isEnabled()
    {
        // The document provider must return a String array. The built-in provider is consulted
        // only when this one yields null or nothing.
        String [] possibleValues = (String[]) _contentProvider.getElements(_userModel);

        if (possibleValues != null && possibleValues.length > 0)
        {
            return true;
        }
        
        ExtStyleClassPossibleValue[] extPossibleValues = (ExtStyleClassPossibleValue[]) _builtInContentProvider.getElements(_userModel);
        if (extPossibleValues != null && extPossibleValues.length > 0)
        {
            return true;
        }
        
        // there were no possible values, disable the button
        return false;
    }
    
    @Override
    public Image getToolItemImage()
    {
        return CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE);
    }

    @Override
    public String doGetToolTipText() 
    {
        if(isEnabled()){
            return TOOLTIP;
        }

        return DISABLED_TOOLTIP;
    }

    @Override
    public IDocument getBaseDocument() {
        return _doc;
    }

    @Override
    protected Dialog getDialog( final Control parent,
                                final IObservableValue modelObservable ) 
    {
        ElementTreeSelectionDialog   dialog = null;
        if (modelObservable != null)
        {
            // A new, different observable replaces the old one, which is disposed. Passing the
            // same instance keeps it, and passing null keeps the current model.
            if(_userModel != null && _userModel != modelObservable){
                _userModel.dispose();
            }
            _userModel = (EObjectObservableValue) modelObservable;
        }
        // Each dialog gets a fresh binding context and an advisor tied to the current user model.
        final ExtStyleClassDialogCreationAdvisor advisor = ExtStyleClassDialogCreationAdvisor.getAdvisor(new DataBindingContext(), _doc, _userModel); 
            
        // A null result from class loading means no dialog is built, and null is returned.
        final Class<?> clazz = PluginUtil.loadClass(
                DIALOG_CLASS_PLUGIN_ID, DIALOG_CLASS_NAME);
        
        if (clazz != null){
            final Class<?> [] parameterTypes = new Class<?>[]{Shell.class, ExtStyleClassDialogCreationAdvisor.class};
            try {
                final Constructor<?> constructor = clazz.getConstructor(parameterTypes);
                final Object [] arguments = new Object[] { parent.getShell(), advisor};
                // The loaded class needs a public constructor taking a Shell and the advisor and
                // must be an ElementTreeSelectionDialog. Any reflective or cast failure is logged
                // and leaves the dialog null.
                dialog = (ElementTreeSelectionDialog) constructor.newInstance(arguments);
            }
            catch (Exception e) {
                LoggingService.logException
                (DIALOG_CLASS_PLUGIN_ID,
                 e,
                 Messages.bind(Messages.UnableToInstanceDialog,
                               DIALOG_CLASS_NAME));
            }
        } 
                
        // Callers must handle a null dialog.
        return dialog;        
    }

    private static final String TOOLTIP = Messages.ExtStyleClassDialogCreationStrategy_tooltip;
    private static final String DISABLED_TOOLTIP = Messages.ExtStyleClassDialogCreationStrategy_noStyleSheetTooltip; 
    
    private static final String DIALOG_CLASS_NAME = 
        "oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ExtStyleClassDialog"; //$NON-NLS-1$;
    private static final String DIALOG_CLASS_PLUGIN_ID = 
        "oracle.eclipse.tools.xml.edit.ui"; //$NON-NLS-1$
    
    private EObjectObservableValue                     _userModel;
    private final IDocument                         _doc;
    
    private final IStructuredContentProvider  _contentProvider;
    private final IStructuredContentProvider  _builtInContentProvider;
}
