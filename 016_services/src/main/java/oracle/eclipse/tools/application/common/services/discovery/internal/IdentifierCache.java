/*
 * Keeps a resource together with the scoped identifiers gathered for it, in insertion order with
 * duplicates allowed; every list access locks on the list itself, so threads can add, clear and
 * read concurrently.
 */
package oracle.eclipse.tools.application.common.services.discovery.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.discovery.ScopedIdentifier;

import org.eclipse.core.resources.IResource;

public class IdentifierCache<IDTYPE extends ScopedIdentifier<?>> {
	public IdentifierCache(IResource resource) {
		this.resource = resource;
	}
	public IResource getResource() {
		return resource;
	}
	public List<IDTYPE> getIdentifiers() {
		synchronized (identifier) {
			// A read-only copy, so callers iterate without holding the lock and later additions do
			// not change it.
			return Collections.unmodifiableList(new ArrayList<IDTYPE>(
					identifier));
		}
	}
	
	public void addIdentifier(IDTYPE idType){
		synchronized(identifier){
			identifier.add(idType);
		}
		
	}
	
	public void clear(){
		synchronized(identifier){
			identifier.clear();
		}
		
	}

	private final IResource resource;
	private final List<IDTYPE> identifier=new LinkedList<IDTYPE>();
	
}
