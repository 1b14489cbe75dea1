package oracle.eclipse.tools.application.common.services.variables.internal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.application.common.services.variables.IVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.ImplicitVariable;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;
import oracle.eclipse.tools.common.util.ObjectUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * The default implementation of {@link IVariablesCache}.
 */
@SuppressWarnings("restriction")
public abstract class VariablesCache
  implements IVariablesCache, Serializable
{
  private static final long   serialVersionUID =
                                                 1L;

  private final IResource     resource;
  private final List<Variable> variables        = new LinkedList<Variable>();
  /**
   * Holds -1 until updateModificationStamp is called. The value takes part in equals, hashCode and
   * serialization.
   */
  private long                modificationTimestamp =
                                                      -1;

  /**
   * @param resource
   *          the resource to cache the variables for
   */
  public VariablesCache(
    final IResource resource )
  {
    this.resource = resource;
  }

  /**
   * 
   * @see IVariablesCache#add(Variable)
   */
  @Override
  public void add(
    final Variable variable )
  {
    synchronized (this.variables)
    {
      this.variables.add( variable );
    }
  }

  /**
   * 
   * @see IVariablesCache#remove(Variable)
   */
  @Override
  public void remove(
    final Variable variable )
  {
    synchronized (this.variables)
    {
      // The variable is disposed even when it is not in this cache.
      variable.dispose();
      this.variables.remove( variable );
    }
  }

  /**
   * 
   * @see IVariablesCache#clear()
   */
  @Override
  public void clear()
  {
    synchronized (this.variables)
    {
      // Every variable is disposed before the list is emptied, so variables handed out earlier by
      // getVariables refer to disposed objects.
      for (final Variable var : this.variables)
      {
        var.dispose();
      }
      this.variables.clear();
    }
  }

  /**
   * 
   * @see IVariablesCache#getVariables()
   */
  @Override
  public List<Variable> getVariables()
  {
    // Callers get a snapshot. Later add, remove or clear calls do not show in it, and it cannot be
    // changed.
    synchronized (this.variables)
    {
      // return an unmodifiable copy of the variables list
      return Collections.unmodifiableList( new LinkedList<Variable>( this.variables ) );
    }
  }

  /**
   * 
   * @see IVariablesCache#getResource()
   */
  @Override
  public IResource getResource()
  {
    return this.resource;
  }

  @Override
  public String toString()
  {
    synchronized (this.variables)
    {
      // Calls getProjectRelativePath on the resource, so this expects a non-null resource.
      return this.resource.getProjectRelativePath() + " [" + this.variables.size() + "]";
    }
  }

  @Override
  public long getModificationTimestamp()
  {
    return this.modificationTimestamp;
  }

  @Override
  public void updateModificationStamp(
    long timeStamp )
  {
    this.modificationTimestamp = timeStamp;
  }

  @Override
  public boolean equals(
    Object obj )
  {
    // Any VariablesCache subclass can compare equal to another subclass when resource, variables
    // and timestamp all match.
    if (!(obj instanceof VariablesCache))
    {
      return false;
    }
    
    VariablesCache other = (VariablesCache) obj;

    if ( !ObjectUtil.areEqual( getResource(), other.getResource() ))
    {
      return false;
    }

    // Compares snapshot copies taken under each cache's lock, so both lists are compared in
    // insertion order.
    if ( !ObjectUtil.areEqual( getVariables(),other.getVariables() ))
    {
      return false;
    }

    if ( getModificationTimestamp() != other.getModificationTimestamp() )
    {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    HashCodeUtil hcu = HashCodeUtil.newInstance();
    hcu.hash( this.resource );
    // Hashes the live list under its lock, while equals compares copies. The result changes
    // whenever variables are added or removed.
    synchronized (this.variables)
    {
      hcu.hash( this.variables );
    }
    hcu.hash( this.modificationTimestamp );
    
    return hcu.getHashCode();
  }
  
  /*
   * Customized serialization
   */

  private void writeObject(
    final ObjectOutputStream out )
    throws IOException
  {
    final SerializationUtil su = SerializationUtil.forOutput( out );

    su.writeResource( this.resource );

    /*
     * IMPORTANT NOTE: Implicit variables (e.g. process variable) are excluded
     * from the serialization; they are obtained again from the IDocument of
     * this resource during de-serialization.
     */

    // remove implicit variables before serialization
    List<Variable> explicitVars = new LinkedList<Variable>();
    // Iterates while holding the variables lock, like the other accessors of the list.
    synchronized (this.variables)
    {
      for (Variable var:this.variables)
      {
        if (!(var instanceof ImplicitVariable))
        {
          explicitVars.add( var );
        }
      }
    }
    
    // The stream holds only the explicit variables. A cache holding only implicit variables
    // serializes an empty list.
    out.writeObject( explicitVars );
    out.writeLong( modificationTimestamp );
  }

  /**
   * Reads fields in the order writeObject wrote them: resource, explicit variable list, then
   * timestamp. The final fields are set through SerializationUtil because a final field cannot be
   * assigned directly here. Implicit variables are added after the list is read and before the
   * timestamp is read.
   */
  private void readObject(
    final ObjectInputStream in )
    throws IOException,
    ClassNotFoundException,
    IllegalArgumentException,
    IllegalAccessException
  {
    final SerializationUtil su = SerializationUtil.forInput( in );

    su.readFinalResourceFromStream( this,
                                    "resource" ); //$NON-NLS-1$
    su.readFinalFieldFromStream( this,
                                 "variables", List.class ); //$NON-NLS-1$
    
    /*
     * IMPORTANT NOTE: Implicit variables (e.g. process variable) are excluded
     * from the serialization; they are obtained again from the IDocument of
     * this resource here.
     */
    if (this.resource.exists() && this.resource.getType() == IResource.FILE)
    {
      // add implicit Varibles (if available) during de-serialization
      IDocument document = ((IFile)this.resource).getAdapter( IDocument.class );
      
      if( document != null ) 
      {
        IImplicitVariableProvider provider = document.getAdapter( IImplicitVariableProvider.class );
        
        if ( provider != null )
        {
          List<Variable> implicitVariables = provider.getImplicitVariables();
          for (Variable implicitVariable:implicitVariables)
          {
            this.variables.add( implicitVariable );
          }
        }
      }
    }
    
    // The timestamp is written last, so it must be read last. If the resource is missing or is not
    // a file, only the explicit variables are restored.
    this.modificationTimestamp = in.readLong();
 
  }
}
