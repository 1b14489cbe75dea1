/*
 * Builds a single-selection file chooser for fragment files in the project of the file being
 * edited. Both converters are anchored at the base file, so the stored values are page-relative
 * URIs. Unlike the image URI factory, it logs nothing when the base file is missing and simply
 * returns null.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FileChooserDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PageRelUriToResourceConverter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ResourceToPageRelUriConverter;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class MAFFragmentDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory
{
  /**
   * Content-type id handed to the chooser, which uses it to decide which fragment files to show.
   */
  private static final String CONTENT_TYPE_ID = "oracle.adf.mobile.amxf";
  /**
   * Passed to the chooser so that only one fragment can be chosen.
   */
  private static final boolean MULTIPLE_SELECTION = false;

  @Override
  public DialogCreationStrategy create
    (IFormsPropertyDescriptor   descriptor, 
     EObject                    eObject,
     EStructuralFeature         propertyFeature,
     AdapterFactory             adapterFactory)
  {
    IObservableValue modelObservable = EMFObservables.observeValue(eObject, propertyFeature);
    
    // Like the image URI factory, a descriptor with no base file yields no dialog.
    IFile baseFile = descriptor.getBaseFile();
    if (baseFile == null)
    {
      return null;
    }
    IProject project= baseFile.getProject();

    // Both converters take the base file, so the values read from and written to the model are
    // resolved relative to the edited page.
    IConverter modelConverter = new PageRelUriToResourceConverter(baseFile);
    IConverter resourceConverter = new ResourceToPageRelUriConverter(baseFile);
    
    // The dialog text comes from the AMXFragment message keys.
    return new FileChooserDialogCreationStrategy(
       modelObservable, 
       // use currentProject
       project,
       CONTENT_TYPE_ID,
       Messages.AMXFragmentDialogCreationStrategyFactory_title,
       Messages.AMXFragmentDialogCreationStrategyFactory_treeLabel,
       MULTIPLE_SELECTION,
       Messages.AMXFragmentDialogCreationStrategyFactory_validationMsg,
       modelConverter,
       resourceConverter
   ); 
  }
}
