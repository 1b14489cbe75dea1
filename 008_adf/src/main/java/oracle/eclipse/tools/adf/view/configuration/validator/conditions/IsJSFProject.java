package oracle.eclipse.tools.adf.view.configuration.validator.conditions;

import oracle.eclipse.tools.application.common.services.document.validator.AbstractCondition;
import oracle.eclipse.tools.application.common.services.document.validator.Condition;
import oracle.eclipse.tools.common.services.confvalidation.ConfValidationUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.core.JSFVersion;
import org.w3c.dom.Document;

/**
 * Condition that is true when the target file's project meets at least the JSF version given at
 * construction, checked through the "jsf" technology entry.
 */
public class IsJSFProject extends AbstractCondition implements Condition
{
  private JSFVersion minVersion;

  public IsJSFProject(JSFVersion minVersion)
  {
    this.minVersion = minVersion;
  }

  @Override
  public boolean evaluate(IFile targetFile, Document document)
  {
    final IProject project = targetFile.getProject();
    // The version is passed as its string form; with a null minVersion this line throws instead of
    // returning false.
    return ConfValidationUtil.checkProjectMeetsMinimumTechnology("jsf", minVersion.toString(), project);
  }
}
