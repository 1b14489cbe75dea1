/*
 * Shows a tree of one workspace project's resources and lets the user pick one or more files, with
 * an advisor object supplying the title, project, content type, multi-select flag and selection
 * validator. A viewer filter hides files outside the project's resolved web root and, while
 * active, files whose extension is not among the content type's suffixes; an optional "show all
 * files" checkbox switches the extension test off. Binding is split in two steps:
 * doCreateTreeViewer marks the advisor's UI as initialized and hands it the tree's
 * single-selection observable, and createContents calls doBindData only after the whole dialog,
 * buttons included, exists. On OK, computeResult lets the advisor derive its own result after the
 * base dialog stores the selection, and close disposes the advisor on every close path.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceComparator;

/**
 * The file chooser dialog.
 */
public class FileChooserDialog extends ElementTreeSelectionDialog
{
  /**
   * Shared between the tree, which it filters, and the show-all checkbox, which toggles it; its
   * suffix state also decides whether that checkbox is created.
   */
  private final CommonResourceFilter _filter;
  private final FileChooserDialogCreationAdvisor _advisor;
  /**
   * Captured in createMessageArea so the bound message observable can write straight into the
   * label; it is null until the dialog area has been built.
   */
  private Label _messageArea;
  
  private static final String HELPID = "oracle.eclipse.tools.xml.edit.ui.ChooseFileDialog"; //$NON-NLS-1$
  
  /**
   * ctor
   */
  public FileChooserDialog( Shell parent, FileChooserDialogCreationAdvisor advisor )
  {
    // The content provider reads container members on demand, so the tree reflects the workspace
    // at the time each node is expanded.
    super( parent, WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider(),
           new ProjectFileDialogContentProvider() );
    
    _advisor = advisor;
    // A null content type leaves the suffixes null, so the filter then restricts files only by the
    // web root.
    _filter = new CommonResourceFilter( _advisor.getContentType() );
    
    this.addFilter( _filter );
    this.setComparator( new ResourceComparator(ResourceComparator.TYPE) );
    this.setTitle( _advisor.getTitle() );
    // The project is the input, so the top-level nodes are its members rather than the project
    // itself.
    this.setInput( _advisor.getIProject() );
    this.setAllowMultiple( _advisor.getMultipleSelection() );
    
    // OK-button check: each selected element goes through the advisor's validator and the first
    // non-OK status is returned; an empty selection skips the loop and yields OK.
    this.setValidator( new ISelectionStatusValidator()
    {
      private final IStatus OK_STATUS = new Status( IStatus.OK, "org.eclipse.ui", 0, "", null ); //$NON-NLS-1$ //$NON-NLS-2$
      // Initialized when this anonymous object is created inside the constructor, which is why
      // _advisor must already be assigned above.
      private final IValidator _validator = _advisor.getSelectionValidator();
      
      public IStatus validate( final Object[] selection )
      {
        for( Object value : selection )
        {
          final IStatus status = this._validator.validate( value );
          
          if( ! status.isOK() )
          {
            return status;
          }
        }
        
        return OK_STATUS;
      }
    });

  }
  
  /**
   * Configure the shell.
   */
  @Override
  protected void configureShell( final Shell shell )
  {
    super.configureShell( shell );
    // Registers the dialog's context-help id on the shell so the help key opens the matching
    // topic.
    PlatformUI.getWorkbench().getHelpSystem().setHelp( shell, HELPID );
  }
  
  /**
   * Creates a message area for this dialog.
   */
  @Override
  protected Label createMessageArea( final Composite composite )
  {
    _messageArea = super.createMessageArea( composite );
    return _messageArea;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected Control createContents( final Composite parent )
  {
    // doSetValue in doBindData writes into _messageArea, so binding has to wait until super has
    // built the message label and the buttons.
    final Control control = super.createContents( parent ); 
    doBindData();
    return control;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected Control createDialogArea( final Composite parent )
  {
    final Control createdDialogArea = super.createDialogArea( parent );
    // The advisor's doCreateEditingArea returns the parent unchanged, so no extra controls are
    // added to this dialog area.
    return this._advisor.createEditingArea( (Composite) createdDialogArea );
  }
  
  /**
   * {@inheritDoc}
   * 
   * @see org.eclipse.ui.dialogs.ElementTreeSelectionDialog#doCreateTreeViewer(org.eclipse.swt.widgets.Composite, int)
   */
  @Override
  protected TreeViewer doCreateTreeViewer( final Composite parent, final int style )
  {
    final TreeViewer treeViewer = super.doCreateTreeViewer( parent, style );

    // The checkbox is offered only when at least one non-empty suffix exists; with blank suffixes
    // the extension test never hides anything.
    if( ! _filter.areSuffixesBlank() )
    {
      final Button showAllFiles = new Button( parent, SWT.CHECK );
      
      showAllFiles.setText( Messages.FileChooserDialog_ShowAllFiles );
      showAllFiles.addSelectionListener
      (
        new SelectionListener()
        {
          public void widgetDefaultSelected( final SelectionEvent e )
          {
            widgetSelected( e );
          }

          public void widgetSelected( final SelectionEvent e )
          {
            if( e.widget instanceof Button )
            {
              final Button button = (Button) e.widget;
              
              // Checked means show all: the filter's extension test is turned off, but files
              // outside the web root stay hidden; refresh re-runs the filter over the tree.
              _filter.setActive( ! button.getSelection() );
              getTreeViewer().refresh();
            }
          }
        }
      );
    }
    
    // The UI-initialized state is set before the selection model receives its state observable.
    _advisor.setInitState( AbstractDialogEditorCreationAdvisor.InitState.UI_INITIALIZED );

    // Don't initialize or bind data yet.
    // Data binding to the UI should happen after the widgets are created and the OK button is hooked
    // up so the message won't inadvertently be suppressed.

    this._advisor.getSelectionModel().setStateModel(ViewersObservables.observeSingleSelection(treeViewer));

    return treeViewer;
  }
  
  protected void doBindData()
  {
    // Binds the advisor's message to a target that updates both the dialog message and the label;
    // statuses passed to the updater are ignored, so validation shows up only through the message.
    this._advisor.bindData
    (
      // Target observable
      new AbstractObservableValue() 
      {
        protected void doSetValue( final Object value )
        {
          setMessage( (String) value );
          _messageArea.setText( (String) value );
          // layout(true) re-lays out the label's parent so a message longer than the previous one
          // is not clipped.
          _messageArea.getParent().layout( true );
        }

        protected Object doGetValue()
        {
          return getMessage();
        }

        @Override
        public Object getValueType()
        {
          return String.class;
        }
      },
      
      // Target validation status updater
      new AbstractDialogEditorCreationAdvisor.IStatusUpdater()
      {
        public void updateStatus( final IStatus status ) 
        {  
        }
      }
    );

    // Preselects whatever the intermediate model holds once binding has run.
    setInitialSelection( this._advisor.getIntermediateModel().getStateModel().getValue() );
  }

  @Override
  public boolean close()
  {
    // The advisor is disposed on every close, whether by OK or by cancel, before the base dialog
    // closes.
    _advisor.dispose();
    return super.close();
  }
  
  @Override
  protected void computeResult()
  {
    // super first stores the tree selection as the dialog result; the advisor then computes its
    // own result.
    super.computeResult();
    _advisor.computeResult();
  }
    
  /**
   * Supplies tree children: an Object[] passes through as-is, an accessible container yields its
   * members, and anything else (files, closed projects) yields an empty array.
   */
  protected static class ProjectFileDialogContentProvider implements ITreeContentProvider
  {
    /**
     * ctor
     */
    public ProjectFileDialogContentProvider()
    {
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose()
    {
      // do nothing
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren( final Object element)
    {
      Object[] result;
        
      if( element instanceof Object[] )
      {
        result = (Object[]) element;
      }
      else if (element instanceof IContainer)
      {
        final IContainer container = (IContainer) element;
          
        if( container.isAccessible() )
        {
          try
          {
            result = container.members();
          }
          catch( final CoreException t )
          {
            // A failed member listing is logged and treated as no children, so the node looks like
            // a leaf.
            LoggingService.logException( "oracle.eclipse.tools.xml.edit.ui", t ); //$NON-NLS-1$
            result = new Object[0];
          }
        }
        else 
        {
          result = new Object[0];
        }
      }
      else 
      {
        result = new Object[0];
      }
        
      return result;
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements( final Object inputElement )
    {
      // Top-level elements are the input's own children.
      return this.getChildren( inputElement );
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent( final Object element )
    {
      final Object result;
    
      // Parents come from the resource hierarchy; non-resources have none.
      if( element instanceof IResource )
        result = ( (IResource) element ).getParent();
      else 
        result = null;
        
      return result;
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren( final Object element  )
    {
      boolean result = false;
        
      // Counts raw members before filtering, calling members() again for each node asked about.
      if( this.getChildren( element ).length > 0 )
      {
        result = true;
      }
        
      return result;
    }

    /**
     * {@inheritDoc}
     */
    public void inputChanged( final Viewer viewer, final Object oldInput, final Object newInput )
    {
      // do nothing
    }
    
  } // ProjectFileDialogContentProvider
  
  /**
   * Decides tree visibility: files must lie under the web root and, while active and given
   * suffixes, match one by extension; accessible projects are shown, folders only if some
   * descendant is shown, and everything else is hidden.
   */
  protected static class CommonResourceFilter extends ViewerFilter
  {
    /**
     * When false, only the extension test is skipped; the web-root test still applies.
     */
    private boolean _active = true;
    
    
    /**
     * ctor
     */
    public CommonResourceFilter()
    {
      // With null suffixes areSuffixesBlank is true, so every file under the web root passes.
      this._filterSuffixes = null;
    }

    /**
     * ctor
     */
    public CommonResourceFilter( final IContentType contentType )
    {
      if( contentType == null )
      {
        this.setSuffixes( null );
      }
      else
      {
        // Uses the extensions registered for the content type; select lowercases the file's
        // extension before comparing, but not these suffixes.
        final String[] fileExts = contentType.getFileSpecs( IContentType.FILE_EXTENSION_SPEC );
        this.setSuffixes( fileExts );
      }
    }

    /**
     * The file suffixes that this filter uses. 
     */
    private String[] _filterSuffixes = null;
    
    /**
     * Return the file suffixes that this filter uses.
     * 
     * @return The file suffixes that this filter uses.
     */
    public String[] getSuffixes()
    {
      return this._filterSuffixes;
    }
    
    /**
     * Set the suffixes that this filter should use.
     * 
     * @param suffixes An array of file suffixes.
     */
    public void setSuffixes( final String[] suffixes )
    {
      this._filterSuffixes = suffixes;
    }
    
    
    public void setActive( final boolean active )
    {
      this._active = active;
    }

    public boolean isActive()
    {
      return this._active;
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public boolean select( final Viewer viewer, final Object parentElement, final Object element ) 
    {
      // Example with suffixes {"jsp"} and an active filter: /p/WebContent/a.JSP under web root
      // /p/WebContent gives "jsp", which is contained, so it is shown; /p/WebContent/README has a
      // null extension and is hidden; /p/src/a.jsp fails the web-root test first.
      boolean result = true;
  
      if( element instanceof IFile )
      {
        final IFile file = (IFile) element;

        if( ! isUnderWebContentFolder( file ) )
        {
          result = false;
        }
        else if( ! this.isActive() )
        {
          result = true;
        }
        else if( this.areSuffixesBlank() )
        {
          result = true;
        }
        else if( file.getFileExtension() != null && 
            Arrays.asList( this._filterSuffixes ).contains( file.getFileExtension().toLowerCase() ) )
        {
          result = true;
        }
        else
        {
          result = false;
        }
      }
      else if( element instanceof IContainer )
      {
        final IContainer container = (IContainer) element;
        
        if( ! container.isAccessible() )
        {
          result = false;
        }
        else
        {
          // An accessible project is always shown, even if no file inside it matches.
          if( element instanceof IProject )
          {
            result = true;
          }
          else if( element instanceof IFolder )
          {
            // A folder is shown only if at least one member passes select recursively; the loop
            // stops at the first match, so an empty folder or one with no matching file anywhere
            // below is hidden.
            boolean filesInDirectoryMatch = false;
  
            try 
            {
              final IResource[] members = container.members();
            
              for( int i = 0; i < members.length && filesInDirectoryMatch == false; i++ )
              {
                // The member's own parent is passed as parentElement, since select does not use
                // the viewer's parent here.
                filesInDirectoryMatch = select( viewer, members[i].getParent(), members[i] );
              }
            }
            catch (final CoreException e)
            {
              // A folder whose members cannot be listed keeps filesInDirectoryMatch false and is
              // hidden.
              LoggingService.logException( "oracle.eclipse.tools.xml.edit.ui", e ); //$NON-NLS-1$
            }
  
            result = filesInDirectoryMatch;
          }
          else
          {
            // Containers that are neither project nor folder, such as the workspace root, are
            // hidden.
            result = false;
          }
        }
      }
      else 
      {
        // Non-resource elements never pass.
        result = false;
      }
      
      return result;
    }
    
    /**
     * Check to see whether or not any of the suffixes exist
     * In some cases, the values are just "" or null so
     * no actual suffixes have been defined in the registry.
     * 
     * @return <c>true</c> if no suffixes are defined, <c>false</c> otherwise.
     */
    public boolean areSuffixesBlank()
    {
      // True for a null array, an empty array, or one whose entries are all null or empty; the
      // loop stops at the first usable suffix, so {"", "xml"} gives false and {null, ""} gives
      // true.
      boolean isSuffixBlank = false;
      
      if( this._filterSuffixes == null )
      {
        isSuffixBlank = true;
      }
      else
      {
        int count = 0;
        
        for( final String suffix : this._filterSuffixes )
        {
          if( suffix != null && ! "".equals( suffix ) ) //$NON-NLS-1$
          {
            count++;
            break;
          }
        }
        
        if( count == 0 )
        {
          isSuffixBlank = true;
        }
      }
      
      return isSuffixBlank;
    }
    
    
    /**
     * Returns true whenever the project, its resolved web root or the root's path is null, so a
     * file is excluded only when a root is known and is not a prefix of the file's full path, as
     * with root /p/WebContent and file /p/src/x.jsp.
     */
    private boolean isUnderWebContentFolder( final IResource resource )
    {
      final IProject iProject = resource.getProject();
      
      if( iProject != null )
      {
        final IContainer root = IWebRootResolver.Util.getRoot( iProject );
        
        if( root != null )
        {
          final IPath webContentPath = root.getFullPath();
          
          if( webContentPath != null )
          {
            return webContentPath.isPrefixOf( resource.getFullPath() );
          }
        }
      }
      
      return true;
    }

  } // CommonResourceFilter
  
  /**
   * Carries the dialog's configuration and wires one SelectionValidator both into the OK-button
   * check and into validation of the deferred selection binding.
   */
  public static class FileChooserDialogCreationAdvisor
    extends AbstractDialogEditorValueCreationAdvisor
    <
      IObservableValue, 
      UpdateValueStrategy
    >
  {
    private final boolean _multipleSelection;
    private final IValidator _selectionValidator;
    private final IContentType _contentType;
    private final IProject _iProject;
    

    public static FileChooserDialogCreationAdvisor getAdvisor
    (
      final DataBindingContext context,
      final String title,
      final String treeLabel,
      final boolean multipleSelection,
      final String validationMsg,
      final boolean allowCurrentFileSelection,
      final IFile currentFile,
      final String currentFileValidationMsg,
      final IContentType contentType,
      final IProject iProject,
      final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> userModel,
      final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel
    )
    {
      // A single validator instance is built from the messages and the current-file rule, and the
      // constructor stores it in two places.
      final IValidator selectionValidator = new SelectionValidator( validationMsg, allowCurrentFileSelection, currentFile, currentFileValidationMsg );

      return new FileChooserDialogCreationAdvisor
      (
        context,
        title,
        treeLabel,
        multipleSelection,
        selectionValidator,
        contentType,
        iProject,
        userModel,
        intermediateModel
      );
    }

    
    private FileChooserDialogCreationAdvisor
    (
      final DataBindingContext context,
      final String title,
      final String treeLabel,
      final boolean multipleSelection,
      final IValidator selectionValidator,
      final IContentType contentType,
      final IProject iProject,
      final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> userModel,
      final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel
    )
    {
      // The tree label becomes the advisor's read-only message, which doBindData later shows in
      // the dialog's message label.
      super
      (
        context,
        title,
        new ReadOnlyMessageObservable( treeLabel ),
        userModel,
        intermediateModel,
        new SelectionDataMediator( selectionValidator )
      );
      
      this._multipleSelection = multipleSelection;
      this._selectionValidator = selectionValidator;
      this._contentType = contentType;
      this._iProject = iProject;
    }
    
    public boolean getMultipleSelection()
    {
      return _multipleSelection;
    }

    public IValidator getSelectionValidator()
    {
      return _selectionValidator;
    }

    public IContentType getContentType()
    {
      return _contentType;
    }

    public IProject getIProject()
    {
      return _iProject;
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
     * Selection binding whose first strategy never updates and whose second always does; the
     * selection validator runs on target updates after the value is fetched.
     */
    private static final class SelectionDataMediator
      extends DefaultDeferredValueBindingMediator<IObservableValue, UpdateValueStrategy>
    {
      private final IValidator _selectionValidator;
      
      public SelectionDataMediator( final IValidator selectionValidator )
      {
        super
        (
          new UpdateValueStrategy( UpdateValueStrategy.POLICY_NEVER ), 
          new UpdateValueStrategy( UpdateValueStrategy.POLICY_UPDATE )
        );
        
        this._selectionValidator = selectionValidator;
      }

      @Override
      protected List<ValidatorDescriptor> getTargetUpdateValidators()
      {
        return Collections.singletonList
        (
          new ValidatorDescriptor
          (
            this._selectionValidator, 
            ValidatorDescriptor.EValidatorRuntime.AfterGetValidator
          )
        );
      }
      
    } // SelectionDataMediator
    
    private static final class SelectionValidator implements IValidator
    {
      private final String _validationMsg;
      private final boolean _allowCurrentFileSelection;
      private final IFile _currentFile;
      private final String _currentFileValidationMsg;
      
      public SelectionValidator( final String validationMsg, final boolean allowCurrentFileSelection, final IFile currentFile, final String currentFileValidationMsg )
      {
        this._validationMsg = validationMsg;
        this._allowCurrentFileSelection = allowCurrentFileSelection;
        this._currentFile = currentFile;
        this._currentFileValidationMsg = currentFileValidationMsg;
      }
      
      /**
       * A non-file gives the general message; the file being edited gives its own message when
       * selecting it is not allowed; anything else is OK. When allowCurrentFileSelection is false,
       * _currentFile must be non-null, because equals is called on it.
       */
      public IStatus validate( final Object value )
      {
        final IStatus status;

        if( ! ( value instanceof IFile ) )
        {
          status = ValidationStatus.error( this._validationMsg );
        }
        else if( ! this._allowCurrentFileSelection && this._currentFile.equals( value ) )
        {
          status = ValidationStatus.error( this._currentFileValidationMsg );
        }
        else
        {
          status = Status.OK_STATUS;
        }

        return status;
      }
      
    } // SelectionValidator

  } // FileChooserDialogCreationAdvisor

} // FileChooserDialog
