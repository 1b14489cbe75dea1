/*
 * Turns the contexts of a context factory into one composite refactoring change. For each context
 * the template is evaluated with the context's beans. A new file is then created through the
 * resource change factory; an existing file that differs is replaced in full by a text edit.
 * Participants from the same factory that are changes and report themselves valid are added after
 * the files. checkConditions first goes over the same contexts to report missing targets, missing
 * templates and read-only files.
 */
package oracle.eclipse.tools.common.services.appgen.generators;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.services.appgen.compare.IChangeCompareFactory;
import oracle.eclipse.tools.common.services.appgen.refactoring.IResourceChangeFactory;
import oracle.eclipse.tools.common.services.appgen.templating.AbstractTemplateBean;
import oracle.eclipse.tools.common.templating.template.core.TemplateEngine;
import oracle.eclipse.tools.common.templating.template.core.TemplateService;
import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.text.edits.ReplaceEdit;

/**
 * Generates each context's file from its template (a template of the templating bundle; the
 * context's beans are its references by their context ids). New files are created, existing
 * ones replaced when the compare factory finds differences; the valid participants follow.
 */
public class DefaultGenerator implements IGenerator
{
    private final IGenerationContextFactory contextFactory;
    private final IChangeCompareFactory compareFactory;

    public DefaultGenerator( final IGenerationContextFactory contextFactory, final IChangeCompareFactory compareFactory )
    {
        this.contextFactory = contextFactory;
        this.compareFactory = compareFactory;
    }

    public String getDescription()
    {
        return "Generate"; //$NON-NLS-1$
    }

    public RefactoringStatus checkConditions( final IProgressMonitor monitor )
    {
        final RefactoringStatus status = new RefactoringStatus();
        try
        {
            // Each context gets at most one problem, checked in this order; only a read-only file
            // is a plain error rather than a fatal one.
            for( IGenerationContext ctx : this.contextFactory.getGenerationContexts() )
            {
                if( ctx.getTargetFile() == null )
                {
                    status.addFatalError( "No target file for " + ctx.getDescription() ); //$NON-NLS-1$
                }
                else if( TemplateService.readTemplate( TemplateService.EXTENSION_POINT, ctx.getTemplateId() ) == null )
                {
                    status.addFatalError( "Missing template " + ctx.getTemplateId() ); //$NON-NLS-1$
                }
                else if( ctx.getTargetFile().exists() && ctx.getTargetFile().isReadOnly() )
                {
                    status.addError( "Read-only file " + ctx.getTargetFile().getFullPath() ); //$NON-NLS-1$
                }
            }
        }
        catch( GenerationException e )
        {
            // A failure to list the contexts becomes a fatal error instead of an exception.
            status.addFatalError( e.getMessage() );
        }
        return status;
    }

    /** The text the context's template makes. */
    public static String generateText( final IGenerationContext ctx ) throws GenerationException
    {
        final String template = TemplateService.readTemplate( TemplateService.EXTENSION_POINT, ctx.getTemplateId() );
        if( template == null )
        {
            throw new GenerationException( "Missing template " + ctx.getTemplateId() ); //$NON-NLS-1$
        }
        final Map<String, Object> refs = new HashMap<String, Object>();
        for( Object bean : ctx.getContextObjects() )
        {
            // Beans that are not template beans all share the key bean, so only the last of them
            // reaches the template; template beans with the same context id likewise replace each
            // other.
            refs.put( bean instanceof AbstractTemplateBean ? ( (AbstractTemplateBean) bean ).getContextID() : "bean", bean ); //$NON-NLS-1$
        }
        return TemplateEngine.evaluate( template, refs );
    }

    public Change createChange( final IResourceChangeFactory changeFactory, final IProgressMonitor monitor ) throws GenerationException
    {
        final CompositeChange change = new CompositeChange( getDescription() );
        final List<IGenerationContext> contexts = this.contextFactory.getGenerationContexts();
        // One unit per context plus one; the finally block ends the task even when a template is
        // missing.
        ProgressMonitorUtil.beginTask( monitor, contexts.size() + 1 );
        try
        {
            for( IGenerationContext ctx : contexts )
            {
                final IFile file = ctx.getTargetFile();
                // Throws for a missing template, which aborts the whole change.
                final String text = generateText( ctx );
                if( !file.exists() )
                {
                    // The file is created in the default charset of its parent container, or UTF-8
                    // when that cannot be read, and its extension is passed as the text type.
                    change.add( changeFactory.getCreateTextFileChange( file, text, charset( file ), file.getFileExtension() ) );
                }
                else if( this.compareFactory == null || !this.compareFactory.createCompareChanges( file, text ).isEmpty() )
                {
                    final String old = read( file );
                    final TextFileChange tfc = new TextFileChange( ctx.getDescription(), file );
                    // The edit spans the whole old text. Example: a current text of 120 characters
                    // gives ReplaceEdit(0, 120, text), so none of the old content remains.
                    tfc.setEdit( new ReplaceEdit( 0, old.length(), text ) );
                    change.add( tfc );
                }
                ProgressMonitorUtil.worked( monitor, 1 );
            }
            final List<IGenerationParticipant> participants = this.contextFactory.getGenerationParticipants();
            if( participants != null )
            {
                for( IGenerationParticipant p : participants )
                {
                    // Participants that are not LTK changes, or that are not valid, are skipped
                    // without any report.
                    if( p instanceof Change && p.isValid() )
                    {
                        change.add( (Change) p );
                    }
                }
            }
        }
        finally
        {
            ProgressMonitorUtil.done( monitor );
        }
        return change;
    }

    private static String charset( final IFile file )
    {
        try
        {
            return file.getParent().getDefaultCharset();
        }
        catch( CoreException e )
        {
            return "UTF-8"; //$NON-NLS-1$
        }
    }

    private static String read( final IFile file ) throws GenerationException
    {
        // Reads with force set to true, so contents come back even when the workspace is out of
        // sync with the file system; the bytes are decoded with the file's own charset.
        try( InputStream in = file.getContents( true ) )
        {
            final ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo( buf );
            return new String( buf.toByteArray(), file.getCharset() );
        }
        catch( IOException | CoreException e )
        {
            // Input and core failures surface as GenerationException, with the original exception
            // as the cause.
            throw new GenerationException( e.getMessage(), e );
        }
    }
}
