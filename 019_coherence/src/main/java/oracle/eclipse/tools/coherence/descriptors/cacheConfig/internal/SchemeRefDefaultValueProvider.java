/*
 * Supplies a property's default value in three tiers. First, when the enclosing caching scheme
 * names another scheme through scheme-ref, the default is the text of the same property in that
 * scheme. Next, the project configuration text at the "path" parameter is used, either whole,
 * split into number or unit, or converted to milliseconds. Last comes the DefaultValue
 * annotation's text. Initialisation reads the parameters and attaches one listener to scheme-ref
 * and to the dependsOn path, so that any change triggers a refresh; dispose detaches the listener
 * from those same places.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.CoherenceCacheConfigService;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICachingScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.services.DefaultValueService;
import org.eclipse.sapphire.services.DefaultValueServiceData;

/***
 *
 * DefaultValueService that takes the default from the same property of the scheme
 * named by scheme-ref.
 * Otherwise 'path' points to a particular config value to read, with 'default' selecting
 * its number, its unit or its value in milliseconds. The DefaultValue annotation is the fallback.
 *
 */

public class SchemeRefDefaultValueProvider extends DefaultValueService {

	/**
	 * Set from the "default" parameter: "ms" gives MS, "true" gives NUMBER, "false" gives UNIT,
	 * and anything else, or no parameter, gives NONE, which returns the whole text.
	 */
	private enum Option { NONE, NUMBER, UNIT, MS };
	private String path = null;
	private Option   numberUnit = Option.NONE;
	private String dependsOn = null;

	private Listener listener;

	@Override
	protected void initDefaultValueService() {
		path = param("path");
		String numberUnitStr = param("default");
		numberUnit = Option.NONE;
		if(numberUnitStr != null) {
			// "ms" is compared case-sensitively while true/false ignore case, so "MS" leaves NONE.
			if ("ms".equals(numberUnitStr)) {
				numberUnit = Option.MS;
			}
			else if("true".equalsIgnoreCase(numberUnitStr)) {
				numberUnit = Option.NUMBER;
			}
			else if("false".equalsIgnoreCase(numberUnitStr)) {
				numberUnit = Option.UNIT;
			}
		}
		dependsOn = param("dependsOn");

		// The same listener instance is attached to both sources, and dispose detaches exactly
		// this object.
		listener = new FilteredListener<PropertyContentEvent>() {
			@Override
			protected void handleTypedEvent(PropertyContentEvent event) {
				refresh();
			}
		};
		ICachingScheme scheme = context(ICachingScheme.class);
		if(scheme != null) {
			scheme.getSchemeRef().attach(listener);
		}
		if(dependsOn != null && dependsOn.length()>0){
			ICoherenceCacheConfig root = context(ICoherenceCacheConfig.class);
			if(root != null) {
				root.attach(listener, dependsOn);
			}
		}
	}

	@Override
	protected DefaultValueServiceData compute() {
		Element element = context(Element.class);
		if(element instanceof ICachingScheme) {
			ICachingScheme scheme = (ICachingScheme)element;
			// text(false) reads only an explicitly set scheme-ref, so a defaulted scheme-ref does
			// not redirect.
			String schemeRefName = scheme.getSchemeRef().text(false);
			if(schemeRefName != null && schemeRefName.length() > 0) {
				ICachingScheme referencedScheme = getCachingScheme(schemeRefName);
				if(referencedScheme != null) {
					// The referenced scheme's property with this service's PropertyDef is used. If
					// that property is not a Value, the code falls through to the path lookup.
					Object tpo = referencedScheme.property(context(PropertyDef.class));
					if(tpo instanceof Value) {
						String defaultValue = ((Value)tpo).text();
						return new DefaultValueServiceData(defaultValue);
					}
				}
			}
		}
		if(this.path != null && this.path.length() > 0) {
			IProject project = element.adapt(IProject.class);
			if(project != null) {
				String defaultText = CoherenceCacheConfigService.getTextValue(project, this.path);
				if(defaultText != null) {
					if(this.numberUnit != Option.NONE) {
						NumberWithUnit numberWithUnit = NumberWithUnit.parse(defaultText);
						if(this.numberUnit == Option.NUMBER) {
							return new DefaultValueServiceData(numberWithUnit.getNumber());
						}
						else if(this.numberUnit == Option.UNIT) {
							// A number written without a unit falls back to the annotation default
							// instead of yielding null.
							if (numberWithUnit.getUnit() == null) {
								return new DefaultValueServiceData(getDefaultValueAnnotation());
							} else {
								return new DefaultValueServiceData(numberWithUnit.getUnit());
							}
						}
						else if (this.numberUnit == Option.MS){
							return new DefaultValueServiceData(getTimeInMs(numberWithUnit));
						}
					}
					// Reached for NONE, so the configured text is returned unchanged.
					return new DefaultValueServiceData(defaultText);
				}
			}
		}
		return new DefaultValueServiceData(getDefaultValueAnnotation());
	}

	private String getTimeInMs(NumberWithUnit numberWithUnit) {
		String unit = numberWithUnit.getUnit();
		// parseLong accepts only whole numbers, so a decimal such as "1.5" throws
		// NumberFormatException here.
		Long number = Long.parseLong(numberWithUnit.getNumber());

		// Units match ignoring case, and a null or unknown unit leaves the number as milliseconds.
		// For example, number "2" with unit "h" gives 2 * 3600000 = "7200000".
		if ("s".equalsIgnoreCase(unit)) {
			number *= 1000;
		} else if ("m".equalsIgnoreCase(unit)) {
			number *= 1000 * 60;
		} else if ("h".equalsIgnoreCase(unit)) {
			number *= 1000 * 60 * 60;
		} else if ("d".equalsIgnoreCase(unit)) {
			number *= 1000 * 60 * 60 * 24;
		} //else default case, assume it is in millisecond, do nothing

		return number.toString();
	}

	private String getDefaultValueAnnotation() {
		// No annotation yields null, so the computed default is then null too.
		DefaultValue defaultValueAnnotation = context(PropertyDef.class).getAnnotation(DefaultValue.class);
		return defaultValueAnnotation != null ? defaultValueAnnotation.text() : null;
	}

	private ICachingScheme getCachingScheme(String schemeRefName) {
		Element descriptor = context(Element.class).root();
		if (descriptor instanceof ICoherenceCacheConfig) {
			ICoherenceCacheConfig config = (ICoherenceCacheConfig) descriptor;
			// The first scheme whose scheme-name text equals the reference exactly wins. The
			// method returns null when the root is not a cache config or nothing matches.
			for (ICachingScheme cachingSchemes : config.getCachingSchemes()) {
				if (schemeRefName.equals(cachingSchemes.getSchemeName().text())) {
					return cachingSchemes;
				}
			}
		}
		return null;
	}

	@Override
	public void dispose() {
		ICachingScheme scheme = context(ICachingScheme.class);
		// Disposed elements are skipped so that detaching does not touch them during teardown.
		if(scheme != null && ! scheme.disposed()) {
			scheme.getSchemeRef().detach(listener);
		}
		if(dependsOn != null && dependsOn.length() > 0){
			ICoherenceCacheConfig root = context(ICoherenceCacheConfig.class);
			if(root != null && ! root.disposed()) {
				root.detach(listener,dependsOn);
			}
		}
		listener = null;
		super.dispose();
	}
}
