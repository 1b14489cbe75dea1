/*
 * Leaf node of the resource tree: a dotted base name split at its last dot into a package part and
 * a simple name, with a link back to its Package. Equality and hashing use the full name.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import org.eclipse.core.runtime.Assert;

public class ResourceBaseName {
    private final String _fullBaseName;
    private final String _package;
    private final String _baseName;
    private Package _parent;
    ResourceBaseName(String fullBaseName_) {
        Assert.isNotNull(fullBaseName_);
        _fullBaseName = fullBaseName_;
        // For "a.b.Messages" the split index is 3, giving package "a.b" and base name "Messages".
        // For "Messages" there is no dot, so the package is "" and the base name is the whole
        // string. For "a.b." the base name becomes "".
        int splitIndex = fullBaseName_.lastIndexOf('.');
        if(splitIndex == -1) {
            _package = "";
            _baseName = fullBaseName_;
        }
        else {
            _package = fullBaseName_.substring(0, splitIndex);
            _baseName = fullBaseName_.substring(splitIndex + 1);
        }
    }
    public String getFullBaseName() {
        return _fullBaseName;
    }
    public String getPackage() {
        return _package;
    }
    public String getBaseName() {
        return _baseName;
    }
    void setParent(Package parent_) {
        _parent = parent_;
    }
    public Package getParent() {
        return _parent;
    }
    /**
     * Two instances with the same full name are equal even if they hang under different packages.
     */
    @Override
    public boolean equals(Object obj_) {
        if(this == obj_) {
            return true;
        }
        if (! (obj_ instanceof ResourceBaseName)) {
            return false;
        }
        ResourceBaseName that = (ResourceBaseName)obj_;
        return this.getFullBaseName().equals(that.getFullBaseName());
    }
    @Override
    public int hashCode() {
        return this.getFullBaseName().hashCode();
    }
    @Override
    public String toString() {
        return super.toString() + '[' + this.getFullBaseName() + ']';
    }
}
