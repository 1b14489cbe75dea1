/*
 * Stand-in for PyDev's template helper: the store of Python templates that bundles contribute
 * through org.eclipse.ui.editors.templates, for the code and the module context types.
 */
package org.python.pydev.editor.templates;

import java.io.IOException;

import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.ui.editors.text.templates.ContributionTemplateStore;
import org.python.pydev.core.log.Log;
import org.python.pydev.plugin.PydevPlugin;

public class TemplateHelper
{
  public static final String MODULES_CONTEXT_TYPE = "org.python.pydev.editor.templates.python.modules"; //$NON-NLS-1$

  private static final String TEMPLATES_KEY = "org.python.pydev.editor.templates.PyTemplatePreferencesPage"; //$NON-NLS-1$

  private static TemplateStore store;

  /** The loaded store, or null when it cannot be read. */
  public static synchronized TemplateStore getTemplateStore()
  {
    if (store == null)
    {
      ContextTypeRegistry registry = new ContextTypeRegistry();
      registry.addContextType(new PyContextType());
      registry.addContextType(new PyContextType(MODULES_CONTEXT_TYPE));
      ContributionTemplateStore contributed = new ContributionTemplateStore(registry,
          PydevPlugin.getDefault().getPreferenceStore(), TEMPLATES_KEY);
      try
      {
        contributed.load();
        store = contributed;
      }
      catch (IOException e)
      {
        Log.log(e);
      }
    }
    return store;
  }
}
