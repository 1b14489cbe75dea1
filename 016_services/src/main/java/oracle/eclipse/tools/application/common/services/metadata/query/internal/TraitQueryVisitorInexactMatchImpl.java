/*
 * Ranks the traits of an entity by how well they fit a query id plus version and variant contexts,
 * and returns them best first. findTraits clears the state of the last query and visits each
 * trait. Each trait is wrapped in a MatchedTrait that grades its id, version and variant. Matched
 * traits are kept until the SearchControl limit is reached, then sorted and unwrapped into an
 * unmodifiable list. MatchedTrait reads _traitQuery, _versionContext and _variantContext when it
 * is built, so the contexts must be set before findTraits.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.metadata.IVariant;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.Trait2;

import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.query.AbstractTraitQueryVisitor;
import org.eclipse.jst.jsf.common.metadata.query.IResultSet;
import org.eclipse.jst.jsf.common.metadata.query.internal.IPredicateMatcher;

public class TraitQueryVisitorInexactMatchImpl
        extends AbstractTraitQueryVisitor {
    private String _traitQuery;
    private SearchControl _control;
    private boolean _stop;
    private List<MatchedTrait> _traitResults;

    private IVersion _versionContext;
    /**
     * Starts null and is passed as is to IVariant.compareTo in init.
     */
    private IVariant _variantContext;

    private class MatchedTrait implements Comparable<MatchedTrait>{
        private IPredicateMatcher.MATCH idMatch = IPredicateMatcher.MATCH.NOT;
        private IPredicateMatcher.MATCH versionMatch = IPredicateMatcher.MATCH.NOT;
        /**
         * Only replaced when the version grade is not NOT; visit keeps only matched traits, so
         * every kept trait carries a computed variant grade.
         */
        private IPredicateMatcher.MATCH variantMatch = IPredicateMatcher.MATCH.FULLY;
        
        private Trait2 trait;
        public MatchedTrait(Trait2 trait) {
            this.trait = trait;
            init();
        }
        
        public boolean isMatched(){
            // The id must match fully, while a PARTIALLY grade on version or variant still passes.
            if ((idMatch == IPredicateMatcher.MATCH.FULLY) &&
                    (versionMatch != IPredicateMatcher.MATCH.NOT) &&
                    (variantMatch != IPredicateMatcher.MATCH.NOT) ){
                return true;
            } else {
                return false;
            }
        }
        private void init() {
                if (trait.getId().equals(_traitQuery)) {
                    idMatch = IPredicateMatcher.MATCH.FULLY;
                    // With no version context, every version is taken as a partial match.
                    if (_versionContext == null){
                        versionMatch = IPredicateMatcher.MATCH.PARTIALLY;
                    } else {
                        IVersion v = trait.getVersion();
                        int compare = v.compareTo(_versionContext);
                        // The sign of the comparison sets the grade: 0 gives FULLY, a trait
                        // version lower than the context gives PARTIALLY, and a higher one gives
                        // NOT.
                        if (compare == 0){
                            versionMatch = IPredicateMatcher.MATCH.FULLY;
                        } else if (compare < 0){
                            versionMatch = IPredicateMatcher.MATCH.PARTIALLY;
                        } else {
                            versionMatch = IPredicateMatcher.MATCH.NOT;
                        }
                    }
                    if (versionMatch != IPredicateMatcher.MATCH.NOT){
                        IVariant variant = trait.getVariant();
                        // The sign test runs the other way from the version step: a variant that
                        // compares greater than the context is PARTIALLY, and a lesser one is NOT.
                        int compare = variant.compareTo(_variantContext);
                        if (compare == 0){
                            variantMatch = IPredicateMatcher.MATCH.FULLY;
                        } else if (compare > 0){
                            variantMatch = IPredicateMatcher.MATCH.PARTIALLY;
                        } else {
                            variantMatch = IPredicateMatcher.MATCH.NOT;
                        }
                    }
                }
        }
        
        public Trait2 getTrait(){
            return trait;
        }

        /**
         * versionCompare compares o2 with this, so the trait whose version compares greater sorts
         * first. When versions are equal and the variants differ with different grades, the FULLY
         * variant sorts first. Otherwise the result is 0, and the stable Collections.sort keeps
         * the order in which traits were visited.
         */
        public int compareTo(MatchedTrait o2) {
                //version takes precedence over variant.
                int versionCompare = o2.getTrait().getVersion().compareTo(getTrait().getVersion());
                if (versionCompare == 0){
                    if (o2.getTrait().getVariant().compareTo(getTrait().getVariant()) != 0 
                            && variantMatch != o2.variantMatch){
                        if (variantMatch == IPredicateMatcher.MATCH.FULLY){
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                }
                return versionCompare;
        }
    }
    public TraitQueryVisitorInexactMatchImpl() {
        this(new SearchControl());
    }
    
    public TraitQueryVisitorInexactMatchImpl(SearchControl control) {
        _control = control;
    }

    public void setVersionContext(IVersion version) {
        _versionContext = version;
    }

    public void setVariantContext(IVariant variant) {
        _variantContext = variant;
    }

    public IResultSet<Trait> findTraits(Entity entity, String traitQuery) {
        // Clears the stop flag and the old results so that each call starts fresh; a null entity
        // gives an empty list.
        resetQuery();

        if (entity != null) {
            _traitQuery = traitQuery;
            for (Trait t : entity.getTraits()) {
                t.accept(this);
                if (stopVisiting()) {
                    break;
                }
            }
        }
        return new SimpleResultSet<Trait>(getSortedTraitResults());
    }

    private List<Trait> getSortedTraitResults() {
        // Sorts the internal list in place, then copies the wrapped traits into a new list that
        // callers cannot change.
        Collections.sort(getInternalTraitResults());
        List<Trait> results = new ArrayList<Trait>(getInternalTraitResults().size());
        
        for (MatchedTrait t: getInternalTraitResults()){
            results.add(t.getTrait());
        }
        return Collections.unmodifiableList(results);
    }
    
    public void visit(Trait trait) {
        if (!(trait instanceof Trait2)){
            System.out.println("Stop");
        }
        // The constructor grades the trait at once, against the current query and contexts.
        MatchedTrait mt = new MatchedTrait((Trait2)trait);
        if (mt.isMatched()){
            getInternalTraitResults().add(mt);
        }
        checkShouldStopVisitingTraits();
    }

    private void resetQuery() {
        _stop = false;
        _traitResults = null;
    }

    private List<MatchedTrait> getInternalTraitResults() {
        if (_traitResults == null) {
            _traitResults = new ArrayList<MatchedTrait>();
        }
        return _traitResults;
    }

    public boolean stopVisiting() {
        return _stop;
    }

    private void checkShouldStopVisitingTraits() {
        // Only matched traits count toward the limit, and -1 means no limit.
        if ((_control.getCountLimit() == getInternalTraitResults().size()) &&
                (_control.getCountLimit() != -1)) {
            _stop = true;
        }
    }
}
