/*
 * Supplies the bind-dialog strategy with a PropertyEditorDialog instantiated reflectively from a
 * class in a JSF UI plug-in. The strategy keeps a model value, validator and base document given
 * at construction. getDialog passes the parent's shell together with these three to a (Shell,
 * IObservableValue, IValidator, IDocument) constructor. The tool item uses the browse image and
 * the shared custom-edit tooltip.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.lang.reflect.Constructor;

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

public class SelectJSFNavigationCaseDialogCreationStrategy extends AbstractBindDialogCreationStrategy 
{
	private static final String DIALOG_CLASS_NAME = 
		"oracle.eclipse.tools.webtier.jsf.ui.customedit.SelectJSFNavigationCaseDialog";
	private static final String DIALOG_CLASS_PLUGIN_ID = "oracle.eclipse.tools.webtier.jsf.ui";
	
	/**
	 * Replaced by getDialog when a different non-null observable is passed, after the old one is
	 * disposed.
	 */
	protected IObservableValue modelValue;
	protected IValidator validator;
	protected IDocument baseDoc;

	public SelectJSFNavigationCaseDialogCreationStrategy(IObservableValue modValue, IValidator validator,
			IDocument baseDoc)
	{
		this.modelValue = modValue;
		this.validator = validator;
		this.baseDoc = baseDoc;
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
	  public String doGetToolTipText()
	  {
	  	return CUSTOM_EDIT_TOOL_TIP;
	  }
		
	@Override
	public IDocument getBaseDocument()
	{
		return baseDoc;
	}

	@Override
	protected PropertyEditorDialog getDialog(Control parent, IObservableValue modelObservable)
	{
		PropertyEditorDialog bindDialog = null;
		Class<?> dialogClass = PluginUtil.loadClass(DIALOG_CLASS_PLUGIN_ID, DIALOG_CLASS_NAME);
		if(dialogClass != null)
		{
			Class<?>[] argTypes = new Class<?>[] 
			                         {Shell.class, 
								 							IObservableValue.class,
								 							IValidator.class,
								 							IDocument.class};
			
			 try 
			 {
				 Constructor<?> method = dialogClass.getConstructor(argTypes);
				 // The model swap happens only after the constructor lookup succeeds, so when the
				 // class lacks that constructor the current model value is left untouched.
				 if(modelObservable != null)
				 {
					 if(modelValue != null && modelValue != modelObservable)
						 modelValue.dispose();
					 modelValue = modelObservable;
				 }
				 Object bindDialogObj = method.newInstance(parent.getShell(), 
						 modelValue,
						 validator,
						 baseDoc);
				 // Any failure during construction or in this cast is logged and the method
				 // returns null, as it also does when the class cannot be loaded.
				 bindDialog = (PropertyEditorDialog)bindDialogObj;
			 } 
			 catch (Exception ex)
			 {
				 LoggingService.logException("oracle.eclipse.tools.xml.edit.ui", ex, 
						 Messages.bind(Messages.UnableToInstanceBindDialog, 
								 DIALOG_CLASS_NAME));
			 }
		}
		return bindDialog;
	}

}
