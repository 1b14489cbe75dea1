package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleValues;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;
import org.eclipse.sapphire.modeling.annotations.Service;

/**
 * The Interface IFilterSymmetricEncryption.
 */
@Label(standard = "symmetric encryption filter")
public interface IFilterSymmetricEncryption extends IFilter {

	/** The type. */
	ElementType TYPE = new ElementType(IFilterSymmetricEncryption.class);

	/** INSTANCE - password - Specifies the raw material used to generate the secret key. */

	/** The Constant PROP_PASSWORD. */
	@Label(standard = "password")
	@Service(impl = ListItemDefaultValueProvider.class, params = @Service.Param(name = "path", value = "init-params/init-param(1)/param-value"))
	@Required
	@SensitiveData
	@Documentation(content = "Specifies the raw material used to generate the secret key.")
	ValueProperty PROP_PASSWORD = new ValueProperty(TYPE, "Password");

	/**
	 * Gets the password.
	 * 
	 * @return the password
	 */
	Value<String> getPassword();

	/**
	 * Sets the password.
	 * 
	 * @param value the new password
	 */
	void setPassword(String value);

	/**
	 * INSTANCE - salt - Specifies the salt to use in deriving the key.
	 */

	/** The Constant PROP_SALT. */
	@Label(standard = "salt")
	@DefaultValue(text = "nosecret")
	@Documentation(content = "Specifies the salt to use in deriving the key.")
	ValueProperty PROP_SALT = new ValueProperty(TYPE, "Salt");

	/**
	 * Gets the salt.
	 * 
	 * @return the salt
	 */
	Value<String> getSalt();

	/**
	 * Sets the salt.
	 * 
	 * @param value the new salt
	 */
	void setSalt(String value);

	/**
	 * INSTANCE - iterations - Specifies theiteration count to use in deriving the
	 * key.
	 */

	/** The Constant PROP_ITERATIONS. */
	@Label(standard = "iterations")
	@Type(base = Integer.class)
	@NumericRange(min = "0")
	@DefaultValue(text = "32")
	@Documentation(content = "Specifies theiteration count to use in deriving the key.")
	ValueProperty PROP_ITERATIONS = new ValueProperty(TYPE, "Iterations");

	/**
	 * Gets the iterations.
	 * 
	 * @return the iterations
	 */
	Value<Integer> getIterations();

	/**
	 * Sets the iterations.
	 * 
	 * @param value the new iterations
	 */
	void setIterations(String value);

	/**
	 * Sets the iterations.
	 * 
	 * @param value the new iterations
	 */
	void setIterations(Integer value);

	/**
	 * INSTANCE - algorithm - Specifies the mechanism to use in deriving a secret
	 * key from the above material.
	 */

	/** The Constant PROP_ALGORITHM. */
	@PossibleValues(values = { "AES", "Blowfish", "DES", "DESede", "PBEWithMD5AndDES", "PBEWithHmacSHA1AndDESede",
			"RC2", "RC4", "RC5", "RSA" }, invalidValueSeverity = Status.Severity.OK)
	@Label(standard = "algorithm")
	@DefaultValue(text = "PBEWithMD5AndDES")
	@Documentation(content = "Specifies the mechanism to use in deriving a secret key from the above material.")
	ValueProperty PROP_ALGORITHM = new ValueProperty(TYPE, "Algorithm");

	/**
	 * Gets the algorithm.
	 * 
	 * @return the algorithm
	 */
	Value<String> getAlgorithm();

	/**
	 * Sets the algorithm.
	 * 
	 * @param value the new algorithm
	 */
	void setAlgorithm(String value);

}
