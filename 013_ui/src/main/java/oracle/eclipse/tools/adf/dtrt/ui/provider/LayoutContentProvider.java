package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.ui.util.BaseMenuCreator;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableJavaElement;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Menu;

/**
 * Content provider supporting layouts according to Java type and declaration file.
 */
@SuppressWarnings("restriction")
public abstract class LayoutContentProvider
    implements ITreeContentProvider
  {
    /**
     * Marker stored as the data of every tree element this provider creates, so that such elements
     * can be told apart from elements built by other code. It combines the simple class name with
     * the class identity hash, so it differs between class loaders.
     */
    private static final Object LOCAL_DESCRIBABLE_TREE_ELEMENT_DATA =
      "From " + LayoutContentProvider.class.getSimpleName() +
        " - " +
      LayoutContentProvider.class.hashCode();

    /**
     * Collects the children of the given <code>container</code> which are not containers.
     * 
     * @param container Container
     * 
     * @return List of collected children
     */
    public static List<?> collectNotContainerChildren( final Object container )
      {
        // Only tree elements can be flattened. Any other input, including null, yields an empty
        // list.
        if ( container instanceof DescribableTreeElement )
          {
            // Collect the children of the container which are not containers
            Collection<Object> children = new LinkedHashSet<Object>();
            // A LinkedHashSet keeps the first-seen order and drops a leaf that is reachable
            // through more than one container.
            collectNotContainerChildren( children, (DescribableTreeElement) container );

            return DTRTUtil.toUnmodifiablePrunedList( children );
          }

        return Collections.emptyList();
      }

    /**
     * Collects <code>container</code>'s children which are not containers and adds them to
     * <code>children</code>.
     * 
     * @param children Collection where the collected children should be added to
     * @param container Container
     */
    private static void collectNotContainerChildren( final Collection<Object> children,
                                                     final DescribableTreeElement container )
      {
        // Collect container's children
        for ( Object child : container.getChildren() )
          {
            // Containers are never returned themselves. Only their descendants are, however deep
            // the nesting. Null children are skipped.
            if ( child instanceof DescribableTreeElement )
              {
                collectNotContainerChildren( children, (DescribableTreeElement) child );
              }
            else if ( child != null )
              {
                children.add( child );
              }
          }
      }

    /**
     * Checks whether the given <code>element</code> is an instance of {@link DescribableTreeElement}
     * which has been created by {@link LayoutContentProvider}.
     * 
     * @param element Element of interest
     * 
     * @return <code>true</code> if <code>element</code> is a {@link DescribableTreeElement}) and
     *         was created by {@link LayoutContentProvider}, otherwise <code>false</code>
     */
    private static boolean isLocalDescribableTreeElement( final Object element )
      {
        // Elements made elsewhere may carry other data or none at all, so equality with the marker
        // is the only test of local origin.
        if ( element instanceof DescribableTreeElement )
          {
            // Element created by a LayoutContentProvider
            if ( LOCAL_DESCRIBABLE_TREE_ELEMENT_DATA.equals( ( (DescribableTreeElement) element ).getData() ) )
              {
                return true;
              }
          }

        return false;
      }

    /**
     * Layout mode of the content provider.
     */
    public enum Layout
      {
        /**
         * Uncategorized, apply content provider's <code>getChildren()</code>.
         */
        UNCATEGORIZED( Messages.uncategorized, DTRTBundleIcon.ACTION_LAYOUT_NONE ),
        /**
         * Grouping according to Java type.
         */
        BY_JAVA_TYPE( Messages.layoutJava, DTRTBundleIcon.ACTION_LAYOUT_JAVA ),
        /**
         * Grouping according to declaration file.
         */
        BY_DECLARATION( Messages.layoutDeclaration, DTRTBundleIcon.ACTION_LAYOUT_FILE );

        /**
         * Layout label.
         */
        private String label;
        /**
         * Layout image data.
         */
        private ImageManager.IImageData imageData;

        /**
         * Constructor.
         * 
         * @param label Label
         * @param imageData Image data
         */
        Layout( final String label,
                final ImageManager.IImageData imageData )
          {
            this.label = label;
            this.imageData = imageData;
          }

        /**
         * Returns the label.
         * 
         * @return Label
         */
        public String getLabel()
          {
            return this.label;
          }

        /**
         * Returns the image data.
         * 
         * @return Image data
         */
        public ImageManager.IImageData getImageData()
          {
            return this.imageData;
          }
      }

    /**
     * Content provider's layout change listener.
     */
    public interface ILayoutChangeListener
      {
        /**
         * Handles a layout change.
         * 
         * @param layoutContentProvider Content provider
         * @param viewer Content provider's viewer
         */
        void handleLayoutChange( LayoutContentProvider layoutContentProvider,
                                 Viewer viewer );
      }

    /**
     * Action setting a specific layout.
     */
    private class SetLayoutAction
      extends Action
      {
        /**
         * Layout implemented by the action.
         */
        private Layout layout;
        /**
         * Layout action.
         */
        private IAction layoutAction;

        /**
         * Constructor.
         * 
         * @param layout Layout implemented by the action
         * @param layoutAction Layout action
         */
        public SetLayoutAction( final Layout layout,
                                final IAction layoutAction )
          {
            // Radio style makes the menu entries behave as a group in which one layout is shown
            // checked.
            super( layout.getLabel(), IAction.AS_RADIO_BUTTON );

            this.layout = layout;
            this.layoutAction = layoutAction;

            // The action id is built from the label, so two layouts with the same label would
            // produce the same id.
            this.setId( "SetLayoutAction." + layout.getLabel() );

            this.setImageDescriptor( DTRTUIUtil.getImageDescriptor( layout.getImageData() ) );
          }

        /**
         * {@inheritDoc}
         */
        public void run()
          {
            // The layout is set before the drop-down icon is updated. If setLayout throws for an
            // unsupported layout, the icon stays as it was.
            LayoutContentProvider.this.setLayout( this.layout );
            this.layoutAction.setImageDescriptor( this.getImageDescriptor() );
          }
      }

    /**
     * Actual layout.
     */
    private Layout layout;
    /**
     * Parent-child relation.
     */
    private Map<Object, DescribableTreeElement> parentMap;
    /**
     * Content provider's viewer.
     */
    private Viewer viewer;
    /**
     * List of layout change listeners.
     */
    private TypedListenerList<ILayoutChangeListener> listeners;
    /**
     * Project which shall be the root node of the tree; null if undefined.
     */
    private IProject mainProject;
    /**
     * Container mapping the {@link DescribableTreeElement}s created by
     * {@link #createDescribableTreeElement(IDescribable)}.<br>
     * Used to avoid multiple copies of the same element in the current content tree.
     */
    private Map<DescribableTreeElement, DescribableTreeElement> describableTreeElementMap;
    /**
     * Main content provider.<br>
     * List of, for instance, data controls, features, ...
     */
    private IStructuredContentProvider contentProvider;
    /**
     * Controlling whether the uncategrized folder is added to the content tree if it doesn't contain
     * any items.<br>
     * (Default: <code>true</code>)
     */
    private boolean showUncategorizedContainerIfEmpty;

    /**
     * Standard constructor.
     */
    public LayoutContentProvider()
      {
        // The default is UNCATEGORIZED. It is assigned directly, so it bypasses the
        // isSupportedLayout check that setLayout performs.
        this.layout = Layout.UNCATEGORIZED;
        this.showUncategorizedContainerIfEmpty = true;
        this.listeners = new TypedListenerList<ILayoutChangeListener>();
      }

    /**
     * Constructor setting the main content provider.
     * 
     * @param contentProvider Main content provider
     */
    public LayoutContentProvider( final IStructuredContentProvider contentProvider )
      {
        // Runs the default setup first so that the listeners, layout and empty-folder flag are
        // initialized before the main provider is stored.
        this();
        this.contentProvider = contentProvider;
      }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose()
      {
        // Each field is nulled after it is released, so a second dispose call does nothing.
        // Calling addLayoutChangeListener or setLayout after dispose would fail on the null
        // listener list.
        if ( this.listeners != null )
          {
            this.listeners.clear();
            this.listeners = null;
          }

        if ( this.contentProvider != null )
          {
            this.contentProvider.dispose();
            this.contentProvider = null;
          }

        if ( this.describableTreeElementMap != null )
          {
            // Cached tree elements are disposed only here. They are reused across every
            // getElements call until this point.
            DTRTUtil.dispose( this.describableTreeElementMap.values() );
            this.describableTreeElementMap.clear();
            this.describableTreeElementMap = null;
          }

        this.reset();

        this.viewer = null;
        this.mainProject = null;
      }

    /**
     * Resets or empties necessary data of the content provider.
     */
    private void reset()
      {
        // Dropping the parent map makes getParent fall back to the elements' own parent links or
        // to the main provider, until the next tree computation fills the map again.
        if ( this.parentMap != null )
          {
            this.parentMap.clear();
            this.parentMap = null;
          }
      }

    /**
     * Returns the main content provider.
     * 
     * @return Content provider
     */
    public IStructuredContentProvider getContentProvider()
      {
        return this.contentProvider;
      }

    /**
     * Creates a layout-change action.
     * 
     * @return Action
     */
    public final IAction createLayoutAction()
      {
        IAction layoutAction =
          new Action( "", IAction.AS_DROP_DOWN_MENU ) //$NON-NLS-1$
          {
            /**
             * {@inheritDoc}
             * 
             * @see org.eclipse.jface.action.Action#run()
             */
            public void run()
              {
                // The button cycles to the next layout in declaration order, wrapping from the
                // last one to the first and skipping unsupported layouts. For example, with all
                // three supported, BY_DECLARATION wraps to UNCATEGORIZED.
                Layout layout = LayoutContentProvider.this.getLayout();
                Layout[] values = Layout.values();

                do
                  {
                    int index = layout.ordinal();

                    layout = values[index < values.length - 1
                                      ? ++index
                                      : 0];
                  }
                // The loop stops on the current layout if no other layout is supported, so it
                // always terminates. setLayout is then a no-op.
                while ( layout != LayoutContentProvider.this.getLayout() &&
                        !LayoutContentProvider.this.isSupportedLayout( layout ) );

                LayoutContentProvider.this.setLayout( layout );
                // The icon is read back from getLayout() so that it matches the layout actually in
                // effect.
                this.setImageDescriptor( DTRTUIUtil.getImageDescriptor( LayoutContentProvider.this
                    .getLayout()
                    .getImageData() ) );
              }
          };

        IMenuCreator menuCreator =
          new BaseMenuCreator()
          {
            // The menu is rebuilt each time it opens, so the check mark and icon follow the layout
            // current at that moment.
            protected void initializeMenu( final Menu menu )
              {
                // Create menu entries for the supported layouts
                for ( Layout l : Layout.values() )
                  {
                    if ( LayoutContentProvider.this.isSupportedLayout( l ) )
                      {
                        SetLayoutAction action = new SetLayoutAction( l, layoutAction );

                        if ( l == LayoutContentProvider.this.getLayout() )
                          {
                            action.setChecked( true );
                            layoutAction.setImageDescriptor( action.getImageDescriptor() );
                          }

                        ActionContributionItem item = new ActionContributionItem( action );
                        // An index of -1 appends the item to the end of the menu, so entries
                        // appear in the order the layouts are declared.
                        item.fill( menu, -1 );
                      }
                  }
              }
          };

        // The initial icon reflects the layout current when the action is created. Later changes
        // made through other paths do not update it.
        layoutAction.setImageDescriptor( DTRTUIUtil.getImageDescriptor( this.getLayout().getImageData() ) );
        layoutAction.setToolTipText( Messages.selectLayout );
        layoutAction.setMenuCreator( menuCreator );

        return layoutAction;
      }

    /**
     * Returns the content provider's viewer.<br>
     * Set by a call to {@link #inputChanged(Viewer, Object, Object)}.
     * 
     * @return Viewer
     * 
     * @see #inputChanged(Viewer, Object, Object)
     */
    public final Viewer getViewer()
      {
        return this.viewer;
      }

    /**
     * Sets the project which shall be the root node of the tree.
     * 
     * @param mainProject Project; <code>null</code> for undefined
     */
    public final void setMainProject( final IProject mainProject )
      {
        this.mainProject = mainProject;
      }

    /**
     * Returns the project which shall be the root node of the tree.
     * 
     * @return Project; <code>null</code> if undefined
     */
    public final IProject getMainProject()
      {
        return this.mainProject;
      }

    /**
     * Sets whether the uncategrized folder shall be added to the content tree or not.
     * 
     * @param showUncategorizedContainerIfEmpty <code>true</code> = uncategrized folder is added to
     *          the content tree if it doesn't contain any items, <code>false</code> = uncategorized
     *          folder is not added
     */
    public final void setShowUncategorizedContainerIfEmpty( final boolean showUncategorizedContainerIfEmpty )
      {
        this.showUncategorizedContainerIfEmpty = showUncategorizedContainerIfEmpty;
      }

    /**
     * Returns whether the uncategrized folder will be added to the content tree or not.
     * 
     * @return <code>true</code> = uncategrized folder is added to the content tree if it doesn't
     *         contain any items, <code>false</code> = uncategorized folder is not be added
     */
    public final boolean isShowUncategorizedContainerIfEmpty()
      {
        return this.showUncategorizedContainerIfEmpty;
      }

    /**
     * Adds a layout change listener.
     * 
     * @param listener Listener
     */
    public final void addLayoutChangeListener( final ILayoutChangeListener listener )
      {
        this.listeners.add( listener );
      }

    /**
     * Removes a previously registered layout change listener.
     * 
     * @param listener Listener
     */
    public final void removeLayoutChangeListener( final ILayoutChangeListener listener )
      {
        this.listeners.remove( listener );
      }

    /**
     * Sets the layout of the content provider.<br>
     * If <code>layout</code> differs from the current layout, listeners are informed.
     * 
     * @param layout Layout
     */
    public final void setLayout( final Layout layout )
      {
        // Setting the same layout again does nothing: no validation, no reset and no notification.
        if ( this.layout != layout )
          {
            if ( !this.isSupportedLayout( layout ) )
              {
                throw new IllegalArgumentException( "Unsupported layout: " + layout );
              }

            this.layout = layout;
            // The cached parent relations belong to the old layout and must be discarded before
            // listeners refresh the viewer.
            this.reset();

            for ( ILayoutChangeListener listener : this.listeners )
              {
                // The viewer is null until inputChanged has been called, so listeners must accept
                // a null viewer.
                listener.handleLayoutChange( this, this.viewer );
              }
          }
      }

    /**
     * Returns the layout of the content provider.
     * 
     * @return Layout
     */
    public final Layout getLayout()
      {
        return this.layout;
      }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
     *      java.lang.Object, java.lang.Object)
     */
    public final void inputChanged( final Viewer viewer,
                                    final Object oldInput,
                                    final Object newInput )
      {
        // The viewer is stored first because getRootObjects reads its input later.
        this.viewer = viewer;

        if ( this.getContentProvider() != null )
          {
            this.getContentProvider().inputChanged( viewer, oldInput, newInput );
          }
      }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public final Object[] getElements( final Object inputElement )
      {
        // Each call rebuilds the whole tree, so any parent relations from the previous computation
        // are discarded.
        this.reset();

        switch ( this.getLayout() )
          {
            case UNCATEGORIZED:
              return this.computeUncategorizedTree();
            case BY_JAVA_TYPE:
            case BY_DECLARATION:
              return this.computeTree();
            default:
              // Reached only for a layout constant that is not handled above.
              return DTRTUtil.EMPTY_ARRAY;
          }
      }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public final Object getParent( final Object element )
      {
        // The parent map records the parents of wrapped objects. Local elements carry their own
        // parent link. Anything else is delegated to the main provider.
        if ( this.parentMap != null )
          {
            Object parent = this.parentMap.get( element );

            if ( parent != null )
              {
                return parent;
              }
          }

        // A null element never reaches doGetParent, which may fail on null.
        return isLocalDescribableTreeElement( element )
                 ? ( (DescribableTreeElement) element ).getParent()
                 : ( element != null )
                     ? this.doGetParent( element )
                     : null;
      }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public final boolean hasChildren( final Object element )
      {
        // Local elements answer from their own child list. Foreign elements answer through the
        // main provider, and null has no children.
        return isLocalDescribableTreeElement( element )
                 ? !( (DescribableTreeElement) element ).getChildren().isEmpty()
                 : element != null
                     ? this.doHasChildren( element )
                     : false;
      }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public final Object[] getChildren( final Object parentElement )
      {
        // Local elements return their own children. Null returns an empty array. Foreign elements
        // are delegated, and doGetChildren can return null when the main provider is not a tree
        // provider.
        return isLocalDescribableTreeElement( parentElement )
                 ? ( (DescribableTreeElement) parentElement ).getChildren().toArray()
                 : parentElement != null
                     ? this.doGetChildren( parentElement )
                     : DTRTUtil.EMPTY_ARRAY;
      }

    /**
     * Returns the array of top-level objects to create the content tree.
     * 
     * @return Top-level elements
     */
    protected Object[] getRootObjects()
      {
        // Try to get top-level elements from main content provider first
        if ( this.getContentProvider() != null )
          {
            // The viewer must have been set by inputChanged before this runs, or the call fails
            // with a NullPointerException.
            Object[] rootObjects = this.getContentProvider().getElements( this.viewer.getInput() );

            if ( rootObjects != null )
              {
                return rootObjects;
              }
          }

        return DTRTUtil.EMPTY_ARRAY;
      }

    /**
     * Returns the parent of <code>object</code> (general use case).<br>
     * <code>object</code> should not be <code>null</code>, otherwise a <code>null</code> pointer
     * exception could be raised during determining the parent's hash code in the underlying code of
     * the content provider (e.g. <code>TreePath</code>).
     * 
     * @param object Object
     * 
     * @return Parent of <code>object</code>
     */
    protected Object doGetParent( final Object object )
      {
        // Returns null when the main provider is absent or is not a tree provider.
        return ( this.getContentProvider() instanceof ITreeContentProvider )
                 ? ( (ITreeContentProvider) this.getContentProvider() ).getParent( object )
                 : null;
      }

    /**
     * Returns whether <code>object</code> has children (general use case).
     * 
     * @param object Object
     * 
     * @return <code>true</code> if <code>object</code> has children, otherwise <code>false</code>
     */
    protected boolean doHasChildren( final Object object )
      {
        return ( this.getContentProvider() instanceof ITreeContentProvider )
               && ( (ITreeContentProvider) this.getContentProvider() ).hasChildren( object );
      }

    /**
     * Returns the children of <code>parentElement</code> (general use case).
     * 
     * @param parentElement Parent element
     * 
     * @return Children
     */
    protected Object[] doGetChildren( final Object parentElement )
      {
        return ( this.getContentProvider() instanceof ITreeContentProvider )
                 ? ( (ITreeContentProvider) this.getContentProvider() ).getChildren( parentElement )
                 : null;
      }

    /**
     * Checks whether the given <code>layout</code> is supported by the content provider.
     * 
     * @param layout Layout
     * 
     * 
     * @return <code>true</code> if <code>layout</code> is supported by content provider, otherwise
     *         <code>false</code>
     */
    protected abstract boolean isSupportedLayout( final Layout layout );

    /**
     * Returns the label of the uncategorized folder.
     * 
     * @return Label
     */
    protected abstract String getUncategorizedFolderLabel();

    /**
     * Returns the tooltip text for the uncategorized folder.<br>
     * Only necessary if the tooltip shall be different from the label. Otherwise simply use
     * {@link #getUncategorizedFolderLabel()}.
     * 
     * @return Text
     */
    protected String getUncategorizedFolderTooltipText()
      {
        return this.getUncategorizedFolderLabel();
      }

    /**
     * Returns the Java type of an element.
     * 
     * @param element Element
     * 
     * @return Java type; <code>null</code> if not available
     */
    protected abstract IType getType( final Object element );

    /**
     * Returns the declaration file of an element.
     * 
     * @param element Element
     * 
     * @return Declaration file; <code>null</code> if not available
     */
    protected abstract IFile getDeclarationFile( final Object element );

    /**
     * Adds children to a {@link DescribableTreeElement}.
     * 
     * @param element Element
     * @param objects Children to add
     */
    private void addChildren( final DescribableTreeElement element,
                              final Object[] objects )
      {
        // An empty array leaves the element untouched and does not create the map.
        if ( objects.length > 0 )
          {
            if ( this.parentMap == null )
              {
                this.parentMap = new HashMap<Object, DescribableTreeElement>( objects.length );
              }

            for ( Object object : objects )
              {
                element.addChild( object );
                // Each object records a single parent. If the same object is added under two
                // elements, the last one wins in getParent.
                this.parentMap.put( object, element );
              }
          }
      }

    /**
     * Computes the uncategorized tree.
     * 
     * @return Top-level elements of the content tree
     */
    private Object[] computeUncategorizedTree()
      {
        Object[] rootObjects = this.getRootObjects();

        if ( rootObjects.length > 0 )
          {
            // A fresh map is sized for the root objects, because each of them is added under the
            // folder.
            this.parentMap = new HashMap<Object, DescribableTreeElement>( rootObjects.length );

            // Create the uncategorized folder and add the children to it
            DescribableTreeElement element =
              this.createDescribableTreeElement( new DescribableFolder( this
                  .getUncategorizedFolderLabel(), this.getUncategorizedFolderTooltipText() ) );
            this.addChildren( element, rootObjects );

            // A single folder wraps all root objects.
            return new Object[]
              { element };
          }
        else if ( this.isShowUncategorizedContainerIfEmpty() )
          {
            // Create and return the empty uncategorized folder
            DescribableTreeElement element =
              this.createDescribableTreeElement( new DescribableFolder( this
                  .getUncategorizedFolderLabel(), this.getUncategorizedFolderTooltipText() ) );

            return new Object[]
              { element };
          }

        // Nothing is shown when there are no root objects and the empty folder is disabled.
        return DTRTUtil.EMPTY_ARRAY;
      }

    /**
     * Computes the content tree using top-level elements of the content provider.
     * 
     * @return Top-level elements of the content tree
     */
    private Object[] computeTree()
      {
        Object[] rootObjects = this.getRootObjects();

        if ( rootObjects.length > 0 )
          {
            // Map elements using Java type or declaration file
            Map<Object, List<Object>> objectMap = new HashMap<Object, List<Object>>( rootObjects.length );
            List<Object> notMapped = new ArrayList<Object>();

            for ( Object object : rootObjects )
              {
                // Objects with no type or no declaration file are collected into a separate
                // catch-all folder.
                Object key = null;

                switch ( this.getLayout() )
                  {
                    case BY_JAVA_TYPE:
                      key = this.getType( object );
                      break;
                    case BY_DECLARATION:
                      key = this.getDeclarationFile( object );
                      break;
                    default:
                      // Not taken into account.
                  }

                if ( key != null )
                  {
                    List<Object> list = objectMap.get( key );

                    if ( list == null )
                      {
                        list = new ArrayList<Object>();
                        objectMap.put( key, list );
                      }

                    list.add( object );
                  }
                else
                  {
                    notMapped.add( object );
                  }
              }

            // The map is created before the subtrees are built because addChildren and
            // computeJavaTree fill it.
            this.parentMap = new HashMap<Object, DescribableTreeElement>( rootObjects.length );

            List<DescribableTreeElement> rootElements = new ArrayList<DescribableTreeElement>();

            if ( !objectMap.isEmpty() )
              {
                Map<IProject, DescribableTreeElement> rootElementMap =
                  new LinkedHashMap<IProject, DescribableTreeElement>();

                switch ( this.getLayout() )
                  {
                    case BY_JAVA_TYPE:
                      {
                        // Simple cast necessary due to generic type
                        // restrictions
                        Map<IType, List<Object>> map = (Map<IType, List<Object>>) (Map<?, ?>) objectMap;
                        // The cast is safe because this branch fills the keys only with getType
                        // results.
                        this.computeJavaTree( rootElementMap, map );
                      }
                      break;
                    case BY_DECLARATION:
                      {
                        // Simple cast necessary due to generic type
                        // restrictions
                        Map<IFile, List<Object>> map = (Map<IFile, List<Object>>) (Map<?, ?>) objectMap;
                        // The cast is safe because this branch fills the keys only with
                        // getDeclarationFile results.
                        this.computeDeclarationTree( rootElementMap, map );
                      }
                      break;
                    default:
                      // Not taken into account.
                  }

                // We have a main project - highlight it by category setting
                DescribableTreeElement element = rootElementMap.get( this.getMainProject() );

                // No highlight is applied when there is no main project, or when the main project
                // holds none of the mapped objects.
                if ( element != null )
                  {
                    // Category 100 marks the main project's node, and 200 marks the catch-all
                    // folder. Any sorting by category relies on this order.
                    element.setCategory( 100 );
                  }

                // Project nodes keep the order in which they were first created, because the map
                // is a LinkedHashMap.
                rootElements.addAll( rootElementMap.values() );
              }

            if ( !notMapped.isEmpty() )
              {
                // Create folder for elements which could not be mapped and add
                // the children to it

                // For initialization purposes
                IDescribable describable = null;

                switch ( this.getLayout() )
                  {
                    case BY_JAVA_TYPE:
                      describable =
                        new DescribableFolder( Messages.notInTypeLabel, Messages.notInTypeToolTip );
                      break;
                    case BY_DECLARATION:
                      describable =
                        new DescribableFolder( Messages.notInFileLabel, Messages.notInFileToolTip );
                      break;
                    default:
                      // Not taken into account.
                  }

                // describable is never null here, because computeTree runs only for the two
                // layouts handled above.
                DescribableTreeElement element =
                  this.createDescribableTreeElement( describable );
                rootElements.add( element );

                // Sort this folder to the very end
                element.setCategory( 200 );

                if ( !notMapped.isEmpty() )
                  {
                    this.addChildren( element, notMapped.toArray() );
                  }
              }

            return rootElements.toArray();
          }

        return DTRTUtil.EMPTY_ARRAY;
      }

    /**
     * Computes the declaration-file-based content tree.
     * 
     * @param rootElementMap Top-level elements of the content tree having main role in 'rootElements'
     * @param fileMap Map with key = file, value = list of elements mapped to the corresponding file
     */
    private void computeDeclarationTree( final Map<IProject, DescribableTreeElement> rootElementMap,
                                         final Map<IFile, List<Object>> fileMap )
      {
        // Build the resource tree of the file and place the corresponding
        // elements at the leaves
        Map<IResource, DescribableTreeElement> describableTreeElementMap =
          new HashMap<IResource, DescribableTreeElement>();

        for ( Map.Entry<IFile, List<Object>> entry : fileMap.entrySet() )
          {
            DescribableTreeElement element =
              this.computeDeclarationTree( describableTreeElementMap, rootElementMap, entry.getKey() );

            // A null result is possible only when the file has no project ancestor. With
            // assertions disabled, addChildren would then fail on null.
            assert element != null : entry.getKey();

            this.addChildren( element, entry.getValue().toArray() );
          }
      }

    /**
     * Computes the declaration-file-based content tree.<br>
     * <code>resource</code> can be a {@link IProject}, a {@link IFile} or a {@link IFolder}.
     * 
     * @param describableTreeElementMap Contains the already created elements to avoid duplicate
     *          entries
     * @param rootElementMap Top-level elements of the content tree having main role in 'rootElements'
     * @param resource Resource
     * 
     * @return Node
     */
    private DescribableTreeElement computeDeclarationTree( final Map<IResource, DescribableTreeElement> describableTreeElementMap,
                                                           final Map<IProject, DescribableTreeElement> rootElementMap,
                                                           final IResource resource )
      {
        // Recursion ends at a null resource or at the workspace root, which is not of a handled
        // type and yields null.
        if ( resource != null )
          {
            // Shared ancestors are created only once, so files in the same folder end up under a
            // single folder node.
            DescribableTreeElement element = describableTreeElementMap.get( resource );

            if ( element == null )
              {
                switch ( resource.getType() )
                  {
                    case IResource.PROJECT:
                      element = this.createDescribableTreeElement( new DescribableResource( resource ) );
                      rootElementMap.put( (IProject) resource, element );
                      break;
                    case IResource.FOLDER:
                    case IResource.FILE:
                      DescribableTreeElement parentElement =
                        this.computeDeclarationTree( describableTreeElementMap, rootElementMap,
                                                     resource.getParent() );

                      if ( parentElement != null )
                        {
                          // Create corresponding describable tree element and add it as child of
                          // parent node
                          element =
                            this.createDescribableTreeElement( parentElement, new DescribableResource(
                                resource ) );
                          // A new node is added only to a parent that was just resolved. Cached
                          // nodes are returned before this point, so no child is added twice.
                          parentElement.addChild( element );
                        }

                      break;
                    default:
                      // Not taken into account - skip resource.
                  }
              }

            if ( element != null )
              {
                describableTreeElementMap.put( resource, element );
                return element;
              }
          }

        return null;
      }

    /**
     * Computes the Java-type-based content tree.
     * 
     * @param rootElementMap Top-level elements of the content tree having main role in 'rootElements'
     * @param typeMap Map with key = type, value = list of elements mapped to the corresponding type
     */
    private void computeJavaTree( final Map<IProject, DescribableTreeElement> rootElementMap,
                                  final Map<IType, List<Object>> typeMap )
      {
        Map<IJavaElement, DescribableTreeElement> describableTreeElementMap =
          new HashMap<IJavaElement, DescribableTreeElement>();
        // The same content provider serves every type, so all types share one way of walking up
        // the Java element tree.
        StandardJavaElementContentProvider jcp = new StandardJavaElementContentProvider( true );

        for ( Map.Entry<IType, List<Object>> entry : typeMap.entrySet() )
          {
            // For determining parent elements of type
            List<IJavaElement> parents = new ArrayList<IJavaElement>();
            // Walking stops at the Java model or at any non-Java parent. The list ends up ordered
            // from the nearest parent to the outermost one.
            Object javaParent = jcp.getParent( entry.getKey() );

            // Go up the structure tree and stop if we reach the root or an illegal node type
            while ( javaParent instanceof IJavaElement && !( javaParent instanceof IJavaModel ) )
              {
                parents.add( (IJavaElement) javaParent );
                javaParent = jcp.getParent( javaParent );
              }

            DescribableTreeElement parent = null;

            // Reverse the order and add each item to the tree
            for ( int i = parents.size() - 1; i >= 0; i-- )
              {
                IJavaElement javaElement = parents.get( i );
                DescribableTreeElement element = describableTreeElementMap.get( javaElement );

                if ( element == null )
                  {
                    // The outermost ancestor is cast to a Java project. A type whose topmost
                    // ancestor is not a project would fail with a ClassCastException here.
                    if ( parent == null )
                      {
                        // Create a wrapper for the project and store is as
                        // described element
                        IProject project = ( (IJavaProject) javaElement ).getProject();
                        element = this.createDescribableTreeElement( new DescribableResource( project ) );

                        // Java nodes are keyed by the underlying project, so getMainProject
                        // matches them in both layouts.
                        rootElementMap.put( project, element );
                      }
                    else
                      {
                        // Create a describable tree element for this java
                        // element and add it as child of its parent
                        element =
                          this.createDescribableTreeElement( parent, new DescribableJavaElement(
                              javaElement, !( javaElement instanceof IPackageFragment ) ) );
                        parent.addChild( element );
                      }

                    describableTreeElementMap.put( javaElement, element );
                  }

                // Set parent to this element for next round
                parent = element;
              }

            // An empty ancestor list leaves parent null. For example, a type with no Java parent
            // ends up here.
            if ( parent == null )
              {
                // Type is not in a project -> cannot be handled!
                throw new IllegalStateException( "Unable to determine the parent of " +
                                                 entry.getKey() );
              }

            // Create a corresponding describable tree element for the type
            // and add it as child of its parent
            DescribableTreeElement typeElement =
              this.createDescribableTreeElement( parent, new DescribableJavaElement( entry.getKey(),
                                                                                     true ) );
            parent.addChild( typeElement );

            // Type nodes are not cached in the local map, so two entries for the same type would
            // each add a node. Map keys are unique, so this does not happen.
            this.addChildren( typeElement, entry.getValue().toArray() );
          }
      }

    /**
     * Creates a describable tree element storing the corresponding <code>describable</code> with
     * unknown parent.
     * 
     * @param describable Describable
     * 
     * @return Describable tree element
     */
    private DescribableTreeElement createDescribableTreeElement( final IDescribable describable )
      {
        return this.createDescribableTreeElement( null, describable );
      }

    /**
     * Creates a describable tree element storing the corresponding <code>describable</code> with
     * given <code>parent</code>.
     * 
     * @param parent Parent
     * @param describable Describable
     * 
     * @return Describable tree element
     */
    private DescribableTreeElement createDescribableTreeElement( final Object parent,
                                                                 final IDescribable describable )
      {
        // The cache lives across tree computations and is released only by dispose.
        if ( this.describableTreeElementMap == null )
          {
            this.describableTreeElementMap = new HashMap<DescribableTreeElement, DescribableTreeElement>();
          }

        // Create a new describable tree element
        DescribableTreeElement describableTreeElement =
          ( parent == null )
            ? new DescribableTreeElement( describable )
            : new DescribableTreeElement( parent, describable );

        // Check whether the element already exists
        DescribableTreeElement cached = this.describableTreeElementMap.get( describableTreeElement );

        if ( cached != null )
          {
            // Clear the list of children of the already existing element
            // (just to make sure).
            cached.clearChildren();
            describableTreeElement = cached;
          }
        else
          {
            // Only newly cached elements receive the marker. Cached ones already carry it.
            describableTreeElement.setData( LOCAL_DESCRIBABLE_TREE_ELEMENT_DATA );
            this.describableTreeElementMap.put( describableTreeElement, describableTreeElement );
          }

        return describableTreeElement;
      }
  }
