package oracle.eclipse.tools.webtier.ui.method;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.jface.text.templates.TemplateTranslator;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.persistence.TemplateStore;

/**
 * Creates the method body for a given template:
 * Please note that this class is at the moment limited only to templates
 * that don't have their own variables. Retrieves a template matching templateId from the
 * core template store and returns the Template content.
 * 
 *
 */
public class MethodBodyCreator
{
    /**
     * Read once when the singleton is created, so later changes to which store the plugin returns
     * are not seen.
     */
    private TemplateStore _templateStore = JavaPlugin.getDefault().getCodeTemplateStore();

    /**
     * Created eagerly at class load, which requires the Java plugin to be running then.
     */
    private static MethodBodyCreator INSTANCE = new MethodBodyCreator();

    public static MethodBodyCreator getInstance()
    {
        return INSTANCE;
    }

    private MethodBodyCreator()
    {
        // Avoid direct construction
    }

    /**
     * Checks if a template of the supplied id exists in the Template Preferences.
     * @param templateId id of the template to search for.
     * @return true if templateId can be found in the preferences; otherwise, false.
     */
    public boolean doesTemplateExist(String templateId)
    {
        // Unlike getMethodBody, this does not check for a null store.
        return _templateStore.findTemplateById(templateId) != null;
    }

    /**
     * Gets the template content corresponding to an eclipse template id
     * string if one exists.
     * @param templateId the templateId string that identifies the template to copy.
     * @return a content String if found; if no such templates exists it will return null.
     */
    public String getMethodBody(final String templateId)
    {
        if (_templateStore == null)
            return null;
        
        final Template template = _templateStore.findTemplateById(templateId);
        // No template found
        if (template == null)
            return null;
        
        TemplateBuffer buffer = null;
        try
        {
            buffer = new TemplateTranslator().translate(template);
            if (buffer == null)
                return null;
            // we need to verify that they didn't specify a template with variables, since
            // that still requires the TemplateContext which we don't have/can't create.
            // So this fcn as written doesn't support templates with variables
            // yet
            final TemplateVariable[] vars = buffer.getVariables();
            // Templates with variables are only logged at debug level, not rejected; their
            // unresolved text is still returned below.
            if (vars != null && vars.length != 0)
            {
                LoggingService.logDebug(Activator.getDefault(), 
                        Messages.bind(Messages.TemplateVariablesNotSupported_Error, templateId));
            }
        }
        catch (TemplateException e)
        {
            LoggingService.logException(Activator.getDefault(), e);
            // A template that fails to translate yields null, the same result as a missing
            // template.
            return null;
        }
        // buffer is non-null here: translation either returned a buffer, returned early on null,
        // or threw.
        return buffer.getString();
    }

}
