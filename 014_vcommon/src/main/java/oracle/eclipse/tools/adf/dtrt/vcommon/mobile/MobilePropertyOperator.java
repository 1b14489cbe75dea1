/*
 * Describes an operator identified by an id, with a label and description read lazily from the
 * shared resource bundle, and an optional set of value types it applies to. Types are added and
 * removed through chained calls that return this operator, and isSupportedType checks a property
 * type against the set. Equality and hash code depend only on the id.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

public final class MobilePropertyOperator extends BaseDescribable {

    private String id;
    private String label;
    private String description;
    private BaseDescriptor descriptor;

    /**
     * Null means no restriction and every type is supported; the set is created on the first add
     * and reset to null when emptied.
     */
    private Set<Class<?>> supportedTypes;

    public MobilePropertyOperator(final String id) {
        this.id = id;
    }

    @Override
    public void dispose() {
        if (supportedTypes != null) {
            supportedTypes.clear();
            supportedTypes = null;
        }

        descriptor = null;

        super.dispose();
    }

    @Override
    public String getId() {
        return id;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getLabel() {
        // The first call looks up 'operator.' plus the id in the bundle, falls back to the id
        // itself, and caches the result.
        if (label == null) {
            label =
                MobilePropertyUtil.getMobilePropertyResourceBundleString(new StringBuilder("operator.") //$NON-NLS-1$
                    .append(getId()).toString());
            if (label == null) {
                label = id;
            }
        }

        return label;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getDescription() {
        // The key is 'operator.description.' plus the id; a miss is cached as a sentinel, so the
        // method keeps returning null without another lookup.
        if (this.description == null) {
            final String description =
                MobilePropertyUtil
                    .getMobilePropertyResourceBundleString(new StringBuilder("operator.description.").append(getId()) //$NON-NLS-1$
                        .toString());
            this.description = description == null ? "description ----- none" : description; //$NON-NLS-1$
        }

        return this.description != "description ----- none" ? this.description : null; //$NON-NLS-1$
    }

    protected BaseDescriptor createDescriptor() {
        if (descriptor == null) {
            // Built once; label and tooltip delegate to the operator's own lazy getters.
            descriptor = new BaseDescriptor() {

                @Override
                public String getLabel() {
                    return MobilePropertyOperator.this.getLabel();
                }

                public String getToolTipText() {
                    return MobilePropertyOperator.this.getDescription();
                }

            };
        }

        return descriptor;
    }

    public MobilePropertyOperator addAllSupportedTypes(final Collection<? extends Class<?>> types) {
        // A null or empty collection leaves the set untouched, so it cannot turn an unrestricted
        // operator into a restricted one.
        if (types != null && !types.isEmpty()) {
            if (supportedTypes == null) {
                supportedTypes = new HashSet<Class<?>>(types);
            } else {
                supportedTypes.addAll(types);
            }
        }

        return this;
    }

    public MobilePropertyOperator addSupportedType(final Class<?> type) {
        if (type != null) {
            if (supportedTypes == null) {
                supportedTypes = new HashSet<Class<?>>();
            }

            supportedTypes.add(type);
        }

        return this;
    }

    public MobilePropertyOperator removeSupportedType(final Class<?> type) {
        if (type != null && supportedTypes != null) {
            supportedTypes.remove(type);

            // Removing the last type sets the field back to null, which isSupportedType then reads
            // as supporting every type.
            if (supportedTypes.isEmpty()) {
                supportedTypes = null;
            }
        }

        return this;
    }

    public boolean isSupportedType(final Class<?> type) {
        if (supportedTypes == null) {
            // supports all types
            return true;
        } else if (supportedTypes.contains(type)) {
            return true;
        }

        // After an exact match fails, any supertype in the set also matches, e.g. a set holding
        // Number accepts Integer.
        for (final Class<?> supportedType : supportedTypes) {
            if (supportedType.isAssignableFrom(type)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash uses only the id, matching equals.
        result = prime * result + (id == null ? 0 : id.hashCode());

        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final MobilePropertyOperator other = (MobilePropertyOperator) obj;
        if (DTRTUtil.equals(id, other.id)) {
            return true;
        }

        return false;
    }

}
