package oracle.eclipse.tools.common.services.refactoring;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.ltk.core.refactoring.participants.ResourceChangeChecker;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Builds the text changes that rename an artifact where it is defined and referenced.
 */
public final class RefactoringUtil
{
    private RefactoringUtil()
    {
    }

    static String readText( final IFile file ) throws CoreException, IOException
    {
        try( InputStream in = file.getContents( true ) )
        {
            final ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo( buf );
            return new String( buf.toByteArray(), file.getCharset() );
        }
    }

    /** The text of the file within the range, or null when it cannot be read. */
    public static String getRangeString( final IFile file, final Range range )
    {
        try
        {
            final String text = readText( file );
            if( range.getOffset() < 0 || range.getEndOffset() > text.length() )
            {
                return null;
            }
            return text.substring( range.getOffset(), range.getEndOffset() );
        }
        catch( CoreException | IOException e )
        {
            return null;
        }
    }

    /** The part of the range where the name is written, or null when the name is not in it. */
    public static Range getReplaceRange( final IFile file, final Range range, final String name )
    {
        final String text = getRangeString( file, range );
        if( text == null || name == null || name.length() == 0 )
        {
            return null;
        }
        final int i = text.indexOf( name );
        return i < 0 ? null : new Range( range.getOffset() + i, name.length() );
    }

    /**
     * Tells the change checker that the files holding the references will change; fatal when
     * one of them cannot be changed.
     */
    public static RefactoringStatus checkFileConditions( final Set<IArtifactReference> references, final CheckConditionsContext context )
    {
        final RefactoringStatus status = new RefactoringStatus();
        final ResourceChangeChecker checker = context == null ? null : context.getChecker( ResourceChangeChecker.class );
        for( IArtifactReference ref : references )
        {
            for( IArtifactReferenceLocation loc : ref.getLocations() )
            {
                final IResource res = loc.getResourceLocation() == null ? null : loc.getResourceLocation().getResource();
                if( res instanceof IFile )
                {
                    if( !res.exists() )
                    {
                        status.addFatalError( "File does not exist: " + res.getFullPath() ); //$NON-NLS-1$
                    }
                    else if( res.getResourceAttributes() != null && res.getResourceAttributes().isReadOnly() )
                    {
                        status.addWarning( "File is read-only: " + res.getFullPath() ); //$NON-NLS-1$
                    }
                    if( checker != null )
                    {
                        checker.getDeltaFactory().change( (IFile) res );
                    }
                }
            }
        }
        return status;
    }

    /** Adds to the change the edits renaming the text at every renameable reference location. */
    public static void createChangesForArtifactReferences( final RefactoringProcessor processor, final CompositeChange change,
                                                           final Set<IArtifactReference> references, final String oldText, final String newText,
                                                           final Map<IFile, TextChange> fileToTextChangeMap )
    {
        for( IArtifactReference ref : references )
        {
            for( IArtifactReferenceLocation loc : ref.getLocations() )
            {
                if( loc.isRenameable() && loc.getResourceLocation() != null )
                {
                    createChangeForLocation( processor, oldText, newText, loc.getResourceLocation(), change, fileToTextChangeMap );
                }
            }
        }
    }

    /**
     * Adds an edit replacing the old text by the new text where it occurs in the location's range
     * (one text change per file, shared through the map).
     */
    public static void createChangeForLocation( final RefactoringProcessor processor, final String oldText, final String newText,
                                                final ResourceLocation location, final CompositeChange change,
                                                final Map<IFile, TextChange> fileToTextChangeMap )
    {
        if( !( location.getResource() instanceof IFile ) || location.getRange() == null )
        {
            return;
        }
        final IFile file = (IFile) location.getResource();
        final Range replace = getReplaceRange( file, location.getRange(), oldText );
        if( replace == null )
        {
            return;
        }
        TextChange textChange = fileToTextChangeMap.get( file );
        if( textChange == null )
        {
            textChange = new TextFileChange( file.getName(), file );
            textChange.setEdit( new MultiTextEdit() );
            fileToTextChangeMap.put( file, textChange );
            change.add( textChange );
        }
        final TextEdit root = textChange.getEdit();
        final ReplaceEdit edit = new ReplaceEdit( replace.getOffset(), replace.getLength(), newText );
        for( TextEdit existing : root.getChildren() )
        {
            if( existing.covers( edit ) || edit.covers( existing ) )
            {
                return;
            }
        }
        root.addChild( edit );
    }

    /**
     * The path of the resource as code names it: relative to the Java source folder or the web
     * root holding it, else relative to its project; null for a resource outside a project.
     */
    public static IPath getNormailizeToContainerPath( final IResource resource )
    {
        if( resource == null || resource.getProject() == null )
        {
            return null;
        }
        final IPath full = resource.getFullPath();
        try
        {
            for( IPath src : JavaUtil.getFullSourcePaths2( resource ) )
            {
                if( src.isPrefixOf( full ) )
                {
                    return full.removeFirstSegments( src.segmentCount() ).makeRelative();
                }
            }
        }
        catch( CoreException e )
        {
            // fall back on the web root
        }
        final IContainer webRoot = IWebRootResolver.Util.getRoot( resource.getProject() );
        if( webRoot != null && webRoot.getFullPath().isPrefixOf( full ) )
        {
            return full.removeFirstSegments( webRoot.getFullPath().segmentCount() ).makeRelative();
        }
        return resource.getProjectRelativePath();
    }
}
