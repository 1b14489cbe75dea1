/*
 * Formats an artifact reference's name into the given format string. A null format or a null
 * reference yields null rather than an exception, the same rule the artifact name provider uses.
 */
package oracle.eclipse.tools.common.services.ui.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactReferenceTextProvider;

public class ArtifactReferenceNameTextProvider implements ArtifactReferenceTextProvider
{

  @Override
  public String getText(final IArtifactReference artifactReference, final String formatString)
  {
    return formatString != null && artifactReference != null ? String.format(formatString, artifactReference.getName()) : null;
  }

}
