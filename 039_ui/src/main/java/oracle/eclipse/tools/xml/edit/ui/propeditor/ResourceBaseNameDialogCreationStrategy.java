/*
 * Supplies the bind-dialog strategy with a tree selection dialog built by a static factory method
 * on a class loaded at run time from another plug-in. getDialog first adopts any newly passed
 * model observable as the user model, disposing the previous one. It then looks up
 * getDialog(DataBindingContext, IObservableValue, IDocument, Shell) and invokes it with a fresh
 * binding context, the user model, the base document and the parent's shell. A class that cannot
 * be loaded, or any failure while looking up or invoking the factory, yields null.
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
 * Creates the resource base name selection dialog, which is loaded
 * reflectively from the web tier UI plug-in.
 *
 */
public class ResourceBaseNameDialogCreationStrategy extends AbstractBindDialogCreationStrategy {

	private static final String TOOL_TIP_TEXT = Messages.BindToADynamicValue;
	private static final String DIALOG_CLASS_NAME = 
		"oracle.eclipse.tools.webtier.ui.bindedit.ResourceBaseNameDialog";
	private static final String DIALOG_CLASS_PLUGIN_ID = "oracle.eclipse.tools.webtier.ui";
	private static final String DIALOG_FACTORY_METHOD = "getDialog";
	/**
	 * Model handed to the factory; replaced whenever getDialog receives a different non-null
	 * observable.
	 */
	private IObservableValue _userModel;
	
	private final IDocument _iDocument;
	
	public ResourceBaseNameDialogCreationStrategy(IObservableValue userModel, IDocument iDocument)
	{
		_userModel = userModel;
		_iDocument = iDocument;
	}
	
	public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter)
	{
		return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
	}

	@Override
	public Image getToolItemImage()
	{
		return CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE);
	}

	@Override
	protected Dialog getDialog(Control parent, IObservableValue modelObservable) 
	{
		ElementTreeSelectionDialog retval = null;
		if(modelObservable != null)
		{
			// Disposing only when the instance differs keeps a repeated call with the same
			// observable from disposing the value it is about to reuse.
			if(_userModel != null && _userModel != modelObservable) 
				// if there is old model value, get rid of it because it might not be still hooking with this new one
				_userModel.dispose();
			_userModel = modelObservable;
		}
		
		// When the class cannot be loaded, the reflective lookup is skipped and the method returns
		// null.
		Class<?> dialogClass = PluginUtil.loadClass(DIALOG_CLASS_PLUGIN_ID, DIALOG_CLASS_NAME);
		if(dialogClass != null)
		{
			Class<?>[] argTypes = new Class<?>[] 
			                         {DataBindingContext.class, 
								 							IObservableValue.class,
								 							IDocument.class,
								 							Shell.class};
			
			 try 
			 {
				 // invoke is given null as its target, so the factory must be static; for an
				 // instance method invoke throws, and the catch below logs it.
				 Method method = dialogClass.getMethod(DIALOG_FACTORY_METHOD, argTypes);
				 DataBindingContext bindingContext = new DataBindingContext();
				 Shell shell = parent.getShell();
				 Object result = method.invoke(null, 
						 bindingContext,
						 _userModel,
						 _iDocument,
						 shell);
				 // If the factory returns some other type, this cast throws ClassCastException,
				 // which is also caught and logged below.
				 retval = (ElementTreeSelectionDialog)result;
			 } 
			 catch (Exception e)
			 {
				 LoggingService.logException("oracle.eclipse.tools.xml.edit.ui", e, 
						 Messages.bind(Messages.UnableToInstantiateResourceKeyCreationAdvisor, 
								 DIALOG_CLASS_NAME));
			 }
		}
		
		return retval;
	}
	
  public String doGetToolTipText()
  {
  	return TOOL_TIP_TEXT;
  }


	public IDocument getBaseDocument() 
	{
		return _iDocument;
	}
}
