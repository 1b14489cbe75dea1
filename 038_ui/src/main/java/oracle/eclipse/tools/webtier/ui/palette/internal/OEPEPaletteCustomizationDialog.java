package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteDrawer;

import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.customize.PaletteCustomizationAction;
import org.eclipse.gef.ui.palette.customize.PaletteCustomizerDialog;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The Dialog to use the palette customization dialog of the GEF framework and provide
 * specific functionality like Import and Export
 */
@SuppressWarnings( "restriction" )
public class OEPEPaletteCustomizationDialog extends PaletteCustomizerDialog 
{
    /**
     * Both the import and export file dialogs preselect this name, so an export followed by an
     * import finds the same file by default.
     */
    private static final String 
        DEFAULT_CUSTOMIZATIONS_EXPORT_FILENAME = "OEPEPaletteCustomizations.xml";
    /**
     * Export appends this suffix when the chosen name lacks it; the check is case-sensitive, so
     * "a.XML" becomes "a.XML.xml".
     */
    private static String DEFAULTEXTENSION = ".xml";

    @SuppressWarnings("rawtypes")
    public OEPEPaletteCustomizationDialog(final Shell shell,
                                          final OEPEPaletteCustomizer customizer, 
                                          final PaletteViewer paletteViewer)
    {
        // The dialog edits the viewer's root as it is when the dialog is built, not any root set
        // on the viewer later.
        super(shell, customizer, paletteViewer.getPaletteRoot());
    }

    /**
     * Return the import action
     */
    public Action getImportAction() 
    {
        return new ImportAction(this);
    }

    /**
     * Return the export action
     */
    public Action getExportAction() 
    {
        return new ExportAction();
    }

    /**
     * Overriden to add 'export' and 'import' actions to the default set of actions
     * and to remove the first two default actions
     * 
     * @see org.eclipse.gef.ui.palette.customize.PaletteCustomizerDialog#createOutlineActions()
     */
    @SuppressWarnings("rawtypes")
    @Override
    protected List createOutlineActions() 
    {
        // This relies on the superclass returning a mutable list with at least two entries in a
        // fixed order; the first two are dropped, and import and export are appended at the end.
        List actions = super.createOutlineActions();
        //remove the first two default actions
        actions.remove(0);
        actions.remove(0);
        // Add import and export actions
        actions.add(new ImportAction(this));
        actions.add(new ExportAction());
        return actions;
    }

    @Override
    protected TreeViewer createOutlineTreeViewer(Composite composite)
    {
        TreeViewer viewer = super.createOutlineTreeViewer(composite);
        // Replacing the content provider restricts the outline tree to DesignPaletteDrawer
        // entries, so tool entries inside drawers never appear there.
        viewer.setContentProvider(new OEPEPaletteContentProvider());
        return viewer;
    }

    /**
     * Overriden as we want only Ok and Cancel buttons to be shown
     */
    @Override
    protected void createButtonsForButtonBar(Composite parent)
    {
        // Only OK and Cancel are created; any superclass code that looks up an Apply button finds
        // none.
        this.createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        this.createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL,
                          false);
    }

    /**
     * Class provides the content for structured viewers whose input is a PaletteRoot.
     * getChildren method is overriden to include only DesignPaletteDrawers. 
     */
    @SuppressWarnings("rawtypes")
    private static class OEPEPaletteContentProvider implements ITreeContentProvider
    {
      public void dispose()
      {
        //nothing to clean
      }

      /**
       * Only a PaletteRoot yields children, and only its DesignPaletteDrawer entries; for any
       * other element, or when no drawers exist, the result is null, not an empty array.
       */
      public Object[] getChildren(Object parentElement)
      {
        if(parentElement instanceof PaletteRoot)
        {
          List<PaletteEntry> libs = new ArrayList<PaletteEntry>(); 
          List children = ((PaletteRoot)parentElement).getChildren();
          if (!children.isEmpty()) 
          {
              for (Object obj : children)
              {
                  if (obj instanceof DesignPaletteDrawer)
                  {
                      PaletteEntry entry = (PaletteEntry)obj;
                      libs.add(entry);
                  }
              }
              //if there are any drawers return them.
              if (!libs.isEmpty()) 
              {
                  return libs.toArray();
              }
          } 
        }
        return null;
      }

      public Object getParent(Object element)
      {
        // Assumes every tree element is a PaletteEntry; any other element throws
        // ClassCastException.
        return ((PaletteEntry)element).getParent();
      }

      public boolean hasChildren(Object element)
      {
        // Always false, so drawers show as leaves and getChildren is never asked for a drawer's
        // contents.
        return false;
      }

      public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
      {
        //do nothing
      }

      /**
       * Never returns null: getChildren's null result becomes an empty array, so a root with no
       * drawers shows an empty tree.
       */
      public Object[] getElements(Object inputElement)
      {
        Object[] elements = new Object[0];
        if(inputElement instanceof PaletteRoot)
          {
          elements = getChildren(inputElement);
          if(elements==null)
            elements = new Object[0];
          }
        return elements;
      }
    }
    private ImageDescriptor getImageDesc(String imgName) 
    {
        // Images are loaded from this plug-in id's "icons/small/" folder; if the file is missing,
        // the descriptor may be null and the action shows no icon.
        return AbstractUIPlugin.imageDescriptorFromPlugin("oracle.eclipse.tools.webtier.ui",
                                                          "icons/small/" + imgName);
    }
    /**
     * Overriden to add an Import action to the Outline View
     */
    @SuppressWarnings("serial")
    private class ImportAction extends PaletteCustomizationAction 
    {
        private OEPEPaletteCustomizationDialog dialog;

        private ImageDescriptor importImgDesc   =
            getImageDesc("Palette_Import.gif");

        public ImportAction(OEPEPaletteCustomizationDialog dialog) 
        {
            super();
            this.dialog = dialog;
            this.setEnabled(true);
            this.setText(Messages.OEPEPaletteCustomizationDialog_Import);
            this.setImageDescriptor(importImgDesc);
        }

        private void handleImport() 
        {
            //Open the File Dialog to select a file
            FileDialog fileDialog = new FileDialog(getShell());
            fileDialog.setFileName(DEFAULT_CUSTOMIZATIONS_EXPORT_FILENAME);
            fileDialog.setFilterExtensions(new String[] { "*.xml", "*.*" });
            fileDialog.setText(Messages.OEPEPaletteCustomizationDialog_Import_Dialog_Title);
            String filename = fileDialog.open();
            if (filename != null) 
            {
                // The active entry is cleared before closing so the dialog does not hold on to an
                // entry that the import may replace.
                setActiveEntry(null);
                //close the dialog while the customizations are imported
                dialog.close();
                //import the customizations
                OEPEPaletteCustomizationHelper.importCustomizations((OEPEPaletteCustomizer)getCustomizer(),
                                                                    filename);    
                //reopen the dialog and show the merged settings
                dialog.open();
            }
        }

        @Override
        public void run() 
        {
            handleImport();
        }

        /**
         * Empty on purpose so the action stays enabled whatever entry is selected.
         */
        public void update() 
        {
            //do nothing
        }
    }

    /*
     * Overriden to define an Export action for the Outline View
     */
    @SuppressWarnings("serial")
    private class ExportAction extends PaletteCustomizationAction 
    {
        /**
         * Image lookup runs in a field initializer, before the constructor body, so the descriptor
         * is ready when setImageDescriptor is called.
         */
        private ImageDescriptor exportImgDesc   = 
            getImageDesc("Palette_Export.gif");
        public ExportAction() 
        {
            super();
            this.setEnabled(true);
            this.setText(Messages.OEPEPaletteCustomizationDialog_Export);            
            this.setImageDescriptor(exportImgDesc);
        }

        private void handleExport() 
        {
            //Open the File Dialog to select a file to export as
            FileDialog fileDialog = new FileDialog(getShell(), SWT.SAVE);
            fileDialog.setFileName(DEFAULT_CUSTOMIZATIONS_EXPORT_FILENAME);
            fileDialog.setFilterExtensions(new String[] { "*.xml", "*.*" });
            fileDialog.setText(Messages.OEPEPaletteCustomizationDialog_Export_Dialog_Titlle);
            String filename = fileDialog.open();
            if (filename != null) 
            {
                // set the default extension as .xml if one is not explicitly specified.
                if (!filename.endsWith(DEFAULTEXTENSION))
                    filename = filename + DEFAULTEXTENSION;
                //export the customizations
                OEPEPaletteCustomizationHelper.exportCustomizations((AbstractOEPEPaletteRoot)getPaletteRoot(), 
                                                                    filename);
                //refresh the actions
                updateActions();
            }
        }

        @Override
        public void run() 
        {
            handleExport();
        }

        public void update() 
        {
            //do nothing
        }
    }
}
