/*
 * A SearchControl that also carries a flag for stopping on the first exact match; the int
 * constructor leaves that flag false and sets a count limit instead.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal;

/**
 * Searching policy controller
 */
public class TraitSearchPolicyControl extends SearchControl{
	private boolean _stopOnFirstExactMatch;
	public TraitSearchPolicyControl(boolean stopOnFirstExactMatch) {
		_stopOnFirstExactMatch = stopOnFirstExactMatch;
	}
	public TraitSearchPolicyControl(int countLimit) {
		super(countLimit);
	}
	public boolean shouldStopOnFirstExactMatch() {
		return _stopOnFirstExactMatch;
	}
}
