/* Stand-in for the vendor's ADF model library (Properties): several properties on a bean member. */
package oracle.adf.model.adapter.bean.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Properties {
	Property[] value();
}
