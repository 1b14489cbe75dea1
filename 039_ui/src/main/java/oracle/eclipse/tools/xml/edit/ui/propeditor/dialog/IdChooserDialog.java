/*
 * Shuttle dialog for building a list of element id paths: the left tree shows the document's
 * nodes, and the user moves tree paths of chosen elements into the right-hand list. A path can be
 * added only once and only when it can be expressed relative to the edited element's path, which
 * is found and selected when the tree is set up. The advisor links three models: the user's
 * whitespace-separated id string turned into a string list, an intermediate list of TreePaths
 * converted to and from that list, and a selection list fed by the dialog's shuttle moves. As in
 * the file chooser, the UI-initialized state and selection model are set while the controls are
 * built, binding waits until createContents has finished, and close computes the advisor's result
 * and disposes it on every close.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateListStrategy;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.ui.internal.contentoutline.JFaceNodeContentProvider;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A dialog for choosing the id paths of elements in a document. 
 */
public class IdChooserDialog extends ShuttleDialog<TreePath>
{
  /**
   * The IDOM element associated with the attribute being edited.
   */
  private final IDOMElement _domElement;
  private final IdChooserDialogCreationAdvisor _advisor;
  /**
   * Path from the document element to the edited element; set in doSelectAvailableItem and used by
   * canAdd as the base for relative paths, so it stays null if the document element is not an
   * IDOMElement.
   */
  private TreePath _path;

  /**
   * Constructor
   * 
   * @param parentShell The parent shell. May not be <c>null</c>.
   * @param element The IDOM element associated with the atttribute whose value this dialog edits. May not be <c>null</c>.
   * @param document The DOM document of the containing file. May not be <c>null</c>.
   * @param advisor The creation advisor that binds the dialog's data.
   */
  public IdChooserDialog( final Shell parentShell, final IDOMElement element, final Document document, final IdChooserDialogCreationAdvisor advisor )
  {
    super( parentShell );
    
    _advisor = advisor;
    
    // Be very careful here. Binding is done later, after the controls are created.
    // Do not initialize here to avoid validation suppression.
    
    this._domElement = element;
    
    this.setTitle( Messages.IdChooserDialog_title );
    this.setMessage( Messages.IdChooserDialog_msg );
    this.setBlockOnOpen( true );
    this.setAllowMoveAllItems( false );
    this.setOrderSelectedItems( false );

    this.setAvailableItemsLabelProvider( new NodeLabelProvider() );
    this.setAvailableItemsContentProvider( new JFaceNodeContentProvider() );
    this.setAvailableItemsInput( document );
    this.setAvailableItemsLabelText( Messages.IdChooserDialog_available );
    this.setAvailableItemsDetailsLabelText( Messages.IDChooserDialog_containerNote );
    
    this.setSelectedItemsLabelProvider( new SelectedItemsLabelProvider() );
    this.setSelectedItemsContentProvider( ArrayContentProvider.getInstance() );
    this.setSelectedItemsLabelText( Messages.IdChooserDialog_selected );
  }
  
  @Override
  protected void doSelectAvailableItem( final TreeViewer viewer )
  {
    // Select the element being edited in the tree viewer and remember its path.
    
    final Object input = viewer.getInput();
    Document root = null;
    
    if( input instanceof Document )
    {
      root = (Document) input;
      
      final Element rootElement = root.getDocumentElement();
      if( rootElement instanceof IDOMElement )
      {
        // The path is expanded to its full depth and selected, so the dialog opens with the edited
        // element visible and highlighted.
        final TreePath path = IdPathUtil.findPath( (IDOMElement) rootElement, this._domElement );
        viewer.expandToLevel( path, path.getSegmentCount() );
        viewer.setSelection( new TreeSelection( path ) );
        _path = path;
      }
    }
  }
  
  @Override
  protected boolean enableShuffleRightButton( final SelectionChangedEvent event )
  {
    // Only the first selected path decides whether the add button is enabled.
    final ISelection selection = event.getSelection();
    
    if( selection instanceof ITreeSelection )
    {
      final ITreeSelection treeSelection = (ITreeSelection) selection;
      final TreePath[] paths = treeSelection.getPaths();
      
      if( paths.length > 0 )
      {
        final TreePath selectedPath = paths[ 0 ];
        return canAdd( selectedPath );
      }
    }
    
    return false;
  }
  
  @Override
  protected boolean allowAddSelected( final TreePath path )
  {
    return canAdd(path);
  }
  
  /**
   * Rejects a path already in the selected list (TreePath equality) and any path for which no
   * relative path from _path can be computed.
   */
  private boolean canAdd( final TreePath selectedPath )
  {
    final List<TreePath> selectedItems = getSelectedItems();
    // Only allow the user to add an item once.
    if( selectedItems.contains( selectedPath ) )
    {
      return false;
    }
    
    // Only allow paths that can be expressed relative to the edited element's path.
    if( IdPathUtil.calculateRelativePath( this._path, selectedPath ) != null )
    {
      return true;
    }
    return false;
  }
  
  @Override
  protected Control createContents( final Composite parent )
  {
    // Binding runs after super has built every control, including the selected-items viewer whose
    // input doBindData sets.
    final Control control = super.createContents( parent );
    doBindData();
    return control;
  }
 
  /**
   * The target observable holds no value and the status updater ignores statuses; the useful work
   * is copying the intermediate model's paths into the selected-items viewer.
   */
  private void doBindData()
  {
    // Target observable is empty.
    _advisor.bindData
    (
      new AbstractObservableValue() {

        @Override
        public Object getValueType()
        {
          return null;
        }

        @Override
        protected Object doGetValue()
        {
          return null;
        }

        @Override
        protected void doSetValue( Object value )
        {
          // Target observable has no value.
        }
      },
      new AbstractDialogEditorCreationAdvisor.IStatusUpdater()
      {
        public void updateStatus(IStatus status)
        { 
        }
      }
    );
    
    // Copy the intermediate model's tree paths into a List<TreePath>
    final IObservableList list = ( _advisor.getIntermediateModel().getStateModel() );
    final TreePath[] treePaths = new TreePath[list.size()];
    list.toArray( treePaths );
    // Arrays.asList gives a fixed-size list backed by the array, used only as the viewer's input.
    final List<TreePath> selectedPaths = Arrays.asList( treePaths );

    setSelectedItemsInput( selectedPaths );
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected Control createDialogArea( final Composite container )
  {
    final Control createdDialogArea = super.createDialogArea( container );
    return this._advisor.createEditingArea( (Composite) createdDialogArea );
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected TableViewer createSelectedItemsComposite( final Composite parent )
  {
    final TableViewer viewer = super.createSelectedItemsComposite( parent );
    
    // The UI-initialized state is set before the selection model receives its list, matching the
    // order used in the file chooser.
    _advisor.setInitState( AbstractDialogEditorCreationAdvisor.InitState.UI_INITIALIZED );
    
    // Don't initialize and bind data yet.
    // Data binding to the UI should happen after the widgets are created and the OK button is hooked
    // up so the message won't inadvertently be suppressed.

    final SelectedItemsList observableList = new SelectedItemsList();
    // Registering the list as a shuttle listener lets each add or remove in the dialog reach the
    // selection model.
    this.addShuttleListener( observableList );
    this._advisor.getSelectionModel().setStateModel( observableList );

    return viewer;
  }
  
  @Override
  public boolean close()
  {
    // The result is computed on every close, including cancel, before the advisor is disposed.
    _advisor.computeResult();
    _advisor.dispose();
    return super.close();
  }
  
  static public class IdChooserDialogCreationAdvisor
    extends AbstractDialogEditorListCreationAdvisor
    <
      IObservableList, 
      UpdateListStrategy
    > 
  {
    
    public IdChooserDialogCreationAdvisor
    (
      final DataBindingContext context,
      final IObservableValue userModel,
      final IDOMElement root,
      final IDOMElement element
    )
    {
      // Title and message are empty; the user mediator wraps the string list built from the user's
      // value, the intermediate mediator holds TreePaths relative to root and element, and
      // selection goes through a deferred mediator.
      super
      (
        context,
        "",
        new ReadOnlyMessageObservable( "" ),
        new UserListDataMediator( createUserListModel( userModel, context ), root ),
        new IntermediateListDataMediator( root, element ),
        new SelectionListDataMediator()
      );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Control doCreateEditingArea( final Composite parent )
    {
      return parent;
    }
    
    /**
     * Seeds a string list from the user's value and binds a computed join of that list back to the
     * user model: the first strategy (user model to joined value) never updates, the second always
     * does, so editing the list rewrites the user's string.
     */
    private static final IObservableList createUserListModel
    (
      final IObservableValue userModel, 
      final DataBindingContext context
    )
    {
      final IObservableList userListModel = new WritableList( getStringListFromUserModel( userModel ), String.class );
      final IObservableValue userValueModel = new ComputedValueUserModel( userListModel );
      
      context.bindValue( userModel, userValueModel, new UpdateValueStrategy( UpdateValueStrategy.POLICY_NEVER ), new UpdateValueStrategy( UpdateValueStrategy.POLICY_UPDATE ) );
      
      return userListModel;
    }
    
    private static final List<String> getStringListFromUserModel( final IObservableValue userModel )
    {
      final String value = (String) userModel.getValue();
      // Splits on single whitespace characters, so " a\tb  c" gives "", "a", "b", "", "c"; the
      // blanks are dropped below, leaving [a, b, c]. A null value gives an empty list.
      final String idPaths[] = ( value == null ? new String[ 0 ] : value.split( "\\s" ) ); //$NON-NLS-1$
      final List<String> idPathList = new ArrayList<String>( idPaths.length );
      
      for( final String idPath : idPaths )
      {
        final String idPathTrimmed = idPath.trim();
        
        if( ! "".equals( idPathTrimmed ) )
        {
          idPathList.add( idPathTrimmed );
        }
      }
      
      return idPathList;
    }
    
    private static final class ComputedValueUserModel extends ComputedValue
    {
      private final IObservableList _list;

      public ComputedValueUserModel( final IObservableList list )
      {
        super( String.class );
        
        this._list = list;
      }
      
      /**
       * Joins the non-null entries with single spaces and drops the trailing one, so [a, null, b]
       * gives "a b" and an empty list gives "".
       */
      @Override
      protected Object calculate()
      {
        final StringBuilder builder = new StringBuilder();
        final Iterator<String> iterator = this._list.iterator();
        
        while( iterator.hasNext() )
        {
          final String value = iterator.next();
          
          if( value != null )
          {
            builder.append( value );
            builder.append( ' ' );
          }
        }
        
        if( builder.length() > 0 )
        {
          builder.deleteCharAt( builder.length() - 1 );
        }
        
        return builder.toString();
      }
      
    } // ComputedValueUserModel
    
    /**
     * Wraps the string list; values flowing into the model are converted from id strings to tree
     * paths under root, only when requested, and nothing flows the other way.
     */
    private static final class UserListDataMediator 
      extends DefaultListBindingMediator<IObservableList, UpdateListStrategy>
    {
      private final IDOMElement _root;
      
      protected UserListDataMediator( final IObservableList userModel, final IDOMElement root )
      {        
        super
        (
          userModel, 
          new UpdateListStrategy( UpdateValueStrategy.POLICY_ON_REQUEST ), 
          new UpdateListStrategy( UpdateValueStrategy.POLICY_NEVER )
        );
        
        this._root = root;
      }
      
      @Override
      protected IConverter getModelUpdateConverter()
      {
        return new IdStringToTreePathsConverter( this._root );
      }
      
    } // UserListDataMediator
    
    /**
     * Holds the TreePaths; updates toward the target convert them into id strings relative to root
     * and element, and both directions update only on request.
     */
    private static final class IntermediateListDataMediator 
      extends DefaultListBindingMediator<IObservableList, UpdateListStrategy>
    {
      private final IDOMElement _root;
      private final IDOMElement _element;
      
      
      protected IntermediateListDataMediator( final IDOMElement root, final IDOMElement element )
      {
        super
        ( 
          new TreePathWritableList(),
          new UpdateListStrategy( UpdateValueStrategy.POLICY_ON_REQUEST ), 
          new UpdateListStrategy( UpdateValueStrategy.POLICY_ON_REQUEST )
        );
        
        this._root = root;
        this._element = element;
      }
      
      @Override
      protected IConverter getTargetUpdateConverter()
      {
        return new TreePathsToIdStringConverter( this._root, this._element );
      }
      
      /**
       * TreePathWritableList - A writable list of tree paths that ignores null elements.
       */
      private static final class TreePathWritableList extends WritableList
      {
        public TreePathWritableList()
        {
          super( new ArrayList(), TreePath.class );
        }

        @Override
        public boolean add( final Object element )
        {
          // A null is not added and false is returned, so callers see the list as unchanged.
          if( element != null )
          {
            return super.add( element );
          }
          
          return false;
        }
        
        @Override
        public void add( final int index, final Object element )
        {
          if( element != null )
          {
             super.add( index, element );
          }
        }
        
      } // TreePathWritableList
      
    } // IntermediateListDataMediator
    
    /**
     * Deferred selection binding: the first strategy never updates and the second always does, as
     * in the file chooser's selection mediator but for lists and without a validator.
     */
    private static final class SelectionListDataMediator
      extends DefaultDeferredListBindingMediator<IObservableList, UpdateListStrategy>
    {
      public SelectionListDataMediator()
      {
        super
        (
          new UpdateListStrategy( UpdateListStrategy.POLICY_NEVER ), 
          new UpdateListStrategy( UpdateListStrategy.POLICY_UPDATE )
        );
      }

    } // SelectionListDataMediator
    
  } // IdChooserDialogCreationAdvisor
  
} // IdChooserDialog
