package oracle.eclipse.tools.adf.view.configuration.validator.conditions;

import oracle.eclipse.tools.application.common.services.document.validator.AbstractCondition;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;

/**
 * Condition that is true when the presence of the ADF model technology ("oracle.adf.model") in the
 * target file's project equals the shouldExist flag given at construction.
 */
public class ADFBindingCondition extends AbstractCondition
{
  private final boolean shouldExist;

  public ADFBindingCondition(boolean shouldExist)
  {
    this.shouldExist = shouldExist;
  }

  public boolean evaluate(IFile targetFile, Document document)
  {
    final IProject project = targetFile.getProject();
    final Project adapter = project.getAdapter(Project.class);
    if (null != adapter)
    {
      // the condition holds when the ADF model technology presence matches shouldExist
      final ITechnologyExtension technologyExtensionById = adapter.getTechnologyExtensionById("oracle.adf.model");
      return null != technologyExtensionById ? this.shouldExist : !this.shouldExist;
    }
    // A project with no Project adapter counts as having no ADF model, so the result is true only
    // when shouldExist is false.
    return this.shouldExist ? false : true;
  }
}
