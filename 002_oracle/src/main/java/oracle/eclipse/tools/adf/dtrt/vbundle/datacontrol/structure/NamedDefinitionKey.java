/*
 * Builds an identity for a NamedDefinition out of its kind number, its name and a type-specific
 * identifier, applied to the definition and to each NamedDefinition ancestor in turn. Two keys
 * that wrap different definition objects are equal when their ancestor chains have the same length
 * and match level by level, so structurally equal definitions map to equal keys. The hash code and
 * the URI segment are cached in the definition's own property map, and the hash code is also
 * cached in the key, so later keys for the same definition reuse the stored values.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.VariableDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;

/**
 * Key used to tie a {@link Definition} or {@link IStructureObject} child to a native JDeveloper NamedDefinition
 */
public final class NamedDefinitionKey {

    /**
     * Creates a non encoded URI segment identifying the given named definition; it still needs to be encoded later.
     * @param nd the named definition
     * @return The segment, or <code>null</code> if <code>nd</code> is <code>null</code>
     */
    public static String computeNotEncodedURISegment(NamedDefinition nd) {
        if (nd != null) {
            // Property name under which the segment is cached; it differs from the name used by
            // hashCode, so the two cached values never overwrite each other.
            String key = "NamedDefinitionKey.getNonEncodedURISegment(NamedDefinition)"; //$NON-NLS-1$

            //The segment is cached in the definition's properties.
            Object urlSegment = nd.getProperty(key);
            // A cached value is used only if it is a String; anything else under this property is
            // ignored and replaced below.
            if (urlSegment instanceof String) {
                return (String)urlSegment;
            }
            // The kind, name and identifier are joined with no separator: a variable named foo of
            // type java.lang.String gives "nd", then the kind number, then "foojava.lang.String".
            StringBuilder builder = new StringBuilder("nd");//$NON-NLS-1$
            builder.append(nd.getDefinitionType());
            builder.append(nd.getName());
            builder.append(getTypeSpecificIdentifier(nd));

            String result = builder.toString();
            // Later calls for this same definition, from any key or wrapper, return the stored
            // string without rebuilding it.
            nd.getProperties().put(key, result);

            return result;
        }
        return null;
    }

    /**
     * Hashes only the definition's own kind, name and identifier, ignoring its parents, so
     * definitions equal under shallowEquals get equal values; null gives 0.
     */
    private static int shallowHashCode(NamedDefinition nd) {

        if (nd != null) {
            final int prime = 31;
            int result = 1;
            result = prime * result + nd.getDefinitionType();
            result = prime * result + ((nd.getName() == null) ? 0 : nd.getName().hashCode());
            String signature = getTypeSpecificIdentifier(nd);
            result = prime * result + ((signature == null) ? 0 : signature.hashCode());
            return result;
        } else {
            return 0;
        }
    }

    /**
     * Single-level comparison used by equals, checking the same three parts that shallowHashCode
     * hashes; null names or identifiers are compared through DTRTUtil.equals.
     */
    static boolean shallowEquals(NamedDefinition ndLeft, NamedDefinition ndRight) {
        if (ndLeft == ndRight) {
            return true;
        }
        if (ndLeft == null || ndRight == null) {
            return false;
        }
        if (ndLeft.getDefinitionType() != ndRight.getDefinitionType()) {
            return false;
        }
        if (!DTRTUtil.equals(ndLeft.getName(), ndRight.getName())) {
            return false;
        }
        if (!DTRTUtil.equals(getTypeSpecificIdentifier(ndLeft), getTypeSpecificIdentifier(ndRight))) {
            return false;
        }
        return true;
    }

    /**
     * Operations are told apart by their signature and variables by their Java type string; every
     * other definition gets the constant "none", so such definitions differ only by kind and name.
     */
    private static String getTypeSpecificIdentifier(NamedDefinition nd) {
        return nd instanceof OperationDefinition ? DTRTvUtil.getSignature((OperationDefinition)nd)
            : nd instanceof VariableDefinition ? ((VariableDefinition)nd).getJavaTypeString() : "none";
    }

    /**
     * -1 means the hash has not yet been computed or read for this key.
     */
    private int hashCode = -1;
    private final NamedDefinition namedDefinition;
    /**
     * -1 until the first call to getNumberOfNamedDefinitionParents, which then stores the count.
     */
    private int numberOfNamedDefinitionParents = -1;

    public NamedDefinitionKey(NamedDefinition namedDefinition) {
        super();
        if (namedDefinition == null) {
            throw new IllegalArgumentException("namedDefinition cannot be null");
        }
        this.namedDefinition = namedDefinition;
    }

    public int getNumberOfNamedDefinitionParents() {
        if (numberOfNamedDefinitionParents == -1) {
            return numberOfNamedDefinitionParents = countNamedDefinitionParents(namedDefinition);
        } else {
            return numberOfNamedDefinitionParents;
        }
    }

    /**
     * Climbs getDefinitionParent while the parent is a NamedDefinition and stops at null or at any
     * other kind of Definition, so a top-level definition gives 0.
     */
    private int countNamedDefinitionParents(NamedDefinition nd) {
        int counter = 0;
        Definition parent = nd.getDefinitionParent();
        while (parent instanceof NamedDefinition) {
            counter++;
            parent = ((NamedDefinition)parent).getDefinitionParent();
        }
        return counter;
    }

    @Override
    public int hashCode() {
        if (hashCode == -1) {
            String key = "NamedDefinitionKey.hashCode()"; //$NON-NLS-1$

            //The hash code is cached in the definition's properties.
            Object hc = namedDefinition.getProperty(key);
            if (!(hc instanceof Integer)) {
                final int prime = 37;
                int result = 1;
                // Seeded with the chain length, then one shallow hash per level from the
                // definition up to its topmost NamedDefinition parent; with one parent this gives
                // 37*1+1 = 38, then 37*38 + h(nd) = 1406 + h(nd), then 37*(1406 + h(nd)) +
                // h(parent).
                result = prime * result + getNumberOfNamedDefinitionParents();
                NamedDefinition nd = namedDefinition;
                for (int i = getNumberOfNamedDefinitionParents(); i >= 0; i--) {
                    result = prime * result + shallowHashCode(nd);
                    // The cast holds because the parent count guarantees i more NamedDefinition
                    // levels above nd; the check stops the climb after the topmost one.
                    if (i > 0) {
                        nd = (NamedDefinition)nd.getDefinitionParent();
                    }
                }
                namedDefinition.getProperties().put(key, result);
                hashCode = result;
            } else {
                hashCode = (Integer)hc;
            }
        }
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final NamedDefinitionKey other = (NamedDefinitionKey)obj;
        // Wrapping the same definition object always means equal; the structural walk runs only
        // for distinct objects.
        if (namedDefinition != other.namedDefinition) {
            if (getNumberOfNamedDefinitionParents() != other.getNumberOfNamedDefinitionParents()) {
                return false;
            }
            // Cached hash codes give a cheap early rejection only when both keys already hold one;
            // this never forces the hash to be computed.
            if (hashCode != -1 && other.hashCode != -1 && hashCode != other.hashCode) {
                return false;
            }
            NamedDefinition thisNamedDefinitionSegment = namedDefinition;
            NamedDefinition otherNamedDefinitionSegment = other.namedDefinition;

            // Both chains have the same length here, so both casts succeed at every level down to
            // i = 0.
            for (int i = getNumberOfNamedDefinitionParents(); i >= 0; i--) {
                if (!shallowEquals(thisNamedDefinitionSegment, otherNamedDefinitionSegment)) {
                    return false;
                }
                if (i > 0) {
                    thisNamedDefinitionSegment = (NamedDefinition)thisNamedDefinitionSegment.getDefinitionParent();
                    otherNamedDefinitionSegment = (NamedDefinition)otherNamedDefinitionSegment.getDefinitionParent();
                }
            }
        }
        return true;
    }
}
