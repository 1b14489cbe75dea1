/*
 * Exposes two values from a VelocityTemplateContext to a template: the prefix variable's default
 * value, and whether the context was created for the default render kit configuration type.
 */
package oracle.eclipse.tools.adf.view.configuration.template;

import oracle.eclipse.tools.adf.view.configuration.FacesConfiguration;
import oracle.eclipse.tools.common.templating.filetemplate.FileTemplateBeanAdapter;

import org.eclipse.jface.text.templates.TemplateVariable;

public class FacesTemplateBean extends FileTemplateBeanAdapter
{

    private VelocityTemplateContext context;

    public FacesTemplateBean(VelocityTemplateContext context)
    {
        this.context = context;
    }

    /**
     * Requires the context to hold a variable named prefix; otherwise var is null here.
     */
    public String getPrefix()
    {
        TemplateVariable var = context.getTemplateVariable("prefix");

        return var.getDefaultValue();
    }

    public boolean isDefaultRenderKit()
    {

        return FacesConfiguration.FacesConfigType.DEFAULT_RENDER_KIT.getId().equals(
                this.context.getContextType().getId());
    }
}
