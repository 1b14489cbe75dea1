/*
 * Describes one file to generate as a plain holder: a description, the target file, a template id,
 * and a growing list of beans for the template.
 */
package oracle.eclipse.tools.common.services.appgen.generators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class DefaultContext implements IGenerationContext
{
    private final String description;
    private final IFile targetFile;
    private final String templateId;
    /**
     * Beans keep the order in which they were added, and duplicates are allowed.
     */
    private final List<Object> objects = new ArrayList<Object>();

    public DefaultContext( final String description, final IFile targetFile, final String templateId )
    {
        this.description = description;
        this.targetFile = targetFile;
        this.templateId = templateId;
    }

    /** Makes the bean available to the template (under its context id). */
    public void addContextObject( final Object bean )
    {
        this.objects.add( bean );
    }

    public String getDescription()
    {
        return this.description;
    }

    public IFile getTargetFile()
    {
        return this.targetFile;
    }

    public String getTemplateId()
    {
        return this.templateId;
    }

    public List<Object> getContextObjects()
    {
        // A read-only view: callers cannot add through it, yet it still shows beans added later.
        return Collections.unmodifiableList( this.objects );
    }
}
