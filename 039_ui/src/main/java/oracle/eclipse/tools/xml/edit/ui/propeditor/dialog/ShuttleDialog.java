package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.ResourceLoader;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * A shuttle dialog which enables the user to make multiple selections and order the selected items. Each item is
 * displayed in the  left list area, or selected right list area.
 */
public class ShuttleDialog<T> extends SelectionDialog {

	/**
	 * The listener interface that receives notifications from the shuttle dialog when:
	 * 
	 * Items in the available items list are moved to the selected items list.
	 * Items in the selected items list are removed.
	 */
	public interface IShuttleListener<T> {

		/**
		 * Notification that items have been moved to the selected items list.
		 */
		public void moveItemsToSelected( List<T> items );

		/**
		 * Notification that items have been removed from the selected items list.
		 */
		public void removeItemsFromSelected( List<T> items );
	}

	private static final ResourceLoader _resourceLoader = new ResourceLoader( ShuttleDialog.class );

	private boolean _orderSelectedItems = true; // order selected items if true
	private boolean _allowMoveAllItems = true; // enable support for moving all items in an available to selected items	
	private String _availableItemsLabelText; // the available items label
	private String _availableItemsDetailsLabelText; // the available items details label
	private String _selectedItemsLabelText; // the selected items label
	private String _selectedItemsDetailsLabelText; // the selected items details label
	private TreeViewer _availableItemsViewer;
	private TableViewer _selectedItemsViewer;
	private Object _availableItemsInput;
	private List<T> _allItems;
	/**
	 * This is a LinkedList so that the top and bottom moves can use addFirst and addLast. It is
	 * final and is passed as the table input and the dialog result, so it is mutated in place and
	 * never replaced.
	 */
	private final LinkedList<T> _selectedItems = new LinkedList<T>();
	private IStructuredContentProvider _availableItemsContentProvider;
	private ILabelProvider _availableItemsLabelProvider;
	private IStructuredContentProvider _selectedItemsContentProvider;
	private ILabelProvider _selectedItemsLabelProvider;
	private Button _rightBtn;
	private Button _leftBtn;
	private Button _rightAllBtn;
	private Button _leftAllBtn;
	private Button _upBtn;
	private Button _downBtn;
	private Button _topBtn;
	private Button _bottomBtn;
	private ISelectionChangedListener _availabeItemsSelectionListener;
	private ISelectionChangedListener _selectedItemsSelectionListener;
	private SelectionListener _rightBtnSelectionListener;
	private SelectionListener _leftBtnSelectionListener;
	private SelectionListener _rightAllBtnSelectionListener;
	private SelectionListener _leftAllBtnSelectionListener;
	private SelectionListener _upBtnSelectionListener;
	private SelectionListener _downBtnSelectionListener;
	private SelectionListener _topBtnSelectionListener;
	private SelectionListener _bottomBtnSelectionListener;
	private IDoubleClickListener _availabeItemsDoubleClickListener;
	private IDoubleClickListener _selectedItemsDoubleClickListener;
	private ListenerList _shuttleListeners = new ListenerList();

	public ShuttleDialog( Shell parentShell ) {
		super( parentShell );
		init();
	}

	/**
	 * Initialize the shuttle dialog. 
	 */
	private void init() {
		createListeners();
	}

	/**
	 * Get the label text for the available items viewer.
	 */
	protected String getAvailableItemsLabelText() {
		return _availableItemsLabelText;
	}

	/**
	 * Set the label text for the available items viewer.
	 */
	public void setAvailableItemsLabelText( final String text ) {
		_availableItemsLabelText = text;
	}

	/**
	 * Get the details label text for the available items viewer.
	 */
	protected String getAvailableItemsDetailsLabelText() {
		return _availableItemsDetailsLabelText;
	}

	/**
	 * Set the details label text for the available items viewer.
	 */
	public void setAvailableItemsDetailsLabelText( final String text ) {
		_availableItemsDetailsLabelText = text;
	}

	/**
	 * Get the label text for the selected items viewer.
	 */
	protected String getSelectedItemsLabelText() {
		return _selectedItemsLabelText;
	}

	/**
	 * Set the label text for the selected items viewer.
	 */
	public void setSelectedItemsLabelText( final String text ) {
		_selectedItemsLabelText = text;
	}

	/**
	 * Get the details label text for the selected items viewer.
	 */
	protected String getSelectedItemsDetailsLabelText() {
		return _selectedItemsDetailsLabelText;
	}

	/**
	 * Set the details label text for the selected items viewer.
	 */
	public void setSelectedItemsDetailsLabelText( final String text ) {
		_selectedItemsDetailsLabelText = text;
	}

	/**
	 * Set whether the selected items are ordered.
	 */
	public void setOrderSelectedItems( final boolean orderSelected ) {
		_orderSelectedItems = orderSelected;
	}

	/**
	 * Determines if a details label should be added below the available items viewer and the selected items viewer.
	 */
	public boolean createDetailsLabel() {
		boolean createDetailsLabel = false;
		// A details label is made under both viewers when either text is set. The two columns then
		// keep the same rows and stay aligned.
		if ( getAvailableItemsDetailsLabelText() != null || getSelectedItemsDetailsLabelText() != null ) {
			createDetailsLabel = true;
		}
		return createDetailsLabel;
	}

	/**
	 * Set whether the shuttle dialog allows moving all available items into the selected items list.
	 */
	public void setAllowMoveAllItems( final boolean allowMoveAll ) {
		_allowMoveAllItems = allowMoveAll;
	}

	public void setAllItemsInput( final List<? extends T> input ) {
		// This wraps the caller's list without copying it, so later changes to that list show
		// through. A null list throws a NullPointerException.
		_allItems = Collections.unmodifiableList( input );
	}

	public void setAvailableItemsContentProvider( final IStructuredContentProvider contentProvider ) {
		_availableItemsContentProvider = contentProvider;
	}

	public void setAvailableItemsLabelProvider( final ILabelProvider labelProvider ) {
		_availableItemsLabelProvider = labelProvider;
	}

	/**
	 * Initialize the selected items viewer with an input list.
	 * 
	 * @param input: a list containing the items that are initially selected. The input list items must also exist in the
	 * all items input list.
	 */
	public void setInitiallySelectedItemsInput( final List<? extends T> input ) {
		// The contents are replaced, not appended. This can run before the dialog opens, because
		// the selected table reads the list when it is created.
		_selectedItems.clear();
		_selectedItems.addAll( input );
	}

	/**
	 * Set the input for the selected items viewer.
	 * 
	 * @param input: a list containing the items that are selected. The input list items must also exist in the all items
	 * input list.
	 */
	@SuppressWarnings( "unchecked" )
	public void setSelectedItemsInput( final List<? extends T> input ) {
		// This needs the dialog area to exist already, since _selectedItemsViewer is created in
		// createSelectedItemsComposite.
		setInitiallySelectedItemsInput( input );
		_selectedItemsViewer.refresh();
		// The dialog result is kept as the live list after every change, so getResult reflects the
		// current order.
		setResult( _selectedItems );
	}

	/**
	 * Get a list containing the currently selected items.
	 */
	@SuppressWarnings( "unchecked" )
	public List<T> getSelectedItems() {
		// This returns a read-only view of the live list, so later moves are visible through it.
		return Collections.unmodifiableList( _selectedItems );
	}

	/**
	 * Get a list containing the currently available items.
	 */
	@SuppressWarnings( "unchecked" )
	public List<T> getAvailableItems() {
		// Available items are all items minus the selected ones. They are returned in the order of
		// the all-items list. Every occurrence of a selected item is removed.
		List<T> newList = new LinkedList<T>( _allItems );
		newList.removeAll( _selectedItems );
		return Collections.unmodifiableList( newList );
	}

	public Object getAvailableItemsInput() {
		return _availableItemsInput;
	}

	public void setAvailableItemsInput( final Object input ) {
		_availableItemsInput = input;
	}

	/**
	 * Set the contents provider for the selected items viewer.
	 */
	public void setSelectedItemsContentProvider( final IStructuredContentProvider contentProvider ) {
		_selectedItemsContentProvider = contentProvider;
	}

	/**
	 * Set the label provider for the selected items viewer.
	 */
	public void setSelectedItemsLabelProvider( final ILabelProvider labelProvider ) {
		_selectedItemsLabelProvider = labelProvider;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea( final Composite container ) {
		final Composite parent = (Composite) super.createDialogArea( container );
		// The grid has one column per area: available items, move buttons, selected items and,
		// only when ordering is on, the order buttons. The message span below must match this
		// count.
		final GridLayout layout = new GridLayout( _orderSelectedItems ? 4 : 3, false );
		parent.setLayout( layout );
		final Label msg = createMessageArea( parent );
		GridData msgData = new GridData( SWT.FILL, SWT.FILL, true,
				false );
		// The span must equal the grid's column count, so the message spans the full width.
		msgData.horizontalSpan = _orderSelectedItems ? 4 : 3;
		msg.setLayoutData( msgData );

		// create the available items area
		createAvailableItemsComposite( parent );

		// create the add / remove selected item button area
		createMoveItemsButtonComposite( parent );

		// create the 'selected' items area
		createSelectedItemsComposite( parent );
		if ( _orderSelectedItems ) {
			createOrderSelectedItemsButtonComposite( parent );
		}

		GridData data = new GridData( SWT.FILL, SWT.FILL, true,
				true );
		// The minimum and hint sizes apply to the whole dialog area: at least 280 by 520, with 350
		// by 550 preferred.
		data.minimumHeight = 280;
		data.minimumWidth = 520;
		data.heightHint = 350;
		data.widthHint = 550;
		parent.setLayoutData( data );

		// Listeners are attached only after all buttons and viewers exist, because the handlers
		// use fields set by the create methods. Button enablement is reset after that.
		addListeners();
		resetButtonEnablement();
		return parent;
	}

	/**
	 * Create a composite containing the available items area.
	 */
	private void createAvailableItemsComposite( Composite parent ) {
		final Composite composite = new Composite( parent, SWT.NONE );
		final GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginLeft = 0;
		layout.marginRight = 0;
		composite.setLayout( layout );

		final Label availableItemsLabel = new Label( composite, SWT.LEFT );
		availableItemsLabel.setText( getAvailableItemsLabelText() );
		GridData data = new GridData( SWT.LEFT, SWT.CENTER, false,
				false );
		availableItemsLabel.setLayoutData( data );

		_availableItemsViewer = new TreeViewer( composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER );
		if ( _availableItemsContentProvider != null ) {
			_availableItemsViewer.setContentProvider( _availableItemsContentProvider );
		}
		if ( _availableItemsLabelProvider != null ) {
			_availableItemsViewer.setLabelProvider( _availableItemsLabelProvider );
		}
		// The input is set after the providers, because JFace needs a content provider before it
		// accepts input.
		_availableItemsViewer.setInput( getAvailableItemsInput() );

		// This is a hook that is called once the tree has its input, so an override can select an
		// existing element.
		doSelectAvailableItem( _availableItemsViewer );

		if ( createDetailsLabel() ) {
			final Label availableItemsDetailLabel = new Label( composite, SWT.LEFT );
			if ( getAvailableItemsDetailsLabelText() != null ) {
				availableItemsDetailLabel.setText( getAvailableItemsDetailsLabelText() );
			}
		}

		data = new GridData( SWT.FILL, SWT.FILL, true, true );
		Tree tree = _availableItemsViewer.getTree();
		tree.setLayoutData( data );
		composite.setLayoutData( data );
	}

	/**
	 * Optionally pre-select an item in the available items viewer.
	 */
	protected void doSelectAvailableItem( final TreeViewer viewer ) {
		// subclasses may override to select an item in the left list
	}

	/**
	 * Create a composite containing the selected items area.
	 */
	protected TableViewer createSelectedItemsComposite( Composite parent ) {
		final Composite composite = new Composite( parent, SWT.NONE );
		final GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginLeft = 0;
		layout.marginRight = 0;
		composite.setLayout( layout );

		// label for the selected items to the right
		final Label selectedItemsLabel = new Label( composite, SWT.LEFT );
		selectedItemsLabel.setText( getSelectedItemsLabelText() );
		GridData data = new GridData( SWT.LEFT, SWT.CENTER, false,
				false );
		selectedItemsLabel.setLayoutData( data );

		// list of selected items
		_selectedItemsViewer = new TableViewer( composite );
		if ( _selectedItemsContentProvider != null ) {
			_selectedItemsViewer.setContentProvider( _selectedItemsContentProvider );
		}
		if ( _selectedItemsLabelProvider != null ) {
			_selectedItemsViewer.setLabelProvider( _selectedItemsLabelProvider );
		}

		// The table shows the live _selectedItems list, so each change needs only a refresh and no
		// new input.
		_selectedItemsViewer.setInput( _selectedItems );
		_selectedItemsViewer.addDoubleClickListener( new IDoubleClickListener() {

			@Override
			public void doubleClick( DoubleClickEvent event ) {
				handleRemoveSelected();
			}
		} );
		// The result is set here so the dialog returns the initial selection even if the user
		// changes nothing.
		setResult( _selectedItems );

		// create a details label (if necessary)
		if ( createDetailsLabel() ) {
			final Label selectedItemsDetailLabel = new Label( composite, SWT.LEFT );
			if ( getSelectedItemsDetailsLabelText() != null ) {
				selectedItemsDetailLabel.setText( getSelectedItemsDetailsLabelText() );
			}
		}

		data = new GridData( SWT.FILL, SWT.FILL, true, true );
		Table table = _selectedItemsViewer.getTable();
		table.setLayoutData( data );
		composite.setLayoutData( data );
		return _selectedItemsViewer;
	}

	/**
	 * Creates a composite containing the add / remove button menu.
	 */
	private void createMoveItemsButtonComposite( Composite parent ) {
		final Composite composite = new Composite( parent, SWT.NONE );
		final GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout( layout );

		// Add item button
		_rightBtn = new Button( composite, SWT.PUSH );
		_rightBtn.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_MOVE_RIGHT ) );
		GridData data = new GridData( SWT.FILL, SWT.CENTER, false, false );
		_rightBtn.setLayoutData( data );

		// Remove item button
		_leftBtn = new Button( composite, SWT.PUSH );
		_leftBtn.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_MOVE_LEFT ) );
		_leftBtn.setLayoutData( data );

		// The move-all buttons exist only when allowed. Any code touching _rightAllBtn or
		// _leftAllBtn must check _allowMoveAllItems first, or it will dereference null.
		if ( _allowMoveAllItems ) {
			// Add 'spacer' label
			final Label spacer = new Label( composite, SWT.LEFT );
			// This empty label only adds vertical space between the single-move and move-all
			// buttons.
			spacer.setText( "" );
			spacer.setLayoutData( data );

			// Add all items button
			_rightAllBtn = new Button( composite, SWT.PUSH );
			_rightAllBtn.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_MOVE_ALL_RIGHT ) );
			// The tooltip text is looked up under this key in this class's resource bundle.
			_rightAllBtn.setToolTipText( _resourceLoader.resource( "rightAllButtonToolTip" ) );
			_rightAllBtn.setLayoutData( data );

			// Remove all items button
			_leftAllBtn = new Button( composite, SWT.PUSH );
			_leftAllBtn.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_MOVE_ALL_LEFT ) );
			_leftAllBtn.setToolTipText( _resourceLoader.resource( "leftAllButtonToolTip" ) );
			_leftAllBtn.setLayoutData( data );
		}
	}

	/**
	 * Creates a composite containing the order item button menu.
	 */
	private void createOrderSelectedItemsButtonComposite( Composite parent ) {
		final Composite composite = new Composite( parent, SWT.NONE );
		final GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout( layout );

		// All order buttons share this GridData: they fill horizontally and are centred
		// vertically.
		GridData data = new GridData( SWT.FILL, SWT.CENTER, false, false );
		// Move selected items to the top
		_topBtn = new Button( composite, SWT.PUSH );
		_topBtn.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_MOVE_TO_TOP ) );
		_topBtn.setToolTipText( _resourceLoader.resource( "topButtonToolTip" ) );
		_topBtn.setLayoutData( data );

		// Move selected items up
		_upBtn = new Button( composite, SWT.PUSH );
		_upBtn.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_MOVE_UP ) );
		_upBtn.setToolTipText( _resourceLoader.resource( "upButtonToolTip" ) );
		_upBtn.setLayoutData( data );

		// Add 'spacer' label
		final Label spacer = new Label( composite, SWT.LEFT );
		spacer.setText( "" );
		spacer.setLayoutData( data );

		// Move selected items down
		_downBtn = new Button( composite, SWT.PUSH );
		_downBtn.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_MOVE_DOWN ) );
		_downBtn.setToolTipText( _resourceLoader.resource( "downButtonToolTip" ) );
		_downBtn.setLayoutData( data );

		// Move selected items to the bottom
		_bottomBtn = new Button( composite, SWT.PUSH );
		_bottomBtn.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_MOVE_TO_BOTTOM ) );
		_bottomBtn.setToolTipText( _resourceLoader.resource( "bottomButtonToolTip" ) );
		_bottomBtn.setLayoutData( data );
	}

	/**
	 * Add the selected item(s) in the available item list to the selected item list.
	 */
	@SuppressWarnings( "unchecked" )
	private void handleAddSelected() {
		IStructuredSelection selection = (IStructuredSelection) _availableItemsViewer.getSelection();

		if ( selection instanceof ITreeSelection ) {

			final ITreeSelection treeSelection = (ITreeSelection) selection;
			TreePath[] paths = treeSelection.getPaths();

			// Only the first path is used. The tree is created with SWT.SINGLE, so there is at
			// most one selected path anyway. The allowAddSelected hook can veto the move.
			if ( paths.length > 0 && allowAddSelected( paths[0] ) ) {

				List<T> toMove = new ArrayList<T>();
				toMove.add( (T) paths[0] );
				moveItemsToSelected( toMove );
			}
		}

		// Every add leaves the buttons disabled until a new selection re-enables them.
		resetButtonEnablement();
	}

	/**
	 * Returns whether the available option is selectable. By default, all options have
	 * been made selectable.
	 */
	protected boolean allowAddSelected( TreePath availableTreePath ) {
		return true;
	}

	/**
	 * Remove the selected item(s) in the selected item list.
	 */
	@SuppressWarnings( "unchecked" )
	private void handleRemoveSelected() {
		IStructuredSelection selection = (IStructuredSelection) _selectedItemsViewer.getSelection();
		// The whole structured selection is removed in one call, so listeners get one notification
		// for a multi-item removal.
		if ( selection != null ) {
			removeItemsFromSelected( (List<T>) selection.toList() );
		}
		resetButtonEnablement();
	}

	/**
	 * Initialize all button listeners, the available items viewer listener, and the selected items viewer listener.
	 */
	private void createListeners() {
		// move right button listener
		_rightBtnSelectionListener = new SelectionListener() {

			@Override
			public void widgetSelected( SelectionEvent event ) {
				handleAddSelected();
			}

			@Override
			public void widgetDefaultSelected( SelectionEvent event ) {
				// Default selection, such as Enter on a focused button, acts the same as a click.
				// The same holds for every button listener here.
				widgetSelected( event );
			}
		};

		// move left button listener
		_leftBtnSelectionListener = new SelectionListener() {

			@Override
			public void widgetSelected( SelectionEvent event ) {
				handleRemoveSelected();
			}

			@Override
			public void widgetDefaultSelected( SelectionEvent event ) {
				widgetSelected( event );
			}
		};

		// right all button listener
		_rightAllBtnSelectionListener = new SelectionListener() {

			@Override
			public void widgetSelected( SelectionEvent event ) {
				@SuppressWarnings( "unchecked" )
				List<T> items = new ArrayList<T>( (List<T>) _availableItemsViewer.getInput() );
				items.removeAll( _selectedItems );
				moveItemsToSelected( items );
				resetButtonEnablement();
			}

			@Override
			public void widgetDefaultSelected( SelectionEvent event ) {
				widgetSelected( event );
			}
		};

		// left all button listener
		_leftAllBtnSelectionListener = new SelectionListener() {

			@Override
			public void widgetSelected( SelectionEvent event ) {
				// pass a copy so listeners still receive the removed items
				removeItemsFromSelected( new ArrayList<T>( _selectedItems ) );
				resetButtonEnablement();
			}

			@Override
			public void widgetDefaultSelected( SelectionEvent event ) {
				widgetSelected( event );
			}
		};

		// up button listener
		_upBtnSelectionListener = new SelectionListener() {

			@Override
			@SuppressWarnings( "unchecked" )
			public void widgetSelected( SelectionEvent event ) {
				IStructuredSelection selection = (IStructuredSelection) _selectedItemsViewer.getSelection();
				if ( null != selection && !selection.isEmpty() ) {
					List<T> itemsToMove = selection.toList();
					// Nothing moves when the first selected row is already at the top. The same
					// check disables the up button in setOrderSelectedItemsButtonEnablement.
					if ( !_selectedItems.get( 0 ).equals( itemsToMove.get( 0 ) ) ) {
						// The loop reads positions from this snapshot while it changes
						// _selectedItems. An item that has just been moved is then not seen again
						// at its new index.
						List<T> items = new ArrayList<T>( _selectedItems );
						// move the items up one slot in the selected items list if possible
						for ( int i = 1; i < items.size(); i++ ) {
							if ( itemsToMove.contains( items.get( i ) ) ) {
								T item = _selectedItems.remove( i );
								_selectedItems.add( i - 1, item );
							}
						}
						// refresh the viewer
						_selectedItemsViewer.refresh();
						setResult( _selectedItems );
					}
				}
				// The order buttons are recomputed against the new positions, so a block that has
				// reached the top disables up and top.
				setOrderSelectedItemsButtonEnablement( selection );
			}

			@Override
			public void widgetDefaultSelected( SelectionEvent event ) {
				widgetSelected( event );
			}
		};

		// down button listener
		_downBtnSelectionListener = new SelectionListener() {

			@Override
			@SuppressWarnings( "unchecked" )
			public void widgetSelected( SelectionEvent event ) {
				IStructuredSelection selection = (IStructuredSelection) _selectedItemsViewer.getSelection();
				if ( null != selection && !selection.isEmpty() ) {
					List<T> itemsToMove = selection.toList();
					// Nothing moves when the last selected row is already at the bottom. The last
					// index is size()-1.
					if ( !_selectedItems.get(_selectedItems.size() - 1 ).equals(
							itemsToMove.get(itemsToMove.size() - 1) ) ) {
						List<T> items = new ArrayList<T>( _selectedItems );
						// move the items down one slot in the selected items list if possible
						for ( int i = items.size() - 2; i >= 0; i-- ) {
							if ( itemsToMove.contains( items.get( i ) ) ) {
								T item = _selectedItems.remove( i );
								_selectedItems.add( i + 1, item );
							}
						}
						// refresh the viewer
						_selectedItemsViewer.refresh();
						setResult( _selectedItems );
					}
				}
				setOrderSelectedItemsButtonEnablement( selection );
			}

			@Override
			public void widgetDefaultSelected( SelectionEvent event ) {
				widgetSelected( event );
			}
		};

		// move to top button listener
		_topBtnSelectionListener = new SelectionListener() {

			@Override
			@SuppressWarnings( "unchecked" )
			public void widgetSelected( SelectionEvent event ) {
				IStructuredSelection selection = (IStructuredSelection) _selectedItemsViewer.getSelection();
				if ( null != selection && !selection.isEmpty() ) {
					List<T> itemsToMove = selection.toList();
					if ( !_selectedItems.get( 0 ).equals( itemsToMove.get( 0 ) ) ) {
						// All selected items are taken out first, so that re-adding them cannot
						// leave duplicates at their old positions.
						_selectedItems.removeAll( itemsToMove );
						// move the items to the top of the selected items area
						for ( int i = itemsToMove.size() - 1; i >= 0; i-- ) {
							_selectedItems.addFirst( itemsToMove.get( i ) );
						}
						// refresh the viewer
						_selectedItemsViewer.refresh();
						setResult( _selectedItems );
					}
				}
				setOrderSelectedItemsButtonEnablement( selection );
			}

			@Override
			public void widgetDefaultSelected( SelectionEvent event ) {
				widgetSelected( event );
			}
		};

		// move to bottom button listener
		_bottomBtnSelectionListener = new SelectionListener() {

			@Override
			@SuppressWarnings( "unchecked" )
			public void widgetSelected( SelectionEvent event ) {
				IStructuredSelection selection = (IStructuredSelection) _selectedItemsViewer.getSelection();
				if ( null != selection && !selection.isEmpty() ) {
					List<T> itemsToMove = selection.toList();
					if ( !_selectedItems.get(_selectedItems.size() - 1 ).equals(
							itemsToMove.get(itemsToMove.size() - 1) ) ) {
						// The selected items are removed before they are appended to the end, so
						// each one appears only once.
						_selectedItems.removeAll( itemsToMove );
						// move the items to the bottom of the selected items area
						for ( int i = 0; i < itemsToMove.size(); i++ ) {
							_selectedItems.addLast( itemsToMove.get( i ) );
						}
						// refresh the viewer
						_selectedItemsViewer.refresh();
						setResult( _selectedItems );
					}
				}
				setOrderSelectedItemsButtonEnablement( selection );
			}

			@Override
			public void widgetDefaultSelected( SelectionEvent event ) {
				widgetSelected( event );
			}
		};

		// available items viewer selection listener
		_availabeItemsSelectionListener = new ISelectionChangedListener() {

			@Override
			public void selectionChanged( SelectionChangedEvent event ) {
				// Subclasses decide through enableShuffleRightButton whether the current tree
				// selection may be added.
				_rightBtn.setEnabled( enableShuffleRightButton( event ) );
				_leftBtn.setEnabled( false );
				setMoveAllItemsButtonEnablement();
				// The order buttons exist only when ordering is on, so every access to them is
				// behind this flag.
				if ( _orderSelectedItems ) {
					_upBtn.setEnabled( false );
					_downBtn.setEnabled( false );
					_topBtn.setEnabled( false );
					_bottomBtn.setEnabled( false );
				}
				// Deselect all selected items
				_selectedItemsViewer.removeSelectionChangedListener( _selectedItemsSelectionListener );

				Table table = _selectedItemsViewer.getTable();
				table.deselectAll();
				_selectedItemsViewer.addSelectionChangedListener( _selectedItemsSelectionListener );
			}
		};

		// selected items viewer selection listener
		_selectedItemsSelectionListener = new ISelectionChangedListener() {

			@Override
			public void selectionChanged( SelectionChangedEvent event ) {
				_rightBtn.setEnabled( false );
				// Remove is enabled whenever the list has items, even if the table selection has
				// just been cleared.
				if ( _selectedItems.isEmpty() ) {
					_leftBtn.setEnabled( false );
				}
				else {
					_leftBtn.setEnabled( true );
				}
				setMoveAllItemsButtonEnablement();
				if ( _orderSelectedItems ) {
					ISelection sel = event.getSelection();
					// The order buttons are updated only for a non-empty structured selection. An
					// empty selection leaves them in their current state.
					if ( !sel.isEmpty() && sel instanceof IStructuredSelection ) {
						setOrderSelectedItemsButtonEnablement( (IStructuredSelection)sel );
					}
				}
				// deselect the available items selections
				_availableItemsViewer.removeSelectionChangedListener( _availabeItemsSelectionListener );
				Tree tree = _availableItemsViewer.getTree();
				tree.deselectAll();
				_availableItemsViewer.addSelectionChangedListener( _availabeItemsSelectionListener );
			}
		};

		_availabeItemsDoubleClickListener = new IDoubleClickListener() {

			@Override
			public void doubleClick( DoubleClickEvent event ) {
				handleAddSelected();
			}
		};

		_selectedItemsDoubleClickListener = new IDoubleClickListener() {

			@Override
			public void doubleClick( DoubleClickEvent event ) {
				handleRemoveSelected();
			}
		};
	}

	/**
	 * This method is used to call whether the 'Add' button should be enabled, based on the fact that selection in the
	 * Available list tree has been changed. By default, the Add button is always enabled.
	 * 
	 * @param event: the {@link SelectionChangedEvent} on the Available list tree
	 * @return true, if the Add button should be enabled
	 * @see SelectionChangedEvent
	 * @see Button
	 */
	protected boolean enableShuffleRightButton( SelectionChangedEvent event ) {
		// By default any tree selection enables the add button.
		return true;
	}

	/**
	 * Add listeners for all the shuttle button and item viewer clicks.
	 */
	private void addListeners() {
		_rightBtn.addSelectionListener( _rightBtnSelectionListener );
		_leftBtn.addSelectionListener( _leftBtnSelectionListener );
		if ( _allowMoveAllItems ) {
			_rightAllBtn.addSelectionListener( _rightAllBtnSelectionListener );
			_leftAllBtn.addSelectionListener( _leftAllBtnSelectionListener );
		}
		if ( _orderSelectedItems ) {
			_upBtn.addSelectionListener( _upBtnSelectionListener );
			_downBtn.addSelectionListener( _downBtnSelectionListener );
			_topBtn.addSelectionListener( _topBtnSelectionListener );
			_bottomBtn.addSelectionListener( _bottomBtnSelectionListener );
		}
		_availableItemsViewer.addSelectionChangedListener( _availabeItemsSelectionListener );
		_availableItemsViewer.addDoubleClickListener( _availabeItemsDoubleClickListener );
		_selectedItemsViewer.addSelectionChangedListener( _selectedItemsSelectionListener );
		_selectedItemsViewer.addDoubleClickListener( _selectedItemsDoubleClickListener );
	}

	/**
	 * Add a shuttle listener.
	 */
	public void addShuttleListener( IShuttleListener<T> listener ) {
		_shuttleListeners.add( listener );
	}

	/**
	 * Remove a shuttle listener.
	 */
	public void removeShuttleListener( IShuttleListener<T> listener ) {
		_shuttleListeners.remove( listener );
	}

	/**
	 * Notify all the shuttle listeners that items have been added to the selected items list.
	 */
	@SuppressWarnings( "unchecked" )
	private void notifyMoveItemsToSelected( List<T> items ) {
		// The listeners are copied into an array first, so a listener may add or remove shuttle
		// listeners during notification without disturbing this loop.
		Object[] listeners = _shuttleListeners.getListeners();
		for ( int i = 0; i < listeners.length; i++ ) {
			( (IShuttleListener<T>) listeners[i] ).moveItemsToSelected( items );
		}
	}

	/**
	 * Notify all the shuttle listeners that items have been removed from the selected items list.
	 */
	@SuppressWarnings( "unchecked" )
	private void notifyRemoveItemsFromSelected( List<T> items ) {
		Object[] listeners = _shuttleListeners.getListeners();
		for ( int i = 0; i < listeners.length; i++ ) {
			( (IShuttleListener<T>) listeners[i] ).removeItemsFromSelected( items );
		}
	}

	/**
	 * Add the items to the selected items and notify all shuttle listeners of this event.
	 */
	private void moveItemsToSelected( List<T> items ) {
		// Null or empty input returns early. No refresh is done and listeners are not notified of
		// an empty change.
		if ( null == items || items.isEmpty() ) {
			return;
		}
		// The selected items are changed first, then the viewer, then the dialog result. Listeners
		// are told last, so they see the updated list and result.
		_selectedItems.addAll( items );
		_selectedItemsViewer.refresh();
		setResult( _selectedItems );
		notifyMoveItemsToSelected( items );
	}

	/**
	 * Remove the item from the selected item list and notify all shuttle listeners of this event.
	 */
	private void removeItemsFromSelected( List<T> items ) {
		// Null or empty input is ignored, and listeners receive no notification.
		if ( null == items || items.isEmpty() ) {
			return;
		}
		// removeAll drops every occurrence of each given item, not just one.
		_selectedItems.removeAll( items );
		_selectedItemsViewer.refresh();
		setResult( _selectedItems );
		notifyRemoveItemsFromSelected( items );
	}

	/**
	 * Reset the enablement on the shuffle buttons and order selected buttons.
	 */
	protected void resetButtonEnablement() {
		// Single-move and order buttons start disabled, because nothing is selected at this point.
		// Move-all follows the list contents.
		_rightBtn.setEnabled( false );
		_leftBtn.setEnabled( false );
		setMoveAllItemsButtonEnablement();
		if ( _orderSelectedItems ) {
			_upBtn.setEnabled( false );
			_downBtn.setEnabled( false );
			_topBtn.setEnabled( false );
			_bottomBtn.setEnabled( false );
		}
	}

	/**
	 * Enable the move all right button if there are available items, and enable the move all left button if there are
	 * selected items.
	 */
	@SuppressWarnings( "unchecked" )
	protected void setMoveAllItemsButtonEnablement() {
		if ( _allowMoveAllItems ) {
			// The available viewer's input is cast to a List here. Any other input type fails with
			// a ClassCastException, and a null input fails on isEmpty.
			List<T> availableItems = (List<T>) _availableItemsViewer.getInput();
			// Move-all-right depends only on the viewer input being non-empty, not on what is
			// already selected.
			_rightAllBtn.setEnabled( !availableItems.isEmpty() );
			_leftAllBtn.setEnabled( !_selectedItems.isEmpty() );
		}
	}

	/**
	 * Enables or disables the up/down/top/bottom buttons for the specified selection.
	 * 
	 * @param selection the structured selection
	 */
	protected void setOrderSelectedItemsButtonEnablement( IStructuredSelection selection ) {
		@SuppressWarnings( "unchecked" )
		List<T> items;

		// This is a no-op when ordering is off, because the order buttons were never created then.
		if ( _orderSelectedItems && selection != null ) {
			if ( selection.size() == 0 ) {
				_upBtn.setEnabled( false );
				_topBtn.setEnabled( false );
				_downBtn.setEnabled( false );
				_bottomBtn.setEnabled( false );
			}
			else {
				items = selection.toList();
				// Up and top are disabled when the first selected item is already first in the
				// list. Down and bottom are disabled when the last selected item is already last.
				// The other pair is judged on its own, so a selection spanning the whole list
				// disables all four.
				if ( _selectedItems.get( 0 ).equals( items.get( 0 ) ) ) {
					_upBtn.setEnabled( false );
					_topBtn.setEnabled( false );
				}
				else {
					_upBtn.setEnabled( true );
					_topBtn.setEnabled( true );
				}
				if ( _selectedItems.get(_selectedItems.size() - 1 ).equals( items.get(items.size() - 1) ) ) {
					_downBtn.setEnabled( false );
					_bottomBtn.setEnabled( false );
				}
				else {
					_downBtn.setEnabled( true );
					_bottomBtn.setEnabled( true );
				}
			}
		}
	}
}
