package oracle.eclipse.tools.adf.view.configuration.validator.conditions;

import oracle.eclipse.tools.application.common.services.document.validator.AbstractCondition;
import oracle.eclipse.tools.application.common.services.document.validator.Condition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.w3c.dom.Document;

/**
 * Condition that is true when the target file's project carries the glassfish.web or glassfish.ejb
 * facet.
 */
public class IsGlassfishServerCondition extends AbstractCondition implements Condition
{
  @Override
  public boolean evaluate(IFile targetFile, Document document)
  {
    try
    {
      if (FacetedProjectFramework.hasProjectFacet(targetFile.getProject(), "glassfish.web") || FacetedProjectFramework.hasProjectFacet(targetFile.getProject(), "glassfish.ejb"))
      {
        return true;
      }
      return false;
    }
    catch (CoreException e)
    {
      // A facet lookup failure counts as "not Glassfish", so a negated use of this condition
      // becomes true in that case.
      return false;
    }
  }
}
