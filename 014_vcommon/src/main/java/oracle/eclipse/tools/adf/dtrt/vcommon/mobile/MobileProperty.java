/*
 * Concrete property tree node: a group has a parent and children but no type, a leaf adds a value
 * type, and a root has neither parent nor type. The full name is built from the parent chain and
 * cached, and the description and tooltip come lazily from the shared resource bundle. Equality
 * and hash code use id, type and full name. Children are held in a lazily created list that
 * callers fill through getModifiableChildren.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;

public final class MobileProperty extends BaseDescribable implements IMobileProperty {

    private String id;
    private String fullName;
    private String description;
    private BaseDescriptor descriptor;

    private Class<?> type;
    private MobileProperty parent;
    private ObjectList<MobileProperty> children;

    public MobileProperty(final String id) {
        // An empty or null id is rejected, so every node has an id that getFullName and the bundle
        // keys can use.
        if (DTRTUtil.isEmpty(id)) {
            throw new IllegalArgumentException("id cannot be empty"); //$NON-NLS-1$
        }

        this.id = id;
    }

    public MobileProperty(final MobileProperty parent, final String id) { // group mobile property; no type
        this(id);

        assert parent != null;
        this.parent = parent;
    }

    public MobileProperty(final MobileProperty parent, final String id, final Class<?> type) {
        this(parent, id);

        assert type != null;
        this.type = type;
    }

    @Override
    public void dispose() {
        if (children != null) {
            // Children are disposed and dropped before this node's own links are cleared.
            DTRTUtil.dispose(children);

            children.clear();
            children = null;
        }

        type = null;
        parent = null;

        descriptor = null;

        super.dispose();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getFullName() {
        // Computed once and cached, e.g. id 'color' under a parent named 'app.theme' gives
        // 'app.theme.color'; the cache is never reset.
        if (fullName == null) {
            fullName = getParent() != null ? getParent().getFullName() + '.'
                + getId() : getId();
        }

        return fullName;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getDescription() {
        // On the first call the bundle key 'description.' plus the full name is looked up; a miss
        // stores a sentinel so later calls return null without querying the bundle again.
        if (this.description == null) {
            final String description =
                MobilePropertyUtil.getMobilePropertyResourceBundleString(new StringBuilder("description.") //$NON-NLS-1$
                    .append(getFullName()).toString());
            this.description = description == null ? "description ----- none" : description; //$NON-NLS-1$
        }

        return this.description != "description ----- none" ? this.description : null; //$NON-NLS-1$
    }

    protected BaseDescriptor createDescriptor() {
        if (descriptor == null) {
            // Built once; the label is the full name and the tooltip the description, both read
            // through the live getters.
            descriptor = new BaseDescriptor() {

                @Override
                public String getLabel() {
                    return MobileProperty.this.getFullName();
                }

                public String getToolTipText() {
                    return MobileProperty.this.getDescription();
                }

            };
        }

        return descriptor;
    }

    @Override
    public Class<?> getPropertyType() {
        return type;
    }

    @Override
    public IMobileProperty getParent() {
        return parent;
    }

    @Override
    public List<? extends IMobileProperty> getChildren() {
        // Creates the backing list on first use, even when the caller only reads.
        return getModifiableChildren().getUnmodifiableView();
    }

    public ObjectList<MobileProperty> getModifiableChildren() {
        if (children == null) {
            children = new ObjectList<MobileProperty>();
        }

        return children;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (id == null ? 0 : id.hashCode());
        result = prime * result + (type == null ? 0 : type.hashCode());
        // Includes the full name, so two nodes with the same id and type under differently named
        // parents hash and compare differently.
        result = prime * result + (getFullName() == null ? 0 : getFullName().hashCode());

        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final MobileProperty other = (MobileProperty) obj;
        if (DTRTUtil.equals(id, other.id) && DTRTUtil.equals(type, other.type)
            && DTRTUtil.equals(getFullName(), other.getFullName())) {
            return true;
        }

        return false;
    }

}
