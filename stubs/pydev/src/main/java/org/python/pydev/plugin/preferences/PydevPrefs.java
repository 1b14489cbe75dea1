/*
 * Stand-in for PyDev's preference access.
 */
package org.python.pydev.plugin.preferences;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.texteditor.ChainedPreferenceStore;
import org.python.pydev.plugin.PydevPlugin;

public class PydevPrefs
{
  /** PyDev's preferences, falling back to the text editors' ones; read only. */
  public static IPreferenceStore getChainedPrefStore()
  {
    return new ChainedPreferenceStore(new IPreferenceStore[] { getPreferences(), EditorsUI.getPreferenceStore() });
  }

  public static IPreferenceStore getPreferences()
  {
    return PydevPlugin.getDefault().getPreferenceStore();
  }
}
