/*
 * Holds a trait id for a query spec; the inner TraitKey reports that id through getId and answers
 * every adapter request with null.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal;

public class TraitQuerySpec implements IQuerySpec {

	private final String _traitId;
	public TraitQuerySpec(String traitId) {
		_traitId = traitId;
	}
	public TraitKey getKey() {
		return null;
	}
	class TraitKey extends Key {
		 
		public Object getAdapter(Class adapter) {
			return null;
		}
		public String getId(){
			return _traitId;
		}
	}

}
