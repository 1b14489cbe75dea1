package oracle.eclipse.tools.webtier.jsf.ui.config;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.artifact.ArtifactNameTextProvider;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;

/**
 * Label provider for navigation case names; shows a placeholder text when no name is set.
 */
public class NavCaseNameLabelProvider extends ArtifactNameTextProvider
{

    /**
     * @see oracle.eclipse.tools.common.services.ui.dependency.artifact.ArtifactNameTextProvider#getText(oracle.eclipse.tools.common.services.dependency.artifact.IArtifact, java.lang.String)
     */
    @Override
    public String getText(final IArtifact artifact, final String format)
    {
        // A null or blank name shows the placeholder instead of delegating to the parent.
        if (artifact.getName() == null || artifact.getName().trim().equals(""))
        {
            return Messages.NavCaseNameLabelProvider_noNameProvided;

        }
        return super.getText(artifact, format);
    }
}
