/*
 * Declares the Sapphire model for a symmetric encryption filter with four value properties:
 * password, salt, iterations and algorithm. Only the password default comes from the filter's
 * init-params, through a path to the first init-param's param-value; the other three have fixed
 * defaults. The password must not be null and is marked as sensitive data, iterations are an
 * integer no lower than 0, and the algorithm is free text with a fixed list of suggested names.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.PossibleValues;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;
import org.eclipse.sapphire.modeling.annotations.Type;

/**
 * Describes filter symmetric encryption
 * <ul>
 * <li>Password</li>
 * <li>Salt</li>
 * <li>Iterations</li>
 * <li>Algorithm</li>
 * </ul>
 * Java interface describing the properties related to the symmetric encryption filter.
 * It provides type-safe access to those properties.
 *
 */

@GenerateStub
@Label( standard = "symmetric encryption filter" )
public interface IFilterSymmetricEncryption extends IFilter
{
	/**
	 * All four property declarations below pass this as their owner, so it is declared before
	 * them.
	 */
	ModelElementType TYPE = new ModelElementType( IFilterSymmetricEncryption.class );

	// *** Password ***


	@Label(standard = "password")
	@DefaultValueProvider(impl = ListItemDefaultValueProvider.class, params = "init-params/init-param(1)/param-value")
	@NonNullValue
	@SensitiveData
	ValueProperty PROP_PASSWORD = new ValueProperty(TYPE, "Password");

	// *** Salt ***


	@Label(standard = "salt")
	@DefaultValue("nosecret")
	ValueProperty PROP_SALT = new ValueProperty(TYPE, "Salt");

	Value< String > getPassword();
	void setPassword( String password );

	Value< String > getSalt();
	void setSalt( String salt );

	// *** Iterations ***


	@Label(standard = "iterations")
	@Type(base = Integer.class)
	@NumericRange(min = "0")
	@DefaultValue("32")
	ValueProperty PROP_ITERATIONS = new ValueProperty(TYPE, "Iterations");

	/**
	 * Parsed as Integer: with no stored text the value is 32, and text such as -5 breaks the
	 * minimum of 0.
	 */
	Value<Integer> getIterations();
	void setIterations( String iterations );
	void setIterations( Integer iterations );

	// *** Algorithm ***


	@DefaultValue("PBEWithMD5AndDES")
	@PossibleValues
	(
		invalidValueSeverity = 0,
			values =
			{
				"AES",
				"Blowfish",
				"DES",
				"DESede",
				"PBEWithMD5AndDES",
				"PBEWithHmacSHA1AndDESede",
				"RC2",
				"RC4",
				"RC5",
				"RSA"
			}
	)

	@Label(standard = "algorithm")
	ValueProperty PROP_ALGORITHM = new ValueProperty(TYPE, "Algorithm");

	/**
	 * The setter takes any string, so a name outside the ten listed ones, say AES256, can still be
	 * set, and with no text the default PBEWithMD5AndDES applies.
	 */
	Value< String > getAlgorithm();
	void setAlgorithm( String algorithm );

}
