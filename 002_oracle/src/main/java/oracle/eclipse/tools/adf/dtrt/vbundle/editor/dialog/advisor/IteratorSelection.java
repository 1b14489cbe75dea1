/*
 * Wraps a choice made in an iterator combo: either one existing iterator binding or, through the
 * shared CREATE_NEW instance that holds none, a request to create a new iterator. Equality and
 * hashing follow the iterator's id, so selections over different binding objects that share a
 * non-null id count as the same choice.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.core.runtime.Assert;

/**
 * A value object used to convey either the selection of a particular
 * iterator or a request to {@link #CREATE_NEW}.
 */
public class IteratorSelection {
  /**
   * Selection without an iterator, meaning a new iterator is to be created.
   */
  public static final IteratorSelection CREATE_NEW= new IteratorSelection();

  /**
   * Null only in CREATE_NEW, because the public constructor rejects null.
   */
  private final IteratorBinding iterator;

  public IteratorSelection(final IteratorBinding iterator) {
    super();
    
    // Fails an Eclipse assertion on null, which keeps a null iterator reserved for the create-new
    // selection.
    Assert.isNotNull(iterator);
    this.iterator= iterator;
  }

  private IteratorSelection() {
    super();
    
    this.iterator= null;
  }
  
  public IteratorBinding getIterator() {
    return iterator;
  }
  
  public boolean isCreateNew() {
    if (iterator == null) {
      return true;
    }
    
    return false;
  }
  
  public String toString() {
    if (iterator == null) {
      return EditorLabelMessages.AbstractAttributeSelectionValueCreationAdvisor_CreateNew;
    } else {
      return DTRTUtil.getLabel((IDescribable)iterator);
    }
  }
  
  /**
   * Example: selections over two distinct iterator objects, both with id "a", are equal. If this
   * iterator's id is null, the selections are equal only when both wrap the same iterator object.
   * CREATE_NEW equals only a selection without an iterator.
   */
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    
    if (obj instanceof IteratorSelection) {
      IteratorSelection other=
        (IteratorSelection)obj;
      
      IteratorBinding otherIterator= other.getIterator();
      if (iterator == otherIterator ||
          (iterator != null && otherIterator != null && 
            iterator.getId() != null && 
            iterator.getId().equals(otherIterator.getId()))) {
        return true;
      }
    }
    
    return false;
  }

  /**
   * Agrees with equals. Selections that are equal by id hash by that id. A selection whose id is
   * null can only equal one with the same iterator object, so the object's own hash is enough. The
   * empty selection hashes to 0.
   */
  public int hashCode() {
    if (iterator == null) {
      return 0;
    }
    if (iterator.getId() == null) {
      return iterator.hashCode();
    }
    
    return iterator.getId().hashCode();
  }
}
