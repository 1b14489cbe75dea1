/*
 * Builds the "view" label and arrow button, plus a pop-up menu with one radio item for each View
 * constant. Pressing the button shows the menu. Choosing an item other than the current one
 * updates _currentView and then calls changeView with the old and new views. _currentView is the
 * only state, and the menu item listeners share it.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * A utility to create a labeled view changer control (a button with a drop-down
 * containing the available views). Subclasses must implement {@link #changeView(View, View)}
 * to react to a view change.
 */
public abstract class AbstractViewChanger
{
    /**
     * Enumeration of views that can be the current view. This enumeration maps
     * the types of views to names that can be displayed in the view changer
     */
    public static enum View
    {
        RESOURCE_KEYS( Messages.AbstractViewChanger_ResourceKeysMenuText ),
        RESOURCE_VALUES( Messages.AbstractViewChanger_ResourceValuesMenuText );

        private String _menuText;

        private View( String menuText )
        {
            _menuText = menuText;
        }

        String getMenuText()
        {
            return _menuText;
        }
    }

    /**
     * This is the key under which each menu item stores its View, so the listener can recover it
     * from the event source.
     */
    private static final String VIEW_ENUM = "org.eclipse.swt.widgets.MenuItem.AbstractViewChanger.View"; //$NON-NLS-1$

    private View _currentView;
    private Control _control;

    public AbstractViewChanger( Composite parent, View initialView )
    {
        // This must be assigned before createControl runs, because createControl uses it to
        // preselect a radio item.
        _currentView = initialView;

        // createControl can be overridden and runs during construction, before any subclass fields
        // are initialised.
        _control = createControl( parent );
    }

    protected Control createControl( Composite parent )
    {
        Composite viewChanger = new Composite( parent, SWT.NONE );
        GridLayout layout = new GridLayout( 2, false );
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        viewChanger.setLayout( layout );
        Label viewLabel = new Label( viewChanger, SWT.HORIZONTAL );
        viewLabel.setText( Messages.AbstractViewChanger_ViewLabel );
        final Button viewButton = new Button( viewChanger, SWT.ARROW | SWT.DOWN );
        // The menu is not attached as the composite's context menu; only the arrow button's
        // listener opens it.
        final Menu viewMenu = new Menu( viewChanger );
        // populate the menu with the available views
        for( final View view : View.values() )
        {
            final MenuItem menuItem = new MenuItem( viewMenu, SWT.RADIO );
            menuItem.setText( view.getMenuText() );
            menuItem.setData( VIEW_ENUM, view );
            if( view == _currentView )
            {
                menuItem.setSelection( true );
            }
            menuItem.addSelectionListener( new SelectionListener()
            {
                @Override
                public void widgetDefaultSelected( SelectionEvent e )
                {
                    // Default selection is routed through the same handling as a normal selection.
                    widgetSelected( e );
                }

                @Override
                public void widgetSelected( SelectionEvent e )
                {
                    MenuItem mi = (MenuItem) e.getSource();
                    View newView = (View) mi.getData( VIEW_ENUM );
                    // SWT sends a selection event to both the radio item being cleared and the one
                    // being set. Suppose the current view is RESOURCE_KEYS and the user picks
                    // RESOURCE_VALUES. The KEYS item fires with getSelection false and is ignored.
                    // The VALUES item fires with true, so changeView(RESOURCE_KEYS,
                    // RESOURCE_VALUES) runs. Picking the current view again does nothing.
                    if( mi.getSelection() && newView != _currentView )
                    {
                        View oldView = _currentView;
                        _currentView = newView;
                        changeView( oldView, newView );
                    }
                }
            } );
        }
        // add menu to button
        viewButton.addSelectionListener( new SelectionListener()
        {
            @Override
            public void widgetDefaultSelected( SelectionEvent e )
            {
                widgetSelected( e );
            }

            @Override
            public void widgetSelected( SelectionEvent e )
            {
                // Making a pop-up menu visible shows it at the current pointer location.
                viewMenu.setVisible( true );
            }
        } );
        return viewChanger;
    }

    Control getControl()
    {
        return _control;
    }

    /**
     * This is called after _currentView already holds newView.
     */
    public abstract void changeView( View oldView, View newView );
}
