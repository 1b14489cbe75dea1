/*
 * Lightweight structured-type object standing in for a variables iterator, with a generated id and
 * no URI, descriptor, type descriptor or parent. Its children are the raw variables of the
 * PageDefinition at the root of the owner's tree. It holds the owner until dispose clears it, and
 * from then on it reports itself both disposed and deleted. compareTo returns 0, so every instance
 * compares equal to any other.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;

public class VariableIteratorStructuredTypeObject implements IStructuredTypeObject {

  /**
   * Shared by all instances, so two objects built over the same owner still get distinct ids; for
   * example, an owner with id "it1" yields "it1_structuredTypeObject1" first and
   * "it1_structuredTypeObject2" next.
   */
  private static AtomicInteger counter = new AtomicInteger();
  private AtomicBoolean disposed = new AtomicBoolean();
  
  private IVariablesIterator owner;
  
  private final String id;
  
  
  public VariableIteratorStructuredTypeObject(IVariablesIterator owner) {
    super();
    this.owner = owner;
    // unique id derived from the owner's id and a global counter
    this.id = String.valueOf(owner.getId()).concat("_structuredTypeObject").concat(String.valueOf(counter.incrementAndGet()));
  }
  
  
  public void dispose() {
    // compareAndSet lets only the first call clear the owner; any later call does nothing.
    if(disposed.compareAndSet(false,true))
      owner = null;
  }
  

  @Override
  public boolean isDisposed() {
    return disposed.get();
  }

  public IDescriptor getTypeDescriptor() {
    return null;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public URI getURI() {
    return null;
  }

  @Override
  public IDescriptor getDescriptor() {
    return null;
  }

  @Override
  public int compareTo(Object o) {
    return 0;
  }

  @Override
  public IStructuredTypeObject<?> getParent() {
    return null;
  }

  public final boolean mayHaveRepeatedDescendants() {
    return false;
  }

  @Override
  public List<? extends IStructuredTypeObject<?>> getChildren() {
    // Walks up from the owner to its root object; a root that is not a PageDefinition yields an
    // empty list.
    IObject parent = DTRTObjectUtil.getRootObject(owner);
    if(parent instanceof PageDefinition)
      return ((PageDefinition)parent).getRawVariables();
    return Collections.emptyList();
  }


  @Override
  public boolean isDeleted() {
    // The field is read once into a local, so the null check and the isDeleted call see the same
    // reference even if dispose runs in between.
    IVariablesIterator currentOwner = owner;
    if(currentOwner==null || currentOwner.isDeleted() )
      return true;
    return false;
  }

}
