/*
 * Builds the gallery for AMX list views. A wrapping, scrollable strip of creator presentation
 * tiles sits beside a stacked area that shows one master panel per creator presentation, with
 * description and details areas next to them. Clicking a tile reaches setSelection through
 * CreatorPresentationSelectionListener. That call highlights the tile, records the chosen
 * presentation in _selectedCreatorPres and on the model, raises that presentation's master panel
 * in the stack and selects its first child variation. Master panels are created lazily and cached,
 * so each presentation gets one panel that is reused on later selections. The page opens on the
 * model's current creator presentation and the variation matching its presentation layout.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.ICreatorPresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentGalleryPage;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.CreatorPresentationComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.PresentationVariationComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Defines a component gallery page that displays the creator presentations
 * and the given model's presentation variations.
 */
public class AMXListViewComponentGalleryPage extends ComponentGalleryPage
{
    /**
     * Taken from the model once at construction; one tile is created per entry.
     */
    private List<ICreatorPresentation> _creatorPresentations;
    /**
     * Tiles in model order. The list is reset to empty whenever the strip is built, so
     * setInitialSelection and dispose can iterate it even when there are no presentations.
     */
    private List<CreatorPresentationComposite> _creatorPresentationComposites;
    /**
     * The currently highlighted tile, passed as the old selection on the next click so its
     * highlight can be cleared.
     */
    private CreatorPresentationComposite _selectedCp;
    /**
     * One listener instance shared by all tiles, kept so dispose can remove it from each of them.
     */
    private SelectionListener _masterCpSelectionListener;
    /**
     * Cache of master panels keyed by creator presentation, relying on its equals and hashCode;
     * every panel is a child of _stackComposite.
     */
    private Map<ICreatorPresentation, Composite> creatorPresentationComposites;
    private StackLayout _stackLayout;
    private Composite _stackComposite;

    public AMXListViewComponentGalleryPage( String pageName, String description,
                                            String varTypePropName, String helpContextID,
                                            ICreatorPresentationOptionsModel model )
    {
        super(pageName, description, varTypePropName, helpContextID, model);
        _creatorPresentations = model.getCreatorPresentations();
        _masterCpSelectionListener = new CreatorPresentationSelectionListener();
        creatorPresentationComposites = new HashMap<ICreatorPresentation, Composite>();
    }

    @Override
    protected Composite getGalleryComposite( Composite parent )
    {
        Composite mainComposite = new Composite(parent, SWT.NONE);
        mainComposite.setFont(parent.getFont());
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.minimumHeight = 500;
        gd.minimumWidth = 300;
        mainComposite.setLayoutData(gd);
        GridLayout layout = new GridLayout();
        // Three columns. Because the presentation panel spans two rows, row one holds the panel,
        // the stack and the description, and in row two the details container spans the two
        // columns to the right of the panel.
        layout.numColumns = 3;
        mainComposite.setLayout(layout);

        // Must run before setInitialSelection because it fills _creatorPresentationComposites.
        createCreatorPresentationPanel(mainComposite);

        // The stack must exist before setInitialSelection, since setSelection swaps its top
        // control.
        _stackComposite = new Composite(mainComposite, SWT.NONE);
        _stackLayout = new StackLayout();
        _stackComposite.setLayout(_stackLayout);
        // Seeds the stack with the model's current presentation, so that panel is shown even when
        // no tile matches it.
        Composite creatorPresentationComposite =
            getCreatorPresentationComposite(_stackComposite, _optionsModel.getCreatorPresentation());
        _stackLayout.topControl = creatorPresentationComposite;

        createDescriptionComposite(mainComposite);
        Composite detailsContainer = createDetailsContainer(mainComposite);
        gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.horizontalSpan = 2;

        detailsContainer.setLayoutData(gd);
        // Runs last, once every widget that setSelection touches exists.
        setInitialSelection();
        return mainComposite;
    }

    /**
     * Selects the tile whose creator presentation equals the model's, then the child variation
     * whose variation-type property equals the model's presentation layout variation type, falling
     * back to the first child. Only the first matching tile is processed. If the model has no
     * presentation layout, variationType is null, so no child matches and the first child is
     * chosen.
     */
    private void setInitialSelection()
    {
        for (CreatorPresentationComposite cpComposite : _creatorPresentationComposites)
        {
            if (_optionsModel.getCreatorPresentation().equals(cpComposite.getCreatorPresentation()))
            {
                String variationType = _optionsModel.getPresentationLayout() != null?
                                           _optionsModel.getPresentationLayout().getVariationType() :
                                           null;
                String childStyle = _optionsModel.getPresentationLayout() != null?
                                        _optionsModel.getPresentationLayout().getQuickLayout() :
                                        null;
                // Passing false stops setSelection from selecting the first child automatically,
                // because the matching child is chosen just below.
                setSelection(null,cpComposite,false);
                List<PresentationVariationComposite> childPVComposites =
                    _masterVariationsMap.get(_selectedCreatorPres);
                if (childPVComposites != null && !childPVComposites.isEmpty())
                {
                    PresentationVariationComposite toSelect = childPVComposites.get(0);
                    for (PresentationVariationComposite presentationVariationComposite : childPVComposites)
                    {
                        if (presentationVariationComposite.getPresentationVariation()
                                                          .getProperties()
                                                          .get(_variationTypePropName)
                                                          .equals(variationType))
                        {
                            toSelect = presentationVariationComposite;
                            break;
                        }
                    }
                    // The model's quick layout is passed as the third argument along with the
                    // chosen variation.
                    setSelection(null, toSelect, childStyle);
                }
                break;
            }
        }
    }

    /**
     * Returns the cached master panel for a presentation. On the first request it creates the
     * panel with createMasterPanel inside the given stack composite and caches it.
     */
    private Composite getCreatorPresentationComposite( Composite stackComposite,
                                                       ICreatorPresentation creatorPresentation )
    {
        Composite toReturn = creatorPresentationComposites.get(creatorPresentation);
        if (toReturn == null)
        {
            toReturn = createMasterPanel(stackComposite);
            creatorPresentationComposites.put(creatorPresentation, toReturn);
        }
        return toReturn;
    }

    private void createCreatorPresentationPanel( Composite mainComposite )
    {
        Composite creatorPresentationPanel = new Composite(mainComposite, SWT.NONE);
        creatorPresentationPanel.setFont(mainComposite.getFont());
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.widthHint = 100;
        gd.verticalSpan = 2;
        Label typesLabel = new Label(creatorPresentationPanel, SWT.LEFT);
        typesLabel.setText(Messages.AMXListViewComponentGalleryPage_listViewFormat);
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        typesLabel.setLayoutData(data);

        creatorPresentationPanel.setLayoutData(gd);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        creatorPresentationPanel.setLayout(layout);
        creatorCreationPresentationVariations(creatorPresentationPanel);
    }

    private void creatorCreationPresentationVariations( Composite parent )
    {
        final ScrolledComposite scrollComposite = new ScrolledComposite(parent, SWT.BORDER |
                                                           SWT.V_SCROLL);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.heightHint = 280;
        gd.widthHint = 485;
        scrollComposite.setLayoutData(gd);
        FillLayout scrollLayout = new FillLayout();
        scrollComposite.setLayout(scrollLayout);
        final Composite composite = new Composite(scrollComposite, SWT.NONE);
        composite.setFont(scrollComposite.getParent().getFont());
        RowLayout layout = new RowLayout();
        // wrap lets tiles flow onto further rows instead of forming one long line.
        layout.wrap = true;
        composite.setLayout(layout);
        composite.setBackground(_colorListBackground);
        scrollComposite.setContent(composite);
        scrollComposite.setExpandVertical(true);
        scrollComposite.setExpandHorizontal(true);
        scrollComposite.setMinHeight(100);
        // On each resize the content's preferred size is recomputed for the current client width,
        // so the RowLayout wraps tiles to that width. The resulting height becomes the minimum
        // size, and once it exceeds the visible height the vertical scroll bar takes over.
        scrollComposite.addControlListener(new ControlAdapter()
            {
                public void controlResized( ControlEvent e )
                {
                    Rectangle r = scrollComposite.getClientArea();
                    scrollComposite.setMinSize(composite.computeSize(r.width, SWT.DEFAULT));
                }
            });
        createCreatorVariations(composite);
    }

    /**
     * Creates one tile per creator presentation, each wired to the shared selection listener. A
     * null or empty presentation list leaves the freshly reset list empty and creates no tiles.
     */
    private void createCreatorVariations( Composite composite )
    {
        _creatorPresentationComposites = new ArrayList<CreatorPresentationComposite>();
        if (_creatorPresentations == null || _creatorPresentations.isEmpty())
        {
            return;
        }
        for (ICreatorPresentation cp : _creatorPresentations)
        {
            CreatorPresentationComposite pvComposite = new CreatorPresentationComposite(composite, SWT.NONE, cp);
            pvComposite.addSelectionListener(_masterCpSelectionListener);
            _creatorPresentationComposites.add(pvComposite);
        }
    }

    /**
     * newSelection must be non-null because it is dereferenced at once. oldSelection may be null,
     * as on the initial selection, in which case no highlight is cleared.
     */
    private void setSelection( CreatorPresentationComposite oldSelection,
                               CreatorPresentationComposite newSelection, boolean selectVariation )
    {
        if (oldSelection != null)
        {
            oldSelection.setBackground(_colorListBackground);
        }
        _selectedCp = newSelection;
        _selectedCp.setBackground(_colorListSelection);
        _selectedCreatorPres = _selectedCp.getCreatorPresentation();
        // The chosen presentation's display name is pushed to the model only when the model
        // supports it.
        if(_optionsModel instanceof ICreatorPresentationOptionsModel){
            ICreatorPresentationOptionsModel model = (ICreatorPresentationOptionsModel)_optionsModel;
            model.setSelectedCPDisplayName(_selectedCreatorPres.getDisplayName());
        }
        Composite creatorPresentationComposite =
            getCreatorPresentationComposite(_stackComposite, _selectedCreatorPres);
        _stackLayout.topControl = creatorPresentationComposite;
        // StackLayout brings the new top control into view only when the stack composite is laid
        // out again.
        _stackComposite.layout();
        // When true, the first child variation of the new presentation is selected, replacing the
        // current variation selection. Presentations with no children leave that selection
        // unchanged.
        if (selectVariation)
        {
            List<PresentationVariationComposite> childPresentationVariations =
                _masterVariationsMap.get(_selectedCreatorPres);
            if (childPresentationVariations != null && !childPresentationVariations.isEmpty())
            {
                PresentationVariationComposite newPresentationVariationComposite =
                    childPresentationVariations.get(0);
                setSelection(_selectedPresentationVariationComposite,
                             newPresentationVariationComposite);
            }
        }
    }

    /**
     * Click path, which always selects the first child variation as well.
     */
    private void setSelection( CreatorPresentationComposite oldSelection,
                               CreatorPresentationComposite newSelection )
    {
        setSelection(oldSelection, newSelection, true);
    }

    /**
     * Removes the selection listener from the creator presentation composites
     * created by this page.
     */
    @Override
    public void dispose()
    {
        if (_creatorPresentationComposites != null)
        {
            for (Composite composite : _creatorPresentationComposites)
            {
                if (composite instanceof CreatorPresentationComposite)
                {
                    CreatorPresentationComposite cpComposite =
                        (CreatorPresentationComposite)composite;
                    cpComposite.removeSelectionListener(_masterCpSelectionListener);
                }
            }
            // Clearing the list drops the references to tiles whose listeners were just removed,
            // before the inherited dispose runs.
            _creatorPresentationComposites.clear();
        }
        super.dispose();
    }

    /**
     * Looks for a child variation of the parent tile whose style property contains the given id as
     * a substring, so id grid matches style gridCompact. It defers to the inherited lookup when
     * none matches. A null or empty id, or a null parent, returns null without a search. The
     * parent's details composite must be a DetailsComposite, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    protected PresentationVariationComposite resolveChildVariation( PresentationVariationComposite parentPVComposite, String childVariatonId )
    {
        if(childVariatonId == null || childVariatonId.isEmpty() || parentPVComposite == null){
            return null;
        }
        DetailsComposite detailsComposite = (DetailsComposite)parentPVComposite.getDetailsComposite();
        for(PresentationVariationComposite childPVComposite : detailsComposite.getChildVariationComposites()){
            IPresentationVariation childPV = childPVComposite.getPresentationVariation();
            String style = childPV.getProperties().get("style");
            if(style != null && style.contains(childVariatonId)){
                return childPVComposite;
            }
        }
        return super.resolveChildVariation(parentPVComposite, childVariatonId);
    }

    /**
     * Listens to selection events on the composites that hold the creator
     * presentations
     * and changes the selection in the gallery.
     */
    private class CreatorPresentationSelectionListener extends SelectionAdapter
    {
        @Override
        public void widgetSelected( SelectionEvent event )
        {
            // The clicked tile arrives as event.widget and is cast to
            // CreatorPresentationComposite. The current selection is passed as the old one so its
            // highlight is cleared.
            setSelection(_selectedCp, (CreatorPresentationComposite)event.widget);
        }
    }
}
