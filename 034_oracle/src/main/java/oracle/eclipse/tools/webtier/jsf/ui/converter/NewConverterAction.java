/*
 * Adds a new converter entry to a project's faces-config file. selectionChanged records the
 * project from the first tree path. run finds the faces-config file, builds an empty converter,
 * and opens NewConverterDialog with it and with the ids and for-classes of converters the project
 * already has. Only when the dialog returns OK does updateFacesConfigFile strip the converter's
 * unfilled parts, append it and save. run throws IllegalArgumentException if no project has been
 * recorded.
 */
package oracle.eclipse.tools.webtier.jsf.ui.converter;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.ui.util.JsfUiUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.IJSFAppConfigManager;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.JSFAppConfigManagerFactory;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterForClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterType;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class NewConverterAction extends Action
{
    /**
     * Last project seen by selectionChanged; selections that do not start with a project leave it
     * as it was.
     */
    private IProject project;

    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run()
    {
        if (project == null)
        {
            throw new IllegalArgumentException("Was expecting a valid non-null project");
        }

        String facesConfigFilename = null;

        // Get the appropriate faces-config.xml
        try
        {
            // A thrown IllegalArgumentException is taken to mean there is no faces-config file,
            // and the action ends without showing anything; a null name below ends it the same
            // way.
            facesConfigFilename = JsfUiUtil.getFacesConfigFile(project, null);
        }
        catch (final IllegalArgumentException iae)
        {
            // No faces-config file is available, so just return.
            return;
        }

        if (facesConfigFilename != null)
        {
            final Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();

            final ConverterType converter = createConverter();

            final NewConverterDialog dialog = new NewConverterDialog(shell,
                                                               project,
                                                               converter,
                                                               getExistingConverterIds(),
                                                               getExistingConverterForClasses());
            final int dialogResult = dialog.open();

            switch (dialogResult)
            {
                // Any other result, such as cancel, discards the converter and leaves the file
                // unchanged.
                case Window.OK:
                    updateFacesConfigFile(facesConfigFilename, converter);
            }
        }
    }

    /**
     * Collects the trimmed converter ids of all converters the project's JSF app config manager
     * reports, skipping converters with no id element or no id text; for example, " dateConv " is
     * added as "dateConv". Returns an empty list when there is no project or no manager.
     */
    private List<String> getExistingConverterIds()
    {
        final List<String> existingConverterIds = new ArrayList<String>();

        if (project != null)
        {
            final IJSFAppConfigManager appConfigManager = JSFAppConfigManagerFactory.getJSFAppConfigManagerInstance(project);

            if (appConfigManager != null)
            {
                final List<ConverterType> converters = appConfigManager.getConverters();
                for (ConverterType converterType : converters)
                {
                    final ConverterIdType converterIdType = converterType.getConverterId();
                    if (converterIdType != null)
                    {
                        final String converterId = converterIdType.getTextContent();
                        if (converterId != null)
                        {
                            existingConverterIds.add(converterId.trim());
                        }
                    }
                }
                return existingConverterIds;
            }
        }

        return existingConverterIds;
    }

    /**
     * Same walk as getExistingConverterIds, but over the converter-for-class values.
     */
    private List<String> getExistingConverterForClasses()
    {
        final List<String> existingConverterForClasses = new ArrayList<String>();

        if (project != null)
        {
            final IJSFAppConfigManager appConfigManager = JSFAppConfigManagerFactory.getJSFAppConfigManagerInstance(project);

            if (appConfigManager != null)
            {
                final List<ConverterType> converters = appConfigManager.getConverters();
                for (ConverterType converterType : converters)
                {
                    final ConverterForClassType converterForClassType = converterType.getConverterForClass();
                    if (converterForClassType != null)
                    {
                        final String converterForClass = converterForClassType.getTextContent();
                        if (converterForClass != null)
                        {
                            existingConverterForClasses.add(converterForClass.trim());
                        }
                    }
                }
                return existingConverterForClasses;
            }
        }

        return existingConverterForClasses;
    }

    /**
     * @see org.eclipse.jface.action.IAction#selectionChanged(ISelection)
     */
    public void selectionChanged(final ISelection selection)
    {
        if (selection instanceof TreeSelection)
        {
            final TreeSelection treeSelection = (TreeSelection) selection;
            final TreePath[] treePaths = treeSelection.getPaths();

            if (treePaths != null && treePaths.length > 0)
            {
                // Only the root segment of the first selected path is checked.
                final Object firstSegment = treePaths[0].getFirstSegment();

                if (firstSegment instanceof IProject)
                {
                    project = (IProject) firstSegment;
                }
            }
        }
    }

    /**
     * Initialize the basic converter
     *
     * @return A basic converter as a start point
     */
    private ConverterType createConverter()
    {
        // Each child element is created empty so it can be filled in place; exactly one
        // description is added, and updateFacesConfigFile reads it at index 0.
        final ConverterType converter = FacesConfigFactory.eINSTANCE.createConverterType();

        converter.setConverterId(FacesConfigFactory.eINSTANCE.createConverterIdType());
        converter.setConverterClass(FacesConfigFactory.eINSTANCE.createConverterClassType());
        converter.getDescription().add(FacesConfigFactory.eINSTANCE.createDescriptionType());
        converter.setConverterForClass(FacesConfigFactory.eINSTANCE.createConverterForClassType());

        return converter;
    }

    /**
     * Opens the faces-config file for writing, drops the parts of the converter that were left
     * unfilled, appends the converter to the file's converter list and saves; the edit object is
     * disposed even if a step fails.
     */
    private void updateFacesConfigFile(final String facesConfigFilename,
                                        final ConverterType converter)
    {
        FacesConfigArtifactEdit facesConfigEdit = null;

        try
        {
            // Get edit object for faces-config.xml file with write access.
            facesConfigEdit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(project, facesConfigFilename);

            // An id or for-class element with no text is removed rather than written empty; the
            // converter class element is kept either way.
            if (converter.getConverterId().getTextContent() == null)
            {
                converter.setConverterId(null);
            }

            if (converter.getConverterForClass().getTextContent() == null)
            {
                converter.setConverterForClass(null);
            }

            final DescriptionType description = converter.getDescription().get(0);
            final String descriptionString = description.getTextContent();

            // A blank description such as "  " removes the whole description list.
            if ((descriptionString == null) || (descriptionString.trim().length() == 0))
            {
                converter.getDescription().clear();
            }

            facesConfigEdit.getFacesConfig().getConverter().add(converter);

            JsfUiUtil.save(facesConfigEdit);
        }
        finally
        {
            // Stays null when opening the edit object threw, in which case there is nothing to
            // dispose.
            if (facesConfigEdit != null)
            {
                facesConfigEdit.dispose();
                assert (facesConfigEdit.isDisposed());
                facesConfigEdit = null;
            }
        }
    }
}
