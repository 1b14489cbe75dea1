/*
 * Opens the dynamic-binding dialog for one EMF object feature. The constructor captures everything
 * the dialog needs and copies the accepted signatures. The dialog class lives in another plugin,
 * so getDialog loads it, along with the binding context interface, by name through PluginUtil and
 * calls the constructor that takes a shell, observable, validator, document, offset and binding
 * context. The context normally comes from ElBindingContextFactoryReader. When that returns null,
 * getDialogBackup builds a JSP binding context reflectively from the same fields. Both paths adopt
 * the caller's model observable, disposing the previous one, and return null when a class is
 * missing or reflection fails.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.resource.ResourceBundleUtil;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.bindedit.impl.ElBindingContextFactoryReader;
import oracle.eclipse.tools.xml.edit.ui.provider.BindEditDialogCreationStrategyFactory;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class BindEditDialogCreationStrategy 
                extends AbstractBindDialogCreationStrategy
{
    private static final String TOOL_TIP_TEXT =
                        Messages.BindToADynamicValue;
                        
    /**
     * Fully qualified name of the dialog loaded from the plugin below; it must have a public
     * constructor matching parameterTypes, or getConstructor throws and no dialog is created.
     */
    private static final String BIND_DIALOG_CLASS_NAME = 
        "oracle.eclipse.tools.webtier.ui.bindedit.BindDialog";
    
    private static final String BIND_DIALOG_CLASS_PLUGIN_ID = 
        "oracle.eclipse.tools.webtier.ui";

    // arguments required to create the dialog
    private EObject eObject;
    private EStructuralFeature eFeature;
    /**
     * Starts as the constructor argument and is replaced by any different non-null observable
     * passed to getDialog; getModelObservable returns the current one.
     */
    protected IObservableValue modelValue;
    protected IValidator validator;
    protected IDocument baseDoc;
    protected boolean acceptsEarlyBoundVariables;
    protected boolean acceptsLateBoundVariables;
    protected List<String> acceptedSignatures;
    protected boolean acceptsJSPExpression;
    protected BindEditDialogCreationStrategyFactory.BindDialogTabAdvisor tabAdvisor;

    /**
     * acceptedSignatures must be non-null because it is copied into a new list; the other
     * arguments are stored as given, and a null baseDoc makes the strategy invalid.
     */
    public BindEditDialogCreationStrategy(EObject eObject, 
         EStructuralFeature eFeature, 
         IObservableValue modelValue,
         IValidator validator, 
         IDocument baseDoc, 
         boolean acceptsEarlyBoundVariables, 
         boolean acceptsLateBoundVariables,
         List<String> acceptedSignatures,
         boolean acceptsJSPExpression,
         BindEditDialogCreationStrategyFactory.BindDialogTabAdvisor tabAdvisor)  
    {
        this.eObject = eObject;
        this.eFeature = eFeature;
        this.modelValue = modelValue;
        this.validator = validator;
        this.baseDoc = baseDoc;
        this.acceptsEarlyBoundVariables = acceptsEarlyBoundVariables;
        this.acceptsLateBoundVariables = acceptsLateBoundVariables;
        // clone the list to prevent issues later.
        this.acceptedSignatures = 
            new ArrayList<String>(acceptedSignatures);
        this.acceptsJSPExpression = acceptsJSPExpression;
        this.tabAdvisor = tabAdvisor;
    }
    

    @Override
    public IDocument getBaseDocument() 
    {
        // A null document makes isValid() false, which disables the button and keeps openDialog
        // from reaching getDialog.
        return baseDoc;
    }


	@Override
	public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter)
	{
	    // Goes through the three-argument override in the parent class, so the validity check and
	    // the disabled-flag tagging still apply.
	    return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
	}
    
    
    @Override
    public String doGetToolTipText()
    {
        return TOOL_TIP_TEXT;
    }
    
    public Image getToolItemImage()
    {
        return CommonImages.createImage(CommonImages.DESC_BUTTON_DYNAMIC_BINDING);
    }

    @Override
    protected PropertyEditorDialog getDialog(Control control, 
                                             IObservableValue modelObservable)
    {
        IElBindingContext context = null;
     
        // Picks a context by the document's type; when reached through openDialog, baseDoc is
        // known to be non-null.
        context = 
            ElBindingContextFactoryReader.getElBindingContext(
                baseDoc.getDocumentType(), 
                baseDoc,
                this.acceptsEarlyBoundVariables, 
                this.acceptsLateBoundVariables, 
                this.acceptsJSPExpression, 
                this.eObject, 
                this.eFeature,
                this.acceptedSignatures, tabAdvisor);
        
        // No context for this document type: fall back to building the JSP binding context
        // reflectively.
        if (context == null)
        {
            return getDialogBackup(control, modelObservable);
        }
        
        PropertyEditorDialog dialog = null;

        // Loaded by name from the other plugin; the null check below treats a class that can't be
        // loaded as no dialog at all.
        Class<?> bindDialogClass = PluginUtil.loadClass
           (BIND_DIALOG_CLASS_PLUGIN_ID, 
            BIND_DIALOG_CLASS_NAME);
        
        // The context interface is also resolved by name, and that Class object is used in the
        // constructor signature so the lookup matches the dialog's declared parameter type.
        Class<?> elBindingContextClass = PluginUtil.loadClass
                                             ("oracle.eclipse.tools.xml.edit.ui", 
                                              IElBindingContext.class.getName());
        
        if (bindDialogClass != null 
            && elBindingContextClass != null)
        {
            // Order and types must match the dialog constructor exactly; Integer.class matches
            // because getOffset() returns a boxed Integer, not an int.
            Class[] parameterTypes = new Class[] {Shell.class, 
                                                  IObservableValue.class,
                                                  IValidator.class, 
                                                  IDocument.class,
                                                  Integer.class,
                                                  elBindingContextClass};

            try
            {
                Constructor<?> ctor = 
                    bindDialogClass.getConstructor(parameterTypes);
                

                // If this dialog is reopened in the same session
                // be sure to not lose the new modelObservable value
                if (modelObservable != null)
                {
                    // Example: with modelValue B and incoming observable A, B is disposed and A
                    // kept; reopening with A again skips disposal because they are the same
                    // object. A null incoming observable keeps the current one.
                    if (modelValue != null &&
                        modelValue != modelObservable)
                    {
                        // If there is a difference in the ouside and the locally
                        // maintained modelValues
                        //  ..then ensure the local model value is disposed of first
                        modelValue.dispose();
                    }
                    modelValue = modelObservable;
                }
                
                Object[] arguments = new Object[] { control.getShell(), 
                                                    modelValue,
                                                    this.validator, 
                                                    this.baseDoc,
                                                    getOffset() , 
                                                    context };
                // If the loaded class is not a PropertyEditorDialog, the cast throws
                // ClassCastException, which the catch below handles.
                dialog = (PropertyEditorDialog) ctor.newInstance(arguments);

            }
            catch (Exception ex)
            {
                // Any lookup, construction or cast failure is logged under this plugin's id, and
                // the caller gets null.
                LoggingService.logException
                                ("oracle.eclipse.tools.xml.edit.ui", 
                                 ex, 
                                 Messages.bind(Messages.UnableToInstanceBindDialog,
                                                 BIND_DIALOG_CLASS_NAME));

                return null;
            }
        }
 
        // Still null when either class failed to load.
        return dialog;
    }    
    
    protected PropertyEditorDialog getDialogBackup (Control control, 
                                                    IObservableValue modelObservable) 
    {
        PropertyEditorDialog dialog = null;

        Class<?> bindDialogClass = PluginUtil.loadClass
           (BIND_DIALOG_CLASS_PLUGIN_ID, 
            BIND_DIALOG_CLASS_NAME);
        
        Class<?> elBindingContextClass = PluginUtil.loadClass
                                             ("oracle.eclipse.tools.xml.edit.ui", 
                                              IElBindingContext.class.getName());
        
        // The backup path also needs the concrete JSP context class, so all three classes must
        // load before anything is built.
        Class<?> jspElBindingContextClass = PluginUtil.loadClass
                                                    ("oracle.eclipse.tools.webtier.ui", 
                                                     "oracle.eclipse.tools.webtier.ui.bindedit.JspElBindingContext");
        
        if (bindDialogClass != null 
            && elBindingContextClass != null
            && jspElBindingContextClass != null)
        {
            Class[] parameterTypes = new Class[] {Shell.class, 
                                                  IObservableValue.class,
                                                  IValidator.class, 
                                                  IDocument.class,
                                                  Integer.class,
                                                  elBindingContextClass};

            // The three Boolean parameters take the autoboxed flags in this exact order:
            // early-bound, late-bound, then JSP expression.
            Class[] bindingContextParamTypes = new Class[] 
                {EObject.class, EStructuralFeature.class, 
                IDocument.class, List.class, 
                Boolean.class, Boolean.class, Boolean.class,
                BindEditDialogCreationStrategyFactory.BindDialogTabAdvisor.class};

            try
            {
                Constructor<?> bindingContextCtor = 
                    jspElBindingContextClass.getConstructor(bindingContextParamTypes);
                
                Object[] bindingContextArguments = 
                    new Object[] {this.eObject, this.eFeature, 
                                  this.baseDoc, this.acceptedSignatures,
                                  this.acceptsEarlyBoundVariables,
                                  this.acceptsLateBoundVariables,
                                  this.acceptsJSPExpression,
                                  this.tabAdvisor};
                
                // Built before the observable swap, so a failure here or in the dialog constructor
                // lookup leaves modelValue untouched.
                Object bindingContext = bindingContextCtor.newInstance(bindingContextArguments);

                Constructor<?> ctor = 
                    bindDialogClass.getConstructor(parameterTypes);
                

                // If this dialog is reopened in the same session
                // be sure to not lose the new modelObservable value
                if (modelObservable != null)
                {
                    // Same observable swap as in getDialog, done only after both constructors have
                    // been found.
                    if (modelValue != null &&
                        modelValue != modelObservable)
                    {
                        // If there is a difference in the ouside and the locally
                        // maintained modelValues
                        //  ..then ensure the local model value is disposed of first
                        modelValue.dispose();
                    }
                    modelValue = modelObservable;
                }
                
                Object[] arguments = new Object[] { control.getShell(), 
                                                    modelValue,
                                                    this.validator, 
                                                    this.baseDoc,
                                                    getOffset() , 
                                                    bindingContext };
                // The reflectively built JSP context is passed where the interface-typed context
                // parameter is expected.
                dialog = (PropertyEditorDialog) ctor.newInstance(arguments);

            }
            catch (Exception ex)
            {
                LoggingService.logException
                                ("oracle.eclipse.tools.xml.edit.ui", 
                                 ex, 
                                 Messages.bind(Messages.UnableToInstanceBindDialog, 
                                                 BIND_DIALOG_CLASS_NAME));

                return null;
            }
        }
 
        return dialog;
    }
    
    private Integer getOffset() 
    {
        long offset = 
            ResourceBundleUtil.INSTANCE.getOffset
                                (this.eObject, this.eFeature);
        
        // Offset comes from ResourceBundleUtil for this object and feature and is narrowed from
        // long to int; a negative result such as -1 becomes 0, while 42 stays 42.
        return (offset > -1) ? (int)offset: 0;
    }

    public IObservableValue getModelObservable()
    {
        // Returns the observable most recently adopted by getDialog, or the constructor's value if
        // no dialog has swapped it.
        return modelValue;
    }

}
