/*
 * Iterates the value references of a file variables cache, using an iterator taken from the
 * cache's reference collection once, at construction.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.Iterator;

public class VariableReferenceIterator implements Iterator<ValueReference>
{
  private final Iterator<ValueReference> refIter;

  VariableReferenceIterator(final IFileVariablesReadCache cache)
  {
    if (cache == null)
      throw new IllegalArgumentException("Cache must not be null.");

    this.refIter = cache.getReferences().iterator();
  }

  public boolean hasNext()
  {
    return this.refIter.hasNext();
  }

  public ValueReference next()
  {
    return this.refIter.next();
  }

  public void remove()
  {
    // With assertions enabled this throws AssertionError; otherwise removal does nothing.
    assert false;
  }
}
