/*
 * Drives an artifact rename through the refactoring framework. Initial conditions check that the
 * file exists and that the old name is still found at the given range. Final conditions merge the
 * name check, the verdict of the project's artifact refactoring service and the file checks for
 * the artifact's referrers. createChange then builds one composite change holding a single text
 * change for each file it touches. Referrers are fetched from the artifact controller each time
 * they are needed, and participants are loaded using the nature ids of the file's project.
 */
package oracle.eclipse.tools.common.services.refactoring.internal;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.refactoring.IArtifactRefactoringService;
import oracle.eclipse.tools.common.services.refactoring.RefactoringUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ParticipantManager;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;

/**
 * Renames an artifact: the name written at its range in the file and at every renameable
 * reference to it. The project's artifact refactoring service checks the new name, and the
 * rename participants registered for artifacts add their own changes.
 */
public class CommonArtifactRefactoringProcessor extends RenameProcessor
{
    public static final String IDENTIFIER = "oracle.eclipse.tools.common.services.artifactRenameProcessor"; //$NON-NLS-1$

    private final IFile file;
    private final IArtifact artifact;
    private final Range range;
    private String newName;

    /**
     * newName starts out equal to the current name, so checkNewElementName reports a fatal error
     * until setNewElementName supplies a different name.
     */
    public CommonArtifactRefactoringProcessor( final IFile file, final IArtifact artifact, final Range range )
    {
        this.file = file;
        this.artifact = artifact;
        this.range = range;
        this.newName = getCurrentElementName();
    }

    public IFile getFile()
    {
        return this.file;
    }

    public IArtifact getArtifact()
    {
        return this.artifact;
    }

    public Range getRange()
    {
        return this.range;
    }

    public String getCurrentElementName()
    {
        return this.artifact == null ? null : this.artifact.getName();
    }

    public String getNewElementName()
    {
        return this.newName;
    }

    public void setNewElementName( final String newName )
    {
        this.newName = newName;
    }

    /**
     * The processor builds no new element object, so callers always get null.
     */
    public Object getNewElement()
    {
        return null;
    }

    /**
     * A blank name such as "  " fails first. Otherwise a name equal to the artifact's current name
     * fails; a null current name never equals a non-blank name. Both errors are fatal.
     */
    public RefactoringStatus checkNewElementName( final String name ) throws CoreException
    {
        final RefactoringStatus status = new RefactoringStatus();
        if( name == null || name.trim().length() == 0 )
        {
            status.addFatalError( "Enter a new name." ); //$NON-NLS-1$
        }
        else if( name.equals( getCurrentElementName() ) )
        {
            status.addFatalError( "The new name is the current name." ); //$NON-NLS-1$
        }
        return status;
    }

    @Override
    public Object[] getElements()
    {
        return new Object[] { this.artifact };
    }

    @Override
    public String getIdentifier()
    {
        return IDENTIFIER;
    }

    @Override
    public String getProcessorName()
    {
        return "Rename " + getCurrentElementName(); //$NON-NLS-1$
    }

    /**
     * Also used by checkInitialConditions, so a file deleted after the processor was built makes
     * the refactoring fail at its first check.
     */
    @Override
    public boolean isApplicable() throws CoreException
    {
        return this.artifact != null && this.file != null && this.file.exists();
    }

    /**
     * When a range is given, the old name must still appear in the file's text inside that range.
     * For the name foo and a range covering id="foo", the search finds it. If the text was edited
     * so that foo is no longer there, or the file cannot be read, the result is fatal. A null
     * range skips this check.
     */
    @Override
    public RefactoringStatus checkInitialConditions( final IProgressMonitor pm ) throws CoreException, OperationCanceledException
    {
        final RefactoringStatus status = new RefactoringStatus();
        if( !isApplicable() )
        {
            status.addFatalError( "The element to rename no longer exists." ); //$NON-NLS-1$
        }
        else if( this.range != null && RefactoringUtil.getReplaceRange( this.file, this.range, getCurrentElementName() ) == null )
        {
            status.addFatalError( "The name is not found where the element is defined." ); //$NON-NLS-1$
        }
        return status;
    }

    /**
     * Copies the controller's referrers into a set, so a referrer listed twice (by equals) is
     * visited once.
     */
    private Set<IArtifactReference> getReferences()
    {
        return new HashSet<IArtifactReference>( ArtifactControllerFactory.getController().getArtifactReferers( this.artifact ) );
    }

    /**
     * Starts from the name check. It then merges the service's verdict, but only when the project
     * adapts to Project and offers the service. Last come the per-file checks, which also register
     * each referencing file with the change checker from the context.
     */
    @Override
    public RefactoringStatus checkFinalConditions( final IProgressMonitor pm, final CheckConditionsContext context )
        throws CoreException, OperationCanceledException
    {
        final RefactoringStatus status = checkNewElementName( this.newName );
        final Project project = this.file.getProject().getAdapter( Project.class );
        if( project != null )
        {
            final IArtifactRefactoringService service = project.getAppService( IArtifactRefactoringService.class );
            if( service != null )
            {
                status.merge( service.validateArtifactRename( this.artifact, this.newName ) );
            }
        }
        status.merge( RefactoringUtil.checkFileConditions( getReferences(), context ) );
        return status;
    }

    @Override
    public Change createChange( final IProgressMonitor pm ) throws CoreException, OperationCanceledException
    {
        final CompositeChange change = new CompositeChange( getProcessorName() );
        // Shared by the definition edit and the reference edits, so every edit in one file goes
        // into a single TextFileChange. An edit that covers, or is covered by, one already added
        // is dropped.
        final Map<IFile, TextChange> map = new HashMap<IFile, TextChange>();
        final String oldName = getCurrentElementName();
        // With no range, only the references are renamed and the definition site is left as it is.
        if( this.range != null )
        {
            RefactoringUtil.createChangeForLocation( this, oldName, this.newName, new ResourceLocation( this.file, this.range ), change, map );
        }
        RefactoringUtil.createChangesForArtifactReferences( this, change, getReferences(), oldName, this.newName, map );
        return change;
    }

    @Override
    public RefactoringParticipant[] loadParticipants( final RefactoringStatus status, final SharableParticipants sharedParticipants )
        throws CoreException
    {
        // An inaccessible project yields an empty nature list instead of reading its description.
        String[] natures = new String[ 0 ];
        if( this.file != null && this.file.getProject().isAccessible() )
        {
            natures = this.file.getProject().getDescription().getNatureIds();
        }
        // Participants are loaded for the artifact object itself with the new name, and the
        // arguments ask for references to be updated.
        return ParticipantManager.loadRenameParticipants( status, this, this.artifact, new RenameArguments( this.newName, true ), natures,
                                                          sharedParticipants );
    }
}
