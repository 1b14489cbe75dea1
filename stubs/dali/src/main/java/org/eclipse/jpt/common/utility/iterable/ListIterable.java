/*
 * Stand-in for Dali's list iterable (org.eclipse.jpt.common.utility): an iterable whose
 * iterator is a list iterator.
 */
package org.eclipse.jpt.common.utility.iterable;

import java.util.ListIterator;

public interface ListIterable<E> extends Iterable<E>
{
  ListIterator<E> iterator();
}
