/* Stand-in for the vendor's data binding API (ArrayListDefinitionContainer): a list of definitions. */
package oracle.binding.meta;

import java.util.ArrayList;

public class ArrayListDefinitionContainer<T> extends ArrayList<T> implements DefinitionContainer<T> {
	public Definition find(String name) {
		for (T d : this)
			if (d instanceof NamedDefinition && name != null && name.equals(((NamedDefinition) d).getName()))
				return (Definition) d;
		return null;
	}

	public int getSize() { return size(); }
}
