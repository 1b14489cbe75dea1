/* Stand-in for the vendor's ADF design-time library (DeclarativeCreatorInfoConfigurationFactory): the creator infos a
 * pattern source declares in a configuration resource (creatorInfos with its modelProviderFactory and creator
 * elements), read once through the class loader of that source (the caller of the constructor) unless the
 * registration configuration names one, and filtered by the configuration's pattern properties. A resource that
 * loader does not hold (the vendor's own declarations are not here) declares no creators. */
package oracle.adfdt.view.common.binding.creator;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.registration.RegistrationConfiguration;
import oracle.adfdtinternal.view.common.binding.creator.XmlBasedCreatorInfo;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DeclarativeCreatorInfoConfigurationFactory extends CreatorInfoConfigurationFactory {
	private static final String NS = "http://xmlns.oracle.com/adfdt/view/creatorConfiguration";
	private final String source;
	private final RegistrationConfiguration configuration;
	private final ClassLoader loader;
	private CreatorInfoConfiguration creatorInfos;

	public DeclarativeCreatorInfoConfigurationFactory(String source, RegistrationConfiguration configuration) {
		this.source = source;
		this.configuration = configuration;
		this.loader = configuration != null && configuration.getClassLoaderDirectly() != null ? configuration.getClassLoaderDirectly()
				: StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass().getClassLoader();
	}

	public String getSource() { return source; }
	public Object getConfiguration() { return configuration; }

	public synchronized CreatorInfoConfiguration createCreatorInfoConfiguration(Object context) {
		if (creatorInfos == null) {
			CreatorInfoConfiguration read = new CreatorInfoConfiguration();
			URL url = loader.getResource(source);
			if (url != null) {
				try (InputStream in = url.openStream()) {
					DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
					f.setNamespaceAware(true);
					Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
					List<ADFModelProviderFactory> factories = new ArrayList<>();
					NodeList list = root.getElementsByTagNameNS(NS, "modelProviderFactory");
					for (int i = 0; i < list.getLength(); i++)
						factories.add((ADFModelProviderFactory) loader.loadClass(((Element) list.item(i)).getAttribute("class")).getConstructor().newInstance());
					list = root.getElementsByTagNameNS(NS, "creator");
					for (int i = 0; i < list.getLength(); i++) {
						XmlBasedCreatorInfo info = new XmlBasedCreatorInfo((Element) list.item(i), loader, factories);
						if (configuration == null || configuration.acceptPattern(info.getPropertiesMap().keySet())) read.getCreatorInfos().add(info);
					}
				} catch (Exception e) {
					throw new IllegalStateException("Reading the creator configuration " + source, e);
				}
			}
			creatorInfos = read;
		}
		return creatorInfos;
	}
}
