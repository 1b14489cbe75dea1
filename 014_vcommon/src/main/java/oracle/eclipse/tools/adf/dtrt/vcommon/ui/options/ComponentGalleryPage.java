package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IPresentationOptionsModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Gallery page: a master list of presentation variations and, when those variations have their own
 * children, a details panel showing the children of the selected master item. Each selection is
 * written to the options model as a presentation layout.
 */
public class ComponentGalleryPage extends AbstractWizardPage
{
    // the data model variation type property name
    protected final String _variationTypePropName;
    
    protected final IPresentationOptionsModel _optionsModel;
    
    protected ICreatorPresentation _selectedCreatorPres;
    
    protected final Color _colorListBackground;
    protected final Color _colorListSelection;
    
    private final SelectionListener _masterVariationsSelectionListener = new MySelectionListener();
    private final PropertyChangeListener _detailsPropertyChangeListener = new MyPropertyChangeListener();
    

    protected boolean _displayDetails;

    // Details content panel containing a details panel for each master item.
    // Only the details panel of the selected master item is shown.
    private Composite _detailsContentPanel;
    private StackLayout _detailsContentLayout;
    private Label _descriptionLabel;
    
    /**
     * Master composites are cached per creator presentation, so calling
     * createPresentationVariations again for the same key builds nothing.
     */
    protected final Map<ICreatorPresentation, List<PresentationVariationComposite>> _masterVariationsMap =
        new HashMap<ICreatorPresentation, List<PresentationVariationComposite>>();
    
    // The selected PresentationVariationComposite for which the description label holds its value
    // and for which the current details panel is displayed in the details content panel.
    protected PresentationVariationComposite _selectedPresentationVariationComposite;    

    
    public ComponentGalleryPage(String pageName, 
                                String description, 
                                String varTypePropName,
                                String helpContextID,
                                IPresentationOptionsModel model)
    {
        super(pageName, helpContextID);

        // The model and its creator presentation are required up front because the labels and
        // variations are read from them while the controls are built.
        if (model == null)
            throw new IllegalArgumentException("Program error: options model is null");

        _variationTypePropName = varTypePropName;
        _optionsModel = model;
        
        // Get the creator presentation from the options model
        _selectedCreatorPres = _optionsModel.getCreatorPresentation();
        if (_selectedCreatorPres == null)
            throw new IllegalArgumentException("Program error: no creator presentation for options model");
        
        // If the creator presentation has sub variations then the detail panel will be displayed
        _displayDetails = _selectedCreatorPres.variationsHaveVariations();
        
        // Cache the colors before widgets are created
        Display display = Display.getCurrent();
        _colorListBackground = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
        _colorListSelection = display.getSystemColor(SWT.COLOR_LIST_SELECTION);

        setTitle(Messages.ComponentGalleryPage_title);
        setDescription(description);
    }

    @Override
    public void createControl(Composite parent)
    {
        Composite galleryComposite = getGalleryComposite(parent);
        setControl(galleryComposite);

        // bind this page to help content
        if (helpContextID != null) 
        {
          IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
          help.setHelp(galleryComposite, helpContextID);
        }        
    }
    
    protected Composite getGalleryComposite(Composite parent)
    {
        Composite mainComposite = new Composite(parent, SWT.NONE);
        mainComposite.setFont(parent.getFont());
        
        // (Grid) layout data for the main composite
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.minimumHeight = 500;
        gd.minimumWidth = 300;
        mainComposite.setLayoutData(gd);
        
        // Grid layout for the main composite
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        mainComposite.setLayout(layout);

        // Create the master panel holding the master variations
        createMasterPanel(mainComposite);
        
        // Create the description panel
        createDescriptionComposite(mainComposite);
               
        // Create the details panel.
        Composite detailsContainer = createDetailsContainer(mainComposite);

        // (Grid) layout data for the details container
        gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.horizontalSpan = 2;    
        detailsContainer.setLayoutData(gd);
        
        // Select the first master item in the map
        List<PresentationVariationComposite> childPVComposites = _masterVariationsMap.get(_selectedCreatorPres);
        // With no variations, nothing is selected and the model is not updated.
        if (childPVComposites != null && !childPVComposites.isEmpty())
          {
            setSelection(null, childPVComposites.get(0));
          }
        
        return mainComposite;
    }

    /*
     * Creates a container for the "details" panel.
     */
    protected Composite createDetailsContainer(Composite mainComposite)
    {
        Composite detailsContainer = new Composite(mainComposite, SWT.NONE);
        detailsContainer.setFont(mainComposite.getFont());        
        detailsContainer.setLayoutData(new GridData(SWT.FILL, SWT.BOTTOM, true, false));
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        detailsContainer.setLayout(layout);

        if (_displayDetails)
        {
            Label detailsLabel = new Label(detailsContainer, SWT.LEFT);
            // The label is only created when details are shown, so getDetailLabel is only needed
            // for presentations whose variations have variations.
            detailsLabel.setText(_selectedCreatorPres.getDetailLabel());
            GridData data = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            detailsLabel.setLayoutData(data);

            createDetailsPanel(detailsContainer);
        }
        
        return detailsContainer;
    }

    /*
     * Creates the master panel: a label and the list of master variations.
     */
    protected Composite createMasterPanel(Composite mainComposite)
    {
        Composite masterPanel = new Composite(mainComposite, SWT.NONE);
        masterPanel.setFont(mainComposite.getFont());      

        // Determine the (GridData) layout data for the master panel
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        masterPanel.setLayoutData(gd);
        // Grid layout for the master panel
        GridLayout layout = new GridLayout();
        masterPanel.setLayout(layout);        
        
        Label typesLabel = new Label(masterPanel, SWT.LEFT);
        typesLabel.setText(_selectedCreatorPres.getMasterLabel());
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        typesLabel.setLayoutData(data);

        createMasterVariationsComposite(masterPanel);
        
        return masterPanel;
    }
    
    /*
     * Creates the master variations list
     */
    private void createMasterVariationsComposite(Composite parent)
    {
        // 1. Create and configure the scrolled composite
        final ScrolledComposite scrollComposite = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.BORDER);
        // Determine the (GridData) layout data for the scrolled composite
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.heightHint = 280;
        gd.widthHint = 485;
        scrollComposite.setLayoutData(gd);
        // FillLayout for the scrolled composite
        FillLayout scrollLayout = new FillLayout();
        scrollComposite.setLayout(scrollLayout);
        
        // 2. Create and configure the contents composite, and add it to the scroll composite
        final Composite composite = new Composite(scrollComposite, SWT.NONE);
        composite.setFont(parent.getFont());        
        // Content composite layout
        RowLayout layout = new RowLayout();
        layout.wrap = true;
        composite.setLayout(layout);
        composite.setBackground(_colorListBackground);        
        
        scrollComposite.setContent(composite);
        scrollComposite.setExpandVertical(true);
        scrollComposite.setExpandHorizontal(true);
        scrollComposite.setMinHeight(150);
        // The minimum size is recomputed at the current client width so the RowLayout wraps to
        // that width and only vertical scrolling is needed.
        scrollComposite.addControlListener(new ControlAdapter()
        {
            public void controlResized(ControlEvent e)
            {
                Rectangle r = scrollComposite.getClientArea();
                scrollComposite.setMinSize(composite.computeSize(r.width, SWT.DEFAULT));
            }
        });
        // Create the master variation panels and add it to the content composite
        createPresentationVariations(composite, _selectedCreatorPres);
    }
    
    /*
     * Creates a master variation panel for each presentation variation
     * of the creator presentation, unless they are already cached.
     */
    protected void createPresentationVariations(Composite composite, ICreatorPresentation creatorPres)
    {
        List<PresentationVariationComposite> masterVariations = _masterVariationsMap.get(creatorPres);
        if (masterVariations == null)
        {
            masterVariations = new ArrayList<PresentationVariationComposite>();
            List<IPresentationVariation> variations = creatorPres.getPresentationVariations();
            // A null or empty variation list still caches an empty list, which later means no
            // first selection.
            if (variations != null && !variations.isEmpty())
            {
                for (IPresentationVariation pv : variations)
                {
                    PresentationVariationComposite pvComposite =
                      new PresentationVariationComposite(composite, SWT.NONE, pv, false);
                    pvComposite.addSelectionListener(_masterVariationsSelectionListener);
                    masterVariations.add(pvComposite);
                }
            }
            // Cache the composites
            _masterVariationsMap.put(creatorPres, masterVariations);
        }
    }
    
    /*
     * Creates the description label panel
     */
    protected void createDescriptionComposite(Composite parent)
    {
        // Composite hierarchy is:
        //  Composite (topComposite)
        //  +--> Label (descLabel)
        //  +--> Composite (descriptionComposite)
        //       +--> Label (_descriptionLabel)
        //            Used to display the help text of the selected master item.
        
        Composite topComposite = new Composite(parent, SWT.NONE);
        // Determine the (GridData) layout data for the description composite
        topComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
        // Determine the layout for the description composite
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        topComposite.setLayout(layout);
        
        Label descLabel = new Label(topComposite, SWT.LEFT);        
        descLabel.setText(Messages.ComponentGalleryPage_descriptionLabel);
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        descLabel.setLayoutData(data);
        
        // Composite to display the master item's help text
        Composite composite = new Composite(topComposite, SWT.BORDER);
        composite.setFont(parent.getFont());        
        // Determine the (GridData) layout data for the composite
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
        // Determine the layout for the composite
        layout = new GridLayout();
        layout.numColumns = 1;
        composite.setLayout(layout);

        // Create the description label used to hold the value of the help text
        _descriptionLabel = new Label(composite, SWT.WRAP);
        data = new GridData(SWT.FILL, SWT.FILL, true, true);
        data.widthHint = 100;
        _descriptionLabel.setLayoutData(data);    
    }

    /*
     * Sets the help text of the selected master item
     */
     private void updateDescriptionLabel()
    {
        String description;
        // With no selection the label is cleared to an empty string rather than set to null.
        if (_selectedPresentationVariationComposite != null)
        {
            IPresentationVariation masterVariation = 
                _selectedPresentationVariationComposite.getPresentationVariation();
            description = masterVariation.getHelpText();
        }
        else
        {
            description = "";
        }
        _descriptionLabel.setText(description);
    }

    /**
     * When details are not displayed this panel is never created, and _detailsContentPanel and
     * _detailsContentLayout stay null.
     */
    private void createDetailsPanel(Composite parent)
    {
        // 1. Create and configure the scrolled composite
        final ScrolledComposite scrollComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.BORDER);
        GridData gd = new GridData();
        gd.minimumHeight = 115;
        gd.horizontalAlignment = SWT.FILL;
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = false;
        gd.heightHint = 115;
        scrollComposite.setLayoutData(gd);
        FillLayout scrollLayout = new FillLayout();
        scrollComposite.setLayout(scrollLayout);

        // 2. Create an empty composite (_detailsContentPanel) for the details content panel.
        //    The StackLayout will manage the content of the details composite and ensure
        //    that only one content panel is visible at any time. 
        //    It doesn't matter the order the composite are created.
        //    The active composite is determined by the active master item.
        _detailsContentPanel = new Composite(scrollComposite, SWT.NONE);
        _detailsContentLayout = new StackLayout();
        _detailsContentPanel.setLayout(_detailsContentLayout);
        
        scrollComposite.setContent(_detailsContentPanel);
        scrollComposite.setExpandVertical(true);
        scrollComposite.setExpandHorizontal(true);
        scrollComposite.setMinHeight(150);
        scrollComposite.addControlListener(new ControlAdapter()
        {
            public void controlResized(ControlEvent e)
            {
                Rectangle r = scrollComposite.getClientArea();
                // This is the mirror of the master list: the height is fixed to the client height
                // and the width grows, so the panel scrolls horizontally.
                scrollComposite.setMinSize(_detailsContentPanel.computeSize(SWT.DEFAULT, r.height));
            }
        });
    }
    
    /**
     * Details panels are created lazily and only once for each master composite; the master
     * composite keeps the panel as the one it shows.
     */
    private void createDetails(ICreatorPresentation creatorPresentation, Composite parent)
    {
        List<PresentationVariationComposite> mastercomposites = _masterVariationsMap.get(creatorPresentation);
        if (mastercomposites != null)
        {
            // Creates a details panel for each master item which doesn't
            // already have one.
            for (PresentationVariationComposite masterComposite : mastercomposites)
            {
                // To save time creating details panels that might not be
                // displayed then we determine if it has already been created.
                if (masterComposite.getDetailsComposite() == null)
                {
                    // Create the details composite
                    DetailsComposite detailsComposite =
                      new DetailsComposite(parent, SWT.NONE,
                                           masterComposite.getPresentationVariation());
                    // Track changes to the selected sub-variation
                    detailsComposite.addPropertyChangeListener(_detailsPropertyChangeListener);
                    // Store a reference to the details panel with the master composite
                    masterComposite.setDetailsComposite(detailsComposite);
                }
            }
        }
    }

    /*
     * Stores the presentation layout of the selected master and sub item
     * in the options model.
     */
    private void updateModel()
    {
        // Determine the variation type based on the master presentation variation
        IPresentationVariation variation =
            _selectedPresentationVariationComposite.getPresentationVariation();
        String varType = variation.getProperties().get(_variationTypePropName);
        
        // Determine the layout variation based on the selected sub variation.
        // If no details exist then the layout variation will remain null.
        String quickLayout = null;
        // Determine the selected detail for the selected master
        DetailsComposite dc =
          (DetailsComposite)_selectedPresentationVariationComposite.getDetailsComposite();
        if (dc != null)
        {
            PresentationVariationComposite pvc = dc.getSelectedDetail();
            if (pvc != null)
            {
                IPresentationVariation childVariation = pvc.getPresentationVariation();
                quickLayout = childVariation.getProperties().get("quickLayout");
                // The "style" property is the fallback when "quickLayout" is missing or empty.
                if (quickLayout == null || quickLayout.isEmpty())
                    quickLayout = childVariation.getProperties().get("style");
            }
        }
        
        // Create a new presentation layout
        IPresentationLayout newLayout = new PresentationLayout(varType, quickLayout);
        
        // Get the current presentation layout
        IPresentationLayout currentLayout = _optionsModel.getPresentationLayout();
        
        // Save the new presentation layout in the options model
        _optionsModel.setPresentationLayout(newLayout);
        
        // Determine if the binding model needs resetting.
        // Reset the binding model when it is empty or if the variation type
        // has changed.
        if (currentLayout == null || !DTRTUtil.equals(varType, currentLayout.getVariationType()))
        {
            _optionsModel.resetData();

            // Mark the next page as incomplete and clear its error message.
            IWizardPage nextPage = getNextPage();
            if (nextPage instanceof WizardPage)
            {
                ((WizardPage)nextPage).setPageComplete(false);
                ((WizardPage)nextPage).setErrorMessage(null);
                // Buttons are only refreshed once the container shows a page; during the first
                // selection in createControl there may be no current page yet.
                if (getContainer().getCurrentPage() != null)
                    getContainer().updateButtons();
            }
        }
    }
    
    @Override
    protected IStatus getStatus()
    {
        // This page never reports a problem, so it is always complete and Next is always enabled.
        return null;
    }

    @Override
    public boolean isPageComplete()
    {
    	IStatus status = getStatus();
        return status == null || status.getSeverity() != IStatus.ERROR;
    }
    
    /**
     * Only listeners are removed and the caches cleared; the widgets themselves are disposed with
     * their parent. super.dispose() is not called here.
     */
    @Override
    public void dispose()
    {
        for (List<PresentationVariationComposite> variationCompositeList : _masterVariationsMap.values())
        {
            for (PresentationVariationComposite masterComposite : variationCompositeList)
            {
                // Remove registered listener
                masterComposite.removeSelectionListener(_masterVariationsSelectionListener);
                DetailsComposite dc = (DetailsComposite)masterComposite.getDetailsComposite();
                if (dc != null)
                    dc.removePropertyChangeListener(_detailsPropertyChangeListener);
            }
            variationCompositeList.clear();
        }
    }

    protected void setSelection(PresentationVariationComposite oldPVComposite,
                                PresentationVariationComposite newPVComposite)
    {
        setSelection(oldPVComposite, newPVComposite, null);
    }
    
    /**
     * newPVComposite must not be null. Once details are shown, the details panels must already
     * exist because they are created from _detailsContentPanel.
     */
    protected void setSelection(PresentationVariationComposite oldPVComposite,
                                PresentationVariationComposite newPVComposite,
                                String childVariatonId)
    {
        if (oldPVComposite != null)
            oldPVComposite.setBackground(_colorListBackground);
        
        _selectedPresentationVariationComposite = newPVComposite;
        _selectedPresentationVariationComposite.setBackground(_colorListSelection);

        // Update this description label for the new master item
        updateDescriptionLabel();
        
        // This is recomputed from the same creator presentation used in the constructor, so it
        // stays consistent with whether createDetailsPanel ran.
        _displayDetails = _selectedCreatorPres.variationsHaveVariations();
        
        if (_displayDetails)
        {
            // Create the details panels for this master creator presentation. 
            createDetails(_selectedCreatorPres, _detailsContentPanel);            
            
            // The forced child selection is applied before the model update below, so the model
            // records that child and not the default first one.
            selectChildVariation(_selectedPresentationVariationComposite,
                                 childVariatonId);
            
            // Show the details panel of the selected master item
            _detailsContentLayout.topControl =
              _selectedPresentationVariationComposite.getDetailsComposite();
            // Force a layout of the container
            _detailsContentPanel.layout();
        }
        
        // Update the binding model with the selected variation
        updateModel();
    }
    
    
    /**
     * The details composite's own setSelection fires PROP_DETAIL_SELECTED, which triggers another
     * updateModel call.
     */
    private void selectChildVariation(PresentationVariationComposite selectedPVComposite,
                                      String childVariatonId)
    {
        PresentationVariationComposite childVariationToSelect =
          resolveChildVariation(selectedPVComposite, childVariatonId);
        if (childVariationToSelect != null)
          {
            DetailsComposite dcComposite =
              (DetailsComposite)selectedPVComposite.getDetailsComposite();
            PresentationVariationComposite oldPVComposite =
              dcComposite.getSelectedDetail();
            dcComposite.setSelection(oldPVComposite,
                                     childVariationToSelect);
          }
    }
    
    /**
     * Subclasses may override to return the desired child variation composite for the forced
     * selection of this page.  Default implementation returns null to reflect that no forced
     * selection has been defined for this page.
     */
    protected PresentationVariationComposite resolveChildVariation(PresentationVariationComposite parentPVComposite,
                                                          String childVariatonId)
      {
        return null;  
      }
    
    // ---------------------------- INNER CLASSES ----------------------------------------
    private class MySelectionListener extends SelectionAdapter
    {
        public void widgetSelected(SelectionEvent event)
        {
            ComponentGalleryPage.this.
              setSelection(_selectedPresentationVariationComposite,
                           (PresentationVariationComposite)event.widget);
        }
    }
    
    private class MyPropertyChangeListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent event)
        {
            // Selections made while a DetailsComposite is still being built fire before this
            // listener is added, so they do not reach the model.
            if (DetailsComposite.PROP_DETAIL_SELECTED.equals(event.getPropertyName()))
            {
                // A detail (sub variation) has been selected. Need to
                // update the binding model with the selection.
                ComponentGalleryPage.this.updateModel();
            }
        }
    }

    
    /**
     * DetailsComposite class
     * 
     * Encapsulates non-visual and visual objects that make up a single details panel.  Provides
     * selection feedback by maintaining the grouping of PresentationVariations which make up the
     * details of a master creator presentation.
     */
    public class DetailsComposite extends Composite implements SelectionListener
    {
        /**
         * Child selection changes are reported as property events under this name; the page
         * updates the model when it receives one.
         */
        public static final  String PROP_DETAIL_SELECTED = "Detail Selected";

        // The list of details that become children of this details panel
        private final List<PresentationVariationComposite> _childDetails =
          new ArrayList<PresentationVariationComposite>();

        // The selected detail. This must always be an item in _childDetails
        private PresentationVariationComposite _selectedDetail;
        
        private PropertyChangeSupport _propChangeSupport = new PropertyChangeSupport(this);
        
        
        public DetailsComposite(Composite parent, int style, IPresentationVariation masterVariation)
        {
            super(parent, style);
            
            List<IPresentationVariation> childVariations = masterVariation.getChildren();
            // With no children the panel gets no layout and no content, and getSelectedDetail
            // stays null.
            if (childVariations == null || childVariations.isEmpty())
                return;

            RowLayout layout = new RowLayout();
            layout.wrap = true;
            setLayout(layout);

            setBackground(_colorListBackground);
            
            for (IPresentationVariation childVariation : childVariations)
            {            
                PresentationVariationComposite childDetail =
                    new PresentationVariationComposite(this, SWT.NONE, childVariation, true);
                childDetail.addSelectionListener(this);
                
                _childDetails.add(childDetail);
            }
            
            if (!_childDetails.isEmpty())
            {
                // Selects the first item in the list.
                setSelection(null, _childDetails.get(0));
            }
        }
        
        /**
         * super.dispose() is not called, so the SWT widget itself is not released here.
         */
        public void dispose()
        {
            for (PresentationVariationComposite childDetail : _childDetails)
            {
                childDetail.removeSelectionListener(this);
            }
            _childDetails.clear();        
        }

        public PresentationVariationComposite getSelectedDetail()
        {
            return _selectedDetail;
        }
        
        public void widgetSelected(SelectionEvent e)
        {
            setSelection(_selectedDetail, (PresentationVariationComposite)e.widget);
        }

        public void widgetDefaultSelected(SelectionEvent e)
        {
        }
        
        public void addPropertyChangeListener(PropertyChangeListener listener)
        {
            _propChangeSupport.addPropertyChangeListener(listener);
        }
        
        public void removePropertyChangeListener(PropertyChangeListener listener)
        {
            _propChangeSupport.removePropertyChangeListener(listener);
        }
        
        public List<PresentationVariationComposite> getChildVariationComposites()
        {
            return _childDetails;
        }
        
        /**
         * newVariation must not be null. The event fires only when old and new differ, since
         * PropertyChangeSupport skips equal non-null values.
         */
        public void setSelection(PresentationVariationComposite oldVariation, PresentationVariationComposite newVariation)
        {
            if (oldVariation != null)
                oldVariation.setBackground(_colorListBackground);

            _selectedDetail = newVariation;
            _selectedDetail.setBackground(_colorListSelection);
            
            _propChangeSupport.firePropertyChange(PROP_DETAIL_SELECTED, oldVariation, _selectedDetail);
        }
    }

  
 }
