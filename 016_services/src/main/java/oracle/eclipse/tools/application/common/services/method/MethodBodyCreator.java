/*
 * Turns a code template from JDT's code template store into plain source text for a method body,
 * through one shared instance created when the class loads. The store is fetched once at that
 * time, and doesTemplateExist and getMethodBody both look templates up by id in it.
 */
package oracle.eclipse.tools.application.common.services.method;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.Messages;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.jface.text.templates.TemplateTranslator;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.persistence.TemplateStore;

public class MethodBodyCreator {
	
	/**
	 * Read once, when the singleton is built, and never refreshed.
	 */
	private TemplateStore _templateStore = JavaPlugin.getDefault().getCodeTemplateStore();
	
	private static MethodBodyCreator INSTANCE = new MethodBodyCreator();
	
	public static MethodBodyCreator getInstance()
	{
		return INSTANCE;
	}
	
	private MethodBodyCreator()
	{
		
	}

	public boolean doesTemplateExist(String templateId)
	{
		Template undoTemplate = _templateStore.findTemplateById(templateId);
		if (undoTemplate != null)
		{
			return true;
		}
		return false;
	}
	
	public String getMethodBody(String templateId) 
	
	{
		if (_templateStore == null)
		{
			return null;
		}
		// An unknown id yields null rather than an exception.
		Template template= _templateStore.findTemplateById(templateId);
		if (template == null)
		{
			return null;
		}

		TemplateBuffer templateBuffer = null;
		try
		{
			// Translation resolves the template pattern into a buffer; a malformed pattern throws
			// TemplateException, which is logged and turned into null.
			templateBuffer= new TemplateTranslator().translate(template);
			if (templateBuffer == null)
			{
				return null;
			}
			TemplateVariable[] variables= templateBuffer.getVariables();
			// A template with no variables only triggers a debug log, and its text is still
			// returned.
			if (variables == null || variables.length == 0)
			{
				LoggingService.logDebug(
						Activator.getDefault(), 
						Messages.bind(Messages.TemplateVariablesNotSupported_Error, templateId));
			}
			
		} 
		catch (TemplateException e) 
		{
			LoggingService.logException(Activator.getDefault(), e);
			return null;
		}

			//bug: this may not include any required imports (e.g. FacesContext) to the class
        
		return templateBuffer.getString();
	}
}
