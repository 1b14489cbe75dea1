/*
 * Binds one half of a number-plus-unit pair that is stored as a single ParamType text value in the
 * XML, either the number or the unit. read parses the stored value with NumberWithUnit and returns
 * only the part this property owns. write merges the new part with the stored other part and fills
 * any missing part from the sibling property's default before the base binding stores the combined
 * text. init must run before read or write, because it sets isNumber and the name flag from the
 * annotation parameters.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.VersionCompatibilityService;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public class NumberWithUnitPropertyCustomBinding extends ParamTypeCustomBinding {
	
	/**
	 * True when this property holds the number part and false when it holds the unit part; it
	 * comes from the second annotation parameter.
	 */
	private boolean isNumber;
	
	@Override
	public void init(Property property) {
		
		CustomXmlValueBinding cvb =  property.definition().getAnnotation(CustomXmlValueBinding.class);
		String[] params =  cvb.params();
		boolean isParamTypeName = false;
		if(params.length > 1) {
			isNumber = Boolean.parseBoolean(params[1]);
			if(params.length > 2)
				isParamTypeName = params[2].equals("true");
		}
		// super.init sets the name flag from params[1], which here means number or unit, so that
		// flag is overwritten afterwards from params[2]; swapping the two calls would keep the
		// wrong flag.
		super.init(property);
		setIsParamTypeName(isParamTypeName);
	}
	
	
	private NumberWithUnit getDefaultNumberWithUnit() {
		// Load from sibling properties default values
		Element element = property().element();
		String propertyName = property().name();
		Property numberProperty;
		Property unitProperty;
		
		if(isNumber) {
			numberProperty = element.property(propertyName);
			unitProperty = element.property(propertyName + "Unit");
		} else {
			unitProperty = element.property(propertyName);
			// The unit property's name minus its last four characters gives the number property,
			// pairing with the "Unit" suffix above; e.g. sizeUnit gives size.
			numberProperty = element.property(propertyName.substring(0,propertyName.length()-4));
		}
		
		DefaultValueService dvsNumber = numberProperty.service(DefaultValueService.class);
		String defaultNumber = null;
		if(dvsNumber != null)
			defaultNumber = dvsNumber.value();
		
		DefaultValueService dvsUnit = unitProperty.service(DefaultValueService.class);
		String defaultUnit = null;
		// The unit default is used only if the unit property is compatible with the current
		// version; otherwise defaultUnit stays null.
		if(dvsUnit != null && unitEnabled(unitProperty))
			defaultUnit = dvsUnit.value();
		
		NumberWithUnit newString = new NumberWithUnit(defaultNumber, defaultUnit);
		return newString;
	}

	/**
	 * A unit property without a version compatibility service counts as compatible.
	 */
	private boolean unitEnabled(Property unitProperty) {
		VersionCompatibilityService cs = unitProperty.service(VersionCompatibilityService.class);
		if(cs != null)
			return cs.compatible();
		else
			return true;
	}

	public String read() {
		ParamType pt = readParamType();
		if(isParamTypeName())
			return pt.getName();
		else {
			String ptValue = pt.getValue();
			// The stored value is split into a number and a unit, and only this property's part is
			// returned.
			NumberWithUnit nu = NumberWithUnit.parse(ptValue);
			if(isNumber) 
				return nu.getNumber();
			else 
				return nu.getUnit();
		}
	}
	
	/**
	 * Unit properties accept anything. Number properties of type Long, Integer or BigDecimal
	 * reject null, unparseable text and values at or below zero; e.g. "12" passes, while "0", "-5"
	 * and, for Integer, "1.5" fail. Other types pass.
	 */
	private boolean isValidNumber(String value) {
		if(isNumber) {
			if(value == null)
				return false;
			ValueProperty numberProp = (ValueProperty) property().definition();
			if(numberProp.isOfType(Long.class)) {
				long number = 0;
				try {
					number = Long.parseLong(value);
					return (number > 0);
				} catch(NumberFormatException nbe) {
					return false;
				}
			}
			if(numberProp.isOfType(Integer.class)) {
				int number = 0;
				try {
					number = Integer.parseInt(value);
					return (number > 0);
				} catch(NumberFormatException nbe) {
					return false;
				}
			}
			if(numberProp.isOfType(BigDecimal.class)) {
				BigDecimal number = BigDecimal.ZERO;
				try {
					number = new BigDecimal(value);
				} catch(NumberFormatException nbe) {
					return false;
				}
				return (number.compareTo(BigDecimal.ZERO) > 0);
			}
		}
		return true;
	}

	public void write(String value) {
		
		if(!isParamTypeName()) {
			ParamType pt = readParamType();
			if(isNumber) {
				// An empty or rejected number skips the merge and goes to the base write as it is.
				if(value != null && value.length() > 0) {
					if (isValidNumber(value)) {
						String oldValue = pt.getValue();
						NumberWithUnit nu = NumberWithUnit.parse(oldValue);
						nu.setNumber(value);
						// When parsing leaves the number or the unit null, addDefault gets the
						// pair built from the sibling properties' defaults.
						if(nu.getNumber() == null || nu.getUnit() == null) {
							nu.addDefault( getDefaultNumberWithUnit() );
						}
						value = nu.toString();
					}
				}
			} else {
				String oldValue = pt.getValue();
				NumberWithUnit nu = NumberWithUnit.parse(oldValue);
				nu.setUnit(value);
				if(nu.getNumber() == null || nu.getUnit() == null) {
					nu.addDefault( getDefaultNumberWithUnit() );
				}
				value = nu.toString();
			}
		}
		// In name mode the value is stored as the ParamType name; otherwise the merged text
		// becomes the ParamType value.
		super.write(value);
	}

}
