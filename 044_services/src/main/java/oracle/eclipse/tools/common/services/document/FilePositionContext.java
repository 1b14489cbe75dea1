/*
 * Pairs a file with a character offset, -1 meaning the whole file. It adapts to itself, its file
 * or the file's document, and leaves other types to the platform's adapter factories. Two contexts
 * are equal when offset and file both match, and two null files count as matching.
 */
package oracle.eclipse.tools.common.services.document;

import oracle.eclipse.tools.common.services.util.HashCodeUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;

public class FilePositionContext implements IFilePositionContext
{
    private final int offset;
    private final IFile file;

    /** The file as a whole. */
    public FilePositionContext( final IFile file )
    {
        this( -1, file );
    }

    public FilePositionContext( final int offset, final IFile file )
    {
        this.offset = offset;
        this.file = file;
    }

    public IFile getFile()
    {
        return this.file;
    }

    public int getOffset()
    {
        return this.offset;
    }

    public <T> T getAdapter( final Class<T> adapter )
    {
        if( adapter.isInstance( this ) )
        {
            return adapter.cast( this );
        }
        if( adapter.isInstance( this.file ) )
        {
            return adapter.cast( this.file );
        }
        if( adapter == IDocument.class )
        {
            // Asks the file for its document; a null file gives null rather than a
            // NullPointerException.
            return this.file == null ? null : adapter.cast( this.file.getAdapter( IDocument.class ) );
        }
        return Platform.getAdapterManager().getAdapter( this, adapter );
    }

    @Override
    public boolean equals( final Object obj )
    {
        return obj instanceof FilePositionContext && ( (FilePositionContext) obj ).offset == this.offset
            && oracle.eclipse.tools.common.util.ObjectUtil.equal( this.file, ( (FilePositionContext) obj ).file );
    }

    @Override
    public int hashCode()
    {
        // Hashes the same two fields that equals compares, so equal contexts always produce the
        // same hash.
        return HashCodeUtil.newInstance().hash( this.offset ).hash( this.file ).getHashCode();
    }
}
