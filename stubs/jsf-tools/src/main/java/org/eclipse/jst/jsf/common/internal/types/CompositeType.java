/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.internal.types;

/** A set of alternative type (or method) signatures with a read/write assignment mask (2 read, 1 write). */
public class CompositeType {
    private final String[] signatures;
    private final int assignmentMask;

    /**
     * @param signatures binary type signatures, or method signatures
     * @param assignmentMask 2 readable, 1 writable, 3 both
     */
    public CompositeType(String[] signatures, int assignmentMask) {
        this.signatures = signatures.clone();
        this.assignmentMask = assignmentMask;
    }

    /**
     * @param signature one signature
     * @param assignmentMask the mask
     */
    public CompositeType(String signature, int assignmentMask) {
        this(new String[] { signature }, assignmentMask);
    }

    /** @return the signatures */
    public String[] getSignatures() {
        return signatures.clone();
    }

    /** @return the assignment mask */
    public int getAssignmentTypeMask() {
        return assignmentMask;
    }

    /** @return for each signature, true if it is a type rather than a method signature */
    public boolean[] getIsTypeSignature() {
        boolean[] result = new boolean[signatures.length];
        for (int i = 0; i < signatures.length; i++) {
            result[i] = !signatures[i].startsWith("("); //$NON-NLS-1$
        }
        return result;
    }
}
