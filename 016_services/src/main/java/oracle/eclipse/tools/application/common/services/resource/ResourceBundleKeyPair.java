/*
 * Pairs a resource bundle with a key so the key's text can be looked up on demand. Both fields are
 * mutable and may be null, and lookup, equality and hashing all accept null fields. getValue turns
 * a null field or a missing key into null instead of an exception.
 */
package oracle.eclipse.tools.application.common.services.resource;

import java.util.MissingResourceException;

/**
 * Represents a combination of a {@link IResourceBundleExt} and a key.
 */
public class ResourceBundleKeyPair {

    private IResourceBundleExt _bundleExt;

    private String _key;

    public ResourceBundleKeyPair() {
    }

    public ResourceBundleKeyPair(IResourceBundleExt bundleExt, String key) {
        _bundleExt = bundleExt;
        _key = key;
    }

    /**
     * A null source leaves both fields null, like the no-argument constructor; the bundle
     * reference is shared with the source, not duplicated.
     */
    public ResourceBundleKeyPair(ResourceBundleKeyPair toCopy) {
        if (toCopy != null) {
            _bundleExt = toCopy.getBundleExt();
            _key = toCopy.getKey();
        }
    }

    public IResourceBundleExt getBundleExt() {
        return _bundleExt;
    }

    public void setBundleExt(IResourceBundleExt bundleExt) {
        _bundleExt = bundleExt;
    }

    public String getKey() {
        return _key;
    }

    public void setKey(String key) {
        _key = key;
    }

    /**
     * Null is returned when either field is null or getString throws MissingResourceException; any
     * other exception from the bundle propagates to the caller.
     */
    public String getValue() {
        if (_bundleExt == null) {
            return null;
        }
        if (_key == null) {
            return null;
        }

        try {
            return _bundleExt.getString(_key);
        }
        catch (final MissingResourceException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode())
            + ": " + "bundle=" + _bundleExt + ", key=" + _key;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceBundleKeyPair)) {
            return false;
        }
        final ResourceBundleKeyPair other = (ResourceBundleKeyPair) obj;

        // Each field must be null on both sides, or identical or equal by equals(); a null field
        // matches only another null field.
        if (((_bundleExt == null && other._bundleExt == null) || (_bundleExt != null && (_bundleExt == other._bundleExt || _bundleExt
            .equals(other._bundleExt))))
            && ((_key == null && other._key == null) || (_key != null && (_key == other._key || _key
                .equals(other._key))))) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, so a pair with both fields null hashes to 0.
        return (_bundleExt == null ? 0 : _bundleExt.hashCode()) ^ (_key == null ? 0 : _key.hashCode());
    }

}
