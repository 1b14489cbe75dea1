package oracle.eclipse.tools.adf.dtrt.ui.util;

import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 * A menu creator that contains both dropdown and pulldown menu logic
 */
public abstract class BaseMenuCreator implements IMenuCreator {

  private Menu controlMenu;

  private Menu subMenu;

  /**
   * Disposes the menus created by this creator
   */
  @Override
  public void dispose() {

    if (controlMenu != null) {
      controlMenu.dispose();
      controlMenu = null;
    }

    if (subMenu != null) {
      subMenu.dispose();
      subMenu = null;
    }
  }

  /**
   * Retrieves a pulldown menu using this creator
   * 
   * @param parent Parent menu
   * @return Pulldown menu
   */
  @Override
  public final Menu getMenu(final Menu parent) {

    // A menu is bound to the parent it was created with; when asked for another parent the cached
    // one is disposed and rebuilt.
    if (subMenu != null && (subMenu.isDisposed() || subMenu.getParentMenu() != parent)) {
      subMenu.dispose();
      subMenu = null;
    }

    if (subMenu == null) {
      subMenu = new Menu(parent);
      initializeMenu(subMenu);
    }

    return subMenu;
  }

  /**
   * Retrieves a dropdown menu using this creator
   * 
   * @param parent Parent control
   * @return Dropdown menu
   */
  @Override
  public final Menu getMenu(Control parent) {

    // Same rule as the pulldown case: the cached dropdown is reused only for the same parent
    // control.
    if (controlMenu != null && controlMenu.getParent() != parent) {
      controlMenu.dispose();
      controlMenu = null;
    }

    if (controlMenu == null) {
      controlMenu = new Menu(parent);
      initializeMenu(controlMenu);
    }

    return controlMenu;
  }

  /**
   * Initializes the menu
   * 
   * @param menu Menu
   */
  protected abstract void initializeMenu(Menu menu);
}
