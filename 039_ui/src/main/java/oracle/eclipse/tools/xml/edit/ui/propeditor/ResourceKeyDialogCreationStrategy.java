/*
 * Opens a custom edit dialog driven by a creation advisor that is constructed reflectively from a
 * class in another plug-in. openDialog first adopts a newly passed model observable as the user
 * model, disposing the previous one. It then asks getAdvisor for an advisor and opens a
 * CustomEditDialogNoMsgArea whose shell provider resolves to the parent control's shell.
 * getAdvisor builds the advisor through a (DataBindingContext, EObjectObservableValue) constructor
 * with a fresh binding context and the current user model, so the model must be updated before it
 * runs.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.lang.reflect.Constructor;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Opens the resource key edit dialog, using a creation advisor that is loaded
 * reflectively from the web tier UI plug-in.
 *
 */
public class ResourceKeyDialogCreationStrategy extends AbstractDialogCreationStrategy {

	private static final String ADVISOR_CLASS_NAME = 
		"oracle.eclipse.tools.webtier.ui.bindedit.ResourceKeyDialogCreationAdvisor";
	private static final String ADVISOR_CLASS_PLUGIN_ID = "oracle.eclipse.tools.webtier.ui";

	
	/**
	 * Kept as an EObjectObservableValue because the advisor constructor is looked up with that
	 * parameter type.
	 */
	private EObjectObservableValue _userModel;
	
	public ResourceKeyDialogCreationStrategy(EObjectObservableValue userModel)
	{
		_userModel = userModel;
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
	public void openDialog(final Control parent, IObservableValue modelObservable) 
	{
		if(modelObservable != null)
		{
			if(_userModel != null && _userModel != modelObservable) 
				// if there is old model value, get rid of it because it might not be still hooking with this new one
				_userModel.dispose();
			// Callers must pass an EObjectObservableValue here; any other observable type makes
			// this cast throw ClassCastException.
			_userModel = (EObjectObservableValue)modelObservable;
		}

		// Called after the model swap so the advisor is constructed around the newly adopted
		// observable.
		AbstractDialogEditorCreationAdvisor<IObservableValue, UpdateValueStrategy> advisor = getAdvisor();
		// The anonymous provider calls parent.getShell() each time the dialog asks for its shell,
		// rather than capturing a shell when the dialog is created.
		CustomEditDialogNoMsgArea dialog = new CustomEditDialogNoMsgArea(new IShellProvider()
		{
			public Shell getShell() 
			{
				return parent.getShell();
			}
		}, 
		advisor);
		dialog.open();
	}
	
  public AbstractDialogEditorCreationAdvisor<IObservableValue, UpdateValueStrategy> getAdvisor()
  {
  	AbstractDialogEditorCreationAdvisor<IObservableValue, UpdateValueStrategy> retval = null;
  	
		// If the class cannot be loaded, or the constructor lookup, construction or cast fails,
		// the method returns null; failures inside the try are logged with the class name.
		Class<?> advisorClass = PluginUtil.loadClass(ADVISOR_CLASS_PLUGIN_ID, ADVISOR_CLASS_NAME);
		if(advisorClass != null)
		{
			Class<?>[] argTypes = new Class<?>[] 
			                         {DataBindingContext.class, EObjectObservableValue.class};
			
			 try 
			 {
				 DataBindingContext bindingContext = new DataBindingContext();
				 Constructor<?> constructor = advisorClass.getConstructor(argTypes);
				 Object result = constructor.newInstance(
						 bindingContext,
						 _userModel);
				 retval = (AbstractDialogEditorCreationAdvisor<IObservableValue, UpdateValueStrategy>)result;
			 } 
			 catch (Exception e)
			 {
				 LoggingService.logException("oracle.eclipse.tools.xml.edit.ui", e, 
						 Messages.bind(Messages.UnableToInstantiateResourceKeyCreationAdvisor, 
								 ADVISOR_CLASS_NAME));
			 }
		}
		return retval;
  }
}
