package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleValues;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;
import org.eclipse.sapphire.modeling.annotations.Service;

/**
 * The Interface IFilterClusterEncryption.
 */
@Label(standard = "asymmetric encryption filter")
public interface IFilterClusterEncryption extends IFilter {

	/** The type. */
	ElementType TYPE = new ElementType(IFilterClusterEncryption.class);

	/** INSTANCE - store - Specifies the path to the KeyStore */

	/** The Constant PROP_STORE. */
	@Label(standard = "key store")
	@Service(impl = ListItemDefaultValueProvider.class, params = @Service.Param(name = "path", value = "init-params/init-param(1)/param-value"))
	@Documentation(content = "Specifies the path to the KeyStore")
	ValueProperty PROP_STORE = new ValueProperty(TYPE, "Store");

	/**
	 * Gets the store.
	 * 
	 * @return the store
	 */
	Value<String> getStore();

	/**
	 * Sets the store.
	 * 
	 * @param value the new store
	 */
	void setStore(String value);

	/**
	 * INSTANCE - key-alias - Specifies the alias to use in reading the key from
	 * the keystore.
	 */

	/** The Constant PROP_KEY_ALIAS. */
	@Label(standard = "key alias")
	@Service(impl = ListItemDefaultValueProvider.class, params = @Service.Param(name = "path", value = "init-params/init-param(2)/param-value"))
	@Documentation(content = "Specifies the alias to use in reading the key from the keystore.")
	ValueProperty PROP_KEY_ALIAS = new ValueProperty(TYPE, "KeyAlias");

	/**
	 * Gets the key alias.
	 * 
	 * @return the key alias
	 */
	Value<String> getKeyAlias();

	/**
	 * Sets the key alias.
	 * 
	 * @param value the new key alias
	 */
	void setKeyAlias(String value);

	/**
	 * INSTANCE - password - Specifies the password to use in reading the key.
	 */

	/** The Constant PROP_PASSWORD. */
	@Label(standard = "key password")
	@Service(impl = ListItemDefaultValueProvider.class, params = @Service.Param(name = "path", value = "init-params/init-param(3)/param-value"))
	@Required
	@SensitiveData
	@Documentation(content = "Specifies the password to use in reading the key.")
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
	 * INSTANCE - storeType - Specifies the type of KeyStore.
	 */

	/** The Constant PROP_STORE_TYPE. */
	@PossibleValues(values = { "JKS", "PKCS12" }, invalidValueSeverity = Status.Severity.OK)
	@Label(standard = "store type")
	@DefaultValue(text = "JKS")
	@Documentation(content = "Specifies the type of KeyStore.")
	ValueProperty PROP_STORE_TYPE = new ValueProperty(TYPE, "StoreType");

	/**
	 * Gets the store type.
	 * 
	 * @return the store type
	 */
	Value<String> getStoreType();

	/**
	 * Sets the store type.
	 * 
	 * @param value the new store type
	 */
	void setStoreType(String value);

	/**
	 * INSTANCE - storePassword - Specifies the password to use to access the
	 * store.
	 * 
	 * <br>
	 * If unspecified value of keyPassword parameter will be used.
	 */

	/** The Constant PROP_STORE_PASSWORD. */
	@Label(standard = "store password")
	@SensitiveData
	@Documentation(content = "Specifies the password to use to access the store. [pbr/]If unspecified value of keyPassword parameter will be used.")
	ValueProperty PROP_STORE_PASSWORD = new ValueProperty(TYPE, "StorePassword");

	/**
	 * Gets the store password.
	 * 
	 * @return the store password
	 */
	Value<String> getStorePassword();

	/**
	 * Sets the store password.
	 * 
	 * @param value the new store password
	 */
	void setStorePassword(String value);

	/**
	 * INSTANCE - transformation - Specifies the transformation to use.
	 */

	/** The Constant PROP_TRANSFORMATION. */
	@Label(standard = "transformation")
	@DefaultValue(text = "RSA/NONE/PKCS1Padding")
	@Documentation(content = "Specifies the transformation to use.")
	ValueProperty PROP_TRANSFORMATION = new ValueProperty(TYPE, "Transformation");

	/**
	 * Gets the transformation.
	 * 
	 * @return the transformation
	 */
	Value<String> getTransformation();

	/**
	 * Sets the transformation.
	 * 
	 * @param value the new transformation
	 */
	void setTransformation(String value);

	/**
	 * INSTANCE - sharedKeyType - Specifies the type of shared key.
	 */

	/** The Constant PROP_SHARED_KEY_TYPE. */
	@PossibleValues(values = { "AES", "DES", "DESede", "PBEWithMD5AndDES", "PBEWithHmacSHA1AndDESede" }, invalidValueSeverity = Status.Severity.OK)
	@Label(standard = "shared key type")
	@DefaultValue(text = "DESede")
	@Documentation(content = "Specifies the type of shared key.")
	ValueProperty PROP_SHARED_KEY_TYPE = new ValueProperty(TYPE, "SharedKeyType");

	/**
	 * Gets the shared key type.
	 * 
	 * @return the shared key type
	 */
	Value<String> getSharedKeyType();

	/**
	 * Sets the shared key type.
	 * 
	 * @param value the new shared key type
	 */
	void setSharedKeyType(String value);

	/**
	 * INSTANCE - sharedKeySize - Specifies the size of shared key.
	 */

	/** The Constant PROP_SHARED_KEY_SIZE. */
	@Label(standard = "shared key size")
	@Type(base = Integer.class)
	@NumericRange(min = "0")
	@DefaultValue(text = "112")
	@Documentation(content = "Specifies the size of shared key.")
	ValueProperty PROP_SHARED_KEY_SIZE = new ValueProperty(TYPE, "SharedKeySize");

	/**
	 * Gets the shared key size.
	 * 
	 * @return the shared key size
	 */
	Value<Integer> getSharedKeySize();

	/**
	 * Sets the shared key size.
	 * 
	 * @param value the new shared key size
	 */
	void setSharedKeySize(String value);

	/**
	 * Sets the shared key size.
	 * 
	 * @param value the new shared key size
	 */
	void setSharedKeySize(Integer value);

	/**
	 * INSTANCE - asymmetricFilterClassName - Specifies the asymmetric filter
	 * implementation.
	 */

	/** The Constant PROP_ASYMMETRIC_FILTER_CLASS_NAME. */
	@Label(standard = "asymmetric filter class")
	@Type(base = JavaTypeName.class)
	@Reference(target = JavaType.class)
	@DefaultValue(text = "com.tangosol.net.security.AsymmetricEncryptionFilter")
	@JavaTypeConstraint(kind = { JavaTypeKind.CLASS }, type = { "com.tangosol.net.security.AsymmetricEncryptionFilter" })
	@Documentation(content = "Specifies the asymmetric filter implementation.")
	@MustExist
	ValueProperty PROP_ASYMMETRIC_FILTER_CLASS_NAME = new ValueProperty(TYPE, "AsymmetricFilterClassName");

	/**
	 * Gets the asymmetric filter class name.
	 * 
	 * @return the asymmetric filter class name
	 */
	ReferenceValue<JavaTypeName, JavaType> getAsymmetricFilterClassName();

	/**
	 * Sets the asymmetric filter class name.
	 * 
	 * @param value the new asymmetric filter class name
	 */
	void setAsymmetricFilterClassName(String value);

	/**
	 * Sets the asymmetric filter class name.
	 * 
	 * @param value the new asymmetric filter class name
	 */
	void setAsymmetricFilterClassName(JavaTypeName value);
}
