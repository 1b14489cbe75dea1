package oracle.eclipse.tools.webtier.jsf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.Test;

class JsfTechnologyHostTest
{
    @Test
    void projectWithTheJsfFacetHasTheJsfTechnologyOfItsVersion() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("jsfTechnology"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        try
        {
            project.getFolder(".settings").create(true, true, null); //$NON-NLS-1$
            project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml").create(new ByteArrayInputStream( //$NON-NLS-1$
                "<faceted-project><installed facet=\"jst.web\" version=\"3.0\"/><installed facet=\"jst.jsf\" version=\"2.0\"/></faceted-project>" //$NON-NLS-1$
                .getBytes(StandardCharsets.UTF_8)), true, null);
            assertTrue(project.getAdapter(Project.class).getTechnologyExtensionById(JsfUtil.JSF_TECH_ID) instanceof JSFTechnologyExtension);
            assertEquals("2.0", JsfUtil.getJsfTechExtensionVersion(project)); //$NON-NLS-1$
        }
        finally
        {
            project.delete(true, null);
        }
    }
}
