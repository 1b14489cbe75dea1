/*
 * Produces label text for URL artifacts by passing the artifact's name, unchanged, to
 * String.format with the format string; a null format string yields null, and a non-URL artifact
 * gets the format string back as is.
 */
package oracle.eclipse.tools.common.services.ui.dependency.artifact.internal;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.URLArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactTextProvider;

public class URLArtifactNameTextProvider implements ArtifactTextProvider{

    public String getText(IArtifact artifact, String formatString) {
        if (artifact instanceof URLArtifact) {
            URLArtifact urlArtifact = (URLArtifact)artifact;
            String name = urlArtifact.getName();

            return formatString == null ? null : String.format(formatString, name);
        }
        return formatString;
    }

}
