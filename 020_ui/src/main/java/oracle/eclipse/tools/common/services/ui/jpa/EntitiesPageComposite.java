/*
 * Builds a two-list picker for choosing JPA entities of one workspace project. The left table
 * holds Entity objects not yet chosen, and the right table shows the chosen names, kept as Strings
 * in selectedSDEntities. Buttons and double-clicks move rows between the sides through
 * addSelectedEntities and removeSelectedEntities. Each move replaces the left table's input with a
 * new unmodifiable list, edits selectedSDEntities in place, and fires PROP_ENTITIES_CHANGED. Each
 * handler then calls setEnablement to recompute the four buttons. The constructor lays out the
 * widgets first, because init fills both tables and reads the buttons.
 */
package oracle.eclipse.tools.common.services.ui.jpa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.services.util.JPAUtils;
import oracle.eclipse.tools.common.ui.CommonImages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jpt.jpa.core.context.Entity;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The two sides are tracked differently: the right side is one long-lived list of names that is
 * mutated and refreshed, while the left side is whatever list was last passed to setInput.
 */
@SuppressWarnings("restriction")
public class EntitiesPageComposite extends Composite {
	// list of available entities
	private TableViewer availableEntitiesViewer;
	// list of selected entities
	private TableViewer selectedEntitiesViewer;

	// List of listeners
	private ISelectionChangedListener availabeEntitiesSelectionListener;
	private ISelectionChangedListener selectedEntitiesSelectionListener;
	private SelectionListener rightBtnSelectionListener;
	private SelectionListener leftBtnSelectionListener;
	private SelectionListener rightAllBtnSelectionListener;
	private SelectionListener leftAllBtnSelectionListener;

	private IDoubleClickListener availabeEntitiesDoubleClickListener;
	private IDoubleClickListener selectedEntitiesDoubleClickListener;

	/**
	 * rightBtn and leftBtn move only the highlighted rows; rightAllBtn and leftAllBtn move a whole
	 * side.
	 */
	private Button rightBtn, leftBtn, rightAllBtn, leftAllBtn;

	/**
	 * Gets each name moved off the selected side that matches no entity of the loaded project,
	 * appended once per such removal, so a name can appear more than once.
	 */
	private List<String> entityNamesToRemove = new ArrayList<String>();
	/**
	 * Listeners receive the live selectedSDEntities list as the new value and null as the old
	 * value.
	 */
	public static final String PROP_ENTITIES_CHANGED = "Entities Changed";
	private PropertyChangeSupport propChangeSupport = new PropertyChangeSupport(
			this);
	/**
	 * The right table's content provider reads this list directly, so mutating it and calling
	 * refresh is enough to update that table; getSelectedEntities hands out a read-only view of
	 * it.
	 */
	private List<String> selectedSDEntities = new ArrayList<String>();
	/**
	 * Stays null until initUI finds the named project; until then no removed name returns to the
	 * available list.
	 */
	private List<Entity> jpaProjectAllEntities = null;
	/**
	 * Compared by exact name against workspace projects; while it is null, initUI returns at once
	 * and both tables stay empty.
	 */
	private String jpaProjectName;

	/**
	 * Create the composite.
	 * 
	 * @param parent
	 * @param style
	 */
	public EntitiesPageComposite(Composite parent, int style,
			List<String> serviceDefnEntityNames, String jpaProjectName) {
		super(parent, style);
		this.jpaProjectName = jpaProjectName;

		// Available entities
		setLayout(new FormLayout());
		Label availableEntitiesLabel = new Label(this, SWT.LEFT);
		availableEntitiesLabel
				.setText(Messages.EntitiesPageComposite_availableEntities);
		FormData fd_availableEntitiesLabel = new FormData();
		// Label sits 10 pixels from the top-left corner, and the available table hangs 5 pixels
		// below it, down to the bottom edge.
		fd_availableEntitiesLabel.top = new FormAttachment(0, 10);
		fd_availableEntitiesLabel.left = new FormAttachment(0, 10);
		availableEntitiesLabel.setLayoutData(fd_availableEntitiesLabel);

		availableEntitiesViewer = new TableViewer(this);
		final Table availableEntitiesList = availableEntitiesViewer.getTable();
		FormData fd_availableEntitiesList = new FormData();
		fd_availableEntitiesList.top = new FormAttachment(
				availableEntitiesLabel, 5);
		fd_availableEntitiesList.left = new FormAttachment(
				availableEntitiesLabel, 0, SWT.LEFT);
		fd_availableEntitiesList.bottom = new FormAttachment(100);
		// The available table's right edge is fixed at 44% of the composite's width; the selected
		// table then fills from the button column to 10 pixels short of the right edge.
		fd_availableEntitiesList.right = new FormAttachment(44);
		availableEntitiesList.setLayoutData(fd_availableEntitiesList);

		// Selected entities
		selectedEntitiesViewer = new TableViewer(this);

		// The selected table gets its layout data later, because it attaches to btnComposite,
		// which is created after this line.
		final Table selectedEntitiesList = selectedEntitiesViewer.getTable();

		// ---------- Middle buttons
		Composite btnComposite = new Composite(this, SWT.NONE);
		btnComposite.setLayout(new FormLayout());
		FormData fd_btnComposite = new FormData();
		fd_btnComposite.top = new FormAttachment(availableEntitiesList, 0,
				SWT.CENTER);
		fd_btnComposite.left = new FormAttachment(availableEntitiesList);
		btnComposite.setLayoutData(fd_btnComposite);

		rightBtn = new Button(btnComposite, SWT.PUSH);
		// rightAllBtn is created here, before its own layout data is set, so rightBtn and leftBtn
		// can take their left and right edges from it; the whole column is therefore as wide as
		// rightAllBtn.
		rightAllBtn = new Button(btnComposite, SWT.PUSH);
		FormData fd_rightBtn = new FormData();
		fd_rightBtn.left = new FormAttachment(rightAllBtn, 0, SWT.LEFT);
		fd_rightBtn.right = new FormAttachment(rightAllBtn, 0, SWT.RIGHT);
		rightBtn.setLayoutData(fd_rightBtn);
		rightBtn.setImage(CommonImages
				.createImage(CommonImages.DESC_BUTTON_MOVE_RIGHT));
		rightBtn.setToolTipText(Messages.EntitiesPageComposite_selectEntities);

		leftBtn = new Button(btnComposite, SWT.PUSH);
		FormData fd_leftBtn = new FormData();
		// Vertical order in the column: rightBtn at the top, leftBtn 5 pixels below, rightAllBtn
		// 15 pixels below that, and leftAllBtn 5 pixels lower.
		fd_leftBtn.top = new FormAttachment(rightBtn, 5);
		fd_leftBtn.left = new FormAttachment(rightAllBtn, 0, SWT.LEFT);
		fd_leftBtn.right = new FormAttachment(rightAllBtn, 0, SWT.RIGHT);
		leftBtn.setLayoutData(fd_leftBtn);
		leftBtn.setImage(CommonImages
				.createImage(CommonImages.DESC_BUTTON_MOVE_LEFT));
		leftBtn.setToolTipText(Messages.EntitiesPageComposite_removeEntities);

		FormData fd_rightAllBtn = new FormData();
		fd_rightAllBtn.top = new FormAttachment(leftBtn, 15);
		fd_rightAllBtn.left = new FormAttachment(0, 15);
		rightAllBtn.setLayoutData(fd_rightAllBtn);
		rightAllBtn.setImage(CommonImages
				.createImage(CommonImages.DESC_BUTTON_MOVE_ALL_RIGHT));
		rightAllBtn
				.setToolTipText(Messages.EntitiesPageComposite_addAllEntities_tooltip);

		leftAllBtn = new Button(btnComposite, SWT.PUSH);
		FormData fd_leftAllBtn = new FormData();
		fd_leftAllBtn.top = new FormAttachment(rightAllBtn, 5);
		fd_leftAllBtn.left = new FormAttachment(rightAllBtn, 0, SWT.LEFT);
		fd_leftAllBtn.right = new FormAttachment(rightAllBtn, 0, SWT.RIGHT);
		leftAllBtn.setLayoutData(fd_leftAllBtn);
		leftAllBtn.setImage(CommonImages
				.createImage(CommonImages.DESC_BUTTON_MOVE_ALL_LEFT));
		leftAllBtn
				.setToolTipText(Messages.EntitiesPageComposite_removeAllEntities);

		Label selectedEntitiesLabel = new Label(this, SWT.LEFT);
		selectedEntitiesLabel
				.setText(Messages.EntitiesPageComposite_selectedEntities);
		FormData fd_selectedEntitiesLabel = new FormData();
		fd_selectedEntitiesLabel.top = new FormAttachment(
				availableEntitiesLabel, 0, SWT.TOP);
		fd_selectedEntitiesLabel.left = new FormAttachment(selectedEntitiesList,
				0, SWT.LEFT);
		selectedEntitiesLabel.setLayoutData(fd_selectedEntitiesLabel);

		FormData fd_selectedEntitiesList = new FormData();
		fd_selectedEntitiesList.top = new FormAttachment(availableEntitiesList,
				0, SWT.TOP);
		fd_selectedEntitiesList.left = new FormAttachment(btnComposite, 15);
		fd_selectedEntitiesList.bottom = new FormAttachment(100);
		fd_selectedEntitiesList.right = new FormAttachment(100, -10);
		selectedEntitiesList.setLayoutData(fd_selectedEntitiesList);

		// Tab order runs left table, button column, right table, matching the visual order rather
		// than creation order.
		btnComposite.setTabList(new Control[] { rightBtn, leftBtn, rightAllBtn,
				leftAllBtn });
		setTabList(new Control[] { availableEntitiesViewer.getControl(),
				btnComposite, selectedEntitiesViewer.getControl() });
		// Runs last because initUI ends in setEnablement, which touches all four buttons.
		init(serviceDefnEntityNames);
	}

	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		this.propChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(
			final PropertyChangeListener listener) {
		this.propChangeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * The view is live, so later moves show through it without calling this method again.
	 */
	public List<String> getSelectedEntities() {
		return Collections.unmodifiableList(selectedSDEntities);
	}

	/**
	 * Content providers must be set before initUI calls setInput, since a JFace viewer rejects
	 * input without one.
	 */
	private void init(List<String> serviceDefnEntityNames) {
		availableEntitiesViewer.setContentProvider(new EntitiesContentProvider());
		availableEntitiesViewer.setLabelProvider(new EntitiesListLabelProvider());

		selectedEntitiesViewer.setContentProvider(new SelectedEntitiesContentProvider());
		selectedEntitiesViewer.setLabelProvider(new SelectedEntitiesLabelProvider());

		initUI(serviceDefnEntityNames);

		createListeners();
		addListeners();
	}

	public String getJpaProjectName() {
		return jpaProjectName;
	}

	/**
	 * Reruns initUI; the names are appended to the current selectedSDEntities, not swapped in for
	 * it. If the new name matches no project, the previously loaded entity list is kept.
	 */
	public void setJpaProjectName(String jpaProjectName,
			List<String> serviceDefnEntityNames) {
		this.jpaProjectName = jpaProjectName;
		initUI(serviceDefnEntityNames);
	}

	private void initUI(List<String> serviceDefnEntityNames) {
		if (jpaProjectName == null) {
			return;
		}
		IProject project = null;
		// Linear scan of all workspace projects; the first exact name match wins.
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (p.getName().equals(jpaProjectName)) {
				project = p;
				break;
			}
		}
		if (project != null) {
			jpaProjectAllEntities = JPAUtils.getEntities(project);
		}
		// Null or empty names add nothing, leaving the current selection as it is.
		if (serviceDefnEntityNames != null && serviceDefnEntityNames.size() > 0) {
			selectedSDEntities.addAll(serviceDefnEntityNames);
		}
		selectedEntitiesViewer.setInput(selectedSDEntities);
		if (jpaProjectAllEntities != null) {
			List<Entity> entitiesToRemove = new ArrayList<Entity>();
			// Drops each project entity whose persistent type name is already selected. Example:
			// project entities A, B, C with selected ["B"] give an available list of [A, C].
			for (Entity entity : jpaProjectAllEntities) {
				String sdEntity;
				for (Iterator<String> iterator = selectedSDEntities.iterator(); iterator
						.hasNext();) {
					sdEntity = iterator.next();
					if (entity.getPersistentType().getName().equals(sdEntity)) {
						entitiesToRemove.add(entity);
						break;
					}
				}
			}
			List<Entity> newList = new ArrayList<Entity>();
			newList.addAll(jpaProjectAllEntities);
			newList.removeAll(entitiesToRemove);

			// Wrapped read-only, so every later move builds a copy instead of editing this list.
			availableEntitiesViewer.setInput(Collections.unmodifiableList(newList));
		} else {
			// With no entity list, setEnablement is skipped and the buttons keep the state they
			// already had.
			return;
		}
		setEnablement();
	}

	private void createListeners() {
		// Moves the rows highlighted in the available table to the selected side; Enter on the
		// button is routed to the same path.
		rightBtnSelectionListener = new SelectionListener() {

			public void widgetSelected(final SelectionEvent e) {
				// 'select' the entities
				IStructuredSelection selection = (IStructuredSelection) availableEntitiesViewer.getSelection();
				Iterator<?> iterator = selection.iterator();
				List<Entity> entities = new ArrayList<Entity>();
				while (iterator.hasNext()) {
					entities.add((Entity) iterator.next());
				}
				addSelectedEntities(entities);
				setEnablement();
			}

			public void widgetDefaultSelected(final SelectionEvent e) {
				widgetSelected(e);
			}
		};

		leftBtnSelectionListener = new SelectionListener() {

			public void widgetSelected(final SelectionEvent e) {
				// 'un-select' the entities
				IStructuredSelection selection = (IStructuredSelection) selectedEntitiesViewer.getSelection();
				Iterator<?> it = selection.iterator();
				List<String> selectedEntStr = new ArrayList<String>();
				while (it.hasNext()) {
					selectedEntStr.add((String) it.next());
				}
				removeSelectedEntities(selectedEntStr);
				setEnablement();
			}

			public void widgetDefaultSelected(final SelectionEvent e) {
				widgetSelected(e);
			}
		};

		// Passes the available input itself; addSelectedEntities then removes that list from a
		// copy of itself, leaving the available side empty.
		rightAllBtnSelectionListener = new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				// 'select' all and transfer it to the other box
				@SuppressWarnings("unchecked")
				List<Entity> entities = (List<Entity>) availableEntitiesViewer.getInput();
				if (entities != null && entities.size() > 0) {
					addSelectedEntities(entities);
				}
				setEnablement();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		};

		leftAllBtnSelectionListener = new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				// 'un-select' all and return them to the available entities
				removeSelectedEntities(selectedSDEntities);
				setEnablement();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		};

		// Enables the move-right button whenever the available list has rows, rather than checking
		// how many rows are highlighted. When the list is empty, only rightBtn is switched off and
		// rightAllBtn keeps its previous state.
		availabeEntitiesSelectionListener = new ISelectionChangedListener() {

			public void selectionChanged(final SelectionChangedEvent event) {
				@SuppressWarnings("unchecked")
				List<Entity> entities = (List<Entity>) availableEntitiesViewer.getInput();
				// right button
				if (entities == null || entities.size() == 0) {
					rightBtn.setEnabled(false);
				} else {
					// enable the button as soon as a user selects an entity
					rightBtn.setEnabled(true);
					rightAllBtn.setEnabled(entities.size() > 0);
				}

				// left buttons
				leftBtn.setEnabled(false);
				leftAllBtn.setEnabled(selectedSDEntities.size() > 0);
			}
		};

		selectedEntitiesSelectionListener = new ISelectionChangedListener() {

			public void selectionChanged(final SelectionChangedEvent event) {
				@SuppressWarnings("unchecked")
				List<Entity> entities = (List<Entity>) availableEntitiesViewer.getInput();
				// right button
				rightBtn.setEnabled(false);
				// The available input stays null when initUI found no project.
				rightAllBtn.setEnabled(entities != null && entities.size() > 0);

				// left buttons
				@SuppressWarnings("unchecked")
				List<Entity> rEntities = (List<Entity>) selectedEntitiesViewer.getInput();
				// The input is actually selectedSDEntities, a list of Strings; the unchecked cast
				// is harmless here because only size() is called.
				if (rEntities == null || rEntities.size() == 0) {
					leftBtn.setEnabled(false);
				} else {
					leftBtn.setEnabled(true);
				}
				leftAllBtn.setEnabled(selectedSDEntities.size() > 0);
			}
		};
		
		// Double-clicking an available row works like the move-right button.
		availabeEntitiesDoubleClickListener = new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				// 'select' the entities
				IStructuredSelection selection = (IStructuredSelection) availableEntitiesViewer.getSelection();
				Iterator<?> iterator = selection.iterator();
				List<Entity> entities = new ArrayList<Entity>();
				while (iterator.hasNext()) {
					entities.add((Entity) iterator.next());
				}
				addSelectedEntities(entities);
				setEnablement();
			}
		};
		
		// Double-clicking a selected row works like the move-left button.
		selectedEntitiesDoubleClickListener = new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				// 'un-select' the entities
				IStructuredSelection selection = (IStructuredSelection) selectedEntitiesViewer.getSelection();
				Iterator<?> it = selection.iterator();
				List<String> selectedEntStr = new ArrayList<String>();
				while (it.hasNext()) {
					selectedEntStr.add((String) it.next());
				}
				removeSelectedEntities(selectedEntStr);
				setEnablement();
			}
		};
	}
	
	/**
	 * Select the entities
	 * 
	 * @param entities
	 */
	private void addSelectedEntities(final List<Entity> entities) {
		if (selectedSDEntities == null) {
			selectedSDEntities = new ArrayList<String>();
		}

		// Adds each entity's name only if no equal name is already selected. Example: selected [A]
		// plus entities A and B gives [A, B].
		for (Entity entity : entities) {
			String name = entity.getPersistentType().getName();

			boolean found = false;
			for (String s : selectedSDEntities) {
				if (name.equals(s)) {
					found = true;
					break;
				}
			}
			if (!found) {
				selectedSDEntities.add(name);
			}
		}
		(selectedEntitiesViewer).setInput(selectedSDEntities);
		(selectedEntitiesViewer).refresh();

		// The available side is rebuilt as a copy minus the moved entities; removeAll matches by
		// equals on the Entity objects.
		List<Entity> existingEntities = (List<Entity>) availableEntitiesViewer.getInput();
		if (entities.size() > 0) {
			List<Entity> newList = new ArrayList<Entity>(existingEntities);
			newList.removeAll(entities);
			(availableEntitiesViewer).setInput(Collections.unmodifiableList(newList));
			(availableEntitiesViewer).refresh();
		}
		
		// Because the old value is null, PropertyChangeSupport always delivers this event.
		propChangeSupport.firePropertyChange(PROP_ENTITIES_CHANGED, null, selectedSDEntities);
	}

	/**
	 * Deselect the entities
	 * 
	 * @param selectedEntities
	 */
	private void removeSelectedEntities(
			final List<String> selectedEntities) {
		// An empty request returns before anything changes, so no event fires.
		if (selectedEntities.size() == 0) {
			return;
		}

		List<Entity> entitiesToAdd = new ArrayList<Entity>();
		boolean found;
		for(String sdEntity: selectedEntities) {
			found = false;
			// Names are matched against the full project list rather than the available list, so
			// the same Entity objects return to the left side.
			for (Entity e : jpaProjectAllEntities != null ? jpaProjectAllEntities : Collections.<Entity>emptyList()) {
				if(sdEntity.equals(e.getPersistentType().getName())) {
					entitiesToAdd.add(e);
					found = true;
					break;
				}
			}
			if(found == false) {
				entityNamesToRemove.add(sdEntity);
			}
		}
		List<Entity> availableEntities = (List<Entity>) (availableEntitiesViewer).getInput();
		if (availableEntities != null) {
			List<Entity> newList = new ArrayList<Entity>(availableEntities);
			// Returned entities go to the end of the list, not back to their project order.
			// Example: available [A] after returning C then B becomes [A, C, B].
			newList.addAll(entitiesToAdd);
			(availableEntitiesViewer).setInput(Collections.unmodifiableList(newList));
			(availableEntitiesViewer).refresh();
		}
		// Runs after the loop; when the argument is selectedSDEntities itself, this empties it.
		selectedSDEntities.removeAll(selectedEntities);
		(selectedEntitiesViewer).refresh();

		propChangeSupport.firePropertyChange(PROP_ENTITIES_CHANGED, null, selectedSDEntities);
	}

	/**
	 * Single-row move buttons always start disabled and are enabled only by the selection
	 * listeners. Each All button follows whether its source side has any items.
	 */
	protected void setEnablement() {
		List<Entity> entities = (List<Entity>) availableEntitiesViewer.getInput();

		// right button
		rightBtn.setEnabled(false);
		if (entities != null) {
			rightAllBtn.setEnabled(entities.size() > 0);
		} else {
			rightAllBtn.setEnabled(false);
		}

		// left buttons
		leftBtn.setEnabled(false);
		if (selectedSDEntities != null) {
			leftAllBtn.setEnabled(selectedSDEntities.size() > 0);
		} else {
			leftAllBtn.setEnabled(false);
		}
	}

	/**
	 * The selection listeners also adjust buttons on every highlight change, while setEnablement
	 * resets them after each move.
	 */
	private void addListeners() {
		rightBtn.addSelectionListener(rightBtnSelectionListener);
		leftBtn.addSelectionListener(leftBtnSelectionListener);
		rightAllBtn.addSelectionListener(rightAllBtnSelectionListener);
		leftAllBtn.addSelectionListener(leftAllBtnSelectionListener);

		availableEntitiesViewer.addSelectionChangedListener(availabeEntitiesSelectionListener);
		availableEntitiesViewer.addDoubleClickListener(availabeEntitiesDoubleClickListener);

		selectedEntitiesViewer.addSelectionChangedListener(selectedEntitiesSelectionListener);
		selectedEntitiesViewer.addDoubleClickListener(selectedEntitiesDoubleClickListener);
	}

	/**
	 * Caches the input in inputChanged and returns it from getElements, ignoring that method's
	 * argument; the elements are Entity objects.
	 */
	private static class EntitiesContentProvider implements IStructuredContentProvider {
		private List<Entity> entityList;

		public void dispose() {}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			entityList = (List<Entity>) newInput;
		}

		public Object[] getElements(Object inputElement) {
			return entityList.toArray();
		}
	}

	private static class EntitiesListLabelProvider extends LabelProvider implements ILabelProvider {
		@Override
		public String getText(Object element) {
			// Entities show their persistent type name, and anything else falls back to toString.
			return element instanceof Entity ? ((Entity) element).getPersistentType().getName() : element.toString();
		}

		@Override
		public Image getImage(Object element) {
			if (element instanceof Entity) {
				return Images.createImage(Images.DESC_JPA_ENTITY_BEAN);
			}
			return null;
		}
	}

	/**
	 * Non-static so it can read selectedSDEntities directly; it ignores the viewer input, so
	 * refresh shows in-place edits to that list.
	 */
	private class SelectedEntitiesContentProvider implements IStructuredContentProvider {
		public void dispose() {}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

		public Object[] getElements(Object inputElement) {
			return selectedSDEntities.toArray();
		}
	}
	
	private static class SelectedEntitiesLabelProvider extends LabelProvider implements ILabelProvider {
		@Override
		public String getText(Object element) {
			if (element instanceof String) {
				return element.toString();
			} else {
				// Any non-String element shows as an empty label.
				return "";
			}
		}

		@Override
		public Image getImage(Object element) {
			if (element instanceof String) {
				return Images.createImage(Images.DESC_JPA_ENTITY_BEAN);
			}
			return null;
		}
	}

	/**
	 * Hands out one Image per descriptor, created on first request and reused by both label
	 * providers.
	 */
	public static final class Images {
		// Entity icon
		public static final ImageDescriptor DESC_JPA_ENTITY_BEAN = AbstractUIPlugin.imageDescriptorFromPlugin(
				"oracle.eclipse.tools.common.services.ui", "images/jpa/entity-bean.png"); //$NON-NLS-1$ //$NON-NLS-2$

		/**
		 * Cache of created images, keyed by descriptor.
		 */
		private static Map<ImageDescriptor, Image> cache = new HashMap<ImageDescriptor, Image>();

		public static Image createImage(ImageDescriptor descriptor) {
			// The lock makes the lookup-then-create step atomic, so two threads asking at once
			// still share one Image.
			synchronized (cache) {
				Image cachedImage = cache.get(descriptor);
				if (cachedImage == null) {
					cachedImage = descriptor.createImage();
					cache.put(descriptor, cachedImage);
				}
				return cachedImage;
			}
		}
	}
}
