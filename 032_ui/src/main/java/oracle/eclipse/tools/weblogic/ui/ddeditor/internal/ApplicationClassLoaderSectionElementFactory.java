/*
 * Renders an editor section that shows the application's class loader hierarchy as a tree. Beside
 * it are a vertical toolbar and a matching context menu for adding class loaders and modules,
 * editing module URIs in place, removing entries and reordering them. The content provider shows
 * the root structure, or a placeholder string when there is none, and lists each class loader's
 * module references ahead of its child class loaders. The label provider picks icons from
 * validation severity and file extension. One shared runnable recomputes which actions are enabled
 * from the current selection. A model listener refreshes the tree whenever the class loader
 * structure changes, and it is removed when the tree is disposed.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.util.ImageCache;
import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.util.MutableReference;
import oracle.eclipse.tools.weblogic.descriptors.IClassLoaderStructure;
import oracle.eclipse.tools.weblogic.descriptors.IModuleRef;
import oracle.eclipse.tools.weblogic.descriptors.IWebLogicAppDescriptor;
import oracle.eclipse.tools.weblogic.ui.ddeditor.internal.dynamic.ValidationMessageToolTip;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelPropertyChangeEvent;
import org.eclipse.sapphire.modeling.ModelPropertyListener;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.ui.SapphirePart;
import org.eclipse.sapphire.ui.SapphireRenderingContext;
import org.eclipse.sapphire.ui.assist.BrowseHandler;
import org.eclipse.sapphire.ui.assist.BrowseHandlersExtensionPoint;
import org.eclipse.sapphire.ui.renderers.swt.BrowseableTextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public final class ApplicationClassLoaderSectionElementFactory extends SapphirePart
{

    /**
     * Builds a two-column composite with the tree on the left and the toolbar on the right. Each
     * action is wired to both a toolbar item and a menu item through one shared listener. The
     * model listeners registered here live only as long as the tree widget.
     */
    @Override
    public void render(final SapphireRenderingContext context)
    {
        final Composite composite = new Composite(context.getComposite(), SWT.NONE);
        // Spans two columns of the parent grid, fills horizontally and is indented 10 pixels.
        composite.setLayoutData(SwtUtil.gdhindent(SwtUtil.hspan(SwtUtil.gdhfill(), 2), 10));
        composite.setLayout(SwtUtil.glayout(2, 0, 0, 0, 0));

        context.adapt(composite);

        final Tree tree = new Tree(composite, SWT.BORDER);
        // Fills its cell with a height hint of 150 pixels.
        tree.setLayoutData(SwtUtil.gdhhint(SwtUtil.gdfill(), 150));
        context.adapt(tree);

        final TreeViewer treeViewer = new TreeViewer(tree);

        // Gates in-place editing. Only activateCellEditor sets it, and it is cleared when the
        // editor applies or cancels. Without it, canModify would let an ordinary click on a module
        // reference start an edit.
        final MutableReference<Boolean> cellEditorEnabled = new MutableReference<Boolean>(false);

        final BrowseableTextCellEditor cellEditor = new BrowseableTextCellEditor(this, treeViewer, null, SWT.BORDER)
        {

            @Override
            protected void fireApplyEditorValue()
            {
                super.fireApplyEditorValue();
                // Cleared after the value has been passed on, so the next edit must again go
                // through activateCellEditor.
                cellEditorEnabled.set(false);
            }

            @Override
            protected void fireCancelEditor()
            {
                super.fireCancelEditor();
                cellEditorEnabled.set(false);
            }
        };

        cellEditor.setHorizonalIndent(3);
        cellEditor.setMaxWidth(150);

        // There is one editable column with the property name "c1". The viewer passes that name to
        // the cell modifier, which does not look at it.
        final CellEditor[] cellEditorArray = new CellEditor[] { cellEditor };
        treeViewer.setColumnProperties(new String[] { "c1" } );

        final ICellModifier cellModifier = new ICellModifier()
        {

            public boolean canModify(final Object element, final String property)
            {
                // Only module references can be edited, and only while the flag is set. Class
                // loaders and the placeholder string never can.
                if( cellEditorEnabled.get() && element instanceof IModuleRef)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }

            public Object getValue(final Object element, final String property)
            {
                // Hands the editor the raw text of the module URI. A null text becomes the empty
                // string, so the editor always starts with a non-null value.
                final String uri = ((IModuleRef) element).getModuleUri().getText();
                return uri == null ? "" : uri; //$NON-NLS-1$
            }

            public void modify(final Object element, final String property, final Object value)
            {
                // JFace passes the tree item to modify, not the model element, so the module
                // reference is read from the item's data.
                final TreeItem treeItem = (TreeItem) element;
                final IModuleRef module = (IModuleRef) treeItem.getData();
                module.setModuleUri((String) value);
                // Refreshes so the label shows the new URI and the icon reflects the new
                // validation result.
                treeViewer.refresh();
            }
        };

        treeViewer.setCellEditors(cellEditorArray);
        treeViewer.setCellModifier(cellModifier);

        tree.addMouseListener(new MouseAdapter()
        {
            // A double-click on a module reference opens the same in-place editor as the Edit
            // action. Double-clicks on class loaders, the placeholder or empty space do nothing.
            public void mouseDoubleClick(final MouseEvent event)
            {
                final Object element = findClickedElement(tree.getItems(), event.x, event.y);

                if (element instanceof IModuleRef)
                {
                    activateCellEditor(context, treeViewer, cellEditor, cellEditorEnabled, (IModuleRef) element);
                }
            }

            // Searches depth-first through the items and their descendants. An item whose bounds
            // contain the point is returned before its children are checked. Returns null when no
            // item is hit.
            private Object findClickedElement(final TreeItem[] treeItems, final int x, final int y)
            {
                for (TreeItem item : treeItems)
                {
                    if (item.getBounds().contains(x, y))
                    {
                        return item.getData();
                    }

                    final Object res = findClickedElement(item.getItems(), x, y);

                    if (res != null)
                    {
                        return res;
                    }
                }

                return null;
            }
        });

        final IModelElement modelElement = getModelElement();

        final ClassloaderContentProvider contentProvider = new ClassloaderContentProvider(modelElement);
        treeViewer.setContentProvider(contentProvider);

        final ClassloaderLabelProvider labelProvider = new ClassloaderLabelProvider(modelElement);
        treeViewer.setLabelProvider(labelProvider);

        // The input object is a dummy. getElements ignores it and reads the root from the model
        // element instead.
        treeViewer.setInput(new Object());

        new ValidationMessageToolTip(tree);

        final ToolBar toolBar = new ToolBar(composite, SWT.FLAT | SWT.VERTICAL);
        context.adapt(toolBar);
        toolBar.setLayoutData(SwtUtil.gdvfill());

        // This image and the add-module image below are created here and disposed in the tree's
        // dispose listener at the end of this method.
        final Image addClassloaderButtonImage = WlsUiPlugin.IMG_DESC_FORMS_EDITOR_ADD_CLASS_LOADER.createImage();
        final ToolItem addClassloaderButton = new ToolItem(toolBar, SWT.PUSH);
        addClassloaderButton.setImage(addClassloaderButtonImage);
        addClassloaderButton.setToolTipText(Resources.addClassLoaderButtonToolTip);

        final Image addModuleButtonImage = WlsUiPlugin.IMG_DESC_FORMS_EDITOR_ADD_MODULE.createImage();
        final ToolItem addModuleButton = new ToolItem(toolBar, SWT.PUSH);
        addModuleButton.setImage(addModuleButtonImage);
        addModuleButton.setToolTipText(Resources.addModuleButtonToolTip);

        final ToolItem editButton = new ToolItem(toolBar, SWT.PUSH);
        editButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_EDIT));
        editButton.setToolTipText(Resources.editButtonToolTip);

        final ToolItem removeButton = new ToolItem(toolBar, SWT.PUSH);
        removeButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_DELETE));
        removeButton.setToolTipText(Resources.deleteButtonToolTip);

        new ToolItem(toolBar, SWT.SEPARATOR);

        final ToolItem moveUpButton = new ToolItem(toolBar, SWT.PUSH);
        moveUpButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_MOVE_UP));
        moveUpButton.setToolTipText(Resources.moveUpButtonToolTip);

        final ToolItem moveDownButton = new ToolItem(toolBar, SWT.PUSH);
        moveDownButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_MOVE_DOWN));
        moveDownButton.setToolTipText(Resources.moveDownButtonToolTip);

        // The context menu mirrors the toolbar item for item, and each pair shares its listener
        // and its enabled state.
        final Menu menu = new Menu(tree);
        tree.setMenu(menu);

        final MenuItem addClassLoaderMenuItem = new MenuItem(menu, SWT.PUSH);
        addClassLoaderMenuItem.setText(Resources.addClassLoaderMenuItem);

        final MenuItem addModuleMenuItem = new MenuItem(menu, SWT.PUSH);
        addModuleMenuItem.setText(Resources.addModuleMenuItem);

        final MenuItem editMenuItem = new MenuItem(menu, SWT.PUSH);
        editMenuItem.setText(Resources.editMenuItem);

        final MenuItem deleteMenuItem = new MenuItem(menu, SWT.PUSH);
        deleteMenuItem.setText(Resources.deleteMenuItem);

        new MenuItem(menu, SWT.SEPARATOR);

        final MenuItem moveUpMenuItem = new MenuItem(menu, SWT.PUSH);
        moveUpMenuItem.setText(Resources.moveUpMenuItem);

        final MenuItem moveDownMenuItem = new MenuItem(menu, SWT.PUSH);
        moveDownMenuItem.setText(Resources.moveDownMenuItem);

        // Recomputes the enabled state of every action pair from the first selected element. It
        // runs on each selection change, after each move, and once at the end of setup.
        final Runnable updateButtonsOperation = new Runnable()
        {

            public void run()
            {
                final IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
                final int count = sel == null ? 0 : sel.size();
                final Object element = sel.getFirstElement();
                final IClassLoaderStructure root = getRootClassLoaderStructure(modelElement);

                // Removal needs exactly one selected element that is neither the root class loader
                // structure nor the placeholder string shown when no root exists.
                final boolean canRemove = count == 1 && !element.equals(root) && ! (element instanceof String);
                removeButton.setEnabled(canRemove);
                deleteMenuItem.setEnabled(canRemove);

                // Only module references have an editable value, so only they enable Edit.
                final boolean canEdit = element instanceof IModuleRef;
                editButton.setEnabled(canEdit);
                editMenuItem.setEnabled(canEdit);

                // Adding is allowed with an empty selection, on a class loader, or on the
                // placeholder. A selected module reference disables both add actions, because the
                // add listeners target the selected class loader or otherwise the root.
                final boolean canAdd = ( element == null ) || ( element instanceof IClassLoaderStructure ) || ( element instanceof String );
                addClassloaderButton.setEnabled(canAdd);
                addClassLoaderMenuItem.setEnabled(canAdd);
                addModuleButton.setEnabled(canAdd);
                addModuleMenuItem.setEnabled(canAdd);

                boolean canMoveUp = false;
                boolean canMoveDown = false;

                // Moving applies to model elements other than the root, and the element's parent
                // is taken to be the list that holds it. For example, in a list of three entries
                // the one at index 1 can move both ways, index 0 can only move down and index 2
                // can only move up.
                if ( element != null && element != root && element instanceof IModelElement )
                {
                    final ModelElementList parentList = (ModelElementList) ( (IModelElement) element ).getParent();

                    final int index = parentList.indexOf( element );

                    if ( index > 0 )
                    {
                        canMoveUp = true;
                    }

                    // The index >= 0 test also keeps both moves disabled if the element is not
                    // found in its parent list.
                    if ( index >= 0 && index < ( parentList.size() - 1 ) )
                    {
                        canMoveDown = true;
                    }
                }

                moveUpButton.setEnabled( canMoveUp );
                moveUpMenuItem.setEnabled( canMoveUp );

                moveDownButton.setEnabled( canMoveDown );
                moveDownMenuItem.setEnabled( canMoveDown );
            }
        };

        final SelectionListener addClassLoaderListener = new SelectionAdapter()
        {

            public void widgetSelected(final SelectionEvent event)
            {
                // When nothing or the placeholder is selected, this falls back to the root and
                // creates it if it is absent. That way the first add also brings the class loader
                // structure into the descriptor.
                final IClassLoaderStructure cls = getSelectedClassLoaderStructure( modelElement, treeViewer );
                final IClassLoaderStructure newCls = cls.getChildClassLoaderStructures().addNewElement();

                treeViewer.refresh();
                // Expands the parent one level so the new child is visible before it is selected.
                // Selecting it fires the selection listener, which updates the actions.
                treeViewer.expandToLevel(cls, 1);
                treeViewer.setSelection( new StructuredSelection(newCls) );
            }
        };

        addClassloaderButton.addSelectionListener(addClassLoaderListener);
        addClassLoaderMenuItem.addSelectionListener(addClassLoaderListener);

        final SelectionListener addModuleListener = new SelectionAdapter()
        {

            public void widgetSelected(final SelectionEvent event)
            {
                final IClassLoaderStructure cls = getSelectedClassLoaderStructure( modelElement, treeViewer );
                final IModuleRef ref = cls.getModuleRefs().addNewElement();

                treeViewer.refresh();
                treeViewer.expandToLevel(cls, 1);
                treeViewer.setSelection(new StructuredSelection(ref));
                // A new module reference starts without a URI, so the in-place editor opens at
                // once for the user to type it.
                activateCellEditor(context, treeViewer, cellEditor, cellEditorEnabled, ref);
            }
        };

        addModuleButton.addSelectionListener(addModuleListener);
        addModuleMenuItem.addSelectionListener(addModuleListener);

        final SelectionListener editListener = new SelectionAdapter()
        {

            public void widgetSelected(final SelectionEvent event)
            {
                final IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
                // The cast relies on Edit being enabled only when the first selected element is a
                // module reference.
                final IModuleRef element = (IModuleRef) sel.getFirstElement();
                activateCellEditor(context, treeViewer, cellEditor, cellEditorEnabled, element);
            }
        };

        editButton.addSelectionListener(editListener);
        editMenuItem.addSelectionListener(editListener);

        final SelectionListener removeListener = new SelectionAdapter()
        {

            public void widgetSelected(final SelectionEvent event)
            {
                final IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
                final Object element = sel.getFirstElement();

                // Removes the element from its owning list. The placeholder string is neither type
                // and is left alone.
                if( element instanceof IClassLoaderStructure )
                {
                    ( (IClassLoaderStructure) element ).remove();
                }
                else if( element instanceof IModuleRef )
                {
                    ( (IModuleRef) element ).remove();
                }

                // Once the removal leaves the root with no child loaders and no modules, the root
                // itself is removed and the tree falls back to the placeholder. For example,
                // removing the only module of a root that has no child loaders also removes the
                // root.
                final IClassLoaderStructure root = getRootClassLoaderStructure(modelElement);

                if ( root != null && root.getChildClassLoaderStructures().isEmpty() && root.getModuleRefs().isEmpty() )
                {
                    root.remove();
                }

                treeViewer.refresh();
            }
        };

        removeButton.addSelectionListener(removeListener);
        deleteMenuItem.addSelectionListener(removeListener);

        final SelectionListener moveUpListener = new SelectionAdapter()
        {

            @Override
            public void widgetSelected( final SelectionEvent event )
            {
                final IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
                final IModelElement element = (IModelElement)sel.getFirstElement();
                final ModelElementList parentList = (ModelElementList) element.getParent();
                // The selected element stays the same after the move, so the actions are
                // recomputed directly for its new index.
                parentList.moveUp(element);
                treeViewer.refresh();
                updateButtonsOperation.run();
            }
        };

        moveUpButton.addSelectionListener(moveUpListener);
        moveUpMenuItem.addSelectionListener(moveUpListener);

        final SelectionListener moveDownListener = new SelectionAdapter()
        {

            @Override
            public void widgetSelected( final SelectionEvent event )
            {
                final IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
                final IModelElement element = (IModelElement)sel.getFirstElement();
                final ModelElementList parentList = (ModelElementList) element.getParent();
                // Mirrors the move-up listener: move, refresh, then recompute the enabled states.
                parentList.moveDown(element);
                treeViewer.refresh();
                updateButtonsOperation.run();
            }
        };

        moveDownButton.addSelectionListener(moveDownListener);
        moveDownMenuItem.addSelectionListener(moveDownListener);

        treeViewer.addSelectionChangedListener( new ISelectionChangedListener()
        {
            public void selectionChanged(final SelectionChangedEvent event )
            {
                updateButtonsOperation.run();
            }
        });

        // Sets the initial enabled states before the user selects anything.
        updateButtonsOperation.run();

        final ModelPropertyListener propertyChangeListener = new ModelPropertyListener()
        {
            @Override
            public void handlePropertyChangedEvent( final ModelPropertyChangeEvent event )
            {
                treeViewer.refresh();
            }
        };

        modelElement.addListener(propertyChangeListener, "ClassLoaderStructure"); //$NON-NLS-1$
        modelElement.addListener(propertyChangeListener, "ClassLoaderStructure/*"); //$NON-NLS-1$

        // Ties context help for the tree to the descriptor's class loader structure property.
        context.setHelp(tree, modelElement, IWebLogicAppDescriptor.PROP_CLASS_LOADER_STRUCTURE);

        // Removes the model listeners so the model stops refreshing a disposed viewer, and
        // releases the two images this method created.
        tree.addDisposeListener(new DisposeListener()
        {
            public void widgetDisposed(final DisposeEvent event )
            {
                modelElement.removeListener(propertyChangeListener, "ClassLoaderStructure"); //$NON-NLS-1$
                modelElement.removeListener(propertyChangeListener, "ClassLoaderStructure/*"); //$NON-NLS-1$
                addClassloaderButtonImage.dispose();
                addModuleButtonImage.dispose();
            }
        });
    }

    /**
     * A read-only lookup that returns whatever the descriptor holds, possibly null, without
     * creating a structure.
     */
    private static IClassLoaderStructure getRootClassLoaderStructure( final IModelElement modelElement )
    {
        return getRootClassLoaderStructure( modelElement, false );
    }

    /**
     * Assumes the model element is the WebLogic application descriptor. With createIfNecessary
     * true, the descriptor is asked to create the structure when it is absent.
     */
    private static IClassLoaderStructure getRootClassLoaderStructure( final IModelElement modelElement, final boolean createIfNecessary )
    {
        final IWebLogicAppDescriptor descriptor = (IWebLogicAppDescriptor) modelElement;

        return descriptor.getClassLoaderStructure( createIfNecessary );
    }

    /**
     * Finds the target for the add actions: the first selected element if it is a class loader
     * structure, otherwise the root, created if it is missing.
     */
    private static IClassLoaderStructure getSelectedClassLoaderStructure( final IModelElement modelElement, final TreeViewer treeViewer )
    {
        final IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();

        IClassLoaderStructure cstr = null;

        if( sel.size() > 0 )
        {
            final Object firstElement = sel.getFirstElement();

            if( firstElement instanceof IClassLoaderStructure )
            {
                cstr = (IClassLoaderStructure) firstElement;
            }
        }

        if( cstr == null )
        {
            cstr = getRootClassLoaderStructure( modelElement, true );
        }

        return cstr;
    }

    /**
     * Prepares and opens the in-place editor for one element. The browse handlers registered for
     * the module URI property are initialised against that element and given to the editor. The
     * flag is set just before editElement so that canModify admits this one edit.
     */
    private static void activateCellEditor( final SapphireRenderingContext context,
                                            final TreeViewer treeViewer,
                                            final BrowseableTextCellEditor cellEditor,
                                            final MutableReference<Boolean> cellEditorEnabled,
                                            final IModelElement modelElement )
    {
        final List<BrowseHandler> browseHandlers = BrowseHandlersExtensionPoint.getBrowseHandlers(IModuleRef.PROP_MODULE_URI);

        for (BrowseHandler browseHandler : browseHandlers)
        {
            browseHandler.init(modelElement, IModuleRef.PROP_MODULE_URI, Collections.<String,String>emptyMap());
        }

        cellEditor.setBrowseHandlers(browseHandlers);
        cellEditor.setContext(context);

        cellEditorEnabled.set(true);
        treeViewer.editElement(modelElement, 0);
    }

    /**
     * Feeds the tree from the live model lists on each refresh. Only class loader structures have
     * children.
     */
    private static final class ClassloaderContentProvider implements ITreeContentProvider
    {

        private final IModelElement modelElement;

        public ClassloaderContentProvider(final IModelElement modelElement)
        {
            this.modelElement = modelElement;
        }

        /**
         * Puts module references first, then child class loaders, in one array. For example, two
         * references and one child loader give [ref0, ref1, child0].
         */
        public Object[] getChildren(final Object parentElement)
        {
            if (parentElement instanceof IClassLoaderStructure)
            {
                final List<IClassLoaderStructure> cls = ((IClassLoaderStructure) parentElement).getChildClassLoaderStructures();
                final List<IModuleRef> refs = ((IClassLoaderStructure) parentElement).getModuleRefs();
                final Object[] children = new Object[cls.size() + refs.size()];

                if (refs.size() > 0)
                {
                    final IModuleRef[] refsArray = refs.toArray(new IModuleRef[refs.size()]);
                    System.arraycopy(refsArray, 0, children, 0, refs.size());
                }

                if (cls.size() > 0)
                {
                    final IClassLoaderStructure[] clsArray = cls.toArray(new IClassLoaderStructure[cls.size()]);
                    System.arraycopy(clsArray, 0, children, refs.size(), cls.size());
                }

                return children;
            }

            // Module references and the placeholder string have no children.
            return null;
        }

        public Object getParent(Object element)
        {
            return null;
        }

        /**
         * Reports children when a class loader has at least one child loader or module reference.
         * This matches the array that getChildren builds.
         */
        public boolean hasChildren(Object element)
        {
            if (element instanceof IClassLoaderStructure)
            {
                final List<IClassLoaderStructure> cls = ((IClassLoaderStructure) element).getChildClassLoaderStructures();
                if (cls.size() > 0)
                {
                    return true;
                }

                final List<IModuleRef> refs = ((IClassLoaderStructure) element).getModuleRefs();
                
                if (refs.size() > 0)
                {
                    return true;
                }
            }

            return false;
        }

        /**
         * There is always exactly one top-level node: the root structure, or the localized
         * placeholder string when no root exists. Other code recognises the placeholder by its
         * String type.
         */
        public Object[] getElements(Object inputElement)
        {
            final IClassLoaderStructure root = getRootClassLoaderStructure(modelElement);
            
            if (root == null)
            {
                return new Object[] { Resources.applicationClassloader };
            }
            else
            {
                return new Object[] { root };
            }
        }

        public void dispose()
        {
            // Nothing to do
        }

        public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput)
        {
            // Nothing to do
        }
    }

    /**
     * Builds labels and icons from the model. Its cache holds the images it hands out, and they
     * are released in dispose.
     */
    private static final class ClassloaderLabelProvider extends LabelProvider
    {

        private final IModelElement modelElement;

        private final ImageCache images;

        public ClassloaderLabelProvider(final IModelElement modelElement)
        {
            this.modelElement = modelElement;
            this.images = new ImageCache();
        }

        /**
         * Looks up the image by a base descriptor plus a style derived from validation severity.
         * Any element that is not a class loader or the placeholder is treated as a module
         * reference.
         */
        @Override
        public Image getImage(final Object element)
        {
            final ImageDescriptor baseImageDescriptor;
            final int style;

            if (element instanceof IClassLoaderStructure)
            {
                baseImageDescriptor = WlsUiPlugin.IMG_DESC_CLASSLOADER;
                style = ImageCache.getStyle(((IClassLoaderStructure) element).validate().getSeverity());
            }
            else if (element instanceof String)
            {
                baseImageDescriptor = WlsUiPlugin.IMG_DESC_CLASSLOADER;
                // The placeholder has no model element to validate, so it gets the plain class
                // loader icon.
                style = 0;
            }
            else
            {
                final Value<String> uriValue = ((IModuleRef) element).getModuleUri();
                final IStatus uriValueValidationStatus = uriValue.validate();
                final String uriString = uriValue.getText();

                style = ImageCache.getStyle(uriValueValidationStatus.getSeverity());

                // The WAR icon is chosen when the URI ends in ".war" in any letter case, so
                // "Lib.WAR" qualifies. Any other URI, including a null one, gets the JAR icon.
                if (uriString != null && uriString.toLowerCase().endsWith(".war"))
                {
                    baseImageDescriptor = WlsUiPlugin.IMG_DESC_SHARED_LIB_WAR;
                }
                else
                {
                    baseImageDescriptor = WlsUiPlugin.IMG_DESC_SHARED_LIB_JAR;
                }
            }

            return images.getImage(baseImageDescriptor, style);
        }

        @Override
        public String getText(final Object element)
        {
            // Checks for the root first, because the root is also a class loader structure and
            // would otherwise get the generic class loader label.
            if (element.equals(getRootClassLoaderStructure(modelElement)))
            {
                return Resources.applicationClassloader;
            }
            
            if (element instanceof IClassLoaderStructure)
            {
                return Resources.classloader;
            }

            if (element instanceof IModuleRef)
            {
                // Shows the module URI text as entered, which may be null for a newly added
                // reference.
                return ((IModuleRef) element).getModuleUri().getText();
            }

            return super.getText(element);
        }

        /**
         * Releases the cached images together with the provider.
         */
        public void dispose()
        {
            images.dispose();
        }
    }

    /**
     * Holds localized strings that NLS loads from a bundle named after the outer class's fully
     * qualified name. Each public static field is filled from the key of the same name.
     */
    private static final class Resources extends NLS
    {

        public static String applicationClassloader;
        public static String classloader;
        public static String addClassLoaderButtonToolTip;
        public static String addModuleButtonToolTip;
        public static String editButtonToolTip;
        public static String deleteButtonToolTip;
        public static String moveUpButtonToolTip;
        public static String moveDownButtonToolTip;
        public static String addClassLoaderMenuItem;
        public static String addModuleMenuItem;
        public static String editMenuItem;
        public static String deleteMenuItem;
        public static String moveUpMenuItem;
        public static String moveDownMenuItem;

        static
        {
            initializeMessages(ApplicationClassLoaderSectionElementFactory.class.getName(), Resources.class);
        }
    }

}
