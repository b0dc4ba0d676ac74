// Stand-in for the xiaojinzi Component router (not served by the registry): declares the service
// interfaces (and optional names) that a class implements; the module classes register it.
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceAnno {

    Class<?>[] value();

    String[] name() default {};
}
