package oracle.eclipse.tools.webtier.jsf;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyExtension;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyDescriptor;

/**
 * The JSF technology of a project, found through its JSF facet (jst.jsf); its version is the
 * facet's ({@link JsfUtil#JSF_TECH_ID}).
 */
public class JSFTechnologyExtension extends AbstractTechnologyExtension {
    public JSFTechnologyExtension(final Project project, final ITechnologyDescriptor techDescriptor) {
        super(project, techDescriptor);
    }
}
