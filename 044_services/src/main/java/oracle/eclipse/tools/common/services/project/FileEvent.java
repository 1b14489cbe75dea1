package oracle.eclipse.tools.common.services.project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * A change of a tracked file.
 */
public class FileEvent
{
    public static final int ADDED = 1;
    public static final int REMOVED = 2;
    public static final int CHANGED = 4;

    private final IFile file;
    private final int kind;

    public FileEvent( final IFile file, final int kind )
    {
        this.file = file;
        this.kind = kind;
    }

    public IFile getFile()
    {
        return this.file;
    }

    /** The changed resource: the file itself. */
    public IResource getChangedResource()
    {
        return this.file;
    }

    /** One of ADDED, REMOVED, CHANGED. */
    public int getKind()
    {
        return this.kind;
    }
}
