/*
 * Size units for display and XML; with caseSensitive false, "kb", "Mb" or "GB" all read as the
 * matching constant.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "refresh unit" )
public enum SizeUnit
{
	@Label( standard = "KB" ) @EnumSerialization( primary = "KB", caseSensitive = false ) KB,
	@Label( standard = "MB" ) @EnumSerialization( primary = "MB", caseSensitive = false ) MB,
	@Label( standard = "GB" ) @EnumSerialization( primary = "GB", caseSensitive = false ) GB;
}
