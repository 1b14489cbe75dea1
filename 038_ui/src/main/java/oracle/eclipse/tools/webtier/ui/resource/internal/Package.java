/*
 * Middle node of the resource tree: a package name under one Source, holding the ResourceBaseName
 * entries that belong to it. Children point back to their package, and the package points to its
 * Source. Equality and hashing use only the package name.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.runtime.Assert;

public class Package {
    private final String _packageName;
    /**
     * Children are stored in a HashSet, so two base names with the same full name are kept once.
     */
    private Set<ResourceBaseName> _baseNames = new HashSet<ResourceBaseName>();
    private Source _parent;
    /**
     * A null name fails the assertion. The empty string stands for a base name with no dot.
     */
    Package(String packageName_) {
        Assert.isNotNull(packageName_);
        _packageName = packageName_;
    }
    public String getPackageName() {
        return _packageName;
    }
    /**
     * Rejects a base name whose package part differs from this package's name. The parent link is
     * set even when the set already held an equal entry, so that duplicate object points here
     * without being a child. Returns true only when the entry was new.
     */
    public boolean addBaseName(ResourceBaseName baseName_) {
        if(!baseName_.getPackage().equals(_packageName)) {
            throw new IllegalArgumentException(Messages.Package_AddBaseName_IllegalArgumentException);
        }
        boolean addResult = _baseNames.add(baseName_);
        baseName_.setParent(this);
        return addResult;
    }
    /**
     * Callers get a read-only view, so children can be added only through addBaseName.
     */
    public Set<ResourceBaseName> getBaseNames() {
        return Collections.unmodifiableSet(_baseNames);
    }
    void setParent(Source parent_) {
        _parent = parent_;
    }
    public Source getParent() {
        return _parent;
    }
    /**
     * Only the name is compared, so packages with the same name under different sources are equal.
     */
    @Override
    public boolean equals(Object obj_) {
        if(this == obj_) {
            return true;
        }
        if (! (obj_ instanceof Package)) {
            return false;
        }
        Package that = (Package)obj_;
        return this.getPackageName().equals(that.getPackageName());
    }
    @Override
    public int hashCode() {
        return this.getPackageName().hashCode();
    }
    @Override
    public String toString() {
        return super.toString() + '[' + this.getPackageName() + ']';
    }
}
