package oracle.eclipse.tools.application.common.services.javatypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jdt.core.IJavaElementDelta;

/**
 * Abstract JavaModel visitor to easily locate deltas. Simply override matches to remove any deltas that do not meet
 * the desired criteria.
 * 
 * @see #matches(IJavaElementDelta)
 */
public abstract class FindDelta extends JavaDeltaVisitor {

    final List<IJavaElementDelta> _deltas = new ArrayList<IJavaElementDelta>();

    @Override
    protected boolean visit(IJavaElementDelta delta) {
        // Every visited delta is tested, and visit always returns true so traversal descends into
        // children even when the parent does not match.
        if (matches(delta)) {
            _deltas.add(delta);
        }
        return true;
    }

    public List<IJavaElementDelta> getDeltas() {
        // Read-only view over the live list, so it reflects deltas added by later visits.
        return Collections.unmodifiableList(_deltas);
    }

    /**
     * Subclass must override to return true for any delta that should be added to the delta list
     * 
     * @param delta
     *            - a Java delta
     * @return true to add to delta list
     */
    protected abstract boolean matches(IJavaElementDelta delta);
}
