/*
 * Shows a check box for each of four AMX page facets (header, primary, secondary, footer) beside
 * an image that previews the chosen combination. Each check box is two-way bound to a FacetState
 * bean, and a change listener on each bean redraws the preview. The preview builds a four-flag key
 * from the current states and looks up its image file name in NAME_MAP. The one list of FacetState
 * objects made in the constructor is shared by the bindings, the image descriptor and
 * getFacetStates, so callers read the user's choices from it. Disabling the composite disables
 * only the check boxes.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.wizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.common.ui.Activator;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.PojoProperties;
import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class AMXFacetComposite extends Composite {
	private static final String IMAGE_FOLDER = "images/mobile/amxpage/";
	private static final int GROUP_SIZE = 4;
	/**
	 * Holds all sixteen combinations of the four flags, so every vector from getStateVector finds
	 * a name; e.g. header and footer only (true, false, false, true) gives "hf.png".
	 */
	private static HashMap<BooleanVector, String> NAME_MAP;
	private final DataBindingContext bindingContext;
	private VisualizationImageDescriptor imageDescriptor;
	private List<FacetState> facetStates;
	private Label imgLabel;
	private final List<Button> _facetButtons;
	private boolean _enabled = true;
	
	static {
		NAME_MAP	= new HashMap<BooleanVector, String>();
		NAME_MAP.put(new BooleanVector(true , false, false, false), "h.png");
		NAME_MAP.put(new BooleanVector(false, false, false, true),  "f.png");
		NAME_MAP.put(new BooleanVector(true , false, false, true),  "hf.png");
		NAME_MAP.put(new BooleanVector(true , true , false, false), "hp.png");
		NAME_MAP.put(new BooleanVector(true , true , false, true),  "hpf.png");
		NAME_MAP.put(new BooleanVector(true , true , true , false), "hps.png");
		NAME_MAP.put(new BooleanVector(true , true , true , true),  "hpsf.png");
		NAME_MAP.put(new BooleanVector(true , false, true , false), "hs.png");
		NAME_MAP.put(new BooleanVector(true , false, true , true),  "hsf.png");
		NAME_MAP.put(new BooleanVector(false, false, false, false), "none.png");
		NAME_MAP.put(new BooleanVector(false, true , false, false), "p.png");
		NAME_MAP.put(new BooleanVector(false, true , false, true),  "pf.png");
		NAME_MAP.put(new BooleanVector(false, true , true , false), "ps.png");
		NAME_MAP.put(new BooleanVector(false, true , true , true),  "psf.png");
		NAME_MAP.put(new BooleanVector(false, false, true , false), "s.png");
		NAME_MAP.put(new BooleanVector(false, false, true , true),  "sf.png");
	}
	
	/**
	 * Lookup key for NAME_MAP; equals and hashCode both use all four flags, so a newly built
	 * vector with the same flags finds the stored entry.
	 */
	private static final class BooleanVector {
		private boolean header;
		private boolean primary;
		private boolean secondary;
		private boolean footer;
		
		public BooleanVector(final boolean header, final boolean primary, final boolean secondary, final boolean footer) {
			this.header = header;
			this.primary = primary;
			this.secondary = secondary;
			this.footer = footer;
		}
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + (this.footer ? 1231 : 1237);
			result = prime * result + (this.header ? 1231 : 1237);
			result = prime * result + (this.primary ? 1231 : 1237);
			result = prime * result + (this.secondary ? 1231 : 1237);
			return result;
		}
		@Override
		public boolean equals(final Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			final BooleanVector other = (BooleanVector) obj;
			if (this.footer != other.footer)
				return false;
			if (this.header != other.header)
				return false;
			if (this.primary != other.primary)
				return false;
			if (this.secondary != other.secondary)
				return false;
			return true;
		}
	}
	
	/**
	 * Label text for each facet name, read by createButton; a facet name added to initFacetStates
	 * needs an entry here or its label's setText receives null.
	 */
	private static HashMap<String, String> FACET_MESSAGES;	

	static {
		FACET_MESSAGES = new HashMap<String, String>();
		FACET_MESSAGES.put("header", Messages.AMXFacet_header);
		FACET_MESSAGES.put("primary", Messages.AMXFacet_primary);
		FACET_MESSAGES.put("secondary", Messages.AMXFacet_secondary);
		FACET_MESSAGES.put("footer", Messages.AMXFacet_footer);
	}
	
	/**
	 * Releases the bindings and drops the state and descriptor references before SWT disposes the
	 * child widgets in super.dispose.
	 */
	@Override
	public void dispose() {
		bindingContext.dispose();
		imageDescriptor = null;
		facetStates = null;
		if(imgLabel != null) {
			imgLabel.dispose();
			imgLabel = null;
		}
		_facetButtons.clear();
		super.dispose();
	}

	public AMXFacetComposite(final Composite parent, final int style) {
		super(parent, style);
		bindingContext = new DataBindingContext();
		_facetButtons = new ArrayList<Button>();
		
		// Only a parent that already carries GridData is stretched to fill and grab space, so
		// parents under other layouts are left alone.
		if (parent.getLayoutData() instanceof GridData) {
			GridDataFactory.fillDefaults().grab(true, true).applyTo(parent);
		}
		final GridLayout gridLayout = new GridLayout(1, false);
		this.setLayout(gridLayout);
				
		// The group is created on parent, not on this composite, and lays the preview and the
		// check box columns side by side.
		final Group grpPageFacets = new Group(parent, SWT.NONE);
		grpPageFacets.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		grpPageFacets.setText(Messages.AMXFacet_pageFacets);
		grpPageFacets.setLayout(new FillLayout(SWT.HORIZONTAL));
		
		final Composite mainComposite = new Composite(grpPageFacets, SWT.NONE);
		mainComposite.setLayout(new RowLayout(SWT.HORIZONTAL));
		
		// Order matters: the descriptor needs the states, and createVisualizationComposite calls
		// updateLabel, which needs both the descriptor and the label it creates.
		facetStates = initFacetStates();
		imageDescriptor = new VisualizationImageDescriptor(facetStates);
		createVisualizationComposite(mainComposite);
		createButtonGroups(mainComposite, facetStates);
		
	}
	
	/**
	 * Defaults turn on header, primary and secondary and leave footer off, so the first preview is
	 * "hps.png".
	 */
	private List<FacetState> initFacetStates() {
		final List<FacetState> result = new ArrayList<FacetState>();
		
        result.add(new FacetState("header", true));
        result.add(new FacetState("primary", true));
        result.add(new FacetState("secondary", true));
        result.add(new FacetState("footer", false));
		
		return result;
	}
	
	private void createVisualizationComposite(final Composite parent) {
		final Composite composite = new Composite(parent, SWT.NONE);
		final FillLayout fillLayout = new FillLayout();
		fillLayout.marginWidth = 20;
		fillLayout.marginHeight = 20;
		composite.setLayout(fillLayout);
		imgLabel = new Label(composite, SWT.NONE);
		updateLabel();
	}
	
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	
	/**
	 * Four states give groups = 1, so i runs 0 and 1: the first pass takes indices 0 to 3 and the
	 * second takes none, which yields a composite with no buttons.
	 */
	private void createButtonGroups(final Composite parent, final List<FacetState> stateList) {
		final int groups = stateList.size() / GROUP_SIZE;
		for(int i = 0; i <= groups; i++) {
			final List<FacetState> subGroup = new ArrayList<FacetState>(GROUP_SIZE);
			// The second bound cuts a partial last chunk short; with six states the second pass
			// would take only indices 4 and 5.
			for(int j = 0; j < GROUP_SIZE && (i * GROUP_SIZE + j) < stateList.size(); j++) {
				final int idx = i * GROUP_SIZE + j;
				subGroup.add(stateList.get(idx));
			}
			createButtonGroup(parent, subGroup);
		}

	}
	
	/**
	 * Two columns let each check box sit left of its label on one row.
	 */
	private void createButtonGroup(final Composite parent, final List<FacetState> stateList) {
		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		for(final FacetState facetState : stateList) {
			_facetButtons.add(createButton(composite, facetState));
		}
	}
	
	/**
	 * The label is created right after its check box so the two-column grid puts them together;
	 * only the button is returned, for setEnabled.
	 */
	private Button createButton(final Composite parent, final FacetState state) {
		final Button btn = new Button(parent, SWT.CHECK | SWT.FLAT);
        final Label label = new Label(parent, SWT.NONE);
        label.setText(FACET_MESSAGES.get(state.getName()));
		bindButtonToState(btn, state);
		return btn;
	}
	
	/**
	 * Binds the check box selection to the bean's "state" property with default update strategies,
	 * found through isState and setState. The listener fires when the binding writes a new
	 * selection through this observable, and redraws the preview.
	 */
	private void bindButtonToState(final Button button, final FacetState state) {
		final IObservableValue observeSelectionBtnAsdObserveWidget = WidgetProperties.selection().observe(button);
		final IObservableValue stateStateObserveValue = PojoProperties.value("state").observe(state);
		bindingContext.bindValue(observeSelectionBtnAsdObserveWidget, stateStateObserveValue, null, null);
		stateStateObserveValue.addChangeListener(new IChangeListener() {
			public void handleChange(final ChangeEvent event) {
				updateLabel();
				
			}	
		});
	}
	
	/**
	 * Builds a new image before disposing the old one, so the label never shows a disposed image
	 * and each swap frees the previous image.
	 */
	private void updateLabel() {
		final List<FacetState> states = getFacetStates();
		imageDescriptor.setStates(states);
		final Image oldImage = imgLabel.getImage();
		imgLabel.setImage(imageDescriptor.getImageDescriptor().createImage());
		if(oldImage != null) {
			oldImage.dispose();
		}
	}
	
	/**
	 * Does not call super.setEnabled, so only the check boxes change; the flag is kept for
	 * isEnabled.
	 */
	@Override
	public void setEnabled(final boolean enabled) {
		_enabled = enabled;
		for(final Button btn : _facetButtons) {
			btn.setEnabled(enabled);
		}
	}
	
	public boolean isEnabled() {
		return _enabled;
	}
	
	/**
	 * Bean read by PojoProperties, so the isState and setState names must stay as they are for the
	 * "state" binding to work.
	 */
	public static class FacetState {
		private String name;
		private boolean state;
		
		FacetState(final String name,final boolean state) {
			this.name = name;
			this.state = state;
		}
		
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public boolean isState() {
			return state;
		}
		public void setState(boolean state) {
			this.state = state;
		}
	}
	
	
	/**
	 * Returns the same list the bindings write into, so it shows the current selections.
	 */
	public List<FacetState> getFacetStates() {
		return facetStates;
	}
	
	/**
	 * Indexes the facet states by name so each image lookup can read the four flags directly.
	 */
	public static class VisualizationImageDescriptor {
		
		private Map<String, FacetState> states;
		
		public VisualizationImageDescriptor(final List<FacetState> states) {
			this.states = getMap(states);
		}
		
		/**
		 * With duplicate names the later entry wins.
		 */
		private Map<String, FacetState> getMap(final List<FacetState> states) {
			final Map<String, FacetState> map = new HashMap<String, FacetState>();
			for(final FacetState facetState : states) {
				map.put(facetState.getName(), facetState);
			}
			return map;
		}
		
		private BooleanVector getStateVector() {
			final boolean header = getStateFor("header");
			final boolean primary = getStateFor("primary");
			final boolean secondary = getStateFor("secondary");
			final boolean footer = getStateFor("footer");
			return new BooleanVector(header, primary, secondary, footer);
		}
		
		/**
		 * An absent facet counts as off; a list without "footer" yields footer false.
		 */
		private boolean getStateFor(String facetName) {
			return (states.get(facetName) == null) ? false : states.get(facetName).isState();
		}
		
		public void setStates(List<FacetState> states) {
			this.states = getMap(states);
		}
		
		/**
		 * E.g. header, primary and secondary on gives "images/mobile/amxpage/hps.png", resolved
		 * inside the named plug-in.
		 */
		public ImageDescriptor getImageDescriptor() {			
			final StringBuilder path = new StringBuilder(IMAGE_FOLDER).append(NAME_MAP.get(getStateVector()));
			return Activator.imageDescriptorFromPlugin("oracle.eclipse.tools.adf.common.ui", path.toString());
		}
		
	}
	
}
