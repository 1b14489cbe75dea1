/*
 * Builds a single-selection file-chooser dialog strategy for a URI feature that points at XML
 * files within the base file's project. It always uses the project-based URI converters, and when
 * the descriptor has no base file it returns null.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FileChooserDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ResourceToUriConverter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.UriToResourceConverter;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class XmlUriDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory
{
    /**
     * Eclipse's platform content type id for XML, passed to the chooser as its content type.
     */
    private final static String CONTENT_TYPE_ID = "org.eclipse.core.runtime.xml";
    private final static boolean MULTIPLE_SELECTION = false;
	
    @Override
	public DialogCreationStrategy create( IFormsPropertyDescriptor descriptor, EObject object, EStructuralFeature propertyFeature, AdapterFactory adapterFactory )
	{
        final IObservableValue modelValue = EMFObservables.observeValue(object, propertyFeature);
        IFile baseFile = descriptor.getBaseFile();
        // A descriptor without a base file yields no dialog.
        if (baseFile == null)
            return null;
        IProject iProject = baseFile.getProject();
        // Unlike the URI factory, no flag for selecting the current file or base file is passed,
        // and the converter pair is always the absolute one.
        DialogCreationStrategy createDlg = new FileChooserDialogCreationStrategy(modelValue,iProject, CONTENT_TYPE_ID, Messages.XmlUriDialogCreationStrategyFactory_title, Messages.XmlUriDialogCreationStrategyFactory_treeLabel, MULTIPLE_SELECTION, Messages.XmlUriDialogCreationStrategyFactory_validationMsg , new UriToResourceConverter(iProject), new ResourceToUriConverter(baseFile));
        return createDlg;
        
	}

}
