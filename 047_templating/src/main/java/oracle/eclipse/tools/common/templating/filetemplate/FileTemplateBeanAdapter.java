package oracle.eclipse.tools.common.templating.filetemplate;

import org.eclipse.core.runtime.IPath;

import com.bea.wlw.template.ITemplateBean;

/**
 * A template bean that leaves the output place to the template.
 */
public class FileTemplateBeanAdapter implements IFileTemplateBean, ITemplateBean
{
    public String getOutputFileName()
    {
        return null;
    }

    public IPath getProjectRelativeOutputPath()
    {
        return null;
    }
}
