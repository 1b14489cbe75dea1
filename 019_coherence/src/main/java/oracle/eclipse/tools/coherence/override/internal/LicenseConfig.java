/*
 * Model element for the license-config XML child, exposing an edition name and a license mode as
 * value properties. Each property is read and written through its own
 * OverrideValuePropertyCustomBinding, created lazily and initialized with the params of the
 * property's ValuePropertyCustomBinding annotation. Getters build the cached Value on first use by
 * a forced refresh. Setters normalize the text, write only when it differs from what is stored,
 * and then refresh so listeners hear of the change. Every accessor locks on the model, so cache
 * and binding state share one lock.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.EditionName;
import oracle.eclipse.tools.coherence.override.ILicenseConfig;
import oracle.eclipse.tools.coherence.override.LicenseMode;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

public final class LicenseConfig extends ModelElementForXml implements ILicenseConfig {
    /**
     * Cached value; it stays null until the first read or a forced refresh, and a non-forced
     * refresh leaves it null.
     */
    private Value<EditionName> editionName = null;
    /**
     * Created by whichever of the setter, refreshProperty or getXmlNode needs it first, then
     * reused for all reads and writes.
     */
    private OverrideValuePropertyCustomBinding editionNameBinding = null;
    private Value<LicenseMode> licenseMode = null;
    private OverrideValuePropertyCustomBinding licenseModeBinding = null;

    public LicenseConfig(IModelParticle parent, ModelProperty parentProperty) {
        super(TYPE, parent, parentProperty, null);
    }

    @Override
    public Value<EditionName> getEditionName() {
        synchronized (model) {
            if(editionName == null) {
                // Forcing is needed because refreshProperty ignores a non-forced refresh while the
                // cache is null.
                refresh(PROP_EDITION_NAME, true);
            }
            return editionName;
        }
    }

    @Override
    public void setEditionName(String value) {
        synchronized (model) {
            // Empty text is treated as null, so both clear the value the same way.
            if(value != null && value.equals(""))value = null;
            value = PROP_EDITION_NAME.decodeKeywords(value);
            // Refreshing first makes the comparison use the text currently stored rather than a
            // stale cache, and guarantees editionName is not null for the getText call.
            this.refresh(PROP_EDITION_NAME, true);
            // Writing the same text that is already stored does nothing: there is no edit check,
            // no write and no notification.
            if(!equal(editionName.getText(false), value)) {
                validateEdit();
                if(editionNameBinding == null) {
                    editionNameBinding = new OverrideValuePropertyCustomBinding();
                    editionNameBinding.init(this, PROP_EDITION_NAME, PROP_EDITION_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
                editionNameBinding.write(value);
                // A non-forced refresh suffices now that the cache exists; it rebuilds the value
                // from the binding and notifies listeners if it changed.
                refresh(PROP_EDITION_NAME, false);
            }
        }
    }

    @Override
    public void setEditionName(EditionName value) {
        // Encodes the typed value to text and delegates, so both setters share one write path;
        // null clears the value.
        setEditionName(value != null ? service(ValueSerializationService.class).encode(PROP_EDITION_NAME, value) : null);
    }
    @Override
    public Value<LicenseMode> getLicenseMode() {
        synchronized (model) {
            if(licenseMode == null) {
                refresh(PROP_LICENSE_MODE, true);
            }
            return licenseMode;
        }
    }

    @Override
    public void setLicenseMode(String value) {
        synchronized (model) {
            if(value != null && value.equals(""))value = null;
            value = PROP_LICENSE_MODE.decodeKeywords(value);
            this.refresh(PROP_LICENSE_MODE, true);
            if(!equal(licenseMode.getText(false), value)) {
                validateEdit();
                if(licenseModeBinding == null) {
                    licenseModeBinding = new OverrideValuePropertyCustomBinding();
                    licenseModeBinding.init(this, PROP_LICENSE_MODE, PROP_LICENSE_MODE.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
                licenseModeBinding.write(value);
                refresh(PROP_LICENSE_MODE, false);
            }
        }
    }

    @Override
    public void setLicenseMode(LicenseMode value) {
        setLicenseMode(value != null ? service(ValueSerializationService.class).encode(PROP_LICENSE_MODE, value) : null);
    }

    protected void refreshProperty(ModelProperty property, boolean force) {
        synchronized (model) {
            // The comparisons below are by identity against the constants, so the refined property
            // is used.
            property = property.refine(this);
            if(property == PROP_EDITION_NAME) {
                // When the value was never read and the refresh is not forced, nothing is built or
                // reported.
                if(editionName != null || force) {
                    Value<EditionName> oldValue = editionName;
                    if(editionNameBinding == null) {
                        editionNameBinding = new OverrideValuePropertyCustomBinding();
                        editionNameBinding.init(this, PROP_EDITION_NAME, PROP_EDITION_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    String val = editionNameBinding.read();
                    // encodeKeywords is applied to the stored text here, while the setter applies
                    // decodeKeywords to incoming text before writing it.
                    this.editionName = new Value<EditionName>(this, PROP_EDITION_NAME, PROP_EDITION_NAME.encodeKeywords(val) );
                    editionName.init();
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_EDITION_NAME);
                    if(oldValue != null) {
                        // NOTE: The order between the following two conditionals must not be reversed.
                        if( editionName.equals( oldValue ) ) editionName = oldValue;
                        if(editionName != oldValue || propertyEnabledStatusChanged) notifyPropertyChangeListeners(PROP_EDITION_NAME);
                    }
                }
            } else {
                // License mode follows the same steps as edition name; any other property is
                // ignored.
                if(property == PROP_LICENSE_MODE) {
                    if(licenseMode != null || force) {
                        Value<LicenseMode> oldValue = licenseMode;
                        if(licenseModeBinding == null) {
                            licenseModeBinding = new OverrideValuePropertyCustomBinding();
                            licenseModeBinding.init(this, PROP_LICENSE_MODE, PROP_LICENSE_MODE.getAnnotation(ValuePropertyCustomBinding.class).params());
                        }
                        String val = licenseModeBinding.read();
                        this.licenseMode = new Value<LicenseMode>(this, PROP_LICENSE_MODE, PROP_LICENSE_MODE.encodeKeywords(val) );
                        licenseMode.init();
                        boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_LICENSE_MODE);
                        if(oldValue != null) {
                            // NOTE: The order between the following two conditionals must not be reversed.
                            if( licenseMode.equals( oldValue ) ) licenseMode = oldValue;
                            if(licenseMode != oldValue || propertyEnabledStatusChanged) notifyPropertyChangeListeners(PROP_LICENSE_MODE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public XmlElement getXmlElement( boolean createIfNecessary ) {
        synchronized( model ) {
            // Resolves the parent's XML element first, creating it only when createIfNecessary is
            // set; null at either level yields null.
            XmlElement root = ( (IModelElementForXml) this.getParent() ).getXmlElement( createIfNecessary );
            if( root != null ) {
                root = root.getChildElement("license-config", createIfNecessary);
            }
            return root;
        }
    }

    /**
     * Returns the XML node behind one of the two properties through its binding, creating the
     * binding if needed, and null for any other property.
     */
    public XmlNode getXmlNode( final ModelProperty property ) {
        synchronized( this.model ) {
            final ModelProperty thisProperty = property.refine( this );
            if(thisProperty == PROP_EDITION_NAME) {
                if(editionNameBinding == null) {
                    editionNameBinding = new OverrideValuePropertyCustomBinding();
                    editionNameBinding.init(this, PROP_EDITION_NAME, PROP_EDITION_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
                return editionNameBinding.getXmlNode();
            } else {
                if(thisProperty == PROP_LICENSE_MODE) {
                    if(licenseModeBinding == null) {
                        licenseModeBinding = new OverrideValuePropertyCustomBinding();
                        licenseModeBinding.init(this, PROP_LICENSE_MODE, PROP_LICENSE_MODE.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    return licenseModeBinding.getXmlNode();
                } else {
                    return null;
                }
            }
        }
    }
}
