/*
 * Shows a filtered, searchable list of the JSF converters that the project's faces configuration
 * declares, so a user can pick one or, when the advisor allows, several. fillContentProvider reads
 * converters from the JSF app config manager of the advisor's project and wraps each one with a
 * non-blank id in a ConverterInfo. The list shows the id and the details area shows the class
 * name, and filtering and sorting go by id. The creation advisor supplies the title, selection
 * mode, editing area and selection model: createExtendedContentArea hands it a fresh observable,
 * and computeResult writes the chosen items into it before the advisor computes its own result.
 */
package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import java.text.Collator;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ConverterSelectionDialogCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ConverterSelectionDialogCreationAdvisor.ConverterInfo;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ConverterSelectionDialogCreationAdvisor.ConverterInfoObservableValue;

import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.IJSFAppConfigManager;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.JSFAppConfigManagerFactory;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterType;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;
import org.eclipse.ui.dialogs.SearchPattern;

/**
 *  A filtered selection dialog listing the JSF converters configured
 *  for the advisor's project.
 */
public class ConverterSelectionDialog extends FilteredItemsSelectionDialog {
    /**
     * Key of the section this dialog keeps in the plug-in's dialog settings.
     */
    private static final String DIALOG_SETTINGS =
        "oracle.eclipse.tools.webtier.jsf.ui.wizard.ConverterSelectionDialog"; //$NON-NLS-1$

    private final ConverterSelectionDialogCreationAdvisor _advisor;

    public ConverterSelectionDialog(Shell shell, ConverterSelectionDialogCreationAdvisor advisor)
    {
        // Multi-selection is fixed at construction from the advisor; computeResult reads the same
        // flag to choose between the whole array and its first item.
        super(shell, advisor.getMulipleSelection());
        setSelectionHistory(new ConverterSelectionHistory());
        _advisor = advisor;

        setTitle(_advisor.getTitle());
        setSeparatorLabel(Messages.ConverterSelectionDialog_separatorLabel);
        setListLabelProvider(new ConverterLabelProvider());
        setDetailsLabelProvider(new ConverterDetailsLabelProvider());

        // Starts with the given pattern text fully selected, so the first key typed replaces it.
        setInitialPattern("?", FilteredItemsSelectionDialog.FULL_SELECTION); //$NON-NLS-1$
    }

    private static final class ConverterLabelProvider extends BaseLabelProvider implements ILabelProvider {
		private static final String WPE_PLUGUIN_ID = "org.eclipse.jst.jsf.common.ui"; //$NON-NLS-1$
		private static final String WPE_CONVERTER_IMAGE = "/icons/jsf_converter.gif"; //$NON-NLS-1$
    	
    	/**
    	 * Looked up on the first getImage call and reused after that; when the lookup yields no
    	 * descriptor, getImage returns null.
    	 */
    	private ImageDescriptor _imageDescriptor;
    	
        public ConverterLabelProvider () {}

        /**
         * Every element gets the same converter icon, whatever its value.
         */
        public Image getImage(Object element) {
        	ImageDescriptor imageDescriptor = getImageDescriptor();
        	if (imageDescriptor == null) {
        		return null;
        	}
        	return CommonImages.createImage(imageDescriptor);
        }
        
        private ImageDescriptor getImageDescriptor() {
            if (_imageDescriptor == null) {
            	_imageDescriptor = Activator.imageDescriptorFromPlugin(WPE_PLUGUIN_ID, WPE_CONVERTER_IMAGE);
            }
            return _imageDescriptor;
        }

        /**
         * Converter ids are the list text; elements that are not ConverterInfo get no text.
         */
        public String getText(Object element) {
            if (element instanceof ConverterInfo) {
                ConverterInfo info = (ConverterInfo) element;
                return info.getId();
            }
            return null;
        }
    }

    private static final class ConverterDetailsLabelProvider extends BaseLabelProvider implements ILabelProvider {
    	
        public ConverterDetailsLabelProvider () {}

        public Image getImage(Object element) {
            return null;
        }

        /**
         * The details area shows the class name, which is null for converters listed without a
         * converter-class element.
         */
        public String getText(Object element) {
            if (element instanceof ConverterInfo) {
                ConverterInfo info = (ConverterInfo) element;
                return info.getClassName();
            }
            return null;
        }
    }

    protected void doBindData() {
        // Adapts the dialog's message line as a String observable so the advisor's bindings can
        // read and set it; statuses the advisor reports are dropped by the no-op updater.
        _advisor.bindData(new AbstractObservableValue() {

            protected void doSetValue(Object value) {
                setMessage((String) value);
            }

            protected Object doGetValue() {
                return getMessage();
            }

            public Object getValueType() {
                return String.class;
            }
        }, new AbstractDialogEditorCreationAdvisor.IStatusUpdater() {
        
            /**
             * @see oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor.IStatusUpdater#updateStatus(org.eclipse.core.runtime.IStatus)
             */
            public void updateStatus(IStatus status) {
                // No-op.
            }
        });
    }

    /**
     * @see org.eclipse.ui.dialogs.SelectionDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        Control createdDialogArea = super.createDialogArea(parent);
        // The advisor receives the default area, and the control it returns replaces that area as
        // the dialog area.
        createdDialogArea = _advisor.createEditingArea((Composite) createdDialogArea);
        return createdDialogArea;
    }

    /**
     * @see org.eclipse.ui.dialogs.SelectionDialog#computeResult()
     */
    @Override
    protected void computeResult() {
        super.computeResult();
        Object[] results = getResult();
        // With multi-selection the whole result array goes to the advisor's state model, otherwise
        // only the first selected item; the advisor's own computeResult runs only after the model
        // holds the choice.
        _advisor.getSelectionModel().getStateModel().setValue((_advisor.getMulipleSelection()) ? results : results[0]);
        
        _advisor.computeResult();
    }

    /**
     * Disposes the advisor before closing the dialog.
     *
     * @see org.eclipse.jface.window.Window#close()
     */
    @Override
    public boolean close() {
        // The advisor is released before the window closes.
        _advisor.dispose();
        return super.close();
    }

    protected Control createExtendedContentArea(Composite parent) {
        // The state model must be installed before doBindData so the advisor's bindings work
        // against it; whatever value it holds afterwards is marked accessed in the selection
        // history.
        IObservableValue selectionModel = new ConverterInfoObservableValue();
        _advisor.setUiInitialized();
        _advisor.getSelectionModel().setStateModel(selectionModel);
        doBindData();

        ConverterInfo info = (ConverterInfo) selectionModel.getValue();
        if (info != null) {
            ConverterSelectionHistory history = (ConverterSelectionHistory)getSelectionHistory();
            if (history != null) {
                history.accessed(info);
            }
        }

        // No extra content area is added; this method is used only for the setup above.
        return null;
    }

    protected ItemsFilter createFilter() {
        return new ConverterFilter();
    }

    protected void fillContentProvider(AbstractContentProvider contentProvider, ItemsFilter itemsFilter, IProgressMonitor progressMonitor) throws CoreException {

        // With no manager for the project nothing is added, but the monitor is still closed below.
        IJSFAppConfigManager mgr = JSFAppConfigManagerFactory.getJSFAppConfigManagerInstance(_advisor.getIProject());
        if (mgr != null) {
            List<ConverterType> converters = mgr.getConverters() ;
            
            if (progressMonitor != null) {
                // The task size counts every converter, while the ticks below are reported only
                // for converters that get listed.
                progressMonitor.beginTask(Messages.ConverterSelectionDialog_searchJob_taskName, converters.size());
            }
            for (ConverterType converter : converters) {
                ConverterIdType converterId = converter.getConverterId();
                
                // only converters with a non-blank id are listed
                if ((converterId != null) && (converterId.getTextContent() != null) &&
                    (converterId.getTextContent().trim().length() != 0)) 
                {
                    // A converter without a converter-class element is listed with no class
                    // name; only the id is checked.
                    ConverterClassType converterClass = converter.getConverterClass();
                    
                    // Display names and descriptions are flattened to plain strings with
                    // getString.
                    contentProvider.add(new ConverterInfo(converterId.getTextContent(),
                            (converterClass != null) ? converterClass.getTextContent() : null,
                            getString(converter.getDisplayName()),
                            getString(converter.getDescription())), itemsFilter);
                    
                    if (progressMonitor != null) {
                        progressMonitor.worked(1);
                    }
                }
            }
        }
        if (progressMonitor != null) {
            progressMonitor.done();
        }
    }
    
    /**
     * Concatenates the String entries of the list in order, with no separator, and skips other
     * entries; an empty list gives the empty string. Example: entries "a", 5, "b" give "ab".
     */
    private String getString (EList eList) {
    	StringBuilder builder = new StringBuilder();
    	Object object;
    	for (Iterator iter = eList.iterator(); iter.hasNext();) {
			object = iter.next();
			if (object instanceof String) {
				builder.append((String)object);
			}
		}
    	return builder.toString();
    }

    protected IDialogSettings getDialogSettings()
    {
        // Reuses the named section when present and otherwise creates it, so the caller never
        // receives null.
        IDialogSettings settings =
            Activator.getDefault().getDialogSettings().getSection(DIALOG_SETTINGS);
        if (settings == null) {
            settings = Activator.getDefault().getDialogSettings().addNewSection(DIALOG_SETTINGS);
        }

        return settings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.dialogs.FilteredItemsSelectionDialog#getElementName(java
     * .lang.Object)
     */
    public String getElementName(Object item) {
        // Casts without a check; the items come from fillContentProvider, which adds only
        // ConverterInfo objects.
        return ((ConverterInfo) item).getId();
    }

    protected Comparator<ConverterInfo> getItemsComparator() {
        return new Comparator<ConverterInfo>() {
            @Override
            public int compare(ConverterInfo o1, ConverterInfo o2) {
                // Compares ids with the collator of the default locale, fetched again on each
                // comparison.
                Collator collator = Collator.getInstance();
                return collator.compare(o1.getId(), o2.getId());
            }
        };
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.dialogs.FilteredItemsSelectionDialog#validateItem(java
     * .lang.Object)
     */
    protected IStatus validateItem(Object item) {
        // Every item is accepted.
        return ValidationStatus.OK_STATUS;
    }

    /**
     * Matches items by id against the typed pattern, and treats an item as consistent only while
     * the project's configuration still declares its id.
     */
    protected class ConverterFilter extends ItemsFilter {
        
        public ConverterFilter() {
            super();
        }

        public ConverterFilter(SearchPattern searchPattern) {
            super(searchPattern);
        }

        public boolean isConsistentItem(Object item) {
            if (!(item instanceof ConverterInfo)) {
                return false;
            }
            ConverterInfo info = (ConverterInfo) item;
            return doesConverterExist(info.getId());
        }
        
        /**
         * Scans the project's converters afresh on each call and returns at the first match. A
         * null id matches a converter with no id element or one with no id text; otherwise the id
         * must equal that text exactly, with no trimming. Example: id "x" matches text "x" but not
         * " x". Without a manager or a match the result is false.
         */
        private boolean doesConverterExist(String id) {
            boolean exists = false;

            IJSFAppConfigManager mgr = JSFAppConfigManagerFactory.getJSFAppConfigManagerInstance(_advisor.getIProject());
            if (mgr != null) {
                List<ConverterType> converters = mgr.getConverters() ;
                for (ConverterType converter : converters) {
                    ConverterIdType converterId = converter.getConverterId();
                    if (converterId == null && id == null) {
                        return true;
                    }
                    
                    if ((converterId != null) && (converterId.getTextContent() == null)
                            && (id == null)) {
                        return true;
                    }
                    
                    if ((converterId != null) && (converterId.getTextContent() != null)) {
                    	if (converterId.getTextContent().equals(id)) {
                    		return true;
                    	}
                    }
                }
            }
            return exists;
        }

        public boolean matchItem(Object item) {
            if (!(item instanceof ConverterInfo)) {
                return false;
            }
            ConverterInfo info = (ConverterInfo) item;
            return matches(info.getId());
        }
    }
    
    /**
     * Items are neither written to nor read back from saved settings, so the history rests on
     * items marked accessed while the dialog is in use.
     */
    private static final class ConverterSelectionHistory extends SelectionHistory {

		/* (non-Javadoc)
		 * @see org.eclipse.ui.dialogs.FilteredItemsSelectionDialog.SelectionHistory#restoreItemFromMemento(org.eclipse.ui.IMemento)
		 */
		@Override
		protected Object restoreItemFromMemento(IMemento element) {
			return null;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.dialogs.FilteredItemsSelectionDialog.SelectionHistory#storeItemToMemento(java.lang.Object, org.eclipse.ui.IMemento)
		 */
		@Override
		protected void storeItemToMemento(Object item, IMemento element) {
		}
    }
}
