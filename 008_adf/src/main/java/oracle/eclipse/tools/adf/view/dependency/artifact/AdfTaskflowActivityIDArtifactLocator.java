/*
 * Wraps an artifact it is given as a locator whose lookup simply returns that same artifact. Two
 * locators are equal when their wrapped artifacts are equal, and the hash code is derived from the
 * wrapped artifact so it agrees with equals.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;

public class AdfTaskflowActivityIDArtifactLocator implements IArtifactLocator {

  /**
   * The serial version UID for this class
   */
  private static final long serialVersionUID = 1L;

  /**
   * The artifact returned by locateArtifact; it may be null, and both equals and hashCode handle
   * that case.
   */
  private final IArtifact artifact;

  /**
   * A computed hashCode
   */
  private transient volatile int hashCode = 0;

  ////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////

  /**
   * Constructs a new AdfTaskflowActivityIDArtifactLocator instance
   * <p>
   * 
   * @param artifact The ADF Taskflow activity artifact.
   */
  public AdfTaskflowActivityIDArtifactLocator(IArtifact artifact) {
    this.artifact = artifact;
  }

  ////////////////////////////////////////////////////////////////////
  // IArtifactLocator Interface
  ////////////////////////////////////////////////////////////////////

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator#locateArtifact()
   */
  public IArtifact locateArtifact() {
    return this.artifact;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object other) {
    // Any other type, including null, gives false.
    if (other instanceof AdfTaskflowActivityIDArtifactLocator) {
      if (this.artifact != null) {
        return this.artifact.equals(((AdfTaskflowActivityIDArtifactLocator) other).artifact);
      } else if (((AdfTaskflowActivityIDArtifactLocator) other).artifact != null) {
        // Reached only when this artifact is null and the other's is not, so the other artifact's
        // equals decides against null.
        return ((AdfTaskflowActivityIDArtifactLocator) other).artifact.equals(artifact);
      } else {
        return true; //two null artifacts
      }
    }

    return false;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Zero means not yet computed, so an artifact whose hash comes out as zero is rehashed on
    // every call; the field is transient, so it is recomputed after deserialization.
    if (this.hashCode == 0) {
      HashCodeUtil hcu = HashCodeUtil.newInstance();
      // Hashes the same artifact that equals compares.
      hcu.hash(locateArtifact());
      this.hashCode = hcu.getHashCode();
    }

    return this.hashCode;
  }
}
