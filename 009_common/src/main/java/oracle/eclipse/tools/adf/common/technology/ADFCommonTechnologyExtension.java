/*
 * A project technology extension that works out the ADF runtime version of its project. getVersion
 * tries these sources in order: a WebLogic install's JRF runtime, then the project's GlassFish ADF
 * runtime component, then a system property, then the base class. It caches the first non-null
 * result from the first three sources. getJRFVersion wraps that string in a JRFVersion. The app
 * and document service lookups pass straight to the base class.
 */
package oracle.eclipse.tools.adf.common.technology;

import oracle.eclipse.tools.adf.common.JRFVersion;
import oracle.eclipse.tools.adf.common.util.ADFGlassfishUtil;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyExtension;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyDescriptor;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;
import oracle.eclipse.tools.weblogic.JRFRuntimeUtil;
import oracle.eclipse.tools.weblogic.WebLogicServerInstall;

import org.eclipse.core.resources.IProject;

public class ADFCommonTechnologyExtension extends AbstractTechnologyExtension{
  public static final String JRF_VERSION_TESTING_KEY = "jrfVersionForTesting";
  
  private String _jrfVersion;

  public ADFCommonTechnologyExtension(Project project,ITechnologyDescriptor techDescriptor) {
    super(project,techDescriptor);
  }
  
  /**
   * Returns null when no version can be found. The second getVersion call normally hits the cached
   * value.
   */
  public JRFVersion getJRFVersion(){
    String version = this.getVersion();
    return (version != null) ? new JRFVersion(this.getVersion()) : null;
  }
  
  @Override
  public String getVersion() {
    // The lookup runs only while no version is cached. A value found by any of the first three
    // sources is kept for the life of this object.
    if (_jrfVersion == null){
    WebLogicServerInstall wls = WebLogicServerInstall.getWebLogicServerInstall(getProject().getEclipseProject());
    if (wls != null) {
      _jrfVersion = JRFRuntimeUtil.getJRFRuntimeImplVersion(wls.getLocation());
    } else {
      IProject project = getProject().getEclipseProject();
      _jrfVersion = ADFGlassfishUtil.getGlassfishAdfVersion(project);
    }
    
    // This fallback is used only when neither server source gave a version. The property is read
    // once its value is cached.
    if( _jrfVersion == null ) {
      _jrfVersion = System.getProperty(JRF_VERSION_TESTING_KEY);  //needed for the unit tests
      if( _jrfVersion == null ) {
        // The base class result is returned without being cached, so every later call repeats the
        // full lookup.
        return super.getVersion();
      }
    }
    }
    return _jrfVersion;
  }

  @Override
  public <T extends IAppService> T getAppService(Class<T> serviceType) 
  {
    return super.getAppService(serviceType);
  }

  @Override
  public IDocumentService getDocumentService(Class<? extends IDocumentService> serviceType, IDocument forDocument)
  {
    return super.getDocumentService(serviceType, forDocument); 
  }
  
  /**
   * Finds the EAR project, if any, that references this extension's Eclipse project.
   */
  public IProject getCurrentEARProject(){
    return WtpProjectUtil.findReferencingEarProject(getProject().getEclipseProject());
  }

}
