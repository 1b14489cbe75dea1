/* Stand-in for the vendor's ADF model library (Property): a name and value put on a bean member. */
package oracle.adf.model.adapter.bean.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Property {
	String name();

	String value();

	String resId() default "";
}
