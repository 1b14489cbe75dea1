/*
 * A drop-down action that lets the user pick the palette layout. It acts as its own menu creator.
 * Every getMenu call builds a fresh menu holding one radio action for each supported layout mode
 * in the viewer's preferences, with the current mode checked. Choosing an entry writes that mode
 * straight back to the preferences.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ui.palette.PaletteMessages;
import org.eclipse.gef.ui.palette.PaletteViewerPreferences;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 * The action and menu creator that allows the user to change the view show mode.
 */
public class LayoutTabbedAction 
  extends Action
  implements IMenuCreator
{
  /**
   * The viewer of this palette view page.
   */
  private final OEPEPaletteViewerPage.CurrentViewer _viewer;

  /**
   * Constructs the LayoutTabbedAction based on the current viewer.
   * @param inViewer the current viewer of the palette view page
   */
  public LayoutTabbedAction(OEPEPaletteViewerPage.CurrentViewer inViewer) {
      super(PaletteMessages.LAYOUT_MENU_LABEL);
      _viewer = inViewer;
      setMenuCreator(this);
      setToolTipText(PaletteMessages.LAYOUT_MENU_LABEL);
  }

  private PaletteViewerPreferences getPreferences() {
      return _viewer.getViewer().getPaletteViewerPreferences();
  }

  /**
   * An index of -1 appends the item at the end of the menu.
   */
  protected void addActionToMenu(Menu parent, IAction action) {
      ActionContributionItem item = new ActionContributionItem(action);
      item.fill(parent, -1);
  }

  /**
   * @return a List of Actions
   */
  protected List createActions() {
      List list = new ArrayList();
      // Only modes 0 to 3 get an action, labelled list, columns, icons and details in that order,
      // and any other supported mode is skipped; for example, supported modes {0, 2} yield a
      // list-view action and an icons-view action.
      int[] modes = getPreferences().getSupportedLayoutModes();
      for (int i = 0; i < modes.length; i++) {
          switch (modes[i]) {
              case 0 :
                  Action action = new LayoutChangeAction(
                      0,
                      PaletteMessages.SETTINGS_LIST_VIEW_LABEL);
                  list.add(action);
                  break;
              case 1 :
                  action = new LayoutChangeAction(
                      1,
                      PaletteMessages.SETTINGS_COLUMNS_VIEW_LABEL);
                  list.add(action);
                  break;
              case 2 :
                  action = new LayoutChangeAction(
                      2,
                      PaletteMessages.SETTINGS_ICONS_VIEW_LABEL_CAPS);
                  list.add(action);
                  break;
              case 3 :
                  action = new LayoutChangeAction(
                      3,
                      PaletteMessages.SETTINGS_DETAILS_VIEW_LABEL);
                  list.add(action);
                  break;
          }
      }
      return list;
  }

  /**
   * Nothing is kept between calls, since every menu is rebuilt by getMenu.
   */
  public void dispose() {
  }

  private Menu fillMenu(Menu menu) {
      List actions = createActions();
      Iterator iter = actions.iterator();
      while (iter.hasNext()) {
          LayoutChangeAction action = (LayoutChangeAction) iter.next();
          // The radio state mirrors the preference at the moment the menu is built.
          action.setChecked(getPreferences().getLayoutSetting() == action.getLayoutSetting());
          addActionToMenu(menu, action);
      }
      // With no supported modes the menu stays empty and the action is disabled.
      setEnabled(!actions.isEmpty());
      return menu;
  }

  /**
   * Both menu creator variants share fillMenu; only the parent type differs.
   */
  public Menu getMenu(Control parent) {
      return fillMenu(new Menu(parent));
  }

  public Menu getMenu(Menu parent) {
      return fillMenu(new Menu(parent));
  }

  /**
   * A radio menu entry carrying one layout mode number; running it makes that mode the current
   * preference.
   */
  private class LayoutChangeAction 
    extends Action 
  {
      private int layoutSetting;

      public LayoutChangeAction(int inLayoutSetting, String label) {
          super(label, IAction.AS_RADIO_BUTTON);
          layoutSetting = inLayoutSetting;
      }

      public int getLayoutSetting() {
          return layoutSetting;
      }

      public void run() {
          getPreferences().setLayoutSetting(layoutSetting);
      }
  }
}
