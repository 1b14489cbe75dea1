/*
 * Produces label text for type artifacts by stripping the package from the artifact's name and
 * passing the result to String.format with the caller's format string. Other artifacts get the
 * format string back unformatted, and a null format string yields null.
 */
package oracle.eclipse.tools.common.services.ui.dependency.artifact.internal;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.TypeArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactTextProvider;
import oracle.eclipse.tools.common.util.StringUtil;

public class TypeTextProvider implements ArtifactTextProvider {

    public String getText(IArtifact artifact, String formatString) {
        if (artifact instanceof TypeArtifact) {
            TypeArtifact typeArtifact = (TypeArtifact)artifact;
            String type = typeArtifact.getName();

            type = StringUtil.stripPackage(type);
            return formatString == null ? null
                                        : String.format(formatString, type);
        }
        return formatString;
    }

}
