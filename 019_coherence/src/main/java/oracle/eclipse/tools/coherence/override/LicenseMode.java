/*
 * License modes shown as development or production, while their XML text is the short "dev" or
 * "prod".
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "e" )
public enum LicenseMode
{
	@Label( standard = "development" ) @EnumSerialization( primary = "dev" ) DEV,
	@Label( standard = "production" ) @EnumSerialization( primary = "prod" ) PROD;
}
