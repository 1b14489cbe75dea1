package oracle.eclipse.tools.adf.view.configuration.template;

import oracle.eclipse.tools.adf.view.configuration.WeblogicConfiguration.WeblogicConfigType;
import oracle.eclipse.tools.common.templating.filetemplate.FileTemplateBeanAdapter;

import org.eclipse.jface.text.templates.TemplateVariable;

/**
 * A Java bean type which is passed to the velocity engine for templating.
 * This bean centralizes the logic of data selection for the template, which
 * allows for a much more Java like language to be used for this task rather then
 * the templating language alone.
 * Note: The bean initialization is done at the time the bean is passed.
 */
@SuppressWarnings("nls")
public class WeblogicTemplateBean extends FileTemplateBeanAdapter {

	/**
	 * Must be non-null; both methods dereference it without a check.
	 */
	private VelocityTemplateContext context;

    public WeblogicTemplateBean(VelocityTemplateContext context) {
        this.context = context;
    }

    public String getPrefix() {
        // Throws NullPointerException if the context defines no "prefix" variable.
        TemplateVariable variable = context.getTemplateVariable("prefix");
        return variable.getDefaultValue();
    }

    public boolean isAdfDomainWebappLibraryRef() {
        // The only context type this bean tests, so any other Weblogic context renders with this
        // predicate false.
        return WeblogicConfigType.ADF_DOMAIN_WEBAPP_LIB_REF.getId().equals(context.getContextType().getId());
    }
}
