/*
 * Describes one file template from the fileTemplate extension point and generates a project file
 * from it. Generation reads the template text by id and takes the output name and folder from the
 * declaration, letting context beans override them. It then evaluates the template with
 * TemplateEngine over the beans, creates missing folders and writes the text as UTF-8. Every
 * failure, from an unreadable template to a CoreException while writing, is raised as
 * FileTemplateGenerationFailedException.
 */
package oracle.eclipse.tools.common.templating.filetemplate;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.templating.template.core.TemplateEngine;
import oracle.eclipse.tools.common.templating.template.core.TemplateService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * A file template declared with the fileTemplate extension point
 * ({@code <fileTemplate id="..." path="templates/x.vm" outputFolder="src" outputName="X.java"/>}).
 * The beans of the context are the template's references by their keys; a bean that names an
 * output file or folder overrides the declared ones.
 */
public class FileTemplateDescriptor
{
    /**
     * Every attribute is read from this element at call time; nothing is cached.
     */
    private final IConfigurationElement element;

    FileTemplateDescriptor( final IConfigurationElement element )
    {
        this.element = element;
    }

    public String getId()
    {
        return this.element.getAttribute( "id" ); //$NON-NLS-1$
    }

    /** Generates the file into the project; replaces an existing one only with overwrite. */
    public IFile generate( final IProject project, final Map<String, ? extends IFileTemplateBean> context, final boolean overwrite )
        throws FileTemplateGenerationFailedException, InterruptedException
    {
        // Null means the template text could not be read; generation stops before any file work.
        final String template = TemplateService.readTemplate( FileTemplateService.EXTENSION_POINT, getId() );
        if( template == null )
        {
            throw new FileTemplateGenerationFailedException( "Cannot read template " + getId() ); //$NON-NLS-1$
        }
        String name = this.element.getAttribute( "outputName" ); //$NON-NLS-1$
        IPath folder = this.element.getAttribute( "outputFolder" ) == null ? null : new Path( this.element.getAttribute( "outputFolder" ) ); //$NON-NLS-1$ //$NON-NLS-2$
        // Beans are visited in the map's iteration order, and later beans win. For example, if
        // bean A names Foo.java and a later bean B names Bar.java, the result is Bar.java. A bean
        // returning null leaves the earlier choice in place.
        for( IFileTemplateBean bean : context.values() )
        {
            if( bean.getOutputFileName() != null )
            {
                name = bean.getOutputFileName();
            }
            if( bean.getProjectRelativeOutputPath() != null )
            {
                folder = bean.getProjectRelativeOutputPath();
            }
        }
        if( name == null )
        {
            throw new FileTemplateGenerationFailedException( "No output file for template " + getId() ); //$NON-NLS-1$
        }
        // The interrupt is checked once, just before evaluation; isInterrupted leaves the thread's
        // interrupt flag set.
        if( Thread.currentThread().isInterrupted() )
        {
            throw new InterruptedException();
        }
        // A copy of the context is passed, so the engine's #set and #foreach writes cannot alter
        // the caller's map.
        final String text = TemplateEngine.evaluate( template, new HashMap<String, Object>( context ) );
        // A null or empty folder path places the file at the project root.
        final IContainer container = folder == null || folder.isEmpty() ? project : project.getFolder( folder );
        final IFile file = container.getFile( new Path( name ) );
        try
        {
            // Folders are created before the existence check, so they remain even when the
            // overwrite check then fails.
            createFolders( container );
            final ByteArrayInputStream in = new ByteArrayInputStream( text.getBytes( StandardCharsets.UTF_8 ) );
            if( file.exists() )
            {
                if( !overwrite )
                {
                    // This exception is thrown inside the try, but it is not a CoreException, so
                    // it passes the catch below unchanged.
                    throw new FileTemplateGenerationFailedException( file.getFullPath() + " exists" ); //$NON-NLS-1$
                }
                file.setContents( in, true, true, null );
            }
            else
            {
                file.create( in, true, null );
            }
        }
        catch( CoreException e )
        {
            throw new FileTemplateGenerationFailedException( e.getMessage(), e );
        }
        return file;
    }

    /**
     * Creates parents first by recursing upward until it reaches an existing folder or a
     * non-folder container such as the project.
     */
    private static void createFolders( final IContainer c ) throws CoreException
    {
        if( c instanceof IFolder && !c.exists() )
        {
            createFolders( c.getParent() );
            ( (IFolder) c ).create( true, true, null );
        }
    }
}
