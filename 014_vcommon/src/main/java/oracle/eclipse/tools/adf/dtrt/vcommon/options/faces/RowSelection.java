/*
 * Lists the table row selection modes, from none to multiple rows; the ampersand in each label
 * marks its mnemonic key.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.localization.Localizable;

public enum RowSelection 
{
	@Label( standard = "&none" )
	@Localizable
	NONE,
	
	@Label( standard = "&single row" )
	@Localizable
	SINGLE,
	
	@Label( standard = "&multiple row" )
	@Localizable
	MULTIPLE;
}
