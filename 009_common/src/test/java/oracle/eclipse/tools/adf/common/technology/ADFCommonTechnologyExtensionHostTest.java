package oracle.eclipse.tools.adf.common.technology;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import oracle.eclipse.tools.adf.common.JRFVersion;
import oracle.eclipse.tools.adf.common.JRFVersion.VERSION_IDENTIFER;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

class ADFCommonTechnologyExtensionHostTest {

  private static IProject createProject(String name, String facets) throws Exception {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
    project.create(null);
    project.open(null);
    IFolder settings = project.getFolder(".settings");
    settings.create(true, true, null);
    settings.getFile("org.eclipse.wst.common.project.facet.core.xml").create(
        new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faceted-project>" + facets
            + "</faceted-project>\n").getBytes(StandardCharsets.UTF_8)), true, null);
    return project;
  }

  @Test
  void adfWebProjectResolvesJrfVersionFromItsWeblogicRuntime() throws Exception {
    // a WebLogic 10.3 home (its folder names the release) whose middleware home holds the ADF model module,
    // its adfm.jar giving the version
    Path mw = Files.createTempDirectory("jrfmw");
    Path module = Files.createDirectories(mw.resolve("oracle_common/modules/oracle.adf.model_11.1.1"));
    Manifest mf = new Manifest();
    mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    mf.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, "11.1.1.7.0");
    new JarOutputStream(Files.newOutputStream(module.resolve("adfm.jar")), mf).close();
    IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType("com.bea.weblogic1036").createRuntime("JRF Runtime", null);
    rwc.setName("JRF Runtime");
    rwc.setLocation(new org.eclipse.core.runtime.Path(Files.createDirectories(mw.resolve("wlserver_10.3")).toString()));
    IRuntime runtime = rwc.save(true, null);
    try {
      IProject project = createProject("adfCommonWeb", "<runtime name=\"JRF Runtime\"/>"
          + "<installed facet=\"jst.web\" version=\"2.5\"/><installed facet=\"oracle.adf.web\" version=\"11.1.1\"/>");
      // the project's technologies may still be being discovered by a listener of the new project
      ITechnologyExtension ext = null;
      for (long end = System.currentTimeMillis() + 10000; !(ext instanceof ADFCommonTechnologyExtension) && System.currentTimeMillis() < end; Thread.sleep(100))
        ext = project.getAdapter(Project.class).getTechnologyExtensionById("adf.common");
      assertTrue(ext instanceof ADFCommonTechnologyExtension, String.valueOf(ext));
      JRFVersion version = ((ADFCommonTechnologyExtension) ext).getJRFVersion();
      assertEquals(VERSION_IDENTIFER.V11_1_1_PS6, version.getJRFVersionIdentifer());
      assertEquals("11.1.1.70.0", version.getJRFVersionIdentifer().getJDevIDEVersion());
    } finally {
      runtime.delete();
    }
  }

  @Test
  void projectWithoutAdfFacetHasNoAdfCommonTechnology() throws Exception {
    IProject project = createProject("adfCommonPlain", "<installed facet=\"jst.web\" version=\"2.5\"/>");
    assertNull(project.getAdapter(Project.class).getTechnologyExtensionById("adf.common"));
  }

  @Test
  void versionsOutsideEveryRangeAreUnsupported() {
    assertEquals(VERSION_IDENTIFER.V12_1_2_0, new JRFVersion("12.1.2.0.0").getJRFVersionIdentifer());
    assertEquals(VERSION_IDENTIFER.V11_1_1_PS5_RUP2, new JRFVersion("11.1.1.6.1").getJRFVersionIdentifer());
    assertEquals(VERSION_IDENTIFER.UNSUPPORTED, new JRFVersion("10.3.6").getJRFVersionIdentifer());
  }
}
