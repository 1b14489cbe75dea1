/*
 * Builds a single-selection file chooser dialog for a CSS stylesheet reference. The chooser is
 * scoped to the project of the descriptor's base file and filtered by the CSS source content type.
 * Two converters translate between the stored page-relative URI and the workspace resource picked
 * in the tree, both resolved against that same base file.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FileChooserDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PageRelUriToResourceConverter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ResourceToPageRelUriConverter;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class CssHrefDialogCreationStrategyFactory extends
        AbstractDialogCreationStrategyFactory {
    /**
     * Content type id handed to the chooser to restrict which files it offers.
     */
    private static final String CONTENT_TYPE_ID = "org.eclipse.wst.css.core.csssource"; //$NON-NLS-1$
    /**
     * False makes the chooser accept one file, so one href value is produced.
     */
    private static final boolean MULTIPLE_SELECTION = false;

    public DialogCreationStrategy create(
            final IFormsPropertyDescriptor itemPropertyDescriptor,
            final EObject eObject, final EStructuralFeature propertyFeature,
            final AdapterFactory adapterFactory) {

        final IObservableValue modelValue = EMFObservables.observeValue(
                eObject, propertyFeature);
        // The base file anchors both the project scope and the page relative URI conversion; a
        // descriptor without a base file yields no dialog.
        final IFile baseFile = itemPropertyDescriptor.getBaseFile();
        if (baseFile == null) {
            return null;
        }
        final IProject iProject = baseFile.getProject();

        // One converter maps a page-relative URI to a resource and the other maps a resource back
        // to a page-relative URI, both relative to baseFile.
        return new FileChooserDialogCreationStrategy(modelValue, iProject,
                CONTENT_TYPE_ID, Messages.CssHrefDialogCreationStrategyFactory_title,
                Messages.CssHrefDialogCreationStrategyFactory_treeLabel, MULTIPLE_SELECTION,
                Messages.CssHrefDialogCreationStrategyFactory_validationMsg, 
                new PageRelUriToResourceConverter(baseFile),
                new ResourceToPageRelUriConverter(baseFile));

    }

}
