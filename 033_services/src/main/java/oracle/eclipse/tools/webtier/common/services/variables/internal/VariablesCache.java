/*
 * Keeps a list of variables for one resource together with a modification timestamp, and guards
 * every list access with the list's own monitor. Readers get copied snapshots, so iterating never
 * races with add, remove or clear. Serialization writes the resource, then only the non-implicit
 * variables, then the timestamp. Reading restores them in that order and, for an existing file,
 * re-adds the implicit variables its document provides.
 */
package oracle.eclipse.tools.webtier.common.services.variables.internal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;
import oracle.eclipse.tools.common.util.ObjectUtil;
import oracle.eclipse.tools.webtier.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.webtier.common.services.variables.IVariablesCache;
import oracle.eclipse.tools.webtier.common.services.variables.ImplicitVariable;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public abstract class VariablesCache implements IVariablesCache, Serializable
{
  private static final long serialVersionUID = 1L;
  private final IResource resource;
  /**
   * Serves as the lock for every read and write of itself; it holds explicit and implicit
   * variables alike, and add does not reject duplicates.
   */
  private final List<Variable> variables = new LinkedList<Variable>();
  /**
   * Stays -1 until updateModificationStamp is called; it takes part in equals, hashCode and
   * serialization.
   */
  private long modificationTimestamp = -1;

  public VariablesCache(final IResource resource)
  {
    this.resource = resource;
  }

  public void add(final Variable variable)
  {
    synchronized (variables)
    {
      variables.add(variable);
    }
  }

  public void remove(final Variable variable)
  {
    synchronized (variables)
    {
      // Removes only the first equal entry if the variable was added more than once.
      variables.remove(variable);
    }
  }
  
  public void clear()
  {
    synchronized (variables)
    {
      variables.clear();
    }
  }

  public List<Variable> getVariables()
  {
    synchronized (variables)
    {
      // Copies under the lock, so callers may iterate the result freely; later changes to the
      // cache are not reflected in it.
      return Collections.unmodifiableList(new LinkedList<Variable>(variables));
    }
  }

  public IResource getResource()
  {
    return resource;
  }

  @Override
  public String toString()
  {
    synchronized (variables)
    {
      // For example, a resource at WebContent/a.jsp holding three variables gives
      // "WebContent/a.jsp [3]".
      return resource.getProjectRelativePath() + " [" + variables.size() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  public long getModificationTimestamp()
  {
    return modificationTimestamp;
  }

  public void updateModificationStamp(long timeStamp)
  {
    modificationTimestamp = timeStamp;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof VariablesCache))
    {
      return false;
    }
    VariablesCache other = (VariablesCache) obj;

    // Each side's list is compared as a snapshot taken under its own lock, so both locks are never
    // held at once; list equality is order-sensitive.
    if (ObjectUtil.areEqual(getResource(), other.getResource()) &&
        ObjectUtil.areEqual(getVariables(), other.getVariables()) &&
        getModificationTimestamp() == other.getModificationTimestamp())
    {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    final HashCodeUtil hcu = HashCodeUtil.newInstance();

    hcu.hash(resource);
    // Hashes the list under its lock, like getVariables used in equals.
    synchronized (variables)
    {
      hcu.hash(variables);
    }
    hcu.hash(modificationTimestamp);

    return hcu.getHashCode();
  }

  private void writeObject(final ObjectOutputStream out) throws IOException
  {
    // the resource is written through SerializationUtil
    final SerializationUtil su = SerializationUtil.forOutput(out);
    // The write order here must match the read order in readObject.
    su.writeResource(resource);

    // Implicit variables are not written out; they are recreated from the file's document when read back in.
    final List<Variable> explicitVars = new LinkedList<Variable>();
    synchronized (variables)
    {
      for (Variable var : variables)
      {
        if (!(var instanceof ImplicitVariable))
        {
          explicitVars.add(var);
        }
      }
    }
    // Written as a new list, so the stream never holds the live, locked list.
    out.writeObject(explicitVars);

    out.writeLong(modificationTimestamp);
  }

  private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException,
      IllegalArgumentException, IllegalAccessException
  {
    // the final fields are set through SerializationUtil
    final SerializationUtil su = SerializationUtil.forInput(in);
    su.readFinalResourceFromStream(this, "resource"); //$NON-NLS-1$
    su.readFinalFieldFromStream(this, "variables", List.class); //$NON-NLS-1$

    // Since we ignored implicit variables during the write, we now recreate them from the file's document, if any.
    if (resource.exists() && resource.getType() == IResource.FILE)
    {
      final IDocument document = ((IFile) resource).getAdapter(IDocument.class);
      if (document != null)
      {
        final IImplicitVariableProvider rootVariableProvider = document
            .getAdapter(IImplicitVariableProvider.class);

        if (rootVariableProvider != null)
        {
          final List<Variable> implicitVariables = rootVariableProvider.getImplicitVariables();
          for (Variable implicitVariable : implicitVariables)
          {
            // Implicit variables are appended after all explicit ones, whatever order they had
            // before writing.
            variables.add(implicitVariable);
          }
        }
      }
    }

    modificationTimestamp = in.readLong();
  }
}
