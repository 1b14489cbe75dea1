/*
 * Builds a file-chooser dialog strategy for editing a URI-valued EMF feature, bound to it through
 * an observable value. The _absolute flag picks matching converter pairs: project-based URIs, or
 * URIs relative to the base file. Whether the base file itself may be chosen depends on the tag
 * metadata trait. Without a base file no dialog is built.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FileChooserDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PageRelUriToResourceConverter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ResourceToPageRelUriConverter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ResourceToUriConverter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.UriToResourceConverter;
import oracle.eclipse.tools.xml.model.metadata.ossmd.util.EMFMDAdapter;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jst.jsf.common.metadata.Trait;

public class UriDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory
{
	 private static final String INCLUDE_URI_TRAIT_ID = "include-tag-uri-attribute"; //$NON-NLS-1$
	 /**
	  * Passed as the chooser's content type; here it is null.
	  */
	 private static final String CONTENT_TYPE_ID = null;
     private final static boolean MULTIPLE_SELECTION = false;

     
	/**
	 * True selects the project-based converters, false the base-file-relative ones.
	 */
	protected final boolean _absolute;
		
		public UriDialogCreationStrategyFactory( boolean absolute )
		{
			_absolute = absolute;
		}
		
	    @Override
		public DialogCreationStrategy create( IFormsPropertyDescriptor descriptor, EObject object, EStructuralFeature propertyFeature, AdapterFactory adapterFactory )
		{
	        final IObservableValue modelValue = EMFObservables.observeValue(object, propertyFeature);
	        IFile baseFile = descriptor.getBaseFile();
            // A descriptor without a base file yields no dialog.
            if (baseFile == null)
                return null;
            IProject iProject = baseFile.getProject();
            boolean allowCurrentFileSelection = allowCurrentFileSelection(baseFile, object);
	        // Both converters must use the same mode so a chosen resource becomes a URI that
	        // converts back to the same resource: true gives UriToResourceConverter(project) with
	        // ResourceToUriConverter, false gives the page-relative pair.
	        IConverter toResourceConverter = _absolute ? new UriToResourceConverter(iProject) : new PageRelUriToResourceConverter(baseFile);
	        IConverter toUriConverter = _absolute ? new ResourceToUriConverter(baseFile) : new ResourceToPageRelUriConverter(baseFile);
	        DialogCreationStrategy createDlg = new FileChooserDialogCreationStrategy(modelValue,iProject, CONTENT_TYPE_ID, Messages.UriDialogCreationStrategyFactory_title, Messages.UriDialogCreationStrategyFactory_treeLabel, MULTIPLE_SELECTION, Messages.UriDialogCreationStrategyFactory_validationMsg , allowCurrentFileSelection, baseFile,toResourceConverter , toUriConverter);
	        return createDlg;
	        
		}

	    /**
	     * Looks up the trait for the object's EClass in the metadata for this file; it returns
	     * false only when that trait exists, and true when getTagTrait gives null.
	     */
	    private boolean allowCurrentFileSelection(IFile file, EObject eObject)
	    {
	    	EMFMDAdapter adapter = new EMFMDAdapter();
	    	Trait trait = adapter.getTagTrait(file, eObject.eClass(),INCLUDE_URI_TRAIT_ID);
	    	if(trait==null)
	    	{
	    		return true;
	    	}
	    	return false;
	    }
}
