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
import oracle.eclipse.tools.webtier.javawebapp.resource.WebRootUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Locates the control flow rule that applies to a referencing file. Equality uses the referencing
 * file, the from-activity and the source file; hashing uses only the referencing file.
 */
public class ControlFlowRuleArtifactLocator implements IArtifactLocator, Serializable {
	private static final long serialVersionUID = 1L;
	private final IFile referencingFile;
	private ControlFlowRuleArtifact fromActivity;
	/**
	 * Cached hash; 0 means not yet computed. It is transient, so it is recomputed after
	 * deserialization.
	 */
	private transient volatile int hashCode = 0;
	private IFile sourceLocationFile;

	/**
	 * Create a new ControlFlowRuleArtifactLocator associated with the referenced file
	 * 
	 * @param referencingFile
	 *            The file which references (imports) the target artifact
	 */
	public ControlFlowRuleArtifactLocator(final IFile referencingFile, final IFile sourceLocationFile,
			final ControlFlowRuleArtifact fromActivity) {
		this.referencingFile = referencingFile;
		this.sourceLocationFile = sourceLocationFile;
		this.fromActivity = fromActivity;
		// A null from-activity is accepted; locateArtifact then only uses wildcard names.
		if (this.fromActivity == null) {
			System.out.println();
		}
	}

	/**
	 * Locate the target artifact
	 * 
	 * @return The target; null if unfound.
	 */
	@Override
	public IArtifact locateArtifact() {

		IDependencyModel model = DependencyModelManager.getInstance().getModel();

		Set<IArtifact> navRuleArtifacts = model.queryArtifactsByTypes(Collections
				.singleton("adf-control-flow-rule"), referencingFile.getProject());

		ControlFlowRuleArtifact bestNRA = null;
		// Starts at -1 so that a bare "*" rule, whose prefix has length 0, can still match.
		int matchingChars = -1;
		String runtimePathToReferencingFile = WebRootUtil.getRuntimePath(referencingFile);
		for (IArtifact navRuleArtifact : navRuleArtifacts) {
			if (!(navRuleArtifact instanceof ControlFlowRuleArtifact)) {
				continue;
			}
			ControlFlowRuleArtifact nra = (ControlFlowRuleArtifact) navRuleArtifact;
			String name = nra.getName();

			if (name != null && name.length() > matchingChars && name.endsWith("*")) {
				String pattern = name.substring(0, name.length() - 1);
				if (runtimePathToReferencingFile.startsWith(pattern)) {
					matchingChars = pattern.length();
					bestNRA = nra;
				}
			} else if (name != null && fromActivity != null && name.equals(fromActivity.getName())
					&& (sourceLocationFile == null || nra.getLocation().getResource().equals(sourceLocationFile))) {

				// find a matched from activity
				bestNRA = nra;
				break;
			}
		}
		return bestNRA;
	}

	/**
	 * Overrides the equals method implementation for this class. Checks if passed Object is also a
	 * ControlFlowRuleArtifactLocator with the same referencing file, from-activity and source file
	 */
	@Override
	public boolean equals(Object other) {
		if (other instanceof ControlFlowRuleArtifactLocator) {
			ControlFlowRuleArtifactLocator otherNRAL = (ControlFlowRuleArtifactLocator) other;

			return otherNRAL.referencingFile.equals(referencingFile)
					&& same(otherNRAL.fromActivity, fromActivity)
					&& same(otherNRAL.sourceLocationFile, sourceLocationFile);
		}
		return false;
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Returns the hash code for this navigation rule artifact locator
	 * 
	 * @return The hash code
	 */
	@Override
	public int hashCode() {
		if (hashCode == 0) {
			HashCodeUtil hcu = HashCodeUtil.newInstance();

			hcu.hash(referencingFile);

			hashCode = hcu.getHashCode();
		}
		return hashCode;
	}

	/**
	 * Writes referencingFile, fromActivity and sourceLocationFile, so a restored locator matches
	 * exact from-activity names as well.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		SerializationUtil su = SerializationUtil.forOutput(out);
		su.writeResource(referencingFile);
		out.writeObject(fromActivity);
		su.writeResource(sourceLocationFile);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException,
			IllegalArgumentException, IllegalAccessException {
		SerializationUtil su = SerializationUtil.forInput(in);
		// referencingFile is final, so it is set through SerializationUtil rather than by plain
		// assignment.
		su.readFinalFileFromStream(this, "referencingFile");
		fromActivity = (ControlFlowRuleArtifact) in.readObject();
		IResource source = su.readResource();
		sourceLocationFile = source instanceof IFile ? (IFile) source : null;
	}
}
