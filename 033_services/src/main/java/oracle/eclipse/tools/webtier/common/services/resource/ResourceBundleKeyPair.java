/*
 * Holds a bundle and a key and looks up the key's string on demand. Both fields are mutable and
 * may be null. getValue, equals and hashCode all accept null fields, so pairs can be compared and
 * hashed while only partly set.
 */
package oracle.eclipse.tools.webtier.common.services.resource;

import java.util.MissingResourceException;

/**
 * A pair of {@link java.util.ResourceBundle} and the key in that bundle.
 */
public class ResourceBundleKeyPair {

    private IResourceBundleExt _bundleExt;
    private String _key;

    /**
     * This should only be used internally. External users should use the other constructor.
     */
    public ResourceBundleKeyPair() {
    }

    public ResourceBundleKeyPair(final IResourceBundleExt bundleExt, final String key) {
        super();
        this._bundleExt = bundleExt;
        this._key = key;
    }

    /**
     * Copy constructor
     *
     * @param toCopy
     */
    public ResourceBundleKeyPair(final ResourceBundleKeyPair toCopy) {

        // A null source leaves both fields null, the same state the no-argument constructor gives;
        // the bundle reference is shared with the source, not duplicated.
        if (toCopy != null) {
            this._bundleExt = toCopy.getBundleExt();
            this._key = toCopy.getKey();
        }
    }

    public IResourceBundleExt getBundleExt() {
        return this._bundleExt;
    }

    public void setBundleExt(final IResourceBundleExt bundleExt) {
        this._bundleExt = bundleExt;
    }

    public String getKey() {
        return this._key;
    }

    public void setKey(final String key) {
        this._key = key;
    }

    /**
     * Null covers every unresolved case: no bundle, no key, a null from getString, or a
     * MissingResourceException, which is caught so a missing key does not propagate to the caller.
     */
    public String getValue() {
        if (this._bundleExt == null) {
            return null;
        }

        if (this._key == null) {
            return null;
        }

        try {
            return this._bundleExt.getString(this._key);
        } catch (final MissingResourceException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ": bundle=" + this._bundleExt + ", key=" + this._key;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceBundleKeyPair)) {
            return false;
        }

        final ResourceBundleKeyPair other = (ResourceBundleKeyPair) obj;

        // Null equals only null. Otherwise bundles match by identity first and then by equals, and
        // the same rule then applies to the keys. For example, two pairs with null bundles and key
        // "a" are equal.
        if ((this._bundleExt == null && other._bundleExt == null) || ((this._bundleExt != null) && ((this._bundleExt == other._bundleExt) || this._bundleExt.equals(other._bundleExt)))) {
            if ((this._key == null && other._key == null) || ((this._key != null) && ((this._key == other._key) || this._key.equals(other._key)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the two field hashes, with 0 standing for null, so equal pairs get equal hashes;
        // a pair with both fields null hashes to 0.
        return (this._bundleExt == null ? 0 : this._bundleExt.hashCode()) ^ (this._key == null ? 0 : this._key.hashCode());
    }
}
