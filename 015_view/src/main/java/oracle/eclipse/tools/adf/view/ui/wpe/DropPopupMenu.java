package oracle.eclipse.tools.adf.view.ui.wpe;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Provide a popup menu with a generified return type for the user selection.  Callers must implement the
 * abstract addMenuItems() method in order the menu items to be displayed.
 */
public abstract class DropPopupMenu<O>
{
    /**
     * Adds the menu items to the root menu; each item's data is the value returned when it is selected,
     * and the given listener must be registered on each selectable item.
     */
    public abstract void addMenuItems(final Shell shell, final Menu rootMenu, final SelectionAdapter selectionListener);
    
    /**
     * @return a non-null selection if the user has selected one from the popup, a null selection if none was made.
     */
    public O getUserSelection()
    {
        // A one-element array lets the anonymous listener record the selection. It stays null if
        // nothing is picked.
        final Object[] selected = new Object[1];
        final SelectionAdapter selectionListener = new SelectionAdapter()
        {
            @SuppressWarnings("synthetic-access")
            @Override
            public void widgetSelected(SelectionEvent selectionEvent)
            {
                // Each item's data is the result. The Cancel item has no data set, so choosing it
                // yields null, the same as choosing nothing.
                selected[0] = ((MenuItem) selectionEvent.getSource()).getData();
            }
        };

        // Falls back to the default display if the workbench has none.
        Display display = PlatformUI.getWorkbench().getDisplay();
        if (display == null)
        {
            display = Display.getDefault();
        }

        // use the active shell, or create a temporary one if there is none
        Shell shell = display.getActiveShell();
        // Only a shell created here is disposed at the end. An active shell belongs to its owner
        // and must be left open.
        boolean disposeNewShell = false;
        try
        {
            if (shell == null)
            {
                shell = new Shell(display);
                disposeNewShell = true;
            }
            Composite menuHolder = new Composite(shell, SWT.NONE);
            Menu popupMenu = new Menu(menuHolder);
            addMenuItems(shell, popupMenu, selectionListener);
            // The separator and Cancel item are appended after the caller's items, so Cancel is
            // always last.
            new MenuItem(popupMenu, SWT.SEPARATOR);
            final MenuItem cancel = new MenuItem(popupMenu, SWT.PUSH);
            cancel.setText("Cancel"); //$NON-NLS-1$
            cancel.addSelectionListener(selectionListener);
            menuHolder.addKeyListener(new KeyListener()
            {
                @Override
                @SuppressWarnings("synthetic-access")
                public void keyReleased(KeyEvent e)
                {
                    if (e.keyCode == SWT.ESC)
                        cancel.setSelection(true);
                }

                @Override
                public void keyPressed(KeyEvent e)
                {
                }
            });

            popupMenu.setVisible(true);
            // Pumps events until the menu closes, which makes this call block until the user picks
            // an item or dismisses the menu. It must therefore run on the display thread.
            while (!popupMenu.isDisposed() && popupMenu.isVisible())
            {
                if (!display.readAndDispatch())
                    display.sleep();
            }
            // The holder is disposed only on the normal path; if an exception is thrown, only a
            // shell created here is cleaned up.
            if (!popupMenu.isDisposed())
                popupMenu.dispose();
            menuHolder.dispose();
        }
        finally
        {
            // clean up the shell
            if (disposeNewShell && shell != null && !shell.isDisposed())
            {
                shell.dispose();
            }
        }
        return (O) selected[0];
    }
}
