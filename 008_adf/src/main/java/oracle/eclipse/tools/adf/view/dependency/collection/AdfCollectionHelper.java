package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.view.dependency.artifact.AdfManagedBeanArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfManagedBeanArtifactReference;
import oracle.eclipse.tools.application.common.services.collection.IStructuredDocumentCollectionContext;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableReferenceCollectionHelper;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.util.jdt.JavaProjectUtil;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * An helper class for collectors.
 * 
 *
 */
public class AdfCollectionHelper {

  /**
   * Collects a reference to the managed bean variable and it's type from the referencing artifact.
   * 
   * @param ownerArtifact
   * @param file
   * @param collCtx
   * @param collectorID
   * @param elExprNode
   * @param elExpression
   * @return A list of references to the variable and it's type
   */
  public static List<ValueReference> collectReferenceToManagedBeanVariableAndType (final IArtifact ownerArtifact,
                                                                                  final IFile file,
                                                                                  final IStructuredDocumentCollectionContext collCtx,
                                                                                  final String collectorID,
                                                                                  final IDOMNode elExprNode,
                                                                                  final String elExpression) {
    // resolve the referenced variable
    final List<ValueReference> valueReferences =
      VariableReferenceCollectionHelper.collectTypeReferenceFromElExpression(collCtx.ensureResourceArtifact(file), file,
                                                                             collCtx,
                                                                             collectorID, elExprNode, elExpression);

    // could not resolve the variable, return null
    if (valueReferences == null) {
      // A null result means the expression could not be resolved, which callers must tell apart
      // from an empty list.
      return null;
    }

    // create an artifact representing the referenced managed bean
    for (ValueReference ref : valueReferences) {
      // Each resolved reference yields one managed bean artifact keyed by the variable name, so
      // duplicate names produce duplicate references.
      final Variable var = ref.getVariable();

      // create ResourceLocation for the EL expression node
      ResourceLocation elExprLocation = collCtx.getLocationOfNode(file, elExprNode);
      // crate the managed bean artifact locator
      final AdfManagedBeanArtifactLocator mbLocator = new AdfManagedBeanArtifactLocator(var.getName(), file);
      // now create the actual managed bean artifact
      final AdfManagedBeanArtifactReference mbReference =
        new AdfManagedBeanArtifactReference(var.getName(), file, mbLocator, ownerArtifact, elExprLocation, collectorID);
      // The owner artifact, not the file's resource artifact, is recorded as the referencing side.
      collCtx.addReferencedArtifact(ownerArtifact, mbReference, true, (byte)0);
    }

    // return an unmodifiable view of the list
    return Collections.unmodifiableList(valueReferences);
  }

  /**
   * Utility method to get all java projects that belong to an EAR.
   * 
   * @param project
   * @return The projects or an empty set
   */
  public static Set<IProject> getJavaProjectsBelongingToEar (IProject project) {
    // A project outside any EAR yields an empty set, never null.
    final IProject earProject = WtpProjectUtil.findReferencingEarProject(project);
    final Set<IProject> javaProjects = new HashSet<IProject>();

    if (earProject != null) {
      final Set<IProject> projects = WtpProjectUtil.findProjectsReferencedByEar(earProject);

      if (projects != null) {
        // Only projects with a Java nature are kept; other EAR modules are dropped.
        for (IProject p : projects) {
          if (JavaProjectUtil.isJavaProject(p)) {
            javaProjects.add(p);
          }
        }

        // This return and the one below hand back the same set, so a null project list from the
        // EAR also gives an empty set.
        return javaProjects;
      }
    }

    return javaProjects;
  }
}
