/*
 * Declares the Sapphire element for one key pair of a keystore: a required alias, the parts of its
 * certificate's distinguished name, and a key password marked as sensitive. KeypairResource binds
 * every property to its own value map and maps the name parts to the CN, OU, O, L, ST and C
 * attributes of the certificate subject.
 */
package oracle.eclipse.tools.weblogic.credential.keystore.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;

/**
 * A key pair entry of a keystore: its alias and the distinguished name of its certificate.
 */
public interface IKeypair extends Element
{
    ElementType TYPE = new ElementType( IKeypair.class );

    /**
     * KeypairResource uses the alias to find an entry's certificate and stores it before any name
     * part.
     */
    @Label( standard = "alias" )
    @Required
    ValueProperty PROP_ALIAS = new ValueProperty( TYPE, "Alias" ); //$NON-NLS-1$

    Value<String> getAlias();
    void setAlias( String value );

    /**
     * This property and the four after it, through Country, are filled from the matching subject
     * attribute when an entry is read from a keystore; an attribute absent from the subject leaves
     * its property null.
     */
    @Label( standard = "common name" )
    ValueProperty PROP_COMMON_NAME = new ValueProperty( TYPE, "CommonName" ); //$NON-NLS-1$

    Value<String> getCommonName();
    void setCommonName( String value );

    @Label( standard = "organizational unit" )
    ValueProperty PROP_ORG_UNIT = new ValueProperty( TYPE, "OrgUnit" ); //$NON-NLS-1$

    Value<String> getOrgUnit();
    void setOrgUnit( String value );

    @Label( standard = "organization" )
    ValueProperty PROP_ORGANIZATION = new ValueProperty( TYPE, "Organization" ); //$NON-NLS-1$

    Value<String> getOrganization();
    void setOrganization( String value );

    @Label( standard = "city" )
    ValueProperty PROP_CITY = new ValueProperty( TYPE, "City" ); //$NON-NLS-1$

    Value<String> getCity();
    void setCity( String value );

    @Label( standard = "state" )
    ValueProperty PROP_STATE = new ValueProperty( TYPE, "State" ); //$NON-NLS-1$

    Value<String> getState();
    void setState( String value );

    @Label( standard = "country" )
    ValueProperty PROP_COUNTRY = new ValueProperty( TYPE, "Country" ); //$NON-NLS-1$

    Value<String> getCountry();
    void setCountry( String value );

    /**
     * KeypairResource fills this only through writes, never from the keystore.
     */
    @Label( standard = "key password" )
    @SensitiveData
    ValueProperty PROP_KEYPASS = new ValueProperty( TYPE, "Keypass" ); //$NON-NLS-1$

    Value<String> getKeypass();
    void setKeypass( String value );
}
