package oracle.eclipse.tools.common.services.ui.dependency;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;

/**
 * Interface for providing dynamic access to the appropriate label to use for a specific
 * artifact instance, e.g., for use in a resource navigator.
 */
public interface ArtifactTextProvider {

  /**
   * Returns the appropriate label text for a specific artifact
   * 
   * @param artifact the current artifact for which a label needs to be determined
   * @param defaultArtifactLabel the label defined in the extension's label attribute
   * @return the appropriate label text for a specific artifact
   */
  String getText(IArtifact artifact, String defaultArtifactLabel);
}
