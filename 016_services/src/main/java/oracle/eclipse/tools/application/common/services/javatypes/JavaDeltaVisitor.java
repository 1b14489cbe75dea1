package oracle.eclipse.tools.application.common.services.javatypes;

import org.eclipse.jdt.core.IJavaElementDelta;

/**
 * Walks a Java element delta tree and calls visit on each node; any false from visit stops the
 * whole walk.
 */
public abstract class JavaDeltaVisitor {
    /**
     * Can be used to indicate whether the Java element delta's should be visited in pre order (parent before children), 
     * or post order (children before parent).
     * 
     */
    public enum VisitOrder {
        PREORDER, POSTORDER
    };

    /**
     * Starts visiting all the delta's starting with delta_. The order is determined by order_. Returning false from
     * visit(IJavaElementDelta) aborts the visit.
     * 
     * @param delta_
     *            The first java element delta to visit.
     * @param order_
     *            Indicates whether the deltas are visited in pre order (parent before children), or post order
     *            (children before parent). This parameter is ignored when visiting the children of the element delta.
     */
    public void accept(IJavaElementDelta delta_, VisitOrder order_) {
        // An order_ that matches neither case leaves the switch with nothing visited.
        switch (order_) {
            case PREORDER:
                internalPreOrderAccept(delta_);
                break;
            case POSTORDER:
                internalPostOrderAccept(delta_);
                break;
        }
    }

    /**
     * Invokes visit on delta_ in post order.
     */
    protected boolean internalPostOrderAccept(IJavaElementDelta delta_) {
        // Children are walked with the pre-order helper, so post order applies only to delta_
        // itself; its descendants still see each parent before its children.
        boolean retVal = true;
        for (IJavaElementDelta child : delta_.getAffectedChildren()) {
            // The result is combined with &= so that one false ends the loop and is passed upward;
            // later siblings are not visited.
            retVal &= internalPreOrderAccept(child);
            if (!retVal) {
                break;
            }
        }
        // delta_ is visited only after every child succeeded; when a child aborts, delta_ itself
        // is never visited.
        if (retVal && visit(delta_)) {
            return true;
        }
        return false;
    }

    /**
     * Invokes visit on delta_ in pre order.
     */
    protected boolean internalPreOrderAccept(IJavaElementDelta delta_) {
        // When visit returns false, none of this delta's children are walked and false goes back
        // to the caller.
        boolean retVal = visit(delta_);
        if (!retVal) {
            return false;
        }
        for (IJavaElementDelta child : delta_.getAffectedChildren()) {
            retVal &= internalPreOrderAccept(child);
            if (!retVal) {
                break;
            }
        }
        return retVal;
    }

    /**
     * Override to do a java element delta specific operation.
     * @param delta_
     *            The Java element delta.
     * @return true to continue visiting other deltas, false otherwise
     */
    protected abstract boolean visit(IJavaElementDelta delta_);
}
