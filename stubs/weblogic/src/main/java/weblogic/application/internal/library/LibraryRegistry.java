/* Stand-in for the WebLogic server library (LibraryRegistry): the libraries registered in this VM. */
package weblogic.application.internal.library;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import weblogic.application.library.LibraryDefinition;

public class LibraryRegistry {
	private static final LibraryRegistry REGISTRY = new LibraryRegistry();
	private final List<LibraryDefinition> all = new ArrayList<>();

	public static LibraryRegistry getRegistry() { return REGISTRY; }

	public synchronized void register(LibraryDefinition def) { all.add(def); }

	public synchronized Collection<Object> getAll() { return new ArrayList<>(all); }
}
