/*
 * Holds the variables and value references found in one file, layered over an optional
 * project-wide cache whose variables are appended when variables are read. References live in an
 * insertion-ordered set, guarded by synchronizing on the set itself, and readers copy it under
 * that lock. A copy constructor primes a new cache from an existing one. Serialization writes each
 * reference through a persistence handler chosen by the factory, then the project cache, and
 * readObject rebuilds both final fields reflectively in that same order.
 */
package oracle.eclipse.tools.application.common.services.variables.internal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.IProjectVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;
import oracle.eclipse.tools.common.util.ObjectUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class FileVariablesCache extends VariablesCache implements IFileVariablesCache, Serializable
{
    private static final long               serialVersionUID = 1L;
    
    /**
     * May be null; in that case getVariables returns only the file's own variables.
     */
    private final IProjectVariablesCache    projectCache;
    /**
     * Final and insertion-ordered; every access synchronizes on this set. readObject replaces it
     * by reflection, since writeObject stores handlers rather than the set.
     */
    private final Set<ValueReference>       references         = new LinkedHashSet<ValueReference>();
    

    public FileVariablesCache( IFile file, IProjectVariablesCache projectCache )
    {
        super( file );
        assert file != null;
        this.projectCache = projectCache;
    }

    @SuppressWarnings("nls")
    public FileVariablesCache( FileVariablesCache primingCache )
    {
        // The new cache shares the same project cache object but gets its own copies of the
        // reference set and of the file-only variables. Project variables are not copied in, so
        // getVariables does not return them twice.
        super( primingCache.getResource() );
        this.projectCache = primingCache.projectCache;
        synchronized (primingCache.references)
        {
            this.references.addAll( primingCache.references );
        }
        
        List<Variable> primingCacheVariables = primingCache.internalGetFileVariables();
        // Copying happens under the list's own monitor so the list is not walked while it changes.
        synchronized (primingCacheVariables)
        {
            for (Variable var:primingCacheVariables){
                this.add( var );
            }
        }
    }

    public void add( ValueReference reference )
    {
        synchronized( references )
        {
            references.add( reference );
        }
    }

    @Override
    public void clear()
    {
        super.clear();
        synchronized( references )
        {
            references.clear();
        }
    }
    
    @Override
    public List<Variable> getVariables()
    {
        // Returns a new read-only snapshot, with file variables first and project variables after.
        // Example: two file variables and three project variables give a list of five, with the
        // file's two at the front.
        List<Variable> vars = new LinkedList<Variable>();
        vars.addAll( super.getVariables() );
        if (projectCache != null){
            vars.addAll( projectCache.getVariables() );
        }
        return Collections.unmodifiableList( vars );
    }
    
    private List<Variable> internalGetFileVariables()
    {
        return super.getVariables();
    }

    public boolean hasReference( ValueReference valRef )
    {
        if( valRef != null )
        {
            synchronized( references )
            {
                for( ValueReference ref : references )
                {
                    // The match uses valRef.contains(ref), so the argument may be broader than the
                    // stored reference. A null argument returns false without taking the lock.
                    if( valRef.contains( ref ) )
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public IFile getResource()
    {
        return (IFile) super.getResource();
    }
    
    public Set<ValueReference> getReferences()
    {
        synchronized( references )
        {
            // The copy is made under the lock, so callers can iterate the result without holding
            // the monitor.
            return Collections.unmodifiableSet( new LinkedHashSet<ValueReference>( references ) );
        }
    }
    
    @Override
    public boolean equals( Object obj )
    {
        if( !(obj instanceof FileVariablesCache) )
        {
            return false;
        }
        FileVariablesCache other = (FileVariablesCache) obj;
        // Equality combines the base comparison with a comparison of snapshot copies of both
        // reference sets; projectCache takes no part in it.
        if( super.equals( obj ) && ObjectUtil.areEqual( getReferences(), other.getReferences() ) )
        {
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode()
    {
        HashCodeUtil hcu = HashCodeUtil.newInstance();
        hcu.hash( super.hashCode() );
        // Hashes the reference set directly; as in equals, the project cache is left out.
        hcu.hash( references );
        return hcu.getHashCode();
    }
    

    @SuppressWarnings("nls")
    private void writeObject( ObjectOutputStream out) throws IOException
    {
        List<IValueReferencePersistenceHandler> refHandlers;
        synchronized( references )
        {
            // Handlers are built under the lock and written after it is released, so stream I/O
            // never holds the monitor. References to implicit variables are stored by name and
            // location, not as the variable object.
            refHandlers = new ArrayList<IValueReferencePersistenceHandler>(references.size());
            for (ValueReference ref:references){
                refHandlers.add(ValueReferencePersistenceHandlerFactory.create( getResource(), ref ));
            }
        }
        out.writeObject( refHandlers );
        // The project cache is written after the handler list, and readObject must read them in
        // the same order.
        out.writeObject( projectCache );
    }

    @SuppressWarnings({ "nls", "unchecked" })
    private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException,
            IllegalArgumentException, IllegalAccessException
    {
        SerializationUtil su = SerializationUtil.forInput( in );
        Object value = in.readObject();
        Set<ValueReference> refs = new LinkedHashSet<ValueReference>(); 
        // Anything other than a List means the stream is not in this format, and reading stops
        // with IllegalStateException.
        if (value instanceof List<?>){
            List<IValueReferencePersistenceHandler> refHandlers = (List<IValueReferencePersistenceHandler>) value;
            for (IValueReferencePersistenceHandler handler:refHandlers){
                refs.add(handler.getValueReference()); //note that the handler may decide to return null if it can't recreate it.
            }
        }
        else {
            throw new IllegalStateException("Current data in stream is not of correct type.");
        }
        // Set by reflection because the field is final. A LinkedHashSet keeps at most one null,
        // however many handlers return null.
        su.setFinalField( this, "references", Set.class, refs );
        
        assert getResource() != null;
        assert getResource().getType() == IResource.FILE;
        
        // Reads the project cache that writeObject wrote second, typed as ProjectVariablesCache.
        su.readFinalFieldFromStream( this, "projectCache", ProjectVariablesCache.class );
        
    }
}
