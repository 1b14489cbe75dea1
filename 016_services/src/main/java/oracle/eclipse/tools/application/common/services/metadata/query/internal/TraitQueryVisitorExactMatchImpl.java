/*
 * Collects the traits of an entity whose id equals the query string exactly, filtered by optional
 * version and variant contexts. findTraits clears the state of the last query and sends each trait
 * to visit through accept. It stops early once the SearchControl count limit is reached. The
 * contexts are set beforehand and carry over from one query to the next.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.metadata.IVariant;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.Trait2;

import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.query.AbstractTraitQueryVisitor;
import org.eclipse.jst.jsf.common.metadata.query.IResultSet;

public class TraitQueryVisitorExactMatchImpl
                                   extends AbstractTraitQueryVisitor {
	private String _traitQuery;
	private SearchControl _control;
	private boolean _stop;
	private List<Trait> _traitResults;
	
    private IVersion _versionContext;
    /**
     * Starts as IVariant.ANY rather than null, so the variant filter applies from the first query;
     * setting null switches it off.
     */
    private IVariant _variantContext = IVariant.ANY;
	
	public TraitQueryVisitorExactMatchImpl() {
		this(new SearchControl());
	}
	public TraitQueryVisitorExactMatchImpl(SearchControl control) {
		_control = control;
	}
	
    public void setVersionContext(IVersion version) {
        _versionContext = version;
    }

    
    public void setVariantContext(IVariant variant) {
        _variantContext = variant;
    }
    
	public IResultSet<Trait> findTraits(Entity entity, String traitQuery) {
		// Clears the stop flag and the old results so the visitor can be reused; a null entity
		// gives an empty result set.
		resetQuery();

		if (entity != null) {
			_traitQuery = traitQuery;
			for(Trait t: entity.getTraits()){
				t.accept(this);
				if (stopVisiting()){
					break;
				}
			}
		}
		return new SimpleResultSet<Trait>(getInternalTraitResults());
	}
	public void visit(Trait trait) {
		if (trait.getId().equals(_traitQuery)){
			// The cast expects every trait whose id matches to be a Trait2; any other type throws
			// ClassCastException.
			Trait2 t2 = (Trait2)trait;
			// A null context skips its check; otherwise the trait's version or variant must be
			// equal to it.
			if ((_versionContext == null || t2.getVersion().equals(_versionContext)) &&
			        (_variantContext == null || t2.getVariant().equals(_variantContext)) ) {
				getInternalTraitResults().add(trait);
			}
		}
		// Runs after every trait, matched or not, so the limit is checked as soon as a match is
		// added.
		checkShouldStopVisitingTraits();
	}
	private void resetQuery() {
		_stop = false;
		_traitResults = null;
	}
	private List<Trait> getInternalTraitResults() {
		if (_traitResults == null){
			_traitResults = new ArrayList<Trait>();
		}
		return _traitResults;
	}
	public boolean stopVisiting() {
		return _stop;
	}
	private void checkShouldStopVisitingTraits(){
		// A limit of -1 means no limit; with a limit of 1, the first match sets _stop and
		// findTraits breaks out of its loop.
		if (_control.getCountLimit() == getInternalTraitResults().size()
				&& _control.getCountLimit() != -1){
			_stop = true;
		}
	}
}
