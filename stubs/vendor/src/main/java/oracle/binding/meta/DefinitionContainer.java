/* Stand-in for the vendor's data binding API (DefinitionContainer): a collection of definitions found by name. */
package oracle.binding.meta;

import java.util.Iterator;

public interface DefinitionContainer<T> extends Iterable<T> {
	Iterator<T> iterator();

	boolean isEmpty();

	int size();

	Definition find(String name);
}
