/*
 * Defines one step of a project upgrade: check whether it applies, prepare the Actions describing
 * what it will touch, and execute the change with progress reporting. Action is an immutable value
 * pairing a kind of change with an optional file, and it compares and hashes on both, so duplicate
 * actions collapse into one entry in a set.
 */
package oracle.eclipse.tools.common.upgrade;

import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IProjectUpgradeParticipant 
{
    boolean check( IProject project ) throws CoreException;
    
    Set<Action> prepare( IProject project ) throws CoreException;
    
    void execute( IProject project, IProgressMonitor monitor ) throws CoreException;
    
    public static class Action
    {
        public static enum Type
        {
            CREATE,
            DELETE,
            EDIT,
            CHANGE_MARKERS
        }
        
        private final Type type;
        private final IFile file;
        
        /**
         * For actions not tied to a file; a null type is rejected at once.
         */
        public Action( final Type type )
        {
            if( type == null )
            {
                throw new NullPointerException();
            }
            
            this.type = type;
            this.file = null;
        }
        
        /**
         * Both arguments are required here, so a null file throws; use the single-argument
         * constructor for file-less actions.
         */
        public Action( final Type type, final IFile file )
        {
            if( type == null || file == null )
            {
                throw new NullPointerException();
            }
            
            this.type = type;
            this.file = file;
        }
        
        public Type getType()
        {
            return this.type;
        }
        
        public IFile getFile()
        {
            return this.file;
        }
        
        @Override
        public boolean equals( final Object obj )
        {
            if( ! ( obj instanceof Action ) )
            {
                return false;
            }
            
            final Action action = (Action) obj;
            
            // Types compare by identity because enum constants are singletons; two file-less
            // actions of the same type are equal.
            if( this.type == action.type && ( this.file == null ? action.file == null : this.file.equals( action.file ) ) )
            {
                return true;
            }
            
            return false;
        }
        
        @Override
        public int hashCode()
        {
            if( this.file == null )
            {
                return this.type.hashCode();
            }
            
            // XOR keeps the hash consistent with equals, since equal type and file always give
            // equal hashes.
            return this.type.hashCode() ^ this.file.hashCode();
        }
        
        @Override
        public String toString()
        {
            final StringBuilder buf = new StringBuilder();
            buf.append( this.type.name() );
            buf.append( " [" );
            // A file-less action prints as, for example, "CHANGE_MARKERS []"; otherwise the file's
            // OS path goes between the brackets.
            buf.append( this.file == null ? "" : this.file.getLocation().toOSString() );
            buf.append( ']' );
            return buf.toString();
        }
    }
}
