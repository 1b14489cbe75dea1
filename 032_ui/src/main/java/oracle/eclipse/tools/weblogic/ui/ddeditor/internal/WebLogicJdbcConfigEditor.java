/*
 * Defines the editor for the WebLogic JDBC configuration model, opening the main page from the
 * sdef tied to this class.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicJdbcConfig;

import org.eclipse.sapphire.ui.def.DefinitionLoader;

@SuppressWarnings("restriction")
public class WebLogicJdbcConfigEditor extends WebLogicDescriptorEditor
{
	public WebLogicJdbcConfigEditor()
	{
		super( IWebLogicJdbcConfig.TYPE, DefinitionLoader.sdef( WebLogicJdbcConfigEditor.class ).page( "main" ));
	}
}
