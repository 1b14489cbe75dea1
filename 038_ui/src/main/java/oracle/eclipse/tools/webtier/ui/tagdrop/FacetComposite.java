/*
 * Builds a collapsible "Facets" section with one checkbox for each facet that MDUtils reports for
 * the root object and DOM position, and optionally a preview image next to them. findFacetStates
 * turns the facet names into FacetState objects, checked when the name is among the default
 * selections. createButtonGroups lays them out three to a grid, and each checkbox is two-way bound
 * to its FacetState through the shared DataBindingContext. Each state change calls updateLabel,
 * which sets the checked names as keys on the overlay descriptor and swaps in a freshly created
 * image. Disposing the composite disposes the toolkit, the bindings and the last preview image.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.webtier.ui.utils.MDUtils;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.PojoProperties;
import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class FacetComposite extends Composite {

	/**
	 * Mutable holder of one facet's name and whether it is selected; the binding reads and writes
	 * it through isState and setState, so those accessor names must stay as they are.
	 */
	public static class FacetState {
		private String name;
		private boolean state;

		FacetState(final String name, final boolean state) {
			this.name = name;
			this.state = state;
		}

		public String getName() {
			return name;
		}

		public void setName(final String name) {
			this.name = name;
		}

		public boolean isState() {
			return state;
		}

		public void setState(final boolean state) {
			this.state = state;
		}

	}

	private final DataBindingContext bindingContext;
	private final FormToolkit toolkit;
	private EObject rootObject;
	private IDOMPosition position;
	private List<FacetState> facetStates;
	private static final int GROUP_SIZE = 3;
	private Label imgLabel;
	/**
	 * Overlay preview descriptor; when MDUtils returns null for it, no image label is created.
	 */
	private OverlayImageDescriptor imageDescriptor;

	public FacetComposite(final Composite parent, final int style,
			final EObject rootObject, final IDOMPosition position) {
		super(parent, style);
		bindingContext = new DataBindingContext();
		// Display.getCurrent() returns a display only on the UI thread, so this constructor must
		// run there.
		toolkit = new FormToolkit(Display.getCurrent());
		this.rootObject = rootObject;
		this.position = position;
		// The parent is made to grab extra space only when it already uses GridData, so parents
		// with other layout data are left alone.
		if (parent.getLayoutData() instanceof GridData) {
			GridDataFactory.fillDefaults().grab(true, true).applyTo(parent);
		}
		addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(final DisposeEvent e) {
				toolkit.dispose();
				bindingContext.dispose();
				// The label's image is created by updateLabel rather than the toolkit, so it is
				// disposed here; the checks cover a label that was never created or is already
				// disposed.
				if (imgLabel != null && !imgLabel.isDisposed()
						&& imgLabel.getImage() != null) {
					imgLabel.getImage().dispose();
				}
			}
		});
		toolkit.adapt(this);
		toolkit.paintBordersFor(this);
		toolkit.setBackground(parent.getBackground());
		final GridLayout gridLayout = new GridLayout(1, false);
		setLayout(gridLayout);

		final ExpandableComposite facetsComposite = toolkit.createSection(
				this, ExpandableComposite.TWISTIE);
		final GridData gd_facetsComposite = new GridData(SWT.FILL, SWT.FILL,
				true, true, 1, 1);
		gd_facetsComposite.horizontalIndent = 5;
		facetsComposite.setLayoutData(gd_facetsComposite);
		toolkit.paintBordersFor(facetsComposite);
		facetsComposite.setText("Facets");
		facetsComposite.setExpanded(true);

		toolkit.createCompositeSeparator(facetsComposite);

		final Composite mainComposite = toolkit.createComposite(
				facetsComposite, SWT.NULL);
		toolkit.paintBordersFor(mainComposite);
		facetsComposite.setClient(mainComposite);
		mainComposite.setLayout(new RowLayout(SWT.HORIZONTAL));

		// Kept in the field so that getFacetStates, used by updateLabel and by callers, returns
		// the same objects the checkboxes are bound to.
		facetStates = findFacetStates();
		createButtonGroups(mainComposite, facetStates);

		imageDescriptor = MDUtils.getOverlayImageDescriptor(this.rootObject,
				this.position);
		// Without a descriptor imgLabel stays null, and updateLabel then returns at once.
		if (imageDescriptor != null) {
			createVisualizationComposite(mainComposite);
		}
	}

	private void createVisualizationComposite(final Composite parent) {
		final Composite composite = toolkit.createComposite(parent, SWT.NULL);
		final FillLayout fillLayout = new FillLayout();
		fillLayout.marginWidth = 20;
		composite.setLayout(fillLayout);

		// Created with no image; updateLabel sets the first image from the initial facet states.
		imgLabel = toolkit.createLabel(composite, null);

		updateLabel();

	}

	private void updateLabel() {
		// no visualization was created, so there is nothing to update
		if (imgLabel == null) {
			return;
		}
		final List<FacetState> states = getFacetStates();
		final Set<String> keys = new HashSet<String>();
		// Only checked facets contribute their names: states {A:true, B:false, C:true} give keys
		// {A, C}.
		for (final FacetState state : states) {
			if (state.isState()) {
				keys.add(state.getName());
			}
		}
		if (imageDescriptor == null) {
			imageDescriptor = MDUtils.getOverlayImageDescriptor(rootObject,
					position);
		}
		imageDescriptor.setKeys(keys);
		// The old image is disposed only after the new one is installed, so the label never holds
		// a disposed image.
		final Image oldImage = imgLabel.getImage();
		imgLabel.setImage(imageDescriptor.createImage());
		if (oldImage != null) {
			oldImage.dispose();
		}
	}

	private List<FacetState> findFacetStates() {
		final List<FacetState> result = new ArrayList<FacetState>();
		final List<String> facets = MDUtils.getUserSelectedFacets(rootObject,
				position);
		final List<String> defaults = MDUtils.getUserDefaultSelectedFacets(
				rootObject, position);
		for (final String facetName : facets) {

			// A facet starts checked only when its name is also in the default list; defaults that
			// are not in the facet list are ignored.
			result.add(new FacetState(facetName,
					defaults.contains(facetName)));
		}
		return result;
	}

	private void createButtonGroups(final Composite parent,
			final List<FacetState> stateList) {
		// Integer division plus the inclusive loop bound picks up a trailing partial group: 7
		// facets give groups = 2, and passes i = 0, 1, 2 take indices 0-2, 3-5 and 6.
		final int groups = stateList.size() / GROUP_SIZE;
		for (int i = 0; i <= groups; i++) {
			final List<FacetState> subGroup = new ArrayList<FacetState>(
					GROUP_SIZE);
			for (int j = 0; j < GROUP_SIZE; j++) {
				if (i * GROUP_SIZE + j < stateList.size()) {
					final int idx = i * GROUP_SIZE + j;
					subGroup.add(stateList.get(idx));
				}
			}
			createButtonGroup(parent, subGroup);
		}
	}

	private void createButtonGroup(final Composite parent,
			final List<FacetState> stateList) {
		final Composite composite = toolkit.createComposite(parent, SWT.NULL);
		toolkit.paintBordersFor(composite);
		// Two columns pair each facet label with its checkbox.
		composite.setLayout(new GridLayout(2, false));
		for (final FacetState facetState : stateList) {
			createButton(composite, facetState);
		}
	}

	private void createButton(final Composite parent, final FacetState state) {
		// Facet names double as message keys, so a name without a bundle entry shows as !name!.
		toolkit.createLabel(parent, FacetMessages.getString(state.getName()),
				SWT.NULL);
		final Button btn = new Button(parent, SWT.CHECK | SWT.FLAT);
		toolkit.adapt(btn, true, true);
		bindButtonToState(btn, state);

	}

	private void bindButtonToState(final Button button, final FacetState state) {
		final IObservableValue selectionValue = WidgetProperties.selection()
				.observe(button);
		final IObservableValue stateValue = PojoProperties.value("state")
				.observe(state);
		// Null strategies use the default update policies in both directions, so the checkbox
		// first takes the state's current value.
		bindingContext.bindValue(selectionValue, stateValue, null, null);
		stateValue.addChangeListener(new IChangeListener() {

			@Override
			public void handleChange(final ChangeEvent event) {
				// Rebuilds the preview each time a checkbox change is written into the state.
				updateLabel();
			}
		});
	}

	public List<FacetState> getFacetStates() {
		return facetStates;
	}
}
