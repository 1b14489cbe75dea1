/*
 * Adds the settings of an asymmetric encryption filter to a filter entry: key store, key alias,
 * key password, store type, store password, transformation, shared key type, shared key size and
 * the filter class name. The first three take their defaults from positional init-param entries
 * through ListItemDefaultValueProvider. All the rest except the store password fall back to fixed
 * default text.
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
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;

@GenerateStub
@Label( standard = "asymmetric encryption filter" )
public interface IFilterClusterEncryption extends IFilter
{
    ModelElementType TYPE = new ModelElementType( IFilterClusterEncryption.class );

    /**
     * Values are read by position: the first init-param's param-value supplies the store, the
     * second the alias and the third the password. Reordering those entries therefore changes
     * which setting each one feeds.
     */
    @Label( standard = "key store" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "init-params/init-param(1)/param-value" )
    ValueProperty PROP_STORE = new ValueProperty( TYPE, "Store" );
    
    Value<String> getStore();
    
    void setStore( String value );
    
    @Label( standard = "key alias" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "init-params/init-param(2)/param-value" )
    ValueProperty PROP_KEY_ALIAS = new ValueProperty( TYPE, "KeyAlias" );
    
    Value<String> getKeyAlias();
    
    void setKeyAlias( String value );
    
    /**
     * Must be set, and SensitiveData marks the value as sensitive so that it is masked when edited
     * and shown.
     */
    @Label( standard = "key password" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "init-params/init-param(3)/param-value" )
    @NonNullValue
    @SensitiveData
    ValueProperty PROP_PASSWORD = new ValueProperty( TYPE, "Password" );
    
    Value<String> getPassword();
    
    void setPassword( String value );
    
    /**
     * JKS and PKCS12 are offered as choices. Severity 0 leaves any other store type unflagged, and
     * an unset value reads as JKS.
     */
    @PossibleValues( values = { "JKS", "PKCS12" }, invalidValueSeverity = 0 )
    @Label( standard = "store type" )
    @DefaultValue( "JKS" )
    ValueProperty PROP_STORE_TYPE = new ValueProperty( TYPE, "StoreType" );
    
    Value<String> getStoreType();
    
    void setStoreType( String value );
    
    /**
     * Unlike the key password, it has no default provider and is not required to be set.
     */
    @Label( standard = "store password" )
    @SensitiveData
    ValueProperty PROP_STORE_PASSWORD = new ValueProperty( TYPE, "StorePassword" );
    
    Value<String> getStorePassword();
    
    void setStorePassword( String value );
    
    /**
     * A cipher transformation string in the algorithm, mode and padding form, here RSA with no
     * mode and PKCS1 padding.
     */
    @Label( standard = "transformation" )
    @DefaultValue( "RSA/NONE/PKCS1Padding" )
    ValueProperty PROP_TRANSFORMATION = new ValueProperty( TYPE, "Transformation" );
    
    Value<String> getTransformation();
    
    void setTransformation( String value );
    
    /**
     * Same pattern as the store type: five listed choices, other values not flagged, and DESede
     * when unset.
     */
    @PossibleValues( values = { "AES", "DES", "DESede", "PBEWithMD5AndDES", "PBEWithHmacSHA1AndDESede" }, invalidValueSeverity = 0 )
    @Label( standard = "shared key type" )
    @DefaultValue( "DESede" )
    ValueProperty PROP_SHARED_KEY_TYPE = new ValueProperty( TYPE, "SharedKeyType" );
    
    Value<String> getSharedKeyType();
    
    void setSharedKeyType( String value );
    
    /**
     * An integer no lower than 0 that defaults to 112. The String overload takes the text form and
     * the Integer overload takes the number.
     */
    @Label( standard = "shared key size" )
    @Type( base = Integer.class )
    @NumericRange( min = "0" )
    @DefaultValue( "112" )
    ValueProperty PROP_SHARED_KEY_SIZE = new ValueProperty( TYPE, "SharedKeySize" );
    
    Value<Integer> getSharedKeySize();
    
    void setSharedKeySize( String value );

    void setSharedKeySize( Integer value );
    
    /**
     * Defaults to AsymmetricEncryptionFilter and is constrained to a class assignable to that same
     * class.
     */
    @Type( base = JavaTypeName.class )
    @Label( standard = "asymmetric filter class name" )
    @DefaultValue( "com.tangosol.net.security.AsymmetricEncryptionFilter" )
    @JavaTypeConstraints( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.security.AsymmetricEncryptionFilter" )
    ValueProperty PROP_ASYMMETRIC_FILTER_CLASS_NAME = new ValueProperty( TYPE, "AsymmetricFilterClassName" );
    
    Value<JavaTypeName> getAsymmetricFilterClassName();
    
    void setAsymmetricFilterClassName( String value );
}
