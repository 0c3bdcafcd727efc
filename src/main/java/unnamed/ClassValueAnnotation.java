package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Annotation for class valued annotation values
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassValueAnnotation {
	Class value();
}
