/*
 * Wraps a URI typed by the user, which may be relative to an optional prefix URI, or text that
 * failed URI parsing (kept as the lenient string). The prefix constructor strips the prefix from
 * the input, so the stored URI is usually relative. getAbsoluteURI() puts the prefix back, and
 * toStringValue() strips it again for display. The value converts strings, URIs, URLs, resources
 * and files into new values that keep this value's prefix. validate() reports the parse error of
 * lenient text. absoluteURI and the descriptor are lazy caches that equals and hashCode ignore.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDTRTAdaptable;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.IValidatable;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class URIValue implements IDisposable, IDTRTAdaptable, IConverter, IDescribable, IValidatable {
    
    public static void validatePrefixURI(URI prefixURI) throws IllegalArgumentException {
        if (prefixURI == null) {
            throw new IllegalArgumentException("prefixURI cannot be null");
        } else if (!prefixURI.isAbsolute()) {
            throw new IllegalArgumentException("prefixURI must be absolute");
        } else if (prefixURI.isOpaque()) {
            throw new IllegalArgumentException("prefixURI cannot be opaque");
        }
    }

    private URI uri;
    /**
     * prefixURIString is the prefix's text, with a trailing '/' added unless the prefix has a
     * query or fragment or already ends with '/'.
     */
    private URI prefixURI;
    private URI absoluteURI;
    private String prefixURIString;
    private String lenientURIString;
    private BaseDescriptor descriptor;
    
    /**
     * Creates an empty value: the URI, prefix and lenient string are all null.
     */
    public URIValue() {
        super();
    }

    /**
     * Only absolute URIs are accepted here, since this value has no prefix to resolve a relative
     * one against.
     */
    public URIValue(final URI uri) {
        super();
        if (uri == null) {
            throw new IllegalArgumentException("uri cannot be null");
        } else if (!uri.isAbsolute()) {
            throw new IllegalArgumentException("uri must be absolute");
        } else {
            this.uri = uri;
        }
    }

    public URIValue(final String uriString) {
        super();
        // The text is trimmed before parsing, but when parsing fails the original, untrimmed text
        // is kept as the lenient string.
        this.uri = createURI(DTRTUtil.requireNotEmpty(uriString, "uriString cannot be null nor empty").trim());
        if (this.uri == null) {
            this.lenientURIString = uriString;
        }
    }

    public URIValue(final URI prefixURI, String uriString) {
        super();
        // Text that is blank after trimming counts as no URI, so the value has a prefix but no URI
        // and no lenient string.
        if (uriString != null && uriString.trim().isEmpty()) {
            uriString = null;
        }
        validatePrefixURI(prefixURI);
        this.prefixURI = prefixURI;
        this.prefixURIString = prefixURI.toString();
        if (prefixURI.getRawQuery() == null &&
            prefixURI.getRawFragment() == null &&
            this.prefixURIString.charAt(this.prefixURIString.length() - 1) != '/') {
            this.prefixURIString = this.prefixURIString + '/';
        }
        // Example: prefix "file:/ws/p" gives prefix text "file:/ws/p/", so "file:/ws/p/a/b.xml" is
        // stored as the relative URI "a/b.xml". Text that does not start with the prefix is kept
        // as given.
        if (uriString != null && uriString.startsWith(this.prefixURIString)) {
            uriString = uriString.substring(this.prefixURIString.length());
        }
        this.uri = createURI(uriString);
        if (this.uri == null && !DTRTUtil.isEmpty(uriString)) {
            this.lenientURIString = uriString;
        }
    }
    
    /**
     * Gives null both for null text and for text that the URI parser rejects.
     */
    private URI createURI(final String uriString) {
        if (uriString != null) {
            try {
                return new URI(uriString);
            } catch (URISyntaxException ex) {
                return null;
            }
        }
        return null;
    }
    
    @Override
    public void dispose() {
        this.uri = null;
        this.prefixURI = null;
        this.absoluteURI = null;
        this.descriptor = null;
    }
    
    public URI getPrefixURI() {
        return this.prefixURI;
    }
    
    public URI getURI() {
        return this.uri;
    }
    
    public URI getAbsoluteURI() {
        URI uri = this.getURI();
        if (uri != null) {
            if (this.absoluteURI == null) {
                // A relative URI is resolved by joining the prefix text and the URI text after
                // DTRTUtil.trimLeadingSeparator: "a/b.xml" with prefix text "file:/ws/p/" gives
                // "file:/ws/p/a/b.xml".
                if (!uri.isAbsolute() && this.prefixURIString != null) {
                    final URI aux =
                        createURI(this.prefixURIString + DTRTUtil.trimLeadingSeparator(uri.toString()));
                    if (aux != null) {
                        uri = aux;
                    }
                }
                // Only an absolute result is cached; without a prefix, a relative URI gives null
                // here, and the same work is done again on the next call.
                if (uri.isAbsolute()) {
                    this.absoluteURI = uri;
                }
            }
            return this.absoluteURI;
        } else {
            return null;
        }
    }
    
    public String getLenientURIString() {
        return this.lenientURIString;
    }
    
    @Override
    public IDescriptor getDescriptor() {
        if (this.descriptor == null) {
            final URI absoluteURI = this.getAbsoluteURI();
            // The label is the stored URI as typed, which may be relative, and the tooltip shows
            // the absolute form when there is one. Lenient text is shown as a plain label, and an
            // empty value shows "".
            final String toolTipText =
                absoluteURI != null ? absoluteURI.toString() :
                this.getURI() != null ? this.getURI().toString() :
                null;
            this.descriptor = this.getURI() != null ? new BasicDescriptor(this.getURI().toString(), toolTipText, null) :
                this.lenientURIString != null ? new StringDescriptor(this.lenientURIString) :
                    new StringDescriptor("");
        }
        return this.descriptor;
    }
    
    /**
     * Adaptable to URI or any of its supertypes.
     */
    public final boolean isAdaptableTo(final Class<?> adapter) {
        // The adapter must be URI or one of its supertypes, such as Object. It is true even when
        // no URI is set, and in that case getAdapter gives null.
        if (adapter != null && adapter.isAssignableFrom(URI.class) &&
            (this.getURI() == null || adapter.isInstance(this.getURI()))) {
            return true;
        } else {
            return false;
        }
    }
    
    public final Object getAdapter(final Class adapter) {
        return this.isAdaptableTo(adapter) ? this.getURI() : null;
    }

    @Override
    public Class<?> getFromType() {
        return null;
    }

    @Override
    public Class<?> getToType() {
        return URIValue.class;
    }

    @Override
    public URIValue convert(Object fromObject) {
        // A null input calls convert(null), which Java binds to the more specific convert(String),
        // so it yields an empty value. URIs and URLs go through their text, resources through
        // their platform resource URI and files through their file URI. Other inputs give null,
        // and an input that is already a URIValue is returned unchanged.
        return fromObject == null ?
            convert(null) :
            fromObject instanceof URIValue ? (URIValue)fromObject :
            fromObject instanceof URI || fromObject instanceof URL ? convert(fromObject.toString()) :
            fromObject instanceof String ? convert((String)fromObject) :
            fromObject instanceof IResource ? convert(DTRTUtil.toPlatformResourceURI((IResource)fromObject).toString()) :
            fromObject instanceof File ? convert(((File)fromObject).toURI().toString()) :
            null;
    }
    
    private URIValue convert(final String uriString) {
        // Each new value keeps this value's prefix, so text under the prefix is stored relative to
        // it.
        return DTRTUtil.isEmpty(uriString) ? new URIValue() :
            this.getPrefixURI() != null ? new URIValue(this.getPrefixURI(), uriString) :
            new URIValue(uriString);
    }
    
    @Override
    public IStatus validate() {
        // Parsing is repeated only to get the URISyntaxException reason for the error status; a
        // value without lenient text is always OK.
        if (this.getLenientURIString() != null) {
            try {
                new URI(this.getLenientURIString());
            } catch (URISyntaxException e) {
                return DTRTUtil.createErrorStatus(e.getReason());
            }
        }
        return Status.OK_STATUS;
    }

    public String toStringValue() {
        URI uri = this.getURI();
        if (uri != null) {
            // Example: an absolute "file:/ws/p/a/b.xml" with prefix text "file:/ws/p/" is shown as
            // "a/b.xml"; a URI that is already relative is shown as is.
            if (uri.isAbsolute() && this.prefixURIString != null) {
                final String uriString = uri.toString();
                if (uriString.startsWith(this.prefixURIString)) {
                    final URI aux =
                        createURI(uriString.substring(this.prefixURIString.length()));
                    if (aux != null) {
                        uri = aux;
                    }
                }
            }
            return uri.toString();
        } else {
            // With no parsed URI, this is the lenient text, or null for an empty value.
            return this.getLenientURIString();
        }
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the same three fields that equals compares, so the cached absolute URI and
        // descriptor do not affect equality.
        result = prime * result + ((this.getURI() == null) ? 0 : this.getURI().hashCode());
        result = prime * result + ((this.getPrefixURI() == null) ? 0 : this.getPrefixURI().hashCode());
        result = prime * result + ((this.getLenientURIString() == null) ? 0 : this.getLenientURIString().hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
          return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
          return false;
        }
        URIValue other = (URIValue)obj;
        if (DTRTUtil.equals(this.getURI(), other.getURI()) &&
            DTRTUtil.equals(this.getPrefixURI(), other.getPrefixURI()) &&
            DTRTUtil.equals(this.getLenientURIString(), other.getLenientURIString())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder(this.getClass().getSimpleName());
        builder.append(" [prefixURI=");
        builder.append(this.getPrefixURI());
        builder.append(", uri=");
        builder.append(this.getURI());
        builder.append(", lenientURIString=");
        builder.append(this.getLenientURIString());
        builder.append("]");
        return builder.toString();
    }
    
}
