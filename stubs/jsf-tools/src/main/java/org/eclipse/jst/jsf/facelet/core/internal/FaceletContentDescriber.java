/* Stand-in for the JSF tools' describer of Facelet pages: an XHTML page that declares a JSF tag namespace
 * is a Facelet page (jsf.facelet); any other stays an HTML page. */
package org.eclipse.jst.jsf.facelet.core.internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescriber;
import org.eclipse.core.runtime.content.IContentDescription;

/** Looks for a JSF or Facelets namespace declaration at the top of the page. */
public class FaceletContentDescriber implements IContentDescriber {
    private static final Pattern JSF_NAMESPACE = Pattern.compile("xmlns(:[\\w.-]+)?\\s*=\\s*[\"']http://(java\\.sun\\.com|xmlns\\.jcp\\.org)/jsf"); //$NON-NLS-1$

    public int describe(InputStream contents, IContentDescription description) throws IOException {
        return JSF_NAMESPACE.matcher(new String(contents.readNBytes(8192), StandardCharsets.UTF_8)).find() ? VALID : INVALID;
    }

    public QualifiedName[] getSupportedOptions() {
        return new QualifiedName[0];
    }
}
