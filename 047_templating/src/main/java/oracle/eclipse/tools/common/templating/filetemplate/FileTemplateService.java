package oracle.eclipse.tools.common.templating.filetemplate;

import oracle.eclipse.tools.common.templating.template.core.TemplateService;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Finds the file templates of the fileTemplate extension point.
 */
public final class FileTemplateService
{
    public static final String EXTENSION_POINT = "fileTemplate"; //$NON-NLS-1$

    private FileTemplateService()
    {
    }

    /** The template with the id, or null. */
    public static FileTemplateDescriptor getFileTemplateDescriptorByID( final String id )
    {
        final IConfigurationElement el = TemplateService.findTemplate( EXTENSION_POINT, id );
        return el == null ? null : new FileTemplateDescriptor( el );
    }
}
