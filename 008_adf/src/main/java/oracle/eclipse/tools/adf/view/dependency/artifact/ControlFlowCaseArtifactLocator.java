/*
 * Identifies a control flow case by source activity id, case name and referencing file, and
 * resolves it on demand against the shared dependency model. locateArtifact searches the rule
 * artifacts of the file's project for one whose name equals the activity id. It then asks that
 * rule for the outcome stored under the case name. Equality, hashing and serialization all use the
 * same three fields.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IFile;

public class ControlFlowCaseArtifactLocator implements IArtifactLocator, Serializable {
  private static final long serialVersionUID = 1L;

  private final String fromActivityId;

  private final String navCaseName;

  private final IFile referencingFile;

  /**
   * Cached hash where 0 means not yet computed; being transient, it is recomputed after
   * deserialization.
   */
  private transient volatile int hashCode = 0;

  public ControlFlowCaseArtifactLocator(String fromActivityId, String navCaseName, IFile referencingFile) {
    this(fromActivityId, navCaseName, referencingFile, null);
  }

  public ControlFlowCaseArtifactLocator(final String fromActivityId, String navCaseName, IFile referencingFile,
      IFile sourceFile) {
    this.navCaseName = navCaseName;
    this.referencingFile = referencingFile;
    this.fromActivityId = fromActivityId;
  }

  @Override
  public IArtifact locateArtifact() {
    IDependencyModel model = DependencyModelManager.getInstance().getModel();
    // Only rule artifacts in the referencing file's project are queried, so same-named activities
    // in other projects never match.
    Set<IArtifact> navRuleArtifacts = model.queryArtifactsByTypes(
        Collections.singleton(ControlFlowRuleArtifact.TYPE_ID), referencingFile.getProject());
    ControlFlowRuleArtifact owner = null;
    // The loop does not stop at the first match, so if several rules share the activity id, the
    // last one in the set's iteration order wins.
    for (IArtifact na : navRuleArtifacts) {
      if (na.getName() != null && na.getName().equals(fromActivityId)) {
        owner = (ControlFlowRuleArtifact)na;
      }
    }

    // Null comes back both when no rule matches and when the rule has no case with that name, e.g.
    // a rule with cases "save" and "cancel" gives null for "delete".
    if (owner != null) {
      return owner.getNavigationOutcome(navCaseName);
    }
    return null;
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof ControlFlowCaseArtifactLocator) {
      ControlFlowCaseArtifactLocator otherNCAL = (ControlFlowCaseArtifactLocator)other;
      // fromActivityId takes part in equality and hashing, so locators that differ only in the
      // source activity are distinct.
      if (otherNCAL.referencingFile.equals(referencingFile)
          && (fromActivityId == null ? otherNCAL.fromActivityId == null : fromActivityId.equals(otherNCAL.fromActivityId))) {
        return navCaseName == null ? otherNCAL.navCaseName == null : navCaseName.equals(otherNCAL.navCaseName);
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A computed hash of exactly 0 looks unset and is simply recomputed on each call, yielding the
    // same value.
    if (hashCode == 0) {
      HashCodeUtil hcu = HashCodeUtil.newInstance();
      hcu.hash(fromActivityId);
      hcu.hash(navCaseName);
      hcu.hash(referencingFile);
      hashCode = hcu.getHashCode();
    }

    return hashCode;
  }

  /**
   * The strings go first and the file last; readObject reads in exactly this order, so both
   * methods must change together.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeObject(fromActivityId);
    out.writeObject(navCaseName);
    SerializationUtil su = SerializationUtil.forOutput(out);
    su.writeResource(referencingFile);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException,
      IllegalArgumentException, IllegalAccessException {
    SerializationUtil su = SerializationUtil.forInput(in);
    // Final fields are set by the helper using their names as strings, so renaming a field means
    // updating these literals.
    su.readFinalFieldFromStream(this, "fromActivityId", String.class);
    su.readFinalFieldFromStream(this, "navCaseName", String.class);
    su.readFinalFileFromStream(this, "referencingFile");
  }

}
