package oracle.eclipse.tools.common.services.ui.dependency;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;

/**
 * Interface for providing dynamic access to the appropriate label to use for a specific
 * artifact reference instance, e.g., for use in the content assist pop up list.
 */
public interface ArtifactReferenceTextProvider {

  /**
   * Returns the appropriate label text for a specific artifact reference
   * 
   * @param artifactReference the current artifact reference for which a label needs to be determined
   * @param defaultArtifactLabel the label defined in the extension's label attribute
   * @return the appropriate label text for a specific artifact reference
   */
  String getText(IArtifactReference artifactReference, String defaultArtifactLabel);
}
