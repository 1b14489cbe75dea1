/*
 * Builds a single-selection file chooser for picking an image URI from the project of the file
 * being edited. Two converters translate between the stored URI text and workspace resources: one
 * is built from the project and the other from the base file. With no base file, it logs a warning
 * and returns null so that no dialog is shown.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FileChooserDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ResourceToUriConverter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.UriToResourceConverter;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Creates a file chooser dialog for picking image uri's in the
 * project of the edited file.
 */
public class ImageUriDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory
{
  /**
   * Content-type id handed to the chooser, which uses it to decide which files to show.
   */
  private static final String CONTENT_TYPE_ID=
    "oracle.eclipse.tools.xml.edit.ui.contenttype.ImageUriType";
  /**
   * Passed to the chooser so that only one image can be chosen, because the feature holds a single
   * URI.
   */
  private static final boolean MULTIPLE_SELECTION=false;
  
  @Override
  public DialogCreationStrategy create
    (IFormsPropertyDescriptor descriptor, 
     EObject             eObject,
     EStructuralFeature  propertyFeature,
     AdapterFactory      adapterFactory)
  {
    IObservableValue modelObservable = EMFObservables.observeValue(eObject, propertyFeature);
    
    
    // create from editor's current file
    IFile baseFile = descriptor.getBaseFile();
    
    // The project and the URI conversion both come from the base file, so without it no chooser
    // can be built. A warning is logged and null is returned.
    if (baseFile == null)
    {
      LoggingService.logWarning
        (Activator.getDefault(),
         Messages.ImageUriDialogCreationStrategyFactory_nullBaseFile_msg);        
      
      return null;
    }
      
    IProject project=baseFile.getProject();
    
    // The model-to-resource converter is anchored at the project, while the reverse converter is
    // anchored at the base file, so URIs written back depend on where the edited file lives.
    IConverter modelToResourceConverter = new UriToResourceConverter(project);
    IConverter resourceToModelConverter = new ResourceToUriConverter(baseFile);
    
    return new FileChooserDialogCreationStrategy(
       modelObservable, 
       // use currentProject
       project,
       CONTENT_TYPE_ID, 
       Messages.ImageUriDialogCreationStrategyFactory_title, 
       Messages.ImageUriDialogCreationStrategyFactory_treeLabel,
       MULTIPLE_SELECTION,
       Messages.ImageUriDialogCreationStrategyFactory_validationMsg,
       modelToResourceConverter,
       resourceToModelConverter
   );    
  }

}
