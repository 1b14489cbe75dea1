/*
 * Pairs a name with a scope value of any type and bases equality and hashing on both, so instances
 * can be matched in collections; the name must be non-null for equals and hashCode, while a null
 * scope is accepted there.
 */
package oracle.eclipse.tools.application.common.services.discovery;

public class ScopedIdentifier<SCOPETYPE> {
	

	public ScopedIdentifier(String name, SCOPETYPE scopeType) {
		this.name = name;
		this.scopeType = scopeType;
	}


	public String getName() {
		return name;
	}


	public SCOPETYPE getScopeType() {
		return scopeType;
	}


	@Override
	public int hashCode() {
		// Throws NullPointerException when name is null; a null scope type is tolerated, as in
		// equals.
		return name.hashCode()*7 + java.util.Objects.hashCode(scopeType) * 23;
	}


	@Override
	public boolean equals(Object obj) {
		if( obj == this ) return true;
		
		if( obj instanceof ScopedIdentifier ) {
			// Matches any ScopedIdentifier whatever its type argument, so equal names and equal
			// scopes are enough.
			if( name.equals(((ScopedIdentifier) obj).name)
			 && java.util.Objects.equals(scopeType, ((ScopedIdentifier) obj).scopeType))
			{
				return true;
			}			
		}
		
		return false;
	}


	private final String name;
	private final SCOPETYPE scopeType;

	@Override
	public String toString(){
		// Needs a non-null scope type.
		return String.format("ScopedIdentifier name: %s, scopedType: %s", name, scopeType.toString()); 
	}
}
