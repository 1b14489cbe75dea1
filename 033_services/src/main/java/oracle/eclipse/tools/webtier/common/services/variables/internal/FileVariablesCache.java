/*
 * Per-file variables cache that adds a set of value references to the variables held by its
 * VariablesCache base and links to an optional project-wide cache. getVariables lists the file's
 * own variables followed by the project's, while references stay local to the file. The copy
 * constructor, the mutators, the lookups and serialization lock on the reference set itself.
 * Serialization writes references as persistence handlers and then the project cache, and
 * readObject restores both final fields in that order.
 */
package oracle.eclipse.tools.webtier.common.services.variables.internal;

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

import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;
import oracle.eclipse.tools.common.util.ObjectUtil;
import oracle.eclipse.tools.webtier.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.webtier.common.services.variables.IProjectVariablesCache;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReference;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class FileVariablesCache extends VariablesCache implements
    IFileVariablesCache, Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Insertion-ordered, so getReferences and serialization yield references in the order they were
   * added; duplicates by equals are dropped.
   */
  private final Set<ValueReference> references;

  /**
   * May be null, in which case getVariables returns only this file's variables.
   */
  private final IProjectVariablesCache projectCache;

  public FileVariablesCache(final IFile file,
      final IProjectVariablesCache projectCache)
  {
    super(file);
    assert (file != null);
    this.references = new LinkedHashSet<ValueReference>();
    this.projectCache = projectCache;
  }

  /**
   * Copies the priming cache's references and its own file variables, but shares the same project
   * cache instance rather than copying it.
   */
  public FileVariablesCache(final FileVariablesCache primingCache)
  {
    super(primingCache.getResource());

    this.references = new LinkedHashSet<ValueReference>();
    this.projectCache = primingCache.projectCache;

    synchronized (primingCache.references)
    {
      this.references.addAll(primingCache.references);
    }
    // Uses the base-class list rather than getVariables, so project variables are not copied into
    // this file's own list.
    final List<Variable> primingCacheVariables = primingCache
        .internalGetFileVariables();
    synchronized (primingCacheVariables)
    {
      for (final Variable var : primingCacheVariables)
      {
        add(var);
      }
    }
  }

  @Override
  public void add(final ValueReference reference)
  {
    synchronized (references)
    {
      references.add(reference);
    }
  }

  @Override
  public void clear()
  {
    super.clear();

    synchronized (references)
    {
      references.clear();
    }
  }

  @Override
  public List<Variable> getVariables()
  {
    // For example, two file variables and three project variables yield a read-only list of five
    // with the file ones first. The list is rebuilt on each call.
    List<Variable> vars = new LinkedList<Variable>();
    vars.addAll(super.getVariables());
    if (this.projectCache != null)
    {
      vars.addAll(this.projectCache.getVariables());
    }

    return Collections.unmodifiableList(vars);
  }

  private List<Variable> internalGetFileVariables()
  {
    return super.getVariables();
  }

  public boolean hasReference(final ValueReference valRef)
  {
    if (valRef != null)
    {
      synchronized (references)
      {
        for (final ValueReference ref : references)
        {
          // A match needs the given reference to contain a stored one, not just equal it. A null
          // argument yields false without taking the lock.
          if (valRef.contains(ref))
          {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public IFile getResource()
  {
    return (IFile) super.getResource();
  }

  public Set<ValueReference> getReferences()
  {
    synchronized (references)
    {
      // Returns a read-only copy taken under the lock, so callers can iterate it while other
      // threads add references.
      return Collections.unmodifiableSet(new LinkedHashSet<ValueReference>(
          this.references));
    }
  }

  @Override
  public boolean equals(final Object obj)
  {
    if (!(obj instanceof FileVariablesCache))
    {
      return false;
    }

    final FileVariablesCache other = (FileVariablesCache) obj;
    // Equality needs both the base state and the reference sets to match; the project cache is not
    // compared.
    if (super.equals(obj)
        && ObjectUtil.areEqual(this.getReferences(), other.getReferences()))
    {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    final HashCodeUtil hashCodeUtil = HashCodeUtil.newInstance();
    hashCodeUtil.hash(super.hashCode());
    hashCodeUtil.hash(this.references);
    return hashCodeUtil.getHashCode();
  }

  private void writeObject(final ObjectOutputStream out) throws IOException
  {
    // Reads references under their lock, so a concurrent add during writing is guarded.
    final List<IValueReferencePersistenceHandler> refHandlers;
    synchronized (this.references)
    {
      refHandlers = new ArrayList<IValueReferencePersistenceHandler>(this.references.size());
      for (final ValueReference ref : this.references)
      {
        // Each reference goes into the stream wrapped in a handler built from this file and the
        // reference.
        refHandlers.add(ValueReferencePersistenceHandlerFactory.create(
            getResource(), ref));
      }
    }
    // The stream order is fixed: first the handler list, then the project cache. readObject relies
    // on this order.
    out.writeObject(refHandlers);
    out.writeObject(this.projectCache);
  }

  @SuppressWarnings("unchecked")
  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException, IllegalArgumentException, IllegalAccessException
  {
    final SerializationUtil serializationUtil = SerializationUtil
        .forInput(in);

    // The first object must be the handler list that writeObject wrote; anything else throws
    // IllegalStateException.
    final Object value = in.readObject();
    final Set<ValueReference> refs = new LinkedHashSet<ValueReference>();

    if (value instanceof List<?>)
    {
      final List<IValueReferencePersistenceHandler> refHandlers = (List<IValueReferencePersistenceHandler>) value;
      for (final IValueReferencePersistenceHandler handler : refHandlers)
      {
        refs.add(handler.getValueReference());
      }
      // references and projectCache are final, so they are set through SerializationUtil rather
      // than assigned.
      serializationUtil.setFinalField(this, "references", Set.class,
          refs);
      assert getResource() != null;
      assert getResource().getType() == IResource.FILE;

      // The project cache is read as the next stream object, matching the second writeObject call.
      serializationUtil.readFinalFieldFromStream(this, "projectCache",
          ProjectVariablesCache.class);
    }
    else
    {
      throw new IllegalStateException(
          "Current data in stream is not of correct type.");
    }
  }
}
