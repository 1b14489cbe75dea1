package oracle.eclipse.tools.adf.view.ui.wpe.dtrt;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.ui.command.UIProviderImpl;
import oracle.eclipse.tools.adf.dtrt.ui.context.manager.EMFDataBindingCommand;
import oracle.eclipse.tools.adf.dtrt.ui.provider.ObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;
import oracle.eclipse.tools.adf.view.ui.wpe.DropPopupMenu;
import oracle.eclipse.tools.webtier.ui.tagdrop.ItemOverridingDropCustomizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * This customizer is provided to override the behavior of the DataBind dnd in various places throughout the web page
 * editor. The basic function of this customizer is to allow arbitrary code to be executed when something is dropped
 * from palette or otherwise in the visual editor.
 */

public abstract class BaseDropCustomizer<O extends IDropSourceData> extends ItemOverridingDropCustomizer
{
    private final O dropSourceData;

    public BaseDropCustomizer(O dropSourceData)
    {
        assert dropSourceData != null;

        this.dropSourceData = dropSourceData;
    }

    /**
     * {@inheritDoc}
     *
     * @return always null.
     */
    @Override
    protected final CustomizationAdapter getCustomizationAdapter()
    {
        // Returning null here means the customization is done by doCustomization instead of
        // through an adapter.
        return null;
    }

    protected final O getDropSourceData()
    {
        return dropSourceData;
    }

    /**
     * Lists the widgets that could represent the dropped object at the bind position; an empty
     * list rejects the drop.
     */
    protected abstract List<? extends IWidget> getCreateWidgets(IViewPageContext pageContext, IViewPageContext.IBindPosition bindPosition);

    /**
     * A subclass should override this method to perform any necessary validation. Validation should only be performed
     * if the drop object would be successfully handled by this class.
     *
     * @param ctx the data bind context
     * @param part the workbench part where the drop is performed
     * @param position the position that drop has been performed
     * @return a status with the validity of the drop.
     */
    protected IStatus doValidate(IViewPageContext ctx, IWorkbenchPart part, IDOMPosition position)
    {
        return Status.OK_STATUS;
    }

    /**
     * Executes the customization code.
     *
     * @param file the model file where the drop has been performed
     * @param position drop position
     * @return status of the operation.
     */
    @Override
    protected final IStatus doCustomization(IFile file, IDOMPosition position)
    {
        Node containerNode = position.getContainerNode();

        if (!(containerNode instanceof IDOMNode))
        {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", "Invalid DOMPostion."); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // The drop is only handled when the file is open in an editor, since the binding needs
        // that workbench part as its participant.
        IWorkbenchPart part = DTRTViewUIUtil.findOpenEditor(file);

        if (part == null)
        {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", "Model not associated with a workbench part."); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // The cast assumes the context registered for this part is a web page context.
        IWebPageContext context = WebPageContextManager.getInstance().getContext(part);

        if (context == null)
        {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", "Unable to locate context."); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // Any exception from the subclass hooks or the bind command is logged and turned into an
        // error status rather than escaping the drop handler.
        try
        {
            return doCustomization(context, part, position);
        }
        catch (Exception e)
        {
            DTRTViewUIUtil.log(e);
            return DTRTUtil.createErrorStatus("An error has occurred while performing the operation", e); //$NON-NLS-1$
        }
    }

    private IStatus doCustomization(IViewPageContext pageContext, IWorkbenchPart part, IDOMPosition position)
        throws Exception
    {
        Node node = position.getContainerNode();

        if (!(node instanceof IDOMNode))
        {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", "Unknown insertion position"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // Validation runs before widgets are built, so a failing subclass check stops the drop
        // without creating any widget.
        IStatus validationStatus = doValidate(pageContext, part, position);

        if (!validationStatus.isOK())
        {
            return validationStatus;
        }

        List<? extends IWidget> widgets = getCreateWidgets(pageContext, DTRTViewUIUtil.createBindPosition(position));

        // An empty list is reported as an error, so selectWidget and the menu code never see an
        // empty collection.
        if (widgets.isEmpty())
        {
            return new Status(
                IStatus.ERROR,
                "oracle.eclipse.tools.adf.view.ui", //$NON-NLS-1$
                "The dropped object cannot be represented by any widget"); //$NON-NLS-1$
        }

        return execute(pageContext, widgets, part, node);
    }

    /**
     * Subclasses may override this to change how one widget is chosen from several candidates.
     */
    protected IStatus execute(IViewPageContext pageContext, List<? extends IWidget> widgets, IWorkbenchPart part, Node node)
    {
        // A single candidate is bound directly; only two or more open the popup menu, which
        // returns null if the user picks nothing.
        IWidget widget = (widgets.size() == 1) ? widgets.get(0) : selectWidget(widgets);
        return execute(pageContext, widget, part, node);
    }

    protected final IStatus execute(IViewPageContext pageContext, IWidget widget, IWorkbenchPart part, Node node)
    {
        // A null widget means the popup was dismissed without a choice, so nothing is bound and
        // the drop still ends as cancelled.
        if (widget != null)
        {
            IBindCommand command = pageContext.createCommand(IBindCommand.class);
            command.setWidget(widget);
            command.setParticipant(new UIProviderImpl(part));
            // The cast is assumed to hold because doCustomization checked that the container node
            // is an IDOMNode before reaching here.
            EMFDataBindingCommand.executeDataBindCommand(((IDOMNode) node).getModel(), command);
        }

        // CANCEL_STATUS is returned even after a command runs, so the caller never applies its own
        // default drop once this class has handled or declined it.
        return Status.CANCEL_STATUS;
    }

    private IWidget selectWidget(final Collection<? extends IWidget> widgets)
    {
        final DropPopupMenu<IWidget> dropPopupMenu = new DropPopupMenu<IWidget>()
        {
            @Override
            public void addMenuItems(Shell shell, Menu popupMenu, SelectionAdapter selectionListener)
            {
                BaseDropCustomizer.addMenuItems(shell, popupMenu, widgets, selectionListener);
            }
        };

        return dropPopupMenu.getUserSelection();
    }

    public static void addMenuItems(Shell shell, Menu menu, Collection<? extends IWidget> widgets, SelectionAdapter selectionListener)
    {
        // Widgets are grouped by their type descriptor, in the order the types first appear.
        java.util.Map<IDescriptor, List<IWidget>> byType = new java.util.LinkedHashMap<IDescriptor, List<IWidget>>();
        for (IWidget widget : widgets)
        {
            byType.computeIfAbsent(widget.getTypeDescriptor(), k -> new java.util.ArrayList<IWidget>()).add(widget);
        }

        // Callers pass a non-empty widget collection.
        assert !byType.isEmpty();

        // With several types, a type with one widget goes straight in and the others become
        // cascading submenus of their widgets; with one type, its widgets are listed flat.
        if (byType.size() > 1)
        {
            for (java.util.Map.Entry<IDescriptor, List<IWidget>> entry : byType.entrySet())
            {
                IDescriptor typeDescriptor = entry.getKey();
                if (entry.getValue().size() == 1 || typeDescriptor == null)
                {
                    for (IWidget widget : entry.getValue())
                    {
                        addWidgetMenuItem(menu, widget, selectionListener);
                    }
                }
                else
                {
                    MenuItem typeMenuItem = new MenuItem(menu, SWT.CASCADE);
                    typeMenuItem.setText(typeDescriptor.getLabel());

                    Menu typeMenu = new Menu(shell, SWT.DROP_DOWN);
                    typeMenuItem.setMenu(typeMenu);
                    typeMenuItem.setImage(DTRTUIUtil.getImage(typeDescriptor));

                    for (IWidget widget : entry.getValue())
                    {
                        addWidgetMenuItem(typeMenu, widget, selectionListener);
                    }
                }
            }
        }
        else
        {
            for (IWidget widget : byType.values().iterator().next())
            {
                addWidgetMenuItem(menu, widget, selectionListener);
            }
        }
    }

    private static void addWidgetMenuItem(Menu menu, IWidget widget, SelectionAdapter selectionListener)
    {
        MenuItem widgetMenuItem = new MenuItem(menu, SWT.PUSH);
        widgetMenuItem.setText(DTRTUtil.getLabel(widget));
        widgetMenuItem.setImage(DTRTUIUtil.getImage(widget));
        // The widget is kept as item data so the selection listener can tell which widget was
        // chosen.
        widgetMenuItem.setData(widget);
        widgetMenuItem.addSelectionListener(selectionListener);
    }
}
