/*
 * Lets the user pick JSF validators declared in a project's faces configuration, through a
 * filterable list dialog. The list is filled from the configuration manager of the advisor's
 * project, one ValidatorInfo per validator that has a non-blank id, sorted and matched by that id.
 * The advisor supplies the title, the selection mode, extra editing controls and a state model.
 * The chosen item (or array of items in multiple mode) is written into that state model when the
 * dialog computes its result. When the extended area is created, the state model's current value
 * is recorded in the selection history.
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
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ValidatorSelectionDialogCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ValidatorSelectionDialogCreationAdvisor.ValidatorInfo;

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
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;
import org.eclipse.ui.dialogs.SearchPattern;

public class ValidatorSelectionDialog extends FilteredItemsSelectionDialog 
{ 
      
    private static final String DIALOG_SETTINGS = ValidatorSelectionDialog.class.getName(); 
     
    /**
     * Shared advisor that supplies the project, the selection model and the extra controls; it is
     * disposed when the dialog closes.
     */
    private final ValidatorSelectionDialogCreationAdvisor _advisor; 
     
   
    public ValidatorSelectionDialog ( final Shell shell, final ValidatorSelectionDialogCreationAdvisor advisor ) 
    { 
        // The advisor's multiple-selection flag decides both the list mode here and, in
        // computeResult, whether an array or a single item is stored.
        super( shell, advisor.getMulipleSelection() ); 
         
        setSelectionHistory( new ValidatorSelectionHistory() ); 
         
        this._advisor = advisor; 
         
        setTitle( advisor.getTitle() ); 
        setSeparatorLabel( Messages.ValidatorSelectionDialog_separatorLabel ); 
        setListLabelProvider( new ValidatorLabelProvider() ); 
        setDetailsLabelProvider( new ValidatorDetailsLabelProvider() ); 
        // FULL_SELECTION selects the whole initial pattern text, so the first keystroke replaces
        // it.
        setInitialPattern( "?", FilteredItemsSelectionDialog.FULL_SELECTION ); 
    } 
     
    @SuppressWarnings( "synthetic-access" ) 
    private static final class ValidatorLabelProvider extends BaseLabelProvider 
        implements ILabelProvider 
    { 
        
        private static final String WPE_PLUGUIN_ID = "org.eclipse.jst.jsf.common.ui";   //$NON-NLS-1$ 
        private static final String WPE_VALIDATOR_IMAGE = "/icons/jsf_validator.gif"; //$NON-NLS-1$
        /**
         * Loaded lazily on first getImage and then reused for every element this provider draws.
         */
        private ImageDescriptor _imageDescriptor;
        
        public Image getImage ( final Object element ) 
        {
            final ImageDescriptor imageDescriptor = getImageDescriptor();
            
            if ( imageDescriptor == null )
            {
                // don't return a throw away default image
                return null;
            }
            
            // The image is shared by CommonImages and lives as long as the workbench.
            return CommonImages.createImage( imageDescriptor ); 
        } 
        
        private ImageDescriptor getImageDescriptor() 
        { 
            if (this._imageDescriptor == null ) 
            {
                this._imageDescriptor = Activator.imageDescriptorFromPlugin( WPE_PLUGUIN_ID,
                                                                             WPE_VALIDATOR_IMAGE );
            } 
            
            return this._imageDescriptor; 
        } 
         
        /**
         * List rows show the validator id; anything that is not a ValidatorInfo gets no text.
         */
        public String getText ( final Object element ) 
        { 
            if ( element instanceof ValidatorInfo )
            { 
                final ValidatorInfo info = (ValidatorInfo) element; 
                
                return info.getId(); 
            } 
             
            return null; 
        } 
    } 
     
    @SuppressWarnings( "synthetic-access" ) 
    private static final class ValidatorDetailsLabelProvider extends BaseLabelProvider 
        implements ILabelProvider 
    { 
        
        public Image getImage ( final Object element )
        { 
            return null;
        } 
         
        /**
         * The details line under the list shows the validator's class name instead of its id,
         * which can be null when no validator-class element was given.
         */
        public String getText ( final Object element )
        { 
            if ( element instanceof ValidatorInfo )
            { 
                final ValidatorInfo info = (ValidatorInfo) element; 
                
                return info.getClassName(); 
            } 
             
            return null; 
        } 
    }
     
    /**
     * Binds the advisor's message value to this dialog's message, so values the advisor sets
     * appear as the dialog message and reads return the current one. Status updates from the
     * advisor are accepted and dropped.
     */
    protected void doBindData() 
    { 
        this._advisor.bindData ( new AbstractObservableValue() 
        { 
            protected void doSetValue ( final Object value ) 
            { 
                ValidatorSelectionDialog.this.setMessage( (String) value ); 
            } 
            protected Object doGetValue () 
            { 
                return ValidatorSelectionDialog.this.getMessage(); 
            } 
            
            public Object getValueType () 
            { 
                return String.class; 
            } 
             
        }, new AbstractDialogEditorCreationAdvisor.IStatusUpdater()
        { 
            public void updateStatus( final IStatus status ) 
            {
            } 
        }); 
    } 

    @Override
    protected Control createDialogArea(final Composite parent)
    {
        Control control = super.createDialogArea(parent);
        // The advisor builds its editing controls inside the default dialog area, and the control
        // it returns becomes the dialog area.
        control = _advisor.createEditingArea((Composite)control);
        return control;
    }
    
    @Override
    protected void computeResult() {
        // The base class fills getResult first; only then can the selection be copied into the
        // advisor's state model, and only after that does the advisor compute its own result.
        super.computeResult();
        Object[] results = getResult();
        IObservableValue stateObservable = this._advisor
                .getSelectionModel().getStateModel();        
        // In single-selection mode only the first selected element is stored, not an array.
        stateObservable.setValue(this._advisor.getMulipleSelection()?results:results[0]);
        
        _advisor.computeResult();

    };
    
    
    @Override
    public boolean close()
    {
        // The advisor is disposed before the shell is closed by the base class.
        _advisor.dispose();
        return super.close();
    }
    
    
    @SuppressWarnings( "synthetic-access" ) 
    @Override 
    protected Control createExtendedContentArea ( final Composite parent )
    { 
        // Used as an initialization hook rather than to add controls: returning null adds no
        // extended area.
        IObservableValue stateObservable =
            new ValidatorSelectionDialogCreationAdvisor.ValidatorInfoObservableValue();
       
        // Order matters: the advisor is marked initialized and given the new state model before
        // binding, and the state is read only after binding so it reflects any value the advisor
        // pushed in.
        this._advisor.setUiInitialized();
        this._advisor.getSelectionModel().setStateModel( stateObservable );

        doBindData();

        final ValidatorInfo firstSelection = 
            (ValidatorInfo) stateObservable.getValue(); 
         
        if ( firstSelection != null ) 
        { 
            final ValidatorSelectionHistory history = 
                (ValidatorSelectionHistory) getSelectionHistory(); 

            if ( history != null )
            { 
                // Puts the preselected validator into the history list, so it is listed in the
                // history section above the separator.
                history.accessed( firstSelection ); 
            } 
        } 

        return null; 
    } 
     
    @SuppressWarnings("synthetic-access")
    @Override 
    protected ItemsFilter createFilter() 
    { 
        return new ValidatorFilter();
    } 
     
    @SuppressWarnings( { "synthetic-access", "restriction" } ) 
    @Override 
    protected void fillContentProvider ( final AbstractContentProvider contentProvider, 
                                         final ItemsFilter itemsFilter, 
                                         final IProgressMonitor progressMonitor ) 
        throws CoreException 
    { 
        // The manager is looked up per call; with no manager the list stays empty but the monitor
        // is still finished.
        IJSFAppConfigManager mgr = JSFAppConfigManagerFactory.getJSFAppConfigManagerInstance( this._advisor
                .getIProject() );
         
        if (mgr != null) {
            List<ValidatorType> validators = mgr.getValidators();
            
            if ( progressMonitor != null ) 
            { 
                // Total work is the count of all validators, including ones skipped below for a
                // missing or blank id.
                progressMonitor.beginTask( Messages.ValidatorSelectionDialog_searchJob_taskName, validators.size() ); 
            } 
             
            for (ValidatorType validatorType : validators) {
               
                String id = null;
                ValidatorIdType validatorIdType = validatorType.getValidatorId();
                if (validatorIdType != null)
                {
                    // An id of only whitespace, such as "  ", counts as blank and the validator is
                    // skipped; a non-blank id is kept as written, untrimmed.
                    if (null != validatorIdType.getTextContent() &&
                        validatorIdType.getTextContent().trim().length() != 0)
                    {
                        id = validatorIdType.getTextContent();
                    }
                    else
                    {
                        continue; // validatorId is empty, ignore.
                    }
                }
                else
                {
                    continue; // no validatorId, ignore.
                }
                
                ValidatorClassType validatorClassType = validatorType.getValidatorClass();
                // A validator with an id but no validator-class element has no class name.
                String className = validatorClassType != null ? validatorClassType.getTextContent () : null; 
                
                
                // Display name and description lists are flattened to plain strings by getString
                // before being stored.
                contentProvider.add( new ValidatorInfo( id,
                                                        className,
                                                        getString(validatorType.getDisplayName()),
                                                        getString(validatorType.getDescription())),
                                     itemsFilter );
                
                // updating the list 
                if ( progressMonitor != null ) 
                { 
                    progressMonitor.worked( 1 ); 
                } 
            }
        }
        if ( progressMonitor != null ) 
        { 
            progressMonitor.done(); 
        } 
    } 

    /**
     * Concatenates the String elements of the list in order with no separator, ignoring any other
     * element types; for ["A", "B"] it returns "AB", and an empty list gives "".
     */
    private String getString(EList eList)
    {
        StringBuilder builder = new StringBuilder();
        
        Iterator it = eList.iterator();
        while (it.hasNext())
        {
            Object obj = it.next();
            if (obj instanceof String)
            {
                builder.append((String)obj);
            }
        }
        return builder.toString();
    }
    @SuppressWarnings("restriction")
    @Override 
    protected IDialogSettings getDialogSettings() 
    { 
        // Settings live in a section named after this class, created on first use so later calls
        // reuse it.
        IDialogSettings settings = 
            Activator.getDefault().getDialogSettings().getSection( DIALOG_SETTINGS ); 
         
        if ( settings == null ) 
        { 
            settings = Activator.getDefault().getDialogSettings().addNewSection( DIALOG_SETTINGS ); 
        } 
         
        return settings; 
    } 
     
    public String getElementName ( final Object item ) 
    { 
        // The item must be a ValidatorInfo; any other type fails the cast with ClassCastException.
        return ( (ValidatorInfo) item ).getId();
    } 
     
    @Override 
    protected Comparator<ValidatorInfo> getItemsComparator() 
    { 
        return new Comparator<ValidatorInfo>() 
        { 
            // Orders items by id using the default locale's collation rather than raw character
            // codes.
            public int compare ( final ValidatorInfo o1, final ValidatorInfo o2 ) 
            { 
                final Collator collator = Collator.getInstance();
                
                return collator.compare( o1.getId(), o2.getId() );
            } 
        }; 
    } 
     
    @Override 
    protected IStatus validateItem ( final Object item ) 
    { 
        // Every item is accepted as a valid selection.
        return ValidationStatus.OK_STATUS; 
    } 
     
    protected class ValidatorFilter extends ItemsFilter 
    { 
         
        public ValidatorFilter() 
        { 
            super(); 
        } 
         
        public ValidatorFilter( final SearchPattern searchPattern ) 
        { 
            super( searchPattern ); 
        } 

        @Override
        public boolean isConsistentItem ( final Object item ) 
        { 
            if ( !( item instanceof ValidatorInfo ) )
            { 
                return false; 
            } 
             
            final ValidatorInfo info = (ValidatorInfo) item; 
            
            return doesValidatorExist(info.getId());
        } 
        
        @SuppressWarnings("restriction")
        private boolean doesValidatorExist( String id )
        {
            // Scans the validators for one whose id matches. A null id matches a validator with no
            // id element or with null id text; a non-null id must equal the id text exactly, so
            // "x" does not match " x".
            boolean _doesExist = false;
            
            IJSFAppConfigManager mgr = JSFAppConfigManagerFactory.getJSFAppConfigManagerInstance( _advisor
                    .getIProject() );
            
            if (mgr != null)
            {
                List<ValidatorType> validators = mgr.getValidators();
                
                for (ValidatorType validatorType : validators)
                {
                    ValidatorIdType validatorIdType = validatorType.getValidatorId();
                    
                    if (validatorIdType == null &&
                        id == null)
                    {
                        _doesExist = true;
                        break;
                    }
                    
                    if (validatorIdType != null &&
                        validatorIdType.getTextContent () == null &&
                        id == null)
                    {
                        _doesExist = true;
                        break;
                    }

                    if (validatorIdType != null &&
                        validatorIdType.getTextContent () != null &&
                        validatorIdType.getTextContent ().equals(id) )
                    {
                        _doesExist = true;
                        break;
                    }
                }
            }
            
            return _doesExist;
        }

        @Override 
        public boolean matchItem ( final Object item ) 
        { 
            if ( !( item instanceof ValidatorInfo ) ) 
            { 
                return false; 
            } 
                     
            final ValidatorInfo info = (ValidatorInfo) item; 

            // Filters on the validator id only, using the dialog's search pattern.
            return matches( info.getId() );
        } 
    } 
    
    
    /**
     * Nothing is written to a memento and nothing is read back from one, so history entries are
     * not restored from saved settings.
     */
    private static final class ValidatorSelectionHistory 
        extends SelectionHistory 
    { 

        @Override 
        protected Object restoreItemFromMemento ( final IMemento memento ) 
        { 
            return null;
        } 
         
        @Override 
        protected void storeItemToMemento ( final Object item, final IMemento memento ) 
        { 
        } 
    } 
     
}
