package oracle.eclipse.tools.adf.model.internal.technology;

import oracle.eclipse.tools.adf.common.technology.ADFCommonTechnologyExtension;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyDescriptor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;

/**
 * ADFm Technology Extension provides services that allow access to the {@code ADFm.xml} registry
 * {@link IDocument}.
 * 
 * @see IDocument
 */
public class ADFmTechnologyExtension extends ADFCommonTechnologyExtension
{
  /**
   * ADFm Technology Extension Identifier.
   */
  public static final String ID = "oracle.adf.model";
  
  /** ADFm debugging constant */
  public static boolean ADFM_DEBUG = false;
  static
  {
    // A missing debug option gives null, which Boolean.valueOf turns into false.
    ADFM_DEBUG = Boolean.valueOf
      ( Platform.getDebugOption("oracle.eclipse.tools.adf.view/debug") ).booleanValue();
  }
  
  /**
   * Default ADFm source folder.
   */
  public static final String DEFAULT_ADFM_SRC_PATH = "/adfmsrc";

  /**
   * Path to ADFm registry, relative to the ADFm source folder.
   */
  public static final String ADFM_XML_PATH = "/META-INF/adfm.xml";

  /**
   * Creates new technology extension.
   * 
   * @param project project
   * @param techDescriptor technology descriptor
   */
  public ADFmTechnologyExtension(Project project, ITechnologyDescriptor techDescriptor)
  {
    super(project, techDescriptor);
  }


  /**
   * Returns the ADFm Registry (adfm.xml) file if it exists. Otherwise return null.
   * 
   * @param project the project that belongs to the adfm.xml file
   * @return the ADFm Registry file, or null if it does not exist
   */
  private IFile getADFmFile(Project project)
  {
    // Looked up relative to the project, e.g. "adfmsrc" + "/META-INF/adfm.xml" gives
    // "adfmsrc/META-INF/adfm.xml"; a found non-file member at that path would fail this cast.
    IFile adfmFile = ((IFile)project.getEclipseProject().findMember(getADFmXMLPath()));
     
    if (adfmFile != null)
    {
      return adfmFile;
    }
    return null;
  }


  /**
   * Standard implementation to get to the adfm.xml config file .. The adfm.xml file is located under
   * ADFSrcFolder/META-INF/adfm.xml
   * 
   * @return A project relative path to the adfm.xml file
   */
  private String getADFmXMLPath()
  {
    // The source folder name has no leading slash while ADFM_XML_PATH starts with one, so the join
    // produces a single separator.
    return getADFmSourceFolder() + ADFM_XML_PATH;
  }
  
  /**
   * Returns the source {@link IDocument} representing Eclipse project's ADFm Registry (adfm.xml).
   * 
   * @return source {@link IDocument }, or null if the registry file does not exist
   */
  public final IDocument getADFmRegistryDocument()
  {
   IFile file = getADFmFile( getProject() );
   if ( file != null )
   {
     // Returns whatever document adapter the file provides, which may itself be null.
     return file.getAdapter(IDocument.class);
   }

    return null;
  }
  
  /** {@inheritDoc } */
  @SuppressWarnings("rawtypes")
  @Override
  public <T extends IAppService> T getAppService(Class<T> serviceType)
  {
    return super.getAppService(serviceType);
  }
  
  /** {@inheritDoc } */
  @SuppressWarnings( { "unchecked", "rawtypes" } )
  @Override
  public IDocumentService getDocumentService(Class<? extends IDocumentService> serviceType, IDocument forDocument)
  {
    return super.getDocumentService(serviceType, forDocument);
  }


  /**
   * Returns the source folder location name which contains the ADFm sources.
   * 
   * @return source folder location path for ADFm
   */
  public String getADFmSourceFolder()
  {
    // Returns the folder name without a leading slash, unlike DEFAULT_ADFM_SRC_PATH;
    // getADFmXMLPath depends on this form.
    return "adfmsrc";
  }
}
