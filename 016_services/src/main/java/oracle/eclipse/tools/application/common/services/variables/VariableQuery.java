package oracle.eclipse.tools.application.common.services.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.services.util.AbstractMatcher;
import oracle.eclipse.tools.common.services.util.ExclusiveCompositeMatcher;
import oracle.eclipse.tools.common.services.util.IMatcher;
import oracle.eclipse.tools.common.services.util.InclusiveCompositeMatcher;

/**
 * Implementations return the variables accepted by the given matcher. NameOptimizedQueryMatcher
 * allows the lookup to go through a name-keyed map instead of testing each variable.
 */
public abstract class VariableQuery {

	public static interface QueryMatcher extends IMatcher<Variable> {

	}
	
	/**
	 * A matcher which can facilitate matching using a name-keyed mapping of variables
	 * 
	 *
	 */
	public static interface NameOptimizedQueryMatcher extends QueryMatcher {

		/**
		 * Extract list of matches from cache
		 * @param cache map of name -> variable list
		 * @return list of matches
		 */
		List<Variable> getMatches(final Map<String, List<Variable>> cache);

	}
	
	/**
	 * Class to check if a name matches.
	 */
	public static class NameMatcher implements NameOptimizedQueryMatcher {

		private final List<String> _names;

		public NameMatcher(final String name) {
			// Immutable single-element list.
			this._names = Collections.singletonList(name);
		}
		
		public NameMatcher(final List<String> names) {
			// The list is kept, not copied, so later changes to it change what matches. Every name
			// in it must be non-null, because matches calls equals on each one.
			this._names = names;
		}

		public boolean matches(Variable variable) {
			for(final String possibleName : this._names){
				if (possibleName.equals(variable.getName())) {
					return true;
				}
			}
			
			return false;
		}

		/**
		 * The result is a new list in name order. A name given twice adds its variables twice, and
		 * names absent from the cache are skipped.
		 */
		public List<Variable> getMatches(Map<String, List<Variable>> cache) {
			final List<Variable> matches = new ArrayList<Variable>();
			for(final String possibleName : this._names){
				final List<Variable> matchingNames = cache.get(possibleName);
				
				if (matchingNames != null && matchingNames.size() > 0){
					matches.addAll(matchingNames);
				}
			}
			
			return matches;
		}
	}
	
	/**
	 * A composite matcher which returns no matches
	 * if no members match
	 */
	public static class ExclusiveCompositeQueryMatcher extends ExclusiveCompositeMatcher<Variable> implements QueryMatcher{

		public ExclusiveCompositeQueryMatcher(final List<? extends IMatcher<Variable>> composeThese) {
			// The raw cast drops the wildcard so the list fits the superclass constructor; element
			// types are not checked here.
			super((List) composeThese);
		}
	}
	
	/**
	 * An inclusive composite matcher which matches on
	 * all members or none
	 * 
	 */
	public static class InclusiveCompositeQueryMatcher extends InclusiveCompositeMatcher<Variable> implements QueryMatcher {

		public InclusiveCompositeQueryMatcher( final List<? extends AbstractMatcher<Variable>> composeThese) {
			super((List) composeThese);
		}
		
	}

	public abstract List<Variable> findVariable(final QueryMatcher matcher);
	
}
