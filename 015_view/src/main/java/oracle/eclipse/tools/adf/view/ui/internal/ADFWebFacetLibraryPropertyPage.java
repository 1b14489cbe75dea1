package oracle.eclipse.tools.adf.view.ui.internal;

import org.eclipse.jst.common.project.facet.ui.libprov.LibraryFacetPropertyPage;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * This page will be displayed when the ADF Facet is selected, i.e. checked, in
 * the project properties.
 * 
 */
public class ADFWebFacetLibraryPropertyPage extends LibraryFacetPropertyPage {

  private static final String FACET_ID = "oracle.adf.web";

  @Override
  public IProjectFacetVersion getProjectFacetVersion() {
    IProjectFacet facet = ProjectFacetsManager.getProjectFacet(FACET_ID);
    IFacetedProject fproj = getFacetedProject();
    // The facet framework returns null when the project does not have this facet installed.
    return fproj.getInstalledVersion(facet);
  }

}
